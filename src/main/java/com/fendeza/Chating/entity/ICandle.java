package com.fendeza.Chating.entity;

/**
 * Price and indicator values for one candle, all as float. A chart reads these per bar, so every
 * implementer must return the same unit for each price.
 */
public interface ICandle {
    float getHighPrice(); //最高价

    float getLowPrice(); //最低价

    float getOpenPrice(); //开盘价

    float getClosePrice(); //收盘价

    float getMA5Price(); //5日均线

    float getMA10Price(); //10日均线

    /**
     * The 20, 30 and 60 averages share the MA getter pattern of the 5 and 10 ones above.
     */
    float getMA20Price();

    float getMA30Price();

    float getMA60Price();

    float getUp(); //布林上轨

    float getMb(); //布林中轨

    float getDn(); //布林下轨
}
