package app.com.brochill.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.com.brochill.Launch;
import app.com.brochill.R;
import app.com.brochill.Screens;
import app.com.brochill.StubServer;
import app.com.brochill.helpers.AppPreferences;
import app.com.brochill.ui.activity.CreateImageActivity;
import com.image.stories.images.CreateImageHomeFragment;
import com.image.stories.images.models.ImagesModel;

/** The image feed as a feed image row opens it: categories and images from the server; like and unlike, save, follow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFeedTest {
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void feedLikesSavesAndFollows() throws Exception {
        String uid = login("feed-liker");
        CreateImageActivity activity = Robolectric.buildActivity(CreateImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateImageActivity.class)
                        .putExtra("quizId", "i1").putExtra("collectionId", "c3")).setup().get();
        Launch.idle(5, TimeUnit.SECONDS);
        Screens.save(activity, "images-feed");

        CreateImageHomeFragment feed = (CreateImageHomeFragment) activity.getImageHomeFragment();
        RecyclerView tabs = activity.findViewById(R.id.rv_image_collection_tab);
        assertTrue(tabs.getAdapter().getItemCount() > 0);
        ViewPager2 pager = activity.findViewById(R.id.image_home_rv);
        ImagesModel image = (ImagesModel) feed.adapter.getItem(pager.getCurrentItem());
        assertEquals("i1", image.getEdge_image_id());
        View page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;

        page.findViewById(R.id.stories_like_iv).performClick();
        Launch.idle(2, TimeUnit.SECONDS);
        JSONObject state = new JSONObject(StubServer.state());
        assertTrue(contains(state.getJSONObject("likes").getJSONObject("image").getJSONArray(image.getEdge_image_id()), uid));

        page.findViewById(R.id.stories_like_iv).performClick();
        Launch.idle(2, TimeUnit.SECONDS);
        assertFalse(contains(new JSONObject(StubServer.state()).getJSONObject("likes").getJSONObject("image")
                .getJSONArray(image.getEdge_image_id()), uid));

        page.findViewById(R.id.more).performClick();
        Launch.idle(1, TimeUnit.SECONDS);
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("image");
        menu.getDialog().findViewById(R.id.saveTextView).performClick();
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(savedBy(new JSONObject(StubServer.state()), uid, image.getEdge_image_id()));

        String studio = image.getStudio_info().getStudio_id();
        page.findViewById(R.id.id_follow).performClick();
        Launch.idle(2, TimeUnit.SECONDS);
        assertTrue(contains(studio(new JSONObject(StubServer.state()), studio).getJSONArray("followers"), uid));
        Screens.save(activity, "images-feed-after");
    }

    private static boolean savedBy(JSONObject state, String uid, String id) throws Exception {
        JSONArray saved = state.getJSONArray("saved");
        for (int i = 0; i < saved.length(); i++) {
            JSONObject s = saved.getJSONObject(i);
            if (s.getString("user_id").equals(uid) && s.getString("type").equals("image") && s.getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject studio(JSONObject state, String id) throws Exception {
        JSONArray studios = state.getJSONArray("studios");
        for (int i = 0; i < studios.length(); i++) {
            if (studios.getJSONObject(i).getString("studio_id").equals(id)) {
                return studios.getJSONObject(i);
            }
        }
        throw new AssertionError("no studio " + id);
    }

    private static boolean contains(JSONArray list, String value) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * What the app holds once it has started and a user has signed in: the server's app options (GET ads/info,
     * each stored under its own name as Utils.populateAdsInfo does), the language picked (as LanguageSelectionActivity stores it), and the tokens of POST oauth/google.
     */
    static String login(String code) throws Exception {
        AppPreferences prefs = AppPreferences.getInstance();
        JSONArray options = call("GET", "ads/info").getJSONArray("data");
        for (int i = 0; i < options.length(); i++) {
            prefs.saveString(options.getJSONObject(i).getString("option_name"), options.getJSONObject(i).getString("option_value"));
        }
        prefs.saveString("language", "1");
        prefs.saveString("locale", "en");
        prefs.saveString("languageName", "English");
        JSONObject out = call("POST", "oauth/google?auth_code=" + code);
        prefs.saveString("accessToken", out.getString("access_token"));
        prefs.saveString("refreshToken", out.getString("refresh_token"));
        return out.getJSONArray("data").getJSONObject(0).getString("user_id");
    }

    private static JSONObject call(String method, String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/api/" + path).openConnection();
        c.setRequestMethod(method);
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
