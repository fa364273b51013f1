/*
 * Drives a row of market title tabs from NewMarketBean.MessageBean names. onBindViewHolder gives
 * the row whose index equals selectedPosition dark text and a dark underline view, and gives the
 * rest tinted text and a chart_white line. A click only reports its position to the listener. The
 * highlight moves when the caller passes a position to setSelectedPosition, which rebinds every
 * row.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.NewMarketBean;

import java.util.List;

public class MarketTitleAdapter extends RecyclerView.Adapter<MarketTitleAdapter.TitleViewHolder> {

    private onItemClickListener onItemClickListener;
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Starts at 0, so the first title is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private Context context ;
    private List<NewMarketBean.MessageBean> messageBeans;

    public MarketTitleAdapter(Context context,List<NewMarketBean.MessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hlist_name,  parent, false);
        TitleViewHolder ty = new TitleViewHolder(view);
        return ty;
    }

    @Override
    public void onBindViewHolder(final TitleViewHolder holder, final int position) {
        holder.index_title.setText(messageBeans.get(position).getName());
        // Both branches set text and line colors because holders are reused across positions and
        // would otherwise keep an old highlight.
        if(selectedPosition == position){
            holder.index_title.setTextColor(ContextCompat.getColor(context,R.color.title_dark_text));
            holder.view_line.setBackgroundColor(ContextCompat.getColor(context,R.color.dark));
        }else{
            holder.index_title.setTextColor(ContextCompat.getColor(context,R.color.title_tint_text));
            holder.view_line.setBackgroundColor(ContextCompat.getColor(context,R.color.chart_white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set through setOnItemClickListener before a tap, since it
                // is called without a check.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return messageBeans == null ? 0 : messageBeans.size();
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView index_title;
        View view_line;
        public TitleViewHolder(View itemView) {
            super(itemView);
            index_title = (TextView) itemView.findViewById(R.id.index_title);
            view_line = (View)itemView.findViewById(R.id.view_line);
        }
    }

    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        // A full data-set change rebinds both the old and the new selected rows so they swap
        // colors.
        notifyDataSetChanged();
    }
}
