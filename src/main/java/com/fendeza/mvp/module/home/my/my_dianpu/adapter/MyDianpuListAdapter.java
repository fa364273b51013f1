/*
 * Feeds a RecyclerView with one row per business entry plus a trailing footer that shows load-more
 * state. getItemCount adds a slot for the footer and getItemViewType gives that last slot the
 * footer type. onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills
 * a row's text and a horizontal nested list of cashier types, or sets the footer from
 * mLoadMoreStatus. Callers change that status through changeMoreStatus, which redraws the whole
 * list. A click listener must be set before holders are created, since each row holder checks for
 * it only in its constructor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.BusinessListBean;

import java.util.ArrayList;
import java.util.List;

public class MyDianpuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by ItemViewHolder when a holder is built; a holder built while this is null never gets
     * a click handler.
     */
    public OnItemClickLitener mOnItemClickLitener;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Replaced by the constructor's list, whose reference the adapter keeps. If that list is null,
     * getItemCount reports zero.
     */
    private List<BusinessListBean.MessageBean.DataBean> listData = new ArrayList<>();
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Footer states read in onBindViewHolder: PULLUP_LOAD_MORE shows only a prompt text,
     * LOADING_MORE shows the spinner with a waiting text, NO_LOAD_MORE hides the footer layout.
     */
    public static final int PULLUP_LOAD_MORE = 0;
    public static final int LOADING_MORE = 1;
    public static final int NO_LOAD_MORE = 2;
    /**
     * Starts as NO_LOAD_MORE, so the footer stays hidden until changeMoreStatus sets another
     * state.
     */
    private int mLoadMoreStatus = 2;


    public MyDianpuListAdapter(Context context, List<BusinessListBean.MessageBean.DataBean> list) {
        mContext = context;
        listData = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_business, viewGroup, false);
            return new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.load_more_footview_layout, viewGroup, false);
            return new FooterViewHolder(view);
        }
        // Reached only for a view type other than the two above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Marks every holder non-recyclable, so RecyclerView does not reuse it for another
        // position.
        holder.setIsRecyclable(false);

        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // position is always below listData.size() here, because the last position goes to the
            // footer; with 3 entries, positions 0 to 2 are rows and 3 is the footer.
            BusinessListBean.MessageBean.DataBean data = listData.get(position);

            if (!TextUtils.isEmpty(data.getName())) {
                // Sets the initial letter only when the name has at least two characters ("Acme"
                // gives "A"); a one-character name leaves name1 unchanged.
                if (data.getName().length()>1){
                    viewHolder.name1.setText(data.getName().substring(0,1));
                }
                viewHolder.name.setText(data.getName());
            }
            // For the frozen amount, creation time and currency, the label is always set and the
            // value is appended only when present, so an empty value shows the bare label.
            if (!TextUtils.isEmpty(data.getLock_merchant_balance())) {
                viewHolder.block.setText(mContext.getResources().getString(R.string.sjdjje_) + data.getLock_merchant_balance());
            } else {
                viewHolder.block.setText(mContext.getResources().getString(R.string.sjdjje_));
            }
            if (!TextUtils.isEmpty(data.getCreate_time())) {
                viewHolder.createTime.setText(mContext.getResources().getString(R.string.sjzcsj_) + data.getCreate_time());
            } else {
                viewHolder.createTime.setText(mContext.getResources().getString(R.string.sjzcsj_));
            }
            if (!TextUtils.isEmpty(data.getCurrency_name())) {
                viewHolder.itemFiat.setText(mContext.getResources().getString(R.string.ssfb_) + data.getCurrency_name());
            } else {
                viewHolder.itemFiat.setText(mContext.getResources().getString(R.string.ssfb_));
            }
            // Unlike the labelled fields, the balance and the name are left untouched when empty.
            if (!TextUtils.isEmpty(data.getMerchant_balance())) {
                viewHolder.merchant.setText(data.getMerchant_balance());
            }

            // A new horizontal layout manager and a new ZhiFuTypeListAdapter are built on every
            // bind to list this entry's cashier types.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            viewHolder.recylerview.setLayoutManager(manager);
            ZhiFuTypeListAdapter payListAdapter = new ZhiFuTypeListAdapter(mContext, data.getCashier_type());
            viewHolder.recylerview.setAdapter(payListAdapter);
            viewHolder.recylerview.setHasFixedSize(false);
            viewHolder.recylerview.setPressed(false);
            viewHolder.recylerview.setEnabled(false);

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // A status other than the three constants leaves the footer as it was inflated.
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
        // Adds one slot for the footer: 5 entries give 6 items, an empty list still gives 1 (the
        // footer alone), and a null list gives 0 with no footer.
        return listData == null ? 0 : listData.size() + 1;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with a count of 6, position 5 returns TYPE_FOOTER and
        // positions 0 to 4 return TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Any int is stored, and notifyDataSetChanged rebinds every row as well as the footer.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Holds the footer's spinner, label and container, all filled by ButterKnife.bind in the
     * constructor.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        RelativeLayout mLoadLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Row holder: binding fills the eight view fields, and a click handler is attached only if the
     * adapter already had a listener when this holder was built.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name1)
        TextView name1;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.block)
        TextView block;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.item_fiat)
        TextView itemFiat;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.recylerview)
        RecyclerView recylerview;
        @BindView(R.id.enter)
        TextView enter;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initListener(itemView);
        }

        private void initListener(View itemView) {
            if (mOnItemClickLitener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at construction, so it
                        // follows later moves; it can be RecyclerView.NO_POSITION if the row is no
                        // longer in the adapter.
                        int pos = getAdapterPosition();
                        mOnItemClickLitener.onItemClick(itemView, pos);
                    }
                });
            }

        }
    }
}
