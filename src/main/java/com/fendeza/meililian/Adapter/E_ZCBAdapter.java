/*
 * Fills a ListView of BalanceBean rows from the e_zca_item layout, caching the name, keyong,
 * dongjie, zhehe and ll views in each row's tag. Each getView call reads "yan1" from the
 * "YinChang1" preferences and, when it is not blank, parses it into the masking flag. As a result,
 * the stored value overrides setSelectedClick. With the flag at 22, a row whose balance is at or
 * below min_number shows asterisks and hides ll.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.WodeZiChangBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class E_ZCBAdapter extends BaseAdapter {
    private List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> list;
    private Context context;
    private int hideBalanceFlag;

    /**
     * Does not refresh the list, and getView overwrites the value whenever the stored string is
     * not blank.
     */
    public void setSelectedClick(int flag) {
        this.hideBalanceFlag = flag;
    }

    public E_ZCBAdapter(Context context, List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {

        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.e_zca_item, null);

            hodler.name = (TextView) view.findViewById(R.id.name);
            hodler.keyong = (TextView) view.findViewById(R.id.keyong);
            hodler.dongjie = (TextView) view.findViewById(R.id.dongjie);
            hodler.zhehe = (TextView) view.findViewById(R.id.zhehe);
            hodler.ll = (LinearLayout) view.findViewById(R.id.ll);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }

        WodeZiChangBean.MessageBean.ChangeBean.BalanceBean bean = list.get(i);
        hodler.name.setText(bean.getCurrency_name());

        SharedPreferences preferences = context.getSharedPreferences("YinChang1", Context.MODE_PRIVATE);
        // Falls back to "0" when the key is absent.
        final String s = preferences.getString("yan1", "0");
        if (!StringUtil.isBlank(s)) {
            // Integer.parseInt throws NumberFormatException for a non-integer string such as
            // "1.0".
            hideBalanceFlag = Integer.parseInt(s);
        }
        // Masks only when the stored flag is 22 and the balance is at or below min_number; the
        // balances are parsed only when the flag is 22.
        if (hideBalanceFlag == 22 && Double.valueOf(bean.getBalance()) <= Double.valueOf(bean.getMin_number())) {
            hodler.keyong.setText("******");
            hodler.dongjie.setText("******");
            hodler.zhehe.setText("******");
            hodler.ll.setVisibility(View.GONE);
        } else {
            hodler.keyong.setText(bean.getBalance());
            hodler.dongjie.setText(bean.getLock_balance());
            hodler.zhehe.setText("≈" + bean.getBtc_balance());
            hodler.ll.setVisibility(View.VISIBLE);
        }

        return view;
    }


    class ViewHodler {
        TextView name, keyong, dongjie, zhehe;
        LinearLayout ll;
    }
}
