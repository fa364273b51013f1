/*
 * Backs a list-style view with plain strings. It inflates address_item for a new row and reuses
 * recycled rows through a ViewHodler stored in the view's tag. The isPhoneRegister flag, fixed at
 * construction, chooses whether each row shows the whole string or only the part before the first
 * space.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.BOEX.R;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * The default true is always replaced by the constructor argument.
     */
    private boolean isPhoneRegister = true;

    public AddressAdapter(Context context, List<String> list, boolean isPhoneRegister) {
        this.context = context;
        this.list = list;
        this.isPhoneRegister = isPhoneRegister;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        } else {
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
        final ViewHodler hodler;
        // Only a fresh row is inflated and has its TextView looked up; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.address_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        String nc = list.get(position);
        String as = null;
        if (isPhoneRegister) {
            as = nc;
        } else {
            // For example, "abc 123" displays as "abc"; a string with no space shows unchanged
            // because split returns it as the only element.
            String[] split = nc.split(" ");
            as = split[0];
        }
        hodler.name.setText(as);
        return convertView;
    }

    class ViewHodler {
        TextView name, num;
    }
}
