/*
 * Draws each category as an item_hlist_name view with its name and an underline, recycling views
 * through a ViewHolder in the tag. The selection is one index held in the adapter: getView
 * compares every position with it, and the owner changes it through setSelectedPosition before
 * asking the list to redraw.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.HangQing_Bean;

import java.util.List;

/**
 * Category tabs of one market area; the row at selectedPosition gets dark text and a dark
 * underline; each tab shows the category's name.
 */
public class MarketNameAdapter extends BaseAdapter {
    private Context context;
    private List<HangQing_Bean.MessageBean.DataBean> dataBeans;
    /**
     * Starts at 0, so the first tab is highlighted before any choice; it is not checked against
     * the data size.
     */
    private int selectedPosition = 0;

    public MarketNameAdapter(Context context, List<HangQing_Bean.MessageBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hlist_name, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.index_title);
            viewHolder.line = convertView.findViewById(R.id.view_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HangQing_Bean.MessageBean.DataBean bean = dataBeans.get(position);
        viewHolder.name.setText(bean.getName());

        // Both branches set the text colour and the line colour, so a recycled view never keeps
        // the highlight of its previous position.
        if (selectedPosition == position) {
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.title_dark_text));
            viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.dark));
        } else {
            viewHolder.name.setTextColor(ContextCompat.getColor(context, R.color.title_tint_text));
            // Unselected rows keep the underline view and only change its colour to chart_white.
            viewHolder.line.setBackgroundColor(ContextCompat.getColor(context, R.color.chart_white));
        }
        return convertView;
    }

    class ViewHolder {
        TextView name;
        View line;
    }

    /**
     * Does not redraw; the caller follows with notifyDataSetInvalidated.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
