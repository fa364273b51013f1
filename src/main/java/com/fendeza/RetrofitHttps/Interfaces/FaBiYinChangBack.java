/*
 * Callback interface that hands a single boolean value to its implementer.
 */
package com.fendeza.RetrofitHttps.Interfaces;

public interface FaBiYinChangBack {
    void Mess(boolean message);
}
