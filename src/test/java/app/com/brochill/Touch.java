package app.com.brochill;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Taps as a finger does: a touch down and up at the control's centre, sent through the window that shows it
 * (the activity's, a dialog's or a sheet's). Fails when the control is hidden or of no size, or when the view
 * that takes the touch at that point is neither the control nor inside it.
 */
public final class Touch {
    private Touch() {
    }

    public static void tap(View control) {
        shadowOf(Looper.getMainLooper()).idle();
        if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
            throw new AssertionError(describe(control) + " is hidden or of no size ("
                    + control.getWidth() + "x" + control.getHeight() + ", shown " + control.isShown() + ")");
        }
        View root = control.getRootView();
        int[] at = centre(control);
        if (at[0] < 0 || at[1] < 0 || at[0] >= root.getWidth() || at[1] >= root.getHeight()) {
            // Off the window: the user scrolls it into view first.
            control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            at = centre(control);
        }
        View taker = taker(root, at[0], at[1]);
        // A list takes the touches of its rows itself.
        boolean listRow = taker instanceof AbsListView && inside(control, taker);
        if (taker == null || !(inside(taker, control) || listRow)) {
            throw new AssertionError("a touch at the centre of " + describe(control) + " lands on "
                    + (taker == null ? "nothing" : describe(taker)));
        }
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int[] centre(View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return new int[]{loc[0] + v.getWidth() / 2, loc[1] + v.getHeight() / 2};
    }

    /** The front-most view under the point that takes touches (clickable), else the front-most view there. */
    private static View taker(View root, int x, int y) {
        List<View> under = new ArrayList<>();
        collect(root, x, y, under);
        for (View v : under) {
            if (v.isClickable() || v.isLongClickable()) {
                return v;
            }
        }
        return under.isEmpty() ? null : under.get(0);
    }

    /** Views under the point, front first: children before their parents, later and higher children first. */
    private static void collect(View v, int x, int y, List<View> out) {
        if (v.getVisibility() != View.VISIBLE || !contains(v, x, y)) {
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < g.getChildCount(); i++) {
                children.add(g.getChildAt(i));
            }
            children.sort(Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                collect(children.get(i), x, y, out);
            }
        }
        out.add(v);
    }

    private static boolean contains(View v, int x, int y) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        return x >= loc[0] && y >= loc[1] && x < loc[0] + v.getWidth() && y < loc[1] + v.getHeight();
    }

    private static boolean inside(View v, View control) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == control) {
                return true;
            }
        }
        return false;
    }

    private static String describe(View v) {
        String name = v.getClass().getSimpleName();
        if (v.getId() != View.NO_ID) {
            try {
                name += " " + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException ignored) {
                // an id that no resource names
            }
        }
        return name;
    }
}
