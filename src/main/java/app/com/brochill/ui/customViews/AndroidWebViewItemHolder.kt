/*
 * Binds a promotional web-view card in the quiz feed: title and description text, optional dismiss
 * and call-to-action buttons, and a remotely loaded image. loadAndroidWebView runs on each bind
 * with a QuizItem and the owning adapter. Taps on the action button, the image or the whole card
 * open WebViewActivity with the item's cta url, type and name. The dismiss button asks a
 * QuizAdapterNew to remove the row at pos. The image is first fetched as a bitmap through Glide to
 * measure its aspect ratio, then shown by Fresco's SimpleDraweeView. The Glide target is kept so
 * the next bind can cancel it.
 */
package app.com.brochill.ui.customViews

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import app.com.brochill.R
import app.com.brochill.ads.AdPlacementManager
import app.com.brochill.network.model.QuizItem
import app.com.brochill.ui.adapter.QuizAdapterNew
import app.com.brochill.webView.WebViewActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest

import java.util.Locale

class AndroidWebViewItemHolder(val v: View, val context: Context): AdPlacementManager.MainViewHolder(v) {
    val banner_title: TextView =  v.findViewById(R.id.banner_title)
    val banner_description: TextView =  v.findViewById(R.id.banner_description)
    val action_dismiss: Button =  v.findViewById(R.id.action_dismiss)
    val action_success: Button =  v.findViewById(R.id.action_success)
    val ad_image: SimpleDraweeView =  v.findViewById(R.id.image)
    /**
     * Row index used by removeThis when the dismiss button is tapped; it stays -1 until
     * setPosition is called.
     */
    var pos = -1
    /**
     * Pending Glide request for the current item, kept so a rebind of this recycled holder can
     * clear it.
     */
    private var imageTarget: SimpleTarget<Bitmap>? = null

    fun setPosition(position: Int){
        pos = position
    }

    fun loadAndroidWebView(androidWebview: QuizItem, adapter: Any){
        //title
        if (!androidWebview.web_view_post_text.isNullOrEmpty()) {
            // Titles longer than 22 characters are cut: a 30-character title shows its first 22
            // characters plus "...", while a 22-character one is shown whole.
            banner_title.text = if (androidWebview.web_view_post_text.length>22) androidWebview.web_view_post_text.substring(0,22)+"..." else androidWebview.web_view_post_text
            banner_title.visibility = View.VISIBLE
        } else {
            banner_title.visibility = View.GONE
        }

        //description
        if (!androidWebview.web_view_post_description.isNullOrEmpty()) {
            // The description uses the same rule with an 87-character limit.
            banner_description.text = if (androidWebview.web_view_post_description.length>87) androidWebview.web_view_post_description.substring(0,87)+"..." else androidWebview.web_view_post_description
            banner_description.visibility = View.VISIBLE
        } else {
            banner_description.visibility = View.GONE
        }

        // The dismiss button appears only when the flag reads true and a label exists; getBoolean
        // treats unparsable flags as true.
        if (getBoolean(androidWebview.is_dismiss_button_active)){
            if (!androidWebview.web_view_call_to_dismiss.isNullOrEmpty()) {
                action_dismiss.text = androidWebview.web_view_call_to_dismiss
                action_dismiss.setOnClickListener {
                    removeThis(adapter)
                }
                action_dismiss.visibility = View.VISIBLE
            } else {
                action_dismiss.visibility = View.GONE
            }
        }else{
            action_dismiss.visibility = View.GONE
        }


        // The action button needs all three: the flag, a target url and a label; missing any one
        // hides it.
        if (getBoolean(androidWebview.is_action_button_active)){
            //call to action url
            if (!androidWebview.web_view_cta_url.isNullOrEmpty()) {
                //call to action string
                if (!androidWebview.web_view_call_to_action.isNullOrEmpty()) {
                    action_success.text = androidWebview.web_view_call_to_action
                    action_success.setOnClickListener{
                        if (!androidWebview.web_view_cta_url.toString().isNullOrEmpty()) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            intent.putExtra("to", androidWebview.web_view_cta_url)
                            intent.putExtra("dest", androidWebview.type)
                            intent.putExtra("web_name", androidWebview.web_view_name ?: "")
                            context.startActivity(intent)
                        }
                    }
                    action_success.visibility = View.VISIBLE
                } else {
                    action_success.visibility = View.GONE
                }
            } else {
                action_success.visibility = View.GONE
            }
        }else{
            action_success.visibility = View.GONE
        }


        // Clearing the previous target before loading stops a late bitmap from the item last bound
        // here from landing on this item's image.
        imageTarget?.let { Glide.with(context.applicationContext).clear(it) }
        imageTarget = null

        if (!androidWebview.web_view_image_url.isNullOrEmpty()) {
            ad_image.visibility = View.VISIBLE
            Log.e("WEBVIEW",androidWebview.web_view_image_url)

            imageTarget = Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(androidWebview.web_view_image_url)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {

                            val bitmapWidth = resource.width
                            val bitmapHeight = resource.height

                            // Width over height, so a 1200 by 600 bitmap gives 2.0 and the view
                            // sizes itself to that ratio.
                            ad_image.aspectRatio = bitmapWidth.toFloat()/bitmapHeight.toFloat()

                            // The url is lowercased and checked for a suffix of "gif"; such images
                            // get a controller with autoplay so the animation runs, and all others
                            // load through setImageURI.
                            if (androidWebview.web_view_image_url.lowercase(Locale.getDefault()).endsWith("gif")) {
                                val controller =
                                    Fresco.newDraweeControllerBuilder().setImageRequest(
                                            ImageRequest.fromUri(
                                                androidWebview.web_view_image_url
                                            )
                                    )
                                            .setAutoPlayAnimations(true)
                                            .build()
                                ad_image.setController(controller)
                            } else {
                                ad_image.setImageURI(androidWebview.web_view_image_url)
                            }
                        }
                    })

            // The image and the whole card both open the same page, and only when a cta url
            // exists; with no url the taps do nothing.
            ad_image.setOnClickListener{
                if (!androidWebview.web_view_cta_url.isNullOrEmpty()) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("to", androidWebview.web_view_cta_url)
                    intent.putExtra("dest", androidWebview.type)
                    intent.putExtra("web_name", androidWebview.web_view_name ?: "")
                    context.startActivity(intent)
                }
            }

            v.setOnClickListener{
                if (!androidWebview.web_view_cta_url.isNullOrEmpty()) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("to", androidWebview.web_view_cta_url)
                    intent.putExtra("dest", androidWebview.type)
                    intent.putExtra("web_name", androidWebview.web_view_name ?: "")
                    context.startActivity(intent)
                }
            }
        } else {
            ad_image.visibility = View.GONE
        }
    }

    /**
     * A Double is returned as is; anything else is parsed from its string form, so "250" gives
     * 250.0, while a parse failure such as "abc" leaves -1.0.
     */
    fun getHeight(v: Any): Double{
        var height = -1.0
        try {
            if (v is Double){
                return v.toDouble()
            }else{
                height = v.toString().toDouble()
            }
        }catch (e: java.lang.Exception){

        }
        return height
    }

    /**
     * Booleans pass through and strings use toBoolean, so "true" in any case gives true and "1"
     * gives false; other values are true when their number is above zero, so 1 is true and 0 is
     * false. If parsing throws, the result stays true.
     */
    fun getBoolean(v: Any): Boolean{
        var toReturn = true
        try {
            if (v is Boolean){
                toReturn = v
            }else if (v is String){
                toReturn = v.toBoolean()
            }else{
                toReturn = v.toString().toDouble()>0
            }
        }catch (e: Exception){

        }
        return toReturn
    }

    /**
     * Removal only happens for a QuizAdapterNew; any other adapter type is ignored.
     */
    fun removeThis(adapter: Any) {
        if (adapter is QuizAdapterNew){
            adapter.removeAndroidWebView(pos)
        }
    }
}
