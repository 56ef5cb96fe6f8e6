/*
 * Each constructor turns all-caps off after the superclass constructor has applied the XML
 * attributes and style, so the text shows as written even where textAllCaps is set.
 */
package app.com.brochill.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The sign-in screen's buttons, shown as written rather than in capitals.
 */
public class MyButton extends AppCompatButton {

    public MyButton(Context context) {
        super(context);
        setAllCaps(false);
    }

    public MyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAllCaps(false);
    }
}
