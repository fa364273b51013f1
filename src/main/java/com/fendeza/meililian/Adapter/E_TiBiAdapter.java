/*
 * Lists the entries of a FaBiTiTledizhiBean response, each row showing the entry's name and how
 * many addresses it holds. Rows reuse their inflated views through a holder kept in the row's tag.
 * A null list shows no rows.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTledizhiBean;

import java.util.List;

public class E_TiBiAdapter extends BaseAdapter {
    private Context context;
    private List<FaBiTiTledizhiBean.MessageBean> list;

    public E_TiBiAdapter(Context context, List<FaBiTiTledizhiBean.MessageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if(list!=null){
            return list.size();
        }else {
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
        ViewHodler hodler =null;
        if(convertView == null) {
            hodler=new ViewHodler();
            // With a null parent, the layout parameters of the XML root are not applied to the
            // row.
            convertView = LayoutInflater.from(context).inflate(R.layout.e_tibi_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            hodler.num = (TextView) convertView.findViewById(R.id.num);
            convertView.setTag(hodler);
        }else {
            // A recycled row returns its holder from the tag, so it needs no view lookup.
            hodler= (ViewHodler) convertView.getTag();
        }
        FaBiTiTledizhiBean.MessageBean bean = list.get(position);
        hodler.name.setText(bean.getName());
        // The count is the size of the entry's address list, so an entry with three addresses
        // shows 3. Each entry must carry a non-null address list. The empty string keeps setText
        // from treating the number as a resource id.
        hodler.num.setText(bean.getAddress().size()+"");

        return convertView;
    }
    class ViewHodler{
        TextView name;
       TextView num;

    }
}
