/*
 * JSON body for booking the car named by carId at a position.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BookSelectCarRequest {
    public String carId;
    public String address;
    public double lat;
    public double lng;
}
