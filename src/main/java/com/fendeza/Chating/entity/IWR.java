/*
 * Exposes one float reader, getR, and declares nothing else at all.
 */
package com.fendeza.Chating.entity;

public interface IWR {
    float getR();
}
