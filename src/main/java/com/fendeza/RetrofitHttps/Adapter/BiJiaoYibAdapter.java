/*
 * Same row scheme as BiJiaoYiAdapter, but with green price text and the bjtb bar color. Each row
 * shows price and quantity over a bar whose width is the entry's percentage times the container
 * width. The container width is measured after the first layout and saved under "labelNum", a key
 * shared with BiJiaoYiAdapter, so one saved width sizes bars in both lists. changeList replaces
 * the list and triggers a redraw.
 */
package com.fendeza.RetrofitHttps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.BJiaoYiBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

public class BiJiaoYibAdapter extends BaseAdapter {
    private Context context;
    private List<BJiaoYiBean.ObjectBean> list;


    public BiJiaoYibAdapter(Context context, List<BJiaoYiBean.ObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This stores the passed list by reference, so later changes to it show up on the next redraw.
     */
    public void changeList(List<BJiaoYiBean.ObjectBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        final ViewHodler holder;
        if (view == null) {
            holder = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.threelisttop_item, null);
            holder.time = view.findViewById(R.id.tv1);
            holder.price = view.findViewById(R.id.tv2);
            holder.number = view.findViewById(R.id.tv3);
            holder.tv_ll = view.findViewById(R.id.tv_ll);
            // The price color and bar background are fixed per adapter, so they are applied only
            // when a view is first inflated.
            holder.price.setTextColor(context.getResources().getColor(R.color.green));
            holder.textView = view.findViewById(R.id.textView);
            holder.textView.setBackgroundResource(R.color.bjtb);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        // Entries are read by position; getView runs only for positions below getCount.
        BJiaoYiBean.ObjectBean threeListTopItemBean = list.get(position);
        final double finalAA;
        holder.price.setText(threeListTopItemBean.getPrice());
        holder.number.setText(threeListTopItemBean.getNumber());
        notifyDataSetChanged();
        // An empty or blank percentage draws no bar. A value like "0.6" fills 60% of the
        // container, and a value that is not a number makes parseDouble throw.
        if (StringUtil.isBlank(threeListTopItemBean.getPercentage())) {
            finalAA = 0.00;
        } else {
            finalAA = Double.parseDouble(threeListTopItemBean.getPercentage());
        }
        // The saved width defaults to 0 when missing, which sends the row down the measuring path.
        final int labelNum = SharedPreferencesUtil.getInstence(context).getInt("labelNum", 0);
        if (labelNum == 0) {
            final ViewHodler finalHolder = holder;
            // Getting the width needs a finished layout, so a one-time global layout listener does
            // the measuring and the first sizing.
            holder.tv_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself before anything else, so it does not fire again
                    // on later layout passes.
                    finalHolder.tv_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = finalHolder.tv_ll.getWidth();
                    // Once this width is saved, later rows in this adapter and BiJiaoYiAdapter
                    // skip the listener and use the saved value.
                    SharedPreferencesUtil.put(context, "labelNum", width);
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); //新建控件textView的布局参数
                    linearParams.width = (int) (width * finalAA);
                    finalHolder.textView.setLayoutParams(linearParams);

                }
            });
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // For example, a saved width of 500 and a percentage of "0.33" give 165 pixels, after
            // truncation to int.
            param.width = (int) (labelNum * finalAA);
            holder.textView.setLayoutParams(param);
        }

        return view;
    }

    class ViewHodler {
        RelativeLayout tv_ll;
        TextView time;
        TextView price;
        TextView number;
        TextView textView;
    }
}
