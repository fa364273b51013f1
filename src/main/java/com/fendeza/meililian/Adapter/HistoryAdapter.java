/*
 * Fills an AdapterView with entrust history rows, one per EntrustHistBean.MessageBean.DataBean,
 * inflating each row once and reusing it through a holder kept in the view tag. The backing list
 * is the caller's own object, held by reference. addList appends to it, and the success path of
 * the two revoke helpers removes from it; each then calls notifyDataSetChanged so the view
 * redraws. The three private request helpers share one pattern. Each enqueues an asynchronous
 * Retrofit call, reports a missing body with a toast, and on a reply whose type is "ok" updates
 * either this list or the PiLiangSanChu listener.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.EntrustHistBean;
import com.fendeza.meililian.InterFaces.PiLiangSanChu;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller rather than copied, so edits made here are visible to whoever passed
     * it in. getCount tolerates null, but getItem, getView and addList read it directly and need
     * it non-null.
     */
    private List<EntrustHistBean.MessageBean.DataBean> list;
    private CustomDialog customDialog;
    /**
     * Reread from SharedPreferences under the key "type", defaulting to "", each time a new row is
     * inflated; recycled rows do not refresh it.
     */
    private String type;
    private PiLiangSanChu piLiangSanChu;

    public HistoryAdapter(Context context, List<EntrustHistBean.MessageBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * GouMaioutShow1 calls this listener on success without a null check, so it has to be set
     * before that request completes.
     */
    public void setPiLiangSanChu(PiLiangSanChu piLiangSanChu) {
        this.piLiangSanChu=piLiangSanChu;
    }
    //刷新用
    public void addList(List<EntrustHistBean.MessageBean.DataBean> notyList) {
        list.addAll(notyList);
        notifyDataSetChanged();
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
        ViewHodler viewHodler = null;
        View v = convertView;
        if (v == null) {
            viewHodler = new ViewHodler();
            // Inflating with a null parent means the layout_width and layout_height on the row's
            // XML root are ignored when the row is created.
            v = LayoutInflater.from(context).inflate(R.layout.item_history_comm, null);
            type = (String) SharedPreferencesUtil.get(context, "type", "");
            //交易对
            viewHodler.pair = v.findViewById(R.id.tv1);
            //交易价格
            viewHodler.price = v.findViewById(R.id.tv2);
            viewHodler.number = v.findViewById(R.id.tv3);
            //成交时间
            viewHodler.createTime = v.findViewById(R.id.tv4);
            viewHodler.way_tv = v.findViewById(R.id.way_tv);
            //手续费
            viewHodler.item_changeMoney = v.findViewById(R.id.item_changeMoney);
            //总额
            viewHodler.item_totalMoney = v.findViewById(R.id.item_totalMoney);

            // Keeping the holder in the tag lets the else branch skip the findViewById lookups
            // when the list hands back a recycled row.
            v.setTag(viewHodler);
        } else {
            viewHodler = (ViewHodler) v.getTag();
        }
        // Each field below is cleared when empty, so a recycled row does not keep the previous
        // item's text; way_tv is reset by hiding it.
        EntrustHistBean.MessageBean.DataBean dataBean = list.get(position);
        // Both names must be non-empty to show the pair. For example, "BTC" and "USDT" give
        // "BTC/USDT", while an empty legal name blanks the field.
        if (!TextUtils.isEmpty(dataBean.getCurrency_name()) && !TextUtils.isEmpty(dataBean.getLegal_name())) {
            viewHodler.pair.setText(dataBean.getCurrency_name() + "/" + dataBean.getLegal_name());
        } else {
            viewHodler.pair.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getPrice())) {
            viewHodler.price.setText(dataBean.getPrice());
        } else {
            viewHodler.price.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getNumber())) {
            viewHodler.number.setText(dataBean.getNumber());
        } else {
            viewHodler.number.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getCreate_time())) {
            viewHodler.createTime.setText(dataBean.getCreate_time());
        } else {
            viewHodler.createTime.setText("");
        }

        if (!TextUtils.isEmpty(dataBean.getWay())) {
            viewHodler.way_tv.setVisibility(View.VISIBLE);
            viewHodler.way_tv.setText(dataBean.getWay());
        } else {
            viewHodler.way_tv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dataBean.getFee())) {
            viewHodler.item_changeMoney.setText(dataBean.getFee());

        } else {
            viewHodler.item_changeMoney.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getTotal_price())) {
            viewHodler.item_totalMoney.setText(dataBean.getTotal_price());
        } else {
            viewHodler.item_totalMoney.setText("");
        }
        return v;
    }

    class ViewHodler {
        TextView pair, price, number, createTime, way_tv, item_changeMoney, item_totalMoney;
    }

    /**
     * An int field, so it starts at 0. Both revoke callbacks remove the list entry at this index
     * on success, which throws IndexOutOfBoundsException if the index is past the end of the list.
     */
    private int selectedPosition;

    /**
     * Sends getRevoke with the entrust id and "out". A null body, which Retrofit returns for a
     * non-success HTTP status, toasts the zwsj string with the id appended.
     */
    private void EntrustSell(final String entrust_id) {
        GetDataFromServer.getInstance(context).getService().getRevoke(entrust_id,"out").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body()==null){
                    Toast.makeText(context, context.getString(R.string.zwsj)+entrust_id, Toast.LENGTH_SHORT).show();
                }
                else {
                    // Only the exact type "ok" removes the row; any other type leaves the list as
                    // is. In both cases the server message is toasted below.
                    if (response.body().getType().equals("ok")) {
                        list.remove(selectedPosition);
                        notifyDataSetChanged();
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    StringUtil.ToastShow1(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

            }
        });
    }
    /**
     * Same flow as EntrustSell, but the revoke request is sent with "in" instead of "out".
     */
    private void GouMaioutShow(final String entrust_id) {
        GetDataFromServer.getInstance(context).getService().getRevoke(entrust_id,"in").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body()==null){
                    Toast.makeText(context, context.getString(R.string.zwsj)+entrust_id, Toast.LENGTH_SHORT).show();
                }
                else {
                    if (response.body().getType().equals("ok")) {
                        list.remove(selectedPosition);
                        notifyDataSetChanged();
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    StringUtil.ToastShow1(context, response.body().getMessage());
                }
            }
            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        });
    }

    /**
     * Uses getdels1 with "in". On "ok" it leaves the list alone and instead calls the listener
     * with "1" and true, so the owner decides how to refresh.
     */
    private void GouMaioutShow1(final String entrust_id) {
        GetDataFromServer.getInstance(context).getService().getdels1(entrust_id,"in").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body()==null){
                    Toast.makeText(context, context.getString(R.string.zwsj)+entrust_id, Toast.LENGTH_SHORT).show();
                }
                else {
                    if (response.body().getType().equals("ok")) {
                        piLiangSanChu.IsClick("1",true);
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    StringUtil.ToastShow1(context, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

            }
        });
    }
}
