/*
 * Edits one text for AddTextsActivity, prefilled from the ARG_TEXT argument, and stores entries in
 * the local database through QuizVideoTextDao. The keyboard's Done action and the save button each
 * write a VideoTexts row with the trimmed text and the current date on the disk I/O executor. Save
 * also hands the text to the hosting AddTextsActivity and, after the insert, finishes the activity
 * on the UI thread. Cancel finishes the activity without saving, and blank or whitespace-only text
 * is never stored.
 */
package app.com.brochill.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.dao.QuizVideoTextDao;
import app.com.brochill.database.model.VideoTexts;
import app.com.brochill.ui.activity.AddTextsActivity;
import app.com.brochill.util.AppExecutors;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SingleTextFragment extends CustomBaseFragment implements View.OnClickListener {


    private static final String TAG = "SingleTextFragment";
    public static final String ARG_TEXT = "arg_text";

    public static final String CHAR_LIMIT = "char_limit";


    private EditText mText;

    private QuizVideoTextDao quizVideoTextDao;


    /**
     * The initial text travels in the arguments bundle under ARG_TEXT, which onCreateView reads
     * back.
     */
    public static Fragment newInstance(String text) {
        SingleTextFragment singleTextFragment = new SingleTextFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TEXT, text);
        singleTextFragment.setArguments(args);
        return singleTextFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_single_text, container, false);


        // The DAO is fetched each time the view is created and is used only from disk I/O tasks.
        quizVideoTextDao = AppDatabase.getsInstance(getContext()).quizVideoTextDao();

        v.findViewById(R.id.save).setOnClickListener(this);
        v.findViewById(R.id.cancel).setOnClickListener(this);
        mText = (EditText) v.findViewById(R.id.text);
        // The cursor goes after the last character so typing continues the prefilled text.
        if (getArguments().containsKey(ARG_TEXT)) {
            mText.setText(getArguments().getString(ARG_TEXT));
            mText.setSelection(mText.getText().toString().length());
        }
        mText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The write runs off the main thread; the EditText is read inside the task, so
                    // it stores whatever the text is when the task runs.
                    AppExecutors.getsInstance().diskIO().execute(() -> {

                        if (!mText.getText().toString().trim().isEmpty()) {
                            List<VideoTexts> texts = new ArrayList<>();
                            texts.add(new VideoTexts(mText.getText().toString().trim(), new Date()));
                            quizVideoTextDao.insertTitle(texts);

                        }

                    });
                }
                // Returning false leaves the action unconsumed, so the editor still performs its
                // default Done handling.
                return false;
            }
        });

        return v;
    }

    /**
     * Loads stored titles on the disk thread and shows the first returned one on the UI thread; it
     * does nothing when there are none or the fragment has no activity.
     */
    private void displayOldText() {
        AppExecutors.getsInstance().diskIO().execute(() -> {
            List<VideoTexts> texts = quizVideoTextDao.getTitles();
            FragmentActivity activity = getActivity();
            if (texts.size() > 0 && activity != null) {
                activity.runOnUiThread(() -> {
                    mText.setText(texts.get(0).getName());
                    mText.setSelection(mText.getText().toString().length());
                });
            }
        });

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            saveText();
            // Text and activity are captured on the UI thread before the background task, so the
            // task never reads the view.
            final String text = mText.getText().toString().trim();
            final Activity activity = getActivity();
            AppExecutors.getsInstance().diskIO().execute(() -> {

                if (!text.isEmpty()) {
                    List<VideoTexts> texts = new ArrayList<>();
                    texts.add(new VideoTexts(text, new Date()));
                    quizVideoTextDao.insertTitle(texts);

                    // The activity finishes only after the insert, and only for non-blank text, so
                    // a blank save leaves the screen open.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }

            });
        } else if (id == R.id.cancel) {
            getActivity().finish();
        }
    }

    /**
     * Passes the trimmed text to the host; the cast requires the hosting activity to be an
     * AddTextsActivity.
     */
    private void saveText() {
        if (!mText.getText().toString().trim().isEmpty())
            ((AddTextsActivity) getActivity()).saveText(mText.getText().toString().trim());
    }
}
