/*
 * Fills two grids from one network reply, keeps the country and payment type ids last tapped, and
 * hands both to the callback when the confirm button is pressed. The adapters are built over this
 * fragment's own lists, so setList refills those lists in place and only notifies; replacing the
 * lists would detach them from the adapters. Ids sit in lists parallel to the rows and in the same
 * order, so a grid position indexes straight into them. Until a country is tapped, the preset
 * nation_id is reported; until a payment type is tapped, cashier_id keeps its starting value.
 */
package com.fendeza.meililian.Utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.GuoJiaAdapter;
import com.fendeza.meililian.Adapter.ZhiFuAdapter;
import com.fendeza.meililian.Bean.SearchBean;
import com.fendeza.meililian.InterFaces.FaBiTiaoJianBack;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Right drawer of the fiat ads: pick a country and a payment type, then report both ids through
 * FaBiTiaoJianBack.TiaoJian. The choices come from the legal/search reply
 * ({nation:[{thisid,name}], cashier:[{thisid,name}]}).
 */
public class MenuLeftFragment1 extends Fragment {
    private GridView guojia, zhifu;
    private GuoJiaAdapter guoJiaAdapter;
    private ZhiFuAdapter zhiFuAdapter;
    /**
     * These lists are shared with the adapters by reference: they are cleared and refilled, never
     * reassigned.
     */
    private List<SearchBean.MessageBean.NationBean> nations = new ArrayList<>();
    private List<SearchBean.MessageBean.CashierBean> cashiers = new ArrayList<>();
    /**
     * Parallel to nations and cashiers: index i holds the thisid of row i.
     */
    private List<String> nationIds = new ArrayList<>();
    private List<String> cashierIds = new ArrayList<>();
    /**
     * The current choices, sent as they stand when confirm is pressed; nothing checks that a
     * choice was made.
     */
    private String nation_id = "1";
    private String cashier_id = "";
    private FaBiTiaoJianBack back;

    /**
     * Must be set for confirm to report anything; with no callback the button does nothing.
     */
    public void setTiaoJianBack(FaBiTiaoJianBack back) {
        this.back = back;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fiat_menu_left1, container, false);
        guojia = view.findViewById(R.id.fiat_guojia);
        zhifu = view.findViewById(R.id.fiat_zhifu);
        Button queding = view.findViewById(R.id.fiat_queding);
        guoJiaAdapter = new GuoJiaAdapter(getActivity(), nations);
        zhiFuAdapter = new ZhiFuAdapter(getActivity(), cashiers);
        guojia.setAdapter(guoJiaAdapter);
        zhifu.setAdapter(zhiFuAdapter);
        guojia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Passes the tapped position to setPoin and redraws the grid before storing the
                // id.
                guoJiaAdapter.setPoin(position);
                guoJiaAdapter.notifyDataSetChanged();
                // Position i maps to nationIds.get(i) because setList builds the ids in row order.
                nation_id = nationIds.get(position);
            }
        });
        zhifu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                zhiFuAdapter.setPoin(position);
                zhiFuAdapter.notifyDataSetChanged();
                cashier_id = cashierIds.get(position);
            }
        });
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back != null) {
                    back.TiaoJian(nation_id, cashier_id);
                }
            }
        });
        // Runs on every view creation, so each new view loads the choices again.
        loadList();
        return view;
    }

    /** Loads the choices from legal/search; a reply other than ok leaves the lists empty. */
    private void loadList() {
        GetDataFromServer.getInstance(getActivity()).getService().getSearch().enqueue(new Callback<SearchBean>() {
            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                // Only a reply whose type is "ok" fills the grids; the adapter check guards
                // setList, which notifies both adapters.
                if (response.body() != null && "ok".equals(response.body().getType()) && guoJiaAdapter != null) {
                    setList(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
            }
        });
    }

    private void setList(SearchBean.MessageBean bean) {
        // All four lists are cleared together, so rows and ids always keep the same length and
        // order.
        nations.clear();
        cashiers.clear();
        nationIds.clear();
        cashierIds.clear();
        // A missing section leaves its grid empty.
        if (bean.getNation() != null) {
            nations.addAll(bean.getNation());
            for (SearchBean.MessageBean.NationBean n : bean.getNation()) {
                nationIds.add(n.getThisid());
            }
        }
        if (bean.getCashier() != null) {
            cashiers.addAll(bean.getCashier());
            for (SearchBean.MessageBean.CashierBean c : bean.getCashier()) {
                cashierIds.add(c.getThisid());
            }
        }
        guoJiaAdapter.notifyDataSetChanged();
        zhiFuAdapter.notifyDataSetChanged();
    }
}
