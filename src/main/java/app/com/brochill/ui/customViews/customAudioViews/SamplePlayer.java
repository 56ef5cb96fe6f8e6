/*
 * Streams 16-bit PCM to an AudioTrack that is built anew on each start, while a worker thread
 * copies samples from a saved frame offset to the end. That offset, playbackStart, links the
 * calls. pause adds the frames played to it and releases the track. seekTo sets it, pausing and
 * restarting around the change. getCurrentPosition adds the live track's progress to it. The
 * worker reads only the volatile keepPlaying flag and its own copies of the track and start.
 */
package app.com.brochill.ui.customViews.customAudioViews;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import java.nio.ShortBuffer;

/**
 * Plays a decoded SoundFile through an AudioTrack from any position, on a thread of its own. The
 * completion listener is called on the main thread when the sound runs out.
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * These are interleaved samples, read by absolute index so the buffer's position is untouched.
     */
    private final ShortBuffer samples;
    private final int sampleRate;
    private final int channels;
    private final int numSamples;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AudioTrack audioTrack;
    private Thread playThread;
    private volatile boolean keepPlaying;
    private int playbackStart;     // in samples per channel
    private OnCompletionListener listener;

    public SamplePlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        channels = soundFile.getChannels();
        numSamples = soundFile.getNumSamples();
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isPlaying() {
        return audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public synchronized void start() {
        if (isPlaying()) return;
        if (audioTrack != null) audioTrack.release();
        int channelMask = channels == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // This is at least a tenth of a second of audio: 44100 Hz stereo gives 44100 * 2 * 2 / 10
        // = 17640 bytes.
        int bufferBytes = Math.max(minBuffer, sampleRate * channels * 2 / 10);
        audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelMask)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .build())
                .setBufferSizeInBytes(bufferBytes)
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
        final AudioTrack track = audioTrack;
        final int from = playbackStart;
        keepPlaying = true;
        track.play();
        playThread = new Thread(() -> {
            // The length is rounded down to whole frames, with at least one: 17640 bytes gives
            // 8820 shorts, which is 4410 stereo frames.
            short[] buffer = new short[Math.max(channels, bufferBytes / 2 / channels * channels)];
            // Positions count shorts across all channels.
            int position = from * channels;
            int end = numSamples * channels;
            while (keepPlaying && position < end) {
                int count = Math.min(buffer.length, end - position);
                for (int i = 0; i < count; i++) buffer[i] = samples.get(position + i);
                int written = track.write(buffer, 0, count);
                // A zero or error result, as after pause releases the track, ends the loop.
                if (written <= 0) break;
                position += written;
            }
            // Completion is reported only when the end was reached without a pause.
            if (keepPlaying && position >= end) {
                // Stopping a streaming track lets what was written play out, then it is no longer playing.
                track.stop();
                mainHandler.post(() -> {
                    if (listener != null) listener.onCompletion();
                });
            }
        });
        playThread.start();
    }

    public synchronized void pause() {
        if (audioTrack == null) return;
        // Where playback got to becomes where it starts again.
        playbackStart = Math.min(numSamples, playbackStart + audioTrack.getPlaybackHeadPosition());
        // This is cleared before the pause and flush so the worker leaves its loop. The join waits
        // at most 500 ms before the release.
        keepPlaying = false;
        audioTrack.pause();
        audioTrack.flush();
        try {
            if (playThread != null) playThread.join(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioTrack.release();
        audioTrack = null;
        playThread = null;
    }

    public synchronized void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        if (wasPlaying) pause();
        // The long product avoids int overflow, since 90000 ms at 44100 Hz is 3969000000. For
        // example, 1500 ms gives frame 66150.
        playbackStart = Math.max(0, Math.min(numSamples, (int) ((long) msec * sampleRate / 1000)));
        if (wasPlaying) start();
    }

    /**
     * The position being heard, in milliseconds from the start of the sound.
     */
    public synchronized int getCurrentPosition() {
        int heard = playbackStart + (audioTrack == null ? 0 : audioTrack.getPlaybackHeadPosition());
        // Example: 66150 frames at 44100 Hz gives 1500 ms.
        return (int) ((long) heard * 1000 / sampleRate);
    }
}
