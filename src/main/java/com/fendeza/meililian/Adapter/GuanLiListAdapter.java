/*
 * Binds a list of fiat trade records to rows of the guanlilist_item layout, showing currency,
 * trade direction, a status label, time, quantity and deal amount. Android calls getCount and
 * getView as the list scrolls; getView recycles rows through a ViewHodler tag and rebinds every
 * field from the record at that position. Tapping a row opens MyOrderInfoYonghuActivity with the
 * record's direction, ids and merchant name as extras. The list is held by reference, so the
 * caller changes its contents and then asks the list to refresh.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.FiatRecordBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;

import java.util.List;

public class GuanLiListAdapter extends BaseAdapter {
    private List<FiatRecordBean.MessageBean.DataBean> list;
    private Context context;
    private int NN;
    private CustomDialog customDialog;

    public GuanLiListAdapter(Context context, List<FiatRecordBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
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
        // A null convertView means no row is free to reuse, so one is inflated and its child views
        // are found once and cached in the tag; later calls for a recycled row take them back from
        // the tag.
        if (convertView == null) {
            hodler = new ViewHodler();
            // The row is inflated with no parent, so no parent layout parameters are applied to
            // its root.
            convertView = LayoutInflater.from(context).inflate(R.layout.guanlilist_item, null);
            hodler.name1 = (TextView) convertView.findViewById(R.id.name1);

            hodler.name2 = (TextView) convertView.findViewById(R.id.name2);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            hodler.shijian = (TextView) convertView.findViewById(R.id.shijian);
            hodler.shuliang = (TextView) convertView.findViewById(R.id.shuliang);
            hodler.dealMoney = (TextView) convertView.findViewById(R.id.edu);
            hodler.typeText = (TextView) convertView.findViewById(R.id.a1);
            hodler.statusText = (TextView) convertView.findViewById(R.id.a2);
            hodler.ll = (LinearLayout) convertView.findViewById(R.id.ll);

            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        // Declared final so the click listener below can capture the record for this position.
        final FiatRecordBean.MessageBean.DataBean bean = list.get(position);
        hodler.name1.setText("(" + context.getResources().getString(R.string.sl) + ")");
        hodler.name2.setText(context.getResources().getString(R.string.c10) + bean.getMoney_short());
        hodler.name.setText(bean.getCurrency_name());
        // Only the exact string "sell" shows the sell label in the FireBrick colour; any other
        // value, such as "buy", shows the buy label in blue.
        if (bean.getWay().equals("sell")) {
            hodler.typeText.setText(context.getResources().getString(R.string.cs));
            hodler.typeText.setTextColor(context.getResources().getColor(R.color.color_text_FireBrick));
        } else {
            hodler.typeText.setText(context.getResources().getString(R.string.gm));
            hodler.typeText.setTextColor(context.getResources().getColor(R.color.blue));
        }

        // Status codes map to labels: 1 in blue text, then 2, 3 and 4 in black text, each with its
        // own string.
        if (bean.getStatus() == 1) {
            hodler.statusText.setText(context.getResources().getString(R.string.wwc));
            hodler.statusText.setTextColor(context.getResources().getColor(R.color.text_blue));
        } else if (bean.getStatus() == 3) {
            hodler.statusText.setText(context.getResources().getString(R.string.ywc));
            hodler.statusText.setTextColor(context.getResources().getColor(R.color.black));
        } else if (bean.getStatus() == 4) {
            hodler.statusText.setText(context.getResources().getString(R.string.yqx));
            hodler.statusText.setTextColor(context.getResources().getColor(R.color.black));
        } else if (bean.getStatus() == 2) {
            hodler.statusText.setText(context.getResources().getString(R.string.yfk));
            hodler.statusText.setTextColor(context.getResources().getColor(R.color.black));
        }


        hodler.shijian.setText(bean.getCreate_time());
        hodler.shuliang.setText(bean.getNumber());
        hodler.dealMoney.setText(bean.getDeal_money());

        // A new listener is set on each bind, so a recycled row opens the record now shown in it,
        // not the one it held before.
        hodler.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderInfoYonghuActivity.class);
                intent.putExtra("way", bean.getWay());
                // Concatenating with "" turns the numeric ids into strings, so the opened screen
                // must read these two extras as strings.
                intent.putExtra("orderId", "" + bean.getThisid());
                intent.putExtra("legal_id", "" + bean.getLegal_list_id());
                intent.putExtra("userName", bean.getMerchant_name());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHodler {
        TextView name, name1, name2;
        TextView shijian;
        TextView shuliang;
        TextView dealMoney;
        LinearLayout ll;
        TextView typeText;
        TextView statusText;
    }
}
