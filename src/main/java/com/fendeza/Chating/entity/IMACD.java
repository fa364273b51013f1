/*
 * Exposes three float readers, getDif, getDea and getMacd, and nothing else.
 */
package com.fendeza.Chating.entity;

public interface IMACD {
    float getDif();

    float getDea();

    float getMacd();
}
