/*
 * Holds a code and a name, as the QR-code check answers.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class InfoSCCResponse {
    public String code;
    public String name;
}
