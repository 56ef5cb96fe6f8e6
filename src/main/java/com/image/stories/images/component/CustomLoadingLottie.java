/*
 * Subclasses LottieAnimationView without adding behavior: every constructor and override only
 * passes its arguments to the library's own method, so the view acts exactly like a plain Lottie
 * view.
 */
package com.image.stories.images.component;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class CustomLoadingLottie extends LottieAnimationView {

    public CustomLoadingLottie(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one the layout inflater calls when the view is declared
     * in XML.
     */
    public CustomLoadingLottie(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAnimationFromUrl(String url) {
        super.setAnimationFromUrl(url);
    }

    @Override
    public void setAnimationFromJson(String jsonString, String cacheKey) {
        super.setAnimationFromJson(jsonString, cacheKey);
    }
}
