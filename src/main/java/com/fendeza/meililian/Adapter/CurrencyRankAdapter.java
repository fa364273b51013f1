/*
 * Shows a ranked list of projects in a RecyclerView and lets the user vote for one from a popup.
 * Each row shows a logo, a rank equal to position plus one, the supporter count and the poll
 * total. Tapping the row calls the listener given to setOnItemClick. Tapping the vote label opens
 * a centred popup with an input field, and confirming sends the project id, the typed text and the
 * user id to the server. The server's message is then shown as a toast, that row is rebound and
 * the popup is closed, while the activity window is dimmed for as long as the popup is open.
 */
package com.fendeza.meililian.Adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.BOEX.R;
import com.fendeza.Chating.common.TextVertical;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.RankBean;
import com.fendeza.meililian.Bean.VoteOrderBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyRankAdapter extends RecyclerView.Adapter<CurrencyRankAdapter.RankViewHolder> {
    /**
     * An Activity is needed rather than a plain Context, because the popup changes the activity
     * window's alpha.
     */
    private Activity context;
    private List<RankBean.MessageBean.DataBean> dataBeans;
    private onItemClick onItemClick;
    private PopupWindow popupWindow;
    private String id;
    private String userId;

    public CurrencyRankAdapter(Activity context, List<RankBean.MessageBean.DataBean> dataBeans, String userId) {
        this.context = context;
        this.dataBeans = dataBeans;
        this.userId = userId;
    }

    /**
     * Must be set before any row is tapped, because the row click calls this listener directly.
     */
    public void setOnItemClick(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rank_rv, parent, false);
        return new RankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RankViewHolder holder, final int position) {
        // Crops the image to fill the view, shows the zanwu image if loading fails, and caches
        // both the source and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.mipmap.zanwu)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(dataBeans.get(position).getPj_logo()).apply(options).into(holder.image);
        // The rank is one-based, so the item at position 0 shows 1. The empty string makes the
        // number text rather than a resource id.
        holder.tv_rank.setText(position + 1 + "");
        holder.people_num.setText(dataBeans.get(position).getSupport_people() + "");
        holder.poll.setText(dataBeans.get(position).getPoll() + "");
        id = dataBeans.get(position).getThisid() + "";
        // Both listeners are set again on every bind. A recycled holder therefore acts on the
        // position bound here, not on the one it held before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(position);
            }
        });
        holder.vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVotePopup(dataBeans.get(position).getThisid() + "", userId, position);
            }
        });
    }
    /**
     * A new popup is built on each call and stored in popupWindow, which setVote later dismisses.
     * The popup is 500 pixels high and focusable, so it takes key input such as back.
     */
    private void showVotePopup(final String id, final String userId, final int position){
        View view = LayoutInflater.from(context).inflate(R.layout.vote_popup,null);
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.WRAP_CONTENT, 500, true);
        //设置背景透明
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // An alpha of 0.3 dims the whole activity behind the popup. The dismiss listener below
        // sets it back to 1, so every way of closing the popup restores the screen.
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
        popupWindow.showAtLocation(view, Gravity.CENTER,0, 0);
        final EditText et_vote = (EditText) view.findViewById(R.id.et_vote);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复弹出popupwindow之前的背景颜色
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().setAttributes(lp);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is passed on unchanged, so the server decides whether the
                // amount is accepted.
                String vote = et_vote.getText().toString().trim();
                setVote(id, vote, userId, position);
            }
        });
    }
    private void setVote(String id, String vote, String userId, final int position) {

        // Retrofit runs the request off the main thread and, by default on Android, delivers the
        // callbacks on the main thread, so they can show toasts and update views.
        Call<VoteOrderBean> call = GetDataFromServer.getInstance(context).getService().getVoteOrder(id, vote, userId);
        call.enqueue(new Callback<VoteOrderBean>() {
            @Override
            public void onResponse(Call<VoteOrderBean> call, Response<VoteOrderBean> response) {
                // An empty body, as on an HTTP error status, returns here and leaves the popup
                // open.
                if (response.body() == null) {
                    return;
                }
                // Both results show the server's message. Only after either of them does the row
                // refresh and the popup close.
                if (response.body().getType().equals("ok")) {
                    StringUtil.ShowToast(context, response.body().getMessage());

                } else {
                    StringUtil.ShowToast(context, response.body().getMessage());

                }
                // Rebinds just this row from its current list entry.
                notifyItemChanged(position);
                popupWindow.dismiss();
            }

            @Override
            public void onFailure(Call<VoteOrderBean> call, Throwable t) {
                // A network failure shows the exception message, and String.valueOf shows a null
                // message as the text null. The popup stays open, so the user can confirm again.
                Toast.makeText(context, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank, people_num, poll, vote;
        TextVertical type;
        ImageView image;

        public RankViewHolder(View itemView) {
            super(itemView);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            people_num = (TextView) itemView.findViewById(R.id.people_num);
            poll = (TextView) itemView.findViewById(R.id.poll);
            vote = (TextView) itemView.findViewById(R.id.vote);
            image = (ImageView) itemView.findViewById(skin.support.R.id.image);
            type = (TextVertical) itemView.findViewById(R.id.type);
        }
    }

    public interface onItemClick {
        void onItemClick(int position);
    }
}
