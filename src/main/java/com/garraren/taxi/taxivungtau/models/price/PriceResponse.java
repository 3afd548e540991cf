/*
 * Holds a single price as a double, under the JSON field price.
 */
package com.garraren.taxi.taxivungtau.models.price;

public class PriceResponse {
    public double price;
}
