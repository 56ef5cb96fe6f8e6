package app.com.brochill.ui.fragments.createvideo

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.com.brochill.R
import app.com.brochill.database.model.personalized_quiz_tryagain_config
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAd
import app.com.brochill.ui.fragments.createvideo.ad.CentralizedAdHelper
import app.com.brochill.util.Utils

// This file shows part of the class CreateVideoNewFragment: the share, preview, ad and
// navigation handlers, plus the helpers that enable views and move to the preview screen.
// Members used here but declared in other parts of the class:
//   val binding: FragmentCreateVideoNewBinding
//   val safeArgs: CreateVideoNewFragmentArgs
//   private fun showSecondShareLayout()
//   private fun releaseLansong()
//   private fun startCustomAudioActivity()
class CreateVideoNewFragment : Fragment() {

    lateinit var viewModel: CreateVideoNewViewModel
    private lateinit var tryAgainLayout: View
    private lateinit var tryAgainConfig: personalized_quiz_tryagain_config

    private fun initSecondRenderer() {
        binding.play.visibility = View.GONE
        binding.secondRendererController.visibility = View.VISIBLE
    }

    private fun hideSecondShareLayout() {
        val animation =
            AnimationUtils.loadAnimation(requireContext(), R.anim.fade_slide_out)

        binding.translucentWindow.startAnimation(animation)
        binding.translucentWindow.visibility = View.GONE

        binding.shareContainerTwo.startAnimation(animation)
        binding.shareContainerTwo.visibility = View.GONE
    }

    private fun initActionBar() {
        binding.imgBack.setOnClickListener {
            // If the fragment is detached, activity is null and the tap does nothing.
            activity?.onBackPressed()
        }

        binding.videoTitle.text = safeArgs.videoData.quizTitle
    }

    /**
     * tryAgainConfig and tryAgainLayout must be assigned before this runs, or the lateinit access
     * throws.
     */
    private fun enableImageViewAsset() {
        binding.aeBackground.visibility = View.GONE
        binding.imageEditing.visibility = View.GONE
        binding.createVideoImageAdapter.visibility = View.GONE
        if (tryAgainConfig.show_image_remove_logo) binding.removeLogoEditImageBt.visibility =
            View.VISIBLE
        tryAgainLayout.visibility = View.VISIBLE
        binding.viewStud.visibility = View.VISIBLE
    }

    private fun moveToPreviewVideo(videoUri: String) {
        // The Lansong player is released before navigating, even when the destination check below
        // then skips the navigation.
        releaseLansong()
        // launchWhenResumed holds the navigation until the fragment is resumed, so when
        // completedExport has just started a share intent for another app, the preview screen
        // opens only once the user comes back.
        lifecycleScope.launchWhenResumed {
            // Navigate only while this fragment is still the current destination
            val currentDes = findNavController().currentDestination
            if (currentDes != null && currentDes.id == R.id.createVideoNewFragment) {
                // The watermark flag is true for any status other than VIDEO_WITHOUT_WATER_MARK,
                // including a null status. The last flag is true only when the text input data is
                // non-empty.
                findNavController().navigate(
                    CreateVideoNewFragmentDirections.actionCreateVideoNewFragmentToPreviewVideoFragment(
                        safeArgs.videoData.quizId,
                        safeArgs.videoData,
                        safeArgs.studioModel,
                        safeArgs.isFromNotification,
                        videoUri,
                        !safeArgs.shareApkShown,
                        !safeArgs.shareApkShown,
                        viewModel.customAudioFile.absolutePath,
                        viewModel.videosCollection,
                        viewModel.waterMarkStatusLiveData.value != UserVideoType.VIDEO_WITHOUT_WATER_MARK,
                        binding.removeWaterMark.visibility == View.VISIBLE,
                        true,
                        viewModel.snapData,
                        viewModel.textInputVideoData.isNullOrEmpty().not()
                    )
                )
            }
        }
    }


    internal fun completedExport(processedExportData: ProcessedExportData) {
        // Order matters: the SHARES event is posted, then the share intent (if any) is started,
        // then the preview opens. If startActivity throws, for example ActivityNotFoundException,
        // the preview navigation is skipped and only the log remains.
        try {
            viewModel.postEvents(CreateVideoPostEvents.SHARES)
            processedExportData.intent?.let {
                startActivity(it)
            }
            moveToPreviewVideo(processedExportData.videoUri)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in processedExportdataLiveData $Unit :-: msg ${e.message}")
        }

    }

    private val shareViaShare = View.OnClickListener {
        viewModel.shareVia(Applications.SHARE, requireContext())
    }

    private val shareViaShareChat = View.OnClickListener {
        viewModel.shareVia(Applications.SHARECHAT, requireContext())
    }

    private val shareViaInstagram = View.OnClickListener {
        viewModel.shareVia(Applications.INSTAGRAM, requireContext())
    }

    /**
     * Same action as shareViaWhatsapp. shareViaDownloadSecond likewise matches shareViaDownload.
     */
    private val shareViaWhatsappSecond = View.OnClickListener {
        viewModel.shareVia(Applications.WHATSAPP, requireContext())
    }

    private val shareViaFacebook = View.OnClickListener {
        viewModel.shareVia(Applications.FACEBOOK, requireContext())
    }

    private val shareViaHelo = View.OnClickListener {
        viewModel.shareVia(Applications.HELO, requireContext())
    }

    private val shareViaDownloadSecond = View.OnClickListener {
        viewModel.shareVia(Applications.DOWNLOAD, requireContext())
    }

    private val hideShare = View.OnClickListener {
        hideSecondShareLayout()
    }

    private val showShare = View.OnClickListener {
        showSecondShareLayout()
    }

    private val openCustomAudio = View.OnClickListener {
        startCustomAudioActivity()
    }

    private val clearImages = View.OnClickListener {
        // Posting an empty list clears the selected images. postValue delivers it on the main
        // thread, and only the latest value counts if several are posted before then.
        viewModel.createVideoImageAdapterLiveData.postValue(emptyList())
    }

    private val pickImages = View.OnClickListener {
        viewModel.pickImageFromMatisseLiveData.postValue(
            MatisseData(
                MatisseSelectionType.MULTIPLE
            )
        )
    }

    private val changeVideo = View.OnClickListener {
        viewModel.changeVideo()
    }


    private val negateAudio = View.OnClickListener {
        viewModel.negateAudio()
    }


    private val showImageAdapter = View.OnClickListener {
        if (viewModel.networkConnection) {
            // Reposts the current image list, or an empty list when it is null, as a new list so
            // observers redraw the adapter. When offline, only a toast is shown and the list is
            // untouched.
            viewModel.createVideoImageAdapterLiveData.postValue(viewModel.createVideoImageAdapterLiveData.value.let {
                it ?: listOf()
            }
                .toList())
            binding.parentView.visibility = View.VISIBLE
        } else Toast.makeText(
            requireContext(),
            "No Internet",
            Toast.LENGTH_SHORT
        ).show()

    }


    // Pauses the preview and shows the first watermark ad placement, if any
    private val removeWaterMark = View.OnClickListener {
        try {
            // The preview stays paused even when no watermark placement is found and no ad is
            // shown.
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
            viewModel.adPagesData.data
                ?.firstOrNull { it.place == CentralizedAd.AdsPlacements.WATERMARK_CREATE_VIDEO }
                ?.placements?.firstOrNull { it != null }?.apply {
                    CentralizedAdHelper.showCentralizedAd(
                        this,
                        null,
                        requireActivity(),
                        adDismissedAction = adDismissAction
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
            Utils.vlogException("exception in removeWaterMark $Unit :-: msg ${e.message}")
        }

    }


    private val forcePlayPreview = View.OnClickListener {
        viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PLAY)
    }

    private val negatePreview = View.OnClickListener {
        viewModel.lansongPreviewState.postValue(PlayerAction.NEGATE)
    }

    private val restartPreview = View.OnClickListener {
        viewModel.restartLansongPreview()
    }

    private val shareViaWhatsapp = View.OnClickListener {
        viewModel.shareVia(Applications.WHATSAPP, requireContext())
    }

    private val shareViaDownload = View.OnClickListener {
        viewModel.shareVia(Applications.DOWNLOAD, requireContext())
    }

    companion object
}
