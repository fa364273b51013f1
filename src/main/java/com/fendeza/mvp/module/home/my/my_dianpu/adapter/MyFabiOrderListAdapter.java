/*
 * Shows a user's fiat order records in a RecyclerView, with one row per FiatRecordBean data bean
 * and one extra footer row at the end for paging. getItemCount adds the footer slot and
 * getItemViewType tags the last position as the footer. onCreateViewHolder inflates a row or a
 * footer layout by that tag, and onBindViewHolder fills a row from its bean or the footer from
 * mLoadMoreStatus. The constructor keeps the caller's list by reference instead of copying it, and
 * changeMoreStatus switches the footer's state and redraws.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.FiatRecordBean;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 法币订单列表
 */
public class MyFabiOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for resource strings and colors while binding.
     */
    private Context mContext;

    private static final int TYPE_ITEM = 0;
    private static final  int TYPE_FOOTER = 1;
    /**
     * Current footer state, one of the three constants below; it starts as NO_LOAD_MORE, which
     * hides the footer, until changeMoreStatus is called.
     */
    private  int mLoadMoreStatus = NO_LOAD_MORE;
    /**
     * 上拉加载更多
     */
    public static final int PULLUP_LOAD_MORE = 0;
    /**
     * 正在加载中
     */
    public static final int LOADING_MORE = 1;
    /**
     * 没有加载更多 隐藏
     */
    public static final int NO_LOAD_MORE = 2;

    private LayoutInflater mInflater;

    /**
     * The constructor replaces this empty list with its argument, so the rows follow later changes
     * to the caller's list once the adapter is notified.
     */
    private List<FiatRecordBean.MessageBean.DataBean> listData = new ArrayList<FiatRecordBean.MessageBean.DataBean>();
    public  MyFabiOrderListAdapter(Context context , List<FiatRecordBean.MessageBean.DataBean> listData){
        this.mContext = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 for data rows, 1 for the footer.
        if (viewType == TYPE_ITEM) {
            //实例化展示的view
            View v = mInflater.inflate(R.layout.guanlilist_item, parent, false);
            //实例化viewholder
            ItemViewHolder viewHolder = new ItemViewHolder(v);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            return new FooterViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps RecyclerView from putting this holder back into its pool for reuse at another
        // position.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder1 = (ItemViewHolder) holder;
            // position is always below listData.size() in this branch, because the only extra
            // position, the last one, is typed as the footer.
            FiatRecordBean.MessageBean.DataBean dataBean = listData.get(position);
            // Both headers are filled only when a currency name exists. A currency name X gives
            // name1 the sl string followed by (X), and name2 takes money_short in its parentheses.
            if (!TextUtils.isEmpty(dataBean.getCurrency_name())) {
                holder1.name1.setText(mContext.getResources().getString(R.string.sl) + "(" + dataBean.getCurrency_name() + ")");
                holder1.name2.setText(mContext.getResources().getString(R.string.c10) + "(" + dataBean.getMoney_short() + ")");
                holder1.name.setText(dataBean.getCurrency_name());
            }

            if (!TextUtils.isEmpty(dataBean.getWay())) {
                String way = dataBean.getWay();
                // sell shows the cs text in red. Any other non-empty way shows the gm text in
                // blue, and an empty way leaves a1 as inflated.
                switch (way) {
                    case "sell":
                        holder1.a1.setText(mContext.getResources().getString(R.string.cs));
                        holder1.a1.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_FireBrick));
                        break;
                    default:
                        holder1.a1.setText(mContext.getResources().getString(R.string.gm));
                        holder1.a1.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                        break;
                }
            }
            // Status codes 1 to 4 each map to a label, with only 1 shown in blue and the rest in
            // black. Any other code leaves a2 untouched.
            switch (dataBean.getStatus()) {
                case 4:
                    holder1.a2.setText(mContext.getResources().getString(R.string.yichexiao));
                    holder1.a2.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    break;
                case 1:
                    holder1.a2.setText(mContext.getResources().getString(R.string.yixiadan));
                    holder1.a2.setTextColor(ContextCompat.getColor(mContext, R.color.text_blue));
                    break;
                case 2:
                    holder1.a2.setText(mContext.getResources().getString(R.string.yifukuan));
                    holder1.a2.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    break;
                case 3:
                    holder1.a2.setText(mContext.getResources().getString(R.string.yiwancheng));
                    holder1.a2.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    break;
                default:

                    break;

            }
            if (!TextUtils.isEmpty(dataBean.getCreate_time())) {
                holder1.shijian.setText(DateUtil.dateFormat(dataBean.getCreate_time()));
            }
            // Concatenating with "" turns the number into its string form.
            holder1.shuliang.setText(dataBean.getNumber() + "");
            // The server's deal money is preferred. Only when it is empty and a price exists is
            // the figure rebuilt from number and price through BigDecimalUtils.mul.
            if (!TextUtils.isEmpty(dataBean.getDeal_money())) {
                holder1.edu.setText(dataBean.getDeal_money());
            } else {
                if (!TextUtils.isEmpty(dataBean.getPrice())) {
                    holder1.edu.setText(BigDecimalUtils.mul(dataBean.getNumber() + "", dataBean.getPrice(), 4));
                }
            }
            // Shows the spacer only under the last data row: with 3 beans, position 2 gives 2 + 1
            // == 3.
            if (listData.size() == position + 1 ){
                holder1.space.setVisibility(View.VISIBLE);
            }else{
                holder1.space.setVisibility(View.GONE);
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // A status outside the three constants leaves the footer views unchanged.
            switch (mLoadMoreStatus) {
                case PULLUP_LOAD_MORE:
                    footerHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerHolder.mPbLoad.setVisibility(View.GONE);
                    footerHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.up_loading));
                    break;
                case LOADING_MORE:
                    footerHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footerHolder.mPbLoad.setVisibility(View.VISIBLE);
                    footerHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.label_waiting));
                    break;
                case NO_LOAD_MORE:
                    //隐藏加载更多
                    footerHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }
    @Override
    public int getItemCount() {
        // One more than the data size reserves the footer slot: 3 beans give 4 positions, and an
        // empty list still gives 1, the footer alone. A null list gives 0, with no footer.
        return listData == null ? 0 : listData.size() + 1 ;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.a1)
        TextView a1;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.a2)
        TextView a2;
        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name2)
        TextView name2;
        @BindView(R.id.shijian)
        TextView shijian;
        @BindView(R.id.shuliang)
        TextView shuliang;
        @BindView(R.id.edu)
        TextView edu;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.space)
        Space space;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // initListener runs only once, when the holder is created. setOnItemClickLitener
            // therefore has to be called before rows are created for those holders to get a click
            // handler.
            initListener(itemView);
        }

        private void initListener(final View itemView) {
            if (mOnItemClickLitener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it
                        // follows moves made after binding.
                        int position = getAdapterPosition();
                        mOnItemClickLitener.onItemClick(itemView, position);
                    }
                });
            }
        }

    }

    /**
     * Holds the loading footer views; ButterKnife.bind fills the three fields in the constructor.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        RelativeLayout mLoadLayout;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
    /**
     * Null until setOnItemClickLitener is called; while it is null, new rows get no click handler.
     */
    public OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 beans getItemCount is 4, and only position 3
        // matches.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    /**
     * 更新上啦加载更多的状态
     */
    public void changeMoreStatus(int status) {
        // notifyDataSetChanged rebinds every row, which is how the footer picks up the new state.
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }
}
