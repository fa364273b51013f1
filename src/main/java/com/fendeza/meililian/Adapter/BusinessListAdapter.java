/*
 * Binds a list of business entries to list rows, inflating item_business only when no recycled row
 * is supplied and caching its views in a ViewHolder stored as the row's tag. Each bound row shows
 * the name and its first character, balances, creation time, currency and a horizontal list of
 * cashier types backed by a new HListTypeAdapter. The enter button opens E_ShangPuListActivity
 * with that row's id and currency name. Cashier types pass through the shared typeBeans field,
 * which is cleared and refilled on every getView call.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.E_ShangPuListActivity;
import com.fendeza.meililian.Bean.BusinessListBean;
import com.fendeza.meililian.Utils.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class BusinessListAdapter extends BaseAdapter {

    private Context context;
    private List<BusinessListBean.MessageBean.DataBean> dataBeans;
    private HListTypeAdapter typeAdapter;
    /**
     * Holds only the cashier types of the row being bound; its contents change on each getView
     * call.
     */
    private List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> typeBeans = new ArrayList<>();

    public BusinessListAdapter(Context context, List<BusinessListBean.MessageBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means no row can be reused, so the views are looked up once and kept in the
        // tag for later calls.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_business, null);

            holder.name1 = (TextView) view.findViewById(R.id.name1);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.block = (TextView) view.findViewById(R.id.block);
            holder.create_time = (TextView) view.findViewById(R.id.create_time);
            holder.item_fiat = (TextView) view.findViewById(R.id.item_fiat);
            holder.merchant = (TextView) view.findViewById(R.id.merchant);
            holder.enter = (TextView) view.findViewById(R.id.enter);
            holder.list_type = (HorizontalListView) view.findViewById(R.id.list_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (!TextUtils.isEmpty(dataBeans.get(i).getName())) {
            // The initial is set only for names of two or more characters; for "Alpha", name1
            // shows "A".
            if (dataBeans.get(i).getName().length() > 1) {
                holder.name1.setText(dataBeans.get(i).getName().substring(0, 1));
            }
            holder.name.setText(dataBeans.get(i).getName());

        }

        // Each label comes from a string resource with the raw value appended after it.
        holder.block.setText(context.getString(R.string.sjdjje_) + dataBeans.get(i).getLock_merchant_balance());
        holder.create_time.setText(context.getString(R.string.sjzcsj_) + dataBeans.get(i).getCreate_time());
        holder.item_fiat.setText(context.getString(R.string.ssfb_) + dataBeans.get(i).getCurrency_name());
        holder.merchant.setText(dataBeans.get(i).getMerchant_balance());

        // Clearing first drops the previous row's types so the list holds only this row's entries
        // after addAll.
        if (typeBeans != null)
            typeBeans.clear();

        typeBeans.addAll(dataBeans.get(i).getCashier_type());
        // Each row's adapter gets its own copy of the cashier types and is attached to
        // holder.list_type.
        typeAdapter = new HListTypeAdapter(context, new ArrayList<>(typeBeans));
        holder.list_type.setAdapter(typeAdapter);

        holder.enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, E_ShangPuListActivity.class);

                // Prefixing with an empty string turns the id into a String extra whatever type
                // the getter returns.
                intent.putExtra("thisId", "" + dataBeans.get(i).getThisid());
                intent.putExtra("currencyName", dataBeans.get(i).getCurrency_name());
                context.startActivity(intent);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView name;
        TextView name1;
        TextView block;
        TextView create_time;
        TextView item_fiat;
        TextView merchant;
        HorizontalListView list_type;
        TextView enter;
    }
}
