/*
 * Builds full endpoint URLs by joining one of three fixed base server addresses with a fixed path.
 * Each public builder gets its base from a private getter and appends a path. The getters ignore
 * their Context and return a constant, so every result is fixed: for example, getLoginUrl returns
 * URL_SERVER_LOGIN followed by "/auth/login".
 */
package com.garraren.taxi.taxivungtau.network;

import android.content.Context;

public class Url {
    /**
     * The base addresses have no trailing slash because every path appended below starts with one.
     */
    public static final String URL_SERVER_MAIN = "http://main-server.example:80";
    public static final String URL_SERVER_LOGIN = "http://main-server.example:80";
    public static final String URL_SERVER_GEOCODE = "http://geocode-server.example";

    public static String getLoginUrl(Context context) {
        return getBaseApiLoginUrl(context) + "/auth/login";
    }

    public static String PostChangePass(Context context) {
        return getBaseApiLoginUrl(context) + "/User/ChangePass";
    }


    public static String GetDeviceStatusByCompanyId(Context context) {
        return getUrlServerMainUrl(context) + "/api/Device/GetDeviceStatusByCompanyId";
    }

    public static String GetFreeCar(Context context) {
        return getUrlServerMainUrl(context) + "/driver/listcustom";
    }

    public static String GetAddressByCoodinate(Context context) {
        return getUrlServerGeocodeUrl(context) + "/Geocode/GetAddress";
    }

    public static String PostGeneralCompanyReportBySerial(Context context) {
        return getUrlServerMainUrl(context) + "/api/Qc31Report/GeneralCompanyReportBySerial";
    }

    /**
     * The result depends only on URL_SERVER_LOGIN and not on the Context, so changing the server
     * means editing that constant.
     */
    private static String getBaseApiLoginUrl(Context context) {
        return URL_SERVER_LOGIN;
    }

    private static String getUrlServerGeocodeUrl(Context context) {
        return URL_SERVER_GEOCODE;
    }

    private static String getUrlServerMainUrl(Context context) {
        return URL_SERVER_MAIN;
    }
}
