/*
 * Shows deposit and recharge records in a RecyclerView and lets the user withdraw from a record by
 * tapping it. onBindViewHolder fills each row and styles the mention label from the record's way,
 * amount and status. The holder's click listener uses the same three fields to decide whether a
 * withdrawal is allowed. An allowed tap calls getExtractInfo, which fetches the terms from the
 * server and shows them in a confirmation dialog. Confirming calls getExtract, whose success sets
 * the record's amount to "0" in the list the constructor was given and rebinds the row.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.ExtractInfoBean;
import com.fendeza.meililian.Bean.MoneyRecordBean;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.EaseAlertDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 代收/充值 ，流水 适配器
 */

public class MoneyRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    /**
     * Stored as given, not copied; getExtract writes into its elements, and a null list only makes
     * the adapter report zero rows.
     */
    private List<MoneyRecordBean.MessageBean.DataBean> dataBeans;
    /**
     * User id sent with the extract-info request and, after confirmation, with the extract
     * request.
     */
    private String uid;
    public MoneyRecordAdapter(Context context, List<MoneyRecordBean.MessageBean.DataBean> dataBeans,String uid) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.uid = uid;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.item_money_record,parent,false);
        RecyclerView.ViewHolder holder=new RecordViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder made by onCreateViewHolder is a RecordViewHolder, so this check passes for
        // all rows.
        if(holder instanceof RecordViewHolder){
            ((RecordViewHolder) holder).name.setText(context.getString(R.string.currency_name)+dataBeans.get(position).getCurrency_name());
            ((RecordViewHolder) holder).time.setText(context.getString(R.string.save_time)+dataBeans.get(position).getSave_time());
            ((RecordViewHolder) holder).num.setText(context.getString(R.string.money_amount)+dataBeans.get(position).getAmount());
            // The same way, amount and status rules that the click listener uses decide mention's
            // look, so the pressed background marks a record whose tap only shows the not_tibi
            // toast.
            int status = dataBeans.get(position).getStatus();
            String amount = dataBeans.get(position).getAmount();
            int way = dataBeans.get(position).getWay();
            // way 0 shows mention and way 1 hides it. Example: way 0 with amount "12" and status 1
            // gives the normal background, while amount "0" or status 0 gives the pressed one.
            switch (way){
                case 0:
                    ((RecordViewHolder) holder).mention.setVisibility(View.VISIBLE);
                    // Amount is compared as text, so only the exact string "0" takes this branch;
                    // "0.00" falls through to the status check.
                    switch (amount){
                        case  "0":
                            ((RecordViewHolder) holder).mention.setBackgroundResource(R.drawable.all_blue_yuanjiao_juxing_btn_pressed);
                            break;
                        default:
                            if(status == 0){
                                ((RecordViewHolder) holder).mention.setBackgroundResource(R.drawable.all_blue_yuanjiao_juxing_btn_pressed);
                            }else {
                                ((RecordViewHolder) holder).mention.setBackgroundResource(R.drawable.all_blue_yuanjiao_juxing_btn_nomal);
                            }
                            break;
                    }
                    break;
                case 1:
                    ((RecordViewHolder) holder).mention.setVisibility(View.GONE);
                    break;
            }
        }
    }

    class RecordViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.mention)
        TextView mention;
        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            initListener(itemView);
        }

        private void initListener(View itemView){
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is read when the tap happens rather than captured at bind time, so
                    // it follows the row after inserts or moves.
                    final int position = getAdapterPosition();
                    int way = dataBeans.get(position).getWay();
                    int status = dataBeans.get(position).getStatus();
                    String amount = dataBeans.get(position).getAmount();
                    // Only way 0 records react to a tap. getExtract sets amount to "0" after a
                    // success, and status 0 also blocks the request; both cases show the same
                    // not_tibi toast.
                    if(way == 0){
                        switch (amount){
                            case "0":
                                ToastUtil.toastForShort(context, context.getString(R.string.not_tibi));
                                break;
                            default:
                                if(status != 0){
                                    // The record's thisid and position are passed along so that a
                                    // later confirmed extract updates this same row.
                                    getExtractInfo(dataBeans.get(position).getThisid(),uid,position);
                                }else {
                                    ToastUtil.toastForShort(context, context.getString(R.string.not_tibi));
                                }
                                break;
                        }
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        return dataBeans==null?0:dataBeans.size();//数据源list.size
    }

    /**
     * Asynchronously fetches the withdrawal terms for one record. The reply's type field selects
     * the branch: "ok" opens a confirmation dialog, and any other value toasts the reply's
     * message.
     */
    private void getExtractInfo(final String itemId, String uid, final int position){
        GetDataFromServer.getInstance(context).getService().getExtractInfo(itemId, uid).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // body() is null on a non-2xx response, so only the status message is shown then.
                if (response.body() == null) {
                    ToastUtil.toastForShort(context, ""+response.message());
                    return;
                }
                String responseJObject = response.body().getString("type");
                switch (responseJObject){
                    case "ok":
                        // The fastjson object is serialized with toString and parsed again by Gson
                        // into ExtractInfoBean so the nested message fields can be read.
                        ExtractInfoBean bean = new Gson().fromJson(response.body().toString(),ExtractInfoBean.class);
                        String lock_duration = bean.getMessage().getLock_duration();
                        String currency_name = bean.getMessage().getCurrency_name();
                        String fee = bean.getMessage().getFee();
                        String interest = bean.getMessage().getInterest();
                        final String number = bean.getMessage().getTake_number();
                        // Dialog text has one CRLF-ended line each for lock time, interest, fee
                        // and take number. A closing line joins take, the number, entries and the
                        // currency name.
                        StringBuffer sbuffer=new StringBuffer().append(context.getString(R.string.lock_time)+lock_duration+"\r\n")
                                .append(context.getString(R.string.insterest)+interest+"\r\n")
                                .append(context.getString(R.string.service_fee)+fee+"\r\n")
                                .append(context.getString(R.string.take_num)+number+"\r\n")
                                .append(context.getString(R.string.take)+number+context.getString(R.string.entries)+currency_name);
                        new EaseAlertDialog(context, null,sbuffer.toString() ,
                                context.getString(R.string.qu_xiao), context.getString(R.string.qr), null,
                                new EaseAlertDialog.AlertDialogUser() {
                                    @Override
                                    public void onResult(int which, Bundle reason) {
                                        // which 1 sends the extract request with the same itemId,
                                        // the take number shown in the dialog and the row
                                        // position; which 0 does nothing.
                                        switch (which){
                                            case 1:
                                                // Uses the adapter's uid field explicitly, because
                                                // the method's uid parameter shadows it; both hold
                                                // the same value here.
                                                getExtract(itemId,MoneyRecordAdapter.this.uid,number,position);
                                                break;
                                            case 0:
                                                break;
                                        }
                                    }
                                }, false,true,
                                false, true,null).show();
                        break;
                    default:
                        ToastUtil.toastForShort(context, ""+response.body().get("message"));
                        break;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable e) {

            }
        });
    }
    /**
     * Sends the confirmed withdrawal for one record. On type "ok" the local record's amount
     * becomes "0" and the row is rebound, so it takes the pressed mention style and later taps
     * only show not_tibi. Any other type toasts the reply's message, and a network failure toasts
     * the exception message.
     */
    private void getExtract(String itemId,String uid,String number,final int position){
        GetDataFromServer.getInstance(context).getService().getExtract(itemId,uid,number).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    ToastUtil.toastForShort(context, ""+response.message());
                    return;
                }
                String responseJObject = response.body().getString("type");
                switch (responseJObject){
                    case "ok":
                        // position is the one captured when the record was tapped, so it must
                        // still point at the same record when the reply arrives.
                        dataBeans.get(position).setAmount("0");
                        notifyItemChanged(position);
                        ToastUtil.toastForShort(context, context.getString(R.string.success));
                        break;
                    default:
                            ToastUtil.toastForShort(context, ""+response.body().get("message"));
                        break;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable e) {
                ToastUtil.toastForShort(context, ""+e.getMessage());
            }
        });
    }
}
