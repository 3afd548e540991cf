/*
 * Holds a car id with its latitude and longitude, as listed.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class CarModelResponse {
    public String id;
    public double lat;
    public double lng;
}
