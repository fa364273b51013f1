/*
 * Shows search results in a RecyclerView, each row an item_search_list layout whose tv_name text
 * comes from one MessageBean. ListViewHolder finds tv_name once when the row is created, so each
 * bind only sets text.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.SearchListBean;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ListViewHolder> {

    private Context context;
    private List<SearchListBean.MessageBean> listBeans;


    public SearchListAdapter(Context context, List<SearchListBean.MessageBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_list, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ListViewHolder holder, int position) {
        // The value from getArray is cast to CharSequence before display. A value of any other
        // type throws ClassCastException at this point.
        holder.tv_name.setText((CharSequence) listBeans.get(position).getArray());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return listBeans == null ? 0 : listBeans.size();
    }


    class ListViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ListViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
