/*
 * Shows a full-screen custom interstitial ad built from intent extras, and reports a reward for a
 * positive id through the app repository's customInterstitialFlow. onCreate reads the extras,
 * wires the buttons, and then takes one of two paths. When the status is "success", it displays
 * the ad. When the status is not "success" and back is not enabled, it emits the reward and
 * closes. The call-to-action button and the image both open the ad URL in NotificationWebView and
 * then finish the activity. The close button emits the reward first for a positive id and finishes
 * only after the emit returns.
 */
package app.com.brochill.splashScreen

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import app.com.brochill.R
import app.com.brochill.ui.activity.NotificationWebView
import app.com.brochill.util.AppController

import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.launch

class BrochillInterstitialAd : AppCompatActivity() {

    var customAdImage: AppCompatImageView? = null
    var action_close: MaterialButton? = null
    var action_success: MaterialButton? = null
    var customAd_layout: ConstraintLayout? = null
    var progressBar2: ProgressBar? = null

    var customStatus: String? = null
    var advert_image_url: String? = null
    var advert_call_to_action: String? = null
    var advert_cta_url: String? = null
    var advert_call_to_dismiss: String? = null
    /**
     * Defaults to false and is overwritten only when the extra is present; it reaches the web view
     * as the opposite string in the "back" extra.
     */
    var isBackEnabled = false
    /**
     * Stays null when there is no "status" extra; otherwise it holds the "id" extra, or -1 when
     * that is absent, so only positive ids lead to a reward.
     */
    var rewardCallbackId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView, so this step has to run first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(R.layout.activity_inter__custom_ad)

        if (intent.hasExtra("isBackEnabled"))
            isBackEnabled = intent.getBooleanExtra("isBackEnabled", false)

        customAd_layout = findViewById(R.id.customAd_layout)
        customAdImage = findViewById(R.id.customAdImage)
        action_close = findViewById(R.id.action_close)
        action_success = findViewById(R.id.action_success)
        progressBar2 = findViewById(R.id.progressBar2)
        // Hidden from the start; nothing below shows it again.
        progressBar2?.visibility = View.GONE

        val bundle: Bundle? = intent.extras //getting all bundle from intent
        // Every ad field is read only when "status" exists; otherwise all of them stay null, the
        // success button is hidden and the status check below does not match.
        if (bundle!!.containsKey("status")) //if bundle contains key "status" then read all ad details
        {
            customStatus = intent.getStringExtra("status")
            advert_image_url = intent.getStringExtra("advert_image_url")
            advert_call_to_action = intent.getStringExtra("advert_call_to_action")
            advert_cta_url = intent.getStringExtra("advert_cta_url")
            advert_call_to_dismiss = intent.getStringExtra("advert_call_to_dismiss")
            rewardCallbackId = intent.getLongExtra("id", -1)
        }

        // The success button is shown only when both the call-to-action text and the CTA URL are
        // non-empty; for example, the text "Open" with the URL "" hides it.
        advert_call_to_action?.let { call_to_action ->
            if (call_to_action.isNotEmpty() && advert_cta_url != null && advert_cta_url!!.isNotEmpty()) {
                action_success?.visibility = View.VISIBLE
                action_success?.setOnClickListener {
                    // Click listener for this button
                    if (isBackEnabled) {
                        // When back is enabled, the web view receives "false" in the "back" extra,
                        // and "true" otherwise.
                        startActivity(
                            Intent(applicationContext, NotificationWebView::class.java)
                                .putExtra("url", advert_cta_url)
                                .putExtra("CustomAds", "SearchPage")
                                .putExtra("back", "false")
                        )
                    } else {
                        startActivity(
                            Intent(applicationContext, NotificationWebView::class.java)
                                .putExtra("url", advert_cta_url)
                                .putExtra("CustomAds", "SearchPage")
                                .putExtra("back", "true")
                        )
                    }
                    // The layout is hidden and the activity is finished, so the ad does not remain
                    // behind the opened page.
                    customAd_layout?.visibility = View.GONE
                    finish()
                }
            } else {
                action_success?.visibility = View.GONE
            }
        } ?: run {
            action_success?.visibility = View.GONE
        }

        action_close?.setOnClickListener {
            // Click listener for this button
            customAd_layout?.visibility = View.GONE
            // finish() runs inside the coroutine after emit returns, so the activity closes only
            // once the reward is emitted. Without a positive id, the activity closes at once.
            rewardCallbackId?.let { id ->
                if (id > 0) {
                    // The emit is a suspend call, so it runs in lifecycleScope, which cancels the
                    // coroutine if the activity is destroyed first.
                    this.lifecycleScope.launch {
                        AppController.instance.appRepo.customInterstitialFlow.emit(id to BrochillInterstitialCallback.Reward)
                        finish()
                    }
                } else {
                    finish()
                }
            } ?: finish()

        }

        customAdImage?.setOnClickListener {
            // Click listener for this button
            // No target when the URL is empty or the text "null" the caller passes for a missing one.
            if (advert_cta_url.isNullOrEmpty() || advert_cta_url == "null") return@setOnClickListener
            // Uses the same "back" inversion as the success button.
            if (isBackEnabled) {
                startActivity(
                    Intent(applicationContext, NotificationWebView::class.java)
                        .putExtra("url", advert_cta_url)
                        .putExtra("CustomAds", "SearchPage")
                        .putExtra("back", "false")
                )
            } else {
                startActivity(
                    Intent(applicationContext, NotificationWebView::class.java)
                        .putExtra("url", advert_cta_url)
                        .putExtra("CustomAds", "SearchPage")
                        .putExtra("back", "true")
                )
            }
            customAd_layout?.visibility = View.GONE
            finish()
        }


        // The comparison ignores case, so "SUCCESS" also matches; a null status compares as not
        // equal to true and skips this branch.
        if (customStatus?.equals("success", true) == true) {

            customAdImage?.let {
                // Glide loads the image from advert_image_url as a bitmap into the view using the
                // application context.
                Glide.with(applicationContext).asBitmap()
                    .load(advert_image_url)
                    .into(it)
            }

            // The button labels come straight from the extras, so they are null when the extras
            // are missing.
            action_close?.text = advert_call_to_dismiss
            action_success?.text = advert_call_to_action
            customAd_layout?.visibility = View.VISIBLE
        } else if (!isBackEnabled) {
            // The ad is not shown on this path; only a positive id leads to the emit and then to
            // finish.
            rewardCallbackId?.let { id ->
                if (id > 0) {
                    this.lifecycleScope.launch {
                        AppController.instance.appRepo.customInterstitialFlow.emit(id to BrochillInterstitialCallback.Reward)
                        finish()
                    }
                }
            }
        }

    }
}
