/*
 * Lists the user's accounts in an AdapterView and lets each row request its own deletion. getView
 * recycles rows through a tag holder and writes labelled name, bank, account, type and note lines.
 * For types other than the yhk string, it also loads the account picture with Glide. The row's
 * dele button calls GongDanShow with the bean's id, which sends a delete request through
 * GetDataFromServer. When the server answers with type "ok", GongDanShow calls the Delet callback
 * so the owner can refresh.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.ShouKuanListBean;
import com.fendeza.meililian.Utils.CustomDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShouKuanListAdapter extends BaseAdapter {
    private Context context;
    private List<ShouKuanListBean.MessageBean> list;
    private CustomDialog customDialog;
    private int NN;

    /**
     * Supplied by the owner and called only after a delete succeeds. The adapter itself never
     * removes the item from list.
     */
    private Delet delet;

    public interface Delet {
        void delet();
    }

    public ShouKuanListAdapter(Context context, List<ShouKuanListBean.MessageBean> list, Delet delet) {
        this.context = context;
        this.list = list;
        this.delet = delet;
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
        if (convertView == null) {
            hodler = new ViewHodler();
            // Inflated without a parent, so the root layout params of shoukuan_item are not
            // applied. The holder is stored as the tag so that later calls reuse the found views.
            convertView = LayoutInflater.from(context).inflate(R.layout.shoukuan_item, null);
            hodler.name = (TextView) convertView.findViewById(R.id.name);
            hodler.title = (TextView) convertView.findViewById(skin.support.R.id.title);
            hodler.cont = (TextView) convertView.findViewById(R.id.cont);
            hodler.iv = (ImageView) convertView.findViewById(R.id.iv);
            hodler.type = (TextView) convertView.findViewById(R.id.type);
            hodler.beizhu = (TextView) convertView.findViewById(R.id.beizhu);
            hodler.dele = (TextView) convertView.findViewById(R.id.dele);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        ShouKuanListBean.MessageBean bean = list.get(position);
        hodler.name.setText(context.getString(R.string.xm) + ":" + bean.getName());
        hodler.title.setText(context.getString(R.string.khh) + ":" + bean.getBank_name());
        hodler.cont.setText(context.getString(R.string.zhanghao) + ":" + bean.getAccount());
        hodler.type.setText(context.getString(R.string.skfs) + ":" + bean.getCashier_type_name());
        hodler.beizhu.setText(context.getString(R.string.bzhu) + ":" + bean.getInfo());
        // Rows whose type name equals the localized yhk string show the title line and hide the
        // image; every other type does the reverse. Both branches set visibility because a
        // recycled row may have been the other kind. A null type name throws here.
        if (bean.getCashier_type_name().equals(context.getString(R.string.yhk))) {
            hodler.title.setVisibility(View.VISIBLE);
            hodler.iv.setVisibility(View.GONE);
        } else {
            hodler.title.setVisibility(View.GONE);
            hodler.iv.setVisibility(View.VISIBLE);
            // Failed loads show the fail image, and DiskCacheStrategy.ALL keeps both the source
            // and the transformed image on disk for reuse.
            RequestOptions requestOptions = new RequestOptions()
                    .centerCrop()
                    .error(R.mipmap.fail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(bean.getPic())
                    .apply(requestOptions)
                    .into(hodler.iv);
        }
        // A fresh listener is set on every call, so the button in a recycled row always refers to
        // the bean now shown in it.
        hodler.dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GongDanShow(bean.getThisId() + "");
            }
        });
        return convertView;
    }

    class ViewHodler {
        TextView name, title, cont, type, beizhu, dele, times;
        ImageView iv;
    }

    /**
     * The request runs asynchronously via Retrofit's enqueue, and on Android the callbacks arrive
     * on the main thread, so delet.delet can touch views.
     */
    private void GongDanShow(String addid) {
        GetDataFromServer.getInstance(context).getService().getdelete_cashier(addid).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful responses, and in that case delet is
                // not called.
                if (response.body() == null) {
                    return;
                }
                // Comparing from the literal side means an absent type key simply fails the test
                // instead of throwing.
                if ("ok".equals(response.body().getString("type"))) {
                    delet.delet();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });

    }
}
