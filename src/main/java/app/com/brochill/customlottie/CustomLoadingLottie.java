package app.com.brochill.customlottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app screens' name for the loading animation view, which is the image module's
 * com.image.stories.images.component.CustomLoadingLottie.
 */
public class CustomLoadingLottie extends com.image.stories.images.component.CustomLoadingLottie {

    public CustomLoadingLottie(Context context) {
        super(context);
    }

    public CustomLoadingLottie(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
