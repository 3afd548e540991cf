package com.garraren.taxi.taxivungtau.config;

public class Config {
    // the push notification key, set by the app at run time
    public static String mNotifyKey = "";
}
