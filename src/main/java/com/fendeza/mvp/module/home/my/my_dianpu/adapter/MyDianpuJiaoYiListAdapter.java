/*
 * Shows a list of trade entries plus one trailing load-more footer in a RecyclerView. getItemCount
 * adds one slot to the list, and getItemViewType gives that last slot the footer type, which
 * splits onCreateViewHolder and onBindViewHolder between item rows and the footer. Item rows show
 * the currency name, remaining amount, a price range, the unit price and a horizontal list of
 * payment types. They forward three button clicks, with the row position, to an
 * OnItemClickLitener. The footer's look follows mLoadMoreStatus, and both changeMoreStatus and
 * setMoneyShort rebind every row.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.mvp.model.bean.MyDianpuJiaoyiListResult;
import com.fendeza.mvp.utils.BigDecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDianpuJiaoYiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Starts at NO_LOAD_MORE, so the footer stays hidden until changeMoreStatus sets one of the
     * other constants below.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    public OnItemClickLitener mOnItemClickLitener;
    /**
     * Currency prefix for both ends of the price range; it stays "CNY" until setMoneyShort
     * replaces it.
     */
    private String money_short = "CNY";
    private List<MyDianpuJiaoyiListResult.JiaoyiMessage.DataBean> listData = new ArrayList<>();
    private LayoutInflater mInflater;

public void setMoneyShort(String money_short){
    this.money_short = money_short;
    notifyDataSetChanged();
}
/**
 * Keeps the caller's list itself rather than a copy, so later changes to it appear after a notify
 * call. A null list gives zero items and no footer.
 */
public MyDianpuJiaoYiListAdapter(Context context, List<MyDianpuJiaoyiListResult.JiaoyiMessage.DataBean> list){
    this.mContext = context;
    this.listData  =list;
    mInflater = LayoutInflater.from(context);
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM){
            view = mInflater.inflate(R.layout.shangpulist_item,parent,false);
            return new ItemViewHolder(view);
        }else if (viewType == TYPE_FOOTER){
            view = mInflater.inflate(R.layout.load_more_footview_layout,parent,false);
            return new FooterViewHolder(view);
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Marks the holder non-recyclable so RecyclerView does not return it to the pool. The
        // listeners set below capture the position passed to this call.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder){
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            MyDianpuJiaoyiListResult.JiaoyiMessage.DataBean bean  = listData.get(position);
            if (!TextUtils.isEmpty(bean.getCurrency_name()))
                itemHolder.title.setText(bean.getCurrency_name());
            else
                itemHolder.title.setText("--");
            if (!TextUtils.isEmpty(bean.getSurplus_number()))
                itemHolder.shuliang.setText(mContext.getResources().getString(R.string.sl)+bean.getSurplus_number());
            else
                itemHolder.shuliang.setText("--");
            // Needs both min and max. Each end is that bound multiplied by price, with 4 passed as
            // the scale: for example, min 10, max 50 and price 7 show the products of 10×7 and
            // 50×7, each after money_short and a space.
            if (!TextUtils.isEmpty(bean.getMin())&&!TextUtils.isEmpty(bean.getMax()))
                itemHolder.edu.setText(money_short+" "+BigDecimalUtils.mul(bean.getMin(),bean.getPrice(),4)
                        +" - "+money_short+ " "+BigDecimalUtils.mul(bean.getMax(),bean.getPrice(),4));
            else
                itemHolder.edu.setText("--");
            if (!TextUtils.isEmpty(bean.getPrice()))
                itemHolder.danjia.setText(bean.getPrice());
            else
                itemHolder.danjia.setText("--");
            // Every bind creates a new horizontal layout manager and a new ZhiFuTypeListAdapter
            // over the bean's cashier types. The inner list is then set to not pressed and
            // disabled.
            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(mContext);
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            itemHolder.recylerview.setLayoutManager(gridLayoutManager);
            ZhiFuTypeListAdapter zhiFuTypeListAdapter = new ZhiFuTypeListAdapter(mContext,bean.getCashier_type());
            itemHolder.recylerview.setAdapter(zhiFuTypeListAdapter);
            itemHolder.recylerview.setHasFixedSize(false);
            itemHolder.recylerview.setPressed(false);
            itemHolder.recylerview.setEnabled(false);
            // The click reports the position from this bind and is dropped when no listener is
            // set.
            itemHolder.yichang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener!=null){
                        mOnItemClickLitener.onYiChangClick(position);
                    }
                }
            });
            itemHolder.chehui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener!=null){
                        mOnItemClickLitener.onCheHuiClick(position);
                    }
                }
            });

            itemHolder.chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener!=null){
                        mOnItemClickLitener.onChaKanOrderClick(position);
                    }
                }
            });
            // Status 1 shows both the yichang and chehui buttons, and status 2 hides them. Any
            // other value leaves their visibility unchanged.
            switch (bean.getStatus()){
                case 1:
                    itemHolder.yichang.setVisibility(View.VISIBLE);
                    itemHolder.chehui.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    itemHolder.yichang.setVisibility(View.GONE);
                    itemHolder.chehui.setVisibility(View.GONE);
                    break;
            }
            // topSpace shows above every row after the first. space shows only under the last data
            // row: with 3 entries, only position 2 gets it, since position 3 is the footer.
            if (position!=0){
                itemHolder.topSpace.setVisibility(View.VISIBLE);
            }else{
                itemHolder.topSpace.setVisibility(View.GONE);
            }
            if (listData.size()==position+1){
                itemHolder.space.setVisibility(View.VISIBLE);
            }else{
                itemHolder.space.setVisibility(View.GONE);
            }
        }else if (holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // PULLUP_LOAD_MORE shows the text without the progress bar, and LOADING_MORE shows
            // both. NO_LOAD_MORE hides the whole layout and leaves its children as they were. An
            // unknown status changes nothing.
            switch (mLoadMoreStatus){
                case PULLUP_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mPbLoad.setVisibility(View.GONE);
                    footerViewHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.up_loading));
                    break;
                case LOADING_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerViewHolder.mPbLoad.setVisibility(View.VISIBLE);
                    footerViewHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.label_waiting));
                    break;
                case NO_LOAD_MORE:
                    footerViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the footer: 3 entries give 4 items, and an empty list gives 1,
        // which is just the footer.
        return listData == null ? 0:listData.size()+1;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer, for example position 3 of 4, and all earlier positions
        // are item rows.
        if (position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView shuliang;
        TextView edu;
        TextView danjia;
        RecyclerView recylerview;
        TextView yichang;
        TextView chehui;
        TextView chakan;
        View space;
        View topSpace;
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        ProgressBar mPbLoad;
        TextView mTvLoadText;
        RelativeLayout mLoadLayout;
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Expects PULLUP_LOAD_MORE, LOADING_MORE or NO_LOAD_MORE, and rebinds all rows, not just the
     * footer, to show it.
     */
    public void changeMoreStatus(int status){
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * item的点击监听事件
     */
    public interface OnItemClickLitener
    {
        /**
         * Each callback gets the position the row was bound at when its button was pressed.
         */
        void onYiChangClick(int position);
        void onCheHuiClick(int position);
        void onChaKanOrderClick(int position);
    }
}
