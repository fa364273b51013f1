/*
 * Fills every field from the starter's extras as soon as the views exist; a profile call then
 * overwrites the status and adds the invite code. Both the extra and the server value pass through
 * one mapping from status code to label, so they render the same way. A failed or non-ok call
 * leaves the extras-based screen as it is.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.GeRenZhongXinBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心: the verification result. Shows the starter's extras Accounts, Names, Ids (int),
 * Card_ids, review_status and Replys (reject reason, may be ""); GET user/info refreshes the
 * review status and shows the invite code.
 */
public class E_GeRenZhongXin extends BaseActivity {

    private ImageView ivBack;
    private TextView tv_account, tv_name, tv_uid, tv_card_id, tv_status, tv_reply, tv_invite_code;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_geren_zhongxin);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tv_account = (TextView) findViewById(R.id.tv_account);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_uid = (TextView) findViewById(R.id.tv_uid);
        tv_card_id = (TextView) findViewById(R.id.tv_card_id);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_account.setText(getString(R.string.zhanghao) + ": " + getIntent().getStringExtra("Accounts"));
        tv_name.setText(getString(R.string.xm) + ": " + getIntent().getStringExtra("Names"));
        // Ids is read as an int and shows 0 when the extra is absent.
        tv_uid.setText("UID: " + getIntent().getIntExtra("Ids", 0));
        tv_card_id.setText(getString(R.string.acc1_card_id) + ": " + getIntent().getStringExtra("Card_ids"));
        // The extra must be a String; an int put here reads back as null and shows the fallback
        // label.
        showStatus(getIntent().getStringExtra("review_status"));
        String reply = getIntent().getStringExtra("Replys");
        // A blank or missing reason hides the line entirely instead of showing an empty label.
        if (StringUtil.isBlank(reply)) {
            tv_reply.setVisibility(View.GONE);
        } else {
            tv_reply.setText(getString(R.string.failure) + ": " + reply);
        }
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().gernzx().enqueue(new Callback<GeRenZhongXinBean>() {
            @Override
            public void onResponse(Call<GeRenZhongXinBean> call, Response<GeRenZhongXinBean> response) {
                if (response.body() == null || !"ok".equals(response.body().getType())) {
                    return;
                }
                // Appending "" turns the server's status into text so the same string mapping
                // serves both sources; 2 becomes "2".
                showStatus(response.body().getMessage().getReview_status() + "");
                tv_invite_code.setText(getString(R.string.yqm) + ": " + response.body().getMessage().getInvite_code());
            }

            @Override
            public void onFailure(Call<GeRenZhongXinBean> call, Throwable t) {
            }
        });
    }

    // review_status 0 未提交, 1 待审核, 2 未通过, 3 已通过
    private void showStatus(String review_status) {
        // Exact text match: "1", "2" and "3" pick their labels, and anything else, including null
        // or " 2", falls to the last label.
        int label;
        if ("1".equals(review_status)) {
            label = R.string.zichan_daishenhe;
        } else if ("2".equals(review_status)) {
            label = R.string.zichan_shenheshibai;
        } else if ("3".equals(review_status)) {
            label = R.string.zichan_shenhetongguo;
        } else {
            label = R.string.zichan_weishenhe;
        }
        // Example: "3" gives the state text, ": " and the zichan_shenhetongguo text.
        tv_status.setText(getString(R.string.state) + ": " + getString(label));
    }
}
