/*
 * Shows up to two featured entries and a list of entries fetched from the server, lets the user
 * like an entry, and opens TongZhengActivity for a chosen one. onCreateView binds the views, wires
 * the listeners, then starts both fetches (PassCardShow and PassCardShowlist); pull-to-refresh
 * reruns them after a delay if the device is online. The fetched records are kept in renmanList
 * (featured) and list (listed). A like request later finds and updates a count in one of those
 * lists by position, so it relies on that list still holding the same records.
 */
package com.fendeza.meililian.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Activity.TongZhengActivity;
import com.fendeza.meililian.Adapter.PassCardAdapter;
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

/**
 * Implements View.OnClickListener so that the binding class can send taps on the two like areas
 * and the two "more" areas to onClick.
 */
public class PassCardFragment extends Fragment implements View.OnClickListener {
    private View view;
    /**
     * Holds the records from the list request; rows of mylistview and the positions passed to like
     * callbacks index into it.
     */
    private List<PassCardListBean.MessageBean.DataBean> list = new ArrayList<>();
    /**
     * Holds the records from the featured request; index 0 backs the first panel (reman) and index
     * 1 the second (reman1).
     */
    private List<PassCardBean.MessageBean.DataBean> renmanList = new ArrayList<>();
    @BindView(R.id.queeView)
    LinearLayout queeView;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.zan)
    TextView zan;
    @BindView(R.id.dianzan_layout)
    LinearLayout dianzanLayout;
    @BindView(R.id.more)
    LinearLayout more;
    @BindView(R.id.pic1)
    ImageView pic1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.content1)
    TextView content1;
    @BindView(R.id.zan1)
    TextView zan1;
    @BindView(R.id.dianzan_layout1)
    LinearLayout dianzanLayout1;
    @BindView(R.id.more1)
    LinearLayout more1;
    @BindView(R.id.reman)
    LinearLayout reman;
    @BindView(R.id.reman1)
    LinearLayout reman1;
    @BindView(R.id.mylistview)
    MyListView mylistview;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    /**
     * Set in onCreateView; onDestroyView calls unbind, which nulls every bound view field.
     */
    Unbinder unbinder;
    /**
     * Null until the first successful list response, and replaced by a new adapter on each one
     * after that.
     */
    private PassCardAdapter cardAdapter;
    private GlideImageLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout is not attached here and container's layout
        // params are not applied to its root.
        view = inflater.inflate(R.layout.fragment_passcard, null);
        // Binding must come before intView and the fetches, because all of them use the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        loader = new GlideImageLoader(getActivity());
        intView();
        // Both requests run at the same time, and their callbacks fill renmanList and list
        // separately.
        PassCardShow();
        PassCardShowlist();
        return view;
    }

    private void intView() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Random random = new Random();
                // The Handler is created on the UI thread inside onRefresh, so the runnable runs
                // there 1200 ms later and the spinner shows for at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be destroyed during the delay, and the bound fields would
                        // then be null.
                        if (getView() == null) {
                            return;
                        }
                        if (NetUtils.isConnected(getContext())) {
                            PassCardShow();//联网更新热门数据
                            PassCardShowlist();//联网更新通证数据
                        } else {
                            StringUtil.ToastShow(getActivity(), getString(R.string.wangluo_wei_lian_jie));
                        }
                        // The spinner stops once the delay ends, whether or not the requests were
                        // sent; it does not wait for their responses.
                        refreshLayout.setRefreshing(false);
                    }
                }, 1200);
            }
        });
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is built over this same list, so the clicked row position indexes it
                // directly.
                startActivity(new Intent(getActivity(), TongZhengActivity.class)
                        .putExtra("ids", list.get(position).getThisid()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each like area maps to a featured slot, 0 for the first panel and 1 for the second; type
        // 2 tells getDianZanData to update renmanList and the zan or zan1 label.
        switch (v.getId()) {
            case R.id.dianzan_layout:
                getDianZanData(renmanList.get(0).getThisid(), 0, 2);//热门数据点赞
                break;
            case R.id.dianzan_layout1:
                getDianZanData(renmanList.get(1).getThisid(), 1, 2);//热门数据点赞
                break;
            case R.id.more:
                startActivity(new Intent(getActivity(), TongZhengActivity.class)
                        .putExtra("ids", renmanList.get(0).getThisid()));
                break;
            case R.id.more1:
                startActivity(new Intent(getActivity(), TongZhengActivity.class)
                        .putExtra("ids", renmanList.get(1).getThisid()));
                break;
        }
    }

    //热门通证
    private void PassCardShow() {
        // Fetches the featured entries; on Android, Retrofit runs the callbacks on the main
        // thread, so they can touch views directly.
        Call<JSONObject> jsonObjectCall = GetDataFromServer.getInstance(getActivity()).getService().URLheat_list();
        jsonObjectCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A null body covers non-2xx responses and parse failures. Nothing in the view
                // changes then, nor after the view is destroyed.
                if (getView() == null || response.body() == null) return;
                // Only a body whose type field is "ok" is parsed; any other body leaves the panels
                // as they were.
                if (response.body().getString("type").equals("ok")) {
                    // The JSONObject is turned back into text and parsed again into the typed
                    // bean.
                    PassCardBean cardBean = JSON.parseObject(response.body().toString(), PassCardBean.class);
                    // When no data is usable, the whole featured area and both panels are hidden.
                    if (cardBean == null || cardBean.getMessage() == null
                            || cardBean.getMessage().getData() == null || cardBean.getMessage().getData().isEmpty()) {
                        queeView.setVisibility(View.GONE);
                        reman.setVisibility(View.GONE);
                        reman1.setVisibility(View.GONE);
                        return;
                    }
                    // renmanList is replaced rather than appended to, so after this response
                    // indexes 0 and 1 match what the panels show.
                    renmanList.clear();
                    renmanList.addAll(cardBean.getMessage().getData());
                    // Two or more entries fill both panels. Entries past the second stay in
                    // renmanList but are not shown; with 3 entries, entries 0 and 1 appear.
                    if (cardBean.getMessage().getData().size() >= 2) {
                        queeView.setVisibility(View.VISIBLE);
                        reman.setVisibility(View.VISIBLE);
                        reman1.setVisibility(View.VISIBLE);
                        // An empty field leaves the text from an earlier response, or from the
                        // layout, in place; it is not cleared.
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getTitle())) {
                            title.setText(cardBean.getMessage().getData().get(0).getTitle());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getName())) {
                            title1.setText(cardBean.getMessage().getData().get(0).getName());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getLike())) {
                            zan.setText(cardBean.getMessage().getData().get(0).getLike());
                        }
                        String logo = cardBean.getMessage().getData().get(0).getLogo();
                        if (!TextUtils.isEmpty(logo)) {
                            // A failed image load is only logged, and the remaining fields are
                            // still filled.
                            try {
                                loader.displayCircleCrop(pic, logo, R.mipmap.bangzhu);
                            } catch (Throwable e) {
                                LogUtil.e(getActivity(), e.toString());
                            }
                        }
                        String summary = cardBean.getMessage().getData().get(0).getAbstracts();
                        if (!TextUtils.isEmpty(summary)) {
                            content.setText(summary);
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(1).getTitle())) {
                            name.setText(cardBean.getMessage().getData().get(1).getTitle());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(1).getName())) {
                            name1.setText(cardBean.getMessage().getData().get(1).getName());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(1).getLike())) {
                            zan1.setText(cardBean.getMessage().getData().get(1).getLike());
                        }
                        String logo1 = cardBean.getMessage().getData().get(1).getLogo();
                        if (!TextUtils.isEmpty(logo1)) {
                            try {
                                loader.displayCircleCrop(pic1, logo1, R.mipmap.bangzhu);
                            } catch (Throwable e) {
                                LogUtil.e(getActivity(), e.toString());
                            }
                        }
                        String summary1 = cardBean.getMessage().getData().get(1).getAbstracts();
                        if (!TextUtils.isEmpty(summary1)) {
                            content1.setText(summary1);
                        }
                    } else if (cardBean.getMessage().getData().size() == 1) {
                        // With one entry only the first panel is shown. The second becomes
                        // INVISIBLE and so still takes up space, unlike the GONE used when there
                        // is no data.
                        queeView.setVisibility(View.VISIBLE);
                        reman.setVisibility(View.VISIBLE);
                        reman1.setVisibility(View.INVISIBLE);
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getTitle())) {
                            title.setText(cardBean.getMessage().getData().get(0).getTitle());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getName())) {
                            title1.setText(cardBean.getMessage().getData().get(0).getName());
                        }
                        if (!TextUtils.isEmpty(cardBean.getMessage().getData().get(0).getLike())) {
                            zan.setText(cardBean.getMessage().getData().get(0).getLike());
                        }
                        String logo = cardBean.getMessage().getData().get(0).getLogo();
                        if (!TextUtils.isEmpty(logo)) {
                            try {
                                loader.displayCircleCrop(pic, logo, R.mipmap.bangzhu);
                            } catch (Throwable e) {
                                LogUtil.e(getActivity(), e.toString());
                            }
                        }
                        String summary = cardBean.getMessage().getData().get(0).getAbstracts();
                        if (!TextUtils.isEmpty(summary)) {
                            content.setText(summary);
                        }
                    }
                }
            }

            // On a network failure the featured panels keep their previous content.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    //通证列表更新
    private void PassCardShowlist() {
        // The list is cleared when the request is sent, not when it returns. The adapter is told
        // at once, so it shows an emptied list until the response arrives.
        if (list != null) {
            list.clear();
            if (cardAdapter != null) {
                cardAdapter.notifyDataSetChanged();
            }
        }
        // Fetches the full entry list into the list that was just emptied.
        Call<JSONObject> jsonObjectCall = GetDataFromServer.getInstance(getActivity()).getService().TongZhenglist();
        jsonObjectCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null || response.body() == null) return;
                if (response.body().getString("type").equals("ok")) {
                    PassCardListBean cardBean = JSON.parseObject(response.body().toString(), PassCardListBean.class);
                    if (cardBean.getMessage().getData() != null) {
                        // Appends to list, which was emptied when the request was sent.
                        list.addAll(cardBean.getMessage().getData());

                        // A new adapter and click listener are built and set on every response.
                        // getDianZanData later uses cardAdapter to redraw after a list like.
                        cardAdapter = new PassCardAdapter(getActivity(), list);
                        cardAdapter.setOnItemClickLitener(new PassCardAdapter.OnItemClickLitener() {
                            @Override
                            public void onDianZanClick(int position) {
                                // position is the adapter row and indexes list; type 1 marks a
                                // like on a list entry.
                                getDianZanData(list.get(position).getThisid(), position, 1);//通证点赞
                            }
                        });
                        mylistview.setAdapter(cardAdapter);
                    }
                }
            }

            // On failure the list stays empty, because it was cleared when the request went out.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    //点赞
    private void getDianZanData(int ids, int posion, int type) {
        // Sends a like for ids. posion and type are used only to update the local count when the
        // server answers "ok".
        Call<JSONObject> jsonObjectCall = GetDataFromServer.getInstance(getActivity()).getService().tongzheng_like(ids);
        jsonObjectCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (getView() == null || response.body() == null) return;
                // On success the count is raised by one in place rather than fetched again.
                if (null != response.body().getString("type") && response.body().getString("type").equals("ok")) {
                    //更新点赞数
                    switch (type) {
                        case 1://通证点赞
                            // The list entry is changed in place; the adapter holds the same list,
                            // so notifying it redraws the new count.
                            list.get(posion).setLike(BigDecimalUtils.add(list.get(posion).getLike(), "1", 0));
                            cardAdapter.notifyDataSetChanged();
                            break;
                        case 2://热门点赞
                            // The featured count is written back into renmanList and copied to the
                            // label for its slot: zan for 0, zan1 for 1.
                            renmanList.get(posion).setLike(BigDecimalUtils.add(renmanList.get(posion).getLike(), "1", 0));
                            switch (posion) {
                                case 0:
                                    zan.setText(renmanList.get(posion).getLike());
                                    break;
                                case 1:
                                    zan1.setText(renmanList.get(posion).getLike());
                                    break;
                            }
                            break;
                    }

                } else if (null != response.body().getString("type") && response.body().getString("type").equals("999")) {
                    // A type of "999" opens LoginActivity, started from the context stored in
                    // MyApplication rather than from this fragment.
                    MyApplication.getInstance().mContext.startActivity(new Intent(MyApplication.getInstance().mContext, LoginActivity.class));
                }
                // Any non-empty server message is shown as a long toast, whatever the type,
                // success included.
                if (!TextUtils.isEmpty(response.body().getString("message")))
                    ToastUtil.toastForLong(getActivity(), response.body().getString("message"));
            }

            // On failure the displayed count stays unchanged.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Network callbacks and the delayed refresh arriving after this
        // return early because getView() is then null.
        unbinder.unbind();
    }
}
