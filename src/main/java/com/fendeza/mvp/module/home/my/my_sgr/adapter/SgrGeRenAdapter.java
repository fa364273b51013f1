/*
 * Shows each string in the list as one item_sgr_geren row, with one TextView per row and the text
 * set exactly as given.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;

import java.util.List;

/**
 * SGR 邀请返利: one line of text per invite generation, as built by SgrDemandActivity. The list is
 * kept by reference, so the caller's notifyDataSetChanged shows its changes.
 */
public class SgrGeRenAdapter extends RecyclerView.Adapter<SgrGeRenAdapter.ItemViewHolder> {
    /**
     * Shared with the caller, not copied; it must not shrink below a position the RecyclerView
     * still binds unless a notify call comes first.
     */
    private List<String> listData;
    private LayoutInflater mInflater;

    public SgrGeRenAdapter(Context context, List<String> listData) {
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_sgr_geren, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.text.setText(listData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the view can be attached before the data exists.
        return listData == null ? 0 : listData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public ItemViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.sgr_geren_text);
        }
    }
}
