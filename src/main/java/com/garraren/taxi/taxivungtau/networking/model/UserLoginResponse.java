/*
 * Login answer; its token goes in the token header of later calls.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class UserLoginResponse {
    public String token;
    public String name;
    public String phone;
}
