package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.BusinessListBean;

import java.util.List;

/**
 * Shows one icon per payment type of a business listing, inflating item_type rows and caching the
 * image view in a ViewHolder tag. getView picks the icon by comparing the type's name with three
 * localised strings for the current locale.
 */
public class HListTypeAdapter extends BaseAdapter {
    private List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> typeBeans;
    private Context context;


    public HListTypeAdapter(Context context, List<BusinessListBean.MessageBean.DataBean.CashierTypeBean> typeBeans) {
        this.context = context;
        this.typeBeans = typeBeans;
    }

    @Override
    public int getCount() {
        // The count is taken directly from the list passed to the constructor, so that list must
        // be set before the adapter is attached.
        return typeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return typeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates a new row and caches its image view when no recycled row is given; otherwise
        // the cached holder is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_type, null);
            viewHolder.iv_type = (ImageView) convertView.findViewById(R.id.iv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The three checks are independent; a name that matches none of the strings sets no image,
        // so the view keeps the image it already had.
        if (typeBeans.get(position).getName().equals(context.getString(R.string.zfb))) {
            viewHolder.iv_type.setImageResource(R.mipmap.zhi);
        }
        if (typeBeans.get(position).getName().equals(context.getString(R.string.wx01))) {
            viewHolder.iv_type.setImageResource(R.mipmap.wechat);
        }
        if (typeBeans.get(position).getName().equals(context.getString(R.string.yhk))) {
            viewHolder.iv_type.setImageResource(R.mipmap.card);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView iv_type;
    }
}
