/*
 * A single callback carrying a type string and a done flag.
 */
package com.fendeza.meililian.InterFaces;

/**
 * Tells the list screen that a (batch) delete was done, so it reloads.
 */
public interface PiLiangSanChu {
    void IsClick(String type, boolean done);
}
