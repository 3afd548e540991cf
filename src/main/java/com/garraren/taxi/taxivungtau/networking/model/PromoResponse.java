/*
 * Holds a ticket code and its discount, as getmyticket lists them.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class PromoResponse {
    public String code;
    public double discount;
}
