/*
 * Lists the entries returned by getBiBox in a RecyclerView inside a pull-to-refresh layout, and
 * shows a placeholder text when the list is empty. getBiBoxData is called on every onResume and on
 * each pull-to-refresh; a response of type "ok" goes to setListData. setListData replaces the
 * contents of the shared dataBeans list, builds a new adapter over it and sets the item click
 * handler. A tap opens BiBoxDetailActivity with that entry's thisId, legal_name and date_limit.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.SaveMoneyAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.SaveMoneyBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveMoneyActivity extends BaseActivity implements View.OnClickListener {

    private SaveMoneyAdapter moneyAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * The activity owns this list and hands it to each adapter; it is cleared and refilled on
     * every load, so click positions index the current data.
     */
    private List<SaveMoneyBean.MessageBean.DataBean> dataBeans = new ArrayList<>();
    private ImageView back;
    private TextView textView;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_save_money);

    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        textView = (TextView) findViewById(R.id.textview);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        // The spinner shows at once, before onResume starts the first load.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getBiBoxData();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void getBiBoxData() {
        refreshLayout.setRefreshing(true);
        GetDataFromServer.getInstance(SaveMoneyActivity.this).getService().getBiBox()
                .enqueue(new Callback<SaveMoneyBean>() {
                    @Override
                    public void onResponse(Call<SaveMoneyBean> call, Response<SaveMoneyBean> response) {
                        // The spinner stops on any response, before the body is checked, so an
                        // empty or rejected reply doesn't leave it spinning.
                        refreshLayout.setRefreshing(false);
                        if (response.body() == null) {
                            return;
                        }
                        // For any type other than "ok", the list keeps the items it already had.
                        if (response.body().getType().equals("ok")) {

                            // setListData needs a non-null list, because it calls size() on it.
                            setListData(response.body().getMessage().getData());
                        }
                    }

                    @Override
                    public void onFailure(Call<SaveMoneyBean> call, Throwable t) {
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(SaveMoneyActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The parameter shadows the field: this.dataBeans is the activity's list, and plain dataBeans
     * is the newly received list.
     */
    private void setListData(List<SaveMoneyBean.MessageBean.DataBean> dataBeans) {
        if (this.dataBeans != null) {

        // Clearing before addAll makes a reload replace the items instead of appending them; 3
        // shown items followed by a reply with 2 leaves 2.
        this.dataBeans.clear();
        }

        // An empty result hides the list and shows the placeholder text; a later result with items
        // shows the list again.
        if (dataBeans.size() == 0) {
            textView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        this.dataBeans.addAll(dataBeans);
        // Each load builds a new adapter and layout manager over the same field list.
        moneyAdapter = new SaveMoneyAdapter(SaveMoneyActivity.this, this.dataBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(moneyAdapter);
        moneyAdapter.notifyDataSetChanged();

        // The listener is set on the new adapter each time, since the old adapter is thrown away.
        moneyAdapter.setOnItemClickListener(new SaveMoneyAdapter.onItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent(getApplicationContext(), BiBoxDetailActivity.class);
                // The tap reads from the field list at the adapter position, so all three extras
                // come from the same entry.
                intent.putExtra("thisId", SaveMoneyActivity.this.dataBeans.get(position).getThisid());
                intent.putExtra("legal_name", SaveMoneyActivity.this.dataBeans.get(position).getLegal_name());
                intent.putExtra("date", SaveMoneyActivity.this.dataBeans.get(position).getDate_limit());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume also refreshes the list after returning from the detail
        // screen.
        getBiBoxData();
    }

    @Override
    public void onClick(View v) {
        // Back is the only view registered with this listener, so it is the only case handled.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
