/*
 * Lets the user pick an app language from a two-column grid. onCreate wires the views and retry
 * listeners, gets the LanguageViewModel and starts getLanguages. getLanguages shows a progress
 * bar, asks the view model to load, and observes two live events: the list event fills the grid,
 * and the status event shows a server-error or no-internet panel on ERROR. The terms checkbox
 * state goes to the adapter as one enable flag per row. A picked row comes back through
 * onLanguageSelected, which stores the choice and restarts into Dashboard.
 */
package app.com.brochill.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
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
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.LanguageViewModel;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;

public class LanguageSelectionActivity extends AppCompatActivity {
    private ActivityLanguageSelectionBinding binding;
    private LanguageViewModel viewModel;
    /**
     * Set true on a load error while online and false on success; it is read only right after
     * being set.
     */
    private boolean isErrorinLoading = false;
    private Tracker mTracker;
    private LanguagesAdapter adapter;

    /**
     * LiveData delivers to observers only once the activity is started, after onCreate has
     * assigned this field, so the adapter built in getLanguages receives it non-null.
     */
    FirebaseAnalytics firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_language_selection);
        findViews();

        viewModel = ViewModelProviders.of(this, Injector.languageViewFactory(this)).get(LanguageViewModel.class);


        // Must come after the view model is assigned, because getLanguages calls it at once.
        getLanguages();

//        calling google analytics
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Written to 1 on every creation of this screen.
        AppPreferences.getInstance().saveInteger("first_new_web_badge", 1);

        Utils.Companion.setBottomNavColors(getWindow(),this);

    }

    private void sendGoogleAnalytics() {
        new AnalyticsHelper().logScreenView(mTracker, this.getClass().getSimpleName(), "languages");
    }

    private void getLanguages(){
        // The progress bar stays up until the list arrives or an error panel replaces it.
        binding.progressLanguageSelection.setVisibility(View.VISIBLE);
        viewModel.getLanguages();
        viewModel.getmLanguagesItemLiveEvent().observe(this, languages -> {
            // An empty list changes nothing, so the progress bar keeps showing.
            if (languages.size() > 0) {
                // The adapter gets one flag per language, copied from the checkbox's current
                // state; for example, 5 languages with the box unchecked give five false values.
                showRecycler();
                // Rows act only while the terms checkbox is ticked.
                adapter = new LanguagesAdapter(languages, this, firebaseAnalytics, Collections.nCopies(languages.size(), binding.cbTerm.isChecked()));
                binding.recyclerView.setAdapter(adapter);
            }
        });
        viewModel.getmLanguageLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case ERROR:
                    // On ERROR, the device connection picks the panel: a live connection means the
                    // load itself failed, no connection means the no-internet panel.
                    boolean internetAvailable = new NetworkConnectionHelper().connectionStatus(this);
                    if (internetAvailable) {
                        isErrorinLoading = true;
                        if(isErrorinLoading)
                            showError();
                    } else {
                        showNoInternet();
                    }

                    break;
                case SUCCESS:
                    // Success only clears the flag; the grid is shown by the list observer.
                    isErrorinLoading = false;
                    break;
            }

        });
    }

    /**
     * Each of the three show methods sets all four views (progress bar, grid, server error, no
     * internet), so exactly one is visible.
     */
    private void showRecycler(){
        binding.serverIssueLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.noInternet.setVisibility(View.GONE);
    }

    private void showNoInternet(){
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.serverIssueLayout.setVisibility(View.GONE);
        binding.noInternet.setVisibility(View.VISIBLE);
    }

    private void showError(){
        binding.progressLanguageSelection.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.serverIssueLayout.setVisibility(View.VISIBLE);
        binding.noInternet.setVisibility(View.GONE);
    }

    private void findViews() {
        // Both retry targets reload only when a connection is present, otherwise they show a
        // toast. The panel is hidden first, and getLanguages then shows the progress bar again.
        binding.serverIssueLayout.setOnClickListener( view ->{
            if (Utils.Companion.isInternetAvailable(this)) {
                binding.serverIssueLayout.setVisibility(View.GONE);
                getLanguages();
            } else {
                Utils.Companion.showShortToast(this, getString(R.string.no_connection));
            }
        });
        binding.noInternet.findViewById(R.id.no_internet_tryagain_bt).setOnClickListener( view ->{
            if (Utils.Companion.isInternetAvailable(this)) {
                binding.noInternet.setVisibility(View.GONE);
                getLanguages();
            } else {
                Utils.Companion.showShortToast(this, getString(R.string.no_connection));
            }

        });
        // Two columns, scrolling vertically.
        GridLayoutManager manager=new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Before the first list arrives the adapter is null; the box state is then read when the
        // adapter is built.
        binding.cbTerm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (adapter != null) adapter.setEnable(Collections.nCopies(adapter.getItemCount(), isChecked));
        });
    }

    /**
     * Called by LanguagesAdapter for the picked row: stores the language, as UpdateLanguageActivity
     * does on a change, and opens a fresh Dashboard.
     */
    public void onLanguageSelected(String locale, String id, String name) {
        // Only a logged-in user's choice is sent to the server; the preferences are written either
        // way.
        if (new AuthUtils().isUserLogin()) {
            viewModel.updateLanguage(id);
        }
        AppPreferences.getInstance().saveString("locale", locale);
        AppPreferences.getInstance().saveString("language", id);
        AppPreferences.getInstance().saveString("languageName", name);
        AppController.Companion.getInstance().setDataPointsInitData();
        Intent intent = new Intent(this, Dashboard.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so Dashboard becomes its root and
        // back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Even gaps between the cells of a grid of spanCount columns; with includeEdge the outer edges
     * get the gap too.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Column is the cell's index within its row; with spanCount 2, positions 0, 2, 4 are
            // column 0.
            int column = position % spanCount;
            if (includeEdge) {
                // Each column's left and right shares add up to one full spacing between
                // neighbours. For spanCount 2 and spacing 9: column 0 gets left 9 and right 4,
                // column 1 gets left 5 and right 9. The gap between them is 4+5=9, and integer
                // division keeps the sum exact. Only the first row gets a top gap.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) outRect.top = spacing;
                outRect.bottom = spacing;
            } else {
                // The outer edges get nothing. For spanCount 2 and spacing 10: column 0 gets left
                // 0 and right 5, column 1 gets left 5 and right 0. Every row but the first gets a
                // top gap.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount) outRect.top = spacing;
            }
        }
    }


}
