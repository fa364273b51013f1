/*
 * Lets the user search a server-supplied list of trading pair strings and open the K-line screen
 * for the chosen one. SouSuoShow fills list (all entries) and object (per-entry ids) from the
 * Search() response. The TextWatcher filters list into list1 and rebinds the ListView. A click
 * looks up the tapped list1 entry in object to get its ids and splits its name. It then writes the
 * ids and names into the static fields of UserBean, KLineManager and KTititlesBean, opens
 * KLineActivity and fires the UserBean requests. Clicks depend on object having been filled by an
 * earlier successful search response.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Adapter.SouSuoAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.KTititlesBean;
import com.fendeza.meililian.Utils.RefreshDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SousuoActivity extends BaseActivity {
    private ListView listview;
    private EditText cont;
    /**
     * Full result set from the last successful search response, in server order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Entries currently shown and clickable; item positions in the click handler index into this
     * list.
     */
    private List<String> list1 = new ArrayList<>();
    private SouSuoAdapter suoAdapter;
    /**
     * Maps each entry string to a JSON object carrying legal_id and currency_id; it is null until
     * the first "ok" response.
     */
    private JSONObject object;
    private RefreshDialog dialog;

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sousuo);
        dialog = new RefreshDialog(SousuoActivity.this);
        listview = (ListView) findViewById(R.id.listview);
        cont = (EditText) findViewById(R.id.cont);
        cont.addTextChangedListener(textWatcher);
        SouSuoShow();
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped string is the key into object, so the row and its ids always come
                // from the same entry.
                final int legal = object.getJSONObject(list1.get(position)).getInteger("legal_id");
                final int currency = object.getJSONObject(list1.get(position)).getInteger("currency_id");
                long currentTime = System.currentTimeMillis();
                // Throttles clicks. With clicks at 0 ms, 1000 ms and 1600 ms, the second is
                // ignored (1000 < 1500) and the third is accepted (1600 ≥ 1500).
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    dialog.showLoading();
                    UserBean.CurrencyDs = currency;
                    UserBean.LegalIDs = legal;
                    // Entries are expected as "A/B". "BTC/USDT" gives a CurrencyNames of "BTC"
                    // (before the first slash) and a LegalNames of "USDT" (everything after it).
                    UserBean.CurrencyNames = list1.get(position).substring(0, list1.get(position).indexOf("/"));
                    UserBean.LegalNames = list1.get(position).substring(list1.get(position).indexOf("/") + 1, list1.get(position).length());
                    // KLineManager receives the symbol and ids before KLineActivity.open is
                    // called.
                    KLineManager.getInstance().mSymbolName=UserBean.CurrencyNames + "/" + UserBean.LegalNames;
                    KLineManager.getInstance().mCurrencyId=UserBean.CurrencyDs;
                    KLineManager.getInstance().mLegalId=UserBean.LegalIDs;
                    KLineActivity.open(SousuoActivity.this);
                    KTititlesBean.Titles = UserBean.CurrencyNames + "/" + UserBean.LegalNames;
                    //获取k线数据
                    UserBean.HuoQuShow(SousuoActivity.this, UserBean.CurrencyDs, UserBean.LegalIDs);
                    UserBean.FanYongShow(SousuoActivity.this, UserBean.CurrencyDs, UserBean.LegalIDs);
                    UserBean.KLineShow0(SousuoActivity.this, UserBean.CurrencyDs, UserBean.LegalIDs);
                    UserBean.titleKid = KTititlesBean.Titles;
                    KShow(UserBean.CurrencyDs, UserBean.LegalIDs);

                }

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the loading dialog shown on a click once this screen is no longer visible.
        dialog.hideLoading();
    }

    /**
     * Sends one UserBean request per interval listed below for the chosen pair, then hides the
     * loading dialog opened in the click handler.
     */
    private void KShow(int currency, int legal) {
        UserBean.KLineShow5(SousuoActivity.this, currency, legal);//5分钟时钟
        UserBean.KLineShow30(SousuoActivity.this, currency, legal);//30分钟时钟
        UserBean.KLineShow1h(SousuoActivity.this, currency, legal);//1小时时钟
        UserBean.KLineShow1d(SousuoActivity.this, currency, legal);//1天时钟
        UserBean.KLineShow1w(SousuoActivity.this, currency, legal);//1周时钟
        UserBean.KLineShow1m(SousuoActivity.this, currency, legal);//1月分时钟
        dialog.hideLoading();
    }

    @Override
    public void initData() {

    }

    /**
     * Static, so the throttle is shared by every instance of this screen. Its initial value 0
     * makes the first click always pass.
     */
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 1500;

    public void back(View v) {
        finish();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rebuilds list1 on every edit: each entry of list is kept when its upper-cased form
            // contains the upper-cased query. "btc" matches "BTC/USDT", and an empty query keeps
            // every entry because indexOf("") is 0.
            if (list1 != null) {
                list1.clear();
            }

            for (String st : list) {
                if (st.toUpperCase().indexOf(s.toString().toUpperCase()) != -1) {
                    list1.add(st);
                }
            }
            // A new adapter over list1 is bound on each keystroke, so clicks index the same list
            // that is displayed.
            suoAdapter = new SouSuoAdapter(SousuoActivity.this, list1);
            listview.setAdapter(suoAdapter);
        }
    };

    /**
     * Requests the searchable entries. On an "ok" response it replaces both lists and object.
     */
    private void SouSuoShow() {
        //获取可搜索
        GetDataFromServer.getInstance(this).getService().Search()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A missing body leaves the current lists and object unchanged.
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getString("type").equals("ok")) {
                            if (list1 != null) {
                                list1.clear();
                            }
                            if (list != null) {
                                list.clear();
                            }
                            //返回的对象
                            object = response.body().getJSONObject("message").getJSONObject("object");
                            //返回的数组
                            JSONArray arr = response.body().getJSONObject("message").getJSONArray("array");
                            // Each array element is stored by its string form, and that string is
                            // also the key used against object.
                            for (int i = 0; i < arr.size(); i++) {
                                String str = arr.get(i).toString();
                                list.add(str);
                            }
                            // list1 starts as a copy of list so that clicks before any typing
                            // resolve against the same entries in the same order.
                            list1.addAll(list);
                            suoAdapter = new SouSuoAdapter(SousuoActivity.this, list);
                            listview.setAdapter(suoAdapter);
                        }
                    }

                    // Failures are ignored, so the list stays as it was (empty on first load).
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }
}
