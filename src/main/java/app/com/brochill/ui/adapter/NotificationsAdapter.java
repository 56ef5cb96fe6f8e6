/*
 * Paged notifications list whose data mixes NotificationItem entries, loaded AdView and NativeAd
 * objects, and marker strings for the ad slot, the loader and the end row. getItemViewType picks a
 * row type from each object's class or marker. onCreateViewHolder inflates the notification,
 * loader and end rows, and gives every ad type an empty full-width FrameLayout. onBindViewHolder
 * fills notification rows and puts a loaded ad into its frame. The first addFeedItems call puts
 * the ad placeholder at index 0, and the caller later swaps a loaded ad in with replaceBanner or
 * replaceItem.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import app.com.brochill.R;
import app.com.brochill.network.model.NotificationItem;
import app.com.brochill.util.Utils;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import java.util.ArrayList;
import java.util.List;

/**
 * The notifications list: a top ad slot ("BANNER_AD" until a banner or native ad replaces it),
 * the notifications, and a loader or no-more-data row at the end.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String FLAG_BANNER_AD = "BANNER_AD";
    public static final String FLAG_SHOW_LOADER = "SHOW_LOADER";
    public static final String FLAG_NO_MORE_DATA = "NO_MORE_DATA";
    private static final int TYPE_NOTIFICATION = 0;
    private static final int TYPE_AD_SLOT = 1;
    private static final int TYPE_LOADER = 2;
    private static final int TYPE_NO_MORE_DATA = 3;
    private static final int TYPE_BANNER = 4;
    private static final int TYPE_NATIVE_AD = 5;

    private final Context context;
    private final List<Object> data = new ArrayList<>();

    public NotificationsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof NotificationItem) return TYPE_NOTIFICATION;
        if (item instanceof AdView) return TYPE_BANNER;
        if (item instanceof NativeAd) return TYPE_NATIVE_AD;
        if (FLAG_SHOW_LOADER.equals(item)) return TYPE_LOADER;
        if (FLAG_NO_MORE_DATA.equals(item)) return TYPE_NO_MORE_DATA;
        // Anything else, "BANNER_AD" included, becomes an empty ad slot.
        return TYPE_AD_SLOT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_NOTIFICATION:
                return new NotificationViewHolder(inflater.inflate(R.layout.notification, parent, false));
            case TYPE_LOADER:
                return new PlainViewHolder(inflater.inflate(R.layout.layout_feed_loader, parent, false));
            case TYPE_NO_MORE_DATA:
                return new PlainViewHolder(inflater.inflate(R.layout.item_nomore_data, parent, false));
            // The ad slot, banner and native ad types all take this branch. Each gets an empty
            // frame that binding may fill.
            default:
                FrameLayout frame = new FrameLayout(context);
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new PlainViewHolder(frame);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        if (holder instanceof NotificationViewHolder) {
            NotificationItem notification = (NotificationItem) item;
            NotificationViewHolder h = (NotificationViewHolder) holder;
            h.title.setText(notification.getTitle());
            h.message.setText(notification.getMessage());
            // The picture is shown only for a non-empty image URL and hidden otherwise, so a
            // recycled row does not keep showing the previous row's picture.
            if (notification.getImageUrl() != null && !notification.getImageUrl().isEmpty()) {
                h.image.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.getImageUrl()).into(h.image);
            } else {
                h.image.setVisibility(View.GONE);
            }
        } else if (item instanceof AdView || item instanceof NativeAd) {
            // An ad slot holds the loaded ad view; the "BANNER_AD" placeholder stays empty.
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A frame recycled from another ad of the same type still holds that ad, so it is
            // emptied before the new one goes in.
            frame.removeAllViews();
            View adView;
            if (item instanceof AdView) {
                adView = (AdView) item;
                // A View can have only one parent, so the banner is first detached from any frame
                // that held it earlier.
                if (adView.getParent() != null) ((ViewGroup) adView.getParent()).removeView(adView);
            } else {
                // Each bind inflates a fresh native ad layout and fills it from the NativeAd.
                NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(context)
                        .inflate(R.layout.item_native_admob_notifications, frame, false);
                Utils.Companion.populateNativeAdView((NativeAd) item, nativeAdView);
                adView = nativeAdView;
            }
            frame.addView(adView);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The first page also gets the top ad slot, which a loaded banner or native ad replaces.
     */
    public void addFeedItems(List<NotificationItem> items) {
        int start = data.size();
        // On an empty list, 20 items put the placeholder at 0 and the notifications at 1 to 20,
        // with one range insert of 21 rows from 0. Later pages start after the last row, and so
        // after any loader still present.
        if (data.isEmpty()) data.add(FLAG_BANNER_AD);
        data.addAll(items);
        notifyItemRangeInserted(start, data.size() - start);
    }

    public void showLoader() {
        // Each marker appears at most once, and repeat calls do nothing.
        if (data.contains(FLAG_SHOW_LOADER)) return;
        data.add(FLAG_SHOW_LOADER);
        notifyItemInserted(data.size() - 1);
    }

    public void hideLoader() {
        // The loader is found wherever it sits in the list, not only at the end.
        int index = data.indexOf(FLAG_SHOW_LOADER);
        if (index >= 0) {
            data.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void showNoMoreDataMsg() {
        if (data.contains(FLAG_NO_MORE_DATA)) return;
        data.add(FLAG_NO_MORE_DATA);
        notifyItemInserted(data.size() - 1);
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * The same as replaceItem with an AdView, whose row then becomes a banner row when it is
     * rebound.
     */
    public void replaceBanner(int index, AdView adView) {
        replaceItem(index, adView);
    }

    public void replaceItem(int index, Object item) {
        // An index at or beyond the list size is ignored. The new item's class picks the row type
        // when the row is rebound.
        if (index < data.size()) {
            data.set(index, item);
            notifyItemChanged(index);
        }
    }

    /**
     * The title, message and large_icon_image views are looked up once per holder.
     */
    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final ImageView image;

        NotificationViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            message = view.findViewById(R.id.message);
            image = view.findViewById(R.id.large_icon_image);
        }
    }

    /**
     * Holder for rows that binding leaves alone or fills through its itemView: the loader, the end
     * row and the ad frames.
     */
    static class PlainViewHolder extends RecyclerView.ViewHolder {
        PlainViewHolder(View view) {
            super(view);
        }
    }
}
