/*
 * Fills a list view with completed orders, one row per entry, showing creation time, a colored
 * direction label, price, quantity and a cancel label. Each row view is inflated once, and its
 * five text views are cached in a holder stored as the view's tag. A recycled view skips the
 * lookups and only gets new text. getCount treats a null list as zero rows, but getItem and
 * getView index the list directly.
 */
package com.fendeza.RetrofitHttps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.kline.bean.KLineButtonBean;
import com.fendeza.meililian.Utils.CustomDialog;

import java.util.List;

public class BJiaoYiButtonAdapter extends BaseAdapter {
    private Context context;
    private List<KLineButtonBean.MessageBean.CompleteBean> list;
    private CustomDialog customDialog;

    public BJiaoYiButtonAdapter(Context context, List<KLineButtonBean.MessageBean.CompleteBean> list) {
        this.context = context;
        this.list = list;
    }



    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an entry when the list contents
        // shift.
        return position;
    }

    private int count;

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHodler holder = null;
        // A null view means the list has nothing to recycle, so the layout is inflated and its
        // text views are looked up once here.
        if (view == null) {
            holder = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.threelistk_item, null);
            holder.time = view.findViewById(R.id.tv1);
            holder.status = view.findViewById(R.id.tv2);
            holder.price = view.findViewById(R.id.tv3);
            holder.number = view.findViewById(R.id.tv4);
            holder.cancel = view.findViewById(R.id.tv5);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        // The entry's string fields go straight into the text views, with no formatting.
        KLineButtonBean.MessageBean.CompleteBean allButtonBean = list.get(position);
        holder.time.setText(allButtonBean.getCreate_time());
        // Only the exact string "1" gets the green mai_ru label. Any other value, including an
        // empty string, gets the firebrick bb2 label. A null value throws, because a switch on a
        // null String does.
        switch (allButtonBean.getWay()) {
            case "1":
                holder.status.setTextColor(context.getResources().getColor(R.color.green));
                holder.status.setText(context.getString(R.string.mai_ru));
                break;
            default:
                holder.status.setTextColor(context.getResources().getColor(R.color.color_text_FireBrick));
                holder.status.setText(context.getString(R.string.bb2));
                break;
        }
        holder.price.setText(allButtonBean.getPrice());
        holder.number.setText(allButtonBean.getNumber());
        // Each row gets the same cancel text; no click handling is attached here.
        holder.cancel.setText(context.getString(R.string.che_xiao));
        return view;
    }

    class ViewHodler {
        TextView time;
        TextView status;
        TextView price;
        TextView number;
        TextView cancel;
    }
}
