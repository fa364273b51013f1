/*
 * Drives a RecyclerView list of order rows from a list of DataBean entries, followed by one
 * trailing footer that shows the load-more state. getItemCount adds one to the list size,
 * getItemViewType marks the last position as the footer, and onCreateViewHolder inflates the item
 * or the footer layout for that type. onBindViewHolder fills each item row from the bean at the
 * same position. The isPingCang flag chooses which field a row shows at its end, and the row
 * button is sent to the registered OnItemClickLitener according to the bean's status.
 * changeMoreStatus stores the footer state and rebinds every row.
 */
package com.fendeza.mvp.module.home.home.heyue.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.exchange.entity.trade.JiaoYiChiCangOrdersEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容摘要：合约交易的持仓和历史适配器
 */
public class HeYueJiaoYiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are the view types returned by getItemViewType; only the last position gets
     * TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**上拉加载*/
    public static final int PULLUP_LOAD_MORE=0;
    /**加载的状态*/
    public static final int LOADING_MORE=1;
    /**没有加载*/
    public static final int NO_LOAD_MORE=2;
    /**
     * Holds the footer state, one of the three constants above. It starts at NO_LOAD_MORE, so the
     * footer stays hidden until changeMoreStatus sets another value.
     */
    private int mLoadMoreStatus = NO_LOAD_MORE;

    /**
     * When true, rows show the handle time in the pingCangName/pingCangTime pair and show the two
     * shouXuFei rows. When false, that pair shows the trade fee and those rows are hidden.
     */
    public boolean isPingCang = false;

    /**
     * Only stores the flag; rows already on screen change only when they are bound again, for
     * example after changeMoreStatus.
     */
    public void setPingCangType(boolean isPingCang) {
        this.isPingCang = isPingCang;
    }

    private List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> listData = new ArrayList<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Keeps the caller's list object itself rather than a copy, so changes the caller makes show
     * up after a notify call. A null list makes getItemCount return 0, which hides the footer as
     * well.
     */
    public HeYueJiaoYiListAdapter(Context context, List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> list) {
        this.mContext = context;
        this.listData = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType values come from getItemViewType, which returns only one of these two
        // constants.
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_hangqing_contract,parent,false);
            return new ItemViewHolder(view);
        } else if(viewType == TYPE_FOOTER){
            View view = mInflater.inflate(R.layout.load_more_footview_layout,parent,false);
            return new FooterViewHolder(view);
        }
        return null;
    }

    //item显示类容
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // Holders are marked as not recyclable, so RecyclerView does not reuse a bound holder for
        // another position.
        holder.setIsRecyclable(false);
        if(holder instanceof ItemViewHolder) {

            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            final JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean bean = listData.get(position);

            // Builds the name line from the side, the pair and the share count. For example, type
            // 1 with names AAA and BBB and share 5 gives "买入 AAA/BBB X5" followed by the hand
            // string; any other type adds no side prefix.
            StringBuffer str = new StringBuffer();
            switch (bean.getType()) {
                case 1:
                    //买入
                    str.append("买入 ");
                    break;
                case 2:
                    //卖出
                    str.append("卖出 ");
                    break;
            }
            // The pair is added only when both names are non-empty; otherwise the line holds just
            // the side and the share count.
            if (!TextUtils.isEmpty(bean.getCurrency_name()) && !TextUtils.isEmpty(bean.getLegal_name())) {
                str.append(bean.getCurrency_name() + "/" + bean.getLegal_name() + " ");
            }
            str.append("X" + bean.getShare() + mContext.getString(R.string.hand));

            itemViewHolder.name.setText(str.toString());

            // A "-" anywhere in the profit string counts as a loss: the text is shown as it is and
            // the view is deselected. Otherwise a "+" is put in front and the view is selected, so
            // "12.5" shows as "+12.5". A null or empty profit leaves the view's text and selection
            // as they were.
            if (!TextUtils.isEmpty(bean.getFact_profits())) {
                if (bean.getFact_profits().contains("-")) {
                    itemViewHolder.yingKuiPrice.setText(bean.getFact_profits());
                    itemViewHolder.yingKuiPrice.setSelected(false);
                } else {
                    itemViewHolder.yingKuiPrice.setText("+" + bean.getFact_profits());
                    itemViewHolder.yingKuiPrice.setSelected(true);
                }
            }

            // This and each of the following fields show the bean's string, or "--" when that
            // string is null or empty.
            if (!TextUtils.isEmpty(bean.getPrice())) {
                itemViewHolder.weiTuoPrice.setText(bean.getPrice() + "");
            } else {
                itemViewHolder.weiTuoPrice.setText("--");
            }

            if (!TextUtils.isEmpty(bean.getNow_price())) {
                itemViewHolder.dangQianPrice.setText(bean.getNow_price() + "");
            } else {
                itemViewHolder.dangQianPrice.setText("--");
            }

            if (!TextUtils.isEmpty(bean.getCaution_money())) {
                itemViewHolder.baoZhengJin.setText(bean.getCaution_money() + "");
            } else {
                itemViewHolder.baoZhengJin.setText("--");
            }

            if (!TextUtils.isEmpty(bean.getStop_win_money())) {
                itemViewHolder.zhiYingPrice.setText(bean.getStop_win_money() + "");
            } else {
                itemViewHolder.zhiYingPrice.setText("--");
            }
            if (!TextUtils.isEmpty(bean.getStop_lose_money())) {
                itemViewHolder.zhisunPrice.setText(bean.getStop_lose_money() + "");
            } else {
                itemViewHolder.zhisunPrice.setText("--");
            }
            if (!TextUtils.isEmpty(bean.getNumber())) {
                itemViewHolder.chicangNum.setText(bean.getNumber() + "");
            } else {
                itemViewHolder.chicangNum.setText("--");
            }
            if (!TextUtils.isEmpty(bean.getDeal_time())) {
                itemViewHolder.kaiCangTime.setText(bean.getDeal_time() + "");
            } else {
                itemViewHolder.kaiCangTime.setText("--");
            }
            if (!TextUtils.isEmpty(bean.getTrade_fee())) {
                itemViewHolder.shouXuFei.setText(bean.getTrade_fee() + "");
            } else {
                itemViewHolder.shouXuFei.setText("--");
            }
            // Both branches relabel the same pingCangName/pingCangTime pair, so each branch has to
            // set both its label and its value.
            if (isPingCang) {
                itemViewHolder.shouXuFeiTitle.setVisibility(View.VISIBLE);
                itemViewHolder.shouXuFeiValue.setVisibility(View.VISIBLE);
                itemViewHolder.pingCangName.setText(mContext.getString(R.string.ping_cang_time));
                if (!TextUtils.isEmpty(bean.getHandle_time())) {
                    itemViewHolder.pingCangTime.setText(bean.getHandle_time() + "");
                } else {
                    itemViewHolder.pingCangTime.setText("--");
                }
            } else {
                itemViewHolder.pingCangName.setText(mContext.getString(R.string.shou_xu));
                if (!TextUtils.isEmpty(bean.getTrade_fee())) {
                    itemViewHolder.pingCangTime.setText(bean.getTrade_fee() + "");
                } else {
                    itemViewHolder.pingCangTime.setText("--");
                }
                itemViewHolder.shouXuFeiTitle.setVisibility(View.GONE);
                itemViewHolder.shouXuFeiValue.setVisibility(View.GONE);
            }

            // The listener reads the bean's status when the click happens and reports the position
            // captured at bind time. A status other than 0 or 1, or having no listener registered,
            // makes the click do nothing.
            itemViewHolder.enter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        switch (bean.getStatus()) {
                            case 0:
                                //撤销
                                mOnItemClickLitener.onCheXiaoClick(position);
                                break;
                            case 1:
                                //平仓
                                mOnItemClickLitener.onPingCangClick(position);
                                break;
                        }
                    }
                }
            });

            // Status 0 and status 1 show the button with the label for the matching callback; any
            // other status hides the button.
            switch (bean.getStatus()) {
                case 0:
                    //撤销
                    itemViewHolder.enter.setText(mContext.getString(R.string.che_xiao));
                    itemViewHolder.enter.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    //平仓
                    itemViewHolder.enter.setText(mContext.getString(R.string.ping_cang));
                    itemViewHolder.enter.setVisibility(View.VISIBLE);
                    break;
                default:
                    itemViewHolder.enter.setVisibility(View.GONE);
                    break;
            }

        } else if(holder instanceof FooterViewHolder) {
            FooterViewHolder footViewHolder = (FooterViewHolder)holder;
            // A value outside the three constants matches no case, so the footer views keep
            // whatever state they had.
            switch(mLoadMoreStatus){

                case PULLUP_LOAD_MORE:
                    // In the pull-up state the layout is visible but the spinner is hidden,
                    // leaving only the prompt text.
                    footViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footViewHolder.mPbLoad.setVisibility(View.GONE);
                    footViewHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.up_loading));
                    break;

                case LOADING_MORE:
                    footViewHolder.mLoadLayout.setVisibility(View.VISIBLE);
                    footViewHolder.mPbLoad.setVisibility(View.VISIBLE);
                    footViewHolder.mTvLoadText.setText(mContext.getResources().getString(R.string.label_waiting));
                    break;

                case NO_LOAD_MORE:
                    footViewHolder.mLoadLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //item长度
    @Override
    public int getItemCount() {
        // The count is one more than the list size because of the footer, so an empty list still
        // has one row: the footer at position 0.
        if(listData==null){
            return 0;
        }else {
            return listData.size()+1;
        }
    }

    //item点击事件
    public HeYueJiaoYiListAdapter.OnItemClickLitener mOnItemClickLitener;
    /**
     * Replaces any earlier listener; passing null turns off the row button callbacks.
     */
    public void setOnItemClickLitener(HeYueJiaoYiListAdapter.OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the id in each annotation.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ying_kui_price)
        TextView yingKuiPrice;
        @BindView(R.id.wei_tuo_price)
        TextView weiTuoPrice;
        @BindView(R.id.dang_qian_price)
        TextView dangQianPrice;
        @BindView(R.id.bao_zheng_jin)
        TextView baoZhengJin;
        @BindView(R.id.zhi_ying_price)
        TextView zhiYingPrice;
        @BindView(R.id.zhisun_price)
        TextView zhisunPrice;
        @BindView(R.id.chicang_num)
        TextView chicangNum;
        @BindView(R.id.kai_cang_time)
        TextView kaiCangTime;
        @BindView(R.id.shou_xu_fei)
        TextView shouXuFei;
        @BindView(R.id.ping_cang_name)
        TextView pingCangName;
        @BindView(R.id.ping_cang_time)
        TextView pingCangTime;
        @BindView(R.id.shou_xu_fei_title)
        LinearLayout shouXuFeiTitle;
        @BindView(R.id.shou_xu_fei_value)
        LinearLayout shouXuFeiValue;
        @BindView(R.id.enter)
        TextView enter;

        public ItemViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * This holder has the spinner, the label and the container that the footer states switch
     * between.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.pbLoad)
        ProgressBar mPbLoad;
        @BindView(R.id.tvLoadText)
        TextView mTvLoadText;
        @BindView(R.id.loadLayout)
        RelativeLayout mLoadLayout;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Both callbacks receive the adapter position that was captured when the row was bound.
     */
    public interface OnItemClickLitener {
        /**
         * 撤销
         *
         * @param position
         */
        public void onCheXiaoClick(int position);
        /**
         * 平仓
         *
         * @param position
         */
        public void onPingCangClick(int position);
    }

    //根据位置判断是属于哪个类型的item
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. With three beans getItemCount is 4, so position 3 gets
        // TYPE_FOOTER and positions 0 to 2 get TYPE_ITEM.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     *
     * @param status 0是上拉加载，1是加载中，2是没有更多
     */
    public void changeMoreStatus(int status){
        // notifyDataSetChanged rebinds every visible holder, which is how the footer picks up the
        // new state; item rows are bound again as well.
        mLoadMoreStatus=status;
        notifyDataSetChanged();
    }
}
