/*
 * Five float readers: open and close price, volume, and MA5 and MA10 volume.
 */
package com.fendeza.Chating.entity;

public interface IVolume {
    float getOpenPrice();

    float getClosePrice();

    float getVolume();

    float getMA5Volume();

    float getMA10Volume();
}
