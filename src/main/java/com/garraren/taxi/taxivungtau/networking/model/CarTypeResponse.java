/*
 * Holds the list of car type names, each a string.
 */
package com.garraren.taxi.taxivungtau.networking.model;

import java.util.List;

public class CarTypeResponse {
    public List<String> carTypes;
}
