/*
 * Holds a single phone number string, read from JSON field phone.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class CauHinhTongDaiResponse {
    public String phone;
}
