/*
 * Shows one order's details and lets the user pay, cancel, confirm with a password, or open a
 * group chat for it. setContentView reads the order id from the String extra "ids", the chat group
 * id from the int extra "legal_id", and the stored name, chat token and uid. It then starts
 * TiBiListShow, which fills the text views and the cashier list once the server answers "ok". The
 * pay and cancel buttons share the dialog field di1 and dia1, which picks the request by the label
 * string it is given. The confirm button uses di and dia, which sends the typed password through
 * querenShow; QuXioaShow, SureShow and querenShow each close the screen when the server's type is
 * "ok".
 */
package com.fendeza.meililian.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.DanDetal2Adapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.Dingdan2_detalBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.MyListView;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DingDanDetal1 extends BaseActivity {


    private LinearLayout m;
    private MyListView mylistview;
    private TextView title1;
    private LinearLayout llb;
    private TextView titles;

    private TextView m1;
    private TextView m2;
    private TextView m3;
    private TextView total_price;
    private TextView m4;
    private TextView weixin;
    private TextView name;
    private TextView zhifubao;
    private TextView m5;

    private TextView nexts;
    private TextView tvquxiao;
    private TextView all;

    private CustomDialog di;
    private CustomDialog di1;


    private EditText et_dialogContent;
    /**
     * Order id exactly as received in the "ids" String extra, null if the extra is absent; it is
     * passed unchanged to every order request below.
     */
    private String Ids;
    private String userId;
    private String userName;
    /**
     * Static, so the chat token is shared by every instance of this class and is overwritten each
     * time one is created.
     */
    public static String rong_token;



    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dingdandetal1);
        Ids = getIntent().getStringExtra("ids");
        // Defaults to 0 when "legal_id" is missing; the value later becomes the group id of the
        // chat.
        legalId = getIntent().getIntExtra("legal_id", 0);
        Log.e("legal_idlegal_id1",""+legalId);
        userName = (String) SharedPreferencesUtil.get(DingDanDetal1.this, "names", "");
        rong_token = (String) SharedPreferencesUtil.get(DingDanDetal1.this, "rongyun_token", "");
        userId = (String) SharedPreferencesUtil.get(DingDanDetal1.this, "uid", "");
        Log.e("userId userId userId", userId);
        Log.e("userName userName ", userName);
        TiBiListShow();
    }

    @Override
    public void ReinitViews() {
    }

    /**
     * Holds the order's number field as text after a successful detail load, not the phone shown
     * in m1.
     */
    private String phoneNum;

    int legalId;
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, not only on first creation.
        StringUtil.ToLogin(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called unconditionally, whether or not the chat click ever connected.
        RongIM.getInstance().disconnect();
    }
    @Override
    public void initViews() {

        m = (LinearLayout) findViewById(R.id.m);
        mylistview = (MyListView) findViewById(R.id.mylistview);
        llb = (LinearLayout) findViewById(R.id.llb);
        titles = (TextView) findViewById(R.id.titles);
        title1 = (TextView) findViewById(R.id.title1);
        m1 = (TextView) findViewById(R.id.m1);
        m2 = (TextView) findViewById(R.id.m2);
        m3 = (TextView) findViewById(R.id.m3);
        total_price = (TextView) findViewById(R.id.total_price);
        m4 = (TextView) findViewById(R.id.m4);
        weixin = (TextView) findViewById(R.id.weixin);
        name = (TextView) findViewById(R.id.name);
        zhifubao = (TextView) findViewById(R.id.zhifubao);
        m5 = (TextView) findViewById(R.id.m5);


        nexts = (TextView) findViewById(R.id.nexts);
        tvquxiao = (TextView) findViewById(R.id.tvquxiao);
        all = (TextView) findViewById(R.id.all);
        // Confirm receipt: the pay-password dialog dia() fills.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog on each click; dia() reads the di field, so the assignment must
                // happen before that call.
                di = new CustomDialog(DingDanDetal1.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di.show();
                dia();
            }
        });


        nexts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay and cancel both reuse di1, which dia1 reads, so it is assigned first; the
                // label passed selects the payment branch.
                di1 = new CustomDialog(DingDanDetal1.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di1.show();
                dia1("付款");

            }
        });
        tvquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                di1 = new CustomDialog(DingDanDetal1.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di1.show();
                // Passing exactly "取消" is what makes dia1 show the cancel wording and send the
                // cancel request.
                dia1("取消");


            }
        });

        m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is asynchronous: onSuccess registers the user info provider
                // later, while the group chat below is opened right after connect is called,
                // without waiting for its result.
                RongIM.connect(rong_token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getUserInfo();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // Only the error code's text is shown; no retry is made.
                        Toast.makeText(getApplicationContext(),""+errorCode,Toast.LENGTH_SHORT).show();
                    }
                });
                //发起群聊
                RongIM.getInstance().startGroupChat(DingDanDetal1.this,String.valueOf(legalId),"群聊");
            }
        });

    }

    private void getUserInfo() {
        RongIM.setUserInfoProvider( new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String strings) {
                // Only this device's own user id is answered, with its userName and a fixed avatar.
                // Other participants get no info from here.
                if (!strings.equals(userId)) {
                    return null;
                }
                // Every lookup for the local user returns the same fixed avatar, whatever the
                // user.
                return new UserInfo(strings,userName,Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png"));

            }
        },true);
    }


    @Override
    public void initData() {
    }




    /**
     * 处理返回
     *
     * @param view
     */
    public void back(View view) {
        finish();
    }

    /*
    获取订单详情
     */
    private void TiBiListShow() {
        Log.e("AAIdsAAA2", "@@11=" + Ids);
        // The reply is read as a fastjson JSONObject so "type" can be checked before the whole
        // body is mapped onto Dingdan2_detalBean.
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getOrderInfo1(Ids);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, as Retrofit gives for a non-2xx status, ends silently and leaves
                // the views as laid out.
                if (response.body() == null) {
                    return;
                }
                Log.e("AAIdsAAA2", "@@11=" + String.valueOf(response.body()));
                // Any type other than "ok" leaves the screen unfilled without a message.
                if (response.body().getString("type").equals("ok")) {

                    // The JSONObject is turned back into text and parsed again into the typed
                    // bean.
                    Dingdan2_detalBean dingdan2BeanDate = JSON.parseObject(response.body().toString(), Dingdan2_detalBean.class);
                    m1.setText(dingdan2BeanDate.getMessage().getPhone());
                    m2.setText("￥" + dingdan2BeanDate.getMessage().getPrice());
                    // Amount and currency are joined with no separator, e.g. 10 and USDT display
                    // as "10USDT".
                    m3.setText(dingdan2BeanDate.getMessage().getNumber() + dingdan2BeanDate.getMessage().getCurrency_name());
                    m4.setText(dingdan2BeanDate.getMessage().getCreate_time());
                    m5.setText(dingdan2BeanDate.getMessage().getThisid()+"");

                    // The total gets a fixed currency suffix, e.g. 700 displays as "700CNY".
                    total_price.setText(dingdan2BeanDate.getMessage().getTotal_price()+"CNY");

                    phoneNum = dingdan2BeanDate.getMessage().getNumber() + "";

                    // The cashier entries of the same message feed the list, replacing any adapter
                    // set before.
                    DanDetal2Adapter adapter1 = new DanDetal2Adapter(DingDanDetal1.this, dingdan2BeanDate.getMessage().getUser_cashier());
                    mylistview.setAdapter(adapter1);

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });

    }

    /*
    弹框
     */
    public void dia() {
        // A new view is inflated and set as the dialog content on each call, so listeners never
        // carry over between clicks.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.c2cfabudialog_item, null);
        di.setContentView(dialogView);
        et_dialogContent = (EditText) dialogView.findViewById(R.id.et_dialogContent);

        TextView queren = (TextView) dialogView.findViewById(R.id.queren);

        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input only shows a toast and keeps the dialog open for
                // another try.
                if (StringUtil.isBlank(et_dialogContent.getText().toString().trim())) {
                    StringUtil.ToastShow1(DingDanDetal1.this, "密码不能为空");
                } else {
                    // The trimmed text is sent, and the dialog closes right after, before the
                    // server answers.
                    querenShow(et_dialogContent.getText().toString().trim());
                    //取消弹出框
                    di.dismiss();
                }
            }
        });
    }

    /**
     * Fills di1 with a confirm/cancel view whose wording and confirm action depend on m; any label
     * other than "取消" is treated as payment.
     */
    public void dia1(final String m) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sure_dialog_item, null);
        di1.setContentView(dialogView);
        TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
        TextView title = (TextView) dialogView.findViewById(skin.support.R.id.title);
        TextView cont = (TextView) dialogView.findViewById(R.id.cont);
        TextView queren = (TextView) dialogView.findViewById(R.id.queren);

        if (m.equals("取消")) {
            title.setText("取消交易");
            cont.setText("如您已向卖家付款请千万不要取消交易");
        } else {
            title.setText("付款确认");
            cont.setText("请确认您已向买家付款\n恶意点击将直接冻结账户");
        }

        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only; no request is sent.
                di1.dismiss();
            }
        });

        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // m is final so the listener can capture it; it is compared again at click time.
                if (m.equals("取消")) {
                    QuXioaShow();
                } else {
                    SureShow();
                }

                //取消弹出框
                di1.dismiss();
            }
        });
    }

    /**
     * Cancels order Ids; for any non-null body the server message is toasted, and on "ok" finish()
     * is called first, which closes the screen without stopping the toast.
     */
    private void QuXioaShow() {
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getdingdancancel(Ids);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    finish();
                }
                Toast.makeText(DingDanDetal1.this, response.body().getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });

    }

    /**
     * Marks order Ids as paid, with the same reply handling as QuXioaShow; failures are only
     * logged.
     */
    private void SureShow() {
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getdingdanpay(Ids);
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    finish();
                }
                Toast.makeText(DingDanDetal1.this, response.body().getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });

    }

    /**
     * Sends the order id with the entered password. The server message is shown for any non-null
     * body, and the screen closes only on "ok", so a wrong password can be entered again.
     */
    private void querenShow(final String ps) {
        // Uses ZhuCeBean rather than a raw JSONObject, so type and message are read through
        // getters.
        retrofit2.Call<ZhuCeBean> call = GetDataFromServer.getInstance(this).getService().getlegal_dealsure(Ids, ps);
        call.enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }

                Log.e("AAIdsAAA", "=@@querenShow=" + Ids);
                Log.e("AAIdsAAA", "" + response.body().getType() + "=@@querenShow=" + response.body().getMessage());
                Toast.makeText(DingDanDetal1.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // The constant comes first, so a null type just keeps the screen open.
                if ("ok".equals(response.body().getType())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });

    }


}
