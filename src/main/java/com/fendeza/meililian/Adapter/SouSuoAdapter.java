/*
 * Shows a list of strings, one per recycled item_search_list row, with a ViewHolder kept in the
 * view's tag. The list is held by reference, so the owner changes it and then notifies the adapter
 * to update the rows.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;

import java.util.List;

/**
 * Search screen rows: one pair name ("BTC/USDT") per row, using item_search_list.
 */
public class SouSuoAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SouSuoAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent and attachToRoot false applies the row's layout parameters
            // from XML while leaving attachment to the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(list.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
