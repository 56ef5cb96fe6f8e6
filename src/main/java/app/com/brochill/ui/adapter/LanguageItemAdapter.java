/*
 * Lists languages for switching the app language and marks the one stored under "language" with a
 * tick. Each tap increments a stored switch counter, and settings from AppConstants decide whether
 * an ad comes before the switch. switchLanguage sends the chosen language as push-notification
 * tags, stores its English name and tells the listener through onChanged.
 */
package app.com.brochill.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.ads.brochill_ads_library.BrochillAdController;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.UpdateLanguageActivity;

import com.bumptech.glide.Glide;
import com.onesignal.OneSignal;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LanguageItemAdapter extends RecyclerView.Adapter<LanguageItemAdapter.MovieViewHolder> {

    private final List<LanguageItem> languages;
    private final LanguageChangeListener mListener;
    private final Activity activity;

    /**
     * The activity is used for image loading and ads, while the listener is a separate argument
     * that must implement LanguageChangeListener.
     */
    public LanguageItemAdapter(List<LanguageItem> languages, Activity activity, UpdateLanguageActivity updateLanguageActivity) {
        this.languages = languages;
        this.activity = activity;
        this.mListener = updateLanguageActivity;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {
        // Any exception during binding is logged, and the row stays partly bound.
        try {
            LanguageItem item = languages.get(position);
            holder.title.setText(item.getNativeName());
            holder.titleEnglish.setText(item.getName());

            Glide.with(activity).load(item.getIcon2Url()).into(holder.icon);
            // The tick shows only for the id stored under "language", and is hidden otherwise.
            if (item.getId().equals(AppPreferences.getInstance().getString("language"))) {
                holder.tick.setVisibility(View.VISIBLE);
            } else {
                holder.tick.setVisibility(View.GONE);
            }
            holder.item.setOnClickListener(v -> {
                // The counter is read fresh from preferences on every tap and incremented before
                // it is compared.
                int switchesCount = AppPreferences.getInstance().getInteger("switchesCount");
                switchesCount += 1;
                int fetchedCount = new AppConstants().getLanguageSwitchesAdCount();
                Log.d("status", "fetchedCount : " + fetchedCount + ",switchesCount : " + switchesCount + ", ad : " + new AppConstants().getLanguageSwitchesAd());
                // A switch with no ad happens while the new count is below the fetched threshold.
                // For example, with a threshold of 3 and a stored 0, the new count 1 is saved and
                // the switch runs. With a stored 2, the new count 3 falls through to the ad
                // branches.
                if (switchesCount < fetchedCount && switchesCount != 0) {
                    AppPreferences.getInstance().saveInteger("switchesCount", switchesCount);
                    Log.d("status", "else switchLanguage");
                    switchLanguage(item, position, false);
                } else {
                    // With the custom-ad flag on, the switch runs at once with true passed to the
                    // listener, and the counter resets to 0.
                    if (AppConstants.getBcLanguageSwitchesAd()) {
                        switchLanguage(item, position, true);
                        AppPreferences.getInstance().saveInteger("switchesCount", 0);
                        Log.d("status", "if switchLanguage");
                    } else {
                        if (new AppConstants().getLanguageSwitchesAd()) {
                            // The switch and the counter reset happen only inside the callback
                            // given to the ad controller, so they wait until it calls back.
                            BrochillAdController.getInstance().showInterstitialAd(activity, () -> {
                                switchLanguage(item, position, false);
                                AppPreferences.getInstance().saveInteger("switchesCount", 0);
                                Log.d("status", "if switchLanguage");
                            });
                        } else {
                            // With no ad configured, the incremented count is saved without a
                            // reset, so later taps keep reaching this branch.
                            AppPreferences.getInstance().saveInteger("switchesCount", switchesCount);
                            Log.d("status", "else switchLanguage");
                            switchLanguage(item, position, false);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("status", "Exception : " + e.getMessage());
        }
    }

    private void switchLanguage(LanguageItem data, int position, boolean isBcCustomInterstitial) {
        Log.d("status", "isBcCustomInterstitial : " + isBcCustomInterstitial);
        JSONObject tags = new JSONObject();
        try {
            // Tags are read through the bind-time position. A JSON error only skips sending them,
            // and the switch still goes ahead.
            tags.put("selected_language_id", languages.get(position).getId());
            tags.put("selected_language_locale", languages.get(position).getLocale());
            OneSignal.sendTags(tags);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The English name is stored before the listener is told, so the listener can read it.
        AppPreferences.getInstance().saveString("languageName", data.getName());
        mListener.onChanged(data.getId(), data.getLocale(), isBcCustomInterstitial);
    }



    @Override
    public int getItemCount() {
        return languages.size();
    }

    /**
     * Implemented by the host, which gets the chosen id and locale and whether the custom ad flag
     * applied.
     */
    public interface LanguageChangeListener {
        void onChanged(String language, String locale, boolean isBcCustomInterstitial);
    }

    static class MovieViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView title, titleEnglish;
        private final ConstraintLayout item;
        private final ImageView tick;


        MovieViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.language_item_icon);
            title = v.findViewById(R.id.language_item_title);
            titleEnglish = v.findViewById(R.id.language_item_title_english);
            item = v.findViewById(R.id.item_language_item);
            tick = v.findViewById(R.id.imageview_tick);
        }
    }
}
