/*
 * Loads the user's open positions for one leveraged market, keeps them in a shared list shown
 * through ChiCangAdapter, and lets each row send a take-profit, stop-loss or close request after a
 * confirm dialog. getJiaoyiData builds the adapter and its click listener on the first non-empty
 * load; later loads clear and refill the same list and only notify the adapter. The three order
 * calls show a loading state before the request and hide it on every callback path, then send
 * "999" to login or toast the server message. Socket text passes through TJsonShow into mHandler,
 * which can empty the list when a "lever" message matches the current market. legal_id must be set
 * before getJiaoyiData runs, since it is sent with the request.
 */
package com.fendeza.mvp.module.home.home.heyue.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.entity.trade.JiaoYiChiCangOrdersEntity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.mvp.module.home.home.adapter.ChiCangAdapter;
import com.fendeza.mvp.module.home.home.heyue.fragment.HeyueChiCangFragment;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeyueChiCangFragmentPresenter extends Presenter<HeyueChiCangFragment> {

    /**
     * Passed to the adapter when it is created, and afterwards only cleared and refilled in place,
     * never reassigned, so the adapter and the click callbacks always read this same list object.
     */
    public List<JiaoYiChiCangOrdersEntity.MessageBean.ListBean.DataBean> listData = new ArrayList<>();
    /**
     * Stays null until the first non-empty load or a what=20 message; that null check decides
     * whether to build and attach an adapter or just notify the existing one.
     */
    public ChiCangAdapter chiCangAdapter;
    public String legal_Name, currency_Name;
    /**
     * legal_id is sent with the positions request, and both ids are compared against the ids in
     * socket "lever" messages.
     */
    public int legal_id, currency_id;

    @Override
    protected void onCreateView(HeyueChiCangFragment view) {
        super.onCreateView(view);
    }


    /**
     * Fetches the open positions for legal_id, with a fixed second argument of 10, and turns the
     * server's "type" field into view states: data, no data, error, or a jump to login.
     */
    public void getJiaoyiData() {
        GetDataFromServer.getInstance(getView().getActivity()).getService().getGangGanChiCang(legal_id, 10).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                // Both indicators are stopped before any parsing, so they end on every response,
                // including a null body or an empty type.
                getView().loadViewGone();
                getView().refreshComplete();
                // Retrofit leaves the body null for unsuccessful HTTP responses, and that case
                // falls to the no-wifi error at the end.
                if (response.body() != null) {
                    String type = response.body().getString("type");
                    // An empty or missing type does nothing more here; the indicators were already
                    // stopped above.
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "ok":
                                // The fastjson object is written back to JSON text and parsed
                                // again with Gson to get the typed entity.
                                JiaoYiChiCangOrdersEntity jiaoYiChiCangOrdersEntity = new Gson().fromJson(response.body().toJSONString(), JiaoYiChiCangOrdersEntity.class);
                                if (jiaoYiChiCangOrdersEntity.getMessage() != null) {
                                    // The hand value goes to the view separately from the list, so
                                    // it is set even when the list turns out empty.
                                    if (jiaoYiChiCangOrdersEntity.getMessage().getHand() != null)
                                        getView().setHandMessage(jiaoYiChiCangOrdersEntity.getMessage().getHand());

                                    // Only a present, non-empty data list replaces the rows; a
                                    // missing or empty list goes to loadNoData and leaves listData
                                    // as it is.
                                    if (jiaoYiChiCangOrdersEntity.getMessage().getList() != null && jiaoYiChiCangOrdersEntity.getMessage().getList().getData() != null && !jiaoYiChiCangOrdersEntity.getMessage().getList().getData().isEmpty()) {
                                        if (listData != null)
                                            listData.clear();
                                        listData.addAll(jiaoYiChiCangOrdersEntity.getMessage().getList().getData());
                                        // Example: a first load of 3 rows creates the adapter,
                                        // wires the listener and calls setListAdapter; a second
                                        // load of 5 rows clears the list, adds the 5 and only
                                        // calls notifyDataSetChanged.
                                        if (chiCangAdapter == null) {
                                            chiCangAdapter = new ChiCangAdapter(getView().mContext, listData);
                                            // Each callback gets the row position and looks it up
                                            // in listData at click time, so the position must
                                            // still be valid for the current list.
                                            chiCangAdapter.setOnItemClickLitener(new ChiCangAdapter.OnItemClickLitener() {
                                                @Override
                                                public void onZhiYingClick(final int position) {
                                                    // The clicked row's id is read now, so a list reload
                                                    // while the dialog is open cannot change it.
                                                    final int thisid = listData.get(position).getThisid();
                                                    // The take-profit dialog is titled from
                                                    // R.string.zhi_ying, with cancel and confirm labels;
                                                    // its result decides whether the request is sent.
                                                    new EaseAlertDialog(getView().mContext, null, getView().getResources().getString(R.string.zhi_ying), getView().getResources().getString(R.string.qu_xiao), getView().getResources().getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {
                                                        @Override
                                                        public void onResult(int confirmed, Bundle bundle) {
                                                            // 0 leaves everything unchanged, 1 sends the
                                                            // request, and any other value matches no case and
                                                            // does nothing.
                                                            switch (confirmed) {
                                                                case 0: {
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    // The price defaults to "" when no bundle is
                                                                    // returned; if the bundle has no "input" key,
                                                                    // Bundle.getString returns null and that null is
                                                                    // sent as the price.
                                                                    String str = "";
                                                                    if (bundle != null)
                                                                        str = bundle.getString("input");
                                                                    // The request carries the clicked position's id and
                                                                    // the typed price.
                                                                    setGangGanOrderZhiYing(thisid, str);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }, true, true, true, true, null).show();
                                                }

                                                @Override
                                                public void onZhiSunClick(final int position) {
                                                    // Stop-loss follows the take-profit path: the id is
                                                    // read at click time, and the typed "input" becomes
                                                    // the loss price.
                                                    final int thisid = listData.get(position).getThisid();
                                                    new EaseAlertDialog(getView().mContext, null, getView().getResources().getString(R.string.zhi_sun), getView().getResources().getString(R.string.qu_xiao), getView().getResources().getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {
                                                        @Override
                                                        public void onResult(int confirmed, Bundle bundle) {
                                                            switch (confirmed) {
                                                                case 0: {
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    String str = "";
                                                                    if (bundle != null)
                                                                        str = bundle.getString("input");
                                                                    setGangGanOrderZhiSun(thisid, str);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }, true, true, true, true, null).show();
                                                }

                                                @Override
                                                public void onPingCangClick(final int position) {
                                                    final int thisid = listData.get(position).getThisid();
                                                    // The close dialog passes false for its last two
                                                    // flags where the other two dialogs pass true, and
                                                    // its result reads no input from the bundle.
                                                    new EaseAlertDialog(getView().mContext, null, getView().getResources().getString(R.string.ping_cang_enter_please), getView().getResources().getString(R.string.qu_xiao), getView().getResources().getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {
                                                        @Override
                                                        public void onResult(int confirmed, Bundle bundle) {
                                                            switch (confirmed) {
                                                                case 0: {
                                                                    break;
                                                                }
                                                                case 1: {
                                                                    // Closing sends the clicked position's id.
                                                                    setGangGanOrderPingCang(thisid);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }, true, true, false, false, null).show();
                                                }
                                            });
                                            getView().setListAdapter();
                                        } else
                                            chiCangAdapter.notifyDataSetChanged();

                                    } else {
                                        // Shown when the message has no list, no data, or an empty
                                        // data list.
                                        getView().loadNoData();
                                    }

                                } else
                                    getView().loadNoWifiError();
                                // A null message in an "ok" response falls to the error view just
                                // above instead of the no-data view.
                                break;
                            // A "999" type shows the error view and opens LoginActivity; the list
                            // and adapter are left unchanged.
                            case "999":

                                getView().loadNoWifiError();
                                getView().getActivity().startActivity(new Intent(getView().getActivity(), LoginActivity.class));

                                break;
                            // Any other type shows the error view and, if the server sent a
                            // non-empty message, a short toast with it.
                            default:
                                getView().loadNoWifiError();

                                if (!TextUtils.isEmpty(response.body().getString("message")))
                                    ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));

                                break;
                        }
                    }

                } else
                    getView().loadNoWifiError();
            }

            // A network failure ends the refresh and shows the error view; loadViewGone is not
            // called on this path.
            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                getView().refreshComplete();
                getView().loadNoWifiError();
            }
        });
    }


    /**
     * Sends a take-profit price for the position with the given id. Only loadViewGone runs on both
     * success and failure; the position list is not refetched here.
     */
    public void setGangGanOrderZhiYing(int id, String profit_hand_price) {

        // The loading state starts before the call is queued; both callbacks call loadViewGone
        // first, so it ends on success and on failure.
        getView().loadingData();
        GetDataFromServer.getInstance(getView().getActivity()).getService().setGangGanOrderZhiYing(id, profit_hand_price).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {

                getView().loadViewGone();

                if (response.body() != null) {
                    String type = response.body().getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            // "999" opens LoginActivity without a toast.
                            case "999":

                                getView().getActivity().startActivity(new Intent(getView().getActivity(), LoginActivity.class));

                                break;
                            // Every other type, "ok" included, lands here, so a success and a
                            // rejection both show the server's message when it is non-empty.
                            default:

                                if (!TextUtils.isEmpty(response.body().getString("message"))) {

                                    ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));

                                }
                                break;
                        }
                    }

                }

            }

            // A failed request only hides the loading state, with no toast or error view.
            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

                getView().loadViewGone();
            }
        });

    }

    /**
     * Sends a stop-loss price for the position with the given id. The response handling matches
     * setGangGanOrderZhiYing.
     */
    public void setGangGanOrderZhiSun(int id, String loss_hand_price) {

        // Same loading pattern as the take-profit call: shown here, hidden first in each callback.
        getView().loadingData();

        GetDataFromServer.getInstance(getView().getActivity()).getService().setGangGanOrderZhiSun(id, loss_hand_price).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {

                getView().loadViewGone();
                if (response.body() != null) {
                    String type = response.body().getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        // "999" opens login; any other type shows the non-empty server message.
                        switch (type) {
                            case "999":

                                getView().getActivity().startActivity(new Intent(getView().getActivity(), LoginActivity.class));

                                break;
                            default:

                                if (!TextUtils.isEmpty(response.body().getString("message"))) {

                                    ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));

                                }
                                break;
                        }
                    }

                }

            }

            // Failure only hides the loading state.
            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

                getView().loadViewGone();
            }
        });

    }

    /**
     * Closes the position with the given id. The response handling matches the other order calls:
     * "999" opens login, and any other type shows the message if it has one.
     */
    public void setGangGanOrderPingCang(int id) {

        // Only the position id is sent; no price is part of a close request.
        getView().loadingData();

        GetDataFromServer.getInstance(getView().getActivity()).getService().setGangGanOrderPingCang(id).enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {

                getView().loadViewGone();

                if (response.body() != null) {
                    String type = response.body().getString("type");
                    if (!TextUtils.isEmpty(type)) {
                        // The outcome is reported only by toast or a login jump; listData is not
                        // changed by this call.
                        switch (type) {
                            case "999":

                                getView().getActivity().startActivity(new Intent(getView().getActivity(), LoginActivity.class));

                                break;
                            default:

                                if (!TextUtils.isEmpty(response.body().getString("message"))) {

                                    ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));

                                }
                                break;
                        }
                    }

                }
            }

            // Failure only hides the loading state.
            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

                getView().loadViewGone();
            }
        });

    }

    /**
     * Wraps the raw socket text in a Bundle under "SocketData" and hands it to mHandler, so
     * parsing and list changes run on the handler's thread instead of the caller's.
     */
    public void TJsonShow(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("SocketData", str);
        //把数据发给主线程进行ui操作
        Message msg = mHandler.obtainMessage();
        msg.setData(bundle);
        // arg1 = 10 selects the parsing branch; what stays at its default 0, so the what=20 branch
        // is skipped.
        msg.arg1 = 10;
        mHandler.sendMessage(msg);
    }

    /**
     * Built by a field initialiser with the no-argument constructor, so it is bound to the Looper
     * of the thread that constructs the presenter, and every message is handled there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The what switch is checked first; a message with what=20 is handled there and never
            // reaches the arg1 switch.
            switch (msg.what) {
                case 20:

                    // This path builds the adapter without setting a click listener, unlike
                    // getJiaoyiData.
                    if (chiCangAdapter == null) {
                        chiCangAdapter = new ChiCangAdapter(getView().mContext, listData);
                        getView().setListAdapter();
                    } else {
                        chiCangAdapter.notifyDataSetChanged();
                    }

                    // Returning here keeps a what=20 message from also being matched on arg1.
                    return;
            }

            switch (msg.arg1) {
                case 10:

                    // An empty or missing payload is ignored, so no JSON parsing is tried.
                    String socketData = msg.getData().getString("SocketData");
                    if (!TextUtils.isEmpty(socketData)) {

                        try {
                            // getString and getInt throw JSONException for missing or mistyped
                            // keys, and that is caught below.
                            JSONObject jsonData = new JSONObject(socketData);
                            String type = jsonData.getString("type");
                            switch (type) {
                                // Only "lever" messages can change the list.
                                case "lever":
                                    int g_legal_id = jsonData.getInt("legal_id");
                                    int g_currency_id = jsonData.getInt("currency_id");

                                    // The message is skipped only when both ids differ. Example:
                                    // with legal_id 1 and currency_id 2, a message with 1 and 5
                                    // clears the list, and one with 3 and 5 is skipped.
                                    if (legal_id != g_legal_id && currency_id != g_currency_id)
                                        break;

                                    // Only the shared list is emptied in this branch.
                                    if (listData != null) listData.clear();

                                    break;
                                // Other message types are read but have no effect.
                                default:

                                    break;
                            }

                        } catch (JSONException e1) {
                            // Malformed socket JSON is printed and dropped; the list stays as it
                            // was.
                            e1.printStackTrace();
                        }
                    }
                    break;
            }

        }

    };

    /**
     * These lifecycle hooks only defer to the base Presenter and add no work on destroy, resume or
     * pause.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
