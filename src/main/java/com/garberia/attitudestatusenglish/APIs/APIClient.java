/*
 * Builds one Retrofit on the first getClient call and hands back that same object on every later
 * call. It converts JSON with Gson and posts every callback through a main-looper Handler, so
 * callbacks can update views directly.
 */
package com.garberia.attitudestatusenglish.APIs;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the whole app. The base URL is the "api.base.url" setting; callbacks are posted
 * to the main thread, where the screens touch their views.
 */
public class APIClient {

    /**
     * This is read once, when the class loads, so setting the property later does not change the
     * client.
     */
    private static final String BASE_URL = System.getProperty("api.base.url", "http://localhost:18080/");

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(handler::post)
                    .build();
        }
        return retrofit;
    }
}
