// Stand-in for the unserved Google Mobile Ads API (play-services-ads-api): the slot a native ad's
// ad-choices badge is shown in, a plain FrameLayout.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
