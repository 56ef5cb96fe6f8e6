/*
 * Exercises the app's Room database under Robolectric. First it lets the instance opened at start
 * finish its writes and closes it. It then rewrites dash_bottom_nav_entity with raw SQLite into a
 * schema lacking three endpoint columns and stamps the file as version 33. Clearing AppDatabase's
 * static instance by reflection makes the next getsInstance open the file afresh and migrate it.
 * After checking the kept row, the test writes and reads through the DAOs in turn. LiveData
 * results are read with live, which observes and idles the main looper until a value arrives.
 */
package app.com.brochill.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import app.com.brochill.database.AppDatabase;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.database.model.IconEntity;
import app.com.brochill.database.model.ImagesUri;
import app.com.brochill.database.model.LanguageItem;
import app.com.brochill.database.model.LoginLogs;
import app.com.brochill.database.model.ProfileData;
import app.com.brochill.database.model.QuizAssets;
import app.com.brochill.database.model.QuizImageAnnotations;
import app.com.brochill.database.model.QuizTextAnnotations;
import app.com.brochill.database.model.QuizWithAnnotations;
import app.com.brochill.database.model.Quizzes;
import app.com.brochill.database.model.SharePlatformItem;
import app.com.brochill.database.model.ShareLogs;
import app.com.brochill.database.model.StudioTabDetailEntity;
import app.com.brochill.database.model.StudioTabEntity;
import app.com.brochill.database.model.TryLogs;
import app.com.brochill.database.model.VideoQuizData;
import app.com.brochill.database.model.VideoTexts;
import app.com.brochill.database.model.WebNotCount;
import app.com.brochill.database.model.dashBoardBottomNav.DashBottomNavEntity;
import app.com.brochill.database.model.dashViewPager.DashTabDetailEntity;
import app.com.brochill.database.model.dashViewPager.DashTabEntity;
import app.com.brochill.database.model.rateApp.RateApp;
import app.com.brochill.database.model.userData.LoggedInUser;
import app.com.brochill.database.model.userhistory.UserHistory;

/**
 * The app's database (AppDatabase.getsInstance) opened over a version-33 file: the 33→34 migration keeps the bottom
 * navigation rows, then each DAO the app uses reads back what it wrote (notifications and audio files are run by
 * PushTest and AudioTrimTest).
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    @Test
    public void migratedDatabaseReadsBackThroughEveryDao() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The app opened its database at start (RemoteConfigSingleton.setup writes the bottom navigation and the
        // tabs, then saves quiz_uncustom_badge): once that is done, close it, turn the file back into version 33
        // and start over as a new process would (Room keeps the migrations only for an instance's first open).
        AppDatabase started = AppDatabase.getsInstance(app);
        // Waits up to 10 seconds of real time, 100 ms a step, until start-up has written bottom
        // navigation rows and stored quiz_uncustom_badge. Closing before then would race those
        // writes against the rewrite below.
        for (int i = 0; i < 100 && (started.dashBottomNavDao().getDashBottomNav().isEmpty()
                || AppPreferences.getInstance().getString("quiz_uncustom_badge").isEmpty()); i++) {
            Thread.sleep(100);
        }
        // Closed before the raw rewrite, so the rewrite does not run beside the app's own
        // connection to the file.
        started.close();
        version33File(app);
        // Nulls the private static field sInstance through reflection, so the next getsInstance
        // builds a new instance. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException.
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The file's user_version is now 33, so the first access through this instance runs the
        // 33→34 migration.
        AppDatabase db = AppDatabase.getsInstance(app);

        // migration 33→34: the old row stays, the three new endpoint columns are empty
        List<DashBottomNavEntity> kept = db.dashBottomNavDao().getDashBottomNav("hi");
        // Only the hi row written by version33File matches. Exactly one row shows it survived, and
        // a null endpoint shows the added column starts empty.
        assertEquals(1, kept.size());
        assertEquals("Old home", kept.get(0).getLabel());
        assertNull(kept.get(0).getCollectionsApiEndPoint());

        // bottom navigation, as RemoteConfigSingleton.setDashBoardBottomNav writes it
        DashBottomNavEntity nav = new DashBottomNavEntity("en", "5", "img", "icon", "prior", "Web", "Web", "web_dest",
                "https://example.org/page", "1", true, false);
        nav.setCollectionsApiEndPoint("collections");
        nav.setVideosFeedEndPoint("feed");
        nav.setGetCollectionById("collections/");
        // Cleared first, so the en query below returns only this row and get(0) reads it.
        db.dashBottomNavDao().deleteBottomNav();
        db.dashBottomNavDao().insertDashBottomNav(Collections.singletonList(nav));
        DashBottomNavEntity navRead = db.dashBottomNavDao().getDashBottomNav("en").get(0);
        assertEquals("collections", navRead.getCollectionsApiEndPoint());
        assertEquals("feed", navRead.getVideosFeedEndPoint());
        assertEquals("collections/", navRead.getGetCollectionById());
        // Looks up by language and destination, here en and web_dest, and returns the stored link.
        assertEquals("https://example.org/page", db.dashBottomNavDao().getDashBottomNavWebLink("en", "web_dest"));

        // home tabs and their details, as RemoteConfigSingleton.getDashBoard writes them
        db.dashTabDao().insertDashTab(new DashTabEntity("2", "en", null));
        // The id of the en tab is read back and passed to the detail row, which getDashTabDet
        // later queries by.
        Long tabId = db.dashTabDao().getDashTabEntByL("en");
        assertNotNull(tabId);
        DashTabDetailEntity detail = new DashTabDetailEntity("en", "Home", "Home", "collections", "feed", tabId, "collection");
        detail.setDestination("shorts");
        detail.setWeb_tab(true);
        detail.setWeb_url("https://example.org/tab");
        detail.setImages_stories_tab(false);
        db.dashTabDetDao().insertDashTabDet(detail);
        assertEquals("2", db.dashTabDao().getDashTabByLan("en").getTabCount());
        DashTabDetailEntity detailRead = db.dashTabDetDao().getDashTabDet(tabId).get(0);
        assertEquals("Home", detailRead.getTabName());
        assertEquals("shorts", detailRead.getDestination());
        assertEquals("https://example.org/tab", detailRead.getWeb_url());
        assertTrue(detailRead.getWeb_tab());

        // studio tabs
        StudioTabEntity studioTab = new StudioTabEntity();
        studioTab.setTabCount("1");
        studioTab.setLanguage("en");
        db.studioTabDao().insertStudioTab(studioTab);
        // Same parent and detail pattern: the studio tab's id, read back by language, becomes the
        // detail's dashTabID.
        Long studioTabId = db.studioTabDao().getStudiohTabEntByL("en");
        assertNotNull(studioTabId);
        StudioTabDetailEntity studioDetail = new StudioTabDetailEntity();
        studioDetail.setLanguage("en");
        studioDetail.setTabName("Videos");
        studioDetail.setColTabEndPoint("studios/videos");
        studioDetail.setDashTabID(studioTabId);
        db.studioTabDetailDao().insertStudioTabDetail(studioDetail);
        assertEquals("1", db.studioTabDao().getStudioTabByLan("en").getTabCount());
        assertEquals("Videos", db.studioTabDetailDao().getStudioTabDetail(studioTabId).get(0).getTabName());

        // icons, languages, share platforms
        db.iconDao().insertIcon(new IconEntity("/icons/a.png", "2026-12-01", "https://example.org/a.png", "asset_a"));
        assertEquals("/icons/a.png", db.iconDao().getIconsByRef("asset_a").getPath());
        assertEquals("2026-12-01", db.iconDao().getDateIconsUpdate());
        db.languageDao().insertLanguages(Collections.singletonList(new LanguageItem("1", "English", "en", null, null,
                "en", "active", null, null, "English", null, null, "#fff", "#000")));
        // These DAO reads return LiveData, so live waits for the query to deliver before get(0).
        assertEquals("English", live(db.languageDao().getLanguages()).get(0).getName());
        db.shareDao().insertSharePlatform(Collections.singletonList(new SharePlatformItem("wa", "WhatsApp")));
        assertEquals("WhatsApp", live(db.shareDao().getSharePlatforms()).get(0).getName());

        // logs (DbLogsHelper, login screens)
        db.shareLogsDao().insertShareLogs(new ShareLogs(new Date(), "story", "s1"));
        assertEquals("s1", db.shareLogsDao().getShareLogs().get(0).getTypeId());
        db.tryLogsDao().insertTryLogs(new TryLogs(new Date(), "quiz", "q1"));
        assertEquals("q1", db.tryLogsDao().getTryLogs().get(0).getTypeId());
        db.loginLogsDao().insertLoginLogs(new LoginLogs(new Date(), "google"));
        // The login log is read with raw SQL, checking the platform column of login_logs directly.
        try (Cursor c = db.query("SELECT platform FROM login_logs", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("google", c.getString(0));
        }

        // web notification count (Dashboard)
        db.webNotifDao().insertWebNotifiCount(new WebNotCount(1, 0));
        // After the insert of (1, 0), updateWebNotif(3, 1) must leave the count at 3.
        db.webNotifDao().updateWebNotif(3, 1);
        assertEquals(3, live(db.webNotifDao().loadWebNotCount()).getCount());

        // rate-app counters (Utils)
        RateApp rate = new RateApp();
        rate.setId(1);
        rate.setShow_when_views(4);
        db.rateAppDao().insertRateApp(rate);
        // updateViewCount changes only the view count: it reads back as 2, while show_when_views
        // keeps the 4 set before the insert.
        db.rateAppDao().updateViewCount(2);
        RateApp rateRead = db.rateAppDao().fetchRateApp();
        assertEquals(Integer.valueOf(2), rateRead.getViewCount());
        assertEquals(Integer.valueOf(4), rateRead.getShow_when_views());

        // search history, signed-in profile
        UserHistory history = new UserHistory();
        history.setId(1);
        history.setTitle("recent");
        history.setListOfSearchHistory(new LinkedList<>(Arrays.asList("cats", "dogs")));
        db.userHistoryDao().addUserHistory(history);
        // The list is stored for one row and must come back with both entries in the same order.
        assertEquals(Arrays.asList("cats", "dogs"), db.userHistoryDao().getUserHistory().getListOfSearchHistory());
        LoggedInUser user = new LoggedInUser();
        user.setId(1);
        user.setProfileInfo(new Gson().fromJson("{\"id\":\"u1\",\"name\":\"Asha\"}", ProfileData.class));
        db.loggedInUserDao().insertProfileData(user);
        assertEquals("Asha", db.loggedInUserDao().getProfileData().getProfileInfo().getName());
        // inserting the same user again, one or several at a time, replaces the row (BaseDao's REPLACE)
        user.setProfileInfo(new Gson().fromJson("{\"id\":\"u1\",\"name\":\"Asha R\"}", ProfileData.class));
        db.loggedInUserDao().insert(user);
        assertEquals("Asha R", db.loggedInUserDao().getProfileData().getProfileInfo().getName());
        user.setProfileInfo(new Gson().fromJson("{\"id\":\"u1\",\"name\":\"Asha K\"}", ProfileData.class));
        db.loggedInUserDao().insert(new LoggedInUser[]{user});
        // Counting UserData rows directly confirms that the three inserts with id 1 left exactly
        // one row.
        try (Cursor c = db.query("SELECT profileInfo FROM UserData", null)) {
            assertEquals(1, c.getCount());
        }
        assertEquals("Asha K", db.loggedInUserDao().getProfileData().getProfileInfo().getName());

        // an image quiz's annotations, as QuizRepo stores and reads them
        db.quizAnnoDao().insertQuiz(new Quizzes("qz1", "Quiz", false, true));
        db.quizTextDao().inserTextAnno(Collections.singletonList(new QuizTextAnnotations("t1", "a1", 1, 2, 0, 12,
                "#000", "font", "name", "upper", "", "", "center", "Sans", "f1", "https://example.org/f.ttf", "qz1")));
        db.quizImageDao().insertImageAnno(Collections.singletonList(new QuizImageAnnotations("i1", "a2", "circle",
                1, 2, 0, 30, 30, "#fff", 2, "qz1")));
        db.quizAssetsDao().inserTextAnno(Collections.singletonList(new QuizAssets(320, 180, "img1", "b1", "f",
                "https://example.org/b.png", "qz1")));
        // All four inserts carry qz1 as their last argument, and getQuizAnno("qz1") returns each
        // of them along with the quiz.
        QuizWithAnnotations quiz = db.quizAnnoDao().getQuizAnno("qz1");
        assertEquals("Quiz", quiz.getQuizzes().getName());
        assertEquals("t1", quiz.getTextAnnotations().get(0).getQuizTxtConfigId());
        assertEquals("circle", quiz.getImageAnnotations().get(0).getShape());
        assertEquals("img1", quiz.getQuizAssets().get(0).getQuizImageId());

        // texts and images picked for a video, the video quizzes made
        db.quizVideoTextDao().insertTitle(Collections.singletonList(new VideoTexts("Hello", new Date())));
        assertEquals("Hello", db.quizVideoTextDao().getTitle("Hello").getName());
        // getTitle finds a title by its name, and getTitles returns them all, here one.
        assertEquals(1, db.quizVideoTextDao().getTitles().size());
        db.quizVideoFilesDao().insertFile(Collections.singletonList(new ImagesUri("/pics/1.png", new Date())));
        assertEquals("/pics/1.png", db.quizVideoFilesDao().getQuizVideoFiles().get(0).getPath());
        assertEquals(1, db.quizVideoFilesDao().getCount());
        // deleteImage removes by path, so the count falls from 1 to 0.
        db.quizVideoFilesDao().deleteImage("/pics/1.png");
        assertEquals(0, db.quizVideoFilesDao().getCount());
        db.quizVideoAssetsDao().insert(Collections.singletonList(new VideoQuizData("v1", "2026-12-01")));
        // The update is keyed by v1 and replaces the string that getUpdatedAt reads back.
        db.quizVideoAssetsDao().update("v1", "2026-12-02");
        assertEquals("2026-12-02", db.quizVideoAssetsDao().getItems().get(0).getUpdatedAt());
    }

    /** The database file as version 33 left it: Room's schema without the columns that 33→34 adds, one row. */
    private static void version33File(Context app) {
        // A raw SQLiteDatabase bypasses Room, so the table can be rebuilt to any schema.
        // brochill_database is the file the app's database uses.
        SQLiteDatabase raw = SQLiteDatabase.openDatabase(app.getDatabasePath("brochill_database").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        String sql;
        // Room's own CREATE statement is taken from sqlite_master, so the rebuilt table keeps
        // every other column and constraint as Room made them.
        try (Cursor c = raw.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", new String[]{"dash_bottom_nav_entity"})) {
            c.moveToFirst();
            sql = c.getString(0);
        }
        for (String column : new String[]{"collections_api_end_point", "videos_feed_end_point", "get_collection_by_id"}) {
            // Each column must appear as backquoted TEXT. The regex then strips it together with
            // its leading comma, so ", `videos_feed_end_point` TEXT" goes and the rest stays.
            assertTrue(column, sql.contains("`" + column + "` TEXT"));
            sql = sql.replaceAll(",\\s*`" + column + "` TEXT", "");
        }
        // Dropping and recreating removes the columns. The old rows go with the drop, which is why
        // one row is inserted afterwards.
        raw.execSQL("DROP TABLE dash_bottom_nav_entity");
        raw.execSQL(sql);
        // Only language, label and the two flag columns are set; the rest take null or their
        // column defaults. The test reads language hi and label Old home back after migrating.
        ContentValues row = new ContentValues();
        row.put("language", "hi");
        row.put("label", "Old home");
        row.put("show_new_flag", 0);
        row.put("show_ref_flag", 0);
        raw.insertOrThrow("dash_bottom_nav_entity", null, row);
        // setVersion writes SQLite's user_version, which Room compares with its own version when
        // it next opens the file.
        raw.setVersion(33);
        raw.close();
    }

    private static <T> T live(LiveData<T> data) throws InterruptedException {
        // An observer, even one that does nothing, makes the LiveData active so Room runs its
        // query. It is never removed.
        data.observeForever(value -> { });
        // Polls up to 50 times, idling the main looper and sleeping 50 ms each time, about 2.5
        // seconds. If no value has arrived, this returns null and the caller's get(0) or getCount
        // throws.
        for (int i = 0; i < 50 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }
}
