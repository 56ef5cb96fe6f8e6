package app.com.brochill.ui.fragments.createvideo

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.com.brochill.R
import app.com.brochill.create_video.AEAsset
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.database.model.personalized_quiz_tryagain_config
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.permissions.PermissionHandling
import app.com.brochill.permissions.Permissions
import app.com.brochill.ui.fragments.ProfileViewActivity
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreateVideoNewFragment : Fragment() {

    lateinit var viewModel: CreateVideoNewViewModel

    private var imageUrls: List<ImageUrl>? = null
    private var offSet = 0
    private lateinit var renderingDialog: RenderingDialog
    private lateinit var tryAgainLayout: View
    private var closeLottie = true

    private lateinit var tryAgainConfig: personalized_quiz_tryagain_config

    companion object

    private fun onViewCreatedLambda5(
        fragment: CreateVideoNewFragment,
        view: View,
        i: Int,
        i1: Int,
        i2: Int,
        i3: Int,
    ) {
        // Runs on a background dispatcher, and the completion callback does nothing.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            CentralizedAdHelper.showCentralizedAd(
                CentralizedAd.AdsPlacements.STARTUP_ADSLOT,
                null,
                fragment.requireActivity()
            ) { }
        }
    }

    private fun onViewCreatedLambda6(fragment: CreateVideoNewFragment, b: Boolean) {
        fragment.viewModel.setNetworkConnection(b)
    }

    private fun onViewCreatedLambda12(fragment: CreateVideoNewFragment, view: View) {
        try {
            fragment.viewModel.setRepeat(false)
            val adPlaces =
                fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.WATERMARK_CREATE_VIDEO }
            val ad = adPlaces?.placements?.find { it != null }
            // Only the first non-null placement is used. With none, no ad is shown and the image
            // details are not reapplied here.
            if (ad != null)
                CentralizedAdHelper.showCentralizedAd(
                    ad,
                    null,
                    fragment.requireActivity()
                ) {
                    // Runs only in the ad callback, so the images are refreshed after the ad
                    // finishes.
                    fragment.imageUrls?.let { it1 -> fragment.viewModel.setImageDetails(it1) }
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in removeWaterMark ${Unit} :-: msg ${e.message}")
        }
    }

    private fun onViewCreatedLambda13(fragment: CreateVideoNewFragment, list: List<*>?) {
        // An empty or null asset list falls back to the plain image URLs. If there are none, the
        // whole parent view is hidden.
        if (!list.isNullOrEmpty()) {
            fragment.viewModel.populateAeAssetData(fragment.requireContext(), list)
        } else {
            if (!fragment.imageUrls.isNullOrEmpty()) {
                fragment.enableImageViewAsset()
                fragment.viewModel.setImageDetails(fragment.safeArgs.videoData.image_urls)
                fragment.viewModel.setRepeat(true)
            } else {
                fragment.binding.parentView.visibility = View.GONE
            }
            // The rendering loader is closed in both empty-list branches, because no asset
            // rendering will follow.
            fragment.viewModel.dialogStateLiveData.postValue(
                DialogState(
                    LoaderType.RENDERING,
                    false
                )
            )
        }
    }


    private fun onViewCreatedLambda14(fragment: CreateVideoNewFragment, s: String) {
        fragment.loadImage(s)
    }

    private fun onViewCreatedLambda22(fragment: CreateVideoNewFragment, view: View) {

        // Returns before the animation starts, so no loader is left playing while offline.
        if (Utils.isInternetAvailable(fragment.context).not()) {
            Toast.makeText(fragment.requireContext(), "No internet available", Toast.LENGTH_SHORT)
                .show()
            return
        }

        fragment.binding.personalizedAnimation.playAnimation()
        fragment.binding.personalizedAnimationBg.visibility = View.VISIBLE
        if (!fragment.imageUrls.isNullOrEmpty()) {
            // Worked example with show_ad_after_every = 3: taps one and two raise offSet to 1 and
            // 2, and tap three reaches 3, which shows the ad and resets offSet to 0.
            fragment.offSet++
            if (fragment.tryAgainConfig.show_ad_after_every == fragment.offSet) {
                fragment.offSet = 0
                val places =
                    fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.PERSONALIZED_TRYAGAIN_BUTTON_INTERSTITIAL }
                val ad = places?.placements?.find { it != null }

                if (ad != null) {
                    // An ad is about to run, so closeLottie is cleared.
                    fragment.closeLottie = false
                    CentralizedAdHelper.showCentralizedAd(
                        ad,
                        null,
                        fragment.requireActivity()
                    ) {
                        fragment.imageUrls?.let { it1 ->
                            fragment.viewModel.setImageDetails(it1)
                        }
                    }
                }
            }
            // The watch-ad label shows only when the next tap will trigger the ad. With
            // show_ad_after_every = 3 it appears at offSet 2 and is hidden again after the reset
            // to 0.
            if (fragment.offSet == fragment.tryAgainConfig.show_ad_after_every - 1) {
                fragment.tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility =
                    View.VISIBLE
            } else {
                fragment.tryAgainLayout.findViewById<TextView>(R.id.try_again_wtach_ad).visibility =
                    View.GONE
            }
            fragment.viewModel.setImageDetails(fragment.safeArgs.videoData.image_urls)
        }
    }

    private fun onViewCreatedLambda23(fragment: CreateVideoNewFragment, view: View) {
        // Navigation happens only when the config allows a redirect to the profile page.
        if (fragment.tryAgainConfig.redirect_profile_page)
            fragment.startActivity(
                Intent(
                    fragment.requireContext(),
                    ProfileViewActivity::class.java
                )
            )
    }

    private fun onViewCreatedLambda24(fragment: CreateVideoNewFragment, b: Boolean) {
        // The request is made only when the flag is true, and checkPermission is cleared only
        // after a grant.
        if (b) PermissionHandling.getMediaPermission(Permissions.MEDIA) { isGranted, _ ->
            if (isGranted) {
                checkPermission = false
                PermissionHandling.create(fragment)
            }
        }
    }

    private fun onViewCreatedLambda25(
        fragment: CreateVideoNewFragment,
        type: UserVideoType?,
    ) {
        fragment.viewModel.checkForSavedImages()
        when (type) {
            UserVideoType.WATER_MARK -> {
                // Try-again is shown only when at least two videos of this type exist.
                fragment.binding.tryAgain.visibility =
                    if (fragment.viewModel.videosCollection.wmCollection.size >= 2) View.VISIBLE else View.GONE
            }
            UserVideoType.NON_WATER_MARK -> {
                fragment.binding.tryAgain.visibility =
                    if (fragment.viewModel.videosCollection.nwmCollection.size >= 2) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }
    }

    private fun onViewCreatedLambda31(fragment: CreateVideoNewFragment, b: Boolean) {
        val adPlace =
            fragment.viewModel.adPagesData.data?.firstOrNull { it.place == CentralizedAd.AdsPlacements.QUIZ_RESULT_ADSLOT_TOP }
        val ad = adPlace?.placements?.find { it != null }
        if (ad != null)
            CentralizedAdHelper.showCentralizedAd(
                ad,
                fragment.binding.adTopLayout,
                fragment.requireActivity()
            ) { }
    }

    private fun onViewCreatedLambda32(fragment: CreateVideoNewFragment, asset: AEAsset) {
        fragment.viewModel.addImagesToAeAsset(fragment.requireContext(), asset)
    }

    private fun onViewCreatedLambda33(fragment: CreateVideoNewFragment, data: ImagesAndSnapData) {
        fragment.viewModel.processAeAssetWithSnapData(data)
    }

    private fun onViewCreatedLambda34(fragment: CreateVideoNewFragment, data: ApplyFilterData) {
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {

            // A failure in any of the bitmap, compress or save steps is only logged and is not
            // rethrown.
            if (runCatching {
                    fragment.getBitmap(data.previousFragmentImageView)
                        .let { fragment.CompressBitmap(it, fragment.requireActivity()) }
                        .let {
                            fragment.saveImage(
                                fragment.requireActivity(),
                                it
                            )
                        }
                }.isFailure
            ) {
                Utils.vlogException("error in saveFile")
            }
        }
    }

    private fun onViewCreatedLambda35(fragment: CreateVideoNewFragment, asset: AEAsset) {
        fragment.viewModel.assignLansongLayers(asset)
    }

    private fun onViewCreatedLambda36(
        fragment: CreateVideoNewFragment,
        it: AeAssetData,
    ) {
        fragment.startLansongPreview(it)
    }

    private fun onViewCreatedLambda37(fragment: CreateVideoNewFragment, order: ReOrder) {
        fragment.binding.createVideoImageAdapter.adapter?.notifyItemMoved(order.from, order.to)
    }

    private fun onViewCreatedLambda38(fragment: CreateVideoNewFragment, data: ShareIntentData) {
        when (data.type) {
            // The share data is stored before export starts.
            ShareType.SNAP_AND_ALBUM -> {
                fragment.viewModel.setLatestShatreIntent(data)
                fragment.exportLansongVideo()
            }
            ShareType.TEMPLATE_DATA -> {
                fragment.viewModel.setLatestShatreIntent(data)
                // Hide the overlays so they are not captured in the snapshot
                fragment.binding.border.visibility = View.INVISIBLE
                fragment.binding.removeWatermark.visibility = View.INVISIBLE
                var bitmapDrawable =
                    fragment.viewModel.createBitMap(fragment.binding.constraintLayout13, fragment.requireContext())
                // Restored straight after the capture, so the overlays are absent only from the
                // snapshot and not from the screen.
                fragment.binding.border.visibility = View.VISIBLE
                fragment.binding.removeWatermark.visibility = View.VISIBLE
                // The dialog stays up until shareImage returns. Because the work runs in
                // lifecycleScope, it is cancelled if the fragment's lifecycle ends first.
                fragment.renderingDialog.show()
                fragment.lifecycleScope.launch {
                    fragment.viewModel.shareImage(bitmapDrawable, fragment.requireContext())
                    fragment.renderingDialog.dismiss()
                }
            }
            else -> {}
        }
    }

}
