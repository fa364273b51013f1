/*
 * Shows a list of cashier entries by name and marks the one at the stored index with a highlighted
 * background and white text, while every other row gets the plain background and gray text.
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

public class ZhiFuAdapter extends BaseAdapter {
	private Context context;
	private List<SearchBean.MessageBean.CashierBean> list;
	/**
	 * Index of the highlighted row; it starts at 0, so the first entry is highlighted until
	 * setPoin is called.
	 */
	private int poin;

	/**
	 * Only stores the index; rows change their look when getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public void setPoin(int poin) {
		this.poin = poin;
	}

	public ZhiFuAdapter(Context context, List<SearchBean.MessageBean.CashierBean> list){
		this.context  = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		if(list!=null){
			return list.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHodler hodler;
		if(convertView==null){
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.guojia_item, null);
			hodler.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		SearchBean.MessageBean.CashierBean message = list.get(position);
		hodler.name.setText(message.getName());

		// Both branches set background and text color, so a reused row never keeps the highlight
		// of a row it showed before.
		if(poin == position){
			hodler.name.setBackgroundResource(R.drawable.button_bj1);
			hodler.name.setTextColor(context.getResources().getColor(R.color.white_white));
		}else {
			hodler.name.setBackgroundResource(R.drawable.button_bj2);
			hodler.name.setTextColor(context.getResources().getColor(R.color.text_gray1));
		}
		return convertView;
	}
	class ViewHodler{
		TextView name,num;
	}
	
}
