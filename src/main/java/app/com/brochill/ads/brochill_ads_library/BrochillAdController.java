/*
 * Shows custom banner ads and AdMob interstitials through one shared instance. populateCustomAd
 * fills a custom ad layout from a CustomAdModel, wiring dismiss, the banner image and
 * click-through to WebViewActivity, or hides the view when model or data is missing.
 * loadInterstitialAd fetches an interstitial only while none is held and, once loaded, stores it
 * and attaches the full-screen callback from setInterstitialDismissCall. showInterstitialAd shows
 * the held ad or runs its listener at once; the callback runs that listener after dismissal or a
 * failed show and reloads after dismissal, so the caller's next step runs whether or not an ad
 * appears.
 */
package app.com.brochill.ads.brochill_ads_library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.brochill.R;
import app.com.brochill.ads.AdConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.util.AppController;
import app.com.brochill.util.Utils;
import app.com.brochill.webView.WebViewActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;

public class BrochillAdController {

    static BrochillAdController instance;

    /**
     * Null means no interstitial is ready, which makes loadInterstitialAd request one and
     * showInterstitialAd go straight to the listener; it is cleared after the ad is dismissed or
     * fails to show.
     */
    public InterstitialAd interstitialAd;
    public interface InterstitialListener {
        public void getInterstitialAction();
    }
    /**
     * Set by the latest showInterstitialAd call and read by the full-screen callbacks, so a newer
     * show request replaces the action that runs after dismissal.
     */
    private InterstitialListener interstitialListener;
    /**
     * Returns the one shared controller, creating it on the first call.
     */
    public static BrochillAdController getInstance() {
        if (instance == null)
            instance = new BrochillAdController();

        return instance;
    }

    /**
     * populate custom ad
     * @param customAdModel ad model
     * @param view view holding the custom ad layout
     */
    public void populateCustomAd(CustomAdModel customAdModel,View view){
        // Model, view and data must all be non-null; otherwise the else branch hides the view
        // instead.
        if(customAdModel !=null && view !=null && customAdModel.data!=null ){
            LinearLayout adlayout = view.findViewById(R.id.custom_adLayout);
            if(adlayout!=null){
                adlayout.setVisibility(View.VISIBLE);
            }
            MaterialButton action_dismiss = view.findViewById(R.id.action_dismiss);
            MaterialButton action_success = view.findViewById(R.id.action_success);
            SimpleDraweeView imgCustomBanner = view.findViewById(R.id.imageCustomBanner);
            LinearLayout custom_adLayout = view.findViewById(R.id.custom_adLayout);
            TextView banner_title = view.findViewById(R.id.banner_title);
            TextView banner_description = view.findViewById(R.id.banner_description);
            custom_adLayout.setVisibility(View.VISIBLE);

            // advertCallToAction must be non-null because equals is called on it; an empty string
            // keeps the button's layout text and colors.
            if (!customAdModel.data.advertCallToAction.equals("")) {
                action_success.setText(customAdModel.data.advertCallToAction);

                if (customAdModel.data.advertCtaButtonColor!=null && !customAdModel.data.advertCtaButtonColor.isEmpty()) {
                    // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for an unknown color string, which nothing here
                    // catches.
                    action_success.setBackgroundColor(Color.parseColor(customAdModel.data.advertCtaButtonColor));
                }

                if (customAdModel.data.advertCtaButtonTextColor!=null && !customAdModel.data.advertCtaButtonTextColor.isEmpty()) {
                    action_success.setTextColor(Color.parseColor(customAdModel.data.advertCtaButtonTextColor));
                }
            }
            // Same non-null requirement as the call to action; empty keeps the layout's dismiss
            // label.
            if (!customAdModel.data.advertCallToDismiss.equals("")) {
                action_dismiss.setText(customAdModel.data.advertCallToDismiss);
            }
            // Dismissing hides the ad and saves "0" under the PreviewResultBottom key, the same
            // key for every view passed to this method.
            action_dismiss.setOnClickListener(view1 -> {
                custom_adLayout.setVisibility(View.GONE);
                AppPreferences.getInstance().saveString(AdConstants.PreviewResultBottom.name(), "0");
            });

            if(customAdModel.data.advertImageUrl !=null && !customAdModel.data.advertImageUrl.isEmpty()){
                // Glide decodes the bitmap only to learn its size; the drawee view then loads the
                // same URL itself with the aspect ratio already set.
                Glide.with(view.getContext())
                        .asBitmap()
                        .load(customAdModel.data.advertImageUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // Float division keeps the fraction, so a 1200x600 image gives 2.0
                                // and a 1200x628 one about 1.91 rather than an integer 1.
                                float aspectRatio = (float) width / height;
                                imgCustomBanner.setAspectRatio(aspectRatio);
                                imgCustomBanner.setImageURI(customAdModel.data.advertImageUrl);
                            }
                        });
            }
            // Without a CTA URL neither the layout nor the CTA button gets a click listener; with
            // one, both open WebViewActivity with the URL under the "to" extra.
            if(customAdModel.data.advertCtaUrl !=null && !customAdModel.data.advertCtaUrl.isEmpty()){
                custom_adLayout.setOnClickListener(view16 -> view.getContext().startActivity(
                        new Intent(
                                view.getContext(), WebViewActivity.class
                        ).putExtra("to",customAdModel.data.advertCtaUrl)
                ));
                action_success.setOnClickListener(view17 -> view.getContext().startActivity(
                        new Intent(
                                view.getContext(), WebViewActivity.class
                        ).putExtra("to",customAdModel.data.advertCtaUrl)
                ));

            }
            // Title and description are hidden rather than left blank when their text is null or
            // empty.
            if(customAdModel.data.advertPostText !=null && !customAdModel.data.advertPostText.isEmpty()){
                banner_title.setText(customAdModel.data.advertPostText);
            }
            else {
                banner_title.setVisibility(View.GONE);
            }
            if(customAdModel.data.advertPostDescription !=null && !customAdModel.data.advertPostDescription.isEmpty()){
                banner_description.setText(customAdModel.data.advertPostDescription);
            }else {
                banner_description.setVisibility(View.GONE);
            }

        }else{
            // On bad input the whole passed view is hidden, not just the ad layout inside it.
            if(view != null && view.getVisibility() != View.GONE){
                view.setVisibility(View.GONE);
            }
            Log.d("centralizedAdsLogs", " something went wrong when populating custom ad ");
        }
    }

    /**
     * The listener is stored before showing so the full-screen callbacks can call it later; with
     * no loaded ad it runs immediately, so the caller never waits on an ad.
     */
    public void showInterstitialAd(Activity activity, final InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
        if (interstitialAd != null) {
            // The listener is not called here; it runs from the full-screen callback once the ad
            // is dismissed or fails to show.
            interstitialAd.show(activity);
        } else {
            if(interstitialListener!=null){
                interstitialListener.getInterstitialAction();
            }
        }
    }

    /**
     * Requires interstitialAd to be non-null; loadInterstitialAd calls this right after storing a
     * loaded ad, and context and adId are kept for the reload after dismissal.
     */
    public void setInterstitialDismissCall(Context context, String adId) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                interstitialAd = null;
                // The field was just cleared, so this reload passes loadInterstitialAd's null
                // check and starts fetching the next ad while the listener resumes the caller's
                // flow.
                loadInterstitialAd(context, adId);
                Log.d("TAG", "The ad was dismissed.");
                if(interstitialListener!=null){
                    interstitialListener.getInterstitialAction();
                }

            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                // A failed show drops the ad without reloading; a new one arrives only from a
                // later loadInterstitialAd call.
                interstitialAd = null;
                if(interstitialListener!=null){
                    interstitialListener.getInterstitialAction();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    /**
     * Requests an ad only when none is held, so repeated calls while one is loaded do nothing; the
     * result arrives later through the load callback, not as a return value.
     */
    public void loadInterstitialAd(Context context, String adId) {
        if (interstitialAd == null) {
            Log.d("status", "loadInterstitialAd requested");
            AdRequest adRequest = new AdRequest.Builder().build();

            try {
                InterstitialAd.load(context, adId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd mInterstitialAd) {
                        super.onAdLoaded(mInterstitialAd);
                        // Stored before attaching callbacks because setInterstitialDismissCall
                        // reads this field.
                        interstitialAd = mInterstitialAd;
                        setInterstitialDismissCall(context, adId);
                        Utils.Companion.log("InterAd loaded and showing");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        // The failure is reported with the AdMob error code and message; the field
                        // stays null, so a later call can retry.
                        AppController.Companion.getInstance().putAdFailureEvent("BrochillAdController", "google_admob", "interstitial", String.valueOf(adError.getCode()), adError.getMessage());
                        Utils.Companion.log("InterAd failed to load. code:" + adError);
                    }
                });
            } catch (Exception e) {
                // An exception while starting the load is only logged, leaving interstitialAd
                // null.
                e.printStackTrace();
                Utils.Companion.log("InterAd Exception. e:" + e);
            }

        } else {
            Log.d("status", "interstitial ad already loaded and ready to show");
        }
    }

}
