/*
 * Shows one scrolling feed held in a single Object list. The list mixes quiz cards (QuizItem or
 * CollectionModel), ad objects (AdView, AdManagerAdView, Ad Manager native placements,
 * FacebookAdView, TaboolaAdData) and String marker rows for the loader, end of feed, update
 * prompt, collections strip, custom banner and native ad placeholders. getItemViewType turns each
 * entry's runtime type or marker text into an int, onCreateViewHolder inflates a holder for that
 * int, and onBindViewHolder fills it, so the three must agree on every number. Callers change the
 * list only through the public add, show, hide, replace and clear methods, and each change is
 * followed by its notify call. Native placeholder rows start their own ad request on bind, through
 * the Google Mobile Ads AdLoader or an Audience Network NativeAd, using either the primary or the
 * fallback unit of a locally stored placement.
 */
package app.com.brochill.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ads.AdPlacementManager;
import app.com.brochill.ads.models.AdPlacementModel;
import app.com.brochill.ads.models.TaboolaAdData;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.UncustBadgeResponse;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.database.model.studiodetail.CollectionModel;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.network.model.QuizTags;
import app.com.brochill.ui.activity.CreateQuizImageActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.util.AppController;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.AuthUtils;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Every holder, including the ad holders declared in AdPlacementManager, extends
 * AdPlacementManager.MainViewHolder, so a single adapter type parameter covers all of them.
 */
public class CollectionFeedAdapter extends RecyclerView.Adapter<AdPlacementManager.MainViewHolder> {
    /**
     * Marker for a custom banner row (view type 20). This adapter does not fill that row; it
     * passes the row's view to ItemClick.onCustomAdRequest.
     */
    public static final String FLAG_CUSTOM_BANNER_AD = "bc_infeed_collection";
    private static final String TAG = "CreateQuizImageActivity";
    /**
     * Prefix for the store listing. The update-now click appends the package id to it and opens
     * the result with a VIEW intent.
     */
    public static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";
    public static final String NOTIFICATION_PROMPT = "NOTIFICATION";
    public static final String NOTIFICATION_PROMPT_BLACK = "NOTIFICATIONBLACK";
    /**
     * Marker for the in-feed update prompt (view type 5); either button on the card removes this
     * row.
     */
    public static final String FLAG_UPDATE_APP = "UPDATE_APP";
    /**
     * Marker for the horizontal collections strip (view type 6); addCollections inserts it at
     * index 0.
     */
    public static final String FLAG_COLLECTIONS = "SHOW_COLLECTIONS";
    /**
     * Marker for the bottom loader row (view type 2); showLoader adds it only if it is not already
     * present.
     */
    public static final String FLAG_SHOW_LOADER = "SHOW_LOADER";
    /**
     * Marker for the end-of-feed row (view type 3); showNoMoreDataMsg adds it at most once.
     */
    public static final String FLAG_NO_MORE_DATA = "NO_MORE_DATA";
    private final Context context;
    private final ItemClick mCallback;
    /**
     * Backing list for every row. Its element type is Object on purpose, because getItemViewType
     * tells rows apart with instanceof and string equality. Each change made in this class is
     * paired with a notify call.
     */
    final List<Object> data = new ArrayList<>();
    /**
     * Tiles for the collections strip. addCollections keeps the list it is given by reference, and
     * the list is read only when a type 6 row is bound.
     */
    private List<QuizCollectionItem> collections = new ArrayList<>();
    private String collectionType;
    /**
     * A single flag for the whole list, overwritten by every addFeedItems call. When it is true,
     * type 0 and 4 rows are cast to CollectionModel; when it is false, only QuizItem rows are
     * bound.
     */
    private boolean isShowingAllvideos;
    /**
     * Thumbnail used by bindData only when a CollectionModel has no thumbnail of its own; if both
     * are null, no image load starts.
     */
    private final String defaultThumbUrl;
    /**
     * If this is non-null at bind time it is passed to the strip's QuizCollectionAdapter;
     * otherwise the strip gets a null String in its place.
     */
    DashboardItem dashboardItem;
    /**
     * Intent extra key for the quiz's access type when a video screen opens.
     */
    public static String ACCESS_KEY = "access_key";
    /**
     * Holds the quiz type value that marks a video QuizItem in getItemViewType, and is also the
     * intent extra key for the quiz id passed to CreateVideoActivity.
     */
    public static String VIDEO_QUIZ_KEY = "video";
    public static String FROM = "notifications";
    /**
     * Only the four-argument constructor sets this. When it is null, a tap on a quiz card's
     * options icon does nothing.
     */
    QuizAdapterNew.AdapterListener adapterListener;

    /**
     * Without an AdapterListener, report taps on the options icon are ignored; everything else
     * behaves the same as with the four-argument constructor.
     */
    public CollectionFeedAdapter(Context context, ItemClick callback, String defaultThumbUrl) {
        this.context = context;
        this.mCallback = callback;
        this.defaultThumbUrl = defaultThumbUrl;
    }

    public CollectionFeedAdapter(Context context, ItemClick callback, String defaultThumbUrl,QuizAdapterNew.AdapterListener adapterListener) {
        this.context = context;
        this.mCallback = callback;
        this.defaultThumbUrl = defaultThumbUrl;
        this.adapterListener = adapterListener;
    }

    @Override
    public int getItemViewType(int position) {
        if (data.get(position) instanceof AdManagerAdView) {
            return 21;
        } else if (data.get(position) instanceof AdPlacementManager.GoogleAdManagerNativePlacement) {
            return 22;
        } else if (data.get(position) instanceof AdView) {
            return 1;
        }
        else if (data.get(position) instanceof AdPlacementManager.FacebookAdView) {
            return 19;
        }
        else if (data.get(position) instanceof TaboolaAdData) {
            return 23;
        }
        // Markers are compared with equals and the first match wins. Every String row is logged on
        // each call, and RecyclerView makes that call often while scrolling.
        if (data.get(position) instanceof String) {
            Log.d("status","position:"+position+",data.get(position):"+data.get(position));
            if (data.get(position).equals(FLAG_CUSTOM_BANNER_AD)) {
                Log.d("status","position" + position + ",FLAG_CUSTOM_BANNER_AD:20");
                return 20;
            }
            else if (data.get(position).equals("NATIVE_PLACE_HOLDER")) {
                return 7;
            }
            else if (data.get(position).equals("FLAG_NATIVE_AD_PLACE_HOLDER_0")) {
                return 8;
            }
            else if (data.get(position).equals("FLAG_NATIVE_AD_PLACE_HOLDER_1")) {
                return 9;
            }
            else if (data.get(position).equals("NATIVE_PLACE_HOLDER_fallback")) {
                return 10;
            }
            else if (data.get(position).equals("FLAG_NATIVE_AD_PLACE_HOLDER_0_fallback")) {
                return 11;
            }
            else if (data.get(position).equals("FLAG_NATIVE_AD_PLACE_HOLDER_1_fallback")) {
                return 12;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER")) {
                return 13;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER_0")) {
                return 14;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER_1")) {
                return 15;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER_fallback")) {
                return 16;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER_0_fallback")) {
                return 17;
            }
            else if (data.get(position).equals("FLAG_FAN_NATIVE_PLACE_HOLDER_1_fallback")) {
                return 18;
            } else if (data.get(position).equals("AD_AT_0")) {
                return 1;
            } else if (data.get(position).equals("AD_AT_1")) {
                return 1;
            }
            else if (data.get(position).equals(FLAG_SHOW_LOADER)) {
                return 2;
            } else if (data.get(position).equals(FLAG_NO_MORE_DATA)) {
                return 3;
            }
            else if (data.get(position).equals(FLAG_UPDATE_APP)) {
                return 5;
            }
            else if (data.get(position).equals(FLAG_COLLECTIONS)) {
                return 6;
            }
        }
        // getQuizType must be non-null here, because equals is called on it. Video QuizItems get
        // type 4 while other quiz cards get 0. Both use the same layout and bind path, but they
        // are kept in separate recycled pools.
        if (data.get(position) instanceof QuizItem
                && ((QuizItem) data.get(position)).getQuizType().equals(VIDEO_QUIZ_KEY)) {
            return 4;
        }
        return 0;
    }

    @NonNull
    @Override
    public AdPlacementManager.MainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            // Types 0 and 4 share the quiz card layout; onBindViewHolder decides which model fills
            // it.
            case 0:
            case 4:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_quiz, parent, false));
            // Google banners (type 1) and Audience Network banners (type 19) share one layout,
            // whose ad_frame receives the banner view at bind time.
            case 1:
            case 19:
                return new AdViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_banner_ad_dynamic, parent, false));
            // The loader and end-of-feed rows are static layouts; their bind cases do nothing.
            case 2:
                return new LoaderViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.layout_feed_loader, parent, false));
            case 3:
                return new NoMoreDataViewHolder(LayoutInflater.from(context).inflate(R.layout.item_nomore_data,parent,false));
            case 5:
                return new UpdateAppViewHolder(LayoutInflater.from(context).inflate(R.layout.item_update_app,parent,false));
            case 6:
                return new CollectionsViewHoler(LayoutInflater.from(context).inflate(R.layout.item_collection,parent,false));
            // All six Google native placeholders use one placeholder layout. The real ad layout is
            // chosen and inflated later, in loadNativeAd.
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return new NativeAdViewPlaceHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified_place_holder, parent, false));
            // Two views are inflated here: the row container, which becomes itemView, and a
            // NativeAdLayout kept in the holder. The NativeAdLayout is only put into the container
            // once an ad loads.
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return new FanNativeAdViewHolder((RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_fan_native_container,parent,false),
                        (NativeAdLayout) LayoutInflater.from(context).inflate(R.layout.item_fan_native_ad,parent,false));
            case 20:
                return new CustomBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.brochill_custom_ad,parent,false));
            // Types 21 and 22 use the same Ad Manager layout; the banner or native content is
            // supplied at bind time by the holder or by the placement object.
            case 21:
                return new AdPlacementManager.GoogleAdManagerBannerViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_google_ad_manager, parent, false));
            case 22:
                return new AdPlacementManager.GoogleAdManagerNativeViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.banner_google_ad_manager, parent, false));
            case 23:
                return new AdPlacementManager.TaboolaFeedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.taboola_ad_layout, parent, false));
            default:
                return new FeedViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_quiz, parent, false));
        }
    }

    @Override
    public void onViewRecycled(@NonNull AdPlacementManager.MainViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof AdPlacementManager.TaboolaFeedViewHolder) {
            ConstraintLayout constraintLayout = holder.itemView.findViewById(R.id.taboola_cv);
            constraintLayout.removeAllViews();
            holder.itemView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AdPlacementManager.MainViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
            case 4:
                FeedViewHolder feedHolder = (FeedViewHolder) holder;
                // With the flag set, the cast to CollectionModel assumes every card row holds one.
                // With the flag clear, a row that is not a QuizItem is left showing whatever the
                // holder last displayed.
                if (isShowingAllvideos) {
                    bindData(feedHolder, (CollectionModel) data.get(position));
                } else {
                    if (data.get(position) instanceof QuizItem) {
                        QuizItem item = (QuizItem) data.get(position);
                        bindQuizItem(feedHolder, item);
                        // The listener is replaced on every bind, so a report always carries the
                        // quiz id of the item currently bound to this holder.
                        feedHolder.optionsImageView.setOnClickListener(v -> {
                            if (adapterListener != null) {
                                adapterListener.report(feedHolder.optionsImageView, item.getQuizId());
                            }
                        });
                    }
                }
                break;

            case 1:
                AdViewHolder adHolder = (AdViewHolder) holder;
                // An AD_AT_0 or AD_AT_1 marker holds the banner's place until replaceItem puts its
                // AdView there; until then the frame stays empty.
                if (!(data.get(position) instanceof AdView)) {
                    adHolder.frameLayout.removeAllViews();
                    break;
                }
                AdView view = (AdView) data.get(position);
                FrameLayout frameLayout = adHolder.frameLayout;


                // A recycled holder may still contain the AdView of another row, so the frame is
                // emptied before the new banner goes in.
                if (frameLayout.getChildCount() > 0) {
                    frameLayout.removeAllViews();
                }

                // A view can have only one parent, and addView throws IllegalStateException for a
                // child that already has one. The banner is therefore detached from any holder
                // that showed it earlier.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }


                // The attribution label's visibility follows AppConstants' setting for the
                // google_admob network and banner format.
                if(AppConstants.shouldIShowAddAttribution("google_admob","banner")){
                    adHolder.ad_attribution.setVisibility(View.VISIBLE);
                }else{
                    adHolder.ad_attribution.setVisibility(View.GONE);
                }

                frameLayout.addView(view);

                break;
            // Loader and end-of-feed rows have nothing to bind.
            case 2:

                break;
            case 3:
                break;
            case 5:
                UpdateAppViewHolder updateAppViewHolder = (UpdateAppViewHolder) holder;

                // The stored heading and description replace the layout's text only when they are
                // not empty; an empty string keeps the layout's default wording.
                if (!AppPreferences.getInstance().getString("updateAppHeading").equals("")) {
                    updateAppViewHolder.title.setText(AppPreferences.getInstance().getString("updateAppHeading"));
                }
                if (!AppPreferences.getInstance().getString("updateAppDescription").equals("")) {
                    updateAppViewHolder.description.setText(AppPreferences.getInstance().getString("updateAppDescription"));
                }
                updateAppViewHolder.updateNow.setOnClickListener(v -> {
                    // The card's own row goes: the collections strip can stand above it. A second
                    // tap before the list lays out again finds the row gone already.
                    int row = updateAppViewHolder.getAdapterPosition();
                    if (row == RecyclerView.NO_POSITION) return;
                    data.remove(row);
                    notifyItemRemoved(row);

                    // The row is removed before the store intent starts, so the card is already
                    // gone when the user returns.
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(PLAY_STORE_URL + "app.com.brochill")));
                });
                updateAppViewHolder.updateLater.setOnClickListener(v -> {
                        int row = updateAppViewHolder.getAdapterPosition();
                        if (row == RecyclerView.NO_POSITION) return;
                        data.remove(row);
                        notifyItemRemoved(row);
                    // Stores the current time in milliseconds under app_update_later_timestamp
                    // after the card is dismissed.
                    AppPreferences.getInstance().saveLong("app_update_later_timestamp", System.currentTimeMillis());
                });
                break;
            case 6:
                CollectionsViewHoler holer = (CollectionsViewHoler) holder;
                // Both the layout manager and the adapter are replaced on every bind, so the
                // strip's horizontal scroll position does not carry over from one bind to the
                // next.
                holer.recyclerView.setHasFixedSize(true);
                holer.recyclerView.setLayoutManager(new LinearLayoutManager(context,
                        LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is built on every bind, so it always reflects the current
                // collections, collectionType and dashboardItem. Without a tab (the "new" tab's
                // strip) its "More" tile gets no endpoint and opens the new collections.
                QuizCollectionAdapter adapter = dashboardItem != null
                        ? new QuizCollectionAdapter(context, collections, collectionType,dashboardItem)
                        : new QuizCollectionAdapter(context, collections, collectionType, (String) null);
                holer.recyclerView.setAdapter(adapter);
                break;
            case 7:
                // getLocalPlacementModel's result is used without a null check, so a local
                // placement must exist for each key read here. Primary cases pass the ad unit id
                // with true; fallback cases pass the fallback unit id with false.
                AdPlacementModel localPlacementModel = AdPlacementManager.Companion.getLocalPlacementModel("IN_FEED_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(localPlacementModel.getAd_unit_id(), localPlacementModel,position,true);
                break;
            case 8:
                AdPlacementModel localPlacementModel_0 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT0_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(localPlacementModel_0.getAd_unit_id(), localPlacementModel_0,position,true);
                break;
            case 9:
                AdPlacementModel localPlacementModel_1 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT1_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(localPlacementModel_1.getAd_unit_id(), localPlacementModel_1,position,true);
                break;
            case 10:
                AdPlacementModel adPlacementModel = AdPlacementManager.Companion.getLocalPlacementModel("IN_FEED_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(adPlacementModel.getFallback_unit_id(), adPlacementModel,position,false);
                break;
            case 11:
                AdPlacementModel adPlacementModel_0 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT0_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(adPlacementModel_0.getFallback_unit_id(), adPlacementModel_0,position,false);
                break;
            case 12:
                AdPlacementModel adPlacementModel_1 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT1_COLLECTION");
                ((NativeAdViewPlaceHolder) holder).loadNativeAd(adPlacementModel_1.getFallback_unit_id(), adPlacementModel_1,position,false);
                break;
            case 13:
                // These are the same three placements and the same primary or fallback choice as
                // in cases 7 to 12, loaded through the Audience Network holder, which takes no
                // position.
                AdPlacementModel placement = AdPlacementManager.Companion.getLocalPlacementModel("IN_FEED_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(placement.getAd_unit_id(), placement,true);
                break;
            case 14:
                AdPlacementModel placement_0 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT0_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(placement_0.getAd_unit_id(), placement_0,true);
                break;
            case 15:
                AdPlacementModel placement_1 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT1_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(placement_1.getAd_unit_id(), placement_1,true);
                break;
            case 16:
                AdPlacementModel adPlacementFallback = AdPlacementManager.Companion.getLocalPlacementModel("IN_FEED_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(adPlacementFallback.getFallback_unit_id(), adPlacementFallback,false);
                break;
            case 17:
                AdPlacementModel adPlacementFallback_0 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT0_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(adPlacementFallback_0.getFallback_unit_id(), adPlacementFallback_0,false);
                break;
            case 18:
                AdPlacementModel adPlacementFallback_1 = AdPlacementManager.Companion.getLocalPlacementModel("FEED_FEATURE_ADSLOT1_COLLECTION");
                ((FanNativeAdViewHolder) holder).loadNativeAd(adPlacementFallback_1.getFallback_unit_id(), adPlacementFallback_1,false);
                break;
            case 19:

                // Same detach-then-attach order as case 1. The FacebookAdView can be attached to
                // only one frame, so any earlier parent gives it up first.
                if(data.get(position) instanceof AdPlacementManager.FacebookAdView){

                    Boolean shouldIShowAddAttribution = AppConstants.shouldIShowAddAttribution("fan", "banner");

                    AdViewHolder adHolder2 = (AdViewHolder) holder;
                    AdPlacementManager.FacebookAdView facebookAdView = (AdPlacementManager.FacebookAdView) data.get(position);

                    FrameLayout frameLayout2 = adHolder2.frameLayout;
                    if(shouldIShowAddAttribution){
                        adHolder2.ad_attribution.setVisibility(View.VISIBLE);
                    }else{
                        adHolder2.ad_attribution.setVisibility(View.GONE);
                    }

                    if (frameLayout2.getChildCount() > 0) {
                        frameLayout2.removeAllViews();
                    }

                    if (facebookAdView.getParent() != null) {
                        ((ViewGroup) facebookAdView.getParent()).removeView(facebookAdView);
                    }

                    frameLayout2.addView(facebookAdView);

                }
                break;
            case 20:
                // The adapter does not fill custom banner rows itself. It hands the host the row
                // view, the marker and the position, and the host fills them.
                Log.d("status","onCustomAdRequest:" + data.get(position));
                mCallback.onCustomAdRequest(holder.itemView,(String) data.get(position),position);
                break;
            case 21:
                // The AdManagerAdView stored in data is given to the holder, which places and
                // loads it; the unit id is logged.
                if(holder instanceof AdPlacementManager.GoogleAdManagerBannerViewHolder) {
                    ((AdPlacementManager.GoogleAdManagerBannerViewHolder) holder).loadBannerAd( ((AdManagerAdView) data.get(position)));
                    Log.d("AD_CONFIG", "holder1: " + ((AdManagerAdView) data.get(position)).getAdUnitId());
                }
                break;
            case 22:
                // The native placement object loads itself into the row's itemView; the holder
                // only supplies that view.
                if(holder instanceof AdPlacementManager.GoogleAdManagerNativeViewHolder) {
                    AdPlacementManager.GoogleAdManagerNativePlacement nativePlacement = ((AdPlacementManager.GoogleAdManagerNativePlacement) data.get(position));
                    nativePlacement.loadaNativeAd(holder.itemView);
                }
                break;
            case 23:
                // TaboolaAdData only carries a placement model, which the holder loads.
                // onViewRecycled undoes what that load leaves in the container.
                if(holder instanceof AdPlacementManager.TaboolaFeedViewHolder) {
                    Utils.Companion.vlog("case 2722");
                    TaboolaAdData taboolaAdData = ((TaboolaAdData) data.get(position));
                    ((AdPlacementManager.TaboolaFeedViewHolder) holder).loadTaboolaAd(taboolaAdData.getPlacementModel());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills a quiz card from a QuizItem and wires the card and create-button taps. Every value is
     * set again on each bind, so nothing from the holder's previous item remains.
     */
    private void bindQuizItem(FeedViewHolder holder, QuizItem item){
        holder.linearLayout.setVisibility(View.VISIBLE);
        holder.title.setText(item.getTitle());
        // The badge configuration is parsed from preferences JSON on every bind. When Gson yields
        // null, as it does for a null or empty string, the badge is hidden. The two colour strings
        // must be in a form Color.parseColor accepts, such as #RRGGBB, or it throws.
        UncustBadgeResponse uncustBadgeResponse = new Gson().fromJson(AppPreferences.getInstance().getString("quiz_uncustom_badge"), new TypeToken<UncustBadgeResponse>() {
        }.getType());
        if (uncustBadgeResponse != null) {
            holder.btnUnCustom.setTextColor(Color.parseColor(uncustBadgeResponse.getBadgeTextCol()));
            holder.btnUnCustom.setBackgroundColor(Color.parseColor(uncustBadgeResponse.getBadgeBgCol()));
            holder.btnUnCustom.setText(uncustBadgeResponse.getBadgeText());
        } else {
            holder.btnUnCustom.setVisibility(View.GONE);
        }

        // A "customized" access key, in any letter case, shows the create button and hides the
        // badge. Otherwise the button goes INVISIBLE but keeps its space, and the badge shows only
        // when isVisible is "true". A null access key or a null badge config throws a
        // NullPointerException here, which is caught, leaving the visibilities already set above.
        try {
            if (item.getAccessKey().equalsIgnoreCase("customized")) {
                holder.button.setVisibility(View.VISIBLE);
                holder.btnUnCustom.setVisibility(View.GONE);
            } else {
                holder.button.setVisibility(View.INVISIBLE);
                if (uncustBadgeResponse.getIsVisible().equalsIgnoreCase("true")) {
                    holder.btnUnCustom.setVisibility(View.VISIBLE);
                } else {
                    holder.btnUnCustom.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        int quizIsTransparent = item.getIsTransparent();

        // The holder is reused, so the previous measuring request is cancelled first. Otherwise a
        // slower earlier load could finish later and apply another quiz's aspect ratio and image
        // to this card.
        Glide.with(context.getApplicationContext()).clear(holder.sizeTarget);
        // Glide loads the bitmap only to read its size. The drawee is then given the URL and loads
        // the image itself. For example, a 1080 by 1350 image gives an aspect ratio of 0.8; the
        // float cast matters, because integer division would give 0.
        holder.sizeTarget = Glide.
                with(context.getApplicationContext()).
                asBitmap().
                load(item.getThumbUrl()).
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        final int width = resource.getWidth();
                        final int height = resource.getHeight();
                        holder.image.setAspectRatio((float) width / height);
                        holder.image.setImageURI(item.getThumbUrl());
                    }
                });
        // With no tags, the adapter is set to null so the previous item's tag chips do not stay on
        // the card.
        if (item.getTags() != null && item.getTags().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.recyclerView.setHasFixedSize(true);
            holder.recyclerView.setLayoutManager(linearLayoutManager);
            holder.recyclerView.setAdapter(new QuizTagAdapter(item.getTags(), context,false));
        } else {
            holder.recyclerView.setAdapter(null);
        }
        // getTotalShares is parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException. When it is null, the card shows "0 Shares".
        if (item.getTotalShares() != null) {
            holder.shares.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Long.parseLong(item.getTotalShares())) + " Shares");
        } else {
            holder.shares.setText("0 Shares");
        }


        // The view count is hidden when it is null or zero, and shown formatted through
        // NumberFormat otherwise.
        if (item.getTotal_views() != null && item.getTotal_views() != 0) {
            holder.views.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Long.parseLong(String.valueOf(item.getTotal_views()))) + "Views");
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.views.setVisibility(View.GONE);
        }

        // Tag ids are joined with a comma after each one, so ids 3 and 7 give "3,7,". With no tags
        // the string stays empty and the quiz_tags extra is not added.
        StringBuilder builder = new StringBuilder();
        if (item.getTags() != null && item.getTags().size() > 0) {
            for (QuizTags quizTag : item.getTags()) {
                builder.append(quizTag.getTagId()).append(",");
            }
        }

        // isTransparent is an int; any non-zero value becomes true for the is_transparent extra.
        final boolean finalQuizIsTransparent = (quizIsTransparent)!=0;
        final String parsedTags = builder.toString();
        // A non-video quiz opens CreateQuizImageActivity only for a signed-in user or a guest;
        // anyone else is sent to ItemClick.onClick. Video quizzes go to launchCreateVideoScreen
        // with no login check.
        holder.linearLayout.setOnClickListener(v -> {
            Log.e(TAG, "onBindViewHolder: " + item.getQuizType());
            if (!item.getQuizType().equals("video")) {
                AuthUtils authUtils = new AuthUtils();
                if (authUtils.isUserLogin() || authUtils.isGuestLogin()) {
                    Log.e(TAG, "onBindViewHolder: clicked");
                    Intent intent = new Intent(context, CreateQuizImageActivity.class);
                    intent.putExtra("type", "quiz");
                    intent.putExtra("is_transparent", finalQuizIsTransparent);
                    intent.putExtra("quiz_id", item.getQuizId());
                    intent.putExtra("topic_id", "");
                    intent.putExtra("gender_required", item.getIsGenderRequired() != null ? item.getIsGenderRequired() : "");
                    if (!parsedTags.equals("")) {
                        intent.putExtra("quiz_tags", parsedTags);
                    }
                    // The quiz's stored row is deleted on the disk IO executor and the activity is
                    // started only afterwards, on the UI thread. This ordering means the deletion
                    // has finished before the new screen opens. The cast requires context to be an
                    // Activity.
                    AppExecutors.getsInstance().diskIO().execute(() -> {
                        AppDatabase.getsInstance(context).quizAnnoDao().deleteQuiz(item.getQuizId());
                        ((Activity) context).runOnUiThread(() -> {
                            context.startActivity(intent);
                        });
                    });
                } else {
                    mCallback.onClick();
                }
            } else {

                launchCreateVideoScreen(item);
            }
        });
        // The create button repeats the card tap exactly, with the same login check, extras and
        // delete-then-start order.
        holder.button.setOnClickListener(v -> {
            if (!item.getQuizType().equals("video")) {
                AuthUtils authUtils = new AuthUtils();
                if (authUtils.isGuestLogin() || authUtils.isUserLogin()) {
                    Log.e(TAG, "onBindViewHolder: clicked");
                    Intent intent = new Intent(context, CreateQuizImageActivity.class);
                    intent.putExtra("type", "quiz");
                    intent.putExtra("quiz_id", item.getQuizId());
                    intent.putExtra("is_transparent", finalQuizIsTransparent);
                    intent.putExtra("topic_id", "");
                    intent.putExtra("gender_required", item.getIsGenderRequired() != null ? item.getIsGenderRequired() : "");
                    if (!parsedTags.equals("")) {
                        intent.putExtra("quiz_tags", parsedTags);
                    }
                    AppExecutors.getsInstance().diskIO().execute(() -> {
                        AppDatabase.getsInstance(context).quizAnnoDao().deleteQuiz(item.getQuizId());
                        ((Activity) context).runOnUiThread(() -> {
                            context.startActivity(intent);
                        });
                    });
                } else {
                    mCallback.onClick();
                }
            } else {
                launchCreateVideoScreen(item);

            }
        });
    }


    /**
     * Fills a card from a CollectionModel when isShowingAllvideos is set. Its video id is sent as
     * quiz_id, and no tag list is built, unlike bindQuizItem.
     */
    private void bindData(FeedViewHolder holder, CollectionModel collectionModel) {
        holder.linearLayout.setVisibility(View.VISIBLE);
        holder.title.setText(collectionModel.getVideoTitle());
        UncustBadgeResponse uncustBadgeResponse = new Gson().fromJson(AppPreferences.getInstance().getString("quiz_uncustom_badge"), new TypeToken<UncustBadgeResponse>() {
        }.getType());
        if (uncustBadgeResponse != null) {
            holder.btnUnCustom.setTextColor(Color.parseColor(uncustBadgeResponse.getBadgeTextCol()));
            holder.btnUnCustom.setBackgroundColor(Color.parseColor(uncustBadgeResponse.getBadgeBgCol()));
            holder.btnUnCustom.setText(uncustBadgeResponse.getBadgeText());
        } else {
            holder.btnUnCustom.setVisibility(View.GONE);
        }

        // This follows the same visibility rules and the same caught NullPointerException case as
        // bindQuizItem, but keyed on getAccessType.
        try {
            if (collectionModel.getAccessType().equalsIgnoreCase("customized")) {
                holder.button.setVisibility(View.VISIBLE);
                holder.btnUnCustom.setVisibility(View.GONE);
            } else {
                holder.button.setVisibility(View.INVISIBLE);
                if (uncustBadgeResponse.getIsVisible().equalsIgnoreCase("true")) {
                    holder.btnUnCustom.setVisibility(View.VISIBLE);
                } else {
                    holder.btnUnCustom.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        int quizIsTransparent = collectionModel.isTransparent();
        // The model's thumbnail is used first, then defaultThumbUrl. If both are null, no load
        // starts and the drawee keeps whatever image it last displayed.
        Glide.with(context.getApplicationContext()).clear(holder.sizeTarget);
        if (collectionModel.getVideoThumbnail() != null) {
            holder.sizeTarget = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(collectionModel.getVideoThumbnail())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            final int width = resource.getWidth();
                            final int height = resource.getHeight();
                            holder.image.setAspectRatio((float) width / height);
                            holder.image.setImageURI(collectionModel.getVideoThumbnail());
                        }
                    });
        } else if (defaultThumbUrl != null) {
            holder.sizeTarget = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(defaultThumbUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            final int width = resource.getWidth();
                            final int height = resource.getHeight();
                            holder.image.setAspectRatio((float) width / height);
                            holder.image.setImageURI(defaultThumbUrl);
                        }
                    });
        }


        // Shares are parsed as a long, just as in bindQuizItem. Views are hidden when null or when
        // the string is exactly "0".
        if (collectionModel.getVideoTotalShares() != null) {
            holder.shares.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Long.parseLong(collectionModel.getVideoTotalShares())) + " Shares");
        } else {
            holder.shares.setText("0 Shares");
        }
        if (collectionModel.getVideoTotalViews() != null && !"0".equals(collectionModel.getVideoTotalViews())) {
            holder.views.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Long.parseLong(String.valueOf(collectionModel.getVideoTotalViews()))) + "Views");
            holder.views.setVisibility(View.VISIBLE);
        } else {
            holder.views.setVisibility(View.GONE);
        }
        final boolean finalQuizIsTransparent = (quizIsTransparent) != 0;
        // getQuiz_type must be non-null in this handler, because equals is called on it directly.
        // The button handler below checks for null first and treats a null type as a non-video
        // quiz.
        holder.linearLayout.setOnClickListener(v -> {
            Log.e(TAG, "onBindViewHolder: " + collectionModel.getQuiz_type());
            if (!collectionModel.getQuiz_type().equals("video")) {
                AuthUtils authUtils = new AuthUtils();
                if (authUtils.isUserLogin() || authUtils.isGuestLogin()) {
                    Log.e(TAG, "onBindViewHolder: clicked");
                    Intent intent = new Intent(context, CreateQuizImageActivity.class);
                    intent.putExtra("type", "quiz");
                    intent.putExtra("is_transparent", finalQuizIsTransparent);
                    intent.putExtra("quiz_id", collectionModel.getVideo_id());
                    intent.putExtra("topic_id", "");
                    intent.putExtra("gender_required", collectionModel.isGenderRequired() != null ? collectionModel.isGenderRequired() : "");
                    // parsedTags is a constant empty string here, so the quiz_tags extra is never
                    // added for collection cards.
                    final String parsedTags = "";
                    if (!parsedTags.equals("")) {
                        intent.putExtra("quiz_tags", parsedTags);
                    }
                    AppExecutors.getsInstance().diskIO().execute(() -> {
                        AppDatabase.getsInstance(context).quizAnnoDao().deleteQuiz(collectionModel.getVideo_id());
                        ((Activity) context).runOnUiThread(() -> {
                            context.startActivity(intent);
                        });
                    });
                } else {
                    mCallback.onClick();
                }
            } else {

                navigateToCreateVideoScreen(collectionModel);
            }
        });
        // The branch order is reversed from the card tap: video goes first, and every other type,
        // including null, takes the login-gated quiz path.
        holder.button.setOnClickListener(v -> {
            if (collectionModel.getQuiz_type() != null && collectionModel.getQuiz_type().equals("video")) {
                navigateToCreateVideoScreen(collectionModel);
            } else {
                AuthUtils authUtils = new AuthUtils();
                if (authUtils.isGuestLogin() || authUtils.isUserLogin()) {
                    Log.e(TAG, "onBindViewHolder: clicked");
                    Intent intent = new Intent(context, CreateQuizImageActivity.class);
                    intent.putExtra("type", "quiz");
                    intent.putExtra("quiz_id", collectionModel.getVideo_id());
                    intent.putExtra("is_transparent", finalQuizIsTransparent);
                    intent.putExtra("topic_id", "");
                    intent.putExtra("gender_required", collectionModel.isGenderRequired() != null ? collectionModel.isGenderRequired() : "");
                    final String parsedTags = "";
                    if (!parsedTags.equals("")) {
                        intent.putExtra("quiz_tags", parsedTags);
                    }
                    AppExecutors.getsInstance().diskIO().execute(() -> {

                        AppDatabase.getsInstance(context).quizAnnoDao().deleteQuiz(collectionModel.getVideo_id());
                        ((Activity) context).runOnUiThread(() -> {
                            context.startActivity(intent);
                        });
                    });
                } else {
                    mCallback.onClick();
                }
            }


        });
    }

    /**
     * Opens the video creator with the quiz id under VIDEO_QUIZ_KEY and the access key under
     * ACCESS_KEY. There is no login check and no database delete, unlike the image-quiz path.
     */
    private void launchCreateVideoScreen(QuizItem item) {
        Intent intent = new Intent(context, CreateVideoActivity.class);
        intent.putExtra(VIDEO_QUIZ_KEY, item.getQuizId());
        intent.putExtra(ACCESS_KEY, item.getAccessKey());
        context.startActivity(intent);
    }

    /**
     * Same as launchCreateVideoScreen, but reads the id and access type from a CollectionModel.
     */
    private void navigateToCreateVideoScreen(CollectionModel collectionModel) {
        Intent intent = new Intent(context, CreateVideoActivity.class);
        intent.putExtra(VIDEO_QUIZ_KEY, collectionModel.getVideo_id());
        intent.putExtra(ACCESS_KEY, collectionModel.getAccessType());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the quiz card's views plus the Glide target of its current thumbnail-measuring
     * request.
     */
    public class FeedViewHolder extends AdPlacementManager.MainViewHolder {
        LinearLayout linearLayout;
        TextView title;
        LinearLayout button;
        MaterialButton button2;
        ImageView button1;
        public SimpleDraweeView image;
        /**
         * Kept so the next bind can cancel the request still in flight for this holder.
         */
        SimpleTarget<Bitmap> sizeTarget;
        TextView btnUnCustom;
        TextView shares, views;
        RecyclerView recyclerView;
        ImageView optionsImageView;
        FeedViewHolder(View viewItem) {
            super(viewItem);
            image = (SimpleDraweeView) viewItem.findViewById(R.id.quizitem_image);
            linearLayout = (LinearLayout) viewItem.findViewById(R.id.quizitem_block);
            title = (TextView) viewItem.findViewById(R.id.quizitem_title);
            button = (LinearLayout) viewItem.findViewById(R.id.quizitem_button);
            button1 = (ImageView) viewItem.findViewById(R.id.quizitem_button1);
            button2 = (MaterialButton) viewItem.findViewById(R.id.quizitem_button2);
            views = (TextView) viewItem.findViewById(R.id.quiz_item_views);
            optionsImageView = (ImageView) viewItem.findViewById(R.id.optionsImageView);


            // The create-GIF URL is resolved once per holder, when it is created, for the language
            // selected at that moment. Holders created earlier keep their button choice after the
            // language changes.
            String createGifUrl = Utils.Companion.getCreateGifUrl(AppPreferences.getInstance().getSelectedLanguageName());

            Log.d("status"," gif button "+createGifUrl);

            // A non-empty URL shows the animated button and hides button2; an empty one does the
            // reverse. The null checks let the code skip this when the layout lacks any of the
            // three views. Bind later sets button to VISIBLE or INVISIBLE based on access type,
            // overriding what is set here.
            if(!createGifUrl.isEmpty() && button!=null && button1!=null && button2 !=null) {
                button.setVisibility(View.VISIBLE);
                button1.setVisibility(View.VISIBLE);
                button2.setVisibility(View.GONE);
                // Rounds the corners with a 7 pixel radius and requests a 150 pixel image.
                RequestOptions cropOption = new RequestOptions()
                        .transforms(new RoundedCorners(7)).override(150);
                Glide.with(button.getContext())
                        .load(Utils.Companion.getCreateGifUrl(AppPreferences.getInstance().getSelectedLanguageName()))
                        .placeholder(R.drawable.create_video)
                        .apply(cropOption)
                        .into(button1);
            }else{
                if(button!=null && button1!=null && button2 !=null) {
                    button.setVisibility(View.GONE);
                    button1.setVisibility(View.GONE);
                    button2.setVisibility(View.VISIBLE);
                }
            }

            btnUnCustom = viewItem.findViewById(R.id.btn_uncust);
            recyclerView = viewItem.findViewById(R.id.quiz_item_tags_recycler);
            shares = (TextView) viewItem.findViewById(R.id.quiz_item_shares);
        }
    }

    /**
     * Frame that hosts banner views created outside the adapter, plus a label whose visibility
     * follows the attribution setting.
     */
    public class AdViewHolder extends AdPlacementManager.MainViewHolder {
        FrameLayout frameLayout;
        TextView ad_attribution;

        AdViewHolder(View viewItem) {
            super(viewItem);
            frameLayout = viewItem.findViewById(R.id.ad_frame);
            ad_attribution = viewItem.findViewById(R.id.ad_attribution);
        }
    }

    /**
     * No views to look up; the layout is fixed.
     */
    public class LoaderViewHolder extends AdPlacementManager.MainViewHolder {
        LoaderViewHolder(View v) {
            super(v);
        }
    }

    public class NoMoreDataViewHolder extends AdPlacementManager.MainViewHolder{

        NoMoreDataViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Looks up the update card's two buttons and two texts, which onBindViewHolder fills and
     * wires.
     */
    public class UpdateAppViewHolder extends AdPlacementManager.MainViewHolder{
        MaterialButton updateNow,updateLater;
        TextView title,description;

        UpdateAppViewHolder(View v) {
            super(v);
            updateNow = v.findViewById(R.id.update_ok);
            updateLater = v.findViewById(R.id.update_later);
            title = v.findViewById(R.id.update_title);
            description = v.findViewById(R.id.update_info);

        }

    }


    /**
     * Holds the strip's RecyclerView, which gets a new adapter and layout manager on every bind.
     */
    public class CollectionsViewHoler extends AdPlacementManager.MainViewHolder {
        private final RecyclerView recyclerView;

        CollectionsViewHoler(@NonNull View v) {
            super(v);
            recyclerView = v.findViewById(R.id.recycler_collection);
        }
    }

    /**
     * onClick is called when a non-video quiz is tapped by someone who is neither signed in nor a
     * guest. onCustomAdRequest is called on every bind of a custom banner row.
     */
    public interface ItemClick {
        void onClick();
        void onCustomAdRequest(View view,String key,int index);
    }

    /**
     * Looks up the custom banner's views. This adapter does not set them; the host reaches them
     * through the view passed to onCustomAdRequest.
     */
    public class CustomBannerViewHolder extends AdPlacementManager.MainViewHolder{
        MaterialButton action_success;
        MaterialButton action_dismiss;
        TextView banner_title;
        TextView banner_description;
        SimpleDraweeView imageCustomBanner;

        CustomBannerViewHolder(@NonNull View v) {
            super(v);
            imageCustomBanner = v.findViewById(R.id.imageCustomBanner);
            action_success = v.findViewById(R.id.action_success);
            action_dismiss = v.findViewById(R.id.action_dismiss);
            banner_title = v.findViewById(R.id.banner_title);
            banner_description = v.findViewById(R.id.banner_description);
        }
    }


    /**
     * A placeholder row that replaces its own contents with a Google native ad once one arrives,
     * or hides itself if the load fails.
     */
    class NativeAdViewPlaceHolder extends AdPlacementManager.MainViewHolder {
        NativeAdView adView;
        NativeAdViewPlaceHolder(View v) {
            super(v);
        }

        /**
         * In primary mode the layout comes from native_ad_layout, then native_ad_fallback_layout,
         * then the default. In fallback mode it comes from fallback_native_ad_layout alone. For
         * example, a primary placement with no native_ad_layout and a fallback layout of
         * "notification_layout_1" inflates item_native_admob_notifications. The position argument
         * is not read.
         */
        private void loadNativeAd(String ad_unit_id, AdPlacementModel placement, int position,boolean notFallback) {
            Boolean shouldIShowAddAttribution = false;
            String ad_provider;

            if(notFallback){
                ad_provider = placement.getAd_provider();
                if ("medium_left_image_1".equals(placement.getNative_ad_layout())) {
                    // Inflating against itemView without attaching gives the ad view layout
                    // params. Its height can then be read below before the view is added anywhere.
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified_new, (ViewGroup) itemView, false);
                } else if ("notification_layout_1".equals(placement.getNative_ad_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_admob_notifications, (ViewGroup) itemView, false);
                } else if ("feed_card_layout".equals(placement.getNative_ad_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, (ViewGroup) itemView, false);
                }else if ("medium_left_image_1".equals(placement.getNative_ad_fallback_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified_new, (ViewGroup) itemView, false);
                } else if ("notification_layout_1".equals(placement.getNative_ad_fallback_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_admob_notifications, (ViewGroup) itemView, false);
                } else {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, (ViewGroup) itemView, false);
                }
            }else{
                // In fallback mode the network name comes from fallback_network. It decides which
                // attribution setting applies: Ad Manager or, for anything else, AdMob.
                ad_provider = placement.getFallback_network();
                if ("medium_left_image_1".equals(placement.getFallback_native_ad_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified_new, (ViewGroup) itemView, false);
                } else if ("notification_layout_1".equals(placement.getFallback_native_ad_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_admob_notifications, (ViewGroup) itemView, false);
                } else if ("feed_card_layout".equals(placement.getFallback_native_ad_layout())) {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, (ViewGroup) itemView, false);
                } else {
                    adView = (NativeAdView) LayoutInflater.from(context)
                            .inflate(R.layout.ad_unified, (ViewGroup) itemView, false);
                }
            }

            if("google_admanager".equals(ad_provider)){
                shouldIShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admanager", "native");
            }else{
                shouldIShowAddAttribution = AppConstants.shouldIShowAddAttribution("google_admob", "native");
            }

            // Before the ad arrives, the placeholder container takes the chosen ad layout's
            // height, reserving the row's space. A WRAP_CONTENT height is copied unchanged.
            LinearLayout container = itemView.findViewById(R.id.container);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = adView.getLayoutParams().height;
            Log.d("COLLECTION_NATIVE","iht "+adView.getLayoutParams().height);
            container.setLayoutParams(params);
           boolean finalShouldIShowAddAttribution = shouldIShowAddAttribution;

                AdLoader.Builder builder = new AdLoader.Builder(context, ad_unit_id)
                .forNativeAd(ad -> {
                    Log.d("COLLECTION_NATIVE","iht"+ adView);
                    AdPlacementManager.Companion.populateNativeAdView(ad, adView, finalShouldIShowAddAttribution);
                    ((ViewGroup) itemView).removeAllViews();
                    ((ViewGroup) itemView).addView(adView);
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // A failed load hides the whole row and reports the placement, the
                        // google_admob network, the native format, the error code and the message.
                        itemView.setVisibility(View.GONE);
                        AppController.Companion.getInstance().putAdFailureEvent(placement.getAd_unit_placement()
                                ,"google_admob","native",String.valueOf(loadAdError.getCode()),loadAdError.getMessage());
                        Log.d("COLLECTION_NATIVE","error "+loadAdError.getMessage() +" "+ ad_unit_id);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("COLLECTION_NATIVE","loaded");
                    }
                });

            // Each bind builds and sends a new request, so a row that is bound again, for example
            // after scrolling back to it, asks for another ad.
            AdLoader adLoader = builder.build();
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adLoader.loadAd(adRequest);
        }
    }

    /**
     * Keeps the row container, the NativeAdLayout created with the holder and the current Audience
     * Network ad, so a later load can destroy the ad before it.
     */
    class FanNativeAdViewHolder extends AdPlacementManager.MainViewHolder{
        RelativeLayout view;
        private com.facebook.ads.NativeAd nativeAd;
        private LinearLayout adView;
        private final NativeAdLayout nativeAdLayout;

        FanNativeAdViewHolder(RelativeLayout v, NativeAdLayout nativeAdLayout) {
            super(v);
            this.view = v;
            this.nativeAdLayout = nativeAdLayout;
        }

        /**
         * Picks the ad layout with the same primary and fallback rules as the Google placeholder.
         * Some branches inflate against nativeAdLayout and others against itemView; in every
         * branch this only provides layout params and does not attach the view.
         */
        private void loadNativeAd(String ad_unit_id, AdPlacementModel placement, boolean notFallback) {
            if(notFallback){
                if ("medium_left_image_1".equals(placement.getNative_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false);
                } else if ("notification_layout_1".equals(placement.getNative_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false);
                } else if ("feed_card_layout".equals(placement.getNative_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false);
                }else if ("medium_left_image_1".equals(placement.getNative_ad_fallback_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, (ViewGroup) itemView, false);
                } else if ("notification_layout_1".equals(placement.getNative_ad_fallback_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, (ViewGroup) itemView, false);
                } else if ("feed_card_layout".equals(placement.getNative_ad_fallback_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false);
                } else {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, (ViewGroup) itemView, false);
                }
            }else{
                if ("medium_left_image_1".equals(placement.getFallback_native_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_medium, nativeAdLayout, false);
                } else if ("notification_layout_1".equals(placement.getFallback_native_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_fan_native_notification, nativeAdLayout, false);
                } else if ("feed_card_layout".equals(placement.getFallback_native_ad_layout())) {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one, nativeAdLayout, false);
                } else {
                    adView = (LinearLayout) LayoutInflater.from(context)
                            .inflate(R.layout.item_native_ad_layout_fan_one,  (ViewGroup) itemView, false);
                }
            }

            // The holder's previous ad is destroyed before a new one is created. A reused holder
            // then has only one live request, and onAdLoaded checks that the loaded ad is still
            // the one held in nativeAd.
            if (nativeAd != null) nativeAd.destroy();
            nativeAd = new com.facebook.ads.NativeAd(context, ad_unit_id);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.d("COLLECTION_FAN_NATIVE","error "+adError.getErrorMessage());
                    // A failed load hides the whole row and reports the placement's failure
                    // through AppController.
                    view.setVisibility(View.GONE);
                    AppController.Companion.getInstance().putAdFailureEvent(placement.getAd_unit_placement()
                            ,"fan","interstitial",String.valueOf(adError.getErrorCode()),adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    if (nativeAd == null || nativeAd != ad) {
                        return;
                    } else {
                        // Inflate Native Ad into Container
                        Log.d("COLLECTION_FAN_NATIVE","iht");
                        inflateAd(nativeAd,adView);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Native ad impression
                }
            };

            // Request an ad
            nativeAd.loadAd(
                    nativeAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());

        }

        /**
         * Removing view's children first also detaches nativeAdLayout if an earlier load had
         * attached it. Without that, adding it back to view would throw because it already has a
         * parent.
         */
        private void inflateAd(com.facebook.ads.NativeAd nativeAd, LinearLayout adView) {
            // Unregister last ad
            nativeAd.unregisterView();

            view.removeAllViews();

            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(adView);
            nativeAdLayout.setVisibility(View.VISIBLE);

            view.addView(nativeAdLayout);

            // Add the AdOptionsView
            LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
            TextView ad_attribution = adView.findViewById(R.id.ad_attribution);
            if(AppConstants.shouldIShowAddAttribution("fan","native")){
                ad_attribution.setVisibility(View.VISIBLE);
            }else{
                ad_attribution.setVisibility(View.GONE);
            }
            // The choices container is emptied before the AdOptionsView is inserted at index 0, so
            // repeated loads on a reused holder do not stack options icons.
            AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);

            // Set the Text.
            MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            MaterialButton nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            // The advertiser name goes in the title slot. The call-to-action button becomes
            // INVISIBLE rather than GONE when the ad has none, so the layout keeps its shape.
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

            // Create a list of clickable views
            List<View> clickableViews = new ArrayList<>();
            // Only the title and the call-to-action button are clickable; the media and icon views
            // are passed to registerViewForInteraction in their own slots.
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);

            // Register the Title and CTA button to listen for clicks.
            nativeAd.registerViewForInteraction(
                    adView,
                    nativeAdMedia,
                    nativeAdIcon,
                    clickableViews);
        }

    }


    /**
     * Registers each asset view with the NativeAdView once, in the constructor, so a populating
     * step can find the headline, media, icon and the rest.
     */
    private class UnifiedAdViewHolder extends AdPlacementManager.MainViewHolder{
        private final NativeAdView adView;

        public UnifiedAdViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.ad_view);
            adView.setMediaView(adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }

    /**
     * Appends items and then notifies using a start index computed after the append. For example,
     * 10 rows plus 5 new ones gives start 10 and count 5. The flag applies to every card row in
     * the list, not only the new ones.
     */
    public void addFeedItems(List<Object> items, boolean isShowingAllvideos) {
        data.addAll(items);
        this.isShowingAllvideos = isShowingAllvideos;
        notifyItemRangeInserted(getItemCount() - items.size(), items.size());
    }

    public void showNoMoreDataMsg(){
        // Returns early if an end-of-feed marker is already anywhere in the list, so at most one
        // is ever added.
        for(Object object:data){
            if(object instanceof String && object.equals(FLAG_NO_MORE_DATA)){
                return;
            }
        }

        // Does nothing when the last row is a TaboolaAdData. This call needs at least one row,
        // because get(size - 1) on an empty list throws.
        if(data.get(data.size() - 1) instanceof TaboolaAdData){
            return;
        }

        data.add(FLAG_NO_MORE_DATA);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Appends a new ad row on each call, with no duplicate check. Once it is the last row,
     * showNoMoreDataMsg will not add the end-of-feed marker.
     */
    public void showTaboolaAd(AdPlacementModel placement){
        Utils.Companion.vlog("show showFeedAdInList");
        data.add(new TaboolaAdData(placement));
        notifyItemInserted(getItemCount() - 1);
    }

    public void showLoader() {

        // Adds the loader at the end only if no loader marker exists yet.
        for(Object object:data){
            if(object instanceof String && object.equals(FLAG_SHOW_LOADER)){
                return;
            }
        }
        data.add(FLAG_SHOW_LOADER);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Removes the last row whatever it is, so the loader must still be the last row when this
     * runs. After the removal, the list size equals the removed index: 6 rows means index 5 is
     * removed and index 5 is notified. An empty list throws.
     */
    public void hideLoader() {
        data.remove(data.size() - 1);
        notifyItemRemoved(data.size());
    }

    /**
     * Empties the list only. isShowingAllvideos, collections and collectionType keep their values
     * for the next page.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameter named data hides the field, so the list is reached through this.data. Each
     * call inserts another strip marker at index 0, and the stored collections are replaced for
     * all strip rows.
     */
    public void addCollections(List<QuizCollectionItem> data, String collectionType) {
        this.data.add(0, FLAG_COLLECTIONS);
        this.collectionType = collectionType;
        collections = data;
        // A row was inserted, not changed. A full rebind rather than an insert at 0: rows already
        // shown stay where they are after an insert, so a strip arriving after the first page of the
        // feed went above the screen.
        notifyDataSetChanged();
    }

    /**
     * An index at or past the end is ignored: with 8 rows, index 8 does nothing. A valid index
     * replaces the row and rebinds it, changing its view type if the new object maps to another
     * one.
     */
    public void replaceItem(int index,Object model){
        if(data.size()>0 && data.size()>index){
            data.set(index,model);
            notifyItemChanged(index);
        }
    }

    /**
     * No bounds check is made; an index outside the list throws IndexOutOfBoundsException.
     */
    public Object getItem(int postion){
       return data.get(postion);
    }
}
