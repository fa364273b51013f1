/*
 * Exposes a single float reader, getRsi, and declares no other members.
 */
package com.fendeza.Chating.entity;

public interface IRSI {
    float getRsi();
}
