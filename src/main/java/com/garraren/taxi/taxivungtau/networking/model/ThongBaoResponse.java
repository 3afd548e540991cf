/*
 * Holds a notification's title and content text as strings.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class ThongBaoResponse {
    public String title;
    public String content;
}
