/*
 * Read-only contract with three float readers, getK, getD and getJ, and no setters.
 */
package com.fendeza.Chating.entity;

public interface IKDJ {
    float getK();

    float getD();

    float getJ();
}
