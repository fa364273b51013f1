/*
 * Shows the details of one ranked item, named by the "id" intent extra, and lets the user vote an
 * amount for it through a centered popup. getDetailData fetches the item and fills the text and
 * image views; initViews and onResume both call it, so the data is reloaded each time the screen
 * comes back. Tapping vote opens the popup, and its confirm button calls setVote with the stored
 * id, the typed amount and the stored userId. When the vote response arrives, the popup is
 * dismissed and the details are fetched again, so the counts reflect the vote.
 */
package com.fendeza.meililian.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.RankDetailBean;
import com.fendeza.meililian.Bean.VoteOrderBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RankDetailActivity extends BaseActivity {

    private ImageView image;
    private TextView title_type, type, token, circulate, price, url, cn_white, en_white, content, tv_rank, people_num, poll,
            vote;
    /**
     * Item key taken from the launching intent; both the detail and the vote requests use it.
     */
    private String id;
    private Dialog centerDialog;
    /**
     * Only the most recently opened popup is kept here; the vote response closes whichever popup
     * this field holds.
     */
    private PopupWindow popupWindow;

    /**
     * Read from shared preferences under "uid", with an empty string when nothing is stored, and
     * sent with every vote.
     */
    private String userId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rank_detail);

    }

    @Override
    public void initViews() {
        tv_rank = (TextView) findViewById(R.id.tv_rank);
        title_type = (TextView) findViewById(R.id.title_type);
        type = (TextView) findViewById(R.id.type);
        people_num = (TextView) findViewById(R.id.people_num);
        poll = (TextView) findViewById(R.id.poll);
        vote = (TextView) findViewById(R.id.vote);
        image = (ImageView) findViewById(R.id.image);
        token = (TextView) findViewById(R.id.token);
        circulate = (TextView) findViewById(R.id.circulate);
        price = (TextView) findViewById(R.id.price);
        url = (TextView) findViewById(R.id.url);
        cn_white = (TextView) findViewById(R.id.cn_white);
        en_white = (TextView) findViewById(R.id.en_white);
        content = (TextView) findViewById(R.id.content);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        userId = (String) SharedPreferencesUtil.get(this, "uid", "");
        getDetailData(id);

    }

    private void getDetailData(String id) {
        GetDataFromServer.getInstance(RankDetailActivity.this).getService().getDetail(id).enqueue(new Callback<RankDetailBean>() {
            @Override
            public void onResponse(Call<RankDetailBean> call, Response<RankDetailBean> response) {
                // With no body, the views keep whatever they showed before.
                if (response.body() == null) {
                    return;
                }
                // Only a response of type "ok" fills the views; any other type leaves them
                // unchanged.
                if (response.body().getType().equals("ok")) {

                    // Glide loads the logo with the application context, so the load is tied to
                    // the app's lifecycle and not to this activity's.
                    Glide.with(getApplicationContext()).load(response.body().getMessage().getPj_logo()).into(image);
                    title_type.setText(response.body().getMessage().getPj_name());
                    type.setText(response.body().getMessage().getPj_name());
                    // Appending "" turns the value into text; an int passed alone to setText would
                    // be taken as a string resource id.
                    people_num.setText(response.body().getMessage().getSupport_people() + "");
                    poll.setText(response.body().getMessage().getPoll() + "");
                    // Each label comes from a string resource and is followed by the server value,
                    // so it reads as the label text plus, for example, the URL.
                    url.setText(getString(R.string.website) + response.body().getMessage().getUrl());
                    cn_white.setText(getString(R.string.cn_white) + response.body().getMessage().getCn_white_book());
                    en_white.setText(getString(R.string.en_white) + response.body().getMessage().getEn_white_book());
                    token.setText(getString(R.string.total_token) + response.body().getMessage().getTotal_token());
                    circulate.setText(getString(R.string.current_cir) + response.body().getMessage().getTotal_circulate());
                    price.setText(getString(R.string.issue_price) + response.body().getMessage().getToken_price());
                    content.setText(response.body().getMessage().getPj_info());
                }
            }

            @Override
            public void onFailure(Call<RankDetailBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void ReinitViews() {
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCenterPopup();
            }
        });
    }


    private void showCenterPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.vote_popup, null);
        // The popup wraps its content in width and is 600 pixels tall; focusable true lets the
        // EditText take keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, 600, true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity behind the popup to 30% opacity; the dismiss listener sets it back to
        // full.
        params.alpha = 0.3f;
        getWindow().setAttributes(params);

        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);

        final EditText et_vote = (EditText) view.findViewById(R.id.et_vote);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        // Every dismissal path, whether cancel, the vote response or any other, runs this
        // listener, so the window never stays dimmed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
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
                // The amount is only trimmed ("  50 " becomes "50") and is sent as text; any check
                // on its value is left to the server.
                String amount = et_vote.getText().toString().trim();
                setVote(id, amount, userId);
            }
        });

    }

    private void setVote(String id, String amount, String userId) {
        GetDataFromServer.getInstance(RankDetailActivity.this).getService().getVoteOrder(id, amount, userId).enqueue(new Callback<VoteOrderBean>() {
            @Override
            public void onResponse(Call<VoteOrderBean> call, Response<VoteOrderBean> response) {
                // A missing body leaves the popup open, and no toast is shown.
                if (response.body() == null) {
                    return;
                }
                if (response.body().equals("ok")) {
                    // The server's message is shown to the user whatever the outcome.
                    StringUtil.ShowToast(RankDetailActivity.this, response.body().getMessage());
                } else {
                    StringUtil.ShowToast(RankDetailActivity.this, response.body().getMessage());
                }
                popupWindow.dismiss();
                // Refetching after the vote updates the supporter and poll counts.
                getDetailData(id);
            }

            @Override
            public void onFailure(Call<VoteOrderBean> call, Throwable t) {
                // On a network failure the popup stays open, so the user can try again;
                // String.valueOf shows "null" when the throwable has no message.
                Toast.makeText(RankDetailActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void initData() {

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getDetailData(id);
    }
}
