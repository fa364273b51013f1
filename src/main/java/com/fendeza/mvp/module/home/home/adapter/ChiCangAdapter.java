/*
 * Binds each list position to a contract_hold_item row and forwards the row's three button taps to
 * one listener. The adapter reads the list only in getItemCount and onBindViewHolder, so a caller
 * that changes the list must call a notify method before the rows update. Each callback carries
 * the holder's adapter position, read at tap time, and the listener resolves that position against
 * the same list.
 */
package com.fendeza.mvp.module.home.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.entity.trade.JiaoYiChiCangOrdersEntity;

import java.util.List;

/**
 * Open contract positions, one row each (pair, side, open and current price, margin, fee, profit,
 * shares, open time); the take-profit / stop-loss / close buttons hand the row's position to the
 * OnItemClickLitener. The list is kept by reference.
 */
public class ChiCangAdapter extends RecyclerView.Adapter<ChiCangAdapter.ItemViewHolder> {
    private Context mContext;
    private List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> listData;
    /**
     * May be null or replaced at any time; each tap reads the current value, so rows bound before
     * setOnItemClickLitener still reach the new listener.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onZhiYingClick(int position);

        void onZhiSunClick(int position);

        void onPingCangClick(int position);
    }

    public ChiCangAdapter(Context context, List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> list) {
        this.mContext = context;
        this.listData = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.contract_hold_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // A position past the end of the list throws here, so getItemCount must match the list's
        // size when the row is bound.
        JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean bean = listData.get(position);
        holder.pair.setText(bean.getCurrency_name() + "/" + bean.getLegal_name());
        // Type 1 marks the label selected, which lets its selector style it apart from type 2; any
        // other value gives an empty, unselected label.
        holder.type.setSelected(bean.getType() == 1);
        holder.type.setText(bean.getType() == 1 ? mContext.getString(R.string.zuoduo)
                : bean.getType() == 2 ? mContext.getString(R.string.zuokong) : "");
        // Both views are hidden on every bind, so a recycled row never shows them.
        holder.type1.setVisibility(View.GONE);
        holder.share.setVisibility(View.GONE);
        holder.openPrice.setText(bean.getPrice());
        holder.currentPrice.setText(bean.getNow_price());
        holder.ensurePrice.setText(bean.getCaution_money());
        holder.chargePrice.setText(bean.getTrade_fee());
        // Profit counts as positive when the text is non-empty and has no minus sign: "12.5" is
        // selected, while "-3.2" and null are not. A zero such as "0.00" is also selected.
        holder.profit.setSelected(!TextUtils.isEmpty(bean.getFact_profits()) && !bean.getFact_profits().contains("-"));
        holder.profit.setText(bean.getFact_profits());
        holder.ownNum.setText(bean.getNumber());
        holder.openTime.setText(bean.getDeal_time());
        // New listeners replace the old ones on each bind. The position is read when the button is
        // tapped, not when the row is bound, so it stays correct after inserts or removals above
        // the row; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.stopProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onZhiYingClick(holder.getAdapterPosition());
                }
            }
        });
        holder.stopLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onZhiSunClick(holder.getAdapterPosition());
                }
            }
        });
        holder.closeOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onPingCangClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return listData == null ? 0 : listData.size();
    }

    /**
     * Looks up every child view once, when the row is created, so binding only sets values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView pair, type, type1, openPrice, currentPrice, ensurePrice, chargePrice, profit, ownNum, openTime,
                stopProfit, stopLoss, closeOut;
        View share;

        ItemViewHolder(View view) {
            super(view);
            pair = view.findViewById(R.id.tvTradePairName);
            type = view.findViewById(R.id.tvTradeType);
            type1 = view.findViewById(R.id.tvTradeType1);
            openPrice = view.findViewById(R.id.tvOpenPrice);
            currentPrice = view.findViewById(R.id.tvCurrentPrice);
            ensurePrice = view.findViewById(R.id.tvEnsurePrice);
            chargePrice = view.findViewById(R.id.tvChargePrice);
            profit = view.findViewById(R.id.tvProfit);
            ownNum = view.findViewById(R.id.tvOwnNum);
            openTime = view.findViewById(R.id.tvOpenTime);
            stopProfit = view.findViewById(R.id.tvStopProfit);
            stopLoss = view.findViewById(R.id.tvStopLoss);
            closeOut = view.findViewById(R.id.tvCloseOut);
            share = view.findViewById(R.id.ivWechatShare);
        }
    }
}
