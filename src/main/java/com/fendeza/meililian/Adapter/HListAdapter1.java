/*
 * Binds market rows from HomeSortBean to the hlist_item layout, each showing a "currency/legal"
 * pair, the current price, the percent change and an approximate CNY price. getView recycles rows
 * through a ViewHodler tag, fills in defaults for blank values, and colours the price and change
 * by the sign of the change.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.HomeSortBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class HListAdapter1 extends BaseAdapter {
    private List<HomeSortBean.MessageBean> list;
    private Context context;

    public HListAdapter1(Context context, List<HomeSortBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    private int NN;
    private CustomDialog customDialog;

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        // Child views are looked up once per inflated row and cached in the tag; recycled rows
        // read them back from the tag.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.hlist_item, null);
            hodler.pairText = (TextView) convertView.findViewById(R.id.tv1);
            hodler.priceText = (TextView) convertView.findViewById(R.id.tv2);
            hodler.changeText = (TextView) convertView.findViewById(R.id.tv3);
            hodler.cnyPriceText = (TextView) convertView.findViewById(R.id.tv4);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        HomeSortBean.MessageBean messageBean = list.get(position);
        String now_price = messageBean.getNow_price();
        String change = messageBean.getChange();
        hodler.pairText.setText(messageBean.getCurrency_name() + "/" + messageBean.getLegal_name());
        // Blank values get placeholders, so the substring and parseDouble below always have at
        // least one character to work on.
        if (StringUtil.isBlank(now_price)) {
            now_price = "+0.0000";
        }
        if (StringUtil.isBlank(change)) {
            change = "+0.00";
        }
        // The sign is read from the first character of the raw text before formatting; e.g.
        // "-1.234" gives "-", while "0.5" gives "0", which goes to the rising branch.
        String lw = change.substring(0, 1);

        double d = Double.parseDouble(change);
        // Rounds to two decimals: -1.234 becomes "-1.23" and 0.5 becomes "0.50".
        change = String.format("%.2f", d);


        // A falling change keeps its own minus sign from formatting and uses the fabi_line colour;
        // e.g. "-1.23%".
        if (lw.equals("-")) {
            hodler.priceText.setText(now_price);
            hodler.priceText.setTextColor(context.getResources().getColor(R.color.fabi_line));
            hodler.changeText.setTextColor(context.getResources().getColor(R.color.fabi_line));
            hodler.changeText.setText(change + "%");
        } else {
            hodler.priceText.setText(now_price);
            hodler.priceText.setTextColor(context.getResources().getColor(R.color.green));
            hodler.changeText.setTextColor(context.getResources().getColor(R.color.green));
            // A rising change has no sign of its own after formatting, so "+" is added in front:
            // 0.5 is shown as "+0.50%" in green.
            hodler.changeText.setText("+" + change + "%");
        }
        // This reads the price from the record again instead of using now_price, so the "+0.0000"
        // placeholder is not applied to this text.
        hodler.cnyPriceText.setText("≈" + messageBean.getNow_price() + "CNY");
        return convertView;
    }

    class ViewHodler {
        TextView pairText;
        TextView changeText;
        TextView priceText;
        TextView cnyPriceText;
    }
}
