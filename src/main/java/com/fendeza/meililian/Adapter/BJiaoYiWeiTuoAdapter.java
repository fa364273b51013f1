/*
 * Lists orders in rows of time, way, price, number and a cancel cell. The way text gets one colour
 * when it matches the mai_ru string and green otherwise. Tapping a row's cancel cell records the
 * row index, turns the way into "in" or "out", and sends the entry's thisid with it through the
 * service's getRevoke call. The response arrives asynchronously. On an "ok" type, the registered
 * CeXiaoListener is told the recorded index so the owner can act on that row, and the server
 * message is shown.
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
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.WeiTuoBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BJiaoYiWeiTuoAdapter extends BaseAdapter {
    private Context context;
    private List<WeiTuoBean.MessageBean.DataBean> list;
    /**
     * Optional; when it is unset, an "ok" response still shows its message but no row callback
     * fires.
     */
    private CeXiaoListener chexiaoListener;
    private CustomDialog customDialog;
    /**
     * Shared by the click handler and the network callback. It is set on each tap and read only
     * when a response arrives, so it holds the row tapped most recently.
     */
    private int clickedPosition;

    public BJiaoYiWeiTuoAdapter(Context context, List<WeiTuoBean.MessageBean.DataBean> list) {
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

    //接口回调进行撤销操作
    public void setChexiaoListener(CeXiaoListener chexiaoListener) {
        this.chexiaoListener = chexiaoListener;
    }

    /**
     * Implemented by the owner to react once the server answers "ok" to a revoke for the given row
     * index.
     */
    public interface CeXiaoListener {
        public abstract void cexiao(int position);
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
    public View getView(final int i, View convertView, ViewGroup parent) {
        final ViewHodler hodler;
        if (convertView == null) {
            hodler = new ViewHodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.threelist_item, null);
            hodler.time = (TextView) convertView.findViewById(R.id.tv1);
            hodler.way = (TextView) convertView.findViewById(R.id.tv2);
            hodler.price = (TextView) convertView.findViewById(R.id.tv3);
            hodler.number = (TextView) convertView.findViewById(R.id.tv4);
            hodler.cancelButton = (TextView) convertView.findViewById(R.id.tv5);
            convertView.setTag(hodler);
        } else {
            hodler = (ViewHodler) convertView.getTag();
        }
        final WeiTuoBean.MessageBean.DataBean bean = list.get(i);
        hodler.time.setText(bean.getCreate_time());
        // getString returns the text for the current locale, so the way value must equal that text
        // to get the first colour.
        if (context.getString(R.string.mai_ru).equals(bean.getWay())) {
            hodler.way.setTextColor(context.getResources().getColor(R.color.color_text_FireBrick));
            hodler.way.setText(bean.getWay());
        } else {
            hodler.way.setTextColor(context.getResources().getColor(R.color.green));
            hodler.way.setText(bean.getWay());
        }
        hodler.price.setText(bean.getPrice());
        hodler.number.setText(bean.getNumber());
        hodler.cancelButton.setText(context.getString(R.string.che_xiao));
        // A new listener is attached on every bind. Because it captures the final bean and i, a
        // recycled row's cancel cell acts on the entry it currently shows.
        hodler.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedPosition = i;
                String ss;
                // This uses the same comparison as the colouring above: a way equal to mai_ru
                // sends "in", and any other value sends "out".
                if (bean.getWay().equals(context.getString(R.string.mai_ru))) {
                    ss = "in";
                } else {
                    ss = "out";
                }
                CeXiaoShow(bean.getThisid() + "", ss);
            }
        });
        return convertView;
    }

    /**
     * The first argument is the entry id and the second the "in" or "out" direction; both go to
     * getRevoke unchanged. enqueue queues the request, so the callback runs later, not during the
     * click.
     */
    private void CeXiaoShow(final String ss, String s1) {
        Call<ZhuCeBean> getRevoke = GetDataFromServer.getInstance(context).getService().getRevoke(ss, s1);
        getRevoke.enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {

                // A missing body shows the zwsj string followed by the entry id and returns before
                // any message handling.
                if (response.body() == null) {
                    Toast.makeText(context, context.getString(R.string.zwsj) + ss, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Only an "ok" type notifies the listener; any other type goes straight to the
                    // ToastShow1 call below.
                    if (response.body().getType().equals("ok")) {
                        if (chexiaoListener != null) {
                            chexiaoListener.cexiao(clickedPosition);
                        }
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached for every non-null body, so an "ok" response shows its message through
                // both Toast and StringUtil.ToastShow1.
                StringUtil.ToastShow1(context, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

            }
        });

    }

    class ViewHodler {
        TextView time, way, price, number, cancelButton;
    }

}
