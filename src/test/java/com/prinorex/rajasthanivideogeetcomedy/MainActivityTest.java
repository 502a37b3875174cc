/*
 * Exercises MainActivity and its ApiService against a Node stub backend that is started once for
 * the whole class, asserting on the stub's fixed videos, categories and per-user state. Before
 * each test the activity is launched and its startup thread joined, after which tests call
 * endpoints directly. The backend process outlives single tests, so user ids such as fav, h and c1
 * keep favourite, history and comment state apart, while app storage is fresh per test under
 * Robolectric.
 */
package com.prinorex.rajasthanivideogeetcomedy;

import static org.junit.Assert.*;

import android.content.Context;
import android.provider.Settings;

import com.prinorex.rajasthanivideogeetcomedy.model.*;
import com.prinorex.rajasthanivideogeetcomedy.service.ApiService;
import com.prinorex.rajasthanivideogeetcomedy.util.Util;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Process backend;
    private static BufferedReader output;
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiService api;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub's stdout is kept open in output so later tests can read the lines it prints.
        backend = new ProcessBuilder("node", "stubs/backend.js").start();
        output = backend.inputReader();
        // readLine blocks until the stub writes its first line, so no test calls the backend
        // before that.
        output.readLine();
    }

    @AfterClass
    public static void stopBackend() {
        backend.destroy();
    }

    /**
     * Setting ANDROID_ID first decides which device id the activity sends if it has to register.
     */
    private MainActivity launch(String deviceId) throws Exception {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        // Joining waits for registration and the settings fetch, so stored user id and key are
        // ready for assertions.
        activity.thread.join();
        return activity;
    }

    private static List<String> ids(Call<ArrayList<Video>> call) throws Exception {
        return call.execute().body().stream().map(video -> video.id).toList();
    }

    @Before
    public void setUp() throws Exception {
        api = launch("device-1").apiService;
    }

    @Test
    public void launchSavesUserIdAndKeyAndSecondLaunchKeepsId() throws Exception {
        String userId = Util.getUserId(context);
        assertFalse(userId.isEmpty());
        assertEquals("backend-youtube-key", Util.getYoutubeApiKey(context));
        launch("device-2");
        assertEquals(userId, Util.getUserId(context));
        assertEquals(2, Util.getAppOpenCount(context));
    }

    @Test
    public void browsing() throws Exception {
        // Expected id lists are tied to the stub's fixed data and ordering.
        assertEquals(List.of("v1", "v3"), ids(api.getHDVideos(0)));
        assertEquals(List.of("v4", "v3", "v2", "v1"), ids(api.getLatestVideos(0, "")));
        assertEquals(List.of("v3"), ids(api.getHomeVideos("u", 1, "comedy")));
        // A null argument is passed to check the call still succeeds.
        assertEquals(List.of("v2"), ids(api.getHomeVideosByCategoryId(1, 1, null)));
        assertEquals(List.of("v4"), ids(api.getHomeVideosBySubCategoryId(0, 22, "SHORT")));
        // Three watches of v2 make it the top trending video.
        for (int i = 0; i < 3; i++) {
            api.insertUserVideo("u", "v2", "1").execute();
        }
        assertEquals("v2", ids(api.getTrendingVideos(0, null)).get(0));
    }

    @Test
    public void searchAndCategories() throws Exception {
        assertEquals(List.of("v3", "v4"), ids(api.getSearchVideos("u", "COMEDY", 0)));
        ArrayList<Category> categories = api.getCategories().execute().body();
        assertEquals("Comedy", categories.get(1).name);
        assertEquals(12, categories.get(0).subCategories.get(1).id);
    }

    /**
     * setFavouriteVideo toggles: the first call marks v1 favourite, the second unmarks it and
     * empties the list.
     */
    @Test
    public void favouritesAndSuggestions() throws Exception {
        assertTrue(api.setFavouriteVideo("fav", "v1", "p").execute().body().isFavourite);
        assertEquals(List.of("v1"), ids(api.getFavouriteVideos("fav", "p")));
        // While v1 is favourited, the suggestions reply for v1 also reports the flag as true.
        Favourite suggested = api.getSuggestedVideos("fav", "v1", 1, "p").execute().body();
        assertTrue(suggested.isFavourite);
        assertEquals("v2", suggested.videos.get(0).id);
        assertFalse(api.setFavouriteVideo("fav", "v1", "p").execute().body().isFavourite);
        assertEquals(List.of(), ids(api.getFavouriteVideos("fav", "p")));
    }

    @Test
    public void historyAndNotificationFollowWatches() throws Exception {
        // With no watches yet for user h, the notification video is v4.
        assertEquals("v4", api.getNotificationVideo("h").execute().body().id);
        // Watching v4 twice leaves a single v4 history entry, listed before v1.
        for (String id : new String[]{"v4", "v1", "v4"}) {
            assertEquals("success", api.insertUserVideo("h", id, "1").execute().body());
        }
        assertEquals("v3", api.getNotificationVideo("h").execute().body().id);
        assertEquals(List.of("v4", "v1"), ids(api.getHistoryVideos("h", 0, "p")));
        assertEquals(List.of("v1"), ids(api.getHistoryVideos("h", 1, "p")));
        api.insertUserVideo("h", "v2", "1").execute();
        api.insertUserVideo("h", "v3", "2").execute();
        // After v2 and v3 are also watched, no notification video is left and the body is null.
        assertNull(api.getNotificationVideo("h").execute().body());
    }

    @Test
    public void commentsComeBackWhole() throws Exception {
        // The ampersand, comma and percent sign check that the text survives the round trip
        // unchanged.
        api.addComment("c1", "nice & funny, 100%", "v2").execute();
        Comment comment = api.getComments("c1", "v2").execute().body().get(0);
        assertEquals("c1", comment.userId);
        assertEquals("nice & funny, 100%", comment.comment);
    }

    @Test
    public void videoErrorAndReviewArePrinted() throws Exception {
        // Each readLine blocks for the next stub line, so these checks depend on the stub printing
        // nothing else in between.
        api.updateVideoError("does not play", "v1", "u").execute();
        assertEquals("video error: user u, video v1: does not play", output.readLine());
        api.saveReview("u", "great & funny").execute();
        assertEquals("review: user u: great & funny", output.readLine());
    }
}
