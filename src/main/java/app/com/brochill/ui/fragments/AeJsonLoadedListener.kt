/*
 * Reacts to a loaded Ae JSON composition by storing up to two drawables on the asset, filling in
 * the fragment's adapter images and comma-separated texts, then sizing the preview draw pad. The
 * size callback then starts the preview through the fragment.
 */
package app.com.brochill.ui.fragments

import app.com.brochill.create_video.AEAsset

import com.lansosdk.LanSongAe.LSOAeDrawable
import com.lansosdk.LanSongAe.OnLSOAeJsonLoadedListener

class AeJsonLoadedListener(val fragment: CreateVideoFragment, val adapterAeAsset: AEAsset) :
        OnLSOAeJsonLoadedListener {
    override fun onCompositionsLoaded(drawables: Array<out LSOAeDrawable>?) {
        // Null or empty arrays do nothing, so the preview is never sized or started for them.
        if (drawables != null && drawables.isNotEmpty()) {
            adapterAeAsset.drawable1 = drawables[0]
            // Only the first two drawables are kept, and any beyond the second are ignored.
            if(drawables.size > 1){
                adapterAeAsset.drawable2 = drawables[1]
            }
            //preferably use adapter images that we provide user with
            if (fragment.imagesAdapter!!.itemCount > 0) {
                adapterAeAsset.showImages(
                        fragment.context,
                        fragment.imagesAdapter!!.getImages(),
                        fragment.videoQuizData!!.videoWidth,
                        fragment.videoQuizData!!.videoHeight
                )
            }

            // Texts are split on comma plus space, so "a, b,c" gives ["a", "b,c"].
            val texts = fragment.mTexts!!.text.toString().trim { it <= ' ' }.split(", ")
            if (texts.isNotEmpty()) {
                adapterAeAsset.showPrevTexts(fragment.videoQuizData!!.replaceTexts, texts)
            }

            // This runs after images and texts are set, so the replacement uses them.
            adapterAeAsset.replaceJsonAsset()

            // The preview start is chained: AeSizeChangedListener calls startAEPreview once the
            // pad size is applied.
            if (adapterAeAsset.drawable1 != null) {
                fragment.aePreview!!.setDrawPadSize(
                    adapterAeAsset.drawable1!!.jsonWidth,
                    adapterAeAsset.drawable1!!.jsonHeight,
                    AeSizeChangedListener(this)
                )
            }
        }
    }
}
