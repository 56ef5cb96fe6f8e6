/*
 * Turns each state of a video-quiz fetch into screen changes on a CreateVideoMainFragment. LOADING
 * shows the progress bar, and ERROR hides it and logs the message. SUCCESS hides the bar, stores
 * the quiz details on the fragment and sets the toolbar title. It then shows a dialog when there
 * is no video URL, or navigates to the play or share screen according to the activity's ACCESS_KEY
 * extra, or shows a retry Snackbar. The retry paths need the fragment's mViewRoot to be set, and
 * every listener created here is given this observer.
 */
package app.com.brochill.ui.fragments

import android.app.ActionBar
import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.com.brochill.R
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.video_quiz.CreateVideoLensData
import app.com.brochill.network.model.video_quiz.VideoQuizResponse
import app.com.brochill.util.Utils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

class VideoDetailsObserver(val fragment: CreateVideoMainFragment) :
    Observer<Resource<VideoQuizResponse>> {

    /**
     * The status alone picks the branch, and the payload is only read under SUCCESS.
     */
    override fun onChanged(responseResource: Resource<VideoQuizResponse>) {
        when (responseResource.status) {
            Resource.Status.LOADING -> {
                Utils.log("loading...")
                fragment.view?.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
            }

            Resource.Status.SUCCESS -> {
                Utils.log("success...")
                Utils.log("fetched video detials from createvideomainFrgment")

                // Hide progress bar
                fragment.view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE

                // Check if response is not null
                val response = responseResource.data
                // A null payload skips every navigation path and falls through to the retry
                // Snackbar in the else branch.
                if (response != null) {
                    // Get video details from response
                    fragment.videoQuizDetails = response.data
                    Log.d("RESPONSE_MJ", "${Gson().toJson(fragment.videoQuizDetails)} ")

                    fragment.setupToolbar(response.data.quizTitle)

                    // When there is no video URL, handling stops at this dialog: no navigation and
                    // no Snackbar follow.
                    if (response.data.videoUrl == null) {
                        val dialog = Dialog(fragment.requireContext())
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                        dialog.setContentView(R.layout.video_not_available)

                        dialog.setCancelable(true)
                        // Cancelling and the button both hand control back through this observer,
                        // and the button listener also receives the dialog.
                        dialog.setOnCancelListener(DialogCancelListener(this))
                        val button = dialog.findViewById<Button>(R.id.button2)
                        button.setOnClickListener(DialogButtonClickListener(this, dialog))

                        dialog.show()
                        // Setting the layout after show() lets the dialog window fill the screen
                        // width while its height follows the content.
                        dialog!!.window!!.setLayout(
                            ActionBar.LayoutParams.MATCH_PARENT,
                            ActionBar.LayoutParams.WRAP_CONTENT
                        )
                        return
                    }

                    // Check if the intent contains the specific key (ACCESS_KEY)
                    try {
                        // A missing extras bundle leaves the key null, which leads to the retry
                        // Snackbar below.
                        val accessKey = fragment.requireActivity().intent.extras?.let {
                            // If the key is present with a null value, the !! throws, and the
                            // catch below only logs it without offering a retry.
                            if (it.containsKey(fragment.ACCESS_KEY)) {
                                fragment.requireActivity().intent.getStringExtra(fragment.ACCESS_KEY)!!
                            } else null
                        }

                        // Null when extras are missing or lack ACCESS_KEY, which leads to the retry
                        // Snackbar.
                        if (accessKey != null) {

                            // Customized quizzes go to PlayVideoFragment, all others to QuizShareFragment
                            if (accessKey.equals("customized", ignoreCase = true)) {
                                // The match ignores case, so "Customized" also picks this path,
                                // and the lens data starts as false, 0, 0 and null.
                                val action =
                                    CreateVideoMainFragmentDirections.actionCreateVidMainFragmentToPlayVideoFragment(
                                        quizId = response.data!!.quizId,
                                        videoQuizData = response.data,
                                        studioModel = fragment.studioModel,
                                        isFromNotification = fragment.isFromNotification,
                                        lensData = CreateVideoLensData(false, 0, 0, null)
                                    )
                                fragment.findNavController().navigate(action)
                                return
                            }
                            // The new instance is kept on the fragment but is not passed in the
                            // navigation action.
                            fragment.shareVideoFragment = QuizShareFragment.newInstance()
                            val action =
                                CreateVideoMainFragmentDirections.actionCreateVidMainFragmentToQuizShareFragment(
                                    quizId = response.data!!.quizId,
                                    videoQuizData = response.data,
                                    studioModel = fragment.studioModel,
                                    isFromNotification = fragment.isFromNotification
                                )

                            fragment.findNavController().navigate(action)
                        } else {
                            // If the key doesn't exist, show a Snackbar with a retry option
                            Snackbar.make(
                                fragment.mViewRoot!!,
                                fragment.getString(R.string.loading_error_msg),
                                Snackbar.LENGTH_INDEFINITE
                            )
                                .setAction(fragment.getString(R.string.retry_loading), RetryClickListener(this))
                                .show()
                        }
                    } catch (e: Exception) {
                        // A failure in the extra lookup or in navigation is only printed, so the
                        // bar stays hidden and the user gets no retry.
                        e.printStackTrace()
                        Utils.log("exception while trying to navigate to playvideo/QuizShare screen.")
                    }
                } else {
                    Utils.log("data null is issue")
                    // Response data is null, show a Snackbar with a retry option
                    Snackbar.make(
                        fragment.mViewRoot!!,
                        fragment.getString(R.string.loading_error_msg),
                        Snackbar.LENGTH_INDEFINITE
                    )
                        .setAction(fragment.getString(R.string.retry_loading), RetryClickListener(this))
                        .show()
                }
            }

            // This branch hides the bar but shows no Snackbar, so an error here offers no retry.
            Resource.Status.ERROR -> {
                Utils.log("e... ${responseResource.message}")

                // Hide progress bar
                fragment.view?.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
            }

            else -> {
            }
        }
    }

}
