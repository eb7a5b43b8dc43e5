package com.evvanor.gym.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvanor.gym.MyApplication;
import com.evvanor.gym.R;
import com.evvanor.gym.user.SharedPreferencesUtils;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the ApiServer every screen calls: Retrofit with Gson over OkHttp. The server address is
 * the system property "gym.server" if set, else R.string.server_url; the ApiServer is rebuilt
 * when that address changes. Every request carries the saved token in the "token" header, and
 * callbacks run on the main thread.
 */
public class HttpUtils {

    private static HttpUtils instance;

    private final OkHttpClient client;
    private String baseUrl;
    private ApiServer apiServer;

    private HttpUtils() {
        // The token is read for each request, so a login or logout takes effect at once.
        client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", (String) SharedPreferencesUtils.getParam(MyApplication.getInstance(), "token", ""))
                        .build()))
                .build();
    }

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    public synchronized ApiServer getApiServer() {
        Context context = MyApplication.getInstance();
        String url = System.getProperty("gym.server", context.getString(R.string.server_url));
        if (apiServer == null || !url.equals(baseUrl)) {
            apiServer = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit picks the main thread by itself only on Dalvik; the screens touch
                    // views in their callbacks everywhere.
                    .callbackExecutor(r -> new Handler(Looper.getMainLooper()).post(r))
                    .build()
                    .create(ApiServer.class);
            baseUrl = url;
        }
        return apiServer;
    }
}
