/*
 * Holds its own list of bars and notifies registered observers through a DataSetObservable on
 * every change. The chart view registers as an observer in setAdapter and redraws, resetting its
 * drag, when notified. Because of that, both setData and setDateTimeFormatter lead to a redraw.
 */
package com.fendeza.Chating;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.fendeza.Chating.base.IAdapter;
import com.fendeza.Chating.base.IDateTimeFormatter;
import com.fendeza.Chating.formatter.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * IAdapter over a list of KLineEntity, oldest bar first. Dates are the bar's server date text, or
 * its time formatted with the adapter's date formatter.
 */
public class KLineChartAdapter implements IAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();
    private final List<KLineEntity> mDatas = new ArrayList<>();
    private IDateTimeFormatter mDateTimeFormatter = new DateFormatter();

    /** Replaces the bars and redraws the chart; null clears it. */
    public void setData(List<KLineEntity> data) {
        mDatas.clear();
        // Copies the references only, so later edits to the caller's list show up only after
        // another setData.
        if (data != null) mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        mDateTimeFormatter = formatter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws for positions outside 0 to count - 1, as List.get does.
        return mDatas.get(position);
    }

    @Override
    public String getDate(int position) {
        KLineEntity entity = mDatas.get(position);
        // the bar time in the period's pattern; the server's date text when the bar has no time
        if (entity.time != 0) return mDateTimeFormatter.format(entity.getDate());
        return entity.date == null ? "" : entity.date;
    }

    @Override
    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
