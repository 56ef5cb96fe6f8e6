// Stand-in for the Taboola SDK's factory (com.taboola.android.TBLClassicFactory): initialisation and settings, with
// nothing to start (see Taboola).
package com.taboola.android;

public final class TBLClassicFactory {
    private static final TBLClassicFactory INSTANCE = new TBLClassicFactory();

    private TBLClassicFactory() {
    }

    public static void initializeSdk(TBLSdkDetails details) {
    }

    public static TBLClassicFactory sharedInstance() {
        return INSTANCE;
    }

    public void setConfig(TBLClassicConfig config) {
    }
}
