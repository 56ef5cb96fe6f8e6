/*
 * Drives UpdateAudioActivity with a 2-second duration extra, answers its content pick with a
 * generated 5-second WAV, taps crop and measures the data chunk of the WAV whose path comes back
 * in the result. The first test also checks that the song is stored as the first recent audio
 * file, and that picking it again from the history list trims it again. The second test drags the
 * end marker far to the right before cropping. wav builds the input and pcmBytes reads the output,
 * both at RATE mono 16-bit, so both tests' byte bounds are worked out from RATE.
 */
package app.com.brochill.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Touch;
import app.com.brochill.Screens;
import app.com.brochill.database.AppDatabase;
import app.com.brochill.database.model.AudioFiles;
import app.com.brochill.ui.activity.UpdateAudioActivity;

/** Audio for a template video: a picked song is cut to the template's length, written as a WAV and kept among the recent files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioTrimTest {
    /**
     * Samples per second, written into the generated WAV's header; with one channel of 16-bit
     * samples each second is RATE * 2 = 16000 bytes, the unit of every size bound here.
     */
    private static final int RATE = 8000;

    @Test
    public void pickedSongIsTrimmedToTheVideoLength() throws Exception {
        // as the template editor starts it for a 2-second video
        UpdateAudioActivity activity = Robolectric.buildActivity(UpdateAudioActivity.class,
                new Intent().putExtra("duration", 2)).setup().get();
        Touch.tap(activity.findViewById(R.id.select_audio_file_block));
        // The tap must have started a picker; the same intent is handed back to receiveResult so
        // the result reaches the request it answers.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Five seconds, longer than the 2-second video, so a correct trim must cut most of it
        // away.
        File song = wav(new File(activity.getCacheDir(), "song.wav"), 5);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        Launch.idle(2, TimeUnit.SECONDS);
        Screens.save(activity, "creation-audio-trim");

        Touch.tap(activity.findViewById(R.id.crop_audio_button));
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The trimmed file's path travels as a string extra under FLAG_AUDIO_PATH, not as a Uri.
        File trimmed = new File(shadowOf(activity).getResultIntent().getStringExtra(UpdateAudioActivity.FLAG_AUDIO_PATH));
        assertTrue(trimmed.getName().endsWith(".wav"));
        // the default window is the video's length, less the last 0.04 s (one 20th-of-a-second frame)
        int dataBytes = pcmBytes(trimmed);
        // Bounds for 2 s of audio: 8000 * 2 * 19 / 10 = 30400 bytes (1.9 s, excluded) up to 8000 *
        // 2 * 2 = 32000 bytes (2 s, included); the data size is the message if it falls outside.
        assertTrue(String.valueOf(dataBytes), dataBytes > RATE * 2 * 19 / 10 && dataBytes <= RATE * 2 * 2);

        List<AudioFiles> recent = AppDatabase.getsInstance(activity).audioFilesDao().getAudioFiles();
        // The first row is expected to hold the song's plain file path, the same string as
        // song.getPath().
        assertEquals(song.getPath(), recent.get(0).getUri());

        // the next time, the song is among the recent ones: the user takes it from there and cuts it again
        UpdateAudioActivity again = Robolectric.buildActivity(UpdateAudioActivity.class,
                new Intent().putExtra("duration", 2)).setup().get();
        Launch.idle(2, TimeUnit.SECONDS);
        RecyclerView history = again.findViewById(R.id.audio_tracks_history_recycler);
        // Exactly one row: the only song picked so far.
        assertEquals(1, history.getChildCount());
        Screens.save(again, "creation-audio-recent");
        Touch.tap(history.getChildAt(0).findViewById(R.id.button_select));
        Launch.idle(2, TimeUnit.SECONDS);
        Touch.tap(again.findViewById(R.id.crop_audio_button));
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // Only a non-empty data chunk is required on this second trim.
        assertTrue(pcmBytes(new File(shadowOf(again).getResultIntent().getStringExtra(UpdateAudioActivity.FLAG_AUDIO_PATH))) > 0);
    }

    @Test
    public void windowDraggedPastTheEndKeepsItsLength() throws Exception {
        UpdateAudioActivity activity = Robolectric.buildActivity(UpdateAudioActivity.class,
                new Intent().putExtra("duration", 2)).setup().get();
        Touch.tap(activity.findViewById(R.id.select_audio_file_block));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File song = wav(new File(activity.getCacheDir(), "song.wav"), 5);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        Launch.idle(2, TimeUnit.SECONDS);

        // one fast swipe carries the 2-second window far past the song's end: it stops there, as long as before
        drag(activity.findViewById(R.id.marker_end), 100_000);
        Touch.tap(activity.findViewById(R.id.crop_audio_button));
        Launch.idle(2, TimeUnit.SECONDS);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        int dataBytes = pcmBytes(new File(shadowOf(activity).getResultIntent().getStringExtra(UpdateAudioActivity.FLAG_AUDIO_PATH)));
        // Same 30400 to 32000 byte window as the first test: after the drag the selection is still
        // between 1.9 and 2 s long.
        assertTrue(String.valueOf(dataBytes), dataBytes > RATE * 2 * 19 / 10 && dataBytes <= RATE * 2 * 2);
    }

    /** a finger's down on the control's centre, one move dx pixels along, then up, through its window */
    private static void drag(View control, int dx) {
        // Runs pending layout first, so the control has a size and a window position before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.isShown() && control.getWidth() > 0);
        View root = control.getRootView();
        int[] loc = new int[2];
        // Window coordinates, because the events are dispatched from the root view, which routes
        // them by position.
        control.getLocationInWindow(loc);
        float x = loc[0] + control.getWidth() / 2f, y = loc[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // One gesture: all three events share the down time now, with the move at +20 ms and the
        // up at +40 ms, so a dx of 100000 is a single very fast swipe.
        for (MotionEvent e : new MotionEvent[]{MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0),
                MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0),
                MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x + dx, y, 0)}) {
            root.dispatchTouchEvent(e);
            // Each event goes back to the pool once the root has handled it.
            e.recycle();
        }
        // Lets work posted by the gesture run before the caller taps crop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a mono 16-bit PCM WAV of a tone, seconds long */
    private static File wav(File file, int seconds) throws IOException {
        // For 5 seconds n = 40000 samples, so 80000 data bytes and an 80044-byte file.
        int n = RATE * seconds;
        // A 44-byte header plus 2 bytes per sample; little-endian, as RIFF fields are.
        ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is the file size less 8 (36 + data); the fmt chunk is 16 bytes: format 1
        // (PCM), 1 channel, RATE, byte rate RATE * 2, block align 2, 16 bits; then the data size n
        // * 2.
        b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(n * 2);
        // A 440 Hz sine at amplitude 8000, well inside the 16-bit range.
        for (int i = 0; i < n; i++) b.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    /** the size of the WAV's data chunk */
    private static int pcmBytes(File wav) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(wav, "r")) {
            byte[] head = new byte[44];
            f.readFully(head);
            assertEquals("RIFF", new String(head, 0, 4));
            // Offset 40 holds the data chunk's size only in the plain 44-byte layout that wav
            // writes, with data directly after a 16-byte fmt chunk.
            return ByteBuffer.wrap(head, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
        }
    }
}
