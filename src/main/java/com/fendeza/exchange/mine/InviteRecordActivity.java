/*
 * Shows the user's invite records in a vertical list, or an empty-state label when there are none.
 * The setContentView(Bundle) override from BaseActivity sets up the views and then calls getData.
 * getData starts an asynchronous Retrofit request, and its callback switches between the list and
 * the label. The two view fields are assigned during setup and read later by that callback, so the
 * request must start only after they are set.
 */
package com.fendeza.exchange.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.entity.MineInviteRecordBean;
import com.fendeza.meililian.Adapter.InviteRecordAdapter;
import com.fendeza.meililian.BaseActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteRecordActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned in setContentView(Bundle) and later read by the response callback, which shows or
     * hides it.
     */
    private RecyclerView coinRecycleView;
    private TextView empty;

    @Override
    public void setContentView(Bundle savedInstance) {
        setContentView(R.layout.activity_coin_addcoinrecord);

        findViewById(R.id.top_back).setOnClickListener(this);
        TextView textView = (TextView) findViewById(R.id.addCoin_title);
        coinRecycleView = (RecyclerView) findViewById(R.id.coin_RecycleView);
        empty = (TextView) findViewById(R.id.center_empty);

        textView.setText(getString(R.string.mine_invite));

        // RecyclerView does not lay out its items without a layout manager, so this must be set
        // before the callback installs an adapter.
        coinRecycleView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // Called last, because the callback uses coinRecycleView and empty, which are assigned
        // above.
        getData();
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * 获取邀请记录
     */
    private void getData(){
        GetDataFromServer.getInstance(this).getService().getInviteRecordList().enqueue(new Callback<MineInviteRecordBean>() {
            @Override
            public void onResponse(Call<MineInviteRecordBean> call, Response<MineInviteRecordBean> response) {
                // With a null body, the views keep the visibility they have in the layout.
                if(response.body()==null){
                    return;
                }
                // Only a type of "ok" changes the screen; any other type leaves the views
                // untouched.
                if(response.body().getType().equals("ok")){
                    // The list is shown first, and the checks below hide it again if there is
                    // nothing to display.
                    coinRecycleView.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);

                    //判断是否有内容
                    if(response.body().getMessage().getList()==null||response.body().getMessage().getList().size()<=0){
                        empty.setVisibility(View.VISIBLE);
                        coinRecycleView.setVisibility(View.GONE);
                    }else {
                        //有内容，显示列表
                        InviteRecordAdapter inviteRecordAdapter = new InviteRecordAdapter(InviteRecordActivity.this, (ArrayList) response.body().getMessage().getList());
                        // Each successful non-empty response installs a new adapter over the
                        // returned list.
                        coinRecycleView.setAdapter(inviteRecordAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<MineInviteRecordBean> call, Throwable t) {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // The back arrow closes this screen.
        if(v.getId()==R.id.top_back){
            InviteRecordActivity.this.finish();
        }
    }
}
