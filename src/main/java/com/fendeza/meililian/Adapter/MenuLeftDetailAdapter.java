/*
 * Feeds an AdapterView with SouChangBean.MessageBean entries, each row showing currency name, a
 * slash with the legal name, current price and a change badge. getView inflates
 * menuleftdetail_item once per row, keeps its four TextViews in a ViewHodler stored as the view
 * tag, and refills them from the item at the given position. The badge is green with 0% for a
 * blank change. Otherwise the value is rounded to two places and shown on orange when negative, or
 * on green with a plus sign.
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

public class MenuLeftDetailAdapter extends BaseAdapter {

    private Context context;
    private List<SouChangBean.MessageBean> list;

    public MenuLeftDetailAdapter(Context context, List<SouChangBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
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
        ViewHodler viewHodler = null;
        // A reused row carries its holder in the tag, so the four lookups happen only when a row
        // is first inflated.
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
            // A non-blank change must be numeric, or parseDouble throws NumberFormatException.
            String s = messageBean.getChange();
            Double b = Double.parseDouble(s);//b是double类型
            String valueOfRound = String.format("%.2f", b);//保留2位小数
            // The sign test uses the parsed number: -0.004 gives orange -0.00%, and 0 gives green
            // +0.00%.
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
