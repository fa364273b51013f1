/*
 * Builds depth-style rows showing an order's price and quantity over a colored bar, whose width is
 * the entry's percentage times the width of the row's container. The container width is measured
 * once, after layout, and saved in shared preferences under "labelNum". Later rows read the saved
 * width and size the bar at once. changeList swaps in a new list and redraws. The rows reuse a
 * tag-stored holder.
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

public class BiJiaoYiAdapter extends BaseAdapter {
    private Context context;
    private List<BJiaoYiBean.ObjectBean> list;


    public BiJiaoYiAdapter(Context context, List<BJiaoYiBean.ObjectBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This keeps the caller's list reference. notifyDataSetChanged makes the list view call
     * getCount and getView again for the new contents.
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
            holder.textView = view.findViewById(R.id.textView);
            // The bar color is the same on every row, so it is set only when the view is inflated.
            holder.textView.setBackgroundResource(R.color.bjtbj);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        BJiaoYiBean.ObjectBean threeListTopItemBean = list.get(position);
        final double finalAA;
        holder.price.setText(threeListTopItemBean.getPrice());
        holder.number.setText(threeListTopItemBean.getNumber());
        // A blank percentage gives a zero-width bar. Otherwise the string is read as a fraction of
        // the container width, and a non-numeric value throws NumberFormatException.
        if (StringUtil.isBlank(threeListTopItemBean.getPercentage())) {
            finalAA = 0.00;
        } else {
            finalAA = Double.parseDouble(threeListTopItemBean.getPercentage());
        }
        // A stored 0 means no width has been measured yet. Until the first listener fires, each
        // row bound in that time registers its own listener.
        final int labelNum = SharedPreferencesUtil.getInstence(context).getInt("labelNum", 0);
        if (labelNum == 0) {
            final ViewHodler finalHolder = holder;
            // The width is zero until layout has run, so the measuring is deferred to the next
            // global layout pass.
            holder.tv_ll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so it runs only once for this
                    // registration.
                    finalHolder.tv_ll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = finalHolder.tv_ll.getWidth();
                    // The measured width is saved under the same key that BiJiaoYibAdapter reads,
                    // so whichever adapter measures first fills it for both.
                    SharedPreferencesUtil.put(context, "labelNum", width);
                    RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); //为控件textView新建布局参数
                    linearParams.width = (int) (width * finalAA);
                    finalHolder.textView.setLayoutParams(linearParams);

                }
            });
        } else {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // For example, a saved width of 400 and a percentage of "0.25" give a bar of 100
            // pixels. The int cast truncates any fraction.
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
