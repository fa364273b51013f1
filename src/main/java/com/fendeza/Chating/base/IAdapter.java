package com.fendeza.Chating.base;

import android.database.DataSetObserver;

/**
 * Chart data source modeled on BaseAdapter. Observers registered here are notified so the chart
 * redraws when the data changes.
 */
public interface IAdapter {
    /**
     * 图表数据条数，必须（类似于BaseAdapter.getCount()）
     *
     * @return 图表数据条数
     */
    int getCount();

    /**
     * 供TimeLine使用，除了TimeLine外，不需要，因为尺子上会限制个数，计算好位置。
     * 获取条目数据，必须（类似于BaseAdapter.getItem(int)）
     *
     * @param position 位置
     * @return 条目数据
     */
    Object getItem(int position);

    /**
     * 供TimeLine使用，出去TimeLine，都不需要。
     * 获取日期或者时间，或者自定义文本。
     *
     * @param position 位置
     * @return
     */
    String getDate(int position);

    /**
     * 必须（类似于BaseAdapter.notifyDataSetChanged()）
     */
    void notifyDataSetChanged();

    /**
     * 注册观察者，数据变化的时候，通知到图表界面刷新。
     *
     * @param observer
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 解绑观察者
     *
     * @param observer
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
