/*
 * Shows one order's details and lets the user pay, cancel, confirm with a password, or open a
 * group chat for it. The order id arrives as the int extra "ids" (0 when absent) and is turned
 * into text for every request; TiBiListShow fills the text views when the server replies "ok". Pay
 * and cancel both go through di1 and dia1, which picks the request by comparing its label with the
 * localized qu_xiao string. A fast-double-click check there keeps a second quick tap from sending
 * another request. The confirm button uses di and dia, which sends the typed password through
 * querenShow.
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
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.Dingdan2_detalBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.VoidRepeatClickUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DingDanDetal2 extends BaseActivity {


    private LinearLayout m;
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
     * Order id as an int, 0 if the "ids" extra is missing; each request sends it through
     * String.valueOf, e.g. 42 becomes "42".
     */
    private int Ids;
    private int legalId;
    private String userId;
    private String userName;
    /**
     * Static, so the chat token is shared by every instance of this class and is overwritten each
     * time one is created.
     */
    public static String rong_token;
    public static String account;



    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.dingdandetal2);
        Ids = getIntent().getIntExtra("ids", 0);
        // Defaults to 0 when "legal_id" is missing; the value later becomes the group id of the
        // chat.
        legalId = getIntent().getIntExtra("legal_id", 0);
        Log.e("legal_idlegal_id2",""+legalId);
        userName = (String) SharedPreferencesUtil.get(DingDanDetal2.this, "names", "");
        rong_token = (String) SharedPreferencesUtil.get(DingDanDetal2.this, "rongyun_token", "");
        userId = (String) SharedPreferencesUtil.get(DingDanDetal2.this, "uid", "");
        Log.e("userId userId userId", userId);

        Log.e("userName userName ", userName);
        TiBiListShow();
    }

    @Override
    public void ReinitViews() {
    }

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
                // A fresh dialog on each click; dia() reads the di field, so it must be assigned
                // before that call.
                di = new CustomDialog(DingDanDetal2.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di.show();
                dia();
            }
        });


        nexts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                di1 = new CustomDialog(DingDanDetal2.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di1.show();
                // The label is read from resources, the same string dia1 compares against, so both
                // sides follow the current locale.
                dia1(getString(R.string.fu_kuan));

            }
        });
        tvquxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                di1 = new CustomDialog(DingDanDetal2.this, R.style.customDialog, R.layout.c2cfabudialog_item);
                di1.show();
                // Passing the qu_xiao string is what makes dia1 take the cancel branch.
                dia1(getString(R.string.qu_xiao));


            }
        });

        m.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The connection is asynchronous: onSuccess registers the user info provider
                // later, while the group chat below opens right after connect is called, without
                // waiting for its result.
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
                        Toast.makeText(getApplicationContext(),""+errorCode,Toast.LENGTH_SHORT).show();
                    }
                });
                //发起群聊
                RongIM.getInstance().startGroupChat(DingDanDetal2.this,String.valueOf(legalId),"群聊");
            }
        });
    }

    private void getUserInfo() {
        RongIM.setUserInfoProvider( new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String strings) {
                // Only the local user's id maps to the local userName and a fixed avatar.
                if (strings == null || !strings.equals(userId)) {
                    return null;
                }
                // Every lookup for the local user returns the same fixed avatar.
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
        // The int id is converted to text because the service method takes a String.
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getOrderInfo1(String.valueOf(Ids));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body, as Retrofit gives for a non-2xx status, ends silently and leaves
                // the views as laid out.
                if (response.body() == null) {
                    return;
                }
                Log.e("AAIdsAAA2", "@@11=" + String.valueOf(response.body()));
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
                    StringUtil.ToastShow1(DingDanDetal2.this, getString(R.string.login_mima_not_empty));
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
     * Fills di1 with a confirm/cancel view; m selects both the wording and the request, and any
     * label other than the qu_xiao string is treated as payment.
     */
    public void dia1(final String m) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sure_dialog_item, null);
        di1.setContentView(dialogView);
        TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
        TextView title = (TextView) dialogView.findViewById(skin.support.R.id.title);
        TextView cont = (TextView) dialogView.findViewById(R.id.cont);
        TextView queren = (TextView) dialogView.findViewById(R.id.queren);

        // Both sides come from the same resource id, so the check holds in any locale.
        if (m.equals(getString(R.string.qu_xiao))) {
            title.setText(getString(R.string.qxjy));
            cont.setText(getString(R.string.qxjy_label));
        } else {
            title.setText(getString(R.string.qrfk));
            cont.setText(getString(R.string.queren_fukuan) + "\n" + getString(R.string.zhanghu_dongjie));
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
                // 防止重复点击
                if(!VoidRepeatClickUtil.isFastDoubleClick()){
                    // Reached only when the tap is not judged a fast repeat; the dialog is
                    // dismissed in either case.
                    if (m.equals(getString(R.string.qu_xiao))) {
                        QuXioaShow();
                    } else {
                        SureShow();
                    }}
                //取消弹出框
                di1.dismiss();
            }
        });
    }

    /**
     * Cancels the order; for any non-null body the server message is toasted, and on "ok" finish()
     * is called first, which closes the screen without stopping the toast. Network failures are
     * ignored without logging.
     */
    private void QuXioaShow() {
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getdingdancancel(String.valueOf(Ids));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    finish();
                }
                Toast.makeText(DingDanDetal2.this, response.body().getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });

    }

    /**
     * Marks the order as paid, with the same reply handling as QuXioaShow; failures are logged
     * here.
     */
    private void SureShow() {
        retrofit2.Call<JSONObject> call = GetDataFromServer.getInstance(this).getService().getdingdanpay(String.valueOf(Ids));
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    finish();
                }
                Toast.makeText(DingDanDetal2.this, response.body().getString("message"), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });

    }

    private void querenShow(final String pssword) {
        // The server's message is shown for any non-null body, and the screen closes only on "ok".
        // Network failures are dropped silently.
        retrofit2.Call<ZhuCeBean> call = GetDataFromServer.getInstance(this).getService().getlegal_dealsure(String.valueOf(Ids), pssword);
        call.enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                // The toast comes before finish(), the reverse of the two requests above; the
                // message is shown either way.
                Toast.makeText(DingDanDetal2.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // The constant comes first, so a null type just keeps the screen open for another
                // attempt.
                if ("ok".equals(response.body().getType())) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        });

    }


}
