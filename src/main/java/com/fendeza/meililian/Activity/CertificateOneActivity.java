/*
 * Runs the first step of identity verification. The user enters a name and a document number and
 * picks one of three document types, and the data goes to the server through the LevelOne call.
 * initViews binds the views and filters the name as it is typed. ReinitViews attaches the click
 * listeners to those views, so it needs initViews to have run first. onClick checks the input and
 * then calls getLevelOne, which returns to MainActivity when the server answers "ok".
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.LevelOneBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 实名认证第一步
 */
public class CertificateOneActivity extends BaseActivity implements View.OnClickListener {

    private EditText card_num;//证件号码

    private TextView id_card;//身份证
    private TextView passport;//护照
    private TextView driver;//驾驶证
    private String userId;
    /**
     * Document type code sent to the server: "0" means none chosen yet, and the three type buttons
     * set "1", "2" and "3".
     */
    private String cardCheck = "0";
    private String cardNum;
    private String realName;
    private TextView next;//提交
    private TextView mine_jump;
    private EditText et_name;


    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_certificate_one);
    }

    @Override
    public void initViews() {

        et_name = (EditText) findViewById(R.id.name);
        card_num = (EditText) findViewById(R.id.card_num);
        mine_jump = (TextView) findViewById(R.id.mine_jump);
        id_card = (TextView) findViewById(R.id.idCard);
        passport = (TextView) findViewById(R.id.passport);
        driver = (TextView) findViewById(R.id.driver);
        next = (TextView) findViewById(R.id.next);
        userId = (String) SharedPreferencesUtil.get(this, "uid", "");

        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs the name through StringUtil.stringFilter and writes it back only if the
                // filter changed it. The write fires this watcher again, but that pass finds no
                // change, so the loop stops. The cursor is put back at the end because setText
                // resets it.
                String str = et_name.getText().toString();
                realName = StringUtil.stringFilter(str.toString());
                if (!str.equals(realName)) {
                    et_name.setText(realName);
                    et_name.setSelection(realName.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }



    @Override
    public void ReinitViews() {
        // All five clicks go to onClick, which tells them apart by view id.
        mine_jump.setOnClickListener(this);
        next.setOnClickListener(this);
        id_card.setOnClickListener(this);
        passport.setOnClickListener(this);
        driver.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View i) {
        // Both fields are read and trimmed on every click, even on the type buttons. This replaces
        // the untrimmed name that the text watcher stored.
        cardNum = card_num.getText().toString().trim();
        realName = et_name.getText().toString().trim();
        //点击事件
        switch (i.getId()) {
            case R.id.mine_jump:
                finish();
                break;
            case R.id.next:
                // Checks run in order: name, then number, then document type. The first one that
                // fails shows its toast and returns, so only one message appears.
                if (StringUtil.isBlank(realName)) {
                    ToastUtil
                            .toastForShort(getApplicationContext(), getString(R.string.shenfen_name_no_empty));
                    return;
                } else if (StringUtil.isBlank(cardNum)) {
                    ToastUtil
                            .toastForShort(getApplicationContext(), getString(R.string.shenfen_cardNum_no_empty));
                    return;
                }else if (cardCheck.equals("0")){
                    ToastUtil
                            .toastForShort(getApplicationContext(), getString(R.string.shenfen_zhengjian_choose));
                    return;
                }
                if (!realName.equals("")&&!cardNum.equals("")&&!cardCheck.equals("0")) {
                    getLevelOne();
                }

                break;

            case R.id.idCard:

                // Each type button highlights itself and resets the other two to white, so exactly
                // one looks selected, and it records its code in cardCheck.
                id_card.setBackgroundResource(R.color.blue);
                passport.setBackgroundResource(R.color.bg_white);
                driver.setBackgroundResource(R.color.bg_white);
                cardCheck = "1";
                break;
            case R.id.passport:

                id_card.setBackgroundResource(R.color.bg_white);
                passport.setBackgroundResource(R.color.blue);
                driver.setBackgroundResource(R.color.bg_white);
                cardCheck = "2";
                break;
            case R.id.driver:

                driver.setBackgroundResource(R.color.blue);
                id_card.setBackgroundResource(R.color.bg_white);
                passport.setBackgroundResource(R.color.bg_white);
                cardCheck = "3";
                break;
        }
    }

    private void getLevelOne() {
        // Sends the name, number and type code as they were at the click. The request runs
        // asynchronously, and the result comes back in the callback below.
        GetDataFromServer.getInstance(getApplicationContext()).getService().LevelOne(realName,cardNum,cardCheck).enqueue(new Callback<LevelOneBean>() {
            @Override
            public void onResponse(Call<LevelOneBean> call, Response<LevelOneBean> response) {
                // A missing body, as Retrofit gives for a non-2xx response, ends the callback with
                // no message to the user.
                if (response.body()==null){
                    return;
                }
                LevelOneBean userBean = response.body();
               // On "ok", the server's message is shown, and the name and number are saved under
               // "username" and "cardNum". The screen then opens MainActivity and finishes, so
               // Back does not return to it. Any other type shows the message and keeps the user
               // here to try again.
               if(userBean.getType().equals("ok")) {
                   StringUtil.ToastShow(CertificateOneActivity.this,userBean .getMessage());
                   SharedPreferencesUtil.put(getApplicationContext(),"username",realName);
                   SharedPreferencesUtil.put(getApplicationContext(),"cardNum",cardNum);
                       Intent intent = new Intent(CertificateOneActivity.this, MainActivity.class);
                   startActivity(intent);
                       finish();
                } else {
                   StringUtil.ToastShow(CertificateOneActivity.this,userBean.getMessage());
               }
            }

            @Override
            public void onFailure(Call<LevelOneBean> call, Throwable t) {

            }
        });
    }

    /**
     * 聊天功能
     * @param id
     * @param userName
     */
    private void getUserInfo(String id, final String userName) {
        // Registers a RongIM provider that answers any requested id with the userName given here
        // and one fixed portrait.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String id) {
                return new UserInfo(id, userName, Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png"));
            }

        }, true);
    }
    //返回
    public void back(View view) {
        // Opens MainActivity before finishing, while the mine_jump button only finishes.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
