package app.com.brochill.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityLanguageSelectionBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.ui.adapter.LanguagesAdapter;
import app.com.brochill.util.AppController;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Language picker that shows a two-column grid filled from LanguageViewModel. The screen switches
 * between a progress bar, the grid, an error layout and a no-internet layout.
 */
public class LanguageSelectionActivity extends AppCompatActivity {
    private ActivityLanguageSelectionBinding binding;
    private LanguageViewModel viewModel;
    private boolean isErrorinLoading = false;
    private Tracker mTracker;

    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
        findViews();

        viewModel = ViewModelProviders.of(this, Injector.languageViewFactory(this)).get(LanguageViewModel.class);


        getLanguages();

//        calling google analytics
        mTracker = ((AppController) getApplication()).getDefaultTracker();
        sendGoogleAnalytics();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // This flag is reset to 1 every time this screen is created.
        AppPreferences.getInstance().saveInteger("first_new_web_badge", 1);

        Utils.Companion.setBottomNavColors(getWindow(),this);

    }

    private void sendGoogleAnalytics() {
        new AnalyticsHelper().logScreenView(mTracker, this.getClass().getSimpleName(), "languages");
    }

    private void getLanguages(){
        binding.progressLanguageSelection.setVisibility(View.VISIBLE);
        viewModel.getLanguages();
        // The progress bar is shown first. An empty list leaves it visible, because only a
        // non-empty list switches to the grid.
        viewModel.getmLanguagesItemLiveEvent().observe(this, languages -> {
            if (languages.size() > 0) {
                showRecycler();
                binding.recyclerView.setAdapter(new LanguagesAdapter(languages, this,firebaseAnalytics));
            }
        });
        viewModel.getmLanguageLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case ERROR:
                    // Connectivity is checked when the error arrives, to choose between the
                    // no-internet layout and the generic error layout.
                    boolean internetAvailable = new NetworkConnectionHelper().connectionStatus(this);
                    if (internetAvailable) {
                        if(isErrorinLoading)
                            showError();
                    } else {
                        showNoInternet();
                    }

                    break;
                case SUCCESS:
                    isErrorinLoading = false;
                    break;
            }

        });
    }

    /**
     * showRecycler, showNoInternet and showError each hide the progress bar and leave exactly one
     * of the grid, error and no-internet layouts visible.
     */
    private void showRecycler(){
        binding.errorLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.noInternet.setVisibility(View.GONE);
    }

    private void showNoInternet(){
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.noInternet.setVisibility(View.VISIBLE);
    }

    private void showError(){
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.VISIBLE);
        binding.noInternet.setVisibility(View.GONE);
    }

    private void findViews() {
        // There are two retry buttons, one on the error layout and one on the no-internet layout.
        // Without a connection, either button only shows a toast and keeps the current layout.
        binding.tryAgainLang.setOnClickListener( view ->{
            if (Utils.Companion.isInternetAvailable(this)) {
                binding.errorLayout.setVisibility(View.GONE);
                getLanguages();
            } else {
                Utils.Companion.showShortToast(this, getString(R.string.no_connection));
            }
        });
        binding.tryAgainLang2.setOnClickListener( view ->{
            if (Utils.Companion.isInternetAvailable(this)) {
                binding.noInternet.setVisibility(View.GONE);
                getLanguages();
            } else {
                Utils.Companion.showShortToast(this, getString(R.string.no_connection));
            }

        });
        // Two columns, scrolling vertically. setHasFixedSize tells RecyclerView that adapter
        // changes do not change its own size.
        GridLayoutManager manager=new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }


}
