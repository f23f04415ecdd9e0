package com.tortelio.ojofleet.data.remote.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the RetrofitService. When the system property "ojofleet.server" is set (e.g.
 * http://127.0.0.1:8123/), every request goes to that scheme/host/port, keeping its path and query.
 * Callbacks run on the main thread, where the screens handle them.
 */
public class RetrofitWebService {

    private static final String BASE_URL = "https://api.tracker.example/";

    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        String server = System.getProperty("ojofleet.server");
        if (server == null || server.isEmpty())
            return chain.proceed(request);
        HttpUrl target = HttpUrl.get(server);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }).build();

    public static RetrofitService getService() {
        return getService(BASE_URL);
    }

    public static RetrofitService getService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RetrofitService.class);
    }
}
