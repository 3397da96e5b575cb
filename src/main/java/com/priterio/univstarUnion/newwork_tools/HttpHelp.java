/*
 * Builds a new OkHttp client and Retrofit instance on each call, and both read the cookie
 * SharedPreferences file that LoginAty, the push service and the launch screen write. The
 * interceptor reads those preferences again at every request. serverUrl can move the base URL to
 * another scheme, host and port through a system property while keeping its path.
 */
package com.priterio.univstarUnion.newwork_tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the app. Every request carries the stored user agent and a
 * Cookie made of the device key and the stored login.
 */
public class HttpHelp {
    /**
     * When set (e.g. http://127.0.0.1:8090/), replaces the scheme and host of every base URL.
     */
    public static final String SERVER_PROPERTY = "univstar.server";
    /**
     * Serves as both the preferences key and the cookie name, so the stored login is sent under
     * the same name it is kept under.
     */
    public static final String TOKEN = "xyxy_token";

    public static Retrofit baseHttpRequest(Context context, String baseUrl) {
        final SharedPreferences sp = cookies(context);
        // Values are read inside intercept, not when the client is built, so a token committed
        // later is sent by the same client's next request.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("User-Agent", sp.getString("xyxy_user_agent", "Android"))
                        .header("Cookie", "xyxy_solename=" + sp.getString("xyxy_solename", "")
                                + "; " + TOKEN + "=" + sp.getString(TOKEN, ""))
                        .build();
                return chain.proceed(request);
            }
        }).build();
        // Retrofit rejects a base URL whose path does not end in a slash, and serverUrl keeps the
        // caller's path, so each baseUrl passed in must end in one.
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * True once LoginAty has stored a login.
     */
    public static boolean isLogin(Context context) {
        // isEmpty covers both a missing key and an empty stored token.
        return !TextUtils.isEmpty(cookies(context).getString(TOKEN, null));
    }

    public static SharedPreferences cookies(Context context) {
        return context.getApplicationContext().getSharedPreferences("xyxy_cookiesp", Context.MODE_PRIVATE);
    }

    private static HttpUrl serverUrl(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        // With the property unset or empty, the base URL is returned as it is. Otherwise only the
        // scheme, host and port come from the property, so a base with path /union/ keeps /union/
        // on the new server. HttpUrl.get throws IllegalArgumentException on a malformed value.
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        HttpUrl host = HttpUrl.get(server);
        return url.newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
    }
}
