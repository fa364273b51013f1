/*
 * Shows record entries in a RecyclerView, followed by one footer row that reports the load-more
 * state. getItemCount adds one slot after the data, and getItemViewType marks that last slot as
 * the footer. onCreateViewHolder inflates a layout for each type, and onBindViewHolder either
 * fills five text fields from a bean or sets the footer for mLoadMoreStatus. Callers change that
 * status through changeMoreStatus. The list is kept by reference, so changes the caller makes to
 * it show up on the next rebind.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.content.Context;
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
import com.fendeza.exchange.entity.trade.UserSgrJiLuListEntity;

import java.util.ArrayList;
import java.util.List;

public class SgrJiluListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * Load-more states for changeMoreStatus. 0 shows the prompt text without a spinner, 1 shows
     * the spinner with the waiting text, and 2 hides the footer layout.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;

    //上拉加载更多状态-默认为不加载更多
    private int mLoadMoreStatus = NO_LOAD_MORE;
    private Context mContext;
    private LayoutInflater mInflater;
    public OnItemClickLitener mOnItemClickLitener;

    /**
     * The constructor always replaces this with the caller's list, which may be null; getItemCount
     * then reports zero rows.
     */
    private List<UserSgrJiLuListEntity.MessageBean.DataBean> listData = new ArrayList<>();

    public SgrJiluListAdapter(Context context , List<UserSgrJiLuListEntity.MessageBean.DataBean> listData ) {
        mContext = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type other than the two constants, but getItemViewType only
        // returns those two.
        RecyclerView.ViewHolder hold = null;
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_sgr_jilu_list, parent, false);
            hold = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            hold = new FooterViewHolder(view);
        }
        return hold;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            //防止RecycleView刷新数据错乱
            holder.setIsRecyclable(false);
            // Items and the footer are told apart by holder class, which follows the type chosen
            // in getItemViewType.
            if (holder instanceof ItemViewHolder) {

                final ItemViewHolder itemHolder = (ItemViewHolder) holder;

                // position indexes listData directly, because the footer is always the last slot
                // after every data row.
                final UserSgrJiLuListEntity.MessageBean.DataBean bean = listData.get(position);

                // Each of the five fields falls back to "--" when its value is null or empty. For
                // example, a bean whose time is "" shows "--".
                if (!TextUtils.isEmpty(bean.getTime())){
                    itemHolder.time.setText(bean.getTime());
                }else {
                    itemHolder.time.setText("--");
                }
                if (!TextUtils.isEmpty(bean.getBefore())){
                    itemHolder.biandongQian.setText(bean.getBefore());
                }else {
                    itemHolder.biandongQian.setText("--");
                }
                if (!TextUtils.isEmpty(bean.getAfter())){
                    itemHolder.biandongHou.setText(bean.getAfter());
                }else {
                    itemHolder.biandongHou.setText("--");
                }
                if (!TextUtils.isEmpty(bean.getChange())){
                    itemHolder.biandongNum.setText(bean.getChange());
                }else {
                    itemHolder.biandongNum.setText("--");
                }
                if (!TextUtils.isEmpty(bean.getMemo())){
                    itemHolder.biandongInfo.setText(bean.getMemo());
                }else {
                    itemHolder.biandongInfo.setText("--");
                }

            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footHolder = (FooterViewHolder) holder;
                // A status outside 0..2 matches no case, so the footer keeps whatever visibility
                // and text its inflated layout already has.
                switch (mLoadMoreStatus) {
                    case PULLUP_LOAD_MORE:
                        footHolder.mLoadLayout.setVisibility(View.VISIBLE);
                        footHolder.mPbLoad.setVisibility(View.GONE);
                        footHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.up_loading));
                        break;

                    case LOADING_MORE:
                        footHolder.mLoadLayout.setVisibility(View.VISIBLE);
                        footHolder.mPbLoad.setVisibility(View.VISIBLE);
                        footHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.label_waiting));
                        break;

                    case NO_LOAD_MORE:
                        //隐藏加载更多
                        footHolder.mLoadLayout.setVisibility(View.GONE);
                        break;
                }
            }


    }

    /**
     * With three beans this returns 4: positions 0 to 2 are items and position 3 is the footer. An
     * empty list gives 1, which is just the footer.
     */
    @Override
    public int getItemCount() {
        //如果是null 那么就把它赋值为0 不是你就加1用来显示FootView
        return listData == null? 0 : listData.size() + 1;
    }

    /**item点击接口*/
    public interface OnItemClickLitener {
        void onCheXiaoClick(int position);
        void onPingCangClick(int position);
    }

    /**点击接口赋值*/
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // With a count of 4, position 3 satisfies position + 1 == 4 and becomes the footer; every
        // earlier position is an item.
        int dataItemCount = getItemCount();
        //增加的是 上拉加载
        if (position + 1 == dataItemCount) return TYPE_FOOTER;
        return TYPE_ITEM;
    }

    /**
     * 更改刷新状态
     */
    public void changeMoreStatus(int status) {
        // notifyDataSetChanged rebinds every row, not just the footer, so the new status reaches
        // the footer on screen.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * The fields are package-private so the generated binding class in this package can assign
     * them when ButterKnife.bind runs in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView biandongQian;
        TextView biandongHou;
        TextView biandongNum;
        TextView biandongInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way as the item holder. Its fields are set by the generated footer binding,
     * and onBindViewHolder uses them according to mLoadMoreStatus.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        ProgressBar mPbLoad;
        TextView mTvLoadText;
        RelativeLayout mLoadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
