package app.com.brochill.social;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts activities for a test and ends them after it: the app's repositories are process-wide singletons, so an
 * activity left running would keep observing them into the next test of the JVM.
 */
final class Activities {
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private Activities() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        OPEN.add(c);
        return c.setup().get();
    }

    /** Rebuilds an activity this test opened from its saved state, as a turn of the phone does, and returns the new one. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T activity) {
        for (ActivityController<? extends Activity> c : OPEN) {
            if (c.get() == activity) {
                return (T) c.recreate().get();
            }
        }
        throw new AssertionError("not opened by this test: " + activity);
    }

    /** Pauses, stops and destroys every activity this test opened, newest first. */
    static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                System.out.println("closing " + OPEN.get(i).get().getClass().getSimpleName() + ": " + e);
            }
        }
        OPEN.clear();
    }
}
