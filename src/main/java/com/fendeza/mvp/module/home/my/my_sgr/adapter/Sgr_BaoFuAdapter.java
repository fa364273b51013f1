/*
 * Lists entries in a RecyclerView with one row per bean and no footer, writing account and time
 * text into an inflated item layout. The constructor keeps the caller's list by reference and
 * builds a LayoutInflater and a GlideImageLoader from the context. Every view type gets the same
 * layout and holder.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.mvp.model.bean.SgrBaoFuReceive;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Sgr_BaoFuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Glide加载器
    private GlideImageLoader loader;
    /**
     * The constructor always overwrites this with the caller's list, which may be null.
     */
    private List<SgrBaoFuReceive.MessageBean.FiveRichesBean> listData = new ArrayList<>();

    private Context mContext;
    private LayoutInflater mInflater;

    public Sgr_BaoFuAdapter(Context context , List<SgrBaoFuReceive.MessageBean.FiveRichesBean> listData ) {
        mContext = context;
        this.listData = listData;

        mInflater = LayoutInflater.from(mContext);
        loader= new GlideImageLoader(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder hold = null;
        View view = mInflater.inflate(R.layout.item_sgr_baofu, parent, false);
        hold = new ItemViewHolder(view);
        return hold;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //防止RecycleView刷新数据错乱
        holder.setIsRecyclable(false);
        // The cast holds because onCreateViewHolder only creates ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        SgrBaoFuReceive.MessageBean.FiveRichesBean bean = listData.get(position);
        // Only account and time are set here, so sgrNum keeps the text from the layout. Values go
        // to setText unchanged, with none of the "--" fallback used in SgrJiluListAdapter.
        itemHolder.userName.setText(bean.getAccount());
        itemHolder.time.setText(bean.getTime());


    }

    /**
     * There is no footer slot here, so the count is the list size, or 0 for a null list.
     */
    @Override
    public int getItemCount() {
        //如果是null 那么就把它赋值为0
        return listData == null? 0 : listData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView userName;
        TextView sgrNum;
        TextView time;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }





}
