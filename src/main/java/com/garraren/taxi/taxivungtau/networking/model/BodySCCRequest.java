/*
 * Body holding the one code that the QR-code check posts.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BodySCCRequest {
    public String code;
}
