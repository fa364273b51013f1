/*
 * Shows two featured entries at the top and a full list below, each filled by its own asynchronous
 * request through GetDataFromServer, and lets the user add a like to any entry. initViews starts
 * both requests and installs a pull-to-refresh that repeats them. Successful responses fill
 * renmanList (top slots) and list (rows). The click handlers later index these lists by position
 * to open TongZhengActivity or send a like. Each callback checks the destroyed flag first, because
 * responses can arrive after onDestroy has unbound the views, and failed requests are dropped
 * without any message to the user.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.meililian.Adapter.PassCardAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.PassCardBean;
import com.fendeza.meililian.Bean.PassCardListBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.MyListView;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokensActivity extends BaseActivity {
    /**
     * Returned by ButterKnife.bind in setContentView and released in onDestroy; the view fields
     * below are only non-null between those two calls.
     */
    Unbinder unbinder;
    /**
     * These view fields are assigned by TokensActivity_ViewBinding and set back to null by its
     * unbind, so they must stay non-private and must not be used after onDestroy.
     */
    LinearLayout queeView;
    ImageView pic;
    TextView title;
    TextView title1;
    TextView content;
    TextView zan;
    LinearLayout dianzanLayout;
    LinearLayout more;
    ImageView pic1;
    TextView name;
    TextView name1;
    TextView content1;
    TextView zan1;
    LinearLayout dianzanLayout1;
    LinearLayout more1;
    MyListView mylistview;
    SwipeRefreshLayout refreshLayout;
    LinearLayout reman;
    LinearLayout reman1;
    /**
     * Rows shown by cardAdapter; a row's position is used directly as an index here by both the
     * item click and the like click.
     */
    private List<PassCardListBean.MessageBean.DataBean> list = new ArrayList<>();
    /**
     * Entries from the featured request; index 0 backs the first top slot (title, zan, pic) and
     * index 1 the second (name, zan1, pic1).
     */
    private List<PassCardBean.MessageBean.DataBean> renmanList = new ArrayList<>();
    /**
     * Replaced with a new instance on every successful list response, so it stays null until the
     * first one arrives.
     */
    private PassCardAdapter cardAdapter;
    private GlideImageLoader loader;
    /**
     * Set in onDestroy and read first by every network callback and by the delayed refresh
     * Runnable.
     */
    private boolean destroyed;

    @Override
    public void initData() {

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tokens);
        // Binding must come after the layout is inflated, because the binding looks the views up
        // by id in it.
        unbinder = ButterKnife.bind(this);

    }

    @Override
    public void initViews() {
        // Created before either request starts, since the featured response uses it to load the
        // logos.
        loader = new GlideImageLoader(this);
        // The two requests run independently and may complete in either order; they share no
        // state.
        PassCardShow();
        PassCardShowlist();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Random();
                Handler handler = new Handler();
                // The spinner is stopped 1200 ms after the pull, whether or not the new responses
                // have arrived yet.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The posted Runnable is not removed in onDestroy, so without this check
                        // it would touch refreshLayout after unbind has set it to null.
                        if (destroyed) {
                            return;
                        }
                        if (NetUtils.isConnected(TokensActivity.this)) {
                            PassCardShow();
                            PassCardShowlist();
                        } else {
                            // With no connection nothing is requested and the current content
                            // stays; the spinner is still cleared below.
                            StringUtil.ToastShow(TokensActivity.this, getString(R.string.wangluo_wei_lian_jie));
                        }
                        refreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click position i is used directly as an index into list to get the id passed
                // as "ids".
                startActivity(new Intent(TokensActivity.this, TongZhengActivity.class).putExtra("ids", list.get(i).getThisid()));
            }
        });
    }

    @Override
    public void ReinitViews() {

    }

    /**
     * Wired by the view binding to the four top-slot layouts; it reads renmanList by fixed index,
     * so it relies on the featured response having filled that slot. A type of 2 tells
     * getDianZanData to update a top slot.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dianzan_layout:
                getDianZanData(renmanList.get(0).getThisid(), 0, 2);
                break;
            case R.id.dianzan_layout1:
                getDianZanData(renmanList.get(1).getThisid(), 1, 2);
                break;
            case R.id.more:
                startActivity(new Intent(TokensActivity.this, TongZhengActivity.class).putExtra("ids", renmanList.get(0).getThisid()));
                break;
            case R.id.more1:
                startActivity(new Intent(TokensActivity.this, TongZhengActivity.class).putExtra("ids", renmanList.get(1).getThisid()));
                break;

        }
    }

    public void back(View view) {
        finish();
    }

    //热门
    private void PassCardShow() {
        GetDataFromServer.getInstance(this).getService().URLheat_list().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, so in that case the
                // screen keeps its current content.
                if (destroyed || response.body() == null) {
                    return;
                }
                // Any "type" other than "ok" leaves renmanList and the top views unchanged.
                if (response.body().getString("type").equals("ok")) {
                    PassCardBean passCardBean = JSON.parseObject(response.body().toString(), PassCardBean.class);
                    // Only a non-empty data array replaces renmanList; a null or empty one falls
                    // to the else branch and hides the whole top area.
                    if (passCardBean != null && passCardBean.getMessage() != null && passCardBean.getMessage().getData() != null && !passCardBean.getMessage().getData().isEmpty()) {
                        renmanList.clear();        //清空集合
                        renmanList.addAll(passCardBean.getMessage().getData());
                        // Only the first two entries are displayed; with three entries, the third
                        // is kept in renmanList but has no view.
                        if (passCardBean.getMessage().getData().size() >= 2) {
                            queeView.setVisibility(View.VISIBLE);
                            reman.setVisibility(View.VISIBLE);
                            reman1.setVisibility(View.VISIBLE);
                            // Empty fields are skipped, so the view keeps its earlier text from
                            // the layout or from a previous refresh.
                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getTitle())) {
                                title.setText(passCardBean.getMessage().getData().get(0).getTitle());
                            }
                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getName())) {
                                title1.setText(passCardBean.getMessage().getData().get(0).getName());
                            }

                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getLike())) {
                                zan.setText(passCardBean.getMessage().getData().get(0).getLike());
                            }

                            String picture = passCardBean.getMessage().getData().get(0).getLogo();
                            if (!TextUtils.isEmpty(picture)) {
                                // A failed image load is only logged, so the fields after it are
                                // still filled.
                                try {
                                    loader.displayCircleCrop(pic, picture, R.mipmap.bangzhu);
                                } catch (Throwable throwable) {
                                    LogUtil.e(TokensActivity.this, throwable.toString());
                                }

                            }

                            String abstracts = passCardBean.getMessage().getData().get(0).getAbstracts();

                            if (!TextUtils.isEmpty(abstracts)) {
                                content.setText(abstracts);
                            }


                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(1).getTitle())) {
                                name.setText(passCardBean.getMessage().getData().get(1).getTitle());
                            }

                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(1).getName())) {
                                name1.setText(passCardBean.getMessage().getData().get(1).getName());
                            }

                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(1).getLike())) {
                                zan1.setText(passCardBean.getMessage().getData().get(1).getLike());
                            }

                            String picture1 = passCardBean.getMessage().getData().get(1).getLogo();
                            if (!TextUtils.isEmpty(picture1)) {
                                try {
                                    loader.displayCircleCrop(pic1, picture1, R.mipmap.bangzhu);
                                } catch (Throwable throwable) {
                                    LogUtil.e(TokensActivity.this, throwable.toString());
                                }


                            }

                            String abstracts1 = passCardBean.getMessage().getData().get(1).getAbstracts();
                            if (!TextUtils.isEmpty(abstracts1)) {
                                content1.setText(abstracts1);
                            }

                        } else if (passCardBean.getMessage().getData().size() == 1) {
                            queeView.setVisibility(View.VISIBLE);
                            reman.setVisibility(View.VISIBLE);
                            reman1.setVisibility(View.INVISIBLE);
                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getTitle())) {
                                title.setText(passCardBean.getMessage().getData().get(0).getTitle());
                            }
                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getName())) {
                                title1.setText(passCardBean.getMessage().getData().get(0).getName());
                            }

                            if (!TextUtils.isEmpty(passCardBean.getMessage().getData().get(0).getLike())) {
                                zan.setText(passCardBean.getMessage().getData().get(0).getLike());
                            }

                            String picture = passCardBean.getMessage().getData().get(0).getLogo();
                            if (!TextUtils.isEmpty(picture)) {
                                try {
                                    loader.displayCircleCrop(pic, picture, R.mipmap.bangzhu);
                                } catch (Throwable throwable) {
                                    LogUtil.e(TokensActivity.this, throwable.toString());
                                }

                            }

                            String abstracts = passCardBean.getMessage().getData().get(0).getAbstracts();
                            if (!TextUtils.isEmpty(abstracts)) {
                                content.setText(abstracts);
                            }
                        }
                    } else {
                        // GONE removes the top area from the layout entirely, unlike the INVISIBLE
                        // used for a single entry.
                        queeView.setVisibility(View.GONE);
                        reman.setVisibility(View.GONE);
                        reman1.setVisibility(View.GONE);
                    }


                }
            }

            // Network failures are ignored, and whatever was shown before stays on screen.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //通证列表
    private void PassCardShowlist() {
        // Emptying list and notifying the adapter before the request clears the old rows at once.
        // Without this, the response below would append its rows after the previous ones.
        if (list != null) {
            list.clear();
            if (cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
        }
        GetDataFromServer.getInstance(this).getService().TongZhenglist().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (destroyed || response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // Reparses the body's JSON text into PassCardListBean; a non-"ok" type leaves
                    // list empty after the clear above.
                    PassCardListBean passCardListBean = JSON.parseObject(response.body().toString(), PassCardListBean.class);
                    if (passCardListBean.getMessage().getData() != null) {
                        list.addAll(passCardListBean.getMessage().getData());
                        // The new adapter wraps the same list object, and its like listener is
                        // attached again before it is set on the ListView.
                        cardAdapter = new PassCardAdapter(TokensActivity.this, list);
                        //点赞点击监听
                        cardAdapter.setOnItemClickLitener(new PassCardAdapter.OnItemClickLitener() {
                            @Override
                            public void onDianZanClick(int position) {
                                // Type 1 tells getDianZanData that position indexes list, not
                                // renmanList.
                                getDianZanData(list.get(position).getThisid(), position, 1);
                            }
                        });
                        mylistview.setAdapter(cardAdapter);
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //点赞
    private void getDianZanData(int id, int position, int type) {
        GetDataFromServer.getInstance(this).getService().tongzheng_like(id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (destroyed || response.body() == null) {
                    return;
                }
                // The null check on "type" keeps a reply without that key from throwing here.
                if (response.body().getString("type") != null && response.body()
                        .getString("type").equals("ok")) {
                    if (type == 1) {
                        // The like string is increased by BigDecimalUtils.add with "1" and 0, for
                        // example "12" becomes "13"; the change is local and is replaced by the
                        // next list load.
                        list.get(position).setLike(BigDecimalUtils.add(list.get(position).getLike(), "1", 0));
                        cardAdapter.notifyDataSetChanged();
                    } else if (type == 2) {
                        renmanList.get(position).setLike(BigDecimalUtils.add(renmanList.get(position).getLike(), "1", 0));
                        // Only positions 0 and 1 have a TextView, so any other position changes
                        // renmanList but nothing on screen.
                        switch (position) {
                            case 0:
                                zan.setText(renmanList.get(position).getLike());
                                break;
                            case 1:
                                zan1.setText(renmanList.get(position).getLike());
                                break;
                        }
                    }

                } else if (response.body().getString("type") != null && response.body()
                        .getString("type").equals("999")) {
                    // A "999" type starts LoginActivity from the application's stored context
                    // instead of from this activity.
                    MyApplication.getInstance().mContext
                            .startActivity(new Intent(MyApplication.getInstance().mContext,
                                    LoginActivity.class));
                }
                // The server's message is shown after any parsed reply, including "ok" and "999",
                // as long as it is non-empty.
                if (!TextUtils.isEmpty(response.body().getString("message"))) {
                    ToastUtil.toastForLong(TokensActivity.this, response.body().getString("message"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and listeners. Callbacks arriving after this return early on the
        // destroyed flag.
        destroyed = true;
        // Runs after the flag is set; a second unbind would throw, but onDestroy runs once per
        // activity instance.
        unbinder.unbind();
    }
}
