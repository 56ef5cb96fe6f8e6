// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): no video plays here, so
// the options carry nothing.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
