package com.fendeza.meililian.Utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Adapter.GuoJiaAdapter;
import com.fendeza.meililian.Adapter.ZhiFuAdapter;
import com.fendeza.meililian.Bean.SearchBean;
import com.fendeza.meililian.InterFaces.FaBiTiaoJianBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Right drawer of the fiat ads: pick a country and a payment type, then report both ids through
 * FaBiTiaoJianBack.TiaoJian. The choices come from the legal/search reply
 * ({nation:[{thisid,name}], cashier:[{thisid,name}]}); GetDataFromServerInterface has no method
 * for that path yet, so nothing calls setList until one is added.
 */
public class MenuLeftFragment1 extends Fragment {
    private GridView guojia, zhifu;
    private GuoJiaAdapter guoJiaAdapter;
    private ZhiFuAdapter zhiFuAdapter;
    private List<SearchBean.MessageBean.NationBean> nations = new ArrayList<>();
    private List<SearchBean.MessageBean.CashierBean> cashiers = new ArrayList<>();
    private List<String> nationIds = new ArrayList<>();
    private List<String> cashierIds = new ArrayList<>();
    private String nation_id = "1";
    private String cashier_id = "";
    private FaBiTiaoJianBack back;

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
                guoJiaAdapter.setPoin(position);
                guoJiaAdapter.notifyDataSetChanged();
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
        return view;
    }

    /**
     * Shows the "message" object of a legal/search reply. SearchBean keeps only the names, so the
     * ids are read from the JSON rows alongside. The first row of each list starts highlighted.
     */
    private void setList(JSONObject message) {
        SearchBean.MessageBean bean = JSON.parseObject(message.toJSONString(), SearchBean.MessageBean.class);
        nations.clear();
        cashiers.clear();
        nationIds.clear();
        cashierIds.clear();
        if (bean.getNation() != null) {
            nations.addAll(bean.getNation());
            JSONArray rows = message.getJSONArray("nation");
            for (int i = 0; i < rows.size(); i++) {
                nationIds.add(rows.getJSONObject(i).getString("thisid"));
            }
        }
        if (bean.getCashier() != null) {
            cashiers.addAll(bean.getCashier());
            JSONArray rows = message.getJSONArray("cashier");
            for (int i = 0; i < rows.size(); i++) {
                cashierIds.add(rows.getJSONObject(i).getString("thisid"));
            }
        }
        guoJiaAdapter.notifyDataSetChanged();
        zhiFuAdapter.notifyDataSetChanged();
    }
}
