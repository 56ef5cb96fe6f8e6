/*
 * Plain dialog showing download progress, filename and message views. While it is created it reads
 * a display time from preferences and starts a countdown that writes the remaining time and a
 * finished flag into public fields, which callers can read. It shows or hides the close button
 * according to the stored create-video config and passes the ad frame to the listener once the
 * views are bound.
 */
package app.com.brochill.ui.dialogFragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.com.brochill.R;
import app.com.brochill.create_video.models.CreateVideoButton;
import app.com.brochill.helpers.AppConstants;
import app.com.brochill.helpers.AppPreferences;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadDialog extends Dialog {
    public TextView msgTextView, filenameTextView, percentageTextView;
    public ProgressBar percentageProgressBar;
    public ImageView hideTextView, shareDialogCloseButton;
    public FrameLayout ad_frame;
    /**
     * Reset to false on each onCreate and set to true when the countdown ends.
     */
    public boolean isFinished = false;
    /**
     * Countdown length in milliseconds, taken from "display_time"; if the JSON cannot be read it
     * keeps its earlier value, 0 on first creation.
     */
    public long delay = 0;
    /**
     * Last remaining milliseconds reported by the countdown's onTick.
     */
    public long delayTimer = 0;
    /**
     * Optional; stays null with the one-argument constructor, and then no ad frame is handed out.
     */
    DialogCreateListener listener;
    private String titleValue;

    public DownloadDialog(@NonNull Context context) {
        super(context);
    }

    public DownloadDialog(@NonNull Context context, DialogCreateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_dialog_images);

        // Stored value is JSON whose "display_time" is a string number, e.g.
        // {"display_time":"5000"} gives a delay of 5000 ms.
        String model = AppPreferences.getInstance().getString(AppConstants.download_popup_display_time);
        Log.d("Dialog", "Timer started");
        try {
            JSONObject jsonObject = new JSONObject(model);
            delay = Integer.parseInt(jsonObject.getString("display_time"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isFinished = false;
        msgTextView = findViewById(R.id.download_message_tv2);
        filenameTextView = findViewById(R.id.download_filename_tv2);
        percentageTextView = findViewById(R.id.download_percentage_tv2);
        hideTextView = findViewById(R.id.hide_download_tv);
        ad_frame = findViewById(R.id.native_saving_ad_framelayout);
        shareDialogCloseButton = findViewById(R.id.shareDialogCloseButton);
        String camgfig = AppPreferences.getInstance().getString("create_video_config");
        // If the stored config is absent and Gson returns null, the close button keeps the
        // visibility set in the layout.
        CreateVideoButton mCreateVideoButton = new Gson().fromJson(camgfig, CreateVideoButton.class);
        if (mCreateVideoButton != null) {
            if (mCreateVideoButton.getShareDialogClsBt()) {
                shareDialogCloseButton.setVisibility(View.VISIBLE);
            } else {
                shareDialogCloseButton.setVisibility(View.GONE);
            }
        }
        // Ticks every second for delay ms, e.g. a delay of 3000 reports about 3000, 2000 and 1000
        // ms left, then onFinish sets isFinished.
        CountDownTimer timer = new CountDownTimer(delay, 1000) {
            public void onTick(long millisUntilFinished) {

                delayTimer = millisUntilFinished;
                Log.d("Dialog", "we are waiting for download = " + millisUntilFinished);
            }

            public void onFinish() {
                isFinished = true;
                Log.d("Dialog", "Timer is completed");
                Log.d("Dialog", "Download is in progress no need to wait");
            }
        }.start();


        percentageProgressBar = findViewById(R.id.download_progress_bar2);

        // Called last, after every view has been looked up, so the listener gets the already bound
        // ad frame.
        if (listener != null) {
            listener.onDialogCreated(ad_frame);
        }
    }

    public interface DialogCreateListener {
        void onDialogCreated(ViewGroup viewById);
    }
}
