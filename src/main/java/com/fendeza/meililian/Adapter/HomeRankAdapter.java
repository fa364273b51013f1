/*
 * Binds a caller-owned list of HomeSortBean.MessageBean to RecyclerView rows showing the pair,
 * current price, percent change, CNY estimate and 24h amount. The change value is reformatted to
 * two decimals and coloured by its sign. A row click passes its position to the listener given to
 * setOnItemClickListener.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.Chating.common.CustomerText;
import com.fendeza.meililian.Bean.HomeSortBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class HomeRankAdapter extends RecyclerView.Adapter<HomeRankAdapter.HomeRankViewHolder> {
    private Context context;
    private List<HomeSortBean.MessageBean> messageBeans;
    private onItemClickListener onItemClickListener;

    public HomeRankAdapter( Context context, List<HomeSortBean.MessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public HomeRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attach step to RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.item_home_rank,parent,false);
        return new HomeRankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HomeRankViewHolder holder, final int position) {
        holder.type_name.setTextKey(messageBeans.get(position).getCurrency_name());
        holder.type_name.setText("/" + messageBeans.get(position).getLegal_name());
        holder.item_price.setText(messageBeans.get(position).getNow_price());
        // This raw text never survives, because both branches of the check below overwrite
        // item_range.
        holder.item_range.setText(messageBeans.get(position).getChange() + "");
        holder.item_cny.setText("≈" + messageBeans.get(position).getCny_price() + "CNY");
        holder.amount.setText("24H " + context.getString(R.string.num)+"/"
                + messageBeans.get(position).getNumber());

        // Examples: "-1.234" formats to "-1.23" and shows "-1.23%" on orange. "0.5" shows "+0.50%"
        // on green. "0" is not below zero, so it shows "+0.00%". String.format uses the default
        // locale, so the decimal separator may be a comma, and non-numeric text makes parseDouble
        // throw NumberFormatException.
        if (!StringUtil.isBlank(messageBeans.get(position).getChange())){
            String str = messageBeans.get(position).getChange();
            String sshh = String.format("%.2f",Double.parseDouble(str));
            if (Double.parseDouble(str) < 0) {
                Log.e("SSt",sshh+"=SSt="+str);
                holder.item_range.setBackgroundResource(R.drawable.bg_text_orange);
                holder.item_range.setText(sshh + "%");
            } else {
                holder.item_range.setBackgroundResource(R.drawable.bg_text_green);
                holder.item_range.setText("+" + sshh + "%");
            }
        }else {
            holder.item_range.setBackgroundResource(R.drawable.bg_text_green);
            holder.item_range.setText("0%");
        }

        // The listener is called without a null check, so setOnItemClickListener must run before
        // the first click. The position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return messageBeans == null ? 0 : messageBeans.size();
    }

    class HomeRankViewHolder extends RecyclerView.ViewHolder{
        CustomerText type_name;
        TextView item_price,item_range,item_cny,amount,num;
        public HomeRankViewHolder(View itemView) {
            super(itemView);
            type_name = itemView.findViewById(R.id.type_name);
            item_price = itemView.findViewById(R.id.item_price);
            item_range = itemView.findViewById(R.id.item_range);
            item_cny = itemView.findViewById(R.id.item_cny);
            amount = itemView.findViewById(R.id.amount);
            num = itemView.findViewById(R.id.num);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }
}
