/*
 * Login JSON body; null fields are omitted, so only set ones go.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class UserLoginRequest {
    public String phone;
    public String password;
}
