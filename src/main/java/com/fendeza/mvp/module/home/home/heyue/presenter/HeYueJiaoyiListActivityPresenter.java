/*
 * Drives a paged list of orders for one legal_id and status. loadJiaoyiListData fetches a page,
 * parses it with Gson, and either fills listData and the adapter or switches the activity to a
 * no-data, reload or login state. The adapter is built once, on the first non-empty page, and its
 * row callbacks open a confirmation dialog that calls setGangGanOrderCheDan or
 * setGangGanOrderPingCang. Both of those post a request and show the server's message. When that
 * message is non-empty they reset pageNumber and reload, so all three calls share listData,
 * pageNumber and the view. legal_id, status and pageNumber are public and are read at request
 * time, so they must be set before a load.
 */
package com.fendeza.mvp.module.home.home.heyue.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.entity.trade.JiaoYiChiCangOrdersEntity;
import com.fendeza.exchange.entity.trade.JiaoYiJiLuListEntity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.mvp.module.home.home.heyue.activity.HeYueJiaoyiListActivity;
import com.fendeza.mvp.module.home.home.heyue.adapter.HeYueJiaoYiListAdapter;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Paging and request state are public fields rather than method arguments, so whatever is in them
 * when loadJiaoyiListData runs is what gets requested.
 */
public class HeYueJiaoyiListActivityPresenter extends Presenter<HeYueJiaoyiListActivity> {

    /**
     * status, pageNumber and legal_id are passed unchanged as the three arguments of getlevelList.
     */
    public int status = 0;
    public int pageNumber = 0;
    public int legal_id;
    /**
     * isUploading is not read or written anywhere in this class.
     */
    public boolean isUploading = false;
    /**
     * Starts true and is set false by every response and every failure of loadJiaoyiListData;
     * nothing in this class sets it back to true.
     */
    public boolean isLoadingData = true;
    /**
     * Holds the server's count from the latest non-empty page, which can differ from
     * listData.size() when only some pages are loaded.
     */
    public int listTotal = 0;
    /**
     * This list is handed to the adapter when the adapter is created, and later pages clear or
     * append to it before notifyDataSetChanged.
     */
    public List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> listData = new ArrayList<>();
    /**
     * Stays null until the first non-empty page; whether it is null decides if a load builds the
     * adapter or only refreshes it.
     */
    public HeYueJiaoYiListAdapter adapter;

    @Override
    protected void onCreateView(HeYueJiaoyiListActivity view) {
        super.onCreateView(view);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Worked example: with pageNumber 0, a non-empty page clears listData and refills it; with
     * pageNumber 2, the new rows are appended after those already held. The method itself never
     * changes pageNumber.
     */
    public void loadJiaoyiListData() {
        Call<JSONObject> listCall = GetDataFromServer.getInstance(getView()).getService().getlevelList(legal_id,status,pageNumber);
        listCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // These two steps run before the body is checked, so the refresh indicator stops
                // on every outcome, including a null body.
                isLoadingData = false;
                getView().refreshComplete();

                // Retrofit gives a null body for a non-2xx response, and that case shows the
                // reload image.
                if (response.body() == null) {
                    getView().showReloadImg();
                    return;
                }
                String type = response.body().getString("type");
                // A missing or empty type changes nothing beyond the refresh indicator stopping.
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "ok":
                            // The fastjson body is turned back into a JSON string so that Gson can
                            // map it onto the entity classes.
                            JiaoYiJiLuListEntity entity = new Gson().fromJson(response.body().toJSONString(), JiaoYiJiLuListEntity.class);
                            if (null != entity.getMessage()) {
                                // A null or empty data array calls loadNoData whatever pageNumber
                                // is, so an empty later page goes down the same path as an empty
                                // first page.
                                if (null != entity.getMessage().getData() && !entity.getMessage().getData().isEmpty()) {
                                    if (null == listData) {
                                        listData = new ArrayList<>();
                                    } else if (0 == pageNumber) {
                                        listData.clear();
                                    }

                                    listTotal = entity.getMessage().getCount();
                                    listData.addAll(entity.getMessage().getData());
                                    // The row listener is attached only here, once. It looks up
                                    // listData by position at tap time, so it sees whatever the
                                    // list holds then.
                                    if (null == adapter) {
                                        adapter = new HeYueJiaoYiListAdapter(getView(), listData);
                                        adapter.setOnItemClickLitener(new HeYueJiaoYiListAdapter.OnItemClickLitener() {
                                            @Override
                                            public void onCheXiaoClick(final int position) {
                                                final int thisid = listData.get(position).getThisid();
                                                new EaseAlertDialog(getView().mActivity, null, getView().getResources().getString(R.string.che_dan_enter_please), getView().getResources().getString(R.string.qu_xiao), getView().getResources().getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {
                                                    @Override
                                                    public void onResult(int which, Bundle reason) {
                                                        // Only which == 1 sends the request; 0 and any other
                                                        // value close the dialog with no effect.
                                                        switch (which) {
                                                            case 0:
                                                                break;
                                                            case 1: {
                                                                // The id is read when the dialog is opened, so a reload
                                                                // of listData in the meantime does not change the row.
                                                                setGangGanOrderCheDan(thisid);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }, true, true, false, false, null).show();
                                            }

                                            @Override
                                            public void onPingCangClick(final int position) {
                                                final int thisid = listData.get(position).getThisid();
                                                new EaseAlertDialog(getView().mActivity, null, getView().getResources().getString(R.string.ping_cang_enter_please), getView().getResources().getString(R.string.qu_xiao), getView().getResources().getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {
                                                    @Override
                                                    public void onResult(int which, Bundle reason) {
                                                        switch (which) {
                                                            case 0:
                                                                break;
                                                            case 1: {
                                                                setGangGanOrderPingCang(thisid);
                                                            }
                                                            break;
                                                        }
                                                    }
                                                }, true, true, false, false, null).show();
                                            }
                                        });
                                        // Runs only when the adapter has just been created; every
                                        // later page uses notifyDataSetChanged instead.
                                        getView().setRecyclerViewAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    getView().loadNoData();
                                }
                            } else {
                                getView().showReloadImg();
                            }
                            break;
                        // Type "999" shows the reload image and opens LoginActivity, leaving
                        // listData as it was.
                        case "999":
                            getView().showReloadImg();
                            getView().startActivity(new Intent(getView(), LoginActivity.class));
                            break;
                        // Any other type shows the reload image, plus a toast when the server sent
                        // a non-empty message.
                        default:
                            getView().showReloadImg();
                            if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                ToastUtil.toastForShort(getView(), response.body().getString("message"));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // listData and adapter are left untouched on failure, so rows from earlier pages
                // are kept.
                isLoadingData = false;
                getView().showReloadImg();
                getView().refreshComplete();
            }
        });
    }


    /**
     * The loading view is shown first, and the first step of every response or failure hides it,
     * before any other check.
     */
    public void setGangGanOrderPingCang(int id) {
        getView().loadingData();
        Call<JSONObject> listCall = GetDataFromServer.getInstance(getView()).getService().setGangGanOrderPingCang(id);
        listCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                getView().loadViewGone();
                // A null body returns without a toast or a reload.
                if (response.body() == null) return;
                String type = response.body().getString("type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        // For "999" the list is not reloaded; only LoginActivity is opened.
                        case "999":
                            getView().startActivity(new Intent(getView(), LoginActivity.class));
                            break;
                        // Every other type, including the server's success value, comes here, and
                        // the list is reloaded only when a message came back.
                        default:
                            if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                ToastUtil.toastForShort(getView(), response.body().getString("message"));
                                // pageNumber is set back to 0 first, so the reload replaces the
                                // list with the first page.
                                pageNumber = 0;
                                loadJiaoyiListData();
                                // enqueue returns at once, so this runs before the reload's
                                // response arrives, while the list still holds its old contents.
                                getView().setRecyclerViewAdapter();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // A failed request only hides the loading view; no message is shown and the list
                // is not reloaded.
                getView().loadViewGone();
            }
        });
    }

    /**
     * Same flow as setGangGanOrderPingCang but sends setGangGanOrderCheDan; the confirm button of
     * the onCheXiaoClick dialog calls it.
     */
    public void setGangGanOrderCheDan(int id) {
        getView().loadingData();
        Call<JSONObject> listCall = GetDataFromServer.getInstance(getView()).getService().setGangGanOrderCheDan(id);
        listCall.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                getView().loadViewGone();
                if (response.body() == null) return;
                String type = response.body().getString("type");
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "999":
                            getView().startActivity(new Intent(getView(), LoginActivity.class));
                            break;
                        default:
                            if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                ToastUtil.toastForShort(getView(), response.body().getString("message"));
                                pageNumber = 0;
                                loadJiaoyiListData();
                                // As above, this runs before the reload's response has arrived.
                                getView().setRecyclerViewAdapter();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                getView().loadViewGone();
            }
        });
    }
}
