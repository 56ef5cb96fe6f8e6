/*
 * Shows a paged feed of trending stories with a tag row, mixes medium-rectangle banner ads into
 * the list, and lets the user share a story image to another app or download it. onCreateView sets
 * up the list, checks connectivity, then asks the view model for tags and page 1, and a scroll
 * listener asks for the next page once the last row is on screen. The loading, page and noMoreData
 * fields gate those requests. Each non-empty page passes through handleFeedResult, which puts
 * AdView objects among the stories before they reach the adapter, and loadBannerAd then loads
 * those ads one at a time. Share taps come back through the adapter's onShare and are gated on the
 * target app being installed and on storage permissions.
 */
package app.com.brochill.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.databinding.FragmentStoriesTrendingBinding;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AnalyticsHelper;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.DbLogsHelper;
import app.com.brochill.helpers.NetworkConnectionHelper;
import app.com.brochill.network.model.StoryFeedItem;
import app.com.brochill.network.model.UpdateStoryShare;
import app.com.brochill.ui.activity.StoryTopicsActivity;
import app.com.brochill.ui.adapter.StoriesAdapter;
import app.com.brochill.ui.dialogFragments.CreateUserDialogFragment;
import app.com.brochill.util.AppController;
import app.com.brochill.util.QuizResultDownloadUtils;
import app.com.brochill.util.ShareOnPlatforms;
import app.com.brochill.util.TransparentProgressDialog;
import app.com.brochill.viewmodel.viewmodel.StoriesViewModel;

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

/**
 * Acts as the adapter's ItemClick callback for sign-in and share taps, and as the EasyPermissions
 * callback for the storage permission request.
 */
public class StoriesTrendingFragment extends CustomBaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, StoriesAdapter.ItemClick {

    private static final int RC_GALLERY = 1222;
    private static final String TAG = "StoriesTrendingFragment";
    private StoriesViewModel viewModel;
    private FragmentStoriesTrendingBinding binding;

    private LinearLayoutManager feedLayoutManager;
    private StoriesAdapter storiesAdapter;
    /**
     * Every AdView built by the genAd methods, kept so onPause, onResume and destroyBannerAds can
     * reach them; destroyBannerAds empties it on refresh and when the view is torn down.
     */
    private final ArrayList<AdView> bannersAdsList = new ArrayList<>();

    /**
     * Page number of the latest stories request, starting at 1; it is raised before a next-page
     * request and lowered again if that request fails.
     */
    private int page = 1;
    /**
     * Set when a later page comes back empty; from then on the scroll listener requests nothing
     * until a swipe refresh resets it.
     */
    private boolean noMoreData = false;
    private Tracker mTracker;
    /**
     * Cached result of checkPermissions; the share paths read this flag instead of asking the
     * system each time.
     */
    private boolean isPermissionsGranted = false;
    /**
     * Platform of the latest onShare call; shareImage switches on this field.
     */
    private String sharePlatform;
    private ShareDialog shareDialog;
    private boolean scrolling = false;
    /**
     * These three hold the layout manager's child count, total item count and first visible
     * position from the latest onScrolled call.
     */
    private int scrollOutItems;
    private int currentItems;
    private int totalItems;
    /**
     * When true, the next loadBannerAd call resets it and ends the ad loading chain.
     */
    private boolean isCancelled = false;
    /**
     * True while a stories request is outstanding; set before each getStories call and cleared by
     * both the ERROR and SUCCESS branches, so scrolling cannot start a second request meanwhile.
     */
    private boolean loading = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stories_trending, container, false);
        View view = binding.getRoot();
        // bindViews must run first: result handlers write to storiesAdapter and the scroll
        // listener reads feedLayoutManager.
        bindViews();
        viewModel = ViewModelProviders.of(this, Injector.storiesViewFactory()).get(StoriesViewModel.class);
        // Built once per view so shareOnFacebook can reuse it for every share.
        shareDialog = new ShareDialog(this);

        // When offline, only the no-internet layout is shown and nothing is requested; a swipe
        // refresh is the way to retry.
        boolean isConnected = new NetworkConnectionHelper().connectionStatus(getContext());
        if (isConnected) {
            binding.storyTrendingMain.setVisibility(View.VISIBLE);
            getTags();
            // Set before the first request so a scroll during the page 1 load cannot trigger page
            // 2.
            loading = true;
            getStories();
        } else
            handleNoInternet();
        // Runs whatever the connection state, so the permission prompt may appear as soon as the
        // feed opens.
        checkPermissions();

        binding.striesTrendingSwipeRefresh.setOnRefreshListener(() -> {
            binding.striesTrendingSwipeRefresh.setRefreshing(true);
            // A refresh restarts paging at page 1, and clearing noMoreData lets scrolling load
            // more pages again.
            page = 1;
            noMoreData = false;
            boolean isNetworkAvailable = new NetworkConnectionHelper().connectionStatus(getContext());
            if (isNetworkAvailable) {
                binding.storyTrendingMain.setVisibility(View.VISIBLE);
                // The old items and ads are dropped before the new page 1 arrives, so
                // bannersAdsList only holds AdViews that the new list can contain.
                storiesAdapter.clear();
                destroyBannerAds();
                getTags();
                loading = true;
                getStories();
            } else
                handleNoInternet();
        });

        binding.storiesTrendingRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    scrolling = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The child count plus the first visible position equals the item count when the
                // last row is on screen. For example, 5 rows laid out with the first at position
                // 15 and 20 items in total gives 5 + 15 = 20, which triggers a load.
                currentItems = feedLayoutManager.getChildCount();
                totalItems = feedLayoutManager.getItemCount();
                scrollOutItems = feedLayoutManager.findFirstVisibleItemPosition();

                // Only downward scrolls can load more pages.
                if (dy > 0) {
                    if (!loading && (currentItems + scrollOutItems == totalItems)) {
                        loading = true;
                        scrolling = false;

                        // With no more data, loading stays true, so later scrolls do nothing until
                        // a refresh runs a new request.
                        if (!noMoreData) {
                            // The page is raised before the request; the ERROR branch in
                            // getStories lowers it again so the same page is retried.
                            page = page + 1;
                            binding.storyTrendingInfiniteLoad.setVisibility(View.VISIBLE);
                            getStories();
                        } else
                            binding.storyTrendingInfiniteLoad.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Logs the screen view once each time the view is created, and only while the fragment is
        // attached to an activity.
        if (getActivity() != null) {
            mTracker = AppController.Companion.getDefaultTracker();
            new AnalyticsHelper().logScreenView(mTracker, this.getClass().getSimpleName(), "trending stories feed");
        }
        return view;
    }

    /**
     * Public so the host can send the feed back to its first row.
     */
    public void scrollToTop() {
        binding.storiesTrendingRecycler.smoothScrollToPosition(0);
    }

    /**
     * Hides the feed and the server issue layout and stops the refresh spinner, so only the
     * no-internet layout is left.
     */
    private void handleNoInternet() {
        binding.storyTrendingMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.striesTrendingSwipeRefresh.setRefreshing(false);
        binding.serverIssueId.setVisibility(View.GONE);
    }

    /**
     * Used only when page 1 fails; it replaces the whole feed area with the server issue layout.
     */
    private void showServerIssue() {
        binding.storyTrendingMain.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.serverIssueId.setVisibility(View.VISIBLE);
        binding.striesTrendingSwipeRefresh.setRefreshing(false);
    }

    private void bindViews() {
        // The spinner starts here and is stopped by the result handlers or by the offline and
        // server issue layouts.
        binding.striesTrendingSwipeRefresh.setRefreshing(true);

        binding.storiesTrendingRecycler.setHasFixedSize(true);
        feedLayoutManager = new LinearLayoutManager(this.getContext(), RecyclerView.VERTICAL, false);
        binding.storiesTrendingRecycler.setLayoutManager(feedLayoutManager);

        storiesAdapter = new StoriesAdapter(this.getContext(), this);
        binding.storiesTrendingRecycler.setAdapter(storiesAdapter);
    }

    private void getStories() {
        binding.includeNointernet.setVisibility(View.GONE);
        // Requests with the current page. The observer below is replaced on each call, so one
        // result is not handled once per earlier call.
        viewModel.getTrending("trending", page);
        viewModel.getmTrendingLiveEvent().removeObservers(getViewLifecycleOwner());
        viewModel.getmTrendingLiveEvent().observe(getViewLifecycleOwner(), result -> {
            // Only ERROR and SUCCESS are handled; any other status leaves the views as they are.
            switch (result.status) {
                case ERROR:
                    loading = false;
                    binding.striesTrendingSwipeRefresh.setRefreshing(false);
                    Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                    // A failed first page replaces the feed with the server issue layout. Failures
                    // on later pages show a toast, keep what is already listed and step the page
                    // back so the next scroll requests it again.
                    if (page == 1)
                        showServerIssue();
                    else {
                        page = page - 1;
                        binding.storyTrendingInfiniteLoad.setVisibility(View.GONE);
                    }

                    break;
                case SUCCESS:
                    loading = false;
                    binding.serverIssueId.setVisibility(View.GONE);
                    // A SUCCESS with null data only clears loading and hides the server issue
                    // layout, so the spinner and the bottom loader stay as they were.
                    if (result.data != null) {
                        binding.storyTrendingInfiniteLoad.setVisibility(View.GONE);
                        // A non-empty page is added to the list. An empty page 1 shows the empty
                        // layout, and an empty later page marks the end of the feed and asks the
                        // adapter to show that.
                        if (result.data.getData().size() > 0) {
                            showFeedRecyclerView();
                            hideSwipeRefresh();
                            handleFeedResult(result.data.getData());
                        } else {
                            if (page == 1) {
                                hideSwipeRefresh();
                                showFeedEmptyLayout();
                            } else {
                                noMoreData = true;
                                storiesAdapter.showNoMoreData();
                                hideSwipeRefresh();
                            }
                        }
                    }
                    break;
            }
        });
    }

    private void showFeedRecyclerView() {
        binding.storiesTrendingRecycler.setVisibility(View.VISIBLE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    private void showFeedEmptyLayout() {
        binding.storiesTrendingRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.GONE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.VISIBLE);
    }

    private void showFeedNoInternetLayout() {
        binding.storiesTrendingRecycler.setVisibility(View.GONE);
        binding.includeNointernet.setVisibility(View.VISIBLE);
        binding.emptyInclude.layoutEmpty.setVisibility(View.GONE);
    }

    private void hideSwipeRefresh() {
        binding.striesTrendingSwipeRefresh.setRefreshing(false);
    }

    /**
     * Builds a medium rectangle AdView whose unit id comes from string resources and registers it
     * in bannersAdsList; nothing loads here, loadBannerAd does that later.
     */
    private AdView genAdAt0() {
        AdView adViewObj = new AdView(this.getContext());
        adViewObj.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewObj.setAdUnitId(this.getResources().getString(R.string.quiz_feature_ad_slot_0));
        bannersAdsList.add(adViewObj);
        return adViewObj;
    }

    /**
     * Same as genAdAt0 with the second slot's unit id; it is used for the ad before the second
     * story of page 1.
     */
    private AdView genAdAt1() {
        AdView adViewObj = new AdView(this.getContext());
        adViewObj.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewObj.setAdUnitId(this.getResources().getString(R.string.quiz_feature_ad_slot_1));
        bannersAdsList.add(adViewObj);
        return adViewObj;
    }

    /**
     * Same again with the feed ad unit id, used for the ads repeated through the list.
     */
    private AdView genAdFeed() {
        AdView adViewObj = new AdView(this.getContext());
        adViewObj.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adViewObj.setAdUnitId(this.getResources().getString(R.string.stories_trending_ad_id));
        bannersAdsList.add(adViewObj);
        return adViewObj;
    }

    @Override
    public void onPause() {
        // Every tracked AdView is paused with the fragment and resumed in onResume.
        super.onPause();
        for (AdView adViewObj : bannersAdsList) {
            adViewObj.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (AdView adViewObj : bannersAdsList) {
            adViewObj.resume();
        }
    }

    /**
     * Destroys each tracked AdView and then empties the list so they are not paused, resumed or
     * destroyed again.
     */
    private void destroyBannerAds() {
        for (AdView adViewObj : bannersAdsList) {
            adViewObj.destroy();
        }
        bannersAdsList.clear();
    }

    /**
     * Walks the adapter items from index, loading one AdView at a time. The next step starts only
     * from that ad's loaded or failed callback, and non-ad items are skipped by a direct recursive
     * call. For example, items [ad, story, story, ad] from 0 load ad 0, then skip 1 and 2, load 3,
     * then stop at 4.
     */
    private void loadBannerAd(final int index) {
        // The item count is read on every step, so the walk ends at whatever the list length is at
        // that moment.
        if (index >= storiesAdapter.getItemCount()) {
            return;
        }
        if (isCancelled) {
            isCancelled = false;
            return;
        }
        Object item = storiesAdapter.getItem(index);
        if (!(item instanceof AdView)) {
            loadBannerAd(index + 1);
        } else {
            AdView adView = (AdView) item;
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: ad-loaded " + index);
                    loadBannerAd(index + 1);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    // Move on to the next ad slot in the items list.
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to" + " load another." + adError.getCode());
                    loadBannerAd(index + 1);
                    // The failure is reported to AppController after the next slot has already
                    // started loading.
                    AppController.Companion.getInstance().putAdFailureEvent(TAG, "google_admob", "smart_banner", String.valueOf(adError.getCode()), adError.getMessage());

                }
            });
            // Each ad gets a new default request.
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Builds a mixed list of AdView and story objects, placing each ad before the story at its
     * index. On page 1 with ads on and both preference flags true, a banner offset of 5 and 12
     * stories, ads go before stories 0, 1, 5 and 10, giving 16 entries. getBannerOffset must not
     * return 0, because i % 0 throws ArithmeticException.
     */
    private void handleFeedResult(List<StoryFeedItem> items) {
        List<Object> itemsWithAds = new ArrayList<>();
        if (page == 1) {
            if (AppConstants.displayAd()) {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0 && AppPreferences.getInstance().getBoolean("ad_at_position0")) {
                        itemsWithAds.add(genAdAt0());
                    } else if (i == 1 && AppPreferences.getInstance().getBoolean("ad_at_position1")) {
                        itemsWithAds.add(genAdAt1());
                    } else if (i % new AppConstants().getBannerOffset() == 0 && i != 0) {
                        itemsWithAds.add(genAdFeed());
                    }
                    itemsWithAds.add(items.get(i));
                }
                storiesAdapter.addItems(itemsWithAds);
                // Starts the ad chain from the first adapter position because page 1 fills the
                // list from the top.
                loadBannerAd(0);
            } else {
                itemsWithAds.addAll(items);
                storiesAdapter.addItems(itemsWithAds);
            }

        } else {
            if (AppConstants.displayAd()) {
                for (int j = 0; j < items.size(); j++) {
                    // On later pages j is 0 on the first pass, so each later page starts with a
                    // feed ad. With an offset of 5 and 7 stories the result is ad, s0 to s4, ad,
                    // s5, s6.
                    if (j % new AppConstants().getBannerOffset() == 0) {
                        itemsWithAds.add(genAdFeed());
                    }
                    itemsWithAds.add(items.get(j));
                }
                // The count is read before adding, so the chain starts at the first new entry and
                // does not reload ads from earlier pages.
                int startIndex = storiesAdapter.getItemCount();
                storiesAdapter.addItems(itemsWithAds);
                loadBannerAd(startIndex);
            } else {
                itemsWithAds.addAll(items);
                storiesAdapter.addItems(itemsWithAds);
            }
        }
    }

    /**
     * Records the share in the local log through DbLogsHelper, then sends it to the server through
     * the view model; no result of that call is observed here.
     */
    private void updateStoryShareCount(String id, String subTopicId, String platform) {
        new DbLogsHelper().insertShareLogs(getContext(), platform, id);
        viewModel.updateStoryShare(id, new UpdateStoryShare(platform, subTopicId));
    }

    private void showSigninFragment() {
        // Without a fragment manager the fragment is not attached, so the sign-in dialog is
        // skipped.
        if (getFragmentManager() != null) {
            CreateUserDialogFragment newFragment = CreateUserDialogFragment.newInstance();
            newFragment.show(getFragmentManager(), "create_user_fragment");
        }
    }

    /**
     * Uses the same remove-then-observe pattern as getStories. A failure stops the spinner and
     * shows a toast but leaves the feed layouts as they are.
     */
    private void getTags() {
        viewModel.getTags();
        viewModel.getmTagsLiveEvent().removeObservers(getViewLifecycleOwner());
        viewModel.getmTagsLiveEvent().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case ERROR:
                    binding.striesTrendingSwipeRefresh.setRefreshing(false);
                    Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                    break;
                case SUCCESS:
                    if (result.data != null) {
                        storiesAdapter.addTags(result.data.getData());
                    }
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tag item id is handled; it opens the topics screen.
        switch (v.getId()) {
            case R.id.item_stories_tag:
                Intent intent = new Intent(getContext(), StoryTopicsActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Adapter callback with no arguments; it shows the sign-in dialog.
     */
    @Override
    public void onClick() {
        showSigninFragment();
    }

    @Override
    public void onShare(String platform, String mediaLink, String storyId, String subTopicId) {
        // Stored in the field because shareImage switches on sharePlatform rather than on its
        // platform argument; both hold the same value here.
        sharePlatform = platform;
        shareImage(mediaLink, storyId, subTopicId, platform);
    }

    private TransparentProgressDialog showDialog() {
        TransparentProgressDialog progressDialog = new TransparentProgressDialog(getContext());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    /**
     * Each app platform needs its package to be installed and the cached permission flag to be
     * set. Without permission it only requests them, and the share is not retried, so the user
     * taps share again. "others" skips the install check, "download" skips both checks, and an
     * unknown platform does nothing.
     */
    private void shareImage(String mediaLink, String storyId, String subTopicId, String platform) {
        switch (sharePlatform) {
            case "instagram":
                if (isPackageInstalled(getContext(), "com.instagram.android")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.instagram.android", mediaLink, storyId, subTopicId, platform);
                    else
                        checkPermissions();
                } else {
                    showToast(this.getResources().getString(R.string.instagram_not_found));
                }
                break;
            case "helo":
                if (isPackageInstalled(getContext(), "app.buzz.share")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("app.buzz.share", mediaLink, storyId, subTopicId, platform);
                    else
                        checkPermissions();
                } else {
                    showToast(this.getResources().getString(R.string.helo_not_found));
                }
                break;
            case "facebook":
                if (isPackageInstalled(getContext(), "com.facebook.katana")) {
                    if (isPermissionsGranted)
                        shareOnFacebook(Uri.parse(mediaLink), storyId, subTopicId, platform);
                    else
                        checkPermissions();
                } else {
                    showToast(this.getResources().getString(R.string.facebook_not_found));
                }
                break;
            case "whatsapp":
                if (isPackageInstalled(getContext(), "com.whatsapp")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("com.whatsapp", mediaLink, storyId, subTopicId, platform);
                    else
                        checkPermissions();
                } else {
                    showToast(this.getResources().getString(R.string.whatsapp_not_found));
                }
                break;
            case "sharechat":
                if (isPackageInstalled(getContext(), "in.mohalla.sharechat")) {
                    if (isPermissionsGranted)
                        shareOnPlatforms("in.mohalla.sharechat", mediaLink, storyId, subTopicId, platform);
                    else
                        checkPermissions();
                } else {
                    showToast(this.getResources().getString(R.string.sharechat_not_found));
                }
                break;
            case "others":
                if (isPermissionsGranted)
                    shareOnPlatforms("", mediaLink, storyId, subTopicId, platform);
                else
                    checkPermissions();
                break;
            case "download":
                downloadImage(getContext(), mediaLink, storyId, subTopicId, platform);
                break;
        }
    }

    /**
     * The share count is updated only after the image has loaded as a bitmap and the share dialog
     * has been shown. The progress dialog is dismissed there, or when sharing cannot proceed.
     */
    private void shareOnFacebook(Uri mediaLink, String storyId, String subTopicId, String platform) {
        TransparentProgressDialog progressDialog = showDialog();
        progressDialog.show();
        if (ShareDialog.canShow(SharePhotoContent.class)) {
            // Glide loads the image as a bitmap and calls back later; the progress dialog stays up
            // until then. A failed load only dismisses it, with no toast and no share recorded.
            Glide.with(getContext())
                    .asBitmap()
                    .load(mediaLink)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            SharePhoto photo = new SharePhoto.Builder().setBitmap(resource).build();
                            SharePhotoContent content = new SharePhotoContent.Builder().addPhoto(photo).build();
                            shareDialog.show(content);
                            progressDialog.dismiss();
                            updateStoryShareCount(storyId, subTopicId, platform);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            progressDialog.dismiss();
                        }
                    });
        } else {
            progressDialog.dismiss();
            showToast(this.getResources().getString(R.string.facebook_not_found));
        }
    }


    /**
     * A detached fragment has no context, so the toast is skipped then.
     */
    private void showToast(String message) {
        if (this.getContext() != null)
            Toast.makeText(this.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private void downloadImage(Context context, String imageUrl, String storyId, String subTopicId, String platform) {
        // The share is recorded as soon as this call returns, with no check of how the download
        // went.
        QuizResultDownloadUtils.downloadImageQuizResult(context, imageUrl);
        updateStoryShareCount(storyId, subTopicId, platform);
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package it cannot find, which becomes
     * false here.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The progress dialog is shown and dismissed around the shareOn call, and the share is
     * recorded straight after it.
     */
    private void shareOnPlatforms(final String platformPackageName, String imageUrl, String storyId, String subTopicId, String platform) {
        TransparentProgressDialog progressDialog = new TransparentProgressDialog(getContext());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
        progressDialog.setCancelable(true);
        new ShareOnPlatforms().shareOn(getContext(), imageUrl, platformPackageName);
        progressDialog.dismiss();
        updateStoryShareCount(storyId, subTopicId, platform);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions routes the result to onPermissionsGranted or onPermissionsDenied and to
        // methods annotated with the matching request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is needed here, since the annotated checkPermissions runs again and sets the flag.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a permission is permanently denied the system no longer prompts, so the app
        // settings dialog is the only way left to grant it.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms))
            new AppSettingsDialog.Builder(this).build().show();
    }

    @AfterPermissionGranted(RC_GALLERY)
    private void checkPermissions() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            isPermissionsGranted = true;
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this,
                    getString(R.string.gallery_permissions), RC_GALLERY, perms);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ads are destroyed along with the view, and the binding is dropped so its views are not
        // held after the view is gone.
        destroyBannerAds();
        binding = null;
    }
}
