/*
 * Shows CrowdBean entries in a RecyclerView. Each row loads the entry's logo through Glide and
 * fills in the status, purchase currency, total number, payment currency and end date. The last
 * three values are prefixed with localized labels. Row taps go to a listener with the position the
 * row had when it was bound.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.fendeza.meililian.Bean.CrowdBean;

import java.util.List;

/**
 * 描述：认筹码界面的认筹动态的数据加载
 */


public class RecyclerCollectAdapter extends RecyclerView.Adapter<RecyclerCollectAdapter.CollectViewHolder> {

    private Context context;
    private List<CrowdBean.MessageBean> messageBeans;
    /**
     * Must be set before any row is tapped, because onClick calls it without a null check.
     */
    private onItemClickListener onItemClickListener;

    public void setOnItemClickListener(RecyclerCollectAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecyclerCollectAdapter(Context context, List<CrowdBean.MessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    @Override
    public CollectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect_rv, parent, false);
        CollectViewHolder holder = new CollectViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final CollectViewHolder holder, final int position) {
        // Glide's into cancels any earlier load on this recycled ImageView before starting the new
        // one, so rows do not show a stale logo.
        Glide.with(context).load(messageBeans.get(position).getLogo()).into(holder.image);
        holder.status.setText(messageBeans.get(position).getStatus());
        holder.title.setText(messageBeans.get(position).getPurchase_currency_name());
        // Each label comes from a string resource with the value appended, for example raise_num
        // followed by the total number.
        holder.num.setText(context.getString(R.string.raise_num)+messageBeans.get(position).getTotal_number());
        holder.type.setText(context.getString(R.string.support_currency)+messageBeans.get(position).getPay_currency_name());
        holder.time.setText(context.getString(R.string.end_time)+messageBeans.get(position).getEnd_date());

        // The listener captures the position given at bind time and is replaced on every rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows.
        return messageBeans == null ? 0 : messageBeans.size();
    }


    public interface onItemClickListener {
        void onItemClick(int pos);
    }

    class CollectViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        RelativeLayout rl_item;
        TextView title;
        TextView num;
        TextView type;
        TextView time;
        TextView status;


        /**
         * Views are looked up once when the holder is created and reused on every rebind.
         */
        public CollectViewHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.rl_item);
            image = (ImageView) itemView.findViewById(R.id.image);
            title = (TextView) itemView.findViewById(R.id.title);
            num = (TextView) itemView.findViewById(R.id.num);
            type = (TextView) itemView.findViewById(R.id.type);
            time = (TextView) itemView.findViewById(R.id.time);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }


}
