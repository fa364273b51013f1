/*
 * Fills a list of entrust rows, each showing the pair name, price, number and create time, and
 * turns a click on a row's action view into a revoke request. getView reads the shared "type"
 * preference and picks what a click does: EntrustSell for "in" and GouMaioutShow for "out". Both
 * send getRevoke with the order's thisid and that type. On an "ok" reply, removeById drops the
 * matching row and refreshes the list, and the server message is shown either way. addList appends
 * pages to the same list the constructor received.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.EntrustBean;
import com.fendeza.meililian.InterFaces.PiLiangSanChu;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class E_WoDeJiaoYiAdapter extends BaseAdapter {
    private List<EntrustBean.MessageBean.DataBean> list;
    private Context context;
    private CustomDialog customDialog;
    /**
     * Told through IsClick("1", true) after an ok getdels1 reply in GouMaioutShow1; it stays null
     * until setPiLiangSanChu is called, so it must be set before that reply arrives.
     */
    private PiLiangSanChu piLiangSanChu;

    public void setPiLiangSanChu(PiLiangSanChu piLiangSanChu) {
        this.piLiangSanChu = piLiangSanChu;
    }

    public E_WoDeJiaoYiAdapter(Context context, List<EntrustBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Appends to the list object given to the constructor, so that list must be non-null and
     * modifiable, and the caller's reference sees the added items too.
     */
    public void addList(List<EntrustBean.MessageBean.DataBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift down after removeById deletes a row above.
        return i;
    }

    /**
     * Holds the "type" preference as read when a row view was last inflated; recycled rows do not
     * re-read it. The click handler acts only on "in" or "out", and any other value sends nothing.
     */
    private String type;

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHodler hodler;
        if (view == null) {
            hodler = new ViewHodler();
            view = LayoutInflater.from(context).inflate(R.layout.e_wodejiaoyi_item, null);
            type = (String) SharedPreferencesUtil.get(context, "type", "");
            hodler.pairNameView = (TextView) view.findViewById(R.id.tv1);
            hodler.priceView = (TextView) view.findViewById(R.id.tv2);
            hodler.amountView = (TextView) view.findViewById(R.id.tv3);
            hodler.timeView = (TextView) view.findViewById(R.id.tv4);
            hodler.actionView = (TextView) view.findViewById(R.id.tv5);
            view.setTag(hodler);
        } else {
            hodler = (ViewHodler) view.getTag();
        }

        final EntrustBean.MessageBean.DataBean bean = list.get(i);
        hodler.pairNameView.setText(bean.getCurrency_name() + "/" + bean.getLegal_name());
        hodler.priceView.setText(bean.getPrice());
        hodler.amountView.setText(bean.getNumber());
        hodler.timeView.setText(bean.getCreate_time());
        this.notifyDataSetChanged();


        // throttleFirst passes the first click and drops the rest within 3000 ms, so a double tap
        // sends a single revoke request.
        RxView.clicks(hodler.actionView).throttleFirst(3000, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // One shared field for all rows; the replies remove rows by order id, not by
                    // this position.
                    clickedPosition = i;
                    if (type.equals("in")) {
                        EntrustSell(list.get(i).getThisid() + "");
                    } else if (type.equals("out")) {
                        GouMaioutShow(list.get(i).getThisid() + "");
                    }
                });


        return view;
    }
    /**
     * Position of the last clicked row.
     */
    private int clickedPosition;

    /**
     * Matches on order id rather than position, because rows can shift while a request is in
     * flight. Only the first match is removed; for example, id "42" removes the first row whose
     * thisid gives "42", and with no match the list is left unchanged.
     */
    private void removeById(String id) {
        for (int k = 0; k < list.size(); k++) {
            if ((list.get(k).getThisid() + "").equals(id)) {
                list.remove(k);
                notifyDataSetChanged();
                return;
            }
        }
    }
    /**
     * Cancels order id with type "in"; on "ok" removes the row with that order id, then shows the
     * server message either way.
     */
    private void EntrustSell(String id) {  //点击出售

        GetDataFromServer.getInstance(context).getService().getRevoke(id, "in").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                // A null body, as Retrofit gives for a non-2xx response, shows the zwsj string and
                // leaves the list as is.
                if (response.body() == null) {
                    ToastUtil.toastForShort(context, context.getString(R.string.zwsj));
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    removeById(id);
                }
                ToastUtil.toastForShort(context, response.body().getMessage());
            }

            // A network failure shows nothing and keeps the row.
            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        });
    }

    /**
     * Same flow as EntrustSell, but it revokes with type "out".
     */
    private void GouMaioutShow(String id) {  //点击买入
        GetDataFromServer.getInstance(context).getService().getRevoke(id, "out").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    ToastUtil.toastForShort(context, context.getString(R.string.zwsj));
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    removeById(id);
                }
                ToastUtil.toastForShort(context, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        });
    }

    /**
     * Sends getdels1 with s and "in". An ok reply calls piLiangSanChu and toasts the message, then
     * ToastShow1 shows the message for every non-null body. A null body toasts zwsj followed by s.
     */
    private void GouMaioutShow1(final String s) {  //点击买入
        GetDataFromServer.getInstance(context).getService().getdels1(s, "in").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    Toast.makeText(context, context.getString(R.string.zwsj) + s, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    piLiangSanChu.IsClick("1", true);
                    Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                StringUtil.ToastShow1(context, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        });
    }


    /**
     * Held in the row's tag so that recycled rows skip the findViewById lookups.
     */
    class ViewHodler {
        TextView pairNameView,priceView,amountView,timeView,actionView,extraView;
    }

}
