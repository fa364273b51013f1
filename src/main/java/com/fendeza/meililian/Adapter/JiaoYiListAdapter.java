/*
 * Lists records in an AdapterView as three-column rows of change amount, memo and creation time,
 * one per JYLBBean.ObjectBean. Each row is inflated once and reused through a holder kept in the
 * view tag.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.JYLBBean;
import com.fendeza.meililian.Utils.CustomDialog;

import java.util.List;

public class JiaoYiListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference from the caller. getCount returns 0 when it is null, while getItem and
     * getView read it directly.
     */
    private List<JYLBBean.ObjectBean> list;
    private CustomDialog customDialog;

    public JiaoYiListAdapter(Context context, List<JYLBBean.ObjectBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        View v = convertView;
        if (v == null) {
            viewHodler = new ViewHodler();
            // A null parent means the layout_width and layout_height on the row's XML root are
            // ignored.
            v = LayoutInflater.from(context).inflate(R.layout.jiaoyilist_item, null);
            //变动数量
            viewHodler.change = v.findViewById(R.id.tv1);
            viewHodler.memo = v.findViewById(R.id.tv2);
            //创建时间
            viewHodler.createTime = v.findViewById(R.id.tv3);
            v.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) v.getTag();
        }
        JYLBBean.ObjectBean objectBean = list.get(position);
        // All three fields are set on every bind, so a recycled row never keeps the previous
        // item's text. A null value shows as empty text.
        viewHodler.change.setText(objectBean.getChange());
        viewHodler.memo.setText(objectBean.getMemo());
        viewHodler.createTime.setText(objectBean.getCreate_time());
        return v;
    }

    class ViewHodler {
        TextView change, memo, createTime;
    }

    private int selectedPosition;

}
