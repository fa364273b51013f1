/*
 * Detail page for one crowdfunding project, identified by the "id" string extra, with the user id
 * read from shared preferences under "uid". getCrowdInfo fills the text views and stores rate,
 * maxNumber, balance, currencyName, statusId and flag in fields that onClick reads later, so those
 * buttons depend on a response having arrived. The quarter, half, three-quarter and full buttons
 * put that fraction of the maximum into the amount box and show amount times rate. Typing an
 * amount recomputes the total through a TextWatcher. Subscribing sends the typed amount to
 * getCrowdOrder only when statusId is 1.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.CrowdInfoBean;
import com.fendeza.meililian.Bean.VoteOrderBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.Utils.WebViewutils;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 众筹详情页
 * */
public class CollectDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back,iv_left,iv_right,iv_center,iv_introduce;
    private TextView tv_project,tv_detailed,tv_type,title,quantity,value,max_limit,min_limit,create_time,end_time,this_line,
            current_limit,purchase_amount,account_balance,total_amount,record,trading_hour;
    private TextView half,three_quarter,quarter,hundred,subscribe;
    private EditText et_num;
    private WebView detail_content;
    /**
     * Holds the server's maximum as text; it is parsed with Double.valueOf when a percentage
     * button is tapped.
     */
    private String maxNumber;
    /**
     * A statusId of 1 lets the subscribe button send an order; any other value makes it show the
     * unable_purchase toast instead.
     */
    private int statusId,flag;
    private String balance,currencyName;
    private String id,userId;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect_detail);

    }

    @Override
    public void initViews() {
        title = (TextView) findViewById(skin.support.R.id.title);
        quantity = (TextView) findViewById(R.id.quantity);
        value = (TextView) findViewById(R.id.value);
        max_limit = (TextView) findViewById(R.id.max_limit);
        min_limit = (TextView) findViewById(R.id.min_limit);

        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_center = (ImageView) findViewById(R.id.iv_center);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        create_time = (TextView) findViewById(R.id.create_time);
        end_time = (TextView)findViewById(R.id.end_time);
        this_line = (TextView)findViewById(R.id.this_line);
        current_limit = (TextView)findViewById(R.id.current_limit);
        purchase_amount = (TextView)findViewById(R.id.purchase_amount);
        account_balance = (TextView)findViewById(R.id.account_balance);
        et_num = (EditText)findViewById(R.id.et_num);
        tv_type = (TextView)findViewById(R.id.tv_type);
        subscribe = (TextView)findViewById(R.id.subscribe);

        quarter = (TextView)findViewById(R.id.quarter);
        half  = (TextView)findViewById(R.id.half);
        three_quarter = (TextView)findViewById(R.id.three_quarter);
        hundred = (TextView)findViewById(R.id.hundred);

        total_amount = (TextView)findViewById(R.id.total_amount);
        tv_project = (TextView)findViewById(R.id.tv_project);
        tv_detailed = (TextView)findViewById(R.id.tv_detailed);
        iv_introduce = (ImageView)findViewById(R.id.iv_introduce);
        detail_content = (WebView)findViewById(R.id.detail_content);
        // A color of 0 is fully transparent, so the layout background shows behind the HTML.
        detail_content.setBackgroundColor(0);
        record = (TextView)findViewById(R.id.record);

        // The list screen sets this as a string, and it goes to the server unchanged.
        id = getIntent().getStringExtra("id");
        // Falls back to the given default when no uid has been stored.
        userId = (String) SharedPreferencesUtil.get(this,"uid","");
        getCrowdInfo(id,userId);
    }

    /*获取众筹详情*/
    private void getCrowdInfo(String id,String uid){
        // On a null body nothing on screen changes. On a type other than "ok" the message is shown
        // as a toast, and the stored fields keep their earlier values.
        GetDataFromServer.getInstance(this)
                .getService()
                .getCrowdInfo(id,uid)
                .enqueue(new Callback<CrowdInfoBean>() {
                    @Override
                    public void onResponse(final Call<CrowdInfoBean> call, final Response<CrowdInfoBean> response) {
                        if (response.body() == null){
                            return;
                        }
                        if (response.body().getType().equals("ok")){
                            // Shows the pair as purchase currency, a slash, then pay currency.
                            title.setText(response.body().getMessage().getPurchase_currency_name()+"/" +
                                    response.body().getMessage().getPay_currency_name());
                            quantity.setText(response.body().getMessage().getTotal_number());
                            // Appending "" gives setText a CharSequence, whatever type the getter
                            // returns.
                            max_limit.setText(response.body().getMessage().getMax_number()+"");
                            min_limit.setText(response.body().getMessage().getMin_number()+"");

                            create_time.setText(response.body().getMessage().getStart_time());
                            end_time.setText(response.body().getMessage().getEnd_time());
                            this_line.setText(response.body().getMessage().getLimt_number()+"");
                            purchase_amount.setText(response.body().getMessage().getMy_purchase_amount());
                            maxNumber = response.body().getMessage().getMax_number()+"";
                            account_balance.setText(response.body().getMessage().getBalance());

                            balance = response.body().getMessage().getBalance();
                            tv_type.setText(response.body().getMessage().getPurchase_currency_name());
                            // rate, maxNumber, balance and currencyName stay null until this
                            // response arrives, so the percentage buttons do nothing if tapped earlier.
                            rate = response.body().getMessage().getRate();
                            flag = response.body().getMessage().getFlag();
                            statusId = response.body().getMessage().getStatus_id();
                            // Builds the rate label; with purchase currency A, rate 0.5 and pay
                            // currency B it reads "1A=0.5B".
                            value.setText("1"+response.body().getMessage().getPurchase_currency_name()+"="
                                                    +response.body().getMessage().getRate()+response.body().getMessage().getPay_currency_name());
                            currencyName = response.body().getMessage().getPay_currency_name();
                            String content = response.body().getMessage().getContent();

                            // WebViewutils wraps the raw content into an HTML page, which is
                            // loaded with no base URL as UTF-8 text/html.
                            String webData = WebViewutils.getHtmlData(CollectDetailActivity.this,content);
                            detail_content.loadDataWithBaseURL(null, webData+"", "text/html", "utf-8", null);
                            // The watcher is registered inside the success branch, so typing does
                            // not touch the total until a response has set rate and currencyName.
                            et_num.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Reads the field itself, trimmed, and stops on empty input,
                                    // which leaves the last total on screen.
                                    String sub_number = et_num.getText().toString().trim();
                                    if (TextUtils.isEmpty(sub_number)){
                                        return;
                                    }
                                    // With rate "0.5" and input "3" the product is 1.5, shown
                                    // after the shen_gou_zong_e label and followed by the pay
                                    // currency name.
                                    String amount = BigDecimalUtils.mul(rate,sub_number,2);
                                    total_amount.setText(getString(R.string.shen_gou_zong_e)+amount+currencyName);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });

                        }else {
                            StringUtil.ShowToast(getApplicationContext(),String.valueOf(response.body().getMessage()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CrowdInfoBean> call, Throwable t) {
                        ToastUtil.toastForShort(getApplicationContext(),t.getMessage());
                    }
                });
    }

    @Override
    public void initData() {

    }

    @Override
    public void ReinitViews() {
        // Wires every clickable view to onClick, which relies on initViews having already assigned
        // these views.
        tv_type.setOnClickListener(this);
        quarter.setOnClickListener(this);
        half.setOnClickListener(this);
        three_quarter.setOnClickListener(this);
        hundred.setOnClickListener(this);
        subscribe.setOnClickListener(this);
        tv_project.setOnClickListener(this);
        tv_detailed.setOnClickListener(this);
        record.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getCrowdInfo(id,userId);
    }
    /**
     * rate keeps the server's rate as text, and the percentage buttons parse it to a double.
     */
    String rate,values;
    String ratio = "1";
    @Override
    public void onClick(View v) {
        // Read on every click, but only the subscribe branch uses it.
        String no = et_num.getText().toString().trim();
        // Only the four percentage buttons are blocked before data arrives; subscribe, record and
        // back still run.
        if ((maxNumber == null || rate == null) && (v.getId() == R.id.quarter || v.getId() == R.id.half
                || v.getId() == R.id.three_quarter || v.getId() == R.id.hundred)) {
            return;
        }
        switch (v.getId()){
            case R.id.quarter:
                // With maxNumber "200" and rate "0.5", a quarter gives 50.0 and a total of 25.0.
                // Setting et_num fires the TextWatcher first, and the total written there is then
                // replaced by the one with the total_sub label.
                double d_quarter = BigDecimalUtils.mul(Double.valueOf(maxNumber),0.25);
                double total_quarter = BigDecimalUtils.mul(d_quarter,Double.parseDouble(rate));
                et_num.setText(d_quarter+"");
                total_amount.setText(getString(R.string.total_sub)+total_quarter+ currencyName);
                break;
            case R.id.half:
                double d_half = BigDecimalUtils.mul(Double.valueOf(maxNumber),0.5);
                double total_half = BigDecimalUtils.mul(d_half,Double.valueOf(rate));
                et_num.setText(d_half+"");
                total_amount.setText(getString(R.string.total_sub)+total_half+ currencyName);
                break;
            case R.id.three_quarter:
                double d_three_quarter = BigDecimalUtils.mul(Double.valueOf(maxNumber),0.75);
                double total_three_quarter = BigDecimalUtils.mul(d_three_quarter,Double.valueOf(rate));
                et_num.setText(d_three_quarter+"");
                total_amount.setText(getString(R.string.total_sub)+total_three_quarter+currencyName);
                break;
            case R.id.hundred:
                // Multiplying by 1.0 turns the maximum into a double, so "200" is shown as
                // "200.0".
                double d_hundred = BigDecimalUtils.mul(Double.valueOf(maxNumber),1.0);
                double total_hundred = BigDecimalUtils.mul(d_hundred,Double.valueOf(rate));
                et_num.setText(d_hundred+"");
                total_amount.setText(getString(R.string.total_sub)+total_hundred+ currencyName);
                break;
            case R.id.subscribe:

                if (statusId == 1){

                    // An empty amount stops here with the bu_zu toast, and no request is sent.
                    if (TextUtils.isEmpty(no)){
                        StringUtil.ShowToast(this,getString(R.string.bu_zu));
                        return;
                    }
                    // The amount goes to the server exactly as typed, trimmed.
                    getCrowdOrder(id,no,userId);
                }else {
                    ToastUtil.toastForShort(this,getString(R.string.unable_purchase));
                }
                break;
            case R.id.record:
                // Passes the user's uid, not the project id, under the "id" extra.
                Intent intent = new Intent(getApplicationContext(),CrowdFoundListActivity.class);
                intent.putExtra("id",userId);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /*众筹认购*/
    private void getCrowdOrder(String crowdId, String number, String userId){
        GetDataFromServer.getInstance(this)
                .getService()
                .getCrowdOrder(crowdId, number, userId)
                .enqueue(new Callback<VoteOrderBean>() {
                    @Override
                    public void onResponse(Call<VoteOrderBean> call, Response<VoteOrderBean> response) {
                        if (response.body() == null){
                            return;
                        }
                        // Both outcomes show the server's message as a toast; the page is not
                        // reloaded after an order.
                        if (response.body().getType().equals("ok")){
                            StringUtil.ShowToast(getApplicationContext(),response.body().getMessage());
                        }else {
                            StringUtil.ShowToast(getApplicationContext(),response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<VoteOrderBean> call, Throwable t) {
                        ToastUtil.toastForShort(getApplicationContext(),t.getMessage());
                    }
                });
    }
}
