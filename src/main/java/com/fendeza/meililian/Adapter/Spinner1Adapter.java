/*
 * Feeds a spinner or other AdapterView with cashier types, one bank_item row per
 * BankTypebean.MessageBean showing its type name. Rows are reused through the holder kept in each
 * view's tag, so views are inflated and looked up only when no convertView is passed in.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.BankTypebean;

import java.util.List;

public class Spinner1Adapter extends BaseAdapter {
    private Context mContext;
    private List<BankTypebean.MessageBean> mList;

    public Spinner1Adapter(Context context, List<BankTypebean.MessageBean> list) {
        this.mContext = context;
        this.mList = list;

    }

    @Override
    public int getCount() {
        // size is called directly, so the list given to the constructor must not be null.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot in the list rather than a particular
        // entry.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            // Passing no parent means the root layout params of the inflated row are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_item, null);
            hodler.bankname = (TextView) convertView.findViewById(R.id.bankname);
            hodler.bank = (LinearLayout) convertView.findViewById(R.id.bank);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        BankTypebean.MessageBean bean = mList.get(position);

        hodler.bankname.setText(bean.getCashier_type_name());

        return convertView;
    }

    class ViewHodler {
        TextView bankname;
        LinearLayout bank;
    }

}
