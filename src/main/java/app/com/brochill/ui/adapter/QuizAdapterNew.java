package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.View;
import androidx.annotation.NonNull;
import app.com.brochill.ads.AdPlacementManager;
import app.com.brochill.ads.models.SuggestedAppAdData;
import app.com.brochill.database.model.dashTabsMain.DashboardItem;
import app.com.brochill.network.model.QuizCollectionItem;
import app.com.brochill.network.model.QuizItem;
import app.com.brochill.util.RecyclerviewClickListener;
import java.util.List;
import java.util.Map;

/**
 * The quiz feed of the home tabs and the video page's recommendations: the collection feed's rows
 * (quizzes, ads, loader, end message, collections) plus the home feed's custom ad slots, the
 * button label of the quiz rows and the removal of dismissed web-view cards.
 */
public class QuizAdapterNew extends CollectionFeedAdapter {
    public static String ACCESS_KEY = "access_key";
    public static String VIDEO_QUIZ_KEY = "video";

    /** Read by the session-ads flag collector and rebound when the flag changes. */
    public boolean shouldShowSessionAds;
    private final String tabName;
    private final RecyclerviewClickListener recyclerviewClickListener;
    private SuggestedAppAdData suggestedAppAdData;
    private Map<String, String> buttonText;

    public QuizAdapterNew(Context context, QuizAdapterNewListener callback, String tabName, String defaultThumbnailUrl,
                          RecyclerviewClickListener recyclerviewClickListener, AdapterListener adapterListener,
                          boolean shouldShowSessionAds) {
        super(context, callback, defaultThumbnailUrl, adapterListener);
        this.tabName = tabName;
        this.recyclerviewClickListener = recyclerviewClickListener;
        this.shouldShowSessionAds = shouldShowSessionAds;
    }

    public QuizAdapterNew(Context context, QuizAdapterNewListener callback, String tabName, String defaultThumbnailUrl,
                          RecyclerviewClickListener recyclerviewClickListener, AdapterListener adapterListener,
                          SuggestedAppAdData suggestedAppAdData) {
        this(context, callback, tabName, defaultThumbnailUrl, recyclerviewClickListener, adapterListener, false);
        this.suggestedAppAdData = suggestedAppAdData;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        // The home feed's custom slots ("bc_..." markers) are filled by the listener like the
        // collection feed's custom banner row.
        if (item instanceof String && ((String) item).startsWith("bc_")) {
            return 20;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull AdPlacementManager.MainViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The label is looked up by the quiz's access key, else the "default" entry.
        if (buttonText != null && holder instanceof FeedViewHolder && ((FeedViewHolder) holder).button2 != null
                && data.get(position) instanceof QuizItem) {
            String key = ((QuizItem) data.get(position)).getAccessKey();
            String text = buttonText.containsKey(key) ? buttonText.get(key) : buttonText.get("default");
            if (text != null) ((FeedViewHolder) holder).button2.setText(text);
        }
    }

    public void addFeedItems(List<Object> items) {
        addFeedItems(items, false);
    }

    /**
     * The home tabs hide the loader after every page, the first too, which shows none: only a
     * loader row at the end is removed.
     */
    @Override
    public void hideLoader() {
        if (!data.isEmpty() && FLAG_SHOW_LOADER.equals(data.get(data.size() - 1))) super.hideLoader();
    }

    public void addCollections(List<QuizCollectionItem> data, String collectionType, DashboardItem dashboardItem) {
        this.dashboardItem = dashboardItem;
        addCollections(data, collectionType);
    }

    public void addButtonText(Map<String, String> text) {
        buttonText = text;
        notifyDataSetChanged();
    }

    public void removeAndroidWebView(int position) {
        // -1 means the card never learned its position; nothing is removed then.
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * clickForLogin asks for a login before a report; report opens the report flow for a quiz.
     */
    public interface AdapterListener {
        void clickForLogin(View view, String quizId);

        void report(View view, String quizId);
    }

    /**
     * onClick fires for a quiz tapped without a login; onCustomAdRequest fills a custom ad slot, after
     * which the screen reloads that slot.
     */
    public interface QuizAdapterNewListener extends CollectionFeedAdapter.ItemClick {
        /** Asks for a fresh copy of a custom ad slot; screens without custom slots ignore it. */
        default void loadCustomBannerAds(String slot) {
        }
    }
}
