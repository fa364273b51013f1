/*
 * Shows savings plans in a RecyclerView, one item_save_money row per DataBean. onCreateViewHolder
 * inflates a row. The MoneyViewHolder constructor binds its views through ButterKnife and, if a
 * listener is already set, attaches a click handler that reports the adapter position.
 * onBindViewHolder then fills the row's texts from the bean at that position, formatting the rate
 * and the minimum amount through BigDecimalUtils.
 */
package com.fendeza.meililian.Adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.meililian.Bean.SaveMoneyBean;
import com.fendeza.mvp.utils.BigDecimalUtils;

import java.util.List;

public class SaveMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SaveMoneyBean.MessageBean.DataBean> dataBeans;
    private onItemClickListener onItemClickListener;

    public SaveMoneyAdapter(Context context, List<SaveMoneyBean.MessageBean.DataBean> dataBeans) {
        this.context = context;
        this.dataBeans = dataBeans;
    }

    public interface onItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Only holders created after this call get a click handler, because initListener checks the
     * field once inside the MoneyViewHolder constructor. Set it before the list first creates
     * rows.
     */
    public void setOnItemClickListener(onItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_save_money, parent, false);
        return new MoneyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MoneyViewHolder instances.
        MoneyViewHolder viewHolder = (MoneyViewHolder) holder;
        viewHolder.title.setText(dataBeans.get(position).getLegal_name() + context.getString(R.string.money_plane));
        // The rate string is handed to BigDecimalUtils.mul with "100" and a scale of 2, and the
        // returned string is shown with a percent sign appended.
        String interest = BigDecimalUtils.mul(dataBeans.get(position).getRate(), "100", 2);
        viewHolder.interest_rate.setText(interest + "%");
        viewHolder.time_limit.setText(dataBeans.get(position).getDate_limit() + context.getString(R.string.day));
        String money = BigDecimalUtils.round(dataBeans.get(position).getPerson_Min_Number(), 2);
        viewHolder.money.setText(money);
        viewHolder.people_num.setText(context.getString(R.string.cast_num) + dataBeans.get(position).getPeople());
        viewHolder.status.setText(context.getString(R.string.lock) + dataBeans.get(position).getLock_number());
        // Only way values "0" and "1" set the ways text. Any other value leaves whatever text a
        // recycled row showed before, and a null way throws a NullPointerException from the string
        // switch.
        switch (dataBeans.get(position).getWay()) {
            case "0":
                viewHolder.ways.setText(context.getString(R.string.cunbi_huoqi));
                break;
            case "1":
                viewHolder.ways.setText(context.getString(R.string.cunbi_dingqi));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    class MoneyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView ways;
        TextView interest_rate;
        TextView time_limit;
        TextView money;
        RelativeLayout rl_content;
        TextView people_num;
        TextView status;
        ConstraintLayout rl_bibox;

        public MoneyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            initListener(view);
        }

        private void initListener(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it follows the row's current
                        // place in the data. It can be RecyclerView.NO_POSITION while an update is
                        // still pending.
                        int position = getAdapterPosition();
                        onItemClickListener.onItemClickListener(position);
                    }
                });
            }
        }
    }
}
