/*
 * Holds a booking's id, status and address as plain strings.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BookDetailResponse {
    public String bookId;
    public String status;
    public String address;
}
