/*
 * Binds a list of purchase records from a server response into RecyclerView rows, one record per
 * row. Each row shows the period, currency name, date, quantity and paid amount. The holder looks
 * up its TextViews once, when it is created. Binding then only copies fields from the record at
 * that position. The list is held by reference, and a null list gives an empty view.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.FoundListBean;

import java.util.List;

public class CrowdFoundAdapter extends RecyclerView.Adapter<CrowdFoundAdapter.CrowdViewHolder> {
    private Context context;
    private List<FoundListBean.MessageBean.DataBean> dataBeans;

    public CrowdFoundAdapter(Context context, List<FoundListBean.MessageBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public CrowdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_crowd_user, parent, false);
        return new CrowdViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CrowdViewHolder holder, int position) {
        // Each field is read from the record at the bound position. A recycled holder is
        // overwritten on every bind, so no text from an earlier row remains.
        holder.period.setText(dataBeans.get(position).getPeriods());
        holder.type.setText(dataBeans.get(position).getPurchase_currency_name());
        holder.time.setText(dataBeans.get(position).getPurchase_date());
        // Appending an empty string turns the value into text. An int passed straight to setText
        // would be taken as a string resource id.
        holder.num.setText(dataBeans.get(position).getPurchase_number() + "");
        // The amount and the currency name are joined with no separator, so 100 and ABC display as
        // 100ABC.
        holder.money.setText(dataBeans.get(position).getPay_number()+dataBeans.get(position).getPay_currency_name());
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class CrowdViewHolder extends RecyclerView.ViewHolder {
        TextView type,time,num,money,period,apply;

        public CrowdViewHolder(View itemView) {
            super(itemView);
            type = (TextView) itemView.findViewById(R.id.type);
            // The time view is found with an id from the skin.support R class, not the app's R
            // class.
            time = (TextView) itemView.findViewById(skin.support.R.id.time);
            num = (TextView) itemView.findViewById(R.id.num);
            money = (TextView) itemView.findViewById(R.id.money);
            apply = (TextView) itemView.findViewById(R.id.apply);
            period = (TextView) itemView.findViewById(R.id.period);
        }
    }
}
