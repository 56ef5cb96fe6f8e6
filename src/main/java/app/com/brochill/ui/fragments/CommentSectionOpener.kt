/*
 * Opens the comment area for the fragment's video. With comments allowed, it creates a
 * VideoCommentsFragment once, feeds that fragment's comment totals back into the reactions row,
 * and swaps it into commentFragmentContainer on the back stack. With comments disabled, it shows a
 * DisabledFragment there instead. The created fragment stays on PlayVideoFragment until a close
 * listener clears it. Exceptions are logged and swallowed, and showingComments is set true after
 * the try.
 */
package app.com.brochill.ui.fragments

import android.view.View

import app.com.brochill.R
import app.com.brochill.util.Utils

class CommentSectionOpener(
    private val fragment: PlayVideoFragment,
    private val view: View
) : LoginFrag.ForCommentSection {
    override fun openCommentSection() {
        try {
            // A null videoQuizdetails throws here and is caught below, so nothing opens, yet
            // showingComments still turns true.
            if (!fragment.videoQuizdetails!!.isCommentsDisabled) {
                Utils.flog("commentes enabled")
                // While a previous instance is still set, the tap opens nothing;
                // OpenCommentSectionCloseListener resets this to null on close.
                if (fragment.videoCommentsFragment == null) {
                    fragment.videoCommentsFragment = VideoCommentsFragment(
                        fragment.mQuizId, false, fragment.videoQuizdetails, fragment.tempTotalCommentCount, OpenCommentSectionCloseListener(
                            fragment
                        ), "video"
                    )

                    // This is tied to the view lifecycle, so updates stop with the view. Each
                    // total is stored, then redrawn alongside the current likes, views and shares.
                    fragment.videoCommentsFragment?.totalCommentsLiveData?.observe(
                        fragment.viewLifecycleOwner
                    ) { totalComment ->
                        fragment.tempTotalCommentCount = totalComment
                        fragment.updateVideoReactions(
                            view,
                            fragment.tempLikeCount.toString(),
                            "${fragment.videoQuizdetails?.totalViews}",
                            fragment.tempTotalCommentCount.toString(),
                            "${fragment.videoQuizdetails?.totalShares}"

                        )
                        Utils.log("total comments from PlayVideoFRagment: $totalComment")
                    }

                    fragment.videoCommentsFragment?.setReplyListener(fragment)
                    fragment.videoCommentsFragment?.setRemKeys(fragment.remKeys)
                    fragment.requireActivity().supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.commentFragmentContainer,
                            fragment.videoCommentsFragment!!
                        ).addToBackStack(null)
                        .commit()
                }



            } else {
                Utils.flog("commentes disabled")

                val disabledFragment = DisabledFragment(
                    DisabledFragmentCloseListener(
                        fragment
                    )
                )
                disabledFragment.setRemKeys(fragment.remKeys)
                fragment.requireActivity().supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.commentFragmentContainer,
                        disabledFragment
                    ).addToBackStack("${disabledFragment.id}")
                    .commit()
            }
        } catch (e: Exception) {
            Utils.log("Exception while tap on comments." + e.message)
        }
        fragment.showingComments = true
    }
}
