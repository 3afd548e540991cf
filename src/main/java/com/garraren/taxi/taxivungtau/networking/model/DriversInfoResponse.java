/*
 * Holds name, phone and plate strings; absent ones stay null.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class DriversInfoResponse {
    public String name;
    public String phone;
    public String plate;
}
