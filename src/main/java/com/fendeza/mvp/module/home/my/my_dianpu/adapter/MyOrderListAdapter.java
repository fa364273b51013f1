/*
 * Shows a list of order records in a RecyclerView, with one extra footer row after the last record
 * that reports the load-more state. getItemCount adds the footer, getItemViewType picks the footer
 * for the final position, and onCreateViewHolder inflates the matching layout. onBindViewHolder
 * then fills either a record row from its bean or the footer from mLoadMoreStatus. Callers change
 * the footer through changeMoreStatus, which stores the state and rebinds everything. The record
 * list is shared with the caller, and a click listener must be set before row holders are created
 * to take effect.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.annotation.SuppressLint;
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
import com.fendeza.mvp.model.bean.MyOrderListResult;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states read by onBindViewHolder; any other value leaves the footer views as they
     * were.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    /**
     * The footer starts hidden until a caller passes another state.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;
    private LayoutInflater mInflater;
    private Context mContext;
    public OnItemClickLitener mOnItemClickLitener;
    private List<MyOrderListResult.MessageBean.DataBean> listData = new ArrayList<>();
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public MyOrderListAdapter(Context context, List<MyOrderListResult.MessageBean.DataBean> data) {
        this.mContext = context;
        // Keeps the caller's own list object, so later changes to it appear after the next notify
        // call; a null list gives a count of zero.
        this.listData = data;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View itemView = mInflater.inflate(R.layout.guanlilist_item, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            return viewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View foot_view = mInflater.inflate(R.layout.load_more_footview_layout, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(foot_view);
            return footerViewHolder;
        }
        return null;
    }

    /**
     * 点击item 的监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Holders are kept out of the recycle pool, so a row never shows values left over from
        // another record, which matters because several branches below leave a view untouched.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder holder1 = (ItemViewHolder) holder;
            MyOrderListResult.MessageBean.DataBean bean = listData.get(position);
            // Both names must be present; if either is empty, name, name1 and name2 keep their
            // layout text.
            if(!TextUtils.isEmpty(bean.getCurrency_name()) && !TextUtils.isEmpty(bean.getMoney_short())){
                holder1.name1.setText(mContext.getResources().getString(R.string.sl) + "(" +bean.getCurrency_name() +")");
                holder1.name2.setText(mContext.getResources().getString(R.string.c10) + "(" +bean.getMoney_short() +")");
                holder1.name.setText( bean.getCurrency_name() );
            }
            if(!TextUtils.isEmpty(bean.getWay())){
                // Only the exact value "sell" takes the first text and colour; any other non-empty
                // way takes the second.
                switch (bean.getWay()){
                    case "sell":
                        holder1.wayLabel.setText(mContext.getResources().getString(R.string.cs));
                        holder1.wayLabel.setTextColor(ContextCompat.getColor(mContext , R.color.color_text_FireBrick));
                        break;
                    default:
                        holder1.wayLabel.setText(mContext.getResources().getString(R.string.gm));
                        holder1.wayLabel.setTextColor(ContextCompat.getColor(mContext , R.color.text_blue));
                        break;
                }
            }
            // Statuses 1 to 4 each set a label and colour; any other value leaves statusLabel
            // unchanged.
            switch (bean.getStatus()){
                case 1:
                    holder1.statusLabel.setText(mContext.getResources().getString(R.string.yixiadan));
                    holder1.statusLabel.setTextColor(ContextCompat.getColor(mContext , R.color.text_blue));

                    break;
                case 2:
                    holder1.statusLabel.setText(mContext.getResources().getString(R.string.yifukuan));
                    holder1.statusLabel.setTextColor(ContextCompat.getColor(mContext , R.color.black));
                    break;
                case 3:
                    holder1.statusLabel.setText(mContext.getResources().getString(R.string.yiwancheng));
                    holder1.statusLabel.setTextColor(ContextCompat.getColor(mContext , R.color.black));
                    break;
                case 4:
                    holder1.statusLabel.setText(mContext.getResources().getString(R.string.yichexiao));
                    holder1.statusLabel.setTextColor(ContextCompat.getColor(mContext , R.color.black));
                    break;
            }
            if(!TextUtils.isEmpty(bean.getCreate_time())){
                holder1.shijian.setText( DateUtil.dateFormat(bean.getCreate_time()) );
            }
            holder1.shuliang.setText(bean.getNumber()+"");
            // A deal amount from the bean wins. Otherwise the amount is number times price through
            // BigDecimalUtils.mul with 4 as its last argument, so number 2 and price "1.5" pass
            // "2" and "1.5". With neither value present, edu keeps its layout text.
            if(!TextUtils.isEmpty(bean.getDeal_money()) ){
                holder1.edu.setText(bean.getDeal_money());
            }else{
                if(!TextUtils.isEmpty(bean.getPrice()))
                    holder1.edu.setText(BigDecimalUtils.mul(bean.getNumber()+"",bean.getPrice(),4 ));
            }
            // Only the last record shows the space: with 3 records, position 2 gives 3 == 2 + 1.
            if(listData.size() == position + 1){
                holder1.space.setVisibility(View.VISIBLE);
            }else{
                holder1.space.setVisibility(View.GONE);
            }

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // PULLUP_LOAD_MORE shows the text without the progress bar, LOADING_MORE shows both,
            // and NO_LOAD_MORE hides the whole footer layout.
            switch (mLoadMoreStatus) {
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
        // The count is one more than the number of records to make room for the footer: 3 records
        // give 4 rows, and an empty list still gives 1, the footer alone.
        return listData == null ? 0 : listData.size() + 1;
    }

    /**
     * Affects only holders created after this call, since initListener checks the field once when
     * a holder is built; holders made while it is null get no click handler.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemViewType(int position) {
        // The final position is always the footer: with 4 rows, position 3 is the footer and
        // positions 0 to 2 are records.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 更新显示状态
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        // Rebinds all rows, not just the footer, because the change is not reported per position.
        notifyDataSetChanged();
    }

    /**
     * Holds one record row; ButterKnife fills the annotated fields from the item layout when the
     * holder is built.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a1)
        TextView wayLabel;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.a2)
        TextView statusLabel;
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
            initListener(itemView);

        }

        private void initListener(final View itemView) {
            if (mOnItemClickLitener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so it follows the row's current
                        // place in the adapter.
                        int position = getAdapterPosition();
                        mOnItemClickLitener.onItemClick(itemView, position);
                    }
                });
            }
        }
    }

    /**
     * Holds the footer row, whose visibility and text onBindViewHolder sets from mLoadMoreStatus.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        RelativeLayout mLoadLayout;

        public FooterViewHolder(View footView) {
            super(footView);
            ButterKnife.bind(this, footView);
        }
    }
}
