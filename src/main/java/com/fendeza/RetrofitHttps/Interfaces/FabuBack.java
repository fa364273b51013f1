/*
 * Callback interface that hands a single String value to its implementer.
 */
package com.fendeza.RetrofitHttps.Interfaces;

public interface FabuBack {
    void Ways(String ways);
}
