/*
 * Trip start and end coordinates; unset ones are sent as 0.0.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class PriceRequest {
    public double fromLat;
    public double fromLng;
    public double toLat;
    public double toLng;
}
