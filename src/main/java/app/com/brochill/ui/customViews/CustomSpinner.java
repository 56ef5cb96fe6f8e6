/*
 * Reports a spinner's list opening from performClick and its closing from the next time the window
 * regains focus. The openInitiated flag ties the two together, so focus returning for other
 * reasons reports nothing unless an open came first.
 */
package app.com.brochill.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner that says when its list opens and when it closes again.
 */
public class CustomSpinner extends AppCompatSpinner {

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened();

        void onSpinnerClosed();
    }

    private OnSpinnerEventsListener listener;
    /**
     * Set by performClick and cleared on the first focus regain after it, so each open is followed
     * by at most one close report.
     */
    private boolean openInitiated = false;

    public CustomSpinner(Context context) {
        super(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        openInitiated = true;
        if (listener != null) {
            // The open report runs before super.performClick shows the list.
            listener.onSpinnerOpened();
        }
        return super.performClick();
    }

    /**
     * The open list takes the window's focus; when focus comes back the list has closed.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (openInitiated && hasWindowFocus) {
            openInitiated = false;
            if (listener != null) {
                listener.onSpinnerClosed();
            }
        }
    }
}
