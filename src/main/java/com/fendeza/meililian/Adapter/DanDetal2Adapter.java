/*
 * Lists the payment accounts attached to an order. Each row shows the account type, account
 * number, holder name and a picture loaded with Glide. Rows keep their views in a holder stored in
 * the row's tag, so each row is inflated only once. Tapping the picture creates a CustomDialog,
 * shows it, and then dia swaps in a freshly inflated layout showing the same image. The di field
 * is shared by all rows and points at the dialog opened most recently.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.BOEX.R;
import com.fendeza.meililian.Bean.Dingdan2_detalBean;
import com.fendeza.meililian.Utils.CustomDialog;

import java.util.List;

public class DanDetal2Adapter extends BaseAdapter {


    private Context context;
    private List<Dingdan2_detalBean.MessageBean.UserCashierBean> list;
    /**
     * Assigned by the picture click just before dia runs. dia reads it, so dia depends on a dialog
     * having been created first.
     */
    private CustomDialog di;

    public DanDetal2Adapter(Context context, List<Dingdan2_detalBean.MessageBean.UserCashierBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHodler hodler =null;
        if(convertView == null) {
            hodler=new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.dandetal2_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            hodler.weixin = (TextView) convertView.findViewById(R.id.weixin);
            hodler.zhifubao = (TextView) convertView.findViewById(R.id.zhifubao);
            hodler.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(hodler);
        }else {
            hodler= (ViewHodler) convertView.getTag();
        }
        // Declared final so the click listener can capture this row's record.
        final Dingdan2_detalBean.MessageBean.UserCashierBean bean = list.get(position);
        hodler.name.setText(bean.getCashier_type());
        hodler.weixin.setText(bean.getCashier_type()+"");
        // Appending an empty string turns the value into text, and a null value shows as the text
        // null.
        hodler.zhifubao.setText(bean.getAccount()+"");
        hodler.name.setText(bean.getName()+"");
        // A failed load shows the fail image. The disk cache keeps both the source and the resized
        // copy.
        RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.fail).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(bean.getPic()).apply(options).into(hodler.iv);

        hodler.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap and stored in di before dia is called,
                // because dia uses it.
                di = new CustomDialog(context, R.style.customDialog, R.layout.dialog_iv);
                di.show();
                dia(v,bean.getPic());
            }
        });

        return convertView;
    }
    /**
     * Inflates dialog_iv again, makes it the content of the current dialog, and loads the image at
     * the given address into its ImageView.
     */
    public void dia(View view,String str){
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_iv, null);
        di.setContentView(contentView);
        ImageView iv = (ImageView) contentView.findViewById(R.id.dia_iv);
        Glide.with(context).load(str).into(iv);

    }
    class ViewHodler{
        TextView name;
        TextView  weixin;
        TextView zhifubao;
        ImageView iv;

    }
}
