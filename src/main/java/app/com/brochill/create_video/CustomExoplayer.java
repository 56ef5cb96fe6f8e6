/*
 * Keeps one CustomExoplayer at a time in a shared slot on the AppController singleton. Each
 * constructor stops the stored player if it is playing, releases it, and then stores itself.
 * release() empties the slot only when it still holds this instance, so releasing an older player
 * cannot wipe out a newer one. The other overrides forward to SimpleExoPlayer and then write an
 * error-level log line under the tag "status".
 */
package app.com.brochill.create_video;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import app.com.brochill.util.AppController;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

public class CustomExoplayer extends  SimpleExoPlayer {

    public CustomExoplayer(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, MediaSourceFactory mediaSourceFactory, LoadControl loadControl, BandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector, boolean useLazyPreparation, Clock clock, Looper applicationLooper) {
        super(context,renderersFactory,trackSelector,mediaSourceFactory,loadControl,bandwidthMeter,analyticsCollector,useLazyPreparation,clock,applicationLooper);
        if(AppController.Companion.getInstance().getExoInstance()!=null){
            if(AppController.Companion.getInstance().getExoInstance().isPlaying()){
                AppController.Companion.getInstance().getExoInstance().stop();
            }
            AppController.Companion.getInstance().getExoInstance().release();
        }
        AppController.Companion.getInstance().setExoInstance(this);
    }

    /**
     * The builder path takes over the shared slot in exactly the same way as the full-argument
     * constructor.
     */
    public CustomExoplayer(SimpleExoPlayer.Builder builder) {
        super(builder);
        if(AppController.Companion.getInstance().getExoInstance()!=null){
            if(AppController.Companion.getInstance().getExoInstance().isPlaying()){
                AppController.Companion.getInstance().getExoInstance().stop();
            }
            AppController.Companion.getInstance().getExoInstance().release();
        }
        AppController.Companion.getInstance().setExoInstance(this);

    }

    @Override
    public int getPlaybackState() {
        return super.getPlaybackState();
    }

    @Override
    public void release() {
        // Clears the shared slot only while this instance is the one stored there.
        super.release();
        // This compares by identity. If an old player is released after a new one took the slot,
        // the slot keeps pointing at the new one.
        if(AppController.Companion.getInstance().getExoInstance()==this){
            AppController.Companion.getInstance().setExoInstance(null);
        }
        Log.e("status", "CustomExoplayer release");
    }

    // ExoPlayer 2.14 makes stop() final and routes it here.
    @Override
    public void stop(boolean reset) {
        // The player is stopped whatever its current state, then the call is logged.
        super.stop(reset);
        Log.e("status", "CustomExoplayer stop");
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        super.setPlayWhenReady(playWhenReady);
        // The log line records the value that was requested, after the superclass has already
        // applied it.
        Log.e("status", "CustomExoplayer setPlayWhenReady: "+playWhenReady);
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        super.prepare(mediaSource);
        Log.e("status", "CustomExoplayer prepare");
    }
}
