/*
 * Turns an activity result that carries a chosen audio path into a CustomAudioData posted to the
 * view model, marking whether the custom track or the original audio applies.
 */
package app.com.brochill.ui.fragments.createvideo

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult

fun customAudioResult(result: ActivityResult, fragment: CreateVideoNewFragment) {
    // Results that are not OK, and OK results with no intent, post nothing, so the current audio
    // choice stays as it is.
    if (result.resultCode == Activity.RESULT_OK) {
        val data: Intent? = result.data
        if (data != null) {
            val customAudioPath = data.getStringExtra("AUDIO_PATH")
            // A missing or blank AUDIO_PATH falls back to ORIGINAL. That possibly null or blank
            // path is still passed along inside the posted data.
            if (!customAudioPath.isNullOrBlank()) {
                fragment.viewModel.audioAssetLiveData.postValue(
                    CustomAudioData(
                        customAudioPath,
                        CustomAudioStatus.CUSTOM_AUDIO
                    )
                )
            } else {
                fragment.viewModel.audioAssetLiveData.postValue(
                    CustomAudioData(
                        customAudioPath,
                        CustomAudioStatus.ORIGINAL
                    )
                )
            }
        }
    }
}
