/*
 * Feeds a RecyclerView of search results from one mixed list that holds FeedItem objects plus two
 * marker strings, one for a loader row and one for a no-more-data row. getItemViewType maps each
 * entry to a type code, onCreateViewHolder inflates a layout for that code, and onBindViewHolder
 * fills result rows: it sizes each thumbnail from a bitmap decoded by Glide and sets a click that
 * opens a video quiz, quiz image or image generation screen. Callers page results in with
 * showLoader, addFeedItems and showNoMoreDataMsg, and empty the list with clearList. Each of these
 * methods sends the matching RecyclerView notification right after changing the list, so they
 * belong on the UI thread.
 */
package app.com.brochill.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.helpers.NumberFormat;
import app.com.brochill.network.model.FeedItem;
import app.com.brochill.ui.activity.CreateQuizImageActivity;
import app.com.brochill.ui.activity.CreateVideoActivity;
import app.com.brochill.ui.activity.ImageGenerationActivity;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MainViewHolder> {
    /**
     * Entries are either FeedItem results or the FLAG_ marker strings below. The marker strings
     * are only ever appended at the end, and the end is the only place the mutators look for them.
     */
    private final List<Object> data = new ArrayList<>();
    private final Context context;
    /**
     * Marker values stored in the list itself. getItemViewType matches them with equals, so any
     * entry equal to one of these strings is shown as a loader row or an end-of-list row.
     */
    public final static String FLAG_SHOW_LOADER = "SHOW_LOADER";
    public static final String FLAG_NO_MORE_DATA = "NO_MORE_DATA";
    public static String FROM = "notifications";
    /**
     * VIDEO_QUIZ_KEY and ACCESS_KEY name the extras put on the intent that opens the video quiz
     * screen. These fields are mutable statics, so changing them changes the extra names for every
     * instance.
     */
    public static String VIDEO_QUIZ_KEY = "video";
    public static String ACCESS_KEY = "access_key";



    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Types 4 and 5, and any code not matched here, share the result layout. Type 7 gets
            // the shimmer loader and type 9 the end-of-list message; neither is filled in later.
            if (viewType == 4 || viewType == 5) {
                View view = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.search_itemview, parent, false);
                return new SearchAdapter.ViewHolder(view);
            } else if (viewType == 7) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.search_shimmer, parent, false);
                return new LoaderViewHolder(view);
            } else if (viewType == 9) {
                View view = LayoutInflater.from(context)
                        .inflate(R.layout.item_nomore_data, parent, false);
                return new NoMoreDataViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_itemview, parent, false);
                return new SearchAdapter.ViewHolder(view);
            }
    }

    @Override
    public void onBindViewHolder(final MainViewHolder mainViewHolder, int position) {

        // Only types 4 and 5 have a case, so loader and no-more-data rows keep their inflated
        // layout unchanged.
        final int viewType = mainViewHolder.getItemViewType();

        switch (viewType) {
            case 4:
            case 5:
                final SearchAdapter.ViewHolder holder = (SearchAdapter.ViewHolder) mainViewHolder;
                final FeedItem item = (FeedItem) data.get(position);
                holder.title.setText(item.getTitle());
                // Tags the view with the item now bound. The asynchronous Glide callbacks below
                // compare against this tag, so a holder that has since been recycled for another
                // item drops a late result.
                holder.icon.setTag(item);
                // The share count must be a decimal integer string here, because Integer.valueOf
                // throws on anything else. A null or empty value shows the fixed zero label
                // instead.
                if ((item.getTotalShares() != null) && (!item.getTotalShares().isEmpty())){
                    holder.sharesTextView.setText(NumberFormat.Companion.getInstance().getConvertedNumToString(Integer.valueOf(item.getTotalShares())) + " Shares");
                } else {
                    holder.sharesTextView.setText("0 Share");
                }
                holder.vidDetailTextView.setText(Utils.Companion.getVideDetails(item.getTotal_views(),item.getTotal_likes(),item.getTotal_comments()));
                // Quiz items show thumbUrl and every other item shows bs2Url; a null or empty URL
                // falls back to the bundled placeholder drawable. Each branch clears the old image
                // first, so a recycled row does not keep showing the previous item while the new
                // one loads.
                if (((FeedItem) data.get(position)).getType().equals("quiz")) {
                    holder.icon.setImageDrawable(null);
                    if ((item.getThumbUrl() != null)) {
                        if ((!item.getThumbUrl().isEmpty()))  {
                            Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(item.getThumbUrl())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // The decoded bitmap is used only for its size. After
                                            // the identity check against the tag, the ratio is set
                                            // on the drawee, which then loads the same URL itself
                                            // for display.
                                            if (holder.icon.getTag() != item) return;
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            // Example: a 1280 by 720 thumbnail gives 1280/720 ≈
                                            // 1.78, and the drawee lays out at that
                                            // width-to-height ratio. The float casts stop integer
                                            // division from rounding this down to 1.
                                            holder.icon.setAspectRatio((float) width / (float) height);
                                            holder.icon.setImageURI(item.getThumbUrl());
                                        }
                                    });

                        } else {
                            Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(R.drawable.no_thumb_available)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // Measuring the placeholder first makes the row's
                                            // ratio match the drawable before it is set as the
                                            // image resource.
                                            if (holder.icon.getTag() != item) return;
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            holder.icon.setAspectRatio((float) width / (float) height);
                                            holder.icon.setImageResource(R.drawable.no_thumb_available);
                                        }
                                    });
                        }
                    } else {
                        Glide.with(context.getApplicationContext())
                                .asBitmap()
                                .load(R.drawable.no_thumb_available)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (holder.icon.getTag() != item) return;
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        holder.icon.setAspectRatio((float) width / (float) height);
                                        holder.icon.setImageResource(R.drawable.no_thumb_available);
                                    }
                                });
                    }
                } else {
                    // Same flow as the quiz branch, reading bs2Url instead of thumbUrl.
                    holder.icon.setImageDrawable(null);
                    if ((item.getBs2Url() != null)) {
                        if ((!item.getBs2Url().isEmpty())) {
                            Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(item.getBs2Url())
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (holder.icon.getTag() != item) return;
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            holder.icon.setAspectRatio((float) width / (float) height);
                                            holder.icon.setImageURI(item.getBs2Url());
                                        }
                                    });

                        } else {
                            Glide.with(context.getApplicationContext())
                                    .asBitmap()
                                    .load(R.drawable.no_thumb_available)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            if (holder.icon.getTag() != item) return;
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            holder.icon.setAspectRatio((float) width / (float) height);
                                            holder.icon.setImageResource(R.drawable.no_thumb_available);
                                        }
                                    });
                        }
                    } else {
                        Glide.with(context.getApplicationContext())
                                .asBitmap()
                                .load(R.drawable.no_thumb_available)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        if (holder.icon.getTag() != item) return;
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        holder.icon.setAspectRatio((float) width / (float) height);
                                        holder.icon.setImageResource(R.drawable.no_thumb_available);
                                    }
                                });
                    }
                }
                // The listener captures the item from this bind. A rebind replaces the listener,
                // so a click always acts on the item currently shown.
                holder.itemView.setOnClickListener(view -> {
                    if (item.getType().equals("quiz")){
                        // getQuizType must not be null for quiz items, because equals is called on
                        // it.
                        if (item.getQuizType().equals("video")){
                            Intent intent = new Intent(context, CreateVideoActivity.class);
                            intent.putExtra(VIDEO_QUIZ_KEY, item.getQuizId());
                            intent.putExtra(ACCESS_KEY, item.getAccessKey());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, CreateQuizImageActivity.class);
                            intent.putExtra("type",item.getType());
                            intent.putExtra("quiz_id",item.getQuizId());
                            intent.putExtra("topic_id",item.getId());
                            // The stored quiz entry for this quiz id is deleted on the disk I/O
                            // executor before the screen opens, and startActivity is then posted
                            // back to the UI thread. The Activity cast means the adapter must be
                            // built with an Activity context for this path.
                            AppExecutors.getsInstance().diskIO().execute(() -> {
                                AppDatabase.getsInstance(context).quizAnnoDao().deleteQuiz(item.getQuizId());
                                ((Activity) context).runOnUiThread(() -> {
                                    context.startActivity(intent);
                                });
                            });
                        }

                    } else {
                        // Every non-quiz item opens the image generation screen with the same
                        // three extras as the quiz image path, without touching the database.
                        Intent intent = new Intent(context, ImageGenerationActivity.class);
                        intent.putExtra("type",item.getType());
                        intent.putExtra("quiz_id",item.getQuizId());
                        intent.putExtra("topic_id",item.getId());
                        context.startActivity(intent);
                    }
                });
                return;
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

            // A marker string maps to 7 or 9 and every FeedItem maps to 5. Anything else,
            // including any other string, maps to 4.
            if (data.get(position) instanceof String) {
                if (data.get(position).equals(FLAG_SHOW_LOADER)) {
                    return 7;
                } else if (data.get(position).equals(FLAG_NO_MORE_DATA)) {
                    return 9;
                }
            }  else if (data.get(position) instanceof FeedItem) {
                FeedItem item = (FeedItem) data.get(position);
                return 5;
            }
            return 4;
    }

    /**
     * Appends the end-of-list row unless the last entry already is one, so repeated calls add it
     * only once. A trailing loader row stays in place ahead of it.
     */
    public void showNoMoreDataMsg() {
        if (data.size() > 0) {
            if (data.get(data.size() - 1) instanceof String) {
                if (data.get(data.size() - 1).equals(FLAG_NO_MORE_DATA)) {
                    return;
                }
            }
        }
        data.add(SearchAdapter.FLAG_NO_MORE_DATA);
        notifyItemInserted(data.size() - 1);
    }


    /**
     * Drops a trailing loader row before appending, so new results land where the loader was
     * instead of after it.
     */
    public void addFeedItems(List<Object> quizItems) {
        hideLoader();
        data.addAll(quizItems);
        // The start index is computed after addAll. With 10 existing rows and 5 new ones, the size
        // is 15, so the range starts at 10 with a count of 5. An empty input gives a zero-count
        // notification.
        notifyItemRangeInserted(getItemCount() - quizItems.size(), quizItems.size());
    }

    /**
     * Appends the loader row unless the last entry already is one, so a paging callback can call
     * this repeatedly.
     */
    public void showLoader() {
        Utils.Companion.log("show loader...");
        if (data.size() > 0) {
            if (data.get(data.size() - 1) instanceof String) {
                if (data.get(data.size() - 1).equals(FLAG_SHOW_LOADER)) {
                    return;
                }
            }
        }
        data.add(SearchAdapter.FLAG_SHOW_LOADER);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Removes the loader only when it is the last entry; a loader anywhere else is left in place.
     */
    public void hideLoader() {
        Utils.Companion.log("hideLoader: hide-loader");
        if (data.size() > 0) {
            if (data.get(data.size() - 1) instanceof String) {
                if (data.get(data.size() - 1).equals(FLAG_SHOW_LOADER)) {
                    data.remove(data.size() - 1);
                    // After removal the size equals the removed index. With 5 entries and the
                    // loader at index 4, the size becomes 4 and position 4 is reported.
                    notifyItemRemoved(data.size());
                }
            }
        }
    }

    /**
     * Does nothing on an already empty list, which avoids a full rebind. Otherwise it drops
     * results and marker rows alike.
     */
    public void clearList(){
        if (!data.isEmpty()){
            Utils.Companion.log("clearlist.");
            data.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Common base class, so the adapter's single type parameter covers result, loader and
     * end-of-list holders.
     */
    class MainViewHolder extends RecyclerView.ViewHolder {
        MainViewHolder(View v) {
            super(v);
        }
    }

    public class ViewHolder extends SearchAdapter.MainViewHolder {
        public SimpleDraweeView icon;
        TextView vidDetailTextView;
        TextView title, sharesTextView;
        CardView item;

        /**
         * Looks up the row's views once per holder, so each bind reuses them.
         */
        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.search_itemview_thumbnail_iv);
            title = itemView.findViewById(R.id.search_itemview_title);
            vidDetailTextView = itemView.findViewById(R.id.search_itemview_vid_detail_tv);
            sharesTextView = itemView.findViewById(R.id.search_itemview_shares_tv);
        }
    }

    public class NoMoreDataViewHolder extends MainViewHolder {
        NoMoreDataViewHolder(View v) {
            super(v);
        }
    }

    public class LoaderViewHolder extends MainViewHolder {
        LoaderViewHolder(View v) {
            super(v);
        }
    }

}
