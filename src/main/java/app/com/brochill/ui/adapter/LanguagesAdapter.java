/*
 * Presents the first-run language choices, with each row styled by its own stroke and fill colors.
 * A parallel list of enable flags decides whether a tap is accepted. Otherwise it shows a
 * terms-and-conditions toast. An accepted tap stores the locale, sends push-notification tags,
 * reports a new install once when no language has been saved yet, logs an analytics event and
 * calls LanguageSelectionActivity, so the context must be that activity. The install report takes
 * the referrer from preferences or from a per-locale default and sends the device ID along with a
 * salted SHA-512 hash of it.
 */
package app.com.brochill.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.com.brochill.R;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.di.Injector;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.network.model.referral.NewInstallObject;
import app.com.brochill.network.model.referral.ReferralDefaultData;
import app.com.brochill.ui.activity.LanguageSelectionActivity;
import app.com.brochill.ui.activity.ReferralActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LanguagesAdapter extends RecyclerView.Adapter<LanguagesAdapter.MovieViewHolder> {

    private final List<LanguageItem> languages;
    private final Context context;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * One flag per position. get(position) needs at least as many flags as there are languages.
     */
    List<Boolean> enable = new ArrayList<>();
    /**
     * Set when a stored referrer was used, and read in the response callback to remove that
     * referrer from preferences.
     */
    boolean removeReferralFromPref=false;

    public LanguagesAdapter(List<LanguageItem> languages, Context context, FirebaseAnalytics firebaseAnalytics, List<Boolean> enable) {
        this.languages = languages;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
        this.enable = enable;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {
        Glide.with(context).load(languages.get(position).getIconUrl()).into(holder.lan_image);
        String nameEnglish = "(" + languages.get(position).getName() + ")";
        holder.telugu_txt.setText(nameEnglish);
        holder.lan_txt.setText(languages.get(position).getNativeName());

        // The cast requires the layout background to be a GradientDrawable. Otherwise it throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) holder.telugu.getBackground();
        drawable.mutate(); // mutate() is a workaround if the same drawable is used more than one time in the layout.

        // parseColor throws IllegalArgumentException for a malformed color string, and the bind
        // fails with it.
        drawable.setStroke(2, Color.parseColor(languages.get(position).getStrokeColor())); // set stroke width and stroke color
        drawable.setColor(Color.parseColor(languages.get(position).getFillColor()));       // set background color
        holder.telugu.setBackground(drawable);
        // This only ever enables the row. A false flag does not disable it here, so a recycled
        // view keeps its earlier state until the click handler runs.
        if (enable.get(position)){
            holder.itemView.setClickable(enable.get(position));
            holder.itemView.setEnabled(enable.get(position));
        }
        holder.itemView.setOnClickListener(view -> {
            // The flag is re-applied at click time, so the check below uses the list most recently
            // set through setEnable.
            holder.itemView.setClickable(enable.get(position));
            holder.itemView.setEnabled(enable.get(position));
            if (holder.itemView.isClickable() && holder.itemView.isEnabled()) {
                JSONObject tags = new JSONObject();
                try {
                    AppPreferences.getInstance().saveString("locale", languages.get(position).getLocale());
                    tags.put("selected_language_id", languages.get(position).getId());
                    tags.put("selected_language_locale", languages.get(position).getLocale());
                    OneSignal.sendTags(tags);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, locale "hi" gives the event name "first_open_hi".
                String language = "first_open_" + languages.get(position).getLocale();
                Bundle bundle = new Bundle();
                bundle.putString("language", languages.get(position).getName());
                // An empty stored language marks the first selection, which is the only case that
                // reports a new install.
                if(AppPreferences.getInstance().getString("language").equals("")){
                    updateNewInstallFromReferral(languages.get(position).getLocale());
                }
                firebaseAnalytics.logEvent(language, bundle);
                ((LanguageSelectionActivity) context).onLanguageSelected(languages.get(position).getLocale(), languages.get(position).getId(), languages.get(position).getName());
            } else {
                Toast.makeText(context, "Please accept terms & conditions", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();

    }


    static class MovieViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout telugu;
        private final ImageView lan_image;
        private final TextView telugu_txt, lan_txt;

        MovieViewHolder(View v) {
            super(v);
            telugu = v.findViewById(R.id.telugu);
            lan_image = v.findViewById(R.id.lan_image);
            telugu_txt = v.findViewById(R.id.telugu_txt);
            lan_txt = v.findViewById(R.id.lan_txt);
        }
    }

    /**
     * Replaces all flags and rebinds every row so clickability follows them.
     */
    public void setEnable(List<Boolean> enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }
    private void updateNewInstallFromReferral(String selectedLocale) {
        // A stored referrer is used as it is. Otherwise the per-locale default is used, and if
        // there is no config for the locale, the referrer stays empty.
        String referredBy=AppPreferences.getInstance().getString("referrerId");
        if(referredBy.isEmpty()) {
            ReferralDefaultData referralInfoConfigForLanguage = ReferralActivity.Companion.getReferralInfoConfigFor(selectedLocale);
            if (referralInfoConfigForLanguage != null) {
                referredBy = referralInfoConfigForLanguage.getDefault_referrer_id();
            }
            Log.d("referredBy",referredBy+" "+selectedLocale);
        }else{
            removeReferralFromPref=true;
        }

        // The raw ANDROID_ID and its hash are both sent in the install object.
        String deviceId= Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Log.d("FirebaseDynamicLinks",referredBy+" "+selectedLocale);
        NewInstallObject newInstallObject=new NewInstallObject(referredBy,getHash(deviceId),deviceId);
        Injector.retrofitClient().updateNewInstall(newInstallObject).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Only a response with a body counts as success, and a stored referrer is removed
                // only then. Failures are ignored, so the referrer is kept.
                if(response.body()!=null){
                    if(removeReferralFromPref) {
                        AppPreferences.getInstance().removeItem("referrerId");
                    }
                    Log.d("FirebaseDynamicLinks",response.body().toString());
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {

            }
        });
    }
    /**
     * Hashes the device ID with a fixed string appended, using SHA-512 over the platform-default
     * bytes. The 64-byte digest becomes 128 lowercase hex characters.
     */
    private String getHash(String deviceId){
        String hashString="";
        String constant = "HASH_SALT_PLACEHOLDER";
        try {
            // getInstance() method is called with algorithm SHA-512
            MessageDigest md = MessageDigest.getInstance("SHA-512");

            // digest() method is called
            // to calculate message digest of the input string
            // returned as array of byte
            byte[] messageDigest = md.digest((deviceId+constant).getBytes());

            // Convert each byte into two lowercase hex digits
            StringBuilder hashtext = new StringBuilder();
            for (byte b : messageDigest) {
                // Adding 256 always gives three hex digits, and substring(1) keeps the last two.
                // For example, byte 0x0A gives 266, which is "10a", which becomes "0a".
                hashtext.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }

            // return the HashText
            hashString = hashtext.toString();
        }

        // For specifying wrong message digest algorithms
        catch (Exception e) {
            // Any failure yields an empty hash, and the install object is still sent with it.
            hashString = "";
        }
        return hashString;
    }

}
