/*
 * Static helpers for loading bundled fonts and for reading and writing app state in one private
 * SharedPreferences file: the user id, the YouTube API key, an app-open counter and a rated flag.
 * The counter and the rated flag together decide when shouldShowRateDialog returns true.
 */
package com.prinorex.rajasthanivideogeetcomedy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;

import com.prinorex.rajasthanivideogeetcomedy.R;

public class Util {

    /**
     * Every helper below opens this same private preferences file, so keys must stay unique within
     * it.
     */
    public static final String SHARED_PREFS = "sharedPrefs";
    public static final String USER_ID = "userid";
    /**
     * The stored key spelling differs from the constant name; renaming it would orphan counts
     * already saved on devices.
     */
    public static final String APP_OPEN_COUNT = "appOpencount";
    public static final String MUKTAVANI_BOLD = "MuktaVaani-Bold.ttf";
    public static final String MUKTAVANI_SEMIBOLD = "MuktaVaani-SemiBold.ttf";
    public static final String MUKTAVANI_MEDIUM = "MuktaVaani-Medium.ttf";

    /**
     * This holds a preferences key name, not an API key; saveYoutubeApiKey stores an override
     * under it.
     */
    public static final String YOUTUBE_API_KEY = "youtubeApi";

    public static final String ADS_VISIBILITY = "adsVisibility";

    public static final String IS_APP_RATED = "isAppRated";

    public static final String VIDEO_SHARE_COUNT = "videoShare";
    public static final String VIDEO_FB_SHARE_COUNT = "videoFbShare";

    /**
     * Loads assets/fonts/<customFont> and builds a new Typeface on every call with no caching; a
     * missing asset makes createFromAsset throw.
     */
    public static Typeface getTypeface(Context context, String customFont) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/" + customFont);
    }

    public static void saveUserId(Context context, String userid) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_ID, userid);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getUserId already sees the new value.
        editor.apply();
    }

    public static String getUserId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to an empty string when saveUserId has not run yet.
        return preferences.getString(USER_ID, "");
    }

    public static int getAppOpenCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Defaults to 1, which matches what updateAppOpenCount stores on its first run.
        return preferences.getInt(APP_OPEN_COUNT, 1);
    }

    public static void updateAppOpenCount(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Starts from 0 when the key is absent, so the first call stores 1, the second 2, and so
        // on.
        int appOpenCount = preferences.getInt(APP_OPEN_COUNT, 0);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(APP_OPEN_COUNT, ++appOpenCount);
        editor.apply();
    }

    public static String getYoutubeApiKey(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        // Falls back to the bundled apiKey string resource until saveYoutubeApiKey stores a value.
        return preferences.getString(YOUTUBE_API_KEY, context.getResources().getString(R.string.apiKey));
    }

    public static void saveYoutubeApiKey(Context context, String youtubeApiKey) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(YOUTUBE_API_KEY, youtubeApiKey);
        editor.apply();
    }

    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        boolean isAppRated = preferences.getBoolean(IS_APP_RATED, false);
        // This uses the same default of 1 as getAppOpenCount, so with no count stored 1 % 3 is
        // nonzero and no dialog shows.
        int appOpenCount = preferences.getInt(APP_OPEN_COUNT, 1);
        if (isAppRated)
            return false;
        else {
            // Counts of 3, 6 and 9 give true, while 7 % 3 == 1 gives false; once the rated flag is
            // set, the count no longer matters.
            return (appOpenCount % 3 == 0);
        }
    }

    /**
     * No helper here clears this flag, so after it is set shouldShowRateDialog stays false.
     */
    public static void saveAppRatedToTrue(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_APP_RATED, true);
        editor.apply();
    }
}
