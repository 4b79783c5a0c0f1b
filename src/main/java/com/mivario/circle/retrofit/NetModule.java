package com.mivario.circle.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.mivario.circle.MyApplication;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The HTTP client, the server API and the image loader. The server is the system property
 * "circle.base_url" (read when NetApi is first built), by default NetApi.BASE_URL.
 */
@Module
public class NetModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(MyApplication app) {
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    NetApi provideNetApiV1(OkHttpClient client) {
        // Plain Gson: every field named as a JSON key is filled, @Expose or not.
        Gson gson = new GsonBuilder().create();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("circle.base_url", NetApi.BASE_URL))
                .client(client)
                // Replies reach the callbacks on the main thread, as the screens expect.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(NetApi.class);
    }

    @Provides
    @Singleton
    Picasso providePicasso(MyApplication app, OkHttpClient client) {
        return new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build();
    }
}
