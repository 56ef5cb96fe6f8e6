/*
 * On the UI thread, asks the view model to remove the background of aiFileUri using the
 * "transparent" AI filter's API URL. The invoke argument is ignored in favour of the constructor's
 * fragment.
 */
package app.com.brochill.ui.fragments

import android.util.Log

class HandleSingleImageForAiCallback(val fragment: CreateVideoFragment) : (CreateVideoFragment)->Unit {
    override fun invoke(p1: CreateVideoFragment) {
         fragment.requireActivity().let {
            it.runOnUiThread {
                Log.d("status"," remove api called for ${fragment.imageList.size} ,url: ${fragment.getAIFilter("transparent")?.aiFeatureApiUrl}")
                fragment.mViewModel?.removeSingleImageBg(fragment.getAIFilter("transparent")?.aiFeatureApiUrl,fragment.aiFileUri)
            }

        }
    }
}
