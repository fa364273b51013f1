/*
 * Callback interface that hands a single int value to its implementer.
 */
package com.fendeza.RetrofitHttps.Interfaces;

public interface GuoBack {
    void guoji(int isg);
}
