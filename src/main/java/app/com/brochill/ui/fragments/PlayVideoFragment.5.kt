package app.com.brochill.ui.fragments

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.com.brochill.R
import app.com.brochill.databinding.CentralizedAdBinding
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.AppConstants
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.helpers.CommentListener
import app.com.brochill.network.model.VideoREMKeys
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.ui.dialogFragments.MoreBottomSheetDialog
import app.com.brochill.ui.fragments.createvideo.ad.AdPlaces
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.ui.fragments.createvideo.ad.LoadAdPagewiseData
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import app.com.brochill.viewmodel.viewmodel.CreateVideoViewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Fragment that plays a video quiz and handles its share, dislike, save, comments, report, sticky
 * ad and paged recommendations.
 */
class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks,
    CommentClickedListener, LoginFrag.SocialLoginResult, QuizAdapterNew.QuizAdapterNewListener,
    QuizAdapterNew.AdapterListener, RecyclerviewClickListener {
    var videoQuizdetails: Data? = null
    var videoCommentsFragment: VideoCommentsFragment? = null
    private var commentHead: LinearLayout? = null
    private var mViewModel: CreateVideoViewModel? = null
    private var likeVideoRepo: DisLikeVideoRepo? = null
    private var isLoadingFeed = false
    var tempLikeCount: Int? = null
    var tempTotalCommentCount = 0
    var showingComments = false
    private var noMoreData = false
    private val adPagesData: LoadAdPagewiseData = AppController.getInstance().adPagesData()
    private var page = 1
    private lateinit var feedLayoutManager: LinearLayoutManager
    private lateinit var adStickyLayout: LinearLayoutCompat
    private var enableSticky = true
    var progressDialog1: AlertDialog? = null
    private var loginFragment: LoginFrag? = null
    private var shareMessage: String? = null
    private var shareDescription: String? = null
    private var disliked: Boolean? = null
    private var saved: Boolean? = null
    var mQuizId: String? = null
    var arrow: ImageView? = null
        private set
    var remKeys: VideoREMKeys? = null
    private fun onShareClicked(
        fragment: PlayVideoFragment,
        view: View,
    ) {
        fragment.updateSharesInDb()
        if (fragment.mViewModel != null) {
            val quizId = fragment.videoQuizdetails?.quizId
            fragment.mViewModel!!.sendQuizShareInfoUnCustomFile(quizId!!, "file", "others")
        }
        AppPreferences.getInstance().saveString("video_dynamic_content_", fragment.videoQuizdetails?.shareText)
        Log.d("SHARE", "" + fragment.videoQuizdetails?.shareText)
        // For a single-line description, trimIndent drops the leading space and the blank trailing
        // line, so the description and share text run together with no separator. Without share
        // text it falls back to the description, a newline and the app link; without a
        // description, the app link alone.
        fragment.shareMessage =
            if (fragment.shareDescription != null && fragment.videoQuizdetails?.shareText != null) StringBuilder(" ").append(
                fragment.shareDescription,
            ).append(
                fragment.videoQuizdetails?.shareText,
            ).append(
                "\n     ",
            ).toString().trimIndent() else if (fragment.shareDescription != null) fragment.shareDescription + "\n" + AppConstants.appLink else AppConstants.appLink
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, fragment.shareMessage)
        sendIntent.type = "text/plain"
        fragment.startActivity(Intent.createChooser(sendIntent, "Share using.."))
    }

    private fun onDislikeClicked(
        fragment: PlayVideoFragment,
        likesTextView: View,
        dislikeLayout: View,
    ) {
        if (AuthUtils().isUserLogin()) {
            // Flips the local state and redraws before the repo call, so the screen updates right
            // away. A logged-out user only gets the login sheet and the state is left as is.
            fragment.disliked = !fragment.disliked!!
            fragment.setDislike(likesTextView)
            if (fragment.likeVideoRepo != null) {
                fragment.likeVideoRepo!!.updateDisLikeForVideo(fragment.mQuizId, fragment.disliked!!)
            }
        } else {
            fragment.loginFragment = LoginFrag.newInstance(fragment)
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.tag)
        }
    }

    private fun onCommentsClicked(
        fragment: PlayVideoFragment,
        view: View,
    ) {
        Utils.flog("comments clicked")
        // Routes through commentHead so the comments button and the header share the same login
        // and disabled-comments handling.
        fragment.commentHead?.performClick()
    }

    private fun onCommentHeadClicked(
        fragment: PlayVideoFragment,
        Take1: View,
        view: View,
    ) {
        Utils.flog("commentHead clicked")
        if (AuthUtils().isUserLogin()) {
            Utils.flog("user logged in")
            try {
                if (!fragment.videoQuizdetails!!.isCommentsDisabled) {
                    Utils.flog("commentes enabled")
                    // The comments fragment and its count observer are created only once per
                    // fragment. Later taps reuse nothing here and only set showingComments again.
                    if (fragment.videoCommentsFragment == null) {
                        fragment.videoCommentsFragment = VideoCommentsFragment(
                            fragment.mQuizId,
                            false,
                            fragment.videoQuizdetails,
                            fragment.tempTotalCommentCount,
                            object : CommentListener {
                                override fun onClose() {
                                    fragment.showingComments = false
                                }
                            },
                            "video",
                        )
                        // Bound to viewLifecycleOwner, so count updates stop when this fragment's
                        // view is destroyed.
                        fragment.videoCommentsFragment!!.totalCommentsLiveData
                            ?.observe(fragment.viewLifecycleOwner) { total: Int ->
                                fragment.tempTotalCommentCount = total
                                fragment.updateVideoReactions(
                                    Take1,
                                    fragment.tempLikeCount.toString(),
                                    fragment.videoQuizdetails?.totalViews.toString(),
                                    fragment.tempTotalCommentCount.toString(),
                                    fragment.videoQuizdetails?.totalShares.toString(),
                                )
                                Utils.log("total comments from PlayVideoFRagment: $total")
                            }
                        fragment.videoCommentsFragment?.setReplyListener(fragment)
                        fragment.videoCommentsFragment?.setRemKeys(fragment.remKeys)
                        val trasactionz = fragment.requireActivity().supportFragmentManager.beginTransaction()
                        // Goes into the activity's commentFragmentContainer and onto the back
                        // stack, so Back pops the comments panel.
                        trasactionz.replace(R.id.commentFragmentContainer, fragment.videoCommentsFragment!!)
                        trasactionz.addToBackStack(null)
                        trasactionz.commit()
                    }
                } else {
                    Utils.flog("commentes disabled")
                    // Comments are disabled, so a new DisabledFragment is pushed on each tap.
                    val newFragment = DisabledFragment(
                        object : CommentListener {
                            override fun onClose() {
                                fragment.showingComments = false
                            }
                        },
                    )
                    newFragment.setRemKeys(fragment.remKeys)
                    val trasaction = fragment.requireActivity().supportFragmentManager.beginTransaction()
                    trasaction.replace(R.id.commentFragmentContainer, newFragment)
                    trasaction.addToBackStack(null)
                    trasaction.commit()
                }
            } catch (e: Exception) {
                Utils.log("Exception while tap on comments." + e.message)
            }
            // Runs after the try, so it becomes true whether or not the transaction above threw.
            // onClose is what sets it back to false.
            fragment.showingComments = true
        } else {
            Utils.flog("user logged out")
            Toast.makeText(fragment.context, "Please Login to perform this action", Toast.LENGTH_SHORT).show()
            fragment.loginFragment = LoginFrag.newInstance(
                fragment,
                object : CommentListener {
                    override fun onClose() {}
                },
                LoginFrag.ForCommentSection {
                    onCommentHeadClicked(fragment, Take1, Take1)
                },
            )
            fragment.loginFragment!!.show(fragment.childFragmentManager, fragment.loginFragment!!.tag)
        }
    }

    private fun onScrollChanged(
        fragment: PlayVideoFragment,
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // The 1000px threshold and the flag allow one attempt per fragment instance. The flag is
        // cleared before the lookup, so a missing placement or an exception is not retried.
        if (scrollY >= 1000 && fragment.enableSticky) {
            fragment.enableSticky = false // show one time
            try {
                val pagesData: List<AdPlaces>? = AppController.getInstance().adPagesData().data
                if (pagesData != null) { // show centralized Ad
                    val adPlace =
                        pagesData.find { it.place == CentralizedAd.AdsPlacements.PLAY_VIDEO_STICKY }
                    if (adPlace != null) {
                        // Uses the first non-null placement configured for the sticky play-video
                        // slot.
                        val placements: CentralizedAd.AdsPlacements? =
                            adPlace.placements.find {
                                it != null
                            }
                        if (placements != null) {
                            // attachToRoot is true, so the inflated ad view is added straight into
                            // adStickyLayout.
                            CentralizedAdHelper.Companion.showCentralizedAd(
                                placements,
                                CentralizedAdBinding.inflate(
                                    fragment.layoutInflater,
                                    fragment.adStickyLayout as ViewGroup,
                                    true,
                                ),
                                fragment.requireActivity(),
                            ) {
                            }
                        } // end of showing new ads changes
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Utils.vlogException("Exception in showing ads " + Unit + " :-: msg " + e.message)
            }
        }
        // on scroll change we are checking when users scroll as bottom or not
        if (v.getChildAt(v.childCount - 1) != null) {
            // Bottom means scrollY has reached content height minus viewport height. For example,
            // 3000 - 1800 = 1200. Requiring scrollY > oldScrollY means only downward scrolling can
            // trigger a fetch.
            if (scrollY >= (v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight) && scrollY > oldScrollY) {
                val visibleItemCount = fragment.feedLayoutManager.childCount
                val totalItemCount = fragment.feedLayoutManager.itemCount
                val pastVisibleItem = fragment.feedLayoutManager.findFirstVisibleItemPosition()
                if (!fragment.noMoreData) { // user scrolled to the bottom, fetch the next page while more data may exist
                    if (!fragment.isLoadingFeed) {
                        // The flag is set before page++ and the fetch, so repeated scroll events
                        // at the bottom cannot advance the page twice. While it stays true, no
                        // further page is requested.
                        fragment.isLoadingFeed = true
                        fragment.page++
                        fragment.getRecommendations()
                    }
                }
            }
        }
    }

    fun saveVideo() {
        AppController.getInstance().putEvent(FirebaseEvents.customized_video_save_button_clicks.name)
        if (AuthUtils().isUserLogin()) {
            // Toggles the saved state, redraws it and sends the new state to the repo.
            saved = !saved!!
            setFav(view)
            if (likeVideoRepo != null) {
                likeVideoRepo!!.updateSaveForVideo(mQuizId, saved!!)
            }
            // when opened from the saved list, report the new save state back
            if (requireActivity().intent?.extras!!.containsKey("key_open_from")) {
                if (activity?.intent?.extras!!.getString("key_open_from").equals("profile-saved")) {
                    if (requireActivity() is CreateVideoActivity) { // check if this is CreateVideoActivity
                        if (saved != null && saved == true) {
                            val intent = Intent()
                            intent.putExtra("profile-saved", false)
                            (requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK,
                                intent,
                            )
                            Utils.log("setting result to false")
                        } else {
                            val intent = Intent()
                            intent.putExtra("profile-saved", true)
                            (requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK,
                                intent,
                            )
                            Utils.log("setting result to true")
                        }
                    }
                }
            }
        } else {
            loginFragment = LoginFrag.newInstance(this)
            loginFragment!!.show(childFragmentManager, loginFragment!!.tag)
        }
    }

    private fun showBottomSheetDialog() {
        val dialog =
            MoreBottomSheetDialog(
                object : MoreBottomSheetDialog.MoreBottomSheetDialogListener {
                    override fun clickedOnReport() {
                        Log.d("status", "clickedOnReport")
                        if (AuthUtils().isUserLogin()) {
                            // Reporting needs a logged-in user. Otherwise the login flow is
                            // started for this quiz.
                            getReportSuggestions(mQuizId!!)
                        } else {
                            clickForLogin(this@PlayVideoFragment.view!!, mQuizId!!)
                        }
                    }

                    override fun clickedOnSave() {
                        Log.d("status", "clickedOnSave")
                        saveVideo()
                    }

                    override fun init(view: View?) {
                        val saveTextView: TextView? =
                            view?.findViewById(R.id.saveTextView)
                        // "Remove" is shown only when saved is true. False or null shows "Save".
                        if (getSaved() == true) {
                            saveTextView?.text = "Remove"
                        } else saveTextView?.text = "Save"
                    }
                },
            )
        dialog.show(childFragmentManager, "bottomSheet")
    }
}
