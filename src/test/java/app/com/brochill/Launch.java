package app.com.brochill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/** Runs the main looper (and real time, for the app's network and disk threads) until an activity starts another. */
public final class Launch {
    private Launch() {
    }

    public static Intent waitForNextActivity(Activity from, long time, TimeUnit unit) throws InterruptedException {
        long end = System.currentTimeMillis() + unit.toMillis(time);
        while (System.currentTimeMillis() < end) {
            idle(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                System.out.println("screen: " + from.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
                return next;
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    /** Lets the main looper run for the given real time, moving the app's clock along with it. */
    public static void idle(long time, TimeUnit unit) throws InterruptedException {
        long end = System.currentTimeMillis() + unit.toMillis(time);
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }
}
