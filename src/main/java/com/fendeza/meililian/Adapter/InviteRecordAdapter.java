/*
 * Shows invite reward records in a RecyclerView. Each row takes the from_user, coin name, amount,
 * time and memo of one MineInviteRecordBean.MessageBean.ListBean from the caller's list.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.entity.MineInviteRecordBean;

import java.util.ArrayList;

public class InviteRecordAdapter extends RecyclerView.Adapter<InviteRecordAdapter.InviteRecHolder> {
    private Context context;
    private ArrayList<MineInviteRecordBean.MessageBean.ListBean> list;

    public InviteRecordAdapter( Context context, ArrayList<MineInviteRecordBean.MessageBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public InviteRecHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root drops the layout_width and layout_height on the row's XML
        // root, so the row gets the default params of its layout manager.
        InviteRecHolder inviteRecHolder=new InviteRecHolder(View.inflate(context, R.layout.item_rv_inviterecord,null));
        return inviteRecHolder;
    }

    @Override
    public void onBindViewHolder(InviteRecHolder holder, int position) {
        MineInviteRecordBean.MessageBean.ListBean bean=list.get(position);
        holder.item_uid.setText(bean.getFrom_user());
        holder.item_coin.setText(bean.getCurrency_name());
        holder.item_num.setText(bean.getNumber());
        holder.item_time.setText(bean.getTime());
        // The status column is filled from the memo field.
        holder.item_status.setText(bean.getMemo());
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list passed to the constructor must be non-null.
        return list.size();
    }

    class InviteRecHolder extends RecyclerView.ViewHolder{
        private TextView item_uid,item_coin,item_num,item_status,item_time;
        public InviteRecHolder(View itemView) {
            super(itemView);
            item_uid=itemView.findViewById(R.id.item_uid);
            item_coin=itemView.findViewById(R.id.item_coin);
            item_num=itemView.findViewById(R.id.item_num);
            item_status=itemView.findViewById(R.id.item_status);
            item_time=itemView.findViewById(R.id.item_time);
        }
    }
}
