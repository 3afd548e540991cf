/*
 * Receives a call's outcome: either the parsed result or an error message.
 */
package com.garraren.taxi.taxivungtau.networking;

public interface ServiceCallback<T> {
    void returnResult(T result);

    void returnError(String message);
}
