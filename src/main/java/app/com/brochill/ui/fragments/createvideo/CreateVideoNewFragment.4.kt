package app.com.brochill.ui.fragments.createvideo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.com.brochill.R
import app.com.brochill.customlottie.loader.LoaderType
import app.com.brochill.helpers.AppPreferences
import app.com.brochill.network.model.video_quiz.ImageUrl
import app.com.brochill.util.Utils
import com.google.gson.Gson

class CreateVideoNewFragment : Fragment() {
    lateinit var viewModel: CreateVideoNewViewModel
    lateinit var renderingDialog: RenderingDialog

    private var imageUrls: List<ImageUrl>? = null

    var waitingForDelay = false

    companion object {
        private lateinit var createVideoDialag: ProgressDialog
    }

    private fun observeFinalShareIntent() {
        Utils.finalShatreIntentLiveData.observe(viewLifecycleOwner, Observer {
            if (!viewModel.timerCompleted) {
                // Completion waits for the delay timer unless the target app is NEXT. Otherwise
                // only waitingForDelay is set, so finishing is left to whatever checks that flag
                // later.
                if (viewModel.latestShatreIntent.app != Applications.NEXT)
                    waitingForDelay = true
                else
                    completedExport(it)
            } else
                completedExport(it)
            // This runs after either branch above, so the share intent starts whenever images are
            // set, even while completion is still waiting for the timer.
            if (!imageUrls.isNullOrEmpty())
                it.intent?.let {
                    startActivity(it)
                }
        })
    }

    private fun observeWaterMarkButtonState() {
        viewModel.removeWaterMarkButtonState.observe(viewLifecycleOwner, Observer {
            if (it.enable)
                binding.removeWaterMark.visibility = View.VISIBLE
            else
                binding.removeWaterMark.visibility = View.GONE
            binding.removeWaterMark.text = it.text
        })
    }

    private fun observeHideRoot() {
        viewModel.hideRootLiveData.observe(viewLifecycleOwner, Observer {
            binding.root.visibility = View.GONE
        })
    }

    private fun observeCreateVideoImageAdapter() {
        viewModel.createVideoImageAdapterLiveData.observe(viewLifecycleOwner, Observer {
            // A null list is treated as empty, so the adapter and the view model still get reset.
            val list = it ?: emptyList()
            try {
                // The preview is released before the new image list is bound.
                releaseLansong()
                // The rendering loader is shown only when there are no image URLs.
                if (imageUrls.isNullOrEmpty())
                    viewModel.dialogStateLiveData.postValue(DialogState(LoaderType.RENDERING, true))
                binding.createVideoImageAdapter.adapter = CreateVideoImageAdapter(
                    viewModel.createVideoAdapterItemAction,
                    list
                )
                // The view model gets its own copy, not the list held by the adapter.
                viewModel.notifyCreateVideoImageListChanged(list.toList())
                viewModel.validateAssets()
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in createVideoImageAdapterLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    private fun observeImageCrop() {
        viewModel.imageCropLivedata.observe(viewLifecycleOwner, Observer {
            startCropActivity(it)
        })
    }

    private fun observeLansongPreviewState() {
        viewModel.lansongPreviewState.observe(viewLifecycleOwner, Observer {
            when (it) {
                PlayerAction.PAUSE -> pausePreview()
                PlayerAction.PLAY -> playPreview()
                PlayerAction.NEGATE -> negatePreview()
                PlayerAction.FORCE_PAUSE -> forcePausePreview()
                PlayerAction.FORCE_PLAY -> forcePlayPreview()
            }
        })
    }

    private fun observeCustomAudio() {
        viewModel.customAudioLivedata.observe(viewLifecycleOwner, Observer {
            viewModel.processAudioAsset(it)
        })
    }

    private fun observeCustomAudioStatus() {
        viewModel.customAudioStatusLivedata.observe(viewLifecycleOwner, Observer {
            when (it) {
                CustomAudioStatus.RESTART -> viewModel.restartLansongPreview()
                CustomAudioStatus.REPLACE -> {
                    binding.customAudReplace.visibility = View.VISIBLE
                    viewModel.restartLansongPreview()
                }
                CustomAudioStatus.REMOVE -> binding.customAudio.visibility = View.GONE
            }
            // This check runs after every status, including REMOVE, and follows the row's
            // visibility rather than the status.
            if (binding.customAudReplace.visibility == View.VISIBLE) {
                binding.txtCustomAudReplace.text = viewModel.customAudioFile.absolutePath
                binding.negateAudio.text = it.negation
            }

        })
    }

    private fun observeMatisseData() {
        viewModel.matissePostLivedata.observe(viewLifecycleOwner, Observer { matisseData ->
            viewModel.lansongPreviewState.postValue(PlayerAction.FORCE_PAUSE)
            pickImageFromMatisse(matisseData)
        })
    }

    private fun observeDialogState() {
        viewModel.dialogStateLiveData.observe(viewLifecycleOwner, Observer {
            try {
                if (it.show) {
                    // The dialog is shown before its content is set for the loader type. Any
                    // failure is logged and the dialog state is left as it was.
                    createVideoDialag.show()
                    createVideoDialag.populateData(it.type)
                } else
                    createVideoDialag.dismiss()
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in dialogStateLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    private fun observeRenderProgress() {
        viewModel.renderProgressLiveData.observe(viewLifecycleOwner, Observer {
            try {
                if (it.show) {
                    // show() is skipped when the dialog is already visible, so repeated show
                    // states do nothing.
                    if (!renderingDialog.isShowing) {
                        renderingDialog.show()
                    }
                } else {
                    // A hide request is ignored until the timer completes, so the dialog stays up
                    // for the whole delay.
                    if (viewModel.timerCompleted)
                        renderingDialog.dismiss()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in renderProgressLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    private fun observeExportPercentProgress() {
        viewModel.exportPercentLiveData.observe(viewLifecycleOwner, Observer {
            // A new pair is posted only when the export value differs from what the bar shows, and
            // it is paired with the current timer percent.
            if (renderingDialog.rdBinding.progress.progress != it)
                viewModel.exportPercentWithDelayLiveData.postValue(
                    DelayAndProgressModel(viewModel.timerPercent, it)
                )
        })
    }

    private fun observeExportPercent() {
        viewModel.exportPercentWithDelayLiveData.observe(viewLifecycleOwner, Observer {
            val delayPercent = it.delayPercent
            val progressPercent = it.progressPercent
            // The bar never runs ahead of the delay timer or the real export. For example, delay
            // 40 and export 75 shows 40%.
            val percent = minOf(delayPercent, progressPercent)
            renderingDialog.rdBinding.progress.setProgress(percent, true)
            renderingDialog.rdBinding.percent.text = "$percent%"
        })
    }

    private fun observeLansongCrash() {
        viewModel.crashLiveData.observe(viewLifecycleOwner, Observer {
            try {
                // Each crash counts toward the limit of 15. The old renderer is released before
                // the second one is created, so two never run at once.
                viewModel.crashCount += 1
                releaseLansong()
                initSecondRenderer()
                // Above 90 the export restarts from 0. Otherwise it resumes from what the bar
                // shows. For example, 95 becomes 0, while 60 with the bar at 58 becomes 58.
                if (viewModel.latestExportPercent > 90)
                    viewModel.latestExportPercent = 0
                else {
                    val currentPercent = renderingDialog.rdBinding.progress.progress
                    viewModel.latestExportPercent = currentPercent
                }
                // For NEXT the renderer is rebuilt, but no new export starts here and the crash
                // limit is not checked.
                if (viewModel.latestShatreIntent.app == Applications.NEXT) return@Observer
                if (viewModel.crashCount >= 15) {
                    requireActivity().onBackPressed()
                    Utils.sendCrashEvent(safeArgs.videoData.quizId)
                } else {
                    exportWithSecondRenderer()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in crashLiveData ${Unit} :-: msg ${exception.message}")
            }
        })
    }

    private fun observeTextInputDataLivedata() {
        viewModel.textInputDataLivedata.observe(viewLifecycleOwner, Observer {
            try {
                // If processing fails, the add-text button is hidden instead of being left in a
                // half-updated state.
                binding.addTextFields.visibility = if (it.showInputText) View.VISIBLE else View.GONE
                viewModel.processTextList(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in textInputDataLivedata ${Unit} :-: msg ${exception.message}")
                binding.addTextFields.visibility = View.GONE
            }
        })
    }

    private fun observeAddReplaceRemoveData() {
        viewModel.addReplaceRemoveTextData.observe(viewLifecycleOwner, Observer {
            if (it.show) {
                binding.imageEditing.visibility = View.VISIBLE
                binding.addImages.text = it.add
                // With no remove label, only the add action is offered. Otherwise add becomes
                // "change" and a clear button appears.
                if (it.remove == null) {
                    binding.clearImages.visibility = View.GONE
                    binding.addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_add_circle_black_24,
                        0
                    )
                } else {
                    binding.clearImages.visibility = View.VISIBLE
                    binding.clearImages.text = it.remove
                    binding.addImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_photo_size_select_actual_black_24,
                        0,
                        R.drawable.baseline_change_circle_black_18,
                        0
                    )
                    binding.clearImages.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_hide_image_black_24,
                        0,
                        R.drawable.baseline_delete_black_24,
                        0
                    )
                }
            } else
                binding.imageEditing.visibility = View.GONE
        })
    }

    private fun observeTextInputViewLivedata() {
        viewModel.textInputViewDataLivedata.observe(viewLifecycleOwner, Observer {
            try {
                binding.addTextFields.text = it.title
                // A blank text list hides the texts view instead of showing an empty one.
                if (it.list.isNotBlank()) {
                    binding.texts.text = it.list
                    binding.texts.visibility = View.VISIBLE
                } else
                    binding.texts.visibility = View.GONE
            } catch (exception: Exception) {
                exception.printStackTrace()
                Utils.vlogException("exception in textTextViewLiveData ${Unit} :-: msg ${exception.message}")
                binding.texts.visibility = View.GONE
            }
        })
    }

    private fun handleAddTextFieldsClick() {
        binding.addTextFields.setOnClickListener {
            // The saved text list wins; the texts of the current input are the fallback.
            val list = try {
                // A missing or unreadable saved list, including a null from Gson, counts as no
                // saved list.
                Gson().fromJson(
                    AppPreferences.getInstance().getString("textList"),
                    TextListModel::class.java
                ).data
            } catch (exception: Exception) {
                null
            }

            startTextInputActivity(
                if (list.isNullOrEmpty())
                    viewModel.textInputDataLivedata.value?.textList?.toList() ?: emptyList()
                else
                    list
            )
        }
    }
}
