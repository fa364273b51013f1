/*
 * Holds two shared constants, implicitly public, static and final.
 */
package com.fendeza.mvp.utils;

/**
 日志打印开关
 */

public interface IKeySourceUtil {
    /**
     * DEBUG
     */
     boolean log_flag = false;
    int pageSize = 10;
}
