/*
 * Binds a RecyclerView of BalanceBean rows using the e_zca_item layout. onCreateViewHolder
 * inflates a row, and mViewHolder binds its views with ButterKnife and attaches the click
 * listener. onBindViewHolder fills the name and the keyong, dongjie and zhehe texts, or masks them
 * with asterisks. setSelectedClick sets the masking flag and redraws the rows, and
 * setVisibleSystemItem controls the system_ll section and the system_dongjie text. Clicks report
 * the adapter position through OnItemClickLitener.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.WodeZiChangBean;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class E_ZCAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * The empty list is replaced by the constructor's argument, which may be null; getItemCount
     * then reports zero.
     */
    private List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> list = new ArrayList<>();
    private LayoutInflater mInflater;

    private GlideImageLoader loader;
    /**
     * A value of 1 masks balances at or below min_number; any other value shows them.
     */
    private int hideBalanceFlag;

    public void setSelectedClick(int flag) {
        this.hideBalanceFlag = flag;
        this.notifyDataSetChanged();
    }

    /**
     * Must be set before rows are created, because each holder checks it once in its constructor.
     * Holders built earlier get no click listener.
     */
    public E_ZCAAdapter.OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(E_ZCAAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public E_ZCAAdapter(Context context, List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> list) {
        this.mContext = context;
        this.list = list;
        mInflater = LayoutInflater.from(mContext);
        loader = new GlideImageLoader(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.e_zca_item, viewGroup, false);
        return new mViewHolder(view);
    }

    /**
     * When this is 1, rows show system_ll and fill system_dongjie.
     */
    private int type = 0;

    /**
     * Does not refresh the rows, so the new value takes effect on the next bind.
     */
    public void setVisibleSystemItem(int type) {
        this.type = type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Keeps this holder out of the recycle pool, so views left visible for one item are not
        // reused for another.
        viewHolder.setIsRecyclable(false);
        mViewHolder holder = (mViewHolder) viewHolder;
        WodeZiChangBean.MessageBean.ChangeBean.BalanceBean bean = list.get(i);
        if (type == 1) {
            // Binding only ever makes system_ll visible and never hides it.
            holder.system_ll.setVisibility(View.VISIBLE);
        }
        // A null bean leaves the row as the inflated layout shows it.
        if (bean != null) {
            holder.name.setText(bean.getCurrency_name());
            // The balances are parsed only when the flag is 1; a null or non-numeric balance or
            // min_number then throws. Example: balance "0.5", min "1"
            // with flag 1 masks the row.
            if (hideBalanceFlag == 1 && Double.valueOf(bean.getBalance()) <= Double.valueOf(bean.getMin_number())) {
                holder.keyong.setText("******");
                holder.dongjie.setText("******");
                holder.zhehe.setText("******");
                if (type == 1) {
                    holder.system_dongjie.setText("******");
                }
                holder.ll.setVisibility(View.GONE);
            } else {
                holder.keyong.setText(bean.getBalance());
                holder.dongjie.setText(bean.getLock_balance());
                if (type == 1) {
                    holder.system_dongjie.setText(bean.getSystem_lock_balance());
                }
                holder.zhehe.setText("≈" + bean.getBtc_balance());
                holder.ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public class mViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.keyong)
        TextView keyong;
        @BindView(R.id.dongjie)
        TextView dongjie;
        @BindView(R.id.system_dongjie)
        TextView system_dongjie;
        @BindView(R.id.zhehe)
        TextView zhehe;
        @BindView(R.id.ll)
        LinearLayout ll;
        @BindView(R.id.system_ll)
        LinearLayout system_ll;

        public mViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initListener(itemView);
        }

        /**
         * 点击
         *
         * @param itemView
         */
        private void initListener(View itemView) {
            if (mOnItemClickLitener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position can be RecyclerView.NO_POSITION (-1) while a layout update
                        // is pending, and the listener receives it unchanged.
                        int position = getAdapterPosition();
                        mOnItemClickLitener.onItemClick(position);
                    }
                });
            }
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
