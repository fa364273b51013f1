/*
 * Drives a paged order list: getMyOrderListData asks the model for one page for the order id taken
 * from the launching intent, and the listener callbacks parse the JSON reply, append rows to
 * listData and build or refresh the adapter. pageNumber, listTotal and isLoadingData are shared
 * state changed by these callbacks, and a pageNumber of 0 makes the next page with rows replace
 * the list instead of extending it. The running request is kept so it can be cancelled when the
 * view is destroyed.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.mvp.model.MyOrderListModel;
import com.fendeza.mvp.model.bean.MyOrderListResult;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoShangJiaActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderListActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyOrderListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListPresenter extends Presenter<MyOrderListActivity> implements MyOrderListModel.OnLoadMyOrderListListener {

    /**
     * Read from the "ids" extra; stays 0 when the intent has no extras.
     */
    public int orderId;
    public MyOrderListAdapter adapter;
    private MyOrderListModel myOrderListModel;

    public boolean isUploading = false;
    /**
     * Set true when a request starts and false when it completes or fails.
     */
    public boolean isLoadingData = true;
    /**
     * Row count reported by the server with the last page that had rows; compared with listData
     * size to pick the footer state.
     */
    public int listTotal = 0;
    /**
     * Zero-based page sent with the next request; advances by one only after a page that returned
     * rows.
     */
    public int pageNumber = 0;

    /**
     * The adapter is built on this same list, so addAll followed by notifyDataSetChanged shows the
     * new rows.
     */
    public List<MyOrderListResult.MessageBean.DataBean> listData = new ArrayList<>();

    private NetWorksSubscriber orderSubscriber;

    @Override
    protected void onCreateView(MyOrderListActivity view) {
        super.onCreateView(view);

        init();
    }

    private void init() {
        myOrderListModel = new MyOrderListModel();

        // getView() is only available after super.onCreateView has attached the activity.
        Bundle b = getView().getIntent().getExtras();
        if (b != null) {
            orderId = b.getInt("ids");
        }
    }

    public void getMyOrderListData() {
        isLoadingData = true;
        // Passes this presenter as the listener, so the onMyOrderList callbacks receive the reply.
        orderSubscriber = myOrderListModel.loadMyOrderListData(getView(), orderId, pageNumber, this);
    }

    @Override
    public void onMyOrderListCompleted() {
        //主动下拉刷新
        getView().refreshComplete();
        isLoadingData = false;
        //设置布局刷新完成状态
        if (adapter != null) {
            // For example, with listTotal 25, 20 rows give status 0 (more to load) and 25 rows
            // give status 2; with no rows and listTotal 0, 0 >= 0 also gives 2.
            if (listData != null && listData.size() >= listTotal) {
                adapter.changeMoreStatus(2);
            } else if (listData != null && listData.size() < listTotal) {
                adapter.changeMoreStatus(0);
            }
        }
    }

    @Override
    public void onMyOrderListError(Throwable e) {
        isLoadingData = false;
        getView().refreshComplete();
        if (adapter != null) {
            // A failed request sets the same footer status as a fully loaded list.
            adapter.changeMoreStatus(2);
        }
    }

    @Override
    public void onMyOrderListNext(JsonObject jsonObject) {
        if (null != jsonObject) {
            try {
                Gson gs = new Gson();
                MyOrderListResult result = gs.fromJson(jsonObject.toString(), MyOrderListResult.class);
                // Only a type of exactly "ok" is handled as a successful page.
                if (!TextUtils.isEmpty(result.getType()) && result.getType().equals("ok")) {

                    if (null != result.getMessage() && null != result.getMessage().getData() && result.getMessage().getData().size() > 0) {
                        // A refresh that reset pageNumber to 0 clears old rows before the first
                        // page is added.
                        if (pageNumber == 0) {
                            listData.clear();
                        }
                        pageNumber += 1;
                        listTotal = result.getMessage().getCount();

                        listData.addAll(result.getMessage().getData());

                        if (null == adapter) {
                            // The adapter is created on the first page that has rows and wraps
                            // listData itself.
                            adapter = new MyOrderListAdapter(getView(), listData);
                            adapter.setOnItemClickLitener(new MyOrderListAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(getView(), MyOrderInfoShangJiaActivity.class);
                                    // The click position indexes listData directly, which holds
                                    // because the adapter shows this same list.
                                    intent.putExtra("way", listData.get(position).getWay());
                                    intent.putExtra("orderId", listData.get(position).getThisid());
                                    intent.putExtra("userName", listData.get(position).getUser_name());
                                    getView().startActivity(intent);
                                }
                            });

                            getView().setRecyclerViewAdapter();
                            adapter.notifyDataSetChanged();

                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else if (null != listData && listData.size() > 0) {

                        adapter.notifyDataSetChanged();
                    } else if (listData.size() == 0 && result.getMessage().getData().size() == 0) {
                        // 无数据
                        getView().loadNoData();

                    }
                } else {
                    // A reply whose type is not "ok" is reported as a timeout and the reload image
                    // is shown.
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                    getView().showReloadImg();
                }
            } catch (Exception e) {

                try {
                    // If the reply cannot be read as an order list, it is parsed again as a
                    // ZhuCeBean to show its server message; a second failure is ignored.
                    ZhuCeBean zhuCeBean = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);

                    String type = zhuCeBean.getType();
                    switch (type) {

                        case "999":
                            break;
                    }
                    // A type of "999" shows no toast; any other type shows the message when it is
                    // not empty.
                    if (!type.equals("999")) {
                        if (!TextUtils.isEmpty(zhuCeBean.getMessage())) {
                            ToastUtil.toastForShort(getView(), zhuCeBean.getMessage());
                        }
                    }
                } catch (Exception e1) {

                }
            }
        } else {
            // A null reply is handled the same way as a non-ok type.
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            getView().showReloadImg();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request and drops the reference so no callback runs for a destroyed
        // view.
        if (null != orderSubscriber) {
            orderSubscriber.unSubscribe();
            orderSubscriber = null;
        }
    }
}
