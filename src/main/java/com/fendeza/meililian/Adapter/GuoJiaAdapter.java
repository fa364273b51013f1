/*
 * Shows a list of nation names as selectable buttons, with one position highlighted. getView
 * recycles rows through a ViewHodler tag and chooses the highlighted or plain background for each
 * position by comparing it with poin. poin starts at 0, so the first row is highlighted until
 * setPoin changes it.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.SearchBean;

import java.util.List;

public class GuoJiaAdapter extends BaseAdapter {
    private List<SearchBean.MessageBean.NationBean> list;
    private Context context;
    private int poin;

    /**
     * Only stores the chosen position; the highlight moves once the list is redrawn, for example
     * after notifyDataSetChanged, because this setter does not ask for a redraw.
     */
    public void setPoin(int checkId) {
        this.poin = checkId;
    }

    public GuoJiaAdapter(Context context, List<SearchBean.MessageBean.NationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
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
        // A null convertView means a new row is inflated and its name view cached in the tag;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.guojia_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }

        SearchBean.MessageBean.NationBean bean = list.get(position);
        hodler.name.setText(bean.getName());

        // Both branches set the background and the text colour, so a recycled row never keeps the
        // highlight of the position it showed before.
        if (poin == position) {
            hodler.name.setBackgroundResource(R.drawable.button_bj1);
            hodler.name.setTextColor(context.getResources().getColor(R.color.white_white));
        } else {
            hodler.name.setBackgroundResource(R.drawable.button_bj2);
            hodler.name.setTextColor(context.getResources().getColor(R.color.text_gray1));
        }
        return convertView;
    }

    class ViewHodler {
        TextView name;
        TextView num;
    }
}
