/*
 * Presenter for SgrJiLuListActivity that loads a paged list of records for a given status. Each
 * call to loadJiaoyiListData asks for page pageNumber. On "ok" with data, it appends the rows to
 * listData, first clearing the list when the page is 0, then advances pageNumber and either
 * creates the adapter or notifies it. To reload from the top, the view resets pageNumber to 0. A
 * "999" type opens LoginActivity.
 */
package com.fendeza.mvp.module.home.my.my_sgr.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.entity.trade.UserSgrJiLuListEntity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.mvp.module.home.my.my_sgr.activity.SgrJiLuListActivity;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.SgrJiluListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SgrJiLuListActivityPresenter extends Presenter<SgrJiLuListActivity> {
    /**
     * Sent as the first request argument; the view may change it before loading.
     */
    public int status = 1;
    /**
     * Zero means the first page and each successful page adds one, so after two successful loads
     * the next request asks for page 2.
     */
    public int pageNumber = 0;
    public boolean isUploading = false;
    /**
     * Starts true and is cleared by both callbacks; this presenter never sets it back to true.
     */
    public boolean isLoadingData = true;

    public SgrJiluListAdapter adapter;
    /**
     * Taken from getCount of the latest successful response.
     */
    public int listTotal = 0;
    public List<UserSgrJiLuListEntity.MessageBean.DataBean> listData = new ArrayList<>();//交易记录数据集合

    @Override
    protected void onCreateView(SgrJiLuListActivity view) {
        super.onCreateView(view);

    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }


    public void loadJiaoyiListData() {
        GetDataFromServer.getInstance(getView()).getService().getUserSgrLoglList(status, pageNumber).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // Cleared before any check, so even a null body ends the loading state.
                isLoadingData = false;
                getView().refreshComplete();
                if (response.body() == null) {
                    getView().showReloadImg();
                    return;
                }

                // fastjson's getString returns null for a missing key; the empty check below then
                // returns without showing the reload image.
                String type = response.body().getString("type");

                if (TextUtils.isEmpty(type)) {
                    return;
                }

                switch (type) {
                    case "ok":
                        UserSgrJiLuListEntity result = new Gson().fromJson(response.body().toJSONString(), UserSgrJiLuListEntity.class);

                        if (result.getMessage() == null) {
                            getView().showReloadImg();
                            return;
                        }

                        // An empty page shows the no-data view and leaves pageNumber and listData
                        // unchanged.
                        if (result.getMessage().getData() == null || result.getMessage().getData().isEmpty()) {
                            getView().loadNoData();
                            return;
                        }

                        if (listData != null) {
                            // Page 0 replaces the list and later pages append to it. With pages 0
                            // and 1 of 10 rows each, listData holds 20 rows.
                            if (pageNumber == 0) {
                                listData.clear();
                            }
                        } else {
                            listData = new ArrayList<>();
                        }
                        listTotal = result.getMessage().getCount();
                        listData.addAll(result.getMessage().getData());
                        pageNumber++;
                        // The first success binds the adapter to listData. Later pages only notify
                        // it, which works because the list is mutated in place.
                        if (adapter == null) {
                            adapter = new SgrJiluListAdapter(getView(), listData);
                            getView().setRecyclerViewAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case "999":
                        getView().showReloadImg();
                        // The reload image is shown and the login screen is opened on top of this
                        // one.
                        getView().startActivity(new Intent(getView(), LoginActivity.class));
                        break;
                    default:
                        getView().showReloadImg();
                        // Other types show the server's message when one is present.
                        if (!TextUtils.isEmpty(response.body().getString("message"))) {
                            ToastUtil.toastForShort(getView(), response.body().getString("message"));
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // On network failure, loading ends and the reload image is shown; pageNumber is
                // not advanced.
                isLoadingData = false;
                getView().showReloadImg();
                getView().refreshComplete();
            }
        });
    }
}
