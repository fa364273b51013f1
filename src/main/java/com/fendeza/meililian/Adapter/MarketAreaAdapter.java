/*
 * Supplies rows for a list of market area names held in HangQing_Bean.MessageBean items. getView
 * inflates each row once and caches its TextView in a ViewHolder stored as the view tag. It then
 * writes the area name, swaps it for a fixed translation picked by the language code from
 * LanguageUtils, and styles the row by whether its index equals selectedPosition.
 * setSelectedPosition is the only writer of that index and does not refresh the list, so a new
 * highlight shows only when rows are next bound.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.Bean.HangQing_Bean;

import java.util.List;

public class MarketAreaAdapter extends BaseAdapter {
    private Context context;
    private List<HangQing_Bean.MessageBean> messageBeans;
    /**
     * Index of the highlighted area; it starts at 0, so the first row is highlighted until another
     * index is set.
     */
    private int selectedPosition = 0;

    public MarketAreaAdapter(Context context,
                             List<HangQing_Bean.MessageBean> messageBeans) {
        this.context = context;
        this.messageBeans = messageBeans;
    }

    @Override
    public int getCount() {
        // Calls size() directly, so the list given to the constructor must be non-null.
        return messageBeans .size();
    }

    @Override
    public Object getItem(int position) {
        return messageBeans .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row exists yet; otherwise the holder saved in its
        // tag is reused and findViewById is skipped.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hlist_area, null);
            viewHolder.area = (TextView) convertView.findViewById(R.id.tv_area);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Translate the area name for the current language
        viewHolder.area.setText(messageBeans.get(position).getName());
        // The raw name is already on screen, so under en, kr or jp any name other than the four
        // listed keys stays as sent; for example, under en the key 创新区 becomes New Markets, while
        // an unlisted name keeps its own text.
        String areaName = messageBeans.get(position).getName();
        switch (LanguageUtils.INSTANCE.getLanAtr(context)) {
            case "en":
                switch (areaName) {
                    case "全部":
                        viewHolder.area.setText("ALL");
                        break;
                    case "主流区":
                        viewHolder.area.setText("Main Markets");
                        break;
                    case "创新区":
                        viewHolder.area.setText("New Markets");
                        break;
                    case "通证区":
                        viewHolder.area.setText("Passcard Markets");
                        break;
                }
                break;

            case "kr":
                switch (areaName) {
                    case "全部":
                        viewHolder.area.setText("전부");
                        break;
                    case "主流区":
                        viewHolder.area.setText("메인 마켓");
                        break;
                    case "创新区":
                        viewHolder.area.setText("뉴 마켓");
                        break;
                    case "通证区":
                        viewHolder.area.setText("토큰 마켓");
                        break;
                }
                break;

            case "jp":
                switch (areaName) {
                    case "全部":
                        viewHolder.area.setText("全部");
                        break;
                    case "主流区":
                        viewHolder.area.setText("主流エリア");
                        break;
                    case "创新区":
                        viewHolder.area.setText("イノベーションゾーン");
                        break;
                    case "通证区":
                        viewHolder.area.setText("通過ゾーン");
                        break;
                }
                break;
            // Any language code not listed above shows the raw name.
            default:
                viewHolder.area.setText(areaName);
                break;
        }


        // Each branch sets both text color and background, because a recycled row keeps the
        // styling of the position it showed before.
        if(selectedPosition == position){
            viewHolder.area.setTextColor(context.getResources().getColor(R.color.white_white));
            viewHolder.area.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_market));
        }else{
            viewHolder.area.setTextColor(context.getResources().getColor(R.color.text_gray2));
            // An unselected row keeps its current background object but makes it fully
            // transparent, which also hides a bg_market drawable left on a recycled row that was
            // once selected.
            viewHolder.area.getBackground().setAlpha(0);
        }


        return convertView;
    }

    class ViewHolder {
        TextView area;
    }

    /**
     * Accepts any int; an index outside the list leaves every row unhighlighted.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

}
