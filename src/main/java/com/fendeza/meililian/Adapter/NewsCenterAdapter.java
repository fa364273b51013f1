/*
 * Feeds a ListView-style widget with notice titles from a list of HelpnewsBean.MessageBean and
 * reuses row views through a holder stored as the view's tag. A null list reports zero rows, and
 * each row shows only the item's title.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.HelpnewsBean;

import java.util.List;

/**
 * 通知公告
 */

public class NewsCenterAdapter extends BaseAdapter {
    private Context context;
    private List<HelpnewsBean.MessageBean> list;

    public NewsCenterAdapter(Context context, List<HelpnewsBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if(list != null){
            return list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects a non-null list and an index below getCount.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply the position, so ids do not stay stable when the data changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler ;
        // A row is inflated only when no recycled view is offered; its holder is stored as the tag
        // so that reuse skips findViewById.
        if(view == null){
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.address_item,null);
            hodler.name = (TextView) view.findViewById(R.id.name);
            view.setTag(hodler);
        }else {
            hodler = (ViewHodler) view.getTag();
        }
        HelpnewsBean.MessageBean messageBean = list.get(i);
        hodler.name.setText(messageBean.getTitle());
        return view;
    }
    class ViewHodler{
        TextView name;
        TextView num;
    }
}
