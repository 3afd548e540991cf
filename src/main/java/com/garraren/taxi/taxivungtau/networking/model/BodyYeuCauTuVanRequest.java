/*
 * Consultation JSON body of name, phone and content; null fields omitted.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BodyYeuCauTuVanRequest {
    public String name;
    public String phone;
    public String content;
}
