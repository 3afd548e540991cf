/*
 * Caches one Retrofit instance with a Gson converter and rebuilds it only when a different base
 * URL is asked for, so alternating between two URLs rebuilds it each time; the method is
 * synchronized so concurrent callers do not race on the two shared fields.
 */
package com.garraren.taxi.taxivungtau.networking;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static Retrofit retrofit = null;
    private static String retrofitUrl = null;

    public static synchronized Retrofit getClient(String baseUrl) {
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }
}
