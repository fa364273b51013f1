/*
 * Lists the payment methods attached to an order, one row per UserCashierBean, using a single row
 * layout. onBindViewHolder copies each non-empty bean field into its view and chooses which bank
 * sections to show from the cashier type. It also loads the payment code image with Glide and
 * wires taps on the image and on the account number. An empty field leaves its view as inflated.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.fendeza.Chating.common.CopyButtonLibrary;
import com.fendeza.meililian.Activity.BigPhotoActivity;
import com.fendeza.mvp.model.bean.MyOrderInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情中的收款方式列表
 */

public class MyOrderInfoZhiFuTypeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The constructor replaces this list with the caller's list, kept by reference.
     */
    private List<MyOrderInfoResult.MessageBean.UserCashierBean> listData = new ArrayList<MyOrderInfoResult.MessageBean.UserCashierBean>();

    public MyOrderInfoZhiFuTypeListAdapter(Context context, List<MyOrderInfoResult.MessageBean.UserCashierBean> listData) {
        this.mContext = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so viewType is not consulted.
        View v = mInflater.inflate(R.layout.activity_my_order_info_item, parent, false);
        RecyclerView.ViewHolder viewHolder = new ItemViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Keeps RecyclerView from returning this holder to its pool for reuse at another position.
        holder.setIsRecyclable(false);
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder holder1 = (ItemViewHolder) holder;
        MyOrderInfoResult.MessageBean.UserCashierBean userCashierBean = listData.get(position);
        if (!TextUtils.isEmpty(userCashierBean.getCashier_type())) {
            holder1.payType.setText(userCashierBean.getCashier_type());

            // The first two type literals hide both bank sections. The third shows bankLayout and
            // fills the bank name and address when present. Any other type leaves visibility as
            // inflated.
            switch (userCashierBean.getCashier_type()){
                case "\u652f\u4ed8\u5b9d":
                case "\u5fae\u4fe1":
                    holder1.bankLayout.setVisibility(View.GONE);
                    holder1.bankAddress_layout.setVisibility(View.GONE);
                    break;
                case "\u94f6\u884c\u5361":
                    holder1.bankLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userCashierBean.getBank_name())) {
                        holder1.bankname.setText(userCashierBean.getBank_name());
                    }
                    if (!TextUtils.isEmpty(userCashierBean.getAddress())) {
                        holder1.bankAddressname.setText(userCashierBean.getAddress());
                    }
                    break;
            }

        }
        if (!TextUtils.isEmpty(userCashierBean.getName())) {
            holder1.userName.setText(userCashierBean.getName());
        }
        if (!TextUtils.isEmpty(userCashierBean.getPic())) {
            // Glide loads the picture address into the code image in the background.
            Glide.with(mContext).load(userCashierBean.getPic()).into(holder1.pay_codePhoto);
        }
        // This handler is attached even when no picture exists. It passes getPic() to
        // BigPhotoActivity under the url extra.
        holder1.pay_codePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, BigPhotoActivity.class).putExtra("url",userCashierBean.getPic()));
            }
        });
        if (!TextUtils.isEmpty(userCashierBean.getAccount())) {
            holder1.cardNo.setText(userCashierBean.getAccount());
           // Each tap builds a new CopyButtonLibrary for the card number view and calls its init.
           holder1.cardNo.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   CopyButtonLibrary mCopyButtonLibrary = new CopyButtonLibrary(mContext, holder1.cardNo);
                   mCopyButtonLibrary.init();
               }
           });
        }
        if (!TextUtils.isEmpty(userCashierBean.getInfo())) {
            holder1.beizhu.setText(userCashierBean.getInfo());
        }

    }


    @Override
    public int getItemCount() {
        // There is no footer here: the count equals the list size, or 0 for a null list.
        return listData == null ? 0 : listData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_type)
        TextView payType;
        @BindView(R.id.bankname)
        TextView bankname;
        @BindView(R.id.bankAddressname)
        TextView bankAddressname;
        @BindView(R.id.bank_layout)
        LinearLayout bankLayout;
        @BindView(R.id.card_no)
        TextView cardNo;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.beizhu)
        TextView beizhu;
        @BindView(R.id.bankAddress_layout)
        LinearLayout bankAddress_layout;
        @BindView(R.id.pay_codePhoto)
        ImageView pay_codePhoto;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


}
