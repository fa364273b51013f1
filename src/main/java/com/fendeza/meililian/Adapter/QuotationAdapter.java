/*
 * Shows market quotes as RecyclerView rows: a currency/legal pair, the current price, the change
 * rate coloured by its direction, and an approximate CNY price. Row taps are passed to a listener
 * with the position the row had when it was bound.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.HomeSortBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class QuotationAdapter extends RecyclerView.Adapter<QuotationAdapter.QuotationViewHolder> {

    private Context context;
    private List<HomeSortBean.MessageBean> arrayBeans;
    /**
     * Must be set before any row is tapped, because the click handler calls it without a null
     * check.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(QuotationAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public QuotationAdapter(Context context, List<HomeSortBean.MessageBean> arrayBeans) {
        this.context = context;
        this.arrayBeans = arrayBeans;
    }

    @Override
    public QuotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hlist_item, parent, false);
        QuotationAdapter.QuotationViewHolder holder = new QuotationAdapter.QuotationViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final QuotationAdapter.QuotationViewHolder holder, final int position) {
        holder.tv1.setText(arrayBeans.get(position).getCurrency_name() + "/" + arrayBeans.get(position).getLegal_name());//ETC/BTC
        String price = arrayBeans.get(position).getNow_price();//22.22
        String changeRate = arrayBeans.get(position).getChange();//费率
        // Blank values get placeholders so the parsing below always has text to read: a blank
        // price shows as "+0.0000" and a blank rate as "+0.00".
        if (StringUtil.isBlank(price)) {
            price = "+0.0000";
        }
        if (StringUtil.isBlank(changeRate)) {
            changeRate = "+0.00";
        }
        // Direction comes from the first character of the raw text, not from the parsed number.
        // Example: "-1.236" gives sign "-" and "-1.24%" in fabi_line colour, while "0.5" gives
        // "+0.50%" in green. Non-numeric text makes parseDouble throw.
        String sign = changeRate.substring(0, 1);
        String formatChangeRate = String.format("%.2f", Double.parseDouble(changeRate));

        if (sign.equals("-")) {

            holder.tv2.setText(price);
            holder.tv2.setTextColor(context.getResources().getColor(R.color.fabi_line));
            holder.tv3.setTextColor(context.getResources().getColor(R.color.fabi_line));
            holder.tv3.setText(formatChangeRate + "%");

        } else {

            holder.tv2.setText(price);
            holder.tv2.setTextColor(context.getResources().getColor(R.color.green));
            holder.tv3.setTextColor(context.getResources().getColor(R.color.green));
            // Only non-negative rates get a "+" prefix here; a negative rate already carries its
            // minus sign from the formatted number. For example, "+0.00" formats as "0.00" and is
            // shown as "+0.00%".
            holder.tv3.setText("+" + formatChangeRate + "%");

        }
        holder.tv4.setText("≈" + arrayBeans.get(position).getCny_price() + "CNY");
        // Each bind creates a new listener that captures this position; it is not updated if rows
        // move without a rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuotationAdapter.this.onItemClickListener.onItemClick(position);
            }
        });

    }

    public interface onItemClickListener {
        void onItemClick(int index);
    }

    class QuotationViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;

        public QuotationViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.tv1);
            tv2 = (TextView) itemView.findViewById(R.id.tv2);
            tv3 = (TextView) itemView.findViewById(R.id.tv3);
            tv4 = (TextView) itemView.findViewById(R.id.tv4);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return arrayBeans == null ? 0 : arrayBeans.size();
    }

}
