/*
 * Sign-up JSON body of name, phone, email and password; nulls omitted.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class UserRegisterBodyRequest {
    public String name;
    public String phone;
    public String email;
    public String password;
}
