package app.com.brochill.ui.fragments

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.com.brochill.events.FirebaseEvents
import app.com.brochill.helpers.Resource
import app.com.brochill.network.model.StudioInfo
import app.com.brochill.network.model.quiz_details.VideoDetailResponse
import app.com.brochill.network.model.video_quiz.Data
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.repository.DisLikeVideoRepo
import app.com.brochill.repository.FollowRespository
import app.com.brochill.ui.activity.CreateVideoActivity
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.util.AppController
import app.com.brochill.util.AuthUtils
import app.com.brochill.util.RecyclerviewClickListener
import app.com.brochill.util.Utils
import app.com.brochill.util.helpers.CommentClickedListener
import com.smarthub.widgets.VideoDescriptionLayout
import pub.devrel.easypermissions.EasyPermissions

class PlayVideoFragment : Fragment(), EasyPermissions.PermissionCallbacks,
    CommentClickedListener, LoginFrag.SocialLoginResult,
    QuizAdapterNew.AdapterListener, QuizAdapterNew.QuizAdapterNewListener,
    RecyclerviewClickListener {

    private var textView: TextView? = null
    private var arrow: ImageView? = null
    private var videoDescriptionLayout: VideoDescriptionLayout? = null
    internal var mQuizId: String? = null
    internal var videoQuizdetails: Data? = null
    private var personalizedImg = false
    private var videoButton = false
    private var studioDetail: StudioInfo? = null
    private var likeVideoRepo: DisLikeVideoRepo? = null
    private var loginFragment: LoginFrag? = null
    private var follow: Boolean = false
    private var liked: Boolean? = false
    private var saved: Boolean? = false
    private var totalFollowers: Int? = null
    private var notificationBanner: LinearLayout? = null

    private fun onNotificationPermissionResult(
        vm: PlayVideoFragment,
        result: Boolean
    ) {
        // A denial is only logged and the banner stays visible.
        if (result) {
            // Permission granted, hide the notification banner
            vm.notificationBanner?.visibility = View.GONE
        } else {
            Log.d("TAG", "Permission denied")
        }
    }

    private fun onBackClicked(vm: PlayVideoFragment, view: View) {
        vm.backImageClk()
    }

    private fun updateDescriptionArrow(vm: PlayVideoFragment) {
        // Throws if textView is null. Only text longer than 2 lines gets a visible arrow and a
        // toggle listener; shorter text stays collapsed with no listener set here.
        if (vm.textView?.getLineCount()!! > 2) {
            vm.arrow?.visibility = View.VISIBLE
            vm.textView?.setMaxLines(2)

            vm.collapse(vm.textView!!)
            vm.arrow?.invalidate()

            vm.videoDescriptionLayout?.setOnClickListener { toggleDescription(vm, it) }
        } else {
            vm.arrow?.visibility = View.INVISIBLE
            vm.collapse(vm.textView!!)
            vm.arrow?.invalidate()
        }
    }

    private fun toggleDescription(vm: PlayVideoFragment, view: View) {
        // The arrow tag must already hold a Boolean; a null or other tag makes this cast throw.
        // The tag records whether the text is expanded.
        val shouldExpand = !(vm.arrow?.tag as Boolean)
        vm.arrow?.tag = shouldExpand

        // Expanded shows up to 5 lines, collapsed shows 2, matching the threshold in
        // updateDescriptionArrow.
        if (shouldExpand) {
            vm.arrow?.rotation = -180f
            vm.textView?.maxLines = 5
            vm.expand(vm.textView!!)
        } else {
            vm.arrow?.rotation = 0f
            vm.textView?.maxLines = 2
            vm.collapse(vm.textView!!)
        }

        vm.arrow?.invalidate()
    }

    private fun onDetailsClicked(vm: PlayVideoFragment, view: View) {
        // Without a quiz id the click is ignored.
        if (vm.mQuizId != null) {
            vm.showBottomSheetDialog()
        }
    }

    private fun onFollowResult(vm: PlayVideoFragment, result: Resource<*>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                Utils.log("follow loading")
            }

            Resource.Status.SUCCESS -> {
                Utils.log("follow success")
            }

            Resource.Status.ERROR -> {
                // A server message is preferred; the fixed text is used only when it is null or
                // empty.
                if(!result.message.isNullOrEmpty()) {
                    Utils.showShortToast(vm.context, result.message)
                }
                else{
                    Utils.showShortToast(vm.context, "Error occured while Following, please try again.")
                }
                Utils.log("follow ERR: " + (result as Resource<*>).message)
            }
        }

    }

    private fun onUnfollowResult(vm: PlayVideoFragment, result: Resource<*>) {
        when (result.status) {
            Resource.Status.LOADING -> {
                Utils.log("Unfollow success")
            }

            Resource.Status.SUCCESS -> {
                Utils.log("Unfollow success")
            }

            Resource.Status.ERROR -> {
                if(!result.message.isNullOrEmpty()) {
                    Utils.showShortToast(vm.context, result.message)
                }
                else{
                    Utils.showShortToast(vm.context, "Error occured while unfollowing, please try again.")
                }
                Utils.log("unfollow ERR: " + (result as Resource<*>).message)
            }

        }
    }

    private fun onStudioProfileClicked(vm: PlayVideoFragment, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.customized_video_creator_profile_clicks.name)
        vm.navigateToStudioDetailPage()
    }

    private fun onFollowClicked(vm: PlayVideoFragment, folllowRepo: FollowRespository, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.creator_profile_follow_button_clicks.name)

        if (Utils.isInternetAvailable(vm.context)) {
            val auth = AuthUtils()
            if (auth.isUserLogin()) {
                // Optimistic update: the button state flips before the request is sent, and
                // nothing here reverts it if the request fails.
                vm.follow = !vm.follow
                vm.setFolow(vm.follow)
                Utils.log("requesting to " + vm.follow)

                folllowRepo.updateFollowFroStudio(vm.studioDetail?.studio_id, vm.follow)


                // The count changes locally only when quiz details are loaded; a null count stays
                // null, otherwise 10 becomes 11 on follow and 9 on unfollow.
                if (vm.videoQuizdetails != null) {
                    if (vm.follow) {
                        vm.totalFollowers = vm.totalFollowers?.plus(1)
                        vm.bindFollowersCount(vm.totalFollowers)
                    } else {
                        vm.totalFollowers = vm.totalFollowers?.minus(1)
                        vm.bindFollowersCount(vm.totalFollowers)
                    }
                }
            } else {
                // Logged-out users get the login sheet and the follow state is left unchanged.
                vm.loginFragment = LoginFrag.newInstance(vm)
                vm.loginFragment!!.show(vm.childFragmentManager, vm.loginFragment!!.getTag())
            }
        } else Utils.showShortToast(vm.context, "No Internet !")
    }

    private fun onPlayClicked(vm: PlayVideoFragment, view: View) {
        // Only personalized images need an internet connection before playing
        if (vm.videoQuizdetails?.accessKey.equals("personalized_image")) {
            if (!Utils.isInternetAvailable(vm.context)) {
                Toast.makeText(vm.requireContext(), "No internet available", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }
        // videoButton records that the login sheet was opened from the play button.
        if (vm.personalizedImg && !AuthUtils().isUserLogin()) {
            vm.videoButton = true
            vm.loginFragment = LoginFrag.newInstance(vm)
            vm.loginFragment!!.show(vm.childFragmentManager, vm.loginFragment!!.getTag())
        } else {
            val context = vm.requireContext()
            // Without storage access the ad is shown only after the media permission is granted; a
            // denial does nothing further.
            if (PermissionHandling.storagePermissionAvailable(context)) {
                vm.showAd()
            } else {
                PermissionHandling.getMediaPermission(
                    Permissions.MEDIA
                ) { isGranted, _ ->
                    if (isGranted == true) {
                        vm.showAd()
                    }
                }
            }
        }
    }

    private fun onLikeResult(vm: PlayVideoFragment, root: View, resource: Resource<*>) {
        // The like icon is redrawn for every status other than SUCCESS, LOADING included; the
        // liked flag itself is not changed here.
        if (resource.status != Resource.Status.SUCCESS) {
            vm.setLike(root)
        }
    }

    private fun onDislikeResult(vm: PlayVideoFragment, root: View, result: Resource<*>) {
        if (result.status != Resource.Status.SUCCESS) {
            vm.setDislike(root)
        }
    }

    private fun onSaveResult(vm: PlayVideoFragment, resource: Resource<*>) {
        if (!resource.status.equals(Resource.Status.ERROR)) {
            if ((resource as Resource<VideoDetailResponse>).data != null) {
                when (resource.status) {
                    // Every status is listed, so a non-null message toasts whatever the status.
                    Resource.Status.ERROR, Resource.Status.LOADING, Resource.Status.SUCCESS -> if (resource.data.message != null) {
                        Toast.makeText(
                            vm.requireContext(),
                            resource.data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        } else {
            // Invert the current saved state
            vm.saved = !vm.saved!!

            if ((resource as Resource<VideoDetailResponse>).data != null) {
                when (resource.status) {
                    Resource.Status.ERROR, Resource.Status.LOADING, Resource.Status.SUCCESS -> if (resource.data.message != null) {
                        Toast.makeText(
                            vm.requireContext(),
                            resource.data.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    private fun onFavResult(vm: PlayVideoFragment, root: View, result: Resource<*>) {
        // Same rule as for likes: any status other than SUCCESS redraws the save icon from the
        // current flag.
        if (result.status != Resource.Status.SUCCESS) {
            vm.setFav(root)
        }
    }

    private fun onLikeClicked(vm: PlayVideoFragment, root: View, view: View) {
        val auth = AuthUtils()
        if (auth.isUserLogin()) {
            // The flipped value goes to the icon, the repository and the local database together,
            // so all three agree.
            vm.liked = !vm.liked!!

            // Update UI
            vm.setLike(root)
            vm.setTempLike(root)

            // Update like status
            vm.likeVideoRepo?.updateLikeForVideo(vm.mQuizId, vm.liked!!)
            vm.updateLikeInDb(vm.liked!!)
        } else {
            vm.loginFragment = LoginFrag.newInstance(vm)
            vm.loginFragment!!.show(vm.childFragmentManager, vm.loginFragment!!.getTag())
        }
    }

    private fun onShowSheetClicked(vm: PlayVideoFragment, view: View) {
        if (vm.mQuizId != null) {
            vm.showBottomSheetDialog()
        }
    }

    private fun onSaveClicked(vm: PlayVideoFragment, root: View, view: View) {
        AppController.getInstance()
            .putEvent(FirebaseEvents.customized_video_save_button_clicks.name)
        if (AuthUtils().isUserLogin()) {
            // Optimistic toggle: the icon and the request both use the new value before any reply,
            // and onSaveResult flips it back on ERROR.
            vm.saved = !vm.saved!!;

            vm.setFav(root);
            vm.likeVideoRepo?.updateSaveForVideo(vm.mQuizId, vm.saved!!)
            // Throws if the host activity was started without extras; only the presence of
            // "key_open_from" is optional.
            if (vm.requireActivity().getIntent()?.getExtras()!!
                    .containsKey("key_open_from")
            ) {
                if (vm.activity?.getIntent()?.getExtras()!!.getString("key_open_from")
                        .equals("profile-saved") &&
                    vm.requireActivity() is CreateVideoActivity
                ) {
                    if (vm.saved != null) {
                        // The extra is the inverse of the new state: saving sends "profile-saved"
                        // = false, unsaving falls through and sends true. The early return keeps
                        // the second setResult from overwriting the first.
                        if ((vm.saved)!!) {
                            val intent = Intent()
                            intent.putExtra("profile-saved", false)
                            (vm.requireActivity() as CreateVideoActivity).setResult(
                                Activity.RESULT_OK, intent
                            )
                            Utils.log("setting result to false")
                            return
                        }
                    }

                    val intent = Intent()
                    intent.putExtra("profile-saved", true)
                    (vm.requireActivity() as CreateVideoActivity).setResult(
                        Activity.RESULT_OK, intent
                    )
                    Utils.log("setting result to true")
                }
            }
        } else {
            vm.loginFragment = LoginFrag.newInstance(vm)
            vm.loginFragment!!.show(vm.childFragmentManager, vm.loginFragment!!.getTag())
        }
    }

}
