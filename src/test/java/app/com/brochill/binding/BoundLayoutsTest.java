/*
 * Checks that generated bindings find their views, and that two screens built on them show shorts.
 * The layout test reads each data-binding mapper's layout table by reflection. Each layout is
 * inflated through DataBindingUtil and also bound from a plain inflation through its Binding's
 * static bind(View). The same is done for every view-binding class compiled under
 * com.data.userdata.databinding. checkFields collects each null view field into faults, compared
 * with an empty list at the end so every broken layout is listed in one run. The screen tests open
 * activities through start, which records each controller for leave to tear down. shortPage and
 * quiz join what a pager shows with the stub server's state by the short's title.
 */
package app.com.brochill.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.Touch;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.splashScreen.SplashScreenNewActivity;
import app.com.brochill.ui.activity.Dashboard;
import app.com.brochill.ui.activity.ShortVideoCollectionActivity;
import app.com.brochill.ui.fragments.createvideo.NotificationUtil;

/**
 * Every layout the mappers name inflates into its Impl, and binds through its Binding's bind(View), with every view
 * field set; so does every view binding. The screens whose cards are bound this way open from where the app reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoundLayoutsTest {
    /**
     * Messages are gathered instead of failing at the first, so one run reports every layout.
     * JUnit makes a new instance for each test method, so the list starts empty each time.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Controllers kept in the order their screens were started.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void leave() {
        // Tears down newest first, so a screen goes before the one that started it, and each runs
        // pause, stop and destroy in lifecycle order.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start and resume before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the app from its launcher with English picked (a later run) and returns the Dashboard it hands over to. */
    private Dashboard launch() throws InterruptedException {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "en");
        AppPreferences.getInstance().saveString("languageName", "English");
        Activity splash = start(SplashScreenNewActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashScreenNewActivity.class));
        // The Dashboard is built from the very intent the splash started, so it receives whatever
        // extras the splash handed over.
        return start(Dashboard.class, Launch.waitForNextActivity(splash, 20, TimeUnit.SECONDS));
    }

    /** Runs the app until the pager shows a short and returns that page. */
    private static View shortPage(Activity screen, ViewPager2 pager) throws InterruptedException {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, whose layout
        // manager can return the view at a position.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Polls every 200 ms for up to 20 seconds. A page counts only once it is laid out at the
        // current item and has a video_title view, so an update card or a page still loading is
        // passed over.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Launch.idle(200, TimeUnit.MILLISECONDS)) {
            View page = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
            if (pager.isShown() && page != null && page.findViewById(R.id.video_title) != null) return page;
        }
        // Reaching here means 20 seconds passed without a short; the message gives the current
        // item and the adapter's item count.
        throw new AssertionError(screen.getClass().getSimpleName() + " shows no short on page " + pager.getCurrentItem() + " of " + pager.getAdapter().getItemCount());
    }

    private static JSONObject quiz(String title) throws Exception {
        JSONArray quizzes = new JSONObject(StubServer.state()).getJSONArray("quizzes");
        // Linear scan of the server's quizzes; with duplicate titles the first match wins, and no
        // match fails the test.
        for (int i = 0; i < quizzes.length(); i++) if (title.equals(quizzes.getJSONObject(i).getString("title"))) return quizzes.getJSONObject(i);
        throw new AssertionError("no short titled " + title + " at the server");
    }

    @Test
    public void theSwipeUpShortsTabShowsTheServersShorts() throws Exception {
        // the server's option that makes the Dashboard's shorts tab the swipe-up pager
        StubServer.option("short_video_layout_type", "SWIPE_UP");
        // The option is set before launch so the splash and Dashboard see it in the server's
        // answers.
        Dashboard dashboard = launch();
        TabLayout tabs = dashboard.findViewById(R.id.fragment_quizzes_tabs);
        // Waits up to 20 seconds for at least three tabs. The shorts tab is then found at the
        // position the app stored in preferences rather than at a fixed index.
        for (long end = System.currentTimeMillis() + 20_000; tabs.getTabCount() < 3 && System.currentTimeMillis() < end; ) Launch.idle(200, TimeUnit.MILLISECONDS);
        TabLayout.Tab shorts = tabs.getTabAt(AppPreferences.getInstance().getInteger("shorts_position"));
        assertEquals("Shorts", ((TextView) shorts.getCustomView().findViewById(R.id.text)).getText().toString());
        Touch.tap(shorts.view);

        ViewPager2 pager = dashboard.findViewById(R.id.shortsViewpager);
        // Waits until the pager has an adapter with at least one item; a null adapter and an empty
        // one both keep the loop going.
        for (long end = System.currentTimeMillis() + 20_000; (pager.getAdapter() == null || pager.getAdapter().getItemCount() == 0) && System.currentTimeMillis() < end; ) Launch.idle(200, TimeUnit.MILLISECONDS);
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(dashboard, "binding-shorts-tab-update-card");
        // the server's latest version is newer than this app, so the pager opens on the update card; "Later" puts it by
        Touch.tap(dashboard.findViewById(R.id.update_later));
        View page = shortPage(dashboard, pager);
        Launch.idle(1, TimeUnit.SECONDS);
        Screens.save(dashboard, "binding-shorts-tab");
        // The shown title is mapped back to the server's record, which must be an uncustomized
        // video.
        JSONObject quiz = quiz(((TextView) page.findViewById(R.id.video_title)).getText().toString());
        assertEquals("uncustomized", quiz.getString("access_type"));
        // each control of the short shows, has a size and lies above the bottom navigation
        int[] at = new int[2];
        dashboard.findViewById(R.id.dashboard_navigation).getLocationInWindow(at);
        // The top edge of the bottom navigation in window coordinates, taken before the at array
        // is reused for each control.
        int navTop = at[1];
        for (int id : new int[]{R.id.pv_follow_bt, R.id.like_text_vdetails, R.id.dislike_text_vdetails, R.id.fav_bt, R.id.btnShareVideo, R.id.comments}) {
            View control = page.findViewById(id);
            control.getLocationInWindow(at);
            // Each control must be shown, have a non-zero size, and end at or above navTop. For
            // example, a control at y 1500 with height 100 passes when navTop is 1600 and fails at
            // 1599. The resource entry name identifies the failing control.
            assertTrue(control.getResources().getResourceEntryName(id), control.isShown() && control.getWidth() > 0 && control.getHeight() > 0
                    && at[1] + control.getHeight() <= navTop);
        }
    }

    @Test
    public void aPushedCollectionOfShortsOpensItsShorts() throws Exception {
        AppPreferences.getInstance().saveString("locale", "en");
        AppPreferences.getInstance().saveString("language", "en");
        StubServer.start();
        // what the app's push routing builds for a collection of uncustomized videos
        Bundle data = NotificationUtil.INSTANCE.generateNotificationDataBundle(new JSONObject()
                .put("type", "collection").put("collection_type", "uncustomized").put("collection_id", "c2").put("collection_name", "Funny Shorts"));
        // The intent is built by the same push-routing code the app uses; the test only checks its
        // target before starting it.
        Intent intent = NotificationUtil.INSTANCE.generateIntentWithNotificationData(RuntimeEnvironment.getApplication(), data);
        assertEquals(ShortVideoCollectionActivity.class.getName(), intent.getComponent().getClassName());
        ShortVideoCollectionActivity screen = start(ShortVideoCollectionActivity.class, intent);
        // findViewById's generic return lets R.id.list be passed as the ViewPager2 that shortPage
        // expects.
        View page = shortPage(screen, screen.findViewById(R.id.list));
        Screens.save(screen, "binding-pushed-short-collection");
        JSONObject quiz = quiz(((TextView) page.findViewById(R.id.video_title)).getText().toString());
        // Matching "c2" with its quotes inside the JSON text keeps an id such as "c21" from
        // passing. The quiz_id is the failure message.
        assertTrue(quiz.getString("quiz_id"), quiz.getJSONArray("collection_ids").toString().contains("\"c2\""));
        assertEquals("Funny Shorts", ((TextView) screen.findViewById(R.id.textView17)).getText().toString());

        // back from a push leaves for the app's Dashboard (TaskStackBuilder)
        Touch.tap(screen.findViewById(R.id.iv_back));
        // Only the finishing of the collection screen is asserted here.
        assertTrue(screen.isFinishing());
    }

    /**
     * Walks from the binding's class up through its superclasses, stopping before stop. Every
     * non-static field typed as a View or a ViewDataBinding, which covers included layouts, is
     * read by reflection, and each null is recorded. Passing ViewDataBinding as stop leaves that
     * class's own fields unchecked, while view bindings use Object so their whole class is walked.
     */
    private void checkFields(String name, Object binding, Class<?> stop) throws IllegalAccessException {
        for (Class<?> c = binding.getClass(); c != stop; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                boolean viewField = View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType());
                if (!Modifier.isStatic(f.getModifiers()) && viewField) {
                    f.setAccessible(true);
                    if (f.get(binding) == null) faults.add(name + ": " + f.getName() + " is null");
                }
            }
        }
    }

    @Test
    public void everyBoundLayoutInflatesIntoItsBinding() throws Exception {
        // A bare AppCompatActivity is enough to give the inflater a context, with the app theme so
        // theme attributes in the layouts resolve.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        int bound = 0;
        for (String mapper : new String[]{"app.com.brochill.DataBinderMapperImpl", "com.image.stories.DataBinderMapperImpl"}) {
            // INTERNAL_LAYOUT_ID_LOOKUP is a static table whose keys are layout resource ids,
            // hence get(null).
            Field lookup = Class.forName(mapper).getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            lookup.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) lookup.get(null);
            for (int i = 0; i < layouts.size(); i++) {
                String name = activity.getResources().getResourceEntryName(layouts.keyAt(i));
                try {
                    // A fresh FrameLayout is passed with attachToParent false, so layout params
                    // resolve against a parent without the view being added to it.
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layouts.keyAt(i), new FrameLayout(activity), false);
                    bound++;
                    assertTrue(name, binding.getClass().getSimpleName().endsWith("BindingImpl"));
                    checkFields(name, binding, ViewDataBinding.class);
                    // the Binding's own bind(View), as code that inflates the layout itself calls it
                    View plain = inflater.inflate(layouts.keyAt(i), new FrameLayout(activity), false);
                    // The Impl's superclass is the generated Binding class that declares the
                    // static bind(View), hence invoke(null, ...). It gets a separate plain
                    // inflation, so bind must locate every view by itself.
                    checkFields(name + " bind", binding.getClass().getSuperclass().getMethod("bind", View.class).invoke(null, plain), ViewDataBinding.class);
                } catch (RuntimeException | ReflectiveOperationException e) {
                    // invoke wraps the method's exception in an InvocationTargetException, so the
                    // cause is reported when there is one.
                    faults.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
                }
            }
        }
        // A path relative to the working directory, where the compiled view-binding classes of
        // that package are listed.
        File dir = new File("target/classes/com/data/userdata/databinding");
        for (String file : dir.list()) {
            // Skips nested classes, whose file names carry "$".
            if (!file.contains("$")) {
                // The class name is the file name without ".class".
                Class<?> c = Class.forName("com.data.userdata.databinding." + file.replace(".class", ""));
                Object binding = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                        .invoke(null, inflater, new FrameLayout(activity), false);
                bound++;
                checkFields(c.getSimpleName(), binding, Object.class);
                // bind is called on the root the inflate call already produced, and its result is
                // checked the same way.
                checkFields(c.getSimpleName() + " bind", c.getMethod("bind", View.class).invoke(null, ((ViewBinding) binding).getRoot()), Object.class);
            }
        }
        // Comparing with an empty list puts every collected fault in the failure message.
        assertEquals(new ArrayList<String>(), faults);
        // With empty tables and an empty directory, faults would stay empty, so a count above 200
        // shows the loops actually bound layouts.
        assertTrue("bound layouts: " + bound, bound > 200);
    }
}
