/*
 * Fills each row of a RecyclerView with one record from the list: currency name, address, optional
 * hash, amount, creation time, notes and a status label chosen from six codes. Tapping the hash
 * opens WebActivity with a lookup page for that hash, picked by currency name. Tapping the repeal
 * view, shown only while the status is 0, sends a cancel request for the record's id. On an ok
 * reply the callback writes status 5 into the same list that binding reads and calls
 * notifyItemChanged, so the row is bound again with the new label and the repeal view hidden.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.BOEX.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Activity.WebActivity;
import com.fendeza.meililian.Bean.TakeBean;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeListAdapter extends RecyclerView.Adapter<TakeListAdapter.TakeViewHolder> {

    /**
     * Held by reference and not copied; setRepeal writes new status values into these beans, so
     * whoever passed the list sees the change too.
     */
    private List<TakeBean.MessageBean> messageBeans;
    private Context context;

    public TakeListAdapter(Context context, List<TakeBean.MessageBean> messageBeans){
        this.context=context;
        this.messageBeans=messageBeans;
    }

    @NonNull
    @Override
    public TakeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_take_list,parent,false);
        return new TakeListAdapter.TakeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TakeViewHolder takeViewHolder, int i) {

            // Each line is a string-resource label, a colon and the bean's value; the amount line
            // below has no colon between its label and the number.
            takeViewHolder.name.setText(context.getString(R.string.currency_name)+":"+messageBeans.get(i).getCurrency_name());
            takeViewHolder.address.setText(context.getString(R.string.money_address)+":"+messageBeans.get(i).getAddress());
            // The hash line is only filled when a hash exists; otherwise it is cleared.
            if(!TextUtils.isEmpty(messageBeans.get(i).getHash())) {takeViewHolder.hash.setText(context.getString(R.string.hash)+":"+messageBeans.get(i).getHash());}
            else {takeViewHolder.hash.setText("");}
            takeViewHolder.num.setText(context.getString(R.string.tbsl)+messageBeans.get(i).getNumber());
            takeViewHolder.time.setText(context.getString(R.string.create_time)+":"+messageBeans.get(i).getCreate_time());
            // This notes text is set first and is overwritten below when notes are empty, so the
            // order of the two steps matters.
            takeViewHolder.notes.setText(context.getString(R.string.failure)+":"+messageBeans.get(i).getNotes());
            // Codes 0 to 5 pick a state label; any other code leaves the status view with whatever
            // text it last held, which on a recycled row is the previous record's label.
            switch (messageBeans.get(i).getStatus()){
                case 0:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.applying));
                    break;
                case 1:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.agree));
                    break;
                case 2:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.succeed));
                    break;
                case 3:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.failed));
                    break;
                case 4:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.reject));
                    break;
                case 5:
                    takeViewHolder.status.setText(context.getString(R.string.state)+":"+context.getString(R.string.qu_xiao));
                    break;
            }

            // Replaces the notes line when notes are empty or null.
            if(TextUtils.isEmpty(messageBeans.get(i).getNotes())){
                takeViewHolder.notes.setText(context.getString(R.string.failure)+":"+context.getString(R.string.cause));
            }
            // Only records still at status 0 can be cancelled, so the repeal view is hidden for
            // every other status; after a successful cancel the status becomes 5 and the rebind
            // takes the else branch.
            if(messageBeans.get(i).getStatus() == 0){
                takeViewHolder.repeal.setVisibility(View.VISIBLE);
            }else {
                takeViewHolder.repeal.setVisibility(View.GONE);
            }

        // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick double
        // tap starts WebActivity once instead of twice.
        RxView.clicks(takeViewHolder.hash)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // With no hash the tap does nothing, matching the cleared hash line.
                    if(!TextUtils.isEmpty(messageBeans.get(i).getHash())){
                        // The currency name picks the lookup page that receives the hash as the
                        // "url" extra; ETH, ERC20 and any unlisted name all lead to the same page.
                        switch (messageBeans.get(i).getCurrency_name()) {
                            case "BTC":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://btc.com/" + messageBeans.get(i).getHash()));
                                break;
                            case "USDT":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://omniexplorer.info/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "ETH":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://etherscan.io/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "EOS":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://eosflare.io/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "LTC":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://ltc.ihashrate.com/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "XRP":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://xrpcharts.ripple.com/#/transactions/" + messageBeans.get(i).getHash()));
                                break;
                            case "DOGE":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://dogechain.info/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "BTS":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://bts.ai/tx/" + messageBeans.get(i).getHash()));
                                break;
                            case "ERC20":
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://etherscan.io/tx/" + messageBeans.get(i).getHash()));
                                break;
                            default:
                                context.startActivity(new Intent(context, WebActivity.class).putExtra("url",
                                        "https://etherscan.io/tx/" + messageBeans.get(i).getHash()));
                                break;
                        }
                    }
                });

        // The listener captures this binding's list and position, so the cancel targets the record
        // that was shown when the row was bound.
        takeViewHolder.repeal.setOnClickListener(view ->
                setRepeal(takeViewHolder.repeal,messageBeans,i)
        );

    }

    /**
     * Sends an asynchronous cancel for the record's thisId through the shared service instance;
     * the reply comes back on the callback, and only an ok type changes the local record.
     */
    private void setRepeal(TextView view, List<TakeBean.MessageBean> orList, int pos) {
        int thisId = orList.get(pos).getThisId();
        GetDataFromServer.getInstance(context).getService().getTakeCancel(thisId)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(@NonNull Call<ZhuCeBean> call, @NonNull Response<ZhuCeBean> response) {
                        // A reply with no body is dropped without any message to the user.
                        if(response.body()==null){return;}
                        // Both branches show the server's message, but only the type ok marks the
                        // record as cancelled.
                        if(response.body().getType().equals("ok")){
                            ToastUtil.toastForShort(context,response.body().getMessage());
                            // Status 5 maps to the qu_xiao label and hides the repeal view once
                            // notifyItemChanged rebinds this position.
                            orList.get(pos).setStatus(5);
                            notifyItemChanged(pos);
                        }else {ToastUtil.toastForShort(context,response.body().getMessage());}
                    }
                    @Override
                    public void onFailure(@NonNull Call<ZhuCeBean> call, @NonNull Throwable throwable) {
                        // A failed call shows the throwable's message and leaves the record's
                        // status unchanged.
                        ToastUtil.toastForShort(context,throwable.getMessage());
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return messageBeans==null?0:messageBeans.size();
    }

    /**
     * Looks up the eight text views once per inflated row, so binding does not search the layout
     * again.
     */
    class  TakeViewHolder extends RecyclerView.ViewHolder{
        TextView name, address,hash,  time, status,repeal,notes,num;

        public TakeViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            address = itemView.findViewById(R.id.address);
            hash = itemView.findViewById(R.id.hash);
            notes = itemView.findViewById(R.id.notes);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
            repeal = itemView.findViewById(R.id.repeal);
            num = itemView.findViewById(R.id.coin_num);
        }
    }
}
