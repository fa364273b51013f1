/*
 * Shows a refreshable list of TakeBean.MessageBean records under the money_record title. initView
 * binds the views and back button, then initData attaches an adapter over the shared messageBeans
 * list. Data is fetched with getTake() in onResume (so on first show and on every return) and on
 * pull-to-refresh. Each "ok" response replaces the contents of messageBeans in place and notifies
 * the adapter, so the adapter keeps pointing at the same list object.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.Adapter.TakeListAdapter;
import com.fendeza.meililian.Bean.TakeBean;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TakeListActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView title;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Owned by this activity and shared with the adapter; it is only ever cleared and refilled,
     * never reassigned.
     */
    private List<TakeBean.MessageBean> messageBeans = new ArrayList<>();
    private TakeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_list);
        new StatusBarTintUtils(this).setStatusBarFullTransparent(this);
        initView();
        initData();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(newBase));
    }

    /**
     * Runs after initView because it needs refreshLayout and recyclerView. The adapter starts over
     * the still-empty list.
     */
    private void initData() {
        adapter = new TakeListAdapter(this, messageBeans);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTakeData();
                // The indicator is cleared right after the request is enqueued, not when the data
                // arrives.
                refreshLayout.setRefreshing(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void getTakeData() {
        GetDataFromServer.getInstance(this).getService().getTake()
                .enqueue(new Callback<TakeBean>() {
                    @Override
                    public void onResponse(Call<TakeBean> call, Response<TakeBean> response) {
                        // Cleared on every response, including one with no body.
                        refreshLayout.setRefreshing(false);
                        if (response.body() == null) {
                            return;
                        }
                        // Only a "type" of "ok" updates the list. Any other value keeps the
                        // previous records.
                        if (response.body().getType().equals("ok")) {
                            setTakeList(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<TakeBean> call, Throwable t) {
                        // Failures are only logged, and the list keeps its previous contents.
                        LogUtil.e("TakeListActivty", t.getMessage());
                    }
                });
    }

    /**
     * Clearing and refilling the existing list keeps the adapter's reference valid. Since initData
     * always creates the adapter first, the notify branch is the one normally taken.
     */
    private void setTakeList(List<TakeBean.MessageBean> messageBeanList) {
        if (messageBeans != null) {
            messageBeans.clear();
        }
        messageBeans.addAll(messageBeanList);
        if (adapter == null) {
            adapter = new TakeListAdapter(getApplicationContext(), messageBeans);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    private void initView() {
        back = findViewById(R.id.title_left_one_btn);
        title = findViewById(R.id.tv_middle_title);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);
        back.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.money_record));
        back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so this is the first load as well as the reload whenever the
        // screen comes back to the foreground.
        getTakeData();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.title_left_one_btn:
                finish();
                break;
            default:
                break;
        }
    }
}
