/*
 * Shows a server-loaded list of languages and an English-only switch; either change writes locale
 * preferences and restarts at Dashboard with the task cleared. The switch listener and onChanged
 * share the "locale", "previousLocale", "language" and "isOnlyEnglish" preferences. While
 * English-only is on, previousLocale holds the chosen locale so that switching it off restores
 * that locale. onChanged may route through a custom interstitial activity before Dashboard.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityLanguagesBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.CustomAdModel;
import app.com.brochill.ui.adapter.LanguageItemAdapter;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel;

import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

public class UpdateLanguageActivity extends CustomBaseActivity implements LanguageItemAdapter.LanguageChangeListener {

    private ActivityLanguagesBinding binding;
    private LanguageViewModel viewModel;
    private Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_languages);
        // Starts the shimmer and sets the layout manager before the view model load attaches an
        // adapter.
        bindViews();
        Utils.Companion.setBottomNavColors(getWindow(), this);
        setSupportActionBar(binding.include3.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        viewModel = ViewModelProviders.of(
                this, Injector.languageViewFactory(this))
                .get(LanguageViewModel.class);
        // Needs the view model created just above, since it both triggers and observes the load.
        getLanguages();
        AppController application = (AppController) getApplication();
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();
        // The switch is set before its listener is attached, so restoring the saved state does not
        // trigger a restart.
        if (AppPreferences.getInstance().getBoolean("isOnlyEnglish")) {

            binding.changeLanguageSwitch.setChecked(true);

        }
        binding.changeLanguageSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            AppPreferences.getInstance().saveBoolean("isOnlyEnglish", isChecked);
            String selectedLanguage = AppPreferences.getInstance().getString("language");
            String locale = AppPreferences.getInstance().getString("locale");
            String previousLocale = AppPreferences.getInstance().getString("previousLocale");
            Log.d("isOnlyEnglish", "1 selected language : " + selectedLanguage +
                    " ,locale : " + locale + ", previousLocale :" + previousLocale);

            // Switching English on keeps the current locale to restore it when switched off
            if (isChecked) {
                // Example: with locale "fr", turning the switch on stores previousLocale "fr" and
                // locale "en"; turning it off then stores previousLocale "en" and restores locale
                // "fr".
                AppPreferences.getInstance().saveString("previousLocale", locale);
                AppPreferences.getInstance().saveString("locale", "en");
            } else {
                AppPreferences.getInstance().saveString("previousLocale", "en");
                AppPreferences.getInstance().saveString("locale", previousLocale);

            }

            Intent intent = new Intent(this, Dashboard.class);
            // Clearing the task means the app reopens from Dashboard with no older screens left on
            // the back stack after the preference change.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }


    private void sendGoogleAnalytics() {
        new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "update language ");
    }

    /**
     * Used when the list came back empty and no connection is reported.
     */
    private void handleNoInternet() {
        binding.languagesRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
    }

    /**
     * Used when the list is empty even though a connection is reported, so the no-internet view is
     * hidden in favour of the server issue view.
     */
    private void handleServerIssue() {
        binding.languagesRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
    }

    private void getLanguages() {
        binding.includeNointernet.setVisibility(View.GONE);
        binding.languagesShimmer.setVisibility(View.VISIBLE);
        viewModel.getLanguages();
        // Each emission replaces the adapter; an empty list is treated as a failure and the
        // connection state picks which error view to show.
        viewModel.getmLanguagesItemLiveEvent().observe(this, featuredItems -> {
            binding.languagesShimmer.setVisibility(View.GONE);
            binding.languagesRecycler.setVisibility(View.VISIBLE);
            if (featuredItems.size() == 0) {
                if (new NetworkConnectionHelper().connectionStatus(this))
                    handleServerIssue();
                else
                    handleNoInternet();
            } else {
                // Passing this as the listener routes a language tap to onChanged.
                binding.languagesRecycler.setAdapter(new LanguageItemAdapter(featuredItems, this, this));
            }
        });
    }

    private void bindViews() {
        binding.languagesShimmer.startShimmer();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        binding.languagesRecycler.setLayoutManager(mLayoutManager);
        // The fixed-size hint tells RecyclerView that item changes do not resize it.
        binding.languagesRecycler.setHasFixedSize(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onChanged(String lan, String locale, boolean isBcCustomInterstitial) {
        String previousLocale = AppPreferences.getInstance().getString("locale");
        boolean isEng = AppPreferences.getInstance().getBoolean("isOnlyEnglish");
        // The server is told only for logged-in users, but the local preferences are updated in
        // every case.
        if (new AuthUtils().isUserLogin()) {
            viewModel.updateLanguage(lan);
        }
        // With English-only on, locale stays "en" and only previousLocale takes the pick, so it
        // applies when the switch is turned off. Otherwise, for example, locale "fr" plus a pick
        // of "de" gives previousLocale "fr" and locale "de".
        if (isEng) {
            AppPreferences.getInstance().saveString("previousLocale", locale);
        } else {
            AppPreferences.getInstance().saveString("previousLocale", previousLocale);
            AppPreferences.getInstance().saveString("locale", locale);
        }
        AppPreferences.getInstance().saveString("language", lan);
        AppController.Companion.getInstance().setDataPointsInitData();


        // Without the custom interstitial flag, the app goes straight to Dashboard and skips the
        // ad check.
        if (!isBcCustomInterstitial) {
            Intent intent = new Intent(this, Dashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        boolean isBcLanguageSwitchesAd = AppConstants.getBcLanguageSwitchesAd();
        boolean isSearchInterstitialAvailable = AppPreferences.getInstance().getString("bc_show_interstitial_switch_language_ad_unit").isEmpty();
        Log.d("status", "isSearchInterstitialAvailable : " + isSearchInterstitialAvailable);
        // The ad is shown only when the app-wide language-switch ad flag is also on; its stored
        // JSON is parsed into CustomAdModel and passed as string extras.
        if (isBcLanguageSwitchesAd && isBcCustomInterstitial) {
            CustomAdModel customAdModel = new Gson().fromJson(AppPreferences.getInstance().
                    getString("bc_show_interstitial_switch_language"), CustomAdModel.class);
            Intent intent = new Intent(this, CustomInterAdActivity.class);
            intent.putExtra("status", "" + customAdModel.status);
            intent.putExtra("advert_image_url", "" + customAdModel.data.advertImageUrl);
            intent.putExtra("advert_call_to_action", "" + customAdModel.data.advertCallToAction);
            intent.putExtra("advert_cta_url", "" + customAdModel.data.advertCtaUrl);
            intent.putExtra("advert_call_to_dismiss", "" + customAdModel.data.advertCallToDismiss);
            // The ad screen is opened with back disabled and a cleared task, so this activity does
            // not remain behind it.
            intent.putExtra("isBackEnabled", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // When the app-wide ad flag is off, Dashboard opens with the same task clearing as the
            // other exits.
            Intent intent = new Intent(this, Dashboard.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
