/*
 * Lets the user pick an audio track, from the system picker or from a list of earlier picks stored
 * in the database, and mark a window of it to save as a new .wav file. Picking a track decodes it
 * into a SoundFile on a background thread and draws its waveform with a start marker and an end
 * marker; the SamplePlayer plays the window. All positions are kept in waveform pixels (mStartPos,
 * mEndPos, mOffset, mMaxPos). The marker, waveform and key callbacks change these fields, and
 * updateDisplay draws them. initRecorder must run before loading, because it creates mHandler,
 * which carries background results back to the UI thread. Saving writes the chosen frames to a
 * file and returns that file's path to the caller as the activity result. History rows get a
 * separate ExoPlayer preview.
 */
package app.com.brochill.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.com.brochill.R;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.AudioFiles;
import app.com.brochill.databinding.ActivityUpdateAudioBinding;
import app.com.brochill.network.model.AudioItem;
import app.com.brochill.ui.adapter.AudioFilesAdapter;
import app.com.brochill.ui.customViews.customAudioViews.MarkerView;
import app.com.brochill.ui.customViews.customAudioViews.SamplePlayer;
import app.com.brochill.ui.customViews.customAudioViews.SoundFile;
import app.com.brochill.ui.customViews.customAudioViews.WaveformView;
import app.com.brochill.ui.dialogFragments.SavingDialog;
import app.com.brochill.util.AppExecutors;
import app.com.brochill.util.FileUtilities;
import app.com.brochill.util.Utils;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UpdateAudioActivity extends CustomBaseActivity implements MarkerView.MarkerListener, WaveformView.WaveformListener, View.OnClickListener,AudioFilesAdapter.RecentAudios, Player.EventListener {

    /**
     * Prefix of saved file names; makeRingtoneFilename appends the millisecond clock and
     * AUDIO_FORMAT, giving a name such as AUDIO_123456.wav.
     */
    private static final String FILE_START = "AUDIO_";
    public static final String AUDIO_FORMAT = ".wav";
    private static final String TAG = "UpdateAudioActivity";
    /**
     * Result extra key; closeActivity stores the saved file's path under it, or null when the
     * screen closes without saving.
     */
    public static final String FLAG_AUDIO_PATH = "AUDIO_PATH";
    private SavingDialog progressBarForShare;

    /**
     * Length in seconds, replaced by the "duration" intent extra in getIntents. It is both the
     * shortest track accepted and the default selection length.
     */
    private int MIN_AUDIO_LENGTH = 30;

    private File mFile;
    private SoundFile mLoadedSoundFile;
    private SamplePlayer mPlayer;
    /**
     * Measured waveform width in pixels, captured in waveformDraw, so it stays 0 until the
     * waveform has been drawn once.
     */
    private int mWidth;
    /**
     * Last pixel of the loaded waveform; trap and the offset clamps keep positions within it.
     */
    private int mMaxPos;
    /**
     * Marker positions are absolute waveform pixels, not screen coordinates; updateDisplay
     * subtracts mOffset to place the views.
     */
    private int mStartPos;
    private int mEndPos;
    private boolean mStartVisible;
    private boolean mEndVisible;
    /**
     * Last positions written to the time labels by mTimerRunnable; finishOpeningSoundFile sets
     * them to -1 to force a refresh.
     */
    private int mLastDisplayedStartPos;
    private int mLastDisplayedEndPos;
    /**
     * mOffset is the current scroll position, mOffsetGoal the position it eases toward, and
     * mFlingVelocity the pixels-per-frame speed that decays in updateDisplay.
     */
    private int mOffset;
    private int mOffsetGoal;
    private int mFlingVelocity;
    /**
     * Set while a finger drags a marker or the waveform; it freezes the scroll animation and
     * offset goals.
     */
    private boolean mTouchDragging;
    private float mTouchStart;
    private int mTouchInitialStartPos;
    private int mTouchInitialEndPos;
    private int mTouchInitialOffset;
    /**
     * Time of the last progress update during decoding; it limits dialog updates to about one
     * every 100 ms.
     */
    private long mLoadingLastUpdateTime;
    /**
     * Returned to SoundFile on every progress callback, and checked before the decoded result is
     * shown.
     */
    private boolean mLoadingKeepGoing;
    private ProgressDialog mProgressDialog;
    /**
     * Created in initRecorder on the UI thread; a null value means the editor has not been set up
     * yet.
     */
    private Handler mHandler;
    /**
     * Set by keyboard marker nudges; while true, waveformDraw does not start an easing step for a
     * pending offset goal.
     */
    private boolean mKeyDown;
    /**
     * Playback position in milliseconds at which updateDisplay pauses the SamplePlayer.
     */
    private int mPlayEndMillSec;
    private float mDensity;
    /**
     * Inset and offset fields are pixel values computed from dp constants and the screen density
     * in initRecorder.
     */
    private int mMarkerLeftInset;
    private int mMarkerRightInset;
    private int mMarkerTopOffset;
    private int mMarkerBottomOffset;
    private int mTextLeftInset;
    private int mTextRightInset;
    private int mTextTopOffset;
    private int mTextBottomOffset;
    private boolean mIsPlaying = false;
    /**
     * Saved window in seconds from a history row. Both stay 0 after a picker selection, which
     * makes resetPositions use the default window.
     */
    private double start = 0;
    private double end = 0;
    private AlertDialog alertDialog;
    /**
     * Path of the track being edited, or null. The crop button writes a history row only when it
     * is set.
     */
    private String selectedFilePath = null;
    private AppDatabase database;
    private ActivityUpdateAudioBinding binding;
    private SimpleExoPlayer simpleExoPlayer;
    private DefaultDataSourceFactory dataSourceFactory;
    private ProgressiveMediaSource mediaSource;
    private static final int CODE_SELECT_AUDIO_FILE = 9999;
    private AudioFilesAdapter adapter;
    /**
     * Adapter row whose ExoPlayer preview is active; -1 before any preview starts.
     */
    private int currentAudioPosition = -1;

    /**
     * Converts the monotonic nanosecond clock to milliseconds. It is not wall-clock time, but it
     * is good enough for throttling and for unique file names.
     */
    public static long getCurrentTime() {
        return System.nanoTime() / 1000000;
    }

    /**
     * Refreshes the two time labels every 100 ms, touching a label only when its marker moved. It
     * reposts itself, starts in initRecorder and is removed in onDestroy. Casting the seconds to
     * long drops the fraction, so 12.9 s is shown as 12 s.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        public void run() {
            if (mStartPos != mLastDisplayedStartPos) {
                binding.txtStartPosition.setText(Utils.Companion.calculateTime((long) binding.audioWaveform.pixelsToSeconds(mStartPos)));
                mLastDisplayedStartPos = mStartPos;
            }
            if (mEndPos != mLastDisplayedEndPos) {
                binding.txtEndPosition.setText(Utils.Companion.calculateTime((long) binding.audioWaveform.pixelsToSeconds(mEndPos)));
                mLastDisplayedEndPos = mEndPos;
            }
            mHandler.postDelayed(mTimerRunnable, 100);
        }
    };

    /**
     * Synchronized with onPlay and updateDisplay so that play state and cursor change together. It
     * works with no track loaded, because mPlayer may still be null. It sets the waveform's
     * playback position to -1 and restores the Play label.
     */
    private synchronized void handlePause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
        }
        togglePlayButton(false);
        binding.audioWaveform.setPlayback(-1);
        mIsPlaying = false;
    }

    /**
     * Both branches apply the same waveform border and background; only the button label differs.
     */
    private void togglePlayButton(boolean isPlay) {
        if (isPlay) {
            binding.playSelectedButton.setText(R.string.pause);
            binding.audioWaveform.setIsDrawBorder(true);
            binding.audioWaveform.setBackgroundColor(getResources().getColor(R.color.colorWaveformBg));
        } else {
            binding.playSelectedButton.setText(R.string.play);
            binding.audioWaveform.setIsDrawBorder(true);
            binding.audioWaveform.setBackgroundColor(getResources().getColor(R.color.colorWaveformBg));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getIntents must run before anything reads MIN_AUDIO_LENGTH. initRecorder is deliberately
        // not called here; it waits until a track is chosen.
        super.onCreate(savedInstanceState);
        Log.e("EXP_TEST","UpdateAudioActivity onCreate");
        binding = DataBindingUtil.setContentView(this,R.layout.activity_update_audio);
        database = AppDatabase.getsInstance(this);
        getIntents();
        initToolbar();
        bindViews();
        setBottomBarcolor();
    }

    /**
     * The light navigation bar flag gives dark navigation icons, which stay readable on the white
     * navigation bar set just above.
     */
    private void setBottomBarcolor() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this,android.R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    private void getIntents() {
        // A missing extra keeps the 30 second default.
        MIN_AUDIO_LENGTH = getIntent().getIntExtra("duration", 30);
    }

    /**
     * Can be called more than once, because an existing mHandler returns early. It registers this
     * activity as listener for both markers and the waveform, then converts the layout constants
     * to pixels. For example, at density 2.0 the marker insets become 25 px and the end-label
     * bottom offset becomes -80 px.
     */
    private void initRecorder() {
        if (mHandler != null) return;
        mHandler = new Handler();
        mKeyDown = false;
        binding.audioWaveform.setListener(this);
        binding.markerStart.setListener(this);
        binding.markerStart.setAlpha(1f);
        binding.markerStart.setFocusable(true);
        binding.markerStart.setFocusableInTouchMode(true);
        mStartVisible = true;
        binding.markerEnd.setListener(this);
        binding.markerEnd.setAlpha(1f);
        binding.markerEnd.setFocusable(true);
        binding.markerEnd.setFocusableInTouchMode(true);
        mEndVisible = true;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        mDensity = metrics.density;

        mMarkerLeftInset = (int) (12.5 * mDensity);
        mMarkerRightInset = (int) (12.5 * mDensity);
        mMarkerTopOffset = (int) (6 * mDensity);
        mMarkerBottomOffset = (int) (6 * mDensity);

        mTextLeftInset = (int) (20 * mDensity);
        mTextTopOffset = (int) (-1 * mDensity);
        mTextRightInset = (int) (19 * mDensity);
        mTextBottomOffset = (int) (-40 * mDensity);

        mHandler.postDelayed(mTimerRunnable, 100);
    }

    private void initToolbar() {
        binding.imgBack.setOnClickListener(this);
    }

    /**
     * Shows a non-cancelable progress dialog, then decodes the track on a new thread so the UI
     * thread stays responsive.
     */
    private void loadFromFile(String mFilename) {
        if (mHandler == null) initRecorder();
        mFile = new File(mFilename);
        mLoadingLastUpdateTime = getCurrentTime();
        mLoadingKeepGoing = true;
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle("Loading ...");
        mProgressDialog.show();

        // Throttled progress callback: a fraction of 0.42 with a dialog maximum of 100 shows 42.
        // Updates within 100 ms of the last one are skipped.
        SoundFile.ProgressListener listener = fractionComplete -> {
            long now = getCurrentTime();
            if (now - mLoadingLastUpdateTime > 100) {
                mProgressDialog.setProgress(
                        (int) (mProgressDialog.getMax() * fractionComplete));
                mLoadingLastUpdateTime = now;
            }
            return mLoadingKeepGoing;
        };

        // mPlayer is built from the decoded file before the UI work is posted, so play requests
        // only succeed once decoding has finished. A null result logs whether the name has an
        // extension: "song" gives "No Extension", "song.xyz" gives "Bad Extension".
        Thread mLoadSoundFileThread = new Thread() {
            public void run() {
                try {
                    mLoadedSoundFile = SoundFile.create(mFile.getAbsolutePath(), listener);
                    if (mLoadedSoundFile == null) {
                        mProgressDialog.dismiss();
                        String[] components = mFile.getName().toLowerCase().split("\\.");
                        String result = components.length < 2 ? "No Extension" : "Bad Extension";
                        Log.e(" >> ", result);
                        return;
                    }
                    mPlayer = new SamplePlayer(mLoadedSoundFile);
                } catch (final Exception e) {
                    mProgressDialog.dismiss();
                    e.printStackTrace();
                    return;
                }
                mProgressDialog.dismiss();
                if (mLoadingKeepGoing) {
                    Runnable runnable = () -> {
                        binding.audioWaveform.setVisibility(View.INVISIBLE);
                        binding.audioWaveform.setIsDrawBorder(true);
                        binding.audioWaveform.setBackgroundColor(getResources().getColor(R.color.colorWaveformBg));
                        finishOpeningSoundFile(mLoadedSoundFile, 0);
                    };
                    // mHandler was created on the UI thread, so the posted runnable, and through
                    // it finishOpeningSoundFile, runs there and may touch views.
                    mHandler.post(runnable);
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    /**
     * A history selection (end > 0) restores its saved seconds, for example 12.5 to 42.5.
     * Otherwise the window is 0 to MIN_AUDIO_LENGTH.
     */
    private void resetPositions() {
        if (start >= 0 && end > 0) {
            mStartPos = binding.audioWaveform.secondsToPixels(start);
            mEndPos = binding.audioWaveform.secondsToPixels(end);
        } else {
            mStartPos = binding.audioWaveform.secondsToPixels(0);
            mEndPos = binding.audioWaveform.secondsToPixels(MIN_AUDIO_LENGTH);
        }
    }

    /**
     * Runs on the UI thread once decoding is done. A track shorter than MIN_AUDIO_LENGTH is
     * rejected: the path is cleared, the picker block returns and an alert names the required
     * length. Otherwise scroll and drag state is reset, the window is restored, and mEndPos is
     * clamped to the track end. An isReset value of 1 selects the whole track, but loadFromFile
     * passes 0.
     */
    private void finishOpeningSoundFile(SoundFile mSoundFile, int isReset) {
        binding.audioWaveform.setVisibility(View.VISIBLE);
        binding.audioWaveform.setSoundFile(mSoundFile);
        binding.audioWaveform.recomputeHeights(mDensity);
        int maxPos = binding.audioWaveform.maxPos();
        if (binding.audioWaveform.pixelsToSeconds(maxPos) < MIN_AUDIO_LENGTH) {
            selectedFilePath = null;
            hideAudioMakerView();
            showSelectAudioBlock();
            showAlertDialog(getResources().getString(R.string.audio_length_message, MIN_AUDIO_LENGTH));
            return;
        }
        mMaxPos = binding.audioWaveform.maxPos();
        mLastDisplayedStartPos = -1;
        mLastDisplayedEndPos = -1;

        mTouchDragging = false;

        mOffset = 0;
        mOffsetGoal = 0;
        mFlingVelocity = 0;
        resetPositions();
        if (mEndPos > mMaxPos) mEndPos = mMaxPos;
        if (isReset == 1) {
            mStartPos = binding.audioWaveform.secondsToPixels(0);
            mEndPos = binding.audioWaveform.secondsToPixels(binding.audioWaveform.pixelsToSeconds(mMaxPos));
        }
        updateDisplay();
    }

    /**
     * Returns an empty string until the waveform has a track, because the pixel conversion needs a
     * loaded waveform.
     */
    private String formatTime(int pixels) {
        if (binding.audioWaveform != null && binding.audioWaveform.isInitialized()) {
            return formatDecimal(binding.audioWaveform.pixelsToSeconds(pixels));
        } else {
            return "";
        }
    }

    /**
     * Formats seconds with two digits before and after the point. Examples: 3.456 gives whole 3
     * and fraction 46, so "03.46"; 7.07 gives "07.07"; 9.996 rounds the fraction to 100, which
     * rolls over to "10.00".
     */
    private String formatDecimal(double x) {
        int xWhole = (int) x;
        int xFrac = (int) (100 * (x - xWhole) + 0.5);

        // The rounded fraction is at most 100, so after a rollover it is always 0.
        if (xFrac >= 100) {
            xWhole++;
            xFrac -= 100;
            if (xFrac < 10)
                xFrac *= 10;
        }

        if (xFrac < 10) {
            if (xWhole < 10)
                return "0" + xWhole + ".0" + xFrac;
            else
                return xWhole + ".0" + xFrac;
        } else {
            if (xWhole < 10)
                return "0" + xWhole + "." + xFrac;
            return xWhole + "." + xFrac;
        }
    }

    /**
     * Wires the click listeners, then queries the history on the disk executor and switches views
     * back on the UI thread. The adapter is created only when rows exist; with an empty table only
     * the empty view is shown.
     */
    private void bindViews() {
        binding.buttonReset.setOnClickListener(this);
        binding.buttonReset.setVisibility(View.VISIBLE);
        binding.playSelectedButton.setOnClickListener(this);
        binding.cropAudioButton.setOnClickListener(this);
        binding.includeSelectSoundTrack.selectAudioFileBlock.setOnClickListener(this);
        binding.includeSelectSoundTrack.soundTrackImageview.setOnClickListener(this);

        AppExecutors.getsInstance().diskIO().execute(() -> {
            if (database.audioFilesDao().getAudioFiles().size() > 0) {
                List<AudioFiles> audioFiles = database.audioFilesDao().getAudioFiles();
                runOnUiThread(() -> {
                    binding.includeHistory.audioTracksHistoryRecycler.setHasFixedSize(true);
                    binding.includeHistory.includeEmpty.layoutEmpty.setVisibility(View.GONE);
                    binding.includeHistory.audioTracksHistoryRecycler.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                    binding.includeHistory.audioTracksHistoryRecycler.setLayoutManager(linearLayoutManager);
                    adapter = new AudioFilesAdapter(this);
                    binding.includeHistory.audioTracksHistoryRecycler.setAdapter(adapter);
                    populateAudioFiles(audioFiles);
                });
            } else {
                runOnUiThread(() -> {
                    binding.includeHistory.audioTracksHistoryRecycler.setVisibility(View.GONE);
                    binding.includeHistory.includeEmpty.layoutEmpty.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Reads each row's metadata with one reused retriever on the disk executor. A URI that cannot
     * be opened deletes its row and is skipped. Any later error keeps the row with placeholder
     * text and a 0 to MIN_AUDIO_LENGTH window. The adapter gets the complete list in one call on
     * the UI thread.
     */
    private void populateAudioFiles(List<AudioFiles> audioFiles) {
        AppExecutors.getsInstance().diskIO().execute(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            List<AudioItem> recentAudios = new ArrayList<AudioItem>();
            for (AudioFiles audioFile : audioFiles) {
                AudioItem item = new AudioItem();
                try {
                    retriever.setDataSource(audioFile.getUri());
                } catch (IllegalArgumentException exception) {
                    database.audioFilesDao().deleteItem(audioFile.getUri());
                    continue;
                }
                try {
                    item.setUri(audioFile.getUri());

                    // The embedded cover art is decoded into a bitmap; a track without art gets a
                    // null icon.
                    if (retriever.getEmbeddedPicture() != null) {
                        byte[] data = retriever.getEmbeddedPicture();
                        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        item.setIcon(bitmap);
                    } else {
                        item.setIcon(null);
                    }

                    String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    if (title != null)
                        item.setTitle(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE));
                    else
                        item.setTitle("No title");

                    String album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
                    if (album != null)
                        item.setDesc(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM));
                    else
                        item.setDesc("No album");


                    // The metadata duration is a string of milliseconds, passed on unparsed.
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (duration != null)
                        item.setDuration(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    else
                        item.setDuration("No duration");

                    item.setStart(audioFile.getStart());
                    item.setEnd(audioFile.getEnd());
                } catch (Exception exception) {
                    item.setIcon(null);
                    item.setTitle("No title");
                    item.setDesc("No album");
                    item.setDuration("No duration");
                    item.setStart(0);
                    item.setEnd(MIN_AUDIO_LENGTH);
                }
                recentAudios.add(item);
            }
            try {
                retriever.release();
            } catch (Exception exception) {
                Log.e(TAG, "populateAudioFiles: " + exception);
            }
            runOnUiThread(() -> adapter.addItems(recentAudios));
        });
    }

    /**
     * Keeps a single dialog and only updates its title on later calls, so repeated rejections do
     * not stack dialogs.
     */
    private void showAlertDialog(String title) {
        if (alertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.button_ok, (dialogInterface, i) -> alertDialog.dismiss());

            alertDialog = builder.create();
            alertDialog.show();
        } else {
            alertDialog.setTitle(title);
            alertDialog.show();
        }
    }

    /**
     * Acts as a toggle: a call while playing only pauses. The stop point depends on where playback
     * starts. Before the window it stops at the window start, after the window at the track end,
     * and inside the window at the window end. For example, with a window of 100 to 400 px,
     * starting at 50 stops at pixel 100. updateDisplay enforces the stop, and the completion
     * listener handles the track end.
     */
    private synchronized void onPlay(int startPosition) {
        if (mIsPlaying) {
            handlePause();
            return;
        }

        if (mPlayer == null) {
            // Not initialized yet
            return;
        }

        try {
            int startPos = binding.audioWaveform.pixelsToMillisecs(startPosition);
            if (startPosition < mStartPos) mPlayEndMillSec = binding.audioWaveform.pixelsToMillisecs(mStartPos);
            else if (startPosition > mEndPos)
                mPlayEndMillSec = binding.audioWaveform.pixelsToMillisecs(mMaxPos);
            else
                mPlayEndMillSec = binding.audioWaveform.pixelsToMillisecs(mEndPos);
            mPlayer.setOnCompletionListener(this::handlePause);
            mIsPlaying = true;

            mPlayer.seekTo(startPos);
            mPlayer.start();
            updateDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops SamplePlayer playback whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handlePause();
        handlePause();
    }

    /**
     * Central redraw, called from the touch and key handlers and from waveformDraw on every draw,
     * which drives the animation one frame per draw. It does three things in order: follow
     * playback, advance the scroll offset, and lay out the markers and labels at the new offset.
     */
    private synchronized void updateDisplay() {
        if (mIsPlaying) {
            int now = mPlayer.getCurrentPosition();
            int frames = binding.audioWaveform.millisecsToPixels(now);
            binding.audioWaveform.setPlayback(frames);
            // Aims the scroll so that the playback cursor sits in the middle of the view.
            setOffsetGoalNoUpdate(frames - mWidth / 2);
            if (now >= mPlayEndMillSec) {
                handlePause();
            }
        }

        if (!mTouchDragging) {
            int offsetDelta;

            // Fling decay: a velocity of 600 moves 20 px this frame, then drops to 520, and loses
            // 80 per frame until it is within ±80, when it stops. The offset is clamped to 0 and
            // mMaxPos - mWidth/2, and an edge hit ends the fling.
            if (mFlingVelocity != 0) {
                offsetDelta = mFlingVelocity / 30;
                if (mFlingVelocity > 80) {
                    mFlingVelocity -= 80;
                } else if (mFlingVelocity < -80) {
                    mFlingVelocity += 80;
                } else {
                    mFlingVelocity = 0;
                }

                mOffset += offsetDelta;

                if (mOffset + mWidth / 2 > mMaxPos) {
                    mOffset = mMaxPos - mWidth / 2;
                    mFlingVelocity = 0;
                }
                if (mOffset < 0) {
                    mOffset = 0;
                    mFlingVelocity = 0;
                }
                mOffsetGoal = mOffset;
            } else {
                // Easing: the step covers a tenth of the remaining distance, with at least 1 px. A
                // gap of 55 moves 5, a gap of 7 moves 1, and a gap of -25 moves -2, because
                // integer division truncates.
                offsetDelta = mOffsetGoal - mOffset;

                if (offsetDelta > 10) offsetDelta = offsetDelta / 10;
				else if (offsetDelta > 0) offsetDelta = 1;
				else if (offsetDelta < -10) offsetDelta = offsetDelta / 10;
                else if (offsetDelta < 0) offsetDelta = -1;
                else offsetDelta = 0;

                mOffset += offsetDelta;
            }
        }

        // The waveform needs the new positions before invalidate, since its draw calls
        // waveformDraw, which may call this method again.
        binding.audioWaveform.setParameters(mStartPos, mEndPos, mOffset);
        binding.audioWaveform.invalidate();

        binding.markerStart.setContentDescription(" Start Marker" + formatTime(mStartPos));
        binding.markerEnd.setContentDescription(" End Marker" + formatTime(mEndPos));

        // Screen x of the start marker. Once it has scrolled completely off the left edge, it and
        // its label are hidden through alpha and pinned at 0. Showing them again is posted to the
        // handler.
        int startX = mStartPos - mOffset - mMarkerLeftInset;
        if (startX + binding.markerStart.getWidth() >= 0) {
            if (!mStartVisible) {
                mHandler.postDelayed((new Runnable() {
                    public void run() {
                        mStartVisible = true;
                        binding.markerStart.setAlpha(1f);
                        binding.txtStartPosition.setAlpha(1f);
                    }
                }), 0);
            }
        } else {
            if (mStartVisible) {
                binding.markerStart.setAlpha(0f);
                binding.txtStartPosition.setAlpha(0f);
                mStartVisible = false;
            }
            startX = 0;
        }

        int startTextX = mStartPos - mOffset - mTextLeftInset;
        if (startTextX + binding.markerStart.getWidth() < 0) {
            startTextX = 0;
        }

        // The end marker's right edge is aligned to mEndPos by subtracting the marker's own width.
        int endX = mEndPos - mOffset - binding.markerEnd.getWidth() + mMarkerRightInset;
        if (endX + binding.markerEnd.getWidth() >= 0) {
            if (!mEndVisible) {
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        mEndVisible = true;
                        binding.markerEnd.setAlpha(1f);
                    }
                }, 0);
            }
        } else {
            if (mEndVisible) {
                binding.markerEnd.setAlpha(0f);
                mEndVisible = false;
            }
            endX = 0;
        }
        int endTextX = mEndPos - mOffset - binding.txtEndPosition.getWidth() + mTextRightInset;
        if (endTextX + binding.markerEnd.getWidth() < 0) {
            endTextX = 0;
        }

        // The layout params are rebuilt on every call; the left margin carries the computed x, and
        // the top margin places the marker half the waveform height plus an offset down.
        RelativeLayout.LayoutParams markerStartParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        markerStartParams.setMargins(startX, binding.audioWaveform.getMeasuredHeight() / 2 + mMarkerTopOffset, -binding.markerStart.getWidth(), -binding.markerStart.getHeight());
        binding.markerStart.setLayoutParams(markerStartParams);

        RelativeLayout.LayoutParams txtStartParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        txtStartParams.setMargins(startTextX, mTextTopOffset, -binding.txtStartPosition.getWidth(), -binding.txtStartPosition.getHeight());
        binding.txtStartPosition.setLayoutParams(txtStartParams);

        RelativeLayout.LayoutParams markerEndParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        markerEndParams.setMargins(endX, binding.audioWaveform.getMeasuredHeight() / 2 + mMarkerBottomOffset, -binding.markerEnd.getWidth(), -binding.markerEnd.getHeight());
        binding.markerEnd.setLayoutParams(markerEndParams);

        RelativeLayout.LayoutParams txtEndParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // mTextBottomOffset is negative, so subtracting it moves the end label down. At density 2
        // its top margin is the waveform height minus the label height plus 80.
        txtEndParams.setMargins(endTextX, binding.audioWaveform.getMeasuredHeight() - binding.txtEndPosition.getHeight() - mTextBottomOffset, -binding.txtEndPosition.getWidth(), -binding.txtEndPosition.getHeight());
        binding.txtEndPosition.setLayoutParams(txtEndParams);
    }

    /**
     * Ignored while a finger is dragging, so easing does not fight the touch. Otherwise the goal
     * is clamped to the same 0 to mMaxPos - mWidth/2 range as flings.
     */
    private void setOffsetGoalNoUpdate(int offset) {
        if (mTouchDragging) {
            return;
        }
        mOffsetGoal = offset;
        if (mOffsetGoal + mWidth / 2 > mMaxPos)
            mOffsetGoal = mMaxPos - mWidth / 2;
        if (mOffsetGoal < 0)
            mOffsetGoal = 0;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item; only Home closes the screen.
        if (item.getItemId() == android.R.id.home) {
            closeActivity(null);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        closeActivity(null);
    }

    /**
     * Always reports RESULT_OK, even on back or cancel; the caller can tell the cases apart by a
     * null path.
     */
    private void closeActivity(String outPath) {
        if (null != progressBarForShare && progressBarForShare.isShowing())
            progressBarForShare.dismiss();
        Intent intent = new Intent();
        intent.putExtra(FLAG_AUDIO_PATH, outPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void markerDraw() {
    }

    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        Log.e("AUDIO", "marker touch start");
        // Records the finger origin and both marker positions; markerTouchMove moves the markers
        // by the offset from this origin.
        mTouchDragging = true;
        mTouchStart = x;
        mTouchInitialStartPos = mStartPos;
        mTouchInitialEndPos = mEndPos;
        handlePause();
    }

    /**
     * Clamps a pixel position to 0 through mMaxPos; for example, -5 becomes 0 and mMaxPos + 3
     * becomes mMaxPos.
     */
    private int trap(int pos) {
        if (pos < 0) return 0;
        if (pos > mMaxPos) return mMaxPos;
        return pos;
    }

    /**
     * Moves the window as a whole, so its width stays fixed. The delta is limited so that neither
     * marker can leave the track: with start 50, end 300 and mMaxPos 1000, a delta of -80 becomes
     * -50 and a delta of 900 becomes 700. X keeps the last accepted finger x, which is used to
     * tell the drag direction.
     */
    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        Log.e("AUDIO", "marker touch move");
        float delta = x - mTouchStart;
        delta = Math.max(-mTouchInitialStartPos, Math.min(delta, mMaxPos - mTouchInitialEndPos));

        // Both markers move together; at either edge only a move away from that edge is accepted.
        if (marker == binding.markerStart) {
            if (mEndPos == mMaxPos || mStartPos == 0) {
                // At the left edge only a rightward move is accepted, and at the right edge only a
                // leftward one.
                if (mStartPos == 0 && x > X) {
                    X = x;
                    mStartPos = trap((int) (mTouchInitialStartPos + delta));
                    mEndPos = trap((int) (mTouchInitialEndPos + delta));
                } else if (x < X && mEndPos == mMaxPos) {
                    X = x;
                    mStartPos = trap((int) (mTouchInitialStartPos + delta));
                    mEndPos = trap((int) (mTouchInitialEndPos + delta));
                }
            } else {
                X = x;
                mStartPos = trap((int) (mTouchInitialStartPos + delta));
                mEndPos = trap((int) (mTouchInitialEndPos + delta));
            }
        } else {
            if (mEndPos == mMaxPos || mStartPos == 0) {
                // For the end marker, a leftward move at an edge is accepted only when the start
                // has not reached 0.
                if (x < X && mStartPos != 0) {
                    X = x;
                    mStartPos = trap((int) (mTouchInitialStartPos + delta));
                    mEndPos = trap((int) (mTouchInitialEndPos + delta));
                } else if (mStartPos == 0 && x > X) {
                    X = x;
                    mStartPos = trap((int) (mTouchInitialStartPos + delta));
                    mEndPos = trap((int) (mTouchInitialEndPos + delta));
                }
            } else {
                X = x;
                mStartPos = trap((int) (mTouchInitialStartPos + delta));
                mEndPos = trap((int) (mTouchInitialEndPos + delta));
            }
            // Keeps the end marker from crossing before the start marker after clamping.
            if (mEndPos < mStartPos) {
                mEndPos = mStartPos;
            }
        }
        updateDisplay();
    }

    /**
     * Sets the goal and redraws at once; the NoUpdate variants leave the redraw to a later step,
     * which markerFocus posts.
     */
    private void setOffsetGoal(int offset) {
        setOffsetGoalNoUpdate(offset);
        updateDisplay();
    }

    /**
     * Centers the view on the start marker, subject to the goal clamps.
     */
    private void setOffsetGoalStart() {
        setOffsetGoal(mStartPos - mWidth / 2);
    }

    private void setOffsetGoalStartNoUpdate() {
        setOffsetGoalNoUpdate(mStartPos - mWidth / 2);
    }

    private void setOffsetGoalEnd() {
        setOffsetGoal(mEndPos - mWidth / 2);
    }

    private void setOffsetGoalEndNoUpdate() {
        setOffsetGoalNoUpdate(mEndPos - mWidth / 2);
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
        // Ending the drag lets easing resume, and the view scrolls until the released marker is
        // centered.
        mTouchDragging = false;
        if (marker == binding.markerStart) {
            setOffsetGoalStart();
        } else {
            setOffsetGoalEnd();
        }
    }

    @Override
    public void markerFocus(MarkerView marker) {
        // Focus cancels keyboard mode, sets the goal without redrawing and posts the redraw 100 ms
        // later.
        mKeyDown = false;
        if (marker == binding.markerStart) {
            setOffsetGoalStartNoUpdate();
        } else {
            setOffsetGoalEndNoUpdate();
        }
        // Update the display after a short delay.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                updateDisplay();
            }
        }, 100);
    }

    /**
     * Keyboard nudge left. The start marker drags the end with it: with start 20 and velocity 30,
     * start is clamped to 0 and end moves back only 20. The end marker moves alone, unless both
     * markers share one position, in which case they move together.
     */
    @Override
    public void markerLeft(MarkerView marker, int velocity) {
        mKeyDown = true;

        if (marker == binding.markerStart) {
            int saveStart = mStartPos;
            mStartPos = trap(mStartPos - velocity);
            mEndPos = trap(mEndPos - (saveStart - mStartPos));
            setOffsetGoalStart();
        }
        if (marker == binding.markerEnd) {
            if (mEndPos == mStartPos) {
                mEndPos = mStartPos = trap(mStartPos - velocity);
            } else {
                mEndPos = trap(mEndPos - velocity);
            }
            setOffsetGoalEnd();
        }

        updateDisplay();
    }

    /**
     * Keyboard nudge right. Moving the start also shifts the end, and the window can shrink at the
     * track end: with start 950, end 1000, mMaxPos 1000 and velocity 10, start becomes 960 and end
     * stays 1000.
     */
    @Override
    public void markerRight(MarkerView marker, int velocity) {
        mKeyDown = true;

        if (marker == binding.markerStart) {
            int saveStart = mStartPos;
            mStartPos += velocity;
            if (mStartPos > mMaxPos)
                mStartPos = mMaxPos;
            mEndPos += (mStartPos - saveStart);
            if (mEndPos > mMaxPos)
                mEndPos = mMaxPos;

            setOffsetGoalStart();
        }
        if (marker == binding.markerEnd) {
            mEndPos += velocity;
            if (mEndPos > mMaxPos)
                mEndPos = mMaxPos;

            setOffsetGoalEnd();
        }

        updateDisplay();
    }

    @Override
    public void markerEnter(MarkerView marker) {
        Log.e(TAG, "markerEnter: ");
    }

    @Override
    public void markerKeyUp() {
        Log.e(TAG, "markerKeyUp: ");
        // Clears keyboard mode so waveformDraw again eases toward a pending goal.
        mKeyDown = false;
        updateDisplay();
    }

    private final boolean isMarkerMoving = false;

    @Override
    public void waveformTouchStart(float x) {
        // A new touch stops any running fling and remembers the offset to scroll from.
        mTouchDragging = true;
        mTouchStart = x;
        mTouchInitialOffset = mOffset;
        mFlingVelocity = 0;
    }

    @Override
    public void waveformTouchMove(float x) {
        // Dragging left scrolls forward: with a starting offset of 200, a touch at 500 moved to
        // 420 gives an offset of 280, clamped by trap.
        mOffset = trap((int) (mTouchInitialOffset + (mTouchStart - x)));
        updateDisplay();
    }

    @Override
    public void waveformTouchEnd() {

    }

    @Override
    public void waveformFling(float x) {
        // The velocity is negated because the content scrolls opposite to the finger.
        // updateDisplay starts the decay, and waveformDraw continues it frame by frame.
        mTouchDragging = false;
        mOffsetGoal = mOffset;
        mFlingVelocity = (int) (-x);
        updateDisplay();
    }

    @Override
    public void waveformDraw() {
        // Each waveform draw redraws again while an eased scroll is pending (unless in keyboard
        // mode), while playing, or while a fling is running. Once none holds, the loop stops.
        mWidth = binding.audioWaveform.getMeasuredWidth();
        if (mOffsetGoal != mOffset && !mKeyDown)
            updateDisplay();
        else if (mIsPlaying) {
            updateDisplay();
        } else if (mFlingVelocity != 0) {
            updateDisplay();
        }
    }

    @Override
    public void waveformZoomIn() {
    }

    @Override
    public void waveformZoomOut() {
    }

    /**
     * Last accepted finger x in markerTouchMove, compared with each new x to find the drag
     * direction.
     */
    float X = 0.0f;
    private final float oldmarkerStartX = 0.0f, oldmarkerEndX = 0.0f;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_track_imageview:
                startSelectAudioActivity();
                break;
            case R.id.select_audio_file_block:
                startSelectAudioActivity();
                break;
            // Reset returns to the picker, stops playback, forgets the track and restores the
            // default window. If the conversion throws, the activity is finished.
            case R.id.button_reset:
                showSelectAudioBlock();
                hideAudioMakerView();
                handlePause();
                selectedFilePath = null;
                try {
                    mStartPos = binding.audioWaveform.secondsToPixels(0);
                    mEndPos = binding.audioWaveform.secondsToPixels(MIN_AUDIO_LENGTH);
                } catch (Exception e) {
                    finish();
                }
                break;
            // The label is set before onPlay, which returns without starting if no track is loaded
            // yet.
            case R.id.play_selected_button:
                if (mIsPlaying) {
                    togglePlayButton(false);
                    handlePause();
                } else {
                    togglePlayButton(true);
                    onPlay(mStartPos);
                }
                break;
            // Stores the chosen track and window, in seconds, as a history row on the disk
            // executor, and separately starts the save. The two tasks do not wait for each other.
            case R.id.crop_audio_button:
                handlePause();
                if (null != selectedFilePath) {
                    AppExecutors.getsInstance().diskIO().execute(() ->
                            database.audioFilesDao().insertAudioFile(new AudioFiles(selectedFilePath, new Date(),
                                    binding.audioWaveform.pixelsToSeconds(mStartPos),
                                    binding.audioWaveform.pixelsToSeconds(mEndPos))));
                }
                saveRingtone();
                break;
            case R.id.img_back:
                closeActivity(null);
                break;
            default:
                break;
        }
    }

    /**
     * Converts the window from pixels to seconds to SoundFile frames, trimming 0.04 s from the
     * end. For a window of 10.0 to 40.0 s, the written frames run from secondsToFrames(10.0) for
     * secondsToFrames(39.96) minus that count. Writing runs on a new thread. A failure deletes the
     * partial file and hides the dialog, while success posts closeActivity with the new path.
     */
    private void saveRingtone() {
        double startTime = binding.audioWaveform.pixelsToSeconds(mStartPos);
        double endTime = binding.audioWaveform.pixelsToSeconds(mEndPos);

        final int startFrame = binding.audioWaveform.secondsToFrames(startTime);
        final int endFrame = binding.audioWaveform.secondsToFrames(endTime - 0.04);
        if (progressBarForShare == null) {
            progressBarForShare = new SavingDialog(this);
            progressBarForShare.setCancelable(false);
        }
        progressBarForShare.setText("Saving...");
        progressBarForShare.show();
        Thread mSaveSoundFileThread = new Thread() {
            public void run() {
                String outPath = makeRingtoneFilename();
                if (outPath == null) {
                    Log.e(" >> ", "Unable to find unique filename");
                    return;
                }
                final File outFile = new File(outPath);
                try {
                    mLoadedSoundFile.WriteFile(outFile, startFrame, endFrame - startFrame);
                } catch (Exception e) {
                    // catch the error so we don't crash.
                    e.printStackTrace();
                    outFile.delete();
                    runOnUiThread(() -> progressBarForShare.dismiss());
                    return;
                }
                Runnable runnable = () -> afterSavingRingtone(outPath);
                mHandler.post(runnable);
            }
        };
        mSaveSoundFileThread.start();
    }

    /**
     * Builds a path under the app's internal files directory, creating the nested folders, and
     * uses the files directory itself if they could not be created. The millisecond clock makes
     * the name unique between saves.
     */
    private String makeRingtoneFilename() {
        String externalRootDir = String.valueOf(getApplicationContext().getFilesDir());
        if (!externalRootDir.endsWith("/")) externalRootDir += "/";
        String parentDir = externalRootDir + "BroChill/.audio/music/";
        File parentDirFile = new File(parentDir);
        parentDirFile.mkdirs();
        // Fall back to the files directory if the music directory could not be created
        if (parentDirFile.isDirectory()) parentDir = parentDir;
        else parentDir = externalRootDir;

        return parentDir + FILE_START + getCurrentTime() + AUDIO_FORMAT;
    }

    private void afterSavingRingtone(String outPath) {
        closeActivity(outPath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handlePause();
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        if (null != simpleExoPlayer) {
            Log.e("EXP_TEST","UpdateAudioActivity Exoplayer Released");
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.release();
        }
        if(null != mHandler && null != mTimerRunnable){
            mHandler.removeCallbacks(mTimerRunnable);
        }
    }

    /**
     * Opens the system content picker restricted to audio MIME types; the result arrives in
     * onActivityResult.
     */
    private void startSelectAudioActivity() {
        Intent intent = new Intent();
        intent.setType("audio/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, CODE_SELECT_AUDIO_FILE);
    }

    /**
     * For a picked track, start and end are zeroed so that resetPositions applies the default
     * window. initRecorder runs before loading, and the content URI is turned into a file path for
     * SoundFile. An IllegalArgumentException during this setup closes the screen with no result
     * path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_SELECT_AUDIO_FILE && resultCode == RESULT_OK && data != null) {
            Uri selectedMediaUri = data.getData();
            if (selectedMediaUri != null) {
                start = 0;
                end = 0;
                try {
                    initRecorder();
                    hideSelectAudioBlock();
                    selectedFilePath = FileUtilities.getRealPath(this, selectedMediaUri);
                    if (null != selectedFilePath && !selectedFilePath.isEmpty()) {
                        loadFromFile(selectedFilePath);
                    }
                    showAudioMakerView();
                }catch (IllegalArgumentException e){
                    Utils.Companion.log("IllegalArgumentException:"+e);
                    closeActivity(null);
                }
            }
        }
    }

    private void hideSelectAudioBlock() {
        binding.includeSelectSoundTrack.cardview.setVisibility(View.GONE);
    }

    private void showAudioMakerView() {
        binding.buttonReset.setVisibility(View.VISIBLE);
        binding.rlAudioEdit.setVisibility(View.VISIBLE);
    }

    private void showSelectAudioBlock() {
        binding.includeSelectSoundTrack.cardview.setVisibility(View.VISIBLE);
    }

    private void hideAudioMakerView() {
        binding.rlAudioEdit.setVisibility(View.GONE);
    }

    @Override
    public void onSelect(String path, double mStartPos, double mEndPos) {
        hideSelectAudioBlock();
        start = mStartPos;
        end = mEndPos;
        selectedFilePath = path;
        if (null != selectedFilePath && !selectedFilePath.isEmpty()) {
            loadFromFile(selectedFilePath);
        }
        showAudioMakerView();
    }

    @Override
    public void onPlay(String path, int position) {
        if (null != mPlayer && mPlayer.isPlaying()) {
            handlePause();
        }
        adapter.setCurrentIndex(position);
        currentAudioPosition = position;
        initExoPlayer(path);
    }

    @Override
    public void onPause(int position) {
        if (null != simpleExoPlayer) {
            simpleExoPlayer.setPlayWhenReady(false);
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * The first call builds the player and the data source factory and registers this activity as
     * a listener, exactly once. Later calls reuse both and prepare a new source for the given
     * path, which replaces the previous preview.
     */
    private void initExoPlayer(String path) {
        // Create a new SimpleExoPlayer instance.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
            dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "app.com.brochill"));
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path));
            simpleExoPlayer.prepare(mediaSource);
            simpleExoPlayer.setPlayWhenReady(true);
            simpleExoPlayer.addListener(this);
        } else {
            mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(path));
            simpleExoPlayer.prepare(mediaSource);
            simpleExoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            adapter.notifyItemChanged(currentAudioPosition);
        }
    }
}
