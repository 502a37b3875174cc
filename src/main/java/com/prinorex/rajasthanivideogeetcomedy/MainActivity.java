/*
 * Runs at launch: counts this open, builds the backend client, then on a background thread
 * registers the device once and stores the YouTube key from the settings reply. The thread is a
 * public field so callers can join it before reading stored values.
 */
package com.prinorex.rajasthanivideogeetcomedy;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.prinorex.rajasthanivideogeetcomedy.service.ApiService;
import com.prinorex.rajasthanivideogeetcomedy.util.Util;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends Activity {

    public ApiService apiService;
    public Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Util.updateAppOpenCount(this);
        // Gson maps JSON replies onto the model classes, and the base URL comes from a string
        // resource.
        apiService = new Retrofit.Builder()
                .baseUrl(getString(R.string.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
        // Network calls run here rather than on the main thread, which Android does not allow.
        thread = new Thread(() -> {
            try {
                if (Util.getUserId(this).isEmpty()) {
                    String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                    Util.saveUserId(this, apiService.getUserId(deviceId).execute().body());
                }
                // This runs after the registration step because it re-reads the user id saved just
                // above and sends the open count already bumped in onCreate.
                Util.saveYoutubeApiKey(this, apiService.getSettings(Util.getUserId(this), Util.getAppOpenCount(this)).execute().body().youtubeApi);
            } catch (IOException e) {
                Log.e("MainActivity", "backend unreachable", e);
            }
        });
        thread.start();
    }
}
