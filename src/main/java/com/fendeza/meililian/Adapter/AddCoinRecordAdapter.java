/*
 * Feeds a RecyclerView with coin records. setList swaps in a list of AddCoinBean.MessageBean and
 * redraws every row. onCreateViewHolder inflates item_addcoinrecord into an AddCoinHolder, which
 * looks up its three TextViews once so later binds can reuse them. onBindViewHolder fills those
 * views with the row entry's currency name, balance and creation time, each after a string
 * resource label and a colon.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.AddCoinBean;

import java.util.ArrayList;

public class AddCoinRecordAdapter extends RecyclerView.Adapter<AddCoinRecordAdapter.AddCoinHolder> {

    private Context mContext;
    /**
     * Starts empty so the adapter reports zero rows until setList is called.
     */
    private ArrayList<AddCoinBean.MessageBean> list = new ArrayList<>();

    public AddCoinRecordAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(ArrayList<AddCoinBean.MessageBean> list) {
        // Keeps the caller's list by reference rather than copying it; null is accepted because
        // getItemCount then reports zero.
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 创建布局
     */
    @Override
    public AddCoinHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_addcoinrecord, parent, false);
        AddCoinHolder holder = new AddCoinHolder(view);
        return holder;
    }


    /**
     * 绑定数据
     */

    @Override
    public void onBindViewHolder(AddCoinHolder holder, int position) {

        // Each line reads label, colon, value; for example, a balance of 12.5 shows as the sl
        // string followed by ":12.5".
        holder.record_name.setText(mContext.getString(R.string.bz) + ":" + list.get(position).getCurrency_name());
        holder.record_num.setText(mContext.getString(R.string.sl) + ":" + list.get(position).getBalance());
        holder.record_time.setText(mContext.getString(R.string.sj) + ":" + list.get(position).getCreate_time());
    }

    /**
     * 条目
     */

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AddCoinHolder extends RecyclerView.ViewHolder {

        private TextView record_name, record_num, record_time;

        public AddCoinHolder(View itemView) {
            super(itemView);
            record_name = itemView.findViewById(R.id.record_name);
            record_num = itemView.findViewById(R.id.record_num);
            record_time = itemView.findViewById(R.id.record_time);
        }
    }
}
