/*
 * Fills each row of an AdapterView from a MenuListBean, writing getNames and getNums1 to getNums3
 * into four text views and turning getNums4 into a colored change badge. Rows are inflated once
 * from menulist_item and reused through a ViewHodler kept in the view tag. The badge color comes
 * from the first character of getNums4, while its text is the parsed value rounded to two
 * decimals.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.MenuListBean;

import java.util.List;

public class MenuListAdapter extends BaseAdapter {
	private Context context;
	private List<MenuListBean> list;

	public MenuListAdapter(Context context, List<MenuListBean> list) {
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// A null list reports no rows.
		if (list != null) {
			return list.size();
		}else{
			return 0;
		}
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
		ViewHodler viewHodler=null;
		if (convertView==null) {
			viewHodler=new ViewHodler();
			convertView= LayoutInflater.from(context).inflate(R.layout.menulist_item, null);
			viewHodler.name= (TextView) convertView.findViewById(R.id.a1);
			viewHodler.price= (TextView) convertView.findViewById(R.id.a2);
			viewHodler.volume= (TextView) convertView.findViewById(R.id.a3);
			viewHodler.amount= (TextView) convertView.findViewById(R.id.a4);
			viewHodler.changeRate= (TextView) convertView.findViewById(R.id.a5);
			convertView.setTag(viewHodler);
		}else{
			viewHodler= (ViewHodler) convertView.getTag();
		}
		MenuListBean listBean = list.get(position);
		viewHodler.name.setText(listBean.getNames());
		viewHodler.price.setText(listBean.getNums1());
		viewHodler.volume.setText(listBean.getNums2());
		viewHodler.amount.setText(listBean.getNums3());
		// getNums4 must be non-empty, or substring(0, 1) throws; a leading minus sign selects the
		// orange branch.
		String substring1 = listBean.getNums4().substring(0, 1);
		if (substring1.equals("-")) {
			viewHodler.changeRate.setBackgroundResource(R.drawable.bg_text_orange);
			String substring = listBean.getNums4().substring(0, substring1.length());
			String s=listBean.getNums4();
			Double b=Double.parseDouble(s);//b是double类型
			String valueOfRound=String.format("%.2f",b);//保留2位小数
            // A negative value already carries its minus sign, so -3.456 shows -3.46%.
            viewHodler.changeRate.setText(valueOfRound + "%");
		} else {
			viewHodler.changeRate.setBackgroundResource(R.drawable.bg_text_green);
			String substring = listBean.getNums4().substring(0, substring1.length());
			String s=listBean.getNums4();
			Double b=Double.parseDouble(s);//b是double类型
			String valueOfRound=String.format("%.2f",b);//保留2位小数
            // Any value not starting with a minus gets a plus added: 0 shows +0.00% and 1.2 shows
            // +1.20%.
            viewHodler.changeRate.setText("+" + valueOfRound + "%");
		}

		return convertView;
	}

	class ViewHodler{
		TextView name;
		TextView price;
		TextView volume;
		TextView amount;
		TextView changeRate;
	}
}
