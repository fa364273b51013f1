/*
 * Shows a list of address entries in a BaseAdapter-backed view, each row giving the address and
 * its notes behind string-resource labels, with rows reused through a holder kept in the view's
 * tag.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.TiBiXiaLaBean;
import com.fendeza.meililian.Utils.CustomDialog;

import java.util.List;

public class TiBiLaAdapter extends BaseAdapter {
	private Context context;
	private List<TiBiXiaLaBean.MessageBean> list;
	private int count;
	private CustomDialog customDialog;
	
	public TiBiLaAdapter(Context context,List<TiBiXiaLaBean.MessageBean> list){
		this.context  = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows instead of failing.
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
		// A row is inflated and its two text views looked up only when no recycled view is passed
		// in; a recycled view brings back the holder stored in its tag here.
		if(convertView==null){
			hodler = new ViewHodler();
			convertView = LayoutInflater.from(context).inflate(R.layout.tibila_item, null);
			hodler.addressView = (TextView) convertView.findViewById(R.id.tv1);
			hodler.notesView = (TextView) convertView.findViewById(R.id.tv2);

			convertView.setTag(hodler);
		}else{
			hodler = (ViewHodler) convertView.getTag();
		}
		TiBiXiaLaBean.MessageBean message = list.get(position);
		// Both texts are set on every call, so a reused row always shows the current entry.
		hodler.addressView.setText(context.getString(R.string.dz)+":"+message.getAddress());
		hodler.notesView.setText(context.getString(R.string.bzhu)+":"+message.getNotes());
		
		
		return convertView;
	}
	class ViewHodler{
		TextView addressView,notesView;
	}
	
}
