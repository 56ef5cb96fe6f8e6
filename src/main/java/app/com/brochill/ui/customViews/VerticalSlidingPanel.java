package app.com.brochill.ui.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical pair of panes: the top one (the preview) above the bottom one (the list).
 * collapsePane() hides the top pane so the bottom one fills the panel; while it is hidden, a
 * downward drag on the panel, when the bottom pane cannot scroll further up, brings it back.
 */
public class VerticalSlidingPanel extends LinearLayout {

    private final int touchSlop;
    private float downY;

    public VerticalSlidingPanel(Context context) {
        this(context, null);
    }

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void collapsePane() {
        View top = getChildCount() > 1 ? getChildAt(0) : null;
        if (top != null && top.getVisibility() != GONE) {
            top.setVisibility(GONE);
        }
    }

    private boolean isCollapsed() {
        return getChildCount() > 1 && getChildAt(0).getVisibility() == GONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isCollapsed()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View content = getChildAt(1);
                if (event.getY() - downY > touchSlop * 4 && !content.canScrollVertically(-1)) {
                    getChildAt(0).setVisibility(VISIBLE);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }
}
