// Stand-in for the YouTube Android Player API's thumbnail loader (com.google.android.youtube.player.YouTubeThumbnailLoader).
package com.google.android.youtube.player;

public interface YouTubeThumbnailLoader {
    void setVideo(String videoId);
    void release();
}
