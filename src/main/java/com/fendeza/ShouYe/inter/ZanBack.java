/*
 * Callback interface with one no-argument method, Zan, for callers to implement.
 */
package com.fendeza.ShouYe.inter;

/**
 * 首页的点赞接口
 */
public interface ZanBack {
    void Zan();
}
