// Stand-in for Google's native-ad template view (com.google.android.ads.nativetemplates.TemplateView, from the
// native-templates sample): a FrameLayout holding a NativeAdView with an icon, headline, body and call-to-action
// button (and an "Ad" label when attribution is asked for), filled from the NativeAd it is given.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {
    private final NativeAdView adView;
    private final TextView attribution, headline, body;
    private final ImageView icon;
    private final Button callToAction;

    public TemplateView(Context context) {
        this(context, null);
    }

    /**
     * Builds its views in code, whereas the sample's TemplateView inflates a small or medium
     * layout chosen by an XML attribute.
     */
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        adView = new NativeAdView(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        attribution = new TextView(context);
        attribution.setText("Ad");
        attribution.setTextColor(Color.WHITE);
        attribution.setBackgroundColor(0xFFE0A800);
        attribution.setPadding(pad / 2, 0, pad / 2, 0);
        icon = new ImageView(context);
        int side = pad * 5;
        headline = new TextView(context);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        headline.setPadding(pad, 0, pad, 0);
        row.addView(attribution);
        row.addView(icon, new LinearLayout.LayoutParams(side, side));
        row.addView(headline, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        body = new TextView(context);
        callToAction = new Button(context);
        column.addView(row);
        column.addView(body);
        column.addView(callToAction);
        adView.addView(column);
        addView(adView);
    }

    /** the style carries no values (see NativeTemplateStyle) */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Fills only the headline, body, call to action and icon, while the sample's view also fills
     * star rating, store or advertiser and media view, and its setNativeAd takes the ad alone.
     */
    public void setNativeAd(NativeAd nativeAd, boolean showAttribution) {
        attribution.setVisibility(showAttribution ? View.VISIBLE : View.GONE);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        body.setVisibility(nativeAd.getBody() != null ? View.VISIBLE : View.GONE);
        callToAction.setText(nativeAd.getCallToAction());
        callToAction.setVisibility(nativeAd.getCallToAction() != null ? View.VISIBLE : View.GONE);
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setNativeAd(nativeAd);
    }
}
