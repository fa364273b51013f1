/*
 * Builds the invitation screen: the user's invite code, up to three ranked inviters, the user's
 * tier and team figures, and a list of invite records. initViews binds every view and wires the
 * copy and promotion clicks, then initData fires three independent Retrofit requests whose
 * callbacks write straight into those bound views. Each callback acts only on a non-null body
 * whose type is "ok", and every failure callback is empty, so on any error the layout's own
 * contents stay on screen. The one shared value is inviteCode, which the profile request fills and
 * the promotion click later reads.
 */
package com.fendeza.meililian.Activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.GeRenZhongXinBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.InviteAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.Invite;
import com.fendeza.meililian.Bean.invitylistBean;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the copy button and the promotion text, telling them apart by
 * view id in onClick.
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Three fixed ranking slots; getSearch fills them by list index, so slot 1 always shows
     * element 0.
     */
    private TextView name1, name2, name3;
    private TextView title1, title2, title3;
    private TextView time1, time2, time3;
    private TextView my_level, my_dayAccrul;
    private TextView yaoqing;
    private TextView promotion;
    private TextView tvNoData;
    private ListView listview;
    /**
     * These three containers are shown or hidden together, depending on the tier type in the
     * invite log response.
     */
    private LinearLayout record_value, invit_value, pai;
    /**
     * Stays null until the profile request succeeds, and is then forwarded as the "code" extra to
     * the promotion screen.
     */
    private String inviteCode;
    private TextView  my_lockNum;;
    private ImageView im_vipLevel;
    private TextView team_level, team_allTotal, team_money, team_backMoney;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invitation);
    }

    @Override
    public void initViews() {
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        name3 = findViewById(R.id.name3);

        title1 = findViewById(R.id.title1);
        title2 = findViewById(R.id.title2);
        title3 = findViewById(R.id.title3);

        time1 = findViewById(R.id.time1);
        time2 = findViewById(R.id.time2);
        time3 = findViewById(R.id.time3);
        my_level = findViewById(R.id.my_level);
        im_vipLevel = findViewById(R.id.im_vipLevel);
        my_dayAccrul = findViewById(R.id.my_dayAccrul);
        my_lockNum = findViewById(R.id.my_lockNum);
        yaoqing = findViewById(R.id.yaoqing);
        promotion = findViewById(R.id.promotion);
        pai=findViewById(R.id.pai);
        record_value=findViewById(R.id.record_value);
        invit_value=findViewById(R.id.invit_value);
        tvNoData=findViewById(R.id.tvNoData);
        listview=findViewById(R.id.listview);
        team_level=findViewById(R.id.team_level);
        team_allTotal=findViewById(R.id.team_allTotal);
        team_money=findViewById(R.id.team_money);
        team_backMoney=findViewById(R.id.team_backMoney);

        // Passing null removes the separators between invite record rows.
        listview.setDivider(null);


        // The copy button is never kept in a field; it only needs its click wired here.
        findViewById(R.id.fuzhi).setOnClickListener(this);
        promotion.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The three calls are only enqueued here, so their responses can arrive in any order; each
        // one updates its own views, so the order does not matter.
        getSearch();
        ZhongXinShow();
        getinvite_log();
    }
    private void getSearch() {
        GetDataFromServer.getInstance(InvitationActivity.this).getService().getinvite().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, and those are
                // dropped silently.
                if (response.body() == null) {
                    return;
                }
                switch (response.body().getString("type")) {
                    case "ok":
                        // Parses the raw JSON text again into the typed Invite bean, so message
                        // list entries can be read through getters.
                        Invite invite = JSON.parseObject(response.body().toString(), Invite.class);
                        // The list size picks how many slots are filled: a size of 2 fills slots 1
                        // and 2 and leaves slot 3 as laid out. A size of 0, or more than 3, fills
                        // no slot at all.
                        if (invite.getMessage().size() == 1) {
                            name1.setText(invite.getMessage().get(0).getAccount());
                            // The title is the count followed by a localized suffix, so a number
                            // of 5 shows as "5" plus that string.
                            title1.setText(invite.getMessage().get(0).getNumber() + getString(R.string.mine_invite_personNum));
                        } else if (invite.getMessage().size() == 2) {
                            name1.setText(invite.getMessage().get(0).getAccount());
                            title1.setText(invite.getMessage().get(0).getNumber() + getString(R.string.mine_invite_personNum));
                            name2.setText(invite.getMessage().get(1).getAccount());
                            title2.setText(invite.getMessage().get(1).getNumber() + getString(R.string.mine_invite_personNum));
                        } else if (invite.getMessage().size() == 3) {
                            name1.setText(invite.getMessage().get(0).getAccount());
                            title1.setText(invite.getMessage().get(0).getNumber() + getString(R.string.mine_invite_personNum));
                            name2.setText(invite.getMessage().get(1).getAccount());
                            title2.setText(invite.getMessage().get(1).getNumber() + getString(R.string.mine_invite_personNum));
                            name3.setText(invite.getMessage().get(2).getAccount());
                            title3.setText(invite.getMessage().get(2).getNumber() + getString(R.string.mine_invite_personNum));
                        }
                        break;
                }
            }

            // Failure is ignored, and the ranking slots keep their layout text.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    private void getinvite_log() {
        GetDataFromServer.getInstance(InvitationActivity.this).getService().getinvite_log().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                switch (response.body().getString("type")) {
                    case "ok":
                        // Same reparse approach as getSearch, this time into the tier and team
                        // bean.
                        invitylistBean invitylistBean = JSON.parseObject(response.body().toString(), invitylistBean.class);
                        if (invitylistBean !=null) {

                            // Read once and used both for the visibility gate and for choosing the
                            // tier label and icon.
                            int type = invitylistBean.getMessage().getType();
//type 1铜牌,2银牌,3金牌，4钻石
                    if (type>0) {
                        // Any positive type reveals the sections, but only values 1 to 4 set a
                        // label and icon; other positive values leave both as laid out.
                        invit_value.setVisibility(View.VISIBLE);
                        pai.setVisibility(View.VISIBLE);
                        record_value.setVisibility(View.VISIBLE);
                        switch (type){
                            case 1:
                                my_level.setText(getString(R.string.mine_invite_level_couprum));
                                im_vipLevel.setBackgroundResource(R.drawable.mine_level_alloy);
                                break;
                            case 2:
                                my_level.setText(getString(R.string.mine_invite_level_silver));
                                im_vipLevel.setBackgroundResource(R.drawable.mine_level_silver);
                                break;
                            case 3:
                                my_level.setText(getString(R.string.mine_invite_level_gold));
                                im_vipLevel.setBackgroundResource(R.drawable.mine_level_gold);
                                break;
                            case 4:
                                my_level.setText(getString(R.string.mine_invite_level_surp));
                                im_vipLevel.setBackgroundResource(R.drawable.mine_level_jewel);
                                break;

                        }
                        // Fee and lock number go to setText unchanged, while the team figures
                        // below are prefixed with "". That prefix turns whatever the getter
                        // returns into text, so a number is displayed rather than passed to the
                        // resource-id overload of setText.
                        my_dayAccrul.setText(invitylistBean.getMessage().getFee());
                        my_lockNum.setText(invitylistBean.getMessage().getLock_number());
                        team_level.setText(""+invitylistBean.getMessage().getPartner_number());
                        team_allTotal.setText(""+invitylistBean.getMessage().getTeam_number());
                        team_money.setText(""+invitylistBean.getMessage().getPartner_invite());
                        team_backMoney.setText(invitylistBean.getMessage().getPartner_invite_fee());

                        // A null or empty record list shows the no-data text instead of the list.
                        if(invitylistBean.getMessage().getData()!=null&&invitylistBean.getMessage().getData().size()!=0) {
                            listview.setVisibility(View.VISIBLE);
                            tvNoData.setVisibility(View.GONE);
                            List<invitylistBean.MessageBean.DataBean> mDate = invitylistBean.getMessage().getData();
                            // A fresh adapter is built from the parsed records for each response,
                            // replacing any earlier one.
                            InviteAdapter adapter = new InviteAdapter(InvitationActivity.this, mDate);
                            listview.setAdapter(adapter);
                        }else {
                            listview.setVisibility(View.GONE);
                            tvNoData.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // A type of zero or below hides all three sections, including the record
                        // list area.
                        invit_value.setVisibility(View.GONE);
                        pai.setVisibility(View.GONE);
                        record_value.setVisibility(View.GONE);
                    }

                    } else {
                                // Reached only when parsing yields null, and shown as a short
                                // toast.
                                ToastUtil.toastForShort(InvitationActivity.this, getString(R.string.zwsj));
                    }

                    break;
                }
            }

            // Failure is ignored, so the tier sections keep their layout visibility.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }
    /**
     * 个人中心显示界面
     */
    private void ZhongXinShow() {
        GetDataFromServer.getInstance(InvitationActivity.this).getService().gernzx().enqueue(new Callback<GeRenZhongXinBean>() {
            @Override
            public void onResponse(Call<GeRenZhongXinBean> call, Response<GeRenZhongXinBean> response) {
                if (response.body() == null) {
                    return;
                }

                switch (response.body().getType()) {
                    case "ok":
                        // Stored in a field as well as shown, so the promotion click can pass it
                        // on later.
                        inviteCode = response.body().getMessage().getInvite_code();
                        yaoqing.setText(inviteCode);
                        break;
                }
            }

            // On failure inviteCode stays null, and the code text keeps its layout value.
            @Override
            public void onFailure(Call<GeRenZhongXinBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void ReinitViews() {
    }

    /**
     * Takes a View so it can act as a click handler, and simply closes this activity.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fuzhi:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the text currently shown, not the field, so before the profile response
                // arrives it copies whatever the layout displays.
                cmb.setText(yaoqing.getText());
                Toast.makeText(this, R.string.copy_success, Toast.LENGTH_LONG).show();
                break;
            case R.id.promotion:
                // If the profile request has not yet succeeded, the "code" extra is sent as null.
                startActivity(new Intent(this, PromotionalActivity.class).putExtra("code", inviteCode));
                break;
        }
    }

    /**
     * Only calls through to the superclass; it adds no behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }
}
