/*
 * Lists invited users in an AdapterView, one row per invitylistBean.MessageBean.DataBean,
 * inflating each row once and reusing it through a holder kept in the view tag. Each bind writes
 * the account, level, fee and lock amount directly. It then turns the numeric is_auth code into a
 * verification label, and the type code into a tier label and badge image.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.invitylistBean;

import java.util.List;

public class InviteAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference from the caller; only getCount checks it for null.
     */
    private List<invitylistBean.MessageBean.DataBean> list;

    public InviteAdapter(Context context, List<invitylistBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        if (list!=null){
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
        ViewHodler viewhodler = null;
        View v = convertView;
        if (v == null) {
            viewhodler = new ViewHodler();
            // A null parent means the layout_width and layout_height on the row's XML root are not
            // applied.
            v = LayoutInflater.from(context).inflate(R.layout.invite_item, null);

            viewhodler.tvAccount = (TextView) v.findViewById(R.id.tvAccount);
            viewhodler.tvLevel = (TextView) v.findViewById(R.id.tvLevel);
            viewhodler.day_accrul = (TextView) v.findViewById(R.id.day_accrul);
            viewhodler.day_store = (TextView) v.findViewById(R.id.day_store);
            viewhodler.invite_vip = (ImageView) v.findViewById(R.id.invite_vip);
            viewhodler.day_curLevel = (TextView) v.findViewById(R.id.day_curLevel);
            viewhodler.is_identifi = (TextView) v.findViewById(R.id.is_identifi);
            v.setTag(viewhodler);
        } else {
            viewhodler = (ViewHodler) v.getTag();
        }
        invitylistBean.MessageBean.DataBean dataBean = list.get(position);
        viewhodler.tvAccount.setText(dataBean.getAccount());
        // The level number sits between two localized strings, so level 2 becomes mine_invite_num,
        // then "2", then mine_invite_double.
        viewhodler.tvLevel.setText(context.getString(R.string.mine_invite_num) + dataBean.getLevel() + context.getString(R.string.mine_invite_double));
        viewhodler.day_accrul.setText(dataBean.getFee());
        viewhodler.day_store.setText(dataBean.getLock_number());

        // Both views are made visible first because a recycled row may still have the badge hidden
        // from a type 0 item. Only case 0 hides it again.
        viewhodler.invite_vip.setVisibility(View.VISIBLE);
        viewhodler.day_curLevel.setVisibility(View.VISIBLE);
        // Only 0 and 1 set the label; any other code leaves whatever text the reused row or the
        // layout already had.
        switch (dataBean.getIs_auth()) {
            case 0:
                viewhodler.is_identifi.setText(context.getString(R.string.mine_invite_noidentifi));
                break;
            case 1:
                viewhodler.is_identifi.setText(context.getString(R.string.mine_invite_isidentifi));
                break;
        }
        // Codes 0 to 4 each set a tier label. Code 0 hides the badge, and codes 1 to 4 each set a
        // different badge drawable as the background. Other codes keep the previous label and
        // badge, and the badge stays visible.
        switch (dataBean.getType()) {
            case 0:
                viewhodler.day_curLevel.setText(context.getString(R.string.my_nomoralUser));
                viewhodler.invite_vip.setVisibility(View.GONE);
                break;
            case 1:
                viewhodler.day_curLevel.setText(context.getString(R.string.mine_invite_level_couprum));
                viewhodler.invite_vip.setBackgroundResource(R.drawable.mine_level_alloy);
                break;
            case 2:
                viewhodler.day_curLevel.setText(context.getString(R.string.mine_invite_level_silver));
                viewhodler.invite_vip.setBackgroundResource(R.drawable.mine_level_silver);
                break;
            case 3:
                viewhodler.day_curLevel.setText(context.getString(R.string.mine_invite_level_gold));
                viewhodler.invite_vip.setBackgroundResource(R.drawable.mine_level_gold);
                break;
            case 4:
                viewhodler.day_curLevel.setText(context.getString(R.string.mine_invite_level_surp));
                viewhodler.invite_vip.setBackgroundResource(R.drawable.mine_level_jewel);
                break;

        }
        return v;
    }

    class ViewHodler {
        TextView name, tvAccount, tvLevel, day_accrul, day_store, day_curLevel, is_identifi;
        ImageView invite_vip;
    }
}
