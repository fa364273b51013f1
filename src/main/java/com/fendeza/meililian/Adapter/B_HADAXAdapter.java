/*
 * Binds each FormBTCBean.MessageBean.DataBean to a recycled c2clist_item row through a ViewHodler
 * kept in the view's tag. Each row shows the merchant name and its first letter as an avatar, the
 * side label, the quantity, a min–max limit computed from the price, the unit price and the create
 * time. Missing fields fall back to empty text or "--", so a recycled row never keeps values from
 * its previous position.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.FormBTCBean;
import com.fendeza.mvp.utils.BigDecimalUtils;

import java.util.List;

/**
 * Fiat ad rows of B_HADAX, drawn like C2CListAdapter's rows (c2clist_item) but read-only: the
 * button only names the side, and the beans carry no payment methods, so no pay icons show.
 */
public class B_HADAXAdapter extends BaseAdapter {
    private Context context;
    private List<FormBTCBean.MessageBean.DataBean> list;

    public B_HADAXAdapter(Context context, List<FormBTCBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still expect a non-null list.
        return list != null ? list.size() : 0;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.c2clist_item, null);
            hodler.times = convertView.findViewById(R.id.times);
            hodler.name = convertView.findViewById(R.id.name);
            hodler.name1 = convertView.findViewById(R.id.name1);
            hodler.edu = convertView.findViewById(R.id.edu);
            hodler.numm = convertView.findViewById(R.id.numm);
            hodler.danjia = convertView.findViewById(R.id.danjia);
            hodler.bt = convertView.findViewById(R.id.bt);
            // Hidden once at inflation, and nothing here shows them again, so recycled rows keep
            // them hidden.
            convertView.findViewById(R.id.zhifubao).setVisibility(View.GONE);
            convertView.findViewById(R.id.weixin).setVisibility(View.GONE);
            convertView.findViewById(R.id.bank_card).setVisibility(View.GONE);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        FormBTCBean.MessageBean.DataBean bean = list.get(position);
        String name = bean.getMerchant_name() == null ? "" : bean.getMerchant_name();
        hodler.name.setText(name);
        // Single-character avatar text; an empty name gives empty text, so substring is never
        // called on an empty string.
        hodler.name1.setText(name.isEmpty() ? "" : name.substring(0, 1));
        // An ad whose way is "buy" gets the c2 label, and every other value, including null, gets
        // c1.
        hodler.bt.setText(context.getString("buy".equals(bean.getWay()) ? R.string.c2 : R.string.c1));
        if (!TextUtils.isEmpty(bean.getNumber()) && !TextUtils.isEmpty(bean.getCurrency_name())) {
            hodler.numm.setText(context.getString(R.string.sl) + "　" + bean.getNumber() + " 　" + bean.getCurrency_name());
        } else {
            hodler.numm.setText("--");
        }
        if (!TextUtils.isEmpty(bean.getMin_number()) && !TextUtils.isEmpty(bean.getNumber()) && !TextUtils.isEmpty(bean.getPrice())) {
            // The limit runs from min_number × price to number × price, each passed to
            // BigDecimalUtils.mul with scale 4, followed by money_short; for example min 10,
            // number 100 and price 6.5 give a range from 65 to 650.
            hodler.edu.setText(context.getString(R.string.xe) + " " + BigDecimalUtils.mul(bean.getMin_number(), bean.getPrice(), 4) + "-" + BigDecimalUtils.mul(bean.getNumber(), bean.getPrice(), 4) + bean.getMoney_short());
        } else {
            hodler.edu.setText("--");
        }
        // An empty price shows "--"; otherwise money_short, two spaces, then the price.
        hodler.danjia.setText(TextUtils.isEmpty(bean.getPrice()) ? "--" : bean.getMoney_short() + "  " + bean.getPrice());
        hodler.times.setText(bean.getCreate_time());
        return convertView;
    }

    class ViewHodler {
        TextView times, name, name1, edu, numm, danjia, bt;
    }
}
