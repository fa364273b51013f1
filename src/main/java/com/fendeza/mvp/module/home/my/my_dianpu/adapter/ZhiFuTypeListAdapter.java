/*
 * Turns each cashier-type entry into one item_type icon by matching its name against three string
 * resources. The match needs exact text in the current locale, so a name that differs from the
 * resource text, or is null, sets no icon.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.BusinessListBean;

import java.util.List;

/**
 * 店铺列表中的收款方式: one icon per cashier type (Alipay, WeChat, bank card), as HListTypeAdapter.
 * A null list yields zero chips.
 */
public class ZhiFuTypeListAdapter extends RecyclerView.Adapter<ZhiFuTypeListAdapter.ItemViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> listData;

    public ZhiFuTypeListAdapter(Context context, List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> listData) {
        this.mContext = context;
        this.listData = listData;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Each check runs on its own. When nothing matches, setImageResource is never called, so a
        // recycled row keeps the icon it last showed.
        String name = listData.get(position).getName();
        if (mContext.getString(R.string.zfb).equals(name)) {
            holder.ivType.setImageResource(R.mipmap.zhi);
        }
        if (mContext.getString(R.string.wx01).equals(name)) {
            holder.ivType.setImageResource(R.mipmap.wechat);
        }
        if (mContext.getString(R.string.yhk).equals(name)) {
            holder.ivType.setImageResource(R.mipmap.card);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no icons. The list is held by reference, so a caller's later changes
        // appear after a notify call.
        return listData == null ? 0 : listData.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivType = (ImageView) itemView.findViewById(R.id.iv_type);
        }
    }
}
