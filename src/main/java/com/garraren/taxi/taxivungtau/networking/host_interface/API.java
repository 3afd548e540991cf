/*
 * Supplies the Retrofit implementation of ApiDataService, bound to HOST_SERVER.
 */
package com.garraren.taxi.taxivungtau.networking.host_interface;

import com.garraren.taxi.taxivungtau.networking.RetrofitClient;

public class API {
    public static final String HOST_SERVER = "http://main-server.example:80";

    public static ApiDataService getAPIService() {

        // Retrofit's create builds a new proxy on each call.
        return RetrofitClient.getClient(HOST_SERVER).create(ApiDataService.class);
    }

}
