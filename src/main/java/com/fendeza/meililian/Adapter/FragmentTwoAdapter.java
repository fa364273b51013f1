/*
 * Binds each HQArrayBean to a recycled fragmenttwolist1_item row through a ViewHodler stored in
 * the view's tag. Text fields are copied as they are; only the change rate is parsed and
 * formatted, and its value picks both the badge colour and the sign.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.HQArrayBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

/**
 * Market quote rows: pair, 24H volume, price, ≈CNY and the change rate on a green (rise) or orange
 * (fall) badge. The list is kept by reference; the caller sorts it and calls notifyDataSetChanged.
 */
public class FragmentTwoAdapter extends BaseAdapter {
    private Context context;
    private List<HQArrayBean> list;

    public FragmentTwoAdapter(Context context, List<HQArrayBean> list) {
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
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.fragmenttwolist1_item, null);
            hodler.currencyName = (TextView) convertView.findViewById(R.id.a1);
            hodler.legalName = (TextView) convertView.findViewById(R.id.a11);
            hodler.volume = (TextView) convertView.findViewById(R.id.a2);
            hodler.nowPrice = (TextView) convertView.findViewById(R.id.a3);
            hodler.cnyPrice = (TextView) convertView.findViewById(R.id.a4);
            hodler.changeRate = (TextView) convertView.findViewById(R.id.a5);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        HQArrayBean bean = list.get(position);
        hodler.currencyName.setText(bean.getCurrency_name());
        // The slash prefix makes the pair read as currency then quote, for example "BTC" beside
        // "/USDT".
        hodler.legalName.setText("/" + bean.getLegal_name());
        hodler.volume.setText("24H" + context.getString(R.string.num) + "/" + bean.getVolume());
        hodler.nowPrice.setText(bean.getNow_price());
        hodler.cnyPrice.setText("≈" + bean.getNow_cny_price() + "CNY");

        String change = bean.getChange();
        // A blank change is drawn as a flat "0%" on the green badge.
        if (StringUtil.isBlank(change)) {
            hodler.changeRate.setBackgroundResource(R.drawable.bg_text_green);
            hodler.changeRate.setText("0" + "%");
        } else {
            // parseDouble throws NumberFormatException on non-numeric text, so a non-blank change
            // must be a number string.
            double d = Double.parseDouble(change);
            // Rounds to two decimals, for example 1.236 becomes "1.24" and -0.5 becomes "-0.50".
            String valueOfRound = String.format("%.2f", d);
            // Only strictly negative values get the orange badge; zero counts as a rise and shows
            // "+0.00%".
            if (d < 0) {
                hodler.changeRate.setBackgroundResource(R.drawable.bg_text_orange);
                hodler.changeRate.setText(valueOfRound + "%");
            } else {
                hodler.changeRate.setBackgroundResource(R.drawable.bg_text_green);
                hodler.changeRate.setText("+" + valueOfRound + "%");
            }
        }
        return convertView;
    }

    class ViewHodler {
        TextView currencyName;
        TextView legalName;
        TextView volume;
        TextView nowPrice;
        TextView cnyPrice;
        TextView changeRate;
    }
}
