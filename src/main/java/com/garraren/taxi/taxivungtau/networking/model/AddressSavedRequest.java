/*
 * Saved-address JSON body; null strings are omitted, unset coordinates send 0.0.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class AddressSavedRequest {
    public String name;
    public String address;
    public double lat;
    public double lng;
}
