/*
 * Shows a paged feed of stories for one topic, received as intent extras, with trending tag items
 * and banner ads mixed into the same adapter, and lets the user share a story image to other apps
 * or download it. onCreate reads the extras, builds the list and starts getTrending and getFeed.
 * Each feed response goes through handleFeedResult, which places AdViews among the stories and
 * then starts loadBannerAd, which loads those ads one after another. The fields page, loading,
 * noMoreData and isCancelled are shared by the scroll listener, the pull-to-refresh handler and
 * the feed observer, and keep paging and ad loading in step. Shares go from onShare through
 * shareImage to a platform-specific method, and each share ends in updateStoryShareCount.
 */
package app.com.brochill.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.ActivityStoryDetailsBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.StoryFeedItem;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.ui.adapter.SubTopicFeedAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.ui.dialogFragments.FiltersBottomSheetFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.QuizResultDownloadUtils;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.util.Utils;
import app.com.brochill.viewmodel.viewmodel.SubTopicsViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StoryTopicsActivity extends CustomBaseActivity implements SubTopicFeedAdapter.ItemClick, EasyPermissions.PermissionCallbacks, CreateUserDialogFragment.OnFormSubmit {
    private static final int RC_GALLERY = 1222;
    private static final String TAG = "StoryTopicsActivity";
    /**
     * One-based page number; page 1 means a fresh load, a refresh resets it to 1, and a failed
     * later page is stepped back so the next scroll asks for it again.
     */
    private int page = 1;
    /**
     * Set when a page after the first comes back empty; it stops further page requests until a
     * refresh resets it.
     */
    private boolean noMoreData = false;
    private Tracker mTracker;
    /**
     * Result of the last checkPermissions call; shareImage shares only while this is true.
     */
    private boolean isPermissionsGranted = false;
    private String sharePlatform;
    /**
     * position is the adapter position of the item last clicked, which onSignin reuses; the other
     * three are filled on each scroll to test whether the bottom of the list is in view.
     */
    private int position, currentItems, totalItems, scrollOutItems;
    private LinearLayoutManager feedManager;
    private SubTopicsViewModel viewModel;
    private ShareDialog shareDialog;
    private String id;
    private String name;
    /**
     * Set when the user starts a touch drag and cleared when a page is requested, so a new page
     * needs a fresh user drag.
     */
    private boolean scrolling = false;
    /**
     * Set on refresh; the next loadBannerAd call that gets past its bounds check returns and
     * clears the flag, which ends an ad-loading chain started before the refresh. A successful
     * feed response also clears it.
     */
    private boolean isCancelled = false;
    /**
     * True while a feed request is pending, which stops the scroll listener from asking for
     * another page.
     */
    private boolean loading = false;
    private SubTopicFeedAdapter feedAdapter;
    private ActivityStoryDetailsBinding binding;
    /**
     * Every AdView made by the genAd methods is kept here so the pause, resume and destroy calls
     * reach all of them.
     */
    private final List<AdView> bannersAdsList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each banner created by this screen is released together with the activity.
        for (AdView ad : bannersAdsList) {
            ad.destroy();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_story_details);


        // id and name are read first because the title, both requests and the analytics label all
        // use them.
        getIntents();
        // bindViews must run before any response arrives, because the observers write into
        // feedAdapter.
        bindViews();
        Utils.Companion.setBottomNavColors(getWindow(), this);
        // Marks the first page as pending so the scroll listener cannot request page 2 before page
        // 1 has arrived.
        loading = true;
        shareDialog = new ShareDialog(this);
        setSupportActionBar(binding.include2.appToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(name);
        }
        // Checked up front so isPermissionsGranted is already set when the user taps a share
        // button.
        checkPermissions();
        // The view model must exist before getTrending and getFeed, which both call it.
        viewModel = ViewModelProviders.of(this, Injector.subTopicFactory()).get(SubTopicsViewModel.class);
        if (new NetworkConnectionHelper().connectionStatus(this)) {
            binding.subtopicMain.setVisibility(View.VISIBLE);
            getTrending();
            getFeed();
        } else {
            handleNoInternet();
        }
        // A refresh starts over: page and noMoreData are reset and the end card is hidden. Only
        // when connected are the old items cleared, the old banners destroyed and isCancelled set
        // before both requests are made again.
        binding.storyDetailsSwipeRefresh.setOnRefreshListener(() -> {
            page = 1;
            noMoreData = false;
            binding.includeNodata.noMoredataCard.setVisibility(View.GONE);
            if (new NetworkConnectionHelper().connectionStatus(StoryTopicsActivity.this)) {
                binding.subtopicMain.setVisibility(View.VISIBLE);
                feedAdapter.clear();
                clearBannerAds();
                isCancelled = true;
                getTrending();
                getFeed();
            } else {
                handleNoInternet();
            }
        });
        binding.storySubFeedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a touch drag counts; the constant's value 1 matches
                // RecyclerView's dragging state.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    scrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 rows on screen, first visible at 15, 20 items in all gives 5 + 15 >=
                // 20, so the end of the list is in view.
                currentItems = feedManager.getChildCount();
                totalItems = feedManager.getItemCount();
                scrollOutItems = feedManager.findFirstVisibleItemPosition();
                // A page is requested only when scrolling down, with no request pending, after a
                // user drag, and with the last item in view.
                if (dy > 0 && !loading && scrolling && (currentItems + scrollOutItems >= totalItems)) {
                    loading = true;
                    scrolling = false;
                    // Once noMoreData is set, loading stays true, so later scrolls do nothing
                    // until a feed response clears it.
                    if (!noMoreData) {
                        page++;
                        getFeed();
                    } else {
                        binding.infiniteProgress.setVisibility(View.GONE);
                    }
                }
            }
        });
        AppController application = (AppController) getApplication();
        // The tracker has to be fetched before sendGoogleAnalytics, which passes it to
        // AnalyticsHelper.
        mTracker = AppController.Companion.getDefaultTracker();
        sendGoogleAnalytics();
    }

    /**
     * Destroys and drops every banner; the refresh handler calls it so that the list only holds
     * ads of the new results.
     */
    private void clearBannerAds() {
        for (AdView ad : bannersAdsList) {
            ad.destroy();
        }
        bannersAdsList.clear();
    }

    private void sendGoogleAnalytics() {
        // The screen view is labelled with the topic name taken from the intent.
        new AnalyticsHelper().logScreenView(mTracker, getClass().getSimpleName(), "topic - " + name);
    }

    /**
     * Hides the content and the server-issue view, shows the no-internet view and stops the
     * refresh spinner.
     */
    private void handleNoInternet() {
        binding.subtopicMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.serverIssueId.setVisibility(View.GONE);
        binding.storyDetailsSwipeRefresh.setRefreshing(false);
    }

    /**
     * Same as handleNoInternet, but shows the server-issue view instead of the no-internet view.
     */
    private void handleServerIssue() {
        binding.subtopicMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
        binding.storyDetailsSwipeRefresh.setRefreshing(false);
    }

    /**
     * Requests the current page for the topic id and observes the view model's feed event; the
     * result is handled by page: a non-empty result is appended, an empty page 1 shows the empty
     * layout, and an empty later page marks the end of the feed.
     */
    private void getFeed() {
        binding.includeNointernet.setVisibility(View.GONE);
        viewModel.getFeed(page, id);
        viewModel.getmFeedLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    // Any response clears loading so that scrolling can request the next page.
                    loading = false;
                    isCancelled = false;
                    binding.serverIssueId.setVisibility(View.GONE);
                    if ((resource.data != null) && (resource.data.getData() != null)) {
                        binding.storyDetailsSwipeRefresh.setRefreshing(false);
                        if (resource.data.getData().size() > 0) {
                            binding.storySubFeedRecycler.setVisibility(View.VISIBLE);
                            //handles feed result and adds ads
                            handleFeedResult(resource.data.getData());
                        } else if (page == 1) {
                            binding.storyDetailsSwipeRefresh.setRefreshing(false);
                            binding.includeEmpty.layoutEmpty.setVisibility(View.VISIBLE);
                            binding.subtopicMain.setVisibility(View.GONE);
                        } else {
                            // An empty later page is the end of the feed; the end card stays until
                            // a refresh hides it.
                            noMoreData = true;
                            binding.infiniteProgress.setVisibility(View.GONE);
                            binding.includeNodata.noMoredataCard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.storyDetailsSwipeRefresh.setRefreshing(false);
                    }
                    break;
                // On page 1 a "timeout" message shows the no-internet state and any other error
                // shows the server-issue state. On a later page the page number is stepped back,
                // so the next scroll asks for the same page again.
                case ERROR:
                    loading = false;
                    binding.storyDetailsSwipeRefresh.setRefreshing(false);
                    Toast.makeText(StoryTopicsActivity.this, resource.message, Toast.LENGTH_SHORT).show();
                    if (page == 1) {
                        if ((resource.message != null) && resource.message.equals("timeout")) {
                            handleNoInternet();
                        } else handleServerIssue();
                    } else {
                        page--;
                    }
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * Creates a medium-rectangle banner for the first list slot and registers it in
     * bannersAdsList; no ad is requested until loadBannerAd reaches it.
     */
    private AdView genAdAt0() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    /**
     * Same as genAdAt0, for the second list slot.
     */
    private AdView genAdAt1() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    /**
     * Same as genAdAt0, for the ads placed every banner-offset stories.
     */
    private AdView genAdFeed() {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(getResources().getString(R.string.stories_new_ad_id));
        bannersAdsList.add(mAdView);
        return mAdView;
    }

    /**
     * Places AdViews among the stories and appends the result to the adapter. On page 1, with both
     * position preferences on and an offset of 5, the list becomes ad, s0, ad, s1, s2, s3, s4, ad,
     * s5. With a preference off, that slot gets no ad, since i = 0 is excluded and 1 % 5 is not 0.
     * Later pages put an ad before stories 0, 5, 10 of the page, so each page starts with an ad.
     */
    private void handleFeedResult(List<StoryFeedItem> list) {

        List<Object> mList = new ArrayList<>();

        if (page == 1) {
            if (AppConstants.displayAd()) {
                int i = 0;
                for (; i < list.size(); i++) {
                    if ((i == 0) && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                        mList.add(genAdAt0());
                    } else if ((i == 1) && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                        mList.add(genAdAt1());
                    } else if (i % new AppConstants().getBannerOffset() == 0) {
                        if (i != 0) {
                            mList.add(genAdFeed());
                        }
                    }
                    mList.add(list.get(i));
                }
                feedAdapter.addItems(mList);
                // Starts the ad chain at adapter position 0; loadBannerAd skips anything that is
                // not an AdView.
                loadBannerAd(0);
            } else {
                mList.addAll(list);
                feedAdapter.addItems(mList);
            }
        } else {
            if (AppConstants.displayAd()) {
                // Taken before the append, so the ad chain starts at the first new row and does
                // not reload earlier ads.
                int nextPosition = feedAdapter.getItemCount();
                for (int i = 0; i < list.size(); i++) {
                    if (i % new AppConstants().getBannerOffset() == 0) {
                        mList.add(genAdFeed());
                    }
                    mList.add(list.get(i));
                }
                feedAdapter.addItems(mList);
                loadBannerAd(nextPosition);
            } else {
                mList.addAll(list);
                feedAdapter.addItems(mList);
            }
        }
    }

    /**
     * The topic is given by the "id" and "name" string extras.
     */
    private void getIntents() {
        this.id = getIntent().getStringExtra("id");
        this.name = getIntent().getStringExtra("name");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banners are paused with the activity and resumed in onResume.
        for (AdView ad : bannersAdsList) {
            ad.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (AdView adView : bannersAdsList) {
            adView.resume();
        }
    }

    /**
     * Walks the adapter from index: rows that are not AdViews are skipped, and the first AdView
     * found is given a listener and loaded. Its onAdLoaded continues the walk at the next row, so
     * ads load one at a time from top to bottom. onAdFailedToLoad does not continue the walk, so
     * the ads after a failed one in that batch are not requested by this chain.
     */
    private void loadBannerAd(final int index) {
        // Reaching the end of the adapter ends the chain.
        if (index >= feedAdapter.getItemCount()) {
            return;
        }
        Log.e(TAG, "loadBannerAd: loading");
        // A refresh happened after this chain began, so it stops here and clears the flag.
        if (isCancelled) {
            Log.e(TAG, "loadBannerAd: cancelled");
            isCancelled = false;
            return;
        }
        Object item = feedAdapter.getItem(index);
        if (!(item instanceof AdView)) {
            loadBannerAd(index + 1);
            return;
        }
        AdView adView = (AdView) item;
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // This ad is loaded; move on to the next one.
                loadBannerAd(index + 1);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The failure is recorded with the ad error code and message.
                AppController.Companion.getInstance().putAdFailureEvent("StoryTopicsActivity", "google_admob", "interstitial", String.valueOf(adError.getCode()), adError.getMessage());
                Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                        + " load another." + adError.getCode());
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Requests the topic's trending tags and hands a non-empty result to the adapter as tag items;
     * both page branches do the same thing. An empty result on a later page shows the "no more
     * data" toast, and errors are ignored. page is read when the response arrives.
     */
    public void getTrending() {
        viewModel.getTags(id);
        viewModel.getmTrendingLiveEvent().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if ((resource.data != null) && (resource.data.getData() != null)) {
                        if (resource.data.getData().size() > 0) {
                            binding.infiniteProgress.setVisibility(View.GONE);
                            if (page == 1) {
                                feedAdapter.addTagItems(resource.data.getData());
                            } else {
                                feedAdapter.addTagItems(resource.data.getData());
                            }
                        } else if (page == 1) {

                        } else {
                            Toast.makeText(StoryTopicsActivity.this, getResources().getString(R.string.no_more_data), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }


    private void bindViews() {
        // A vertical LinearLayoutManager is kept in feedManager for the scroll listener. The
        // spinner stays on until the first feed response stops it. The activity serves as both
        // context and click handler of the adapter.
        binding.storySubFeedRecycler.setHasFixedSize(true);
        feedManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.storySubFeedRecycler.setLayoutManager(feedManager);
        binding.storyDetailsSwipeRefresh.setRefreshing(true);
        feedAdapter = new SubTopicFeedAdapter(this, this);
        binding.storySubFeedRecycler.setAdapter(feedAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; the filter item opens the filter bottom sheet.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.story_menu_filter) {
            launchFilterDialogFragment();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void launchFilterDialogFragment() {
        FiltersBottomSheetFragment fragment = FiltersBottomSheetFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "filter_dialog_fragment");
    }

    /**
     * The dialog reports its result back through onSignin.
     */
    private void showSigninFragment() {
        CreateUserDialogFragment fragment = CreateUserDialogFragment.newInstance();
        fragment.show(getSupportFragmentManager(), "create_user_fragment");
    }


    /**
     * Switches on the sharePlatform field, which onShare sets to the same value as platform. App
     * targets first check that the app's package is installed (a toast if not), then that storage
     * permission is granted, and otherwise request it; the share is not repeated after a grant, so
     * the user taps again. "share" uses an empty package, "download" saves without a permission
     * check, and any other value does nothing.
     */
    private void shareImage(String path, String id, String subTopicId, String platform) {
        switch (sharePlatform) {
            case "whatsapp":
                if (isPackageInstalled(this, "com.whatsapp")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.whatsapp", path, id, subTopicId, platform);
                    else
                        checkPermissions();
                } else
                    showToast(getResources().getString(R.string.whatsapp_not_found));
                break;
            case "facebook":
                if (isPackageInstalled(this, "com.facebook.katana")) {
                    if (isPermissionsGranted)
                        shareOnFacebook(Uri.parse(path), id, subTopicId, platform);
                    else
                        checkPermissions();
                } else
                    showToast(getResources().getString(R.string.facebook_not_found));
                break;
            case "sharechat":
                if (isPackageInstalled(this, "in.mohalla.sharechat")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("in.mohalla.sharechat", path, id, subTopicId, platform);
                    else
                        checkPermissions();
                } else
                    showToast(getResources().getString(R.string.sharechat_not_found));
                break;
            case "helo":
                if (isPackageInstalled(this, "app.buzz.share")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("app.buzz.share", path, id, subTopicId, platform);
                    else
                        checkPermissions();
                } else
                    showToast(getResources().getString(R.string.helo_not_found));
                break;
            case "instagram":
                if (isPackageInstalled(this, "com.instagram.android")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.instagram.android", path, id, subTopicId, platform);
                    else
                        checkPermissions();
                } else
                    showToast(getResources().getString(R.string.instagram_not_found));
                break;
            case "share":
                if (isPermissionsGranted)
                    shareOnPlatforms("", path, id, subTopicId, platform);
                else
                    checkPermissions();
                break;
            case "download":
                // A download is counted as a share as well.
                QuizResultDownloadUtils.downloadImageQuizResult(StoryTopicsActivity.this, path);
                updateStoryShareCount(id, subTopicId, platform);
                break;
        }
    }

    /**
     * Shows a cancelable progress dialog, loads the image at path as a bitmap with Glide, wraps it
     * in SharePhotoContent and opens the Facebook share dialog. The share is counted as soon as
     * the dialog opens; a failed image load only closes the progress dialog.
     */
    private void shareOnFacebook(Uri path, final String id, final String subTopicId, final String platform) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ringProgressDialog.show();
        ringProgressDialog.setCancelable(true);
        if (isPackageInstalled(this, "com.facebook.katana")) {
            // Without a dialog able to show photo content, the same not-found toast is shown.
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                Glide.with(this).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        SharePhoto photo = new SharePhoto.Builder().setBitmap(resource).build();
                        SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                        shareDialog.show(content);
                        updateStoryShareCount(id, subTopicId, platform);
                        ringProgressDialog.dismiss();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        ringProgressDialog.dismiss();
                    }
                });
            } else {
                ringProgressDialog.dismiss();
                showToast(getResources().getString(R.string.facebook_not_found));
            }
        } else {
            ringProgressDialog.dismiss();
            showToast(getResources().getString(R.string.facebook_not_found));
        }
    }

    /**
     * Any package the PackageManager does not know gives NameNotFoundException, which maps to
     * false.
     */
    private static boolean isPackageInstalled(Context c, String targetPackage) {
        PackageManager pm = c.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the image to ShareOnPlatforms for the given package, or with an empty package for the
     * generic share. The progress dialog is dismissed and the share counted as soon as shareOn
     * returns, whatever the user does in the target app.
     */
    private void shareOnPlatforms(String pack, final String path, String id, String subTopicId, String platform) {
        TransparentProgressDialog ringProgressDialog = new TransparentProgressDialog(StoryTopicsActivity.this);
        ringProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ringProgressDialog.show();
        ringProgressDialog.setCancelable(true);
        new ShareOnPlatforms().shareOn(this, path, pack);
        ringProgressDialog.dismiss();
        updateStoryShareCount(id, subTopicId, platform);
    }

    private void updateStoryShareCount(String id, String subTopicId, String platform) {
        // Each share is logged locally first, then reported through the view model with its
        // platform and sub-topic id.
        new DbLogsHelper().insertShareLogs(this, platform, id);
        viewModel.updateStoryShare(id, new UpdateStoryShare(platform, subTopicId));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions triggers onPermissionsGranted or
        // onPermissionsDenied and reruns the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // When a permission was denied permanently, the system prompt will not show again, so the
        // user is sent to the app settings.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * Sets isPermissionsGranted if both storage permissions are already held; otherwise requests
     * them with RC_GALLERY, and the flag stays false until this method runs again after a grant.
     */
    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            isPermissionsGranted = true;
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.gallery_permissions), RC_GALLERY, perms);
        }
    }

    @Override
    public void onClick(int position) {
        // Saves the clicked position so onSignin can repeat the tap on that row after sign-in.
        this.position = position;
        showSigninFragment();
    }

    @Override
    public void onShare(String platform, String id, String path, String subTopicId) {
        // Stored first because shareImage switches on the field rather than on its platform
        // parameter.
        sharePlatform = platform;
        shareImage(path, id, subTopicId, platform);
    }

    @Override
    public void onSignin(String result) {
        // Only "success" repeats the click. Example: the user taps row 3 and signs in; 500 ms
        // later the story_top_block view of row 3 is clicked. A row with no view holder laid out
        // at that position is skipped.
        if (result.equals("success")) {
            new Handler().postDelayed(() -> {
                if (binding.storySubFeedRecycler.findViewHolderForAdapterPosition(position) != null) {
                    binding.storySubFeedRecycler
                            .findViewHolderForAdapterPosition(position)
                            .itemView
                            .findViewById(R.id.story_top_block).callOnClick();
                }
            }, 500);
        }
    }
}
