/*
 * Merges six interfaces; getOpenPrice and getClosePrice, declared twice, need one implementation.
 */
package com.fendeza.Chating.entity;

public interface IKLine extends ICandle, IMACD, IKDJ, IRSI, IVolume, IWR {

}
