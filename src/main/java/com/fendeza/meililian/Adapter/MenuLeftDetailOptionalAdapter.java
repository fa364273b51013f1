/*
 * Shows SouChangBean.MessageBean entries in an AdapterView, one row per entry, using the
 * menuleftdetail_item layout for currency name, slash plus legal name, price and a change badge.
 * Each inflated row stores a ViewHodler in its tag, so later binds skip findViewById. Every bind
 * rewrites all four fields from the item at that position. A blank change yields a green 0% badge;
 * a numeric one is rounded to two decimals and shown on orange when below zero, or on green with a
 * leading plus.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.SouChangBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class MenuLeftDetailOptionalAdapter extends BaseAdapter {

    private Context context;
    private List<SouChangBean.MessageBean> list;

    public MenuLeftDetailOptionalAdapter(Context context, List<SouChangBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so an adapter created before data arrives shows nothing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and a position inside it.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler viewHodler = null;
        if (convertView == null) {
            viewHodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.menuleftdetail_item, null);
            viewHodler.name = (TextView) convertView.findViewById(R.id.name);
            viewHodler.name1 = (TextView) convertView.findViewById(R.id.name1);
            viewHodler.price = (TextView) convertView.findViewById(R.id.price);
            viewHodler.change = (TextView) convertView.findViewById(R.id.change);
            convertView.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) convertView.getTag();
        }
        SouChangBean.MessageBean messageBean = list.get(position);
        viewHodler.name.setText(messageBean.getCurrency_name());
        viewHodler.name1.setText("/" + messageBean.getLegal_name());
        viewHodler.price.setText(messageBean.getNow_price());
        if (StringUtil.isBlank(messageBean.getChange())) {
            viewHodler.change.setBackgroundResource(R.drawable.bg_text_green);
            viewHodler.change.setText("0" + "%");
        } else {
            // Only non-blank text reaches this branch, and it has to parse as a double.
            String s = messageBean.getChange();
            Double b = Double.parseDouble(s);//b是double类型
            String valueOfRound = String.format("%.2f", b);//保留2位小数
            // For example, change 2.346 is not below zero, so the badge is green and reads +2.35%,
            // while -1.2 reads -1.20% on orange.
            if (Double.parseDouble(s) < 0) {
                viewHodler.change.setBackgroundResource(R.drawable.bg_text_orange);
                viewHodler.change.setText(valueOfRound + "%");
            } else {
                viewHodler.change.setBackgroundResource(R.drawable.bg_text_green);
                viewHodler.change.setText("+" + valueOfRound + "%");
            }
        }
        notifyDataSetChanged();
        return convertView;
    }

    class ViewHodler {
        TextView name;
        TextView name1;
        TextView price;
        TextView change;
    }
}
