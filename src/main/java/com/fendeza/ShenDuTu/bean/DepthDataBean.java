/*
 * Holds a price and volume pair as two floats, each read and written through a plain getter and
 * setter.
 */
package com.fendeza.ShenDuTu.bean;

public class DepthDataBean
{

    private float mVolume;
    private float mPrice;

    public float getVolume()
    {
        return this.mVolume;
    }

    public void setVolume(float mVolume)
    {
        this.mVolume = mVolume;
    }

    public float getPrice()
    {
        return this.mPrice;
    }

    public void setPrice(float mPrice)
    {
        this.mPrice = mPrice;
    }
}
