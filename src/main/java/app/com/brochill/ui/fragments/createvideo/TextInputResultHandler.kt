/*
 * Processes the text input activity result: on RESULT_OK with a "texts" extra, it saves the list
 * as JSON in preferences and posts it to the view model with the expected count from safe args.
 */
package app.com.brochill.ui.fragments.createvideo

import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import app.com.brochill.helpers.AppPreferences
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextInputResultHandler(
    private val result: ActivityResult,
    private val fragment: CreateVideoNewFragment
) {
    suspend fun handle() {
        // Any other result code, or missing extras or a missing key, leaves the view model
        // untouched.
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val extras = result.data?.extras
            if (extras?.containsKey("texts") == true) {
                // If the key is present but holds a null list, an empty list is still saved and
                // posted.
                val list = extras.getStringArrayList("texts")?.toList().orEmpty()
                // The save is launched without waiting for it, so the post below can happen before
                // the preference write finishes.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    AppPreferences.getInstance()
                        .saveString(
                            "textList",
                            Gson().toJson(TextListModel(list))
                        )
                }
                fragment.viewModel.textInputDataLivedata.postValue(
                    TextInputData(true, fragment.safeArgs.videoData.inputTextsCount, list)
                )

            }
        }
    }
}
