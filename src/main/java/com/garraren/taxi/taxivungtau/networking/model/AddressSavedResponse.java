/*
 * One saved address; its numeric id is what deletion takes.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class AddressSavedResponse {
    public int id;
    public String name;
    public String address;
    public double lat;
    public double lng;
}
