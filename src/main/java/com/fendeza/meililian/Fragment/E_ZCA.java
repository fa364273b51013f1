/*
 * Shows the account's coin balances as a list, with the BTC total and its CNY estimate above it.
 * initView wires a RecyclerView backed by the shared Alllist and two eye toggles whose states live
 * in the YinChang1 preferences. onResume then calls FaBiioutShow each time the screen returns; it
 * fetches the balances and hands them to setList, which refills Alllist and installs a fresh
 * adapter. The flags Yans and Yans1 mirror the stored "0"/"1" strings and are flipped by the click
 * listeners, which also write them back.
 */
package com.fendeza.meililian.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.WodeZiChangBean;
import com.fendeza.meililian.Activity.JiaoYiZhangHu1;
import com.fendeza.meililian.Adapter.E_ZCAAdapter;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//资产币币
public class E_ZCA extends Fragment {
    private View view;
    private E_ZCAAdapter adapter;
    private RecyclerView recycleView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared by the adapter and both click listeners; it is cleared and refilled in place, never
     * replaced, so a clicked position maps to the row shown.
     */
    private List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> Alllist = new ArrayList<>();
    private SharedPreferences sp;
    private ImageView yan, yan1;
    /**
     * Yans is true while the stored total setting is "1"; Yans1 likewise tracks the small-amount
     * setting.
     */
    private boolean Yans = false;
    private boolean Yans1 = false;
    private TextView titles, yue;
    private LinearLayout rl_yan;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.e_zcb, null);
        initView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so the balances refresh after leaving and coming
        // back.
        FaBiioutShow();
    }

    //初始化UI
    private void initView(View view) {
        sp = getContext().getSharedPreferences("YinChang1", Context.MODE_PRIVATE);
        titles = view.findViewById(R.id.bibi_title);
        rl_yan = view.findViewById(R.id.rl_yan);
        yue = view.findViewById(R.id.yue);
        yan = view.findViewById(R.id.yan);
        yan1 = view.findViewById(R.id.yan1);
        recycleView = view.findViewById(R.id.recycleView);
        recycleView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        // Built only when no adapter exists yet; setList later replaces it with a new one on each
        // load.
        if (adapter == null) {
            adapter = new E_ZCAAdapter(getContext(), Alllist);
            adapter.setOnItemClickLitener(new E_ZCAAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    // Starts JiaoYiZhangHu1 with type "change" and the clicked row's currency
                    // name, thisid and currency id, read from Alllist at click time.
                    startActivity(new Intent(getContext(), JiaoYiZhangHu1.class)
                            .putExtra("type", "change")
                            .putExtra("bizhongName", Alllist.get(position).getCurrency_name())
                            .putExtra("ids", Alllist.get(position).getThisid())
                            .putExtra("currencys", Alllist.get(position).getCurrency_id())
                    );
                }
            });
            recycleView.setAdapter(adapter);
        }

        // A missing key defaults to "0"; a stored value other than "0" or "1" matches no case,
        // leaving Yans false and the views as inflated.
        String price_xianyins = sp.getString("bibi_price_xianyin", "0");
        if (!StringUtil.isBlank(price_xianyins)) {
            switch (price_xianyins) {
                case "0":
                    Yans = false;
                    // The "0" state uses input type 0x90 on both totals with the cb_checked icon;
                    // the "1" state uses 0x81 with cb_normaled, matching the click handler below.
                    titles.setInputType(0x90);
                    yue.setInputType(0x90);
                    yan.setImageResource(R.mipmap.cb_checked);
                    break;
                case "1":
                    Yans = true;
                    titles.setInputType(0x81);
                    yue.setInputType(0x81);
                    yan.setImageResource(R.mipmap.cb_normaled);
                    break;
            }
        }
        // Same pattern for small amounts; adapter is non-null here because it was just built
        // above, and the 0 or 1 is passed on through setSelectedClick.
        String xiaoe_xianyins = sp.getString("bibi_xiao_e_xianyin", "0");
        if (!StringUtil.isBlank(xiaoe_xianyins)) {
            switch (xiaoe_xianyins) {
                case "0":
                    Yans1 = false;
                    yan1.setImageResource(R.mipmap.cb_checked);
                    adapter.setSelectedClick(0);
                    adapter.notifyDataSetChanged();
                    break;
                case "1":
                    Yans1 = true;
                    yan1.setImageResource(R.mipmap.cb_normaled);
                    adapter.setSelectedClick(1);
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
        //显示和隐藏总资产
        yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips Yans and stores the new "0" or "1" with commit, which writes before
                // returning, then applies the same input types and icon as startup does.
                if (Yans) {
                    Yans = false;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("bibi_price_xianyin", "0");
                    editor.commit();
                    titles.setInputType(0x90);
                    yue.setInputType(0x90);
                    yan.setImageResource(R.mipmap.cb_checked);
                } else {
                    Yans = true;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("bibi_price_xianyin", "1");
                    editor.commit();
                    titles.setInputType(0x81);
                    yue.setInputType(0x81);
                    yan.setImageResource(R.mipmap.cb_normaled);
                }
            }
        });
        //显示和隐藏小额资产
        rl_yan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Yans1) {
                    Yans1 = false;
                    yan1.setImageResource(R.mipmap.cb_checked);
                    adapter.setSelectedClick(0);
                    adapter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("bibi_xiao_e_xianyin", "0");
                    editor.commit();
                } else {
                    Yans1 = true;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("bibi_xiao_e_xianyin", "1");
                    editor.commit();
                    yan1.setImageResource(R.mipmap.cb_normaled);
                    adapter.setSelectedClick(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //资产
    private void FaBiioutShow() {
        Call<JSONObject> call = GetDataFromServer.getInstance(getContext()).getService().getZiChan1();
        call.enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A reply with no body, as Retrofit gives for an unsuccessful status, is dropped
                // and the screen keeps what it shows.
                if (response.body() == null) return;
                String type = response.body().getString("type");
                // Only an "ok" type fills the screen; any other type leaves the old totals and
                // list in place.
                if (type.equals("ok")) {
                    // The body is turned back into text and parsed into WodeZiChangBean so the
                    // nested change object can be read with typed getters.
                    WodeZiChangBean bean = JSON.parseObject(response.body().toString(), WodeZiChangBean.class);
                    titles.setText(bean.getMessage().getChange().getTotal_btc() + " BTC");
                    yue.setText("≈" + bean.getMessage().getChange().getTotal_rate() + " CNY");
                    setList(bean.getMessage().getChange().getBalance());
                }
            }

            // A network failure is ignored; the last shown totals and rows stay.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    //数据
    private void setList(List<WodeZiChangBean.MessageBean.ChangeBean.BalanceBean> list) {
        // Returns once the fragment has no context, as after detaching, because the adapter below
        // needs one.
        if (getContext() == null) return;
        if (Alllist != null) {
            // Cleared and refilled in place so the listeners that captured Alllist see the new
            // rows.
            Alllist.clear();
        }
        Alllist.addAll(list);

        adapter = new E_ZCAAdapter(getContext(), Alllist);
        adapter.setOnItemClickLitener(new E_ZCAAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                startActivity(new Intent(getContext(), JiaoYiZhangHu1.class)
                        .putExtra("type", "change")
                        .putExtra("bizhongName", Alllist.get(position).getCurrency_name())
                        .putExtra("ids", Alllist.get(position).getThisid())
                        .putExtra("currencys", Alllist.get(position).getCurrency_id())
                );
            }
        });
        // The new adapter is given the current Yans1 as 1 or 0 before it is attached, so the
        // toggle's choice carries over to each reload.
        if (Yans1)
            adapter.setSelectedClick(1);
        else
            adapter.setSelectedClick(0);
        recycleView.setAdapter(adapter);
    }
}
