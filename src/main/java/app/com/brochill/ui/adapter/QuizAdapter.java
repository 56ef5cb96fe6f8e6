/*
 * Wraps the caller's one-method ItemClick into the collection feed's callback, which forwards taps
 * and hides every custom ad slot view it is handed. The adapter also keeps a list of native ad
 * holders that have started a load, filled by GoogleNativeAdViewPlaceHolder.loadNativeAd through
 * addAdsInList and handed back by returnAllAds. loadAds only rebinds all rows, so any loads start
 * from the binding path rather than from this class.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;
import app.com.brochill.ads.AdPlacementManager;
import app.com.brochill.ads.models.AdPlacementModel;
import app.com.brochill.util.RecyclerviewClickListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import java.util.ArrayList;
import java.util.List;

/**
 * The quiz list of search, studio videos and the "new" tab: the collection feed's rows, with the
 * native ad holders it has loaded kept so the screen can destroy their ads.
 */
public class QuizAdapter extends CollectionFeedAdapter {
    public static String ACCESS_KEY = "access_key";
    public static String VIDEO_QUIZ_KEY = "video";
    /**
     * Holds each holder passed to addAdsInList in call order; entries are never deduplicated, so a
     * holder that loads on two binds is listed twice.
     */
    private final List<Object> listOfAds = new ArrayList<>();
    private final String tabName;

    public QuizAdapter(Context context, ItemClick callback, String tabName, String defaultThumbnailUrl,
                       RecyclerviewClickListener recyclerviewClickListener) {
        // Passes a null adapter listener to the full constructor.
        this(context, callback, tabName, defaultThumbnailUrl, recyclerviewClickListener, null);
    }

    public QuizAdapter(Context context, ItemClick callback, String tabName, String defaultThumbnailUrl,
                       RecyclerviewClickListener recyclerviewClickListener, QuizAdapterNew.AdapterListener adapterListener) {
        super(context, new CollectionFeedAdapter.ItemClick() {
            @Override
            public void onClick() {
                // Only the tap is forwarded; the caller's interface has no custom ad hook.
                callback.onClick();
            }

            @Override
            public void onCustomAdRequest(View view, String key, int index) {
                // These screens have no custom ad slots.
                view.setVisibility(View.GONE);
            }
        }, defaultThumbnailUrl, adapterListener);
        this.tabName = tabName;
    }

    public void addFeedItems(List<Object> items) {
        addFeedItems(items, false);
    }

    /**
     * Returns the adapter's own list field, so edits through it skip change notifications.
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * Rebinds the rows so that native ad placeholders start their loads.
     */
    public void loadAds() {
        notifyDataSetChanged();
    }

    public void addAdsInList(Object holder) {
        listOfAds.add(holder);
    }

    /**
     * Returns the live list, not a snapshot; later loads keep appending to it.
     */
    public List<Object> returnAllAds() {
        return listOfAds;
    }

    /**
     * onClick fires for a quiz tapped without a user or guest login.
     */
    public interface ItemClick {
        void onClick();
    }

    public static class GoogleNativeAdViewPlaceHolder extends AdPlacementManager.MainViewHolder {
        public NativeAd nativeAd;

        public GoogleNativeAdViewPlaceHolder(View v) {
            super(v);
        }

        public void loadNativeAd(Context context, String adUnit, AdPlacementModel model, QuizAdapter quizAdapter, boolean notFallback) {
            // Registration comes before the request, so a holder whose ad never arrives is still
            // listed, with nativeAd left null.
            quizAdapter.addAdsInList(this);
            // The loaded ad is only stored in nativeAd; nothing here rebinds or redraws the row
            // when it arrives.
            new AdLoader.Builder(context, adUnit)
                    .forNativeAd(ad -> nativeAd = ad)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Hides the whole row on failure; nothing in this method makes it
                            // visible again.
                            itemView.setVisibility(View.GONE);
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    public static class FanNativeAdViewHolder extends AdPlacementManager.MainViewHolder {
        public com.facebook.ads.NativeAd nativeAd;

        public FanNativeAdViewHolder(View v) {
            super(v);
        }
    }

    public static class AppNextNativeAdViewHolder extends AdPlacementManager.MainViewHolder {
        public com.appnext.nativeads.NativeAd nativeAd;

        public AppNextNativeAdViewHolder(View v) {
            super(v);
        }
    }
}
