/*
 * Holds one message string, the reply of many simple calls.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class GeneralResponse {
    public String message;
}
