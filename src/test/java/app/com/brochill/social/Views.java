package app.com.brochill.social;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.Touch;

/** Looks through what a screen shows. */
final class Views {
    private Views() {
    }

    /** Shown text views under root whose text contains the given text. */
    static List<TextView> find(View root, String text) {
        List<TextView> out = new ArrayList<>();
        walk(root, text, out);
        return out;
    }

    /** Runs the app until a shown text view under root contains the text (at most 10 s); true when one does. */
    static boolean await(View root, String text) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (!find(root, text).isEmpty()) {
                return true;
            }
            Launch.idle(100, TimeUnit.MILLISECONDS);
        }
        return false;
    }

    /** The row of a list (its child) that shows this text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!find(list.getChildAt(i), text).isEmpty()) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + "; the list shows " + text(list));
    }

    static String text(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : find(root, "")) {
            sb.append(t.getText()).append(" | ");
        }
        return sb.toString();
    }

    private static void walk(View v, String text, List<TextView> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                walk(g.getChildAt(i), text, out);
            }
        }
    }

    /**
     * Lets the app run while the window is drawn frame by frame, as a display would: Robolectric draws nothing
     * by itself, so scroll animations (ViewPager.setCurrentItem with smooth scroll) only move on a draw.
     */
    static void frames(Activity activity, int count) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < count; i++) {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            Launch.idle(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The view of the first fragment of this class under the activity, at any depth. */
    static View fragmentView(FragmentActivity activity, Class<?> type) {
        Fragment f = findFragment(activity.getSupportFragmentManager(), type);
        if (f == null) {
            throw new AssertionError("no " + type.getSimpleName() + " is shown");
        }
        return f.getView();
    }

    private static Fragment findFragment(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = findFragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The dialog fragment shown over the activity (at any depth), or null. */
    static DialogFragment shownDialog(FragmentActivity activity) {
        return shownDialog(activity.getSupportFragmentManager());
    }

    private static DialogFragment shownDialog(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
            DialogFragment inner = shownDialog(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Writes what the shown dialog fragment's window draws to target/screens/NAME.png. */
    static void saveDialog(FragmentActivity activity, String name) throws java.io.IOException {
        saveWindow(shownDialog(activity).getDialog().getWindow().getDecorView(), name);
    }

    /** Writes what a window's root view draws to target/screens/NAME.png. */
    static void saveWindow(View root, String name) throws java.io.IOException {
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        java.io.File file = new java.io.File("target/screens/" + name + ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Clicks the view with this id in the first shown dialog fragment that holds it. */
    static void clickInDialogs(FragmentActivity activity, int id) {
        View v = findInDialogs(activity.getSupportFragmentManager(), id);
        if (v == null) {
            throw new AssertionError("no dialog shows view " + id);
        }
        Touch.tap(v);
    }

    private static View findInDialogs(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
            View inner = findInDialogs(f.getChildFragmentManager(), id);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
