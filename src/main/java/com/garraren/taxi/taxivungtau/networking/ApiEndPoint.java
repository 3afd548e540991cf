/*
 * Holds endpoint address constants for the cab services and has no behaviour of its own.
 */
package com.garraren.taxi.taxivungtau.networking;

/**
 * Endpoints used in Cab Services
 */

public final class ApiEndPoint {

    /**
     * Private so the class serves only as a constant holder and is never instantiated.
     */
    private ApiEndPoint() {
    }

    public static final String ENDPOINT_LOGOUT = "main-server.example:80/588d161c100000a9072d2946";
    public static final String ENDPOINT_OPEN_SOURCE = "main-server.example:80/5926c34212000035026871cd";
    public static final String ENDPOINT_BLOG = "main-server.example:80/5926ce9d11000096006ccb30";

    /**
     * These paths match those declared in ApiDataService for login, price and ticket calls.
     */
    public static final String ENDPOINT_SERVER_LOGIN = "http://main-server.example:80/auth/loginver1";
    public static final String ENDPOINT_GET_FREECAR = "main-server.example:80/driver/listcustomVer2";
    public static final String ENDPOINT_GET_PRICE = "http://main-server.example:80/book/priceVer1";
    public static final String ENDPOINT_GET_PROMO = "http://main-server.example:80/book/getmyticket";


}
