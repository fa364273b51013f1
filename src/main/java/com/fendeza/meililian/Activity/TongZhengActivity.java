/*
 * Shows the detail page for one item identified by the "ids" extra. The id is sent through
 * getTZdetail, and a response whose "type" is "ok" is parsed into a TongZhengBean that fills the
 * header, eight labelled fields and the HTML body. That bean is the only shared state, and every
 * click handler reads from it and does nothing until it is set. Four buttons switch the lower area
 * between the HTML text and a list built from one of three bean collections, highlighting one of
 * v1 to v4 to mark the choice. Two more buttons open a link read from a JSON string, and list rows
 * and links both open WebActivity.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.TOngZhengAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.B_BTCBean;
import com.fendeza.meililian.Bean.TongZhengBean;
import com.fendeza.meililian.Utils.HtmlFromUtils;
import com.fendeza.meililian.Utils.MyListView;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class TongZhengActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Item id read from the "ids" extra, 0 when the extra is absent; it must be set before
     * TongZhengShow builds the request.
     */
    private int ids;
    private View v1, v2, v3, v4;
    private TextView title, title1, keyword, content, cont;
    private TextView a1, a2, a3, a4, a5, a6, a7, a8;
    private MyListView listview;
    private ImageView img;
    /**
     * Null until a successful response arrives; onClick checks it first, so taps made before the
     * data loads, or after a failed request, are ignored.
     */
    private TongZhengBean bean;
    private GlideImageLoader loader;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.tongzhengactivity);
        ids = getIntent().getIntExtra("ids", 0);
        // Fires the request here; its callback writes to the views found in initViews, so those
        // must be bound before the response is handled.
        TongZhengShow();
        loader = new GlideImageLoader(mContext);
    }

    @Override
    public void initViews() {

        listview = (MyListView) findViewById(R.id.listview);
        title = (TextView) findViewById(skin.support.R.id.title);
        title1 = (TextView) findViewById(R.id.title1);

        keyword = (TextView) findViewById(R.id.keyword);
        content = (TextView) findViewById(R.id.content);

        a1 = (TextView) findViewById(R.id.a1);
        a2 = (TextView) findViewById(R.id.a2);
        a3 = (TextView) findViewById(R.id.a3);
        a4 = (TextView) findViewById(R.id.a4);
        a5 = (TextView) findViewById(R.id.a5);
        a6 = (TextView) findViewById(R.id.a6);
        a7 = (TextView) findViewById(R.id.a7);
        a8 = (TextView) findViewById(R.id.a8);
        cont = (TextView) findViewById(R.id.cont);

        img = (ImageView) findViewById(R.id.img);
        v1 = findViewById(R.id.v1);
        v2 = findViewById(R.id.v2);
        v3 = findViewById(R.id.v3);
        v4 = findViewById(R.id.v4);
        // All six buttons route to onClick, which branches on the view id.
        findViewById(R.id.jiesao).setOnClickListener(this);
        findViewById(R.id.gonggao).setOnClickListener(this);
        findViewById(R.id.baoyan).setOnClickListener(this);
        findViewById(R.id.tongxun).setOnClickListener(this);
        findViewById(R.id.fc).setOnClickListener(this);
        findViewById(R.id.tt).setOnClickListener(this);

    }

    @Override
    public void ReinitViews() {


    }

    @Override
    public void initData() {


    }

    @Override
    public void onClick(View view) {
        if (bean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.jiesao:
                // Shows the bean's HTML content in cont and hides the list; StarColor clears all
                // four markers before v1 is highlighted at the end of the case.
                cont.setVisibility(View.VISIBLE);
                listview.setVisibility(View.GONE);
                StarColor();
                HtmlFromUtils.setTextFromHtml(this, cont, bean.getMessage().getContent());
                v1.setBackgroundResource(R.color.chart_white);
                break;
            case R.id.gonggao:
                // Rebuilds the list from the affiche entries on every tap, copying title, create
                // time and content into B_BTCBean rows; an empty collection gives an empty list.
                StarColor();
                listview.setVisibility(View.VISIBLE);
                cont.setVisibility(View.GONE);
                final List<B_BTCBean> list = new ArrayList<>();
                for (int i = 0; i < bean.getMessage().getAffiche().size(); i++) {
                    B_BTCBean bb = new B_BTCBean();
                    bb.setNames(bean.getMessage().getAffiche().get(i).getTitle());
                    bb.setNums1(bean.getMessage().getAffiche().get(i).getCreate_time());
                    bb.setContent(bean.getMessage().getAffiche().get(i).getContent());
                    list.add(bb);
                }
                TOngZhengAdapter adapter = new TOngZhengAdapter(this, list);
                listview.setAdapter(adapter);
                // The listener closes over this tab's own list, so position indexes the same rows
                // the adapter shows; the row content goes out as "url" with isFlag true, which
                // makes WebActivity render it as HTML markup rather than load it as an address.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(TongZhengActivity.this, WebActivity.class);
                        intent.putExtra("url", list.get(position).getContent());
                        intent.putExtra("title", list.get(position).getNames());
                        intent.putExtra("isFlag", true);
                        intent.putExtra("title", list.get(position).getNames());
                        startActivity(intent);
                    }
                });
                v2.setBackgroundResource(R.color.chart_white);
                break;
            case R.id.baoyan:
                // Same flow as the previous tab, fed from the report entries and marking v3.
                StarColor();
                listview.setVisibility(View.VISIBLE);
                cont.setVisibility(View.GONE);
                final List<B_BTCBean> list1 = new ArrayList<>();
                for (int i = 0; i < bean.getMessage().getReport().size(); i++) {
                    B_BTCBean bb = new B_BTCBean();
                    bb.setNames(bean.getMessage().getReport().get(i).getTitle());
                    bb.setNums1(bean.getMessage().getReport().get(i).getCreate_time());
                    bb.setContent(bean.getMessage().getReport().get(i).getContent());
                    list1.add(bb);
                }
                TOngZhengAdapter adapter1 = new TOngZhengAdapter(this, list1);
                listview.setAdapter(adapter1);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(TongZhengActivity.this, WebActivity.class);
                        intent.putExtra("url", list1.get(position).getContent());
                        intent.putExtra("title", list1.get(position).getNames());
                        intent.putExtra("isFlag", true);
                        intent.putExtra("title", list1.get(position).getNames());
                        startActivity(intent);
                    }
                });
                v3.setBackgroundResource(R.color.chart_white);
                break;
            case R.id.tongxun:
                // Same flow again, fed from the new_consult entries and marking v4.
                StarColor();
                listview.setVisibility(View.VISIBLE);
                cont.setVisibility(View.GONE);
                final List<B_BTCBean> list2 = new ArrayList<>();
                for (int i = 0; i < bean.getMessage().getNew_consult().size(); i++) {
                    B_BTCBean bb = new B_BTCBean();
                    bb.setNames(bean.getMessage().getNew_consult().get(i).getTitle());
                    bb.setNums1(bean.getMessage().getNew_consult().get(i).getCreate_time());
                    bb.setContent(bean.getMessage().getNew_consult().get(i).getContent());
                    list2.add(bb);
                }
                TOngZhengAdapter adapter2 = new TOngZhengAdapter(this, list2);
                listview.setAdapter(adapter2);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(TongZhengActivity.this, WebActivity.class);
                        intent.putExtra("url", list2.get(position).getContent());
                        intent.putExtra("title", list2.get(position).getNames());
                        intent.putExtra("isFlag", true);
                        startActivity(intent);
                    }
                });
                v4.setBackgroundResource(R.color.chart_white);
                break;
            case R.id.fc:
                // Social_contact holds a JSON object as text; a blank value stops here before any
                // parsing.
                if (StringUtil.isBlank(bean.getMessage().getSocial_contact())){
                    return;
                }
                String str = bean.getMessage().getSocial_contact();
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // getString throws JSONException when the "Facebook" key is missing or the
                    // text is not valid JSON, so nothing opens; for example a value holding only a
                    // "Twitter" key opens a page from tt but not from fc. No isFlag is sent, so
                    // WebActivity loads the value as an address.
                    String url = jsonObject.getString("Facebook");
                    startActivity(new Intent(TongZhengActivity.this, WebActivity.class).putExtra("url", url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tt:
                if (StringUtil.isBlank(bean.getMessage().getSocial_contact())){
                    return;
                }
                String str1 = bean.getMessage().getSocial_contact();
                try {
                    JSONObject jsonObject = new JSONObject(str1);
                    // Same as the fc case but reads the "Twitter" key.
                    String url = jsonObject.getString("Twitter");
                    startActivity(new Intent(TongZhengActivity.this, WebActivity.class).putExtra("url", url));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Resets all four markers to transparent; each tab calls it before setting its own marker to
     * chart_white, so exactly one stays highlighted.
     */
    private void StarColor() {
        v1.setBackgroundResource(R.color.transparent);
        v2.setBackgroundResource(R.color.transparent);
        v3.setBackgroundResource(R.color.transparent);
        v4.setBackgroundResource(R.color.transparent);
    }


    public void back(View view) {
        finish();
    }


    private void TongZhengShow() {
        // The request carries ids, and the body comes back as a fastjson JSONObject.
        Call<com.alibaba.fastjson.JSONObject> call = GetDataFromServer.getInstance(this).getService().getTZdetail(ids);
        //异步请求网络
        call.enqueue(new retrofit2.Callback<com.alibaba.fastjson.JSONObject>() {

            @Override
            public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                // A null body, as Retrofit gives for non-success HTTP responses, leaves the screen
                // unfilled and bean null.
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // Serialises the body back to text and parses it into TongZhengBean; this
                    // assignment is what enables the click handlers.
                    bean = JSON.parseObject(response.body().toString(), TongZhengBean.class);
                    title.setText(bean.getMessage().getTitle());
                    title1.setText(bean.getMessage().getName());
                    content.setText(bean.getMessage().getAbstracts());
                    // The logo is loaded only when its string is non-empty, with R.mipmap.bangzhu
                    // passed alongside it; any Throwable from the loader is logged instead of
                    // ending the callback, so the fields below are still filled.
                    if (!TextUtils.isEmpty(bean.getMessage().getLogo())) {
                        try {
                            loader.displayCircleCrop(img, bean.getMessage().getLogo(), R.mipmap.bangzhu);
                        } catch (Throwable throwable) {
                            LogUtil.e(mContext, throwable.toString());
                        }
                    }
                    keyword.setText(bean.getMessage().getKeyword_String());

                    // Each line is a label string, the kong_ge string, then the raw bean value,
                    // concatenated as given; a null object value shows as the text "null".
                    a1.setText(getString(R.string.tongzheng_faxing_shijian) + getString(R.string.kong_ge) + bean.getMessage().getPublish_time());
                    a2.setText(getString(R.string.tongzheng_faxing_zongliang) + getString(R.string.kong_ge) + bean.getMessage().getTotal_number());
                    a3.setText(getString(R.string.tongzheng_daibi_liutong) + getString(R.string.kong_ge) + bean.getMessage().getCirculate_number());
                    a4.setText(getString(R.string.tongzheng_faxing_price) + getString(R.string.kong_ge) + bean.getMessage().getPrice());
                    a5.setText(getString(R.string.tongzheng_guanwang) + getString(R.string.kong_ge) + bean.getMessage().getWebsite());
                    a6.setText(getString(R.string.tongzheng_baipishu) + getString(R.string.kong_ge) + bean.getMessage().getWhiteBook());
                    a7.setText(getString(R.string.tongzheng_github) + getString(R.string.kong_ge) + bean.getMessage().getGithub());
                    a8.setText(getString(R.string.tongzheng_tujian) + getString(R.string.kong_ge) + bean.getMessage().getOrganization());

                    // Fills cont up front so the HTML text is already shown before any tab is
                    // tapped.
                    HtmlFromUtils.setTextFromHtml(TongZhengActivity.this, cont, bean.getMessage().getContent());
                }
            }

            @Override
            public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {

            }


        });
    }
}
