/*
 * Handles the result of the filter dialog by writing an image into the fragment's aeAsset under
 * data.key and rebuilding aePreview so it can show the change. When a filter was applied, the
 * filtered file's path is used. When it was not applied or failed, the original data.path is
 * written back. Preview work is posted to the UI thread through ThreadUtils.
 */
package app.com.brochill.ui.fragments

import android.content.Context
import app.com.brochill.snap.FilterAppliedState
import app.com.brochill.snap.UpdateImageModel
import app.com.brochill.util.Utils
import com.facebook.rendercore.utils.ThreadUtils
import java.io.File

class ApplyFilterDialogCallback(private val data : UpdateImageModel,private val fragment: CreateVideoFragment,private val appContext : Context,private val file : File) : (FilterAppliedState) -> Unit{

    override fun invoke(state: FilterAppliedState) {
        Utils.vlog("dialog dismissed")
        when(state){
            FilterAppliedState.FILTER_APPLIED -> {
                // A null or blank key skips both the asset update and the preview restart, while
                // the other two branches pass the key on without checking it.
                if (!data.key.isNullOrBlank()){
                    fragment.aeAsset?.updateImage(
                        appContext,
                        data.key,
                        file.absolutePath,
                        data.width,
                        data.height,
                        data.blankImage
                    )
                    Utils.vlog("update pos ${data.key}")
                    // The preview is rebuilt only if one exists: release comes first, so the old
                    // preview is torn down before startAEPreview creates a new one.
                    if (fragment.aePreview != null) {
                        ThreadUtils.runOnUiThread {
                            fragment.aePreview?.release()
                            fragment.startAEPreview()
                        }
                    }
                }
            }
            FilterAppliedState.FILTER_NOT_APPLIED -> {
                // Restores the unfiltered path, so the asset goes back to the original image.
                ThreadUtils.runOnUiThread {
                    fragment.aeAsset?.updateImage(appContext, data.key,
                        data.path, data.width, data.height, data.blankImage)
                    // Unlike the applied branch, this rebuilds the preview only when it exists and
                    // is not playing; a playing preview is left alone and only a log line is
                    // written.
                    if (fragment.aePreview != null && !fragment.aePreview!!.isPlaying) {
                        Utils.log("resume video")
                        fragment.aePreview?.release()
                        fragment.startAEPreview()
                    } else {
                        Utils.log("else pause video")
                    }
                }
            }
            // Handled exactly like FILTER_NOT_APPLIED: the original image is restored and an idle
            // preview is rebuilt.
            FilterAppliedState.FILTED_FAILED -> {
                ThreadUtils.runOnUiThread {
                    fragment.aeAsset?.updateImage(appContext, data.key,
                        data.path, data.width, data.height, data.blankImage)
                    if (fragment.aePreview != null && !fragment.aePreview!!.isPlaying) {
                        Utils.log("resume video")
                        fragment.aePreview?.release()
                        fragment.startAEPreview()
                    } else {
                        Utils.log("else pause video")
                    }
                }
            }

            else -> {

            }
        }
    }
}
