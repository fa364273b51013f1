/*
 * Shows B_BTCBean entries in an AdapterView, each item_tongzheng row holding a name line and a
 * second line. getView reuses rows through the holder stored as the view's tag. It fills name from
 * getNames and the second line from getNums1.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.B_BTCBean;

import java.util.List;

public class TOngZhengAdapter extends BaseAdapter {
    private Context context;
    private List<B_BTCBean> list;

    public TOngZhengAdapter(Context context, List<B_BTCBean> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView, which index into the list, are
        // only reached when the list exists.
        if (list != null) {
            return list.size();
        }
        return 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tongzheng, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            // The name id comes from the app's R and the time id from skin.support.R. Both must
            // exist in item_tongzheng, or findViewById returns null and the later setText throws.
            hodler.time = (TextView) convertView.findViewById(skin.support.R.id.time);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        B_BTCBean bean = list.get(position);
        hodler.name.setText(bean.getNames());
        hodler.time.setText(bean.getNums1());
        return convertView;
    }

    class ViewHodler {
        TextView name, time;
    }
}
