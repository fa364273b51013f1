/*
 * Shows one Bi Box product, lets the user enter an amount with a live earnings estimate, and
 * submits an investment. initViews reads the product id and user id and calls getBiBoxDetail. That
 * method fills the labels, the progress bar and the cached strings that onClick and shouYiData
 * read, and onResume calls it again so that returning to the screen refreshes them. Until an ok
 * detail reply arrives those cached values are null, and the invest button can only report an
 * empty amount. An amount that passes both checks goes to getInvest, whose reply is shown only as
 * a toast.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.Chating.common.MarkSeekBar;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.BiBoxDetailBean;
import com.fendeza.meililian.Bean.VoteOrderBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BiBoxDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView pre_rate;
    private TextView total_num;
    private TextView inves_amount;
    private TextView surplus_num;
    private TextView unlock_time;
    private TextView interest_time;
    private TextView end_time;
    private TextView balance;
    private TextView name;
    private TextView tv_all;
    private TextView tv_invest;
    private EditText et_num;
    private TextView tv_earn;
    private TextView qt;
    private TextView sy;
    private TextView max_line;
    private MarkSeekBar custom_bar;
    /**
     * Product id from the "thisId" extra. It is sent in both the detail and the invest requests
     * and passed on to the record screen.
     */
    private String id;
    private String userId;
    /**
     * This and the strings below are cached from the last ok detail reply for onClick and
     * shouYiData, and all of them are null before it.
     */
    private String balances;
    private String totalNum;
    private String surplusNum;
    private String biboxId;
    private String invesAmount;
    /**
     * Raw rate as text, not multiplied by 100, so shouYiData works with the fraction.
     */
    private String preRate;
    /**
     * Term from getDate_limit, used in shouYiData as the number of days the daily rate is
     * multiplied by.
     */
    private String date;
    private ImageView ivRecord;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bi_box_detail);
    }

    @Override
    public void initViews() {
        pre_rate = (TextView) findViewById(R.id.pre_rate);
        total_num = (TextView) findViewById(R.id.total_num);
        inves_amount = (TextView) findViewById(R.id.inves_amount);
        surplus_num = (TextView) findViewById(R.id.surplus_num);
        unlock_time = (TextView) findViewById(R.id.unlock_time);
        interest_time = (TextView) findViewById(R.id.interest_time);
        end_time = (TextView) findViewById(R.id.end_time);
        balance = (TextView) findViewById(R.id.balance);
        name = (TextView) findViewById(R.id.name);

        tv_all = (TextView) findViewById(R.id.tv_all);
        tv_invest = (TextView) findViewById(R.id.tv_invest);
        et_num = (EditText) findViewById(R.id.et_num);

        tv_earn = (TextView) findViewById(R.id.tv_earn);

        qt = (TextView) findViewById(R.id.qt);
        sy = (TextView) findViewById(R.id.sy);
        max_line = (TextView) findViewById(R.id.max_line);

        custom_bar = (MarkSeekBar) findViewById(R.id.custom_bar);

        ivRecord = (ImageView) findViewById(R.id.ivRecord);

        //拿到id进行数据请求工作
        id = getIntent().getStringExtra("thisId");
        // Empty string when no uid is stored; it is still sent unchanged.
        userId = (String) SharedPreferencesUtil.get(BiBoxDetailActivity.this, "uid", "");
        // The detail request starts here and runs again in onResume.
        getBiBoxDetail(id, userId);

    }

    //获取Bi Box详情内容
    private void getBiBoxDetail(String thisId, String uid) {
        GetDataFromServer.getInstance(this).getService()
                .getBiBoxDetail(thisId, uid)
                .enqueue(new Callback<BiBoxDetailBean>() {
                    @Override
                    public void onResponse(Call<BiBoxDetailBean> call, Response<BiBoxDetailBean> response) {
                        if (response.body() == null)
                            return;

                        if (response.body().getType().equals("ok")) {
                            qt.setText(getString(R.string.invest_amount) + response.body().getMessage().getLegal_name());
                            sy.setText(getString(R.string.surplus) + response.body().getMessage().getLegal_name());
                            inves_amount.setText(response.body().getMessage().getPerson_Min_Number() + "");

                            // The rate is shown as a percentage with two decimals, so 0.12 becomes
                            // 12.00%.
                            String rates = BigDecimalUtils.mul(response.body().getMessage().getPre_rate(), "100", 2);
                            pre_rate.setText(rates + "%");

                            total_num.setText(response.body().getMessage().getTotal_number() + "");
                            surplus_num.setText(response.body().getMessage().getSurplus_Number() + "");
                            unlock_time.setText(response.body().getMessage().getUnlock_time());
                            interest_time.setText(response.body().getMessage().getInterest_time());
                            end_time.setText(response.body().getMessage().getEnd_time());
                            balance.setText(response.body().getMessage().getBalance() + "");
                            // The title joins the legal name, the term and the sky_coin string
                            // with no separators.
                            name.setText(response.body().getMessage().getLegal_name()
                                    + response.body().getMessage().getDate_limit() + getString(R.string.sky_coin));
                            max_line.setText(response.body().getMessage().getPerson_Max_Number() + response.body().getMessage().getLegal_name());

                            balances = response.body().getMessage().getBalance() + "";
                            totalNum = response.body().getMessage().getTotal_number() + "";
                            surplusNum = response.body().getMessage().getSurplus_Number() + "";
                            invesAmount = response.body().getMessage().getPerson_Min_Number();
                            preRate = response.body().getMessage().getPre_rate() + "";
                            date = response.body().getMessage().getDate_limit();
                            biboxId = response.body().getMessage().getBiboxId();

                            //进度条进行一下调整工作
                            //（总量 - 剩余量）* 100 / 总量
                            String total = response.body().getMessage().getTotal_number();
                            String surplus = response.body().getMessage().getSurplus_Number();
                            // For example, total 1000 and surplus 250 give 750, then 0.75, then 75
                            // for the bar. The division keeps two decimals, so the bar moves in
                            // whole-percent steps.
                            String diff = BigDecimalUtils.sub(total, surplus, 0);
                            String baifenbi = BigDecimalUtils.div(diff, response.body().getMessage().getTotal_number(), 2);
                            String percent = BigDecimalUtils.mul(baifenbi, "100", 0);
                            // A surplus above the total yields a negative percent, which is
                            // clamped to 0.
                            if (Integer.parseInt(percent) >= 0) {
                                custom_bar.setProgress(Integer.parseInt(percent));
                            } else {
                                custom_bar.setProgress(0);
                            }
                            custom_bar.setMax(100);

                            //实现对这个EditText的监听,从而重新计算出实时的收益率
                            et_num.addTextChangedListener(new TextWatcher() {
                                // Each ok reply, including those after onResume, attaches another
                                // watcher, and every watcher writes the same estimate into
                                // tv_earn.
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The text is read from et_num rather than s. An emptied field
                                    // resets the estimate to 0, and any other text goes through
                                    // shouYiData.
                                    String balanceNum = et_num.getText().toString().trim();
                                    if (TextUtils.isEmpty(balanceNum)) {
                                        tv_earn.setText("0");
                                    } else {
                                        String shouyi = shouYiData(preRate, balanceNum);
                                        tv_earn.setText(shouyi);
                                    }
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Runs after onTextChanged with the same text and repeats the
                                    // same estimate; empty input is handled only by onTextChanged.
                                    String balanceNum = et_num.getText().toString().trim();
                                    if (TextUtils.isEmpty(balanceNum)) {

                                    } else {
                                        String shouyi = shouYiData(preRate, balanceNum);
                                        tv_earn.setText(shouyi);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(Call<BiBoxDetailBean> call, Throwable t) {

                    }
                });
    }


    //预计收益 = 投入数量 × 利率 / 365 × 期限
    private String shouYiData(String preRate, String balanceNum) {
        // Example: rate 0.365, term 30 and amount 1000 give 0.365 / 365 = 0.001, then 0.03, then
        // 30, with each step kept to four decimals. The daily rate is rounded before the other
        // products, so a rate of 0.1 gives about 0.000274 per day, which is kept only to four
        // decimals.
        String sylv = BigDecimalUtils.mul(balanceNum, BigDecimalUtils.mul(BigDecimalUtils.div(preRate, "365", 4), date, 4), 4);
        return sylv;
    }


    @Override
    public void initData() {

    }


    @Override
    public void ReinitViews() {
        tv_all.setOnClickListener(this);
        tv_invest.setOnClickListener(this);

        ivRecord.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the figures are current after coming back from the record
        // screen; on the first start this comes in addition to the request made in initViews.
        getBiBoxDetail(id, userId);
    }

    //关闭当前的界面，返回
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The amount is read on every click, though only the invest branch uses it.
        String num = et_num.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_all:
                //输入框填入全部余额
                et_num.setText(balances);
                break;
            case R.id.tv_invest:
                //校验投资数量后提交投资
                if (TextUtils.isEmpty(num)) {
                    ToastUtil.toastForShort(BiBoxDetailActivity.this, getString(R.string.jiaoyi_num_not_empty));
                } else if (invesAmount == null) {
                    // The limits are unknown until the detail response arrives; a tap before it
                    // does nothing.
                    return;
                } else {
                    // compare(invesAmount, num) decides the minimum-amount toast, and compare(num,
                    // surplusNum) decides the over-limit toast. Only an amount that passes both
                    // checks is submitted.
                    if (BigDecimalUtils.compare(invesAmount, num)) {
                        ToastUtil.toastForShort(BiBoxDetailActivity.this, getString(R.string.mini_mum));
                    } else {
                        if (BigDecimalUtils.compare(num, surplusNum)) {
                            ToastUtil.toastForShort(BiBoxDetailActivity.this, getString(R.string.over_top));
                        } else {
                            getInvest(id, num, userId);
                        }
                    }
                }
                break;
            case R.id.ivRecord:
                //查看投资记录
                startActivity(new Intent(this,MoneyRecordActivity.class).putExtra("biboxId",biboxId).putExtra("id",id));
                break;
        }
    }

    //提交Bi Box投资
    private void getInvest(String thisId, String num, String uid) {
        // Both ok and error replies show the server message. The detail is not reloaded here, so
        // the balance updates on the next resume.
        GetDataFromServer.getInstance(getApplicationContext()).getService()
                .getRecordOrder(thisId, num, uid)
                .enqueue(new Callback<VoteOrderBean>() {
                    @Override
                    public void onResponse(Call<VoteOrderBean> call, Response<VoteOrderBean> response) {
                        if (response.body() == null)
                            return;

                        if (response.body().getType().equals("ok")) {
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                        } else {
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VoteOrderBean> call, Throwable t) {
                        // Falls back to toString when the throwable has no localized message, so
                        // the toast always gets some text.
                        StringUtil.ShowToast(getApplicationContext(),
                                t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString());
                    }
                });
    }
}
