/*
 * Feeds an adapter view with plain strings, one TextView row per entry, and reuses inflated rows
 * through a holder kept in each row's tag. The list passed in is held by reference, so later edits
 * to it appear once the view is refreshed. A null list gives zero rows.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;

import java.util.ArrayList;
import java.util.List;

public class CarNumAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mItemList = new ArrayList<>();
    private int selectSite ;


    public CarNumAdapter(Context context, List<String> itemList, int selectSite) {
        mContext = context;
        mItemList = itemList;
        this.selectSite = selectSite;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view draws nothing instead of reading from it.
        if (mItemList != null) {
            return mItemList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids follow place in the list, not the string shown there.
        return position;
    }

    private class ViewHolder {
        TextView carnum;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its TextView; a recycled row returns its
        // holder from the tag, so each bind costs no view lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.carnumadapter, null);
            holder.carnum = (TextView) convertView.findViewById(R.id.carnum_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.carnum.setText(mItemList.get(position));

        // Every row gets the same gray text colour, whatever its position or content.
        holder.carnum.setTextColor(ContextCompat.getColor(mContext,R.color.text_gray2));

        return convertView;
    }

}
