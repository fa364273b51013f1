/*
 * Binds market pair rows for a RecyclerView from NewMarketBean.MessageBean.ArrayBean items. Each
 * row shows currency and legal names, 24-hour volume, price, an approximate CNY price and a change
 * badge colored by sign. Views are looked up once per holder in DataViewHolder and refilled in
 * onBindViewHolder. Taps and long presses pass the bound position to the listener given through
 * setOnItemClickLitener, which must be set before a row is touched because it is called without a
 * check.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.NewMarketBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class MarketDataAdapter extends RecyclerView.Adapter<MarketDataAdapter.DataViewHolder> {
    private Context context;
    private MarketDataAdapter.onItemClickListener onItemClickLitener;
    private List<NewMarketBean.MessageBean.ArrayBean> arrayBeans;
    public interface onItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    public MarketDataAdapter(Context context, List<NewMarketBean.MessageBean.ArrayBean> arrayBeans) {
        this.context = context;
        this.arrayBeans = arrayBeans;
    }

    public void setOnItemClickLitener(MarketDataAdapter.onItemClickListener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


    @Override
    public DataViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the RecyclerView add the row itself
        // while its layout params still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.fragmenttwolist1_item,  parent, false);
        DataViewHolder viewHolder = new DataViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DataViewHolder holder, final int position) {
        holder.currencyName.setText(arrayBeans.get(position).getCurrency_name());
        holder.legalName.setText("/" + arrayBeans.get(position).getLegal_name());
        // Builds text as 24H, then the localized num string, then a slash and the volume, with no
        // spaces added.
        holder.volume.setText("24H" + context.getString(R.string.num) + "/" + arrayBeans.get(position).getVolume());
        holder.nowPrice.setText(arrayBeans.get(position).getNow_price());
        // Prefixes ≈ and appends CNY directly, so a value of 6.5 shows as ≈6.5CNY.
        holder.cnyPrice.setText("≈" + arrayBeans.get(position).getNow_cny_price() + "CNY");

        // A blank change skips parsing and shows a green 0% badge.
        if (StringUtil.isBlank(arrayBeans.get(position).getChange())) {
            holder.changeRate.setBackgroundResource(R.drawable.bg_text_green);
            holder.changeRate.setText("0" + "%");
        } else {
            String change = arrayBeans.get(position).getChange();
            // Any non-blank change must parse as a number, or Double.parseDouble throws
            // NumberFormatException.
            Double b = Double.parseDouble(change);
            String valueOfRound = String.format("%.2f", b);
            // Color follows the parsed value, not the rounded text: -0.004 is below zero, so it
            // gets the orange badge reading -0.00%, while 1.5 gets green reading +1.50%.
            if (Double.parseDouble(change) < 0) {
                holder.changeRate.setBackgroundResource(R.drawable.bg_text_orange);
                holder.changeRate.setText(valueOfRound + "%");
            } else {
                holder.changeRate.setBackgroundResource(R.drawable.bg_text_green);
                holder.changeRate.setText("+" + valueOfRound + "%");
            }
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured when this row was bound.
                onItemClickLitener.onItemClick(position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onItemClickLitener.onItemLongClick(position);
                // Returning false leaves the long press unconsumed, so the view can also deliver a
                // click, and with it onItemClick, when the finger lifts.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return arrayBeans == null ? 0 : arrayBeans.size();
    }

    class DataViewHolder extends RecyclerView.ViewHolder {
        TextView currencyName;
        TextView legalName;
        TextView volume;
        TextView nowPrice;
        TextView cnyPrice;
        TextView changeRate;

        public DataViewHolder(View itemView) {
            super(itemView);
            currencyName = (TextView)itemView.findViewById(R.id.a1);
            legalName = (TextView)itemView.findViewById(R.id.a11);
            volume = (TextView)itemView.findViewById(R.id.a2);
            nowPrice = (TextView)itemView.findViewById(R.id.a3);
            cnyPrice = (TextView)itemView.findViewById(R.id.a4);
            changeRate = (TextView)itemView.findViewById(R.id.a5);
        }
    }
}
