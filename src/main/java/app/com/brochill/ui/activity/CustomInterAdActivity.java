/*
 * Shows a full-screen custom ad built from intent extras, with a dismiss button and an optional
 * call-to-action button. The ad appears only when the status extra equals success, ignoring case;
 * otherwise the screen finishes at once. The CTA button and the image open advert_cta_url in
 * NotificationWebView. Those two paths and the close button all finish this activity. When
 * isBackEnabled is false, closing or skipping the ad starts Dashboard, and the web view gets back
 * set to true.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.com.brochill.R;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;

public class CustomInterAdActivity extends CustomBaseActivity {

    String advert_image_url;
    boolean isBackEnabled = false;
    AppCompatImageView customAdImage;
    String advert_cta_url;
    String advert_call_to_action;
    MaterialButton action_close;
    MaterialButton action_success;
    ConstraintLayout customAd_layout;
    ProgressBar progressBar2;
    String advert_call_to_dismiss;
    String customStatus;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView. The fullscreen flag hides the
        // status bar while the ad is up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_inter__custom_ad);

        if (getIntent().hasExtra("isBackEnabled")) {
            isBackEnabled = getIntent().getBooleanExtra("isBackEnabled", false);
        }

        customAd_layout = findViewById(R.id.customAd_layout);
        customAdImage = findViewById(R.id.customAdImage);
        action_close = findViewById(R.id.action_close);
        action_success = findViewById(R.id.action_success);
        progressBar2 = findViewById(R.id.progressBar2);
        progressBar2.setVisibility(View.GONE);
        // The ad fields are read only when a status extra exists. Without one they stay null, and
        // the status check below finishes the screen.
        if (getIntent().getExtras().containsKey("status")) {
            customStatus = getIntent().getStringExtra("status");
            advert_image_url = getIntent().getStringExtra("advert_image_url");
            advert_call_to_action = getIntent().getStringExtra("advert_call_to_action");
            advert_cta_url = getIntent().getStringExtra("advert_cta_url");
            advert_call_to_dismiss = getIntent().getStringExtra("advert_call_to_dismiss");
        }

        // The CTA button is shown only when both its label and its URL are non-empty. Otherwise it
        // stays hidden and gets no listener.
        if (advert_call_to_action != null && !advert_call_to_action.isEmpty()) {
            if (advert_cta_url != null && !advert_cta_url.isEmpty()) {
                action_success.setVisibility(View.VISIBLE);

                action_success.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The back extra is the inverse of isBackEnabled as text: false when back
                        // is enabled, true otherwise.
                        if (isBackEnabled) {
                            startActivity(new Intent(getApplicationContext(), NotificationWebView.class).putExtra("url", advert_cta_url).putExtra("CustomAds", "SearchPage").putExtra("back", "false"));
                        } else {
                            startActivity(new Intent(getApplicationContext(), NotificationWebView.class).putExtra("url", advert_cta_url).putExtra("CustomAds", "SearchPage").putExtra("back", "true"));
                        }
                        customAd_layout.setVisibility(View.GONE);
                        finish();
                    }
                });
            } else {
                action_success.setVisibility(View.GONE);
            }
        } else {
            action_success.setVisibility(View.GONE);
        }


        action_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When back is not enabled, Dashboard is started before finishing, so the user
                // lands there after dismissing the ad.
                if (!isBackEnabled) {
                    startActivity(new Intent(getApplicationContext(), Dashboard.class));
                }
                customAd_layout.setVisibility(View.GONE);
                finish();

            }
        });

        // Tapping the image opens advert_cta_url the same way as the action button, and does
        // nothing when that URL is empty or the text "null" the callers pass for a missing one.
        customAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (advert_cta_url == null || advert_cta_url.isEmpty() || advert_cta_url.equals("null")) {
                    return;
                }
                if (isBackEnabled) {
                    startActivity(new Intent(getApplicationContext(), NotificationWebView.class).putExtra("url", advert_cta_url).putExtra("CustomAds", "SearchPage").putExtra("back", "false"));
                } else {
                    startActivity(new Intent(getApplicationContext(), NotificationWebView.class).putExtra("url", advert_cta_url).putExtra("CustomAds", "SearchPage").putExtra("back", "true"));
                }
                customAd_layout.setVisibility(View.GONE);

                finish();
            }
        });

        // On success, the image, both button labels and the layout are filled in and shown. This
        // check runs only after every listener is set. Without success the screen closes, going to
        // Dashboard first when back is not enabled.
        if (customStatus != null && customStatus.equalsIgnoreCase("success")) {
            Glide.with(getApplicationContext()).asBitmap().load(advert_image_url).into(customAdImage);
            action_close.setText(advert_call_to_dismiss);
            action_success.setText(advert_call_to_action);

            customAd_layout.setVisibility(View.VISIBLE);
        } else {
            if (!isBackEnabled) {
                startActivity(new Intent(getApplicationContext(), Dashboard.class));
            }
            finish();
        }

    }


}
