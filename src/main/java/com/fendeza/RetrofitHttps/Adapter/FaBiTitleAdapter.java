/*
 * A BaseAdapter that builds its tab views in code rather than inflating a layout. The list is held
 * by reference, and selectedPosition decides which row getView styles as selected.
 * setSelectedPosition only stores the index, so the highlight moves only after the list views are
 * redrawn, for example through notifyDataSetChanged.
 */
package com.fendeza.RetrofitHttps.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendeza.RetrofitHttps.Beans.FaBiTiTleBean;

import java.util.List;

/**
 * Fiat currency tabs (name of each currency); the selected one is highlighted.
 */
public class FaBiTitleAdapter extends BaseAdapter {
    private static final int COLOR_SELECTED = Color.parseColor("#3F7EF6");
    private static final int COLOR_NORMAL = Color.parseColor("#8A8F99");

    private final Context context;
    private final List<FaBiTiTleBean.MessageBean> list;
    /**
     * -1 matches no position, so no tab is highlighted until one is selected.
     */
    private int selectedPosition = -1;

    public FaBiTitleAdapter(Context context, List<FaBiTiTleBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows. getItem and getView assume a non-null list and a position
        // below getCount.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tab;
        // A recycled view is reused only when it is a TextView. Its padding, size and layout were
        // set when it was created, so only the text and styling are updated below.
        if (convertView instanceof TextView) {
            tab = (TextView) convertView;
        } else {
            tab = new TextView(context);
            // 16dp horizontal and 8dp vertical padding, converted to pixels.
            int h = dp(16);
            int v = dp(8);
            tab.setPadding(h, v, h, v);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        String name = list.get(position).getName();
        tab.setText(name == null ? "" : name);
        // All three styling calls run for every row, so a recycled view that was selected loses
        // its highlight when it is reused for another row.
        boolean selected = position == selectedPosition;
        tab.setSelected(selected);
        tab.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        return tab;
    }

    private int dp(int value) {
        // Example: at density 2.75, dp(16) = round(44.0) = 44 pixels and dp(8) = 22.
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
