/*
 * Shows a static about screen whose three rows each open the in-app web view with a page address
 * and a heading. The toolbar's up arrow closes the screen.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityAboutUsBinding;
import app.com.brochill.util.Utils;
import app.com.brochill.webView.WebViewActivity;

public class AboutUsActivity extends CustomBaseActivity implements View.OnClickListener {

    private ActivityAboutUsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view first, because the toolbar passed to
        // setSupportActionBar is reached through it.
        this.binding = DataBindingUtil.setContentView(this , R.layout.activity_about_us);

        setSupportActionBar(this.binding.includeToolbar.appToolbar);
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        Utils.Companion.setBottomNavColors(getWindow() , this);
        bindViews();
    }

    private void bindViews() {
        // All three rows share this activity as their listener, so onClick tells them apart by
        // view id.
        binding.settingsPrivacy.setOnClickListener(this);
        binding.settingsTerms.setOnClickListener(this);
        binding.settingsCredits.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each case passes the page address under the "to" extra and the heading under "web_name".
        // A view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.settings_privacy:
                intent = new Intent(this , WebViewActivity.class);
                intent.putExtra("to", "https://publisher.example/android/privacy-policy");
                intent.putExtra("web_name", "Privacy Policy");
                startActivity(intent);
                break;
            case R.id.settings_terms:
                intent = new Intent(this , WebViewActivity.class);
                intent.putExtra("to", "https://publisher.example/android/terms-of-service");
                intent.putExtra("web_name", "Terms of Service");
                startActivity(intent);
                break;
            case R.id.settings_credits:
                intent = new Intent(this , WebViewActivity.class);
                intent.putExtra("to", "https://publisher.example/android/credits");
                intent.putExtra("web_name", "Credits");
                startActivity(intent);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, but true is returned for every item, so any menu
        // item counts as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
