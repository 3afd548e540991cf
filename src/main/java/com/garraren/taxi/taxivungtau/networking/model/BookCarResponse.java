/*
 * Booking answer; its bookId feeds the later lookups and cancel.
 */
package com.garraren.taxi.taxivungtau.networking.model;

public class BookCarResponse {
    public String bookId;
    public String status;
}
