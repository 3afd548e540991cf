/*
 * Holds a special point's name and its latitude and longitude.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class SpecialPointInfoRes {
    public String name;
    public double lat;
    public double lng;
}
