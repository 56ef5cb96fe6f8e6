// Stand-in for the YouTube Android Player API's player interface (com.google.android.youtube.player.YouTubePlayer).
package com.google.android.youtube.player;

/**
 * The library's YouTubePlayer also declares pause, cueVideo, seekToMillis and more; only these
 * five are here.
 */
public interface YouTubePlayer {
    void setFullscreen(boolean fullscreen);
    void setShowFullscreenButton(boolean show);
    void loadVideo(String videoId);
    void play();
    void release();

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
