/*
 * Booking JSON body; a null code or address is left out.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BookCarRequest {
    public String phone;
    public String address;
    public double lat;
    public double lng;
    public String code;
}
