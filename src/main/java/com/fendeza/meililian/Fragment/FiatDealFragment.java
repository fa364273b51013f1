/*
 * Shows a fiat trading screen with a horizontal strip of currencies from the server, a list of
 * deals for the chosen currency in buy or sell mode below it, and a right-hand filter drawer.
 * DataView loads the currencies. setList fills the strip, selects the entry at poi and calls
 * ETHShow, which posts the way, page, currency, nation and cashier parameters and passes the
 * returned deals to setListD. Clicks on the strip, pull-to-refresh, the buy/sell toggles and the
 * drawer's TiaoJian callback each change some of the shared fields TYPES, poi, Page, currency_id,
 * nation_id and cashier_id, then reload through ETHShow or DataView. ButterKnife binds the views
 * in onCreateView and clears them in onDestroyView, so late network callbacks test refresh for
 * null before touching them.
 */
package com.fendeza.meililian.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.nineoldandroids.view.ViewHelper;
import com.fendeza.RetrofitHttps.Adapter.C2CListAdapter;
import com.fendeza.RetrofitHttps.Adapter.FaBiTitleAdapter;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTleBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.meililian.Activity.E_FaBiGuanLi;
import com.fendeza.meililian.Activity.ShangPuActivity;
import com.fendeza.meililian.Bean.FaBiJiaoYiBean;
import com.fendeza.meililian.InterFaces.FaBiTiaoJianBack;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.HorizontalListView;
import com.fendeza.meililian.Utils.MenuLeftFragment1;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class FiatDealFragment extends Fragment implements FaBiTiaoJianBack {

    private View view;
    ImageView jilu;
    TextView goumai;
    TextView chushou;
    HorizontalListView hlistview;
    TextView wu;
    ListView listview;
    SwipeRefreshLayout refresh;
    DrawerLayout idDrawerLayout;
    ImageView xuanzhe;
    private FaBiTitleAdapter mAdapter;
    /**
     * Currencies shown in the horizontal strip; this list object is kept and refilled on each
     * load, and poi indexes into it.
     */
    private List<FaBiTiTleBean.MessageBean> hlist = new ArrayList<>();
    /**
     * Deals currently shown; setListD clears and refills it, and row clicks read merchant ids from
     * it by position, so it must hold what the adapter shows.
     */
    private List<FaBiJiaoYiBean.MessageBean.DataBean> listD = new ArrayList<>();
    /**
     * Index of the selected currency in hlist; reset to 0 when switching between buy and sell.
     */
    private int poi = 0;
    /**
     * Trade direction sent as the "way" parameter, either "buy" or "sell".
     */
    private String TYPES = "buy";
    /**
     * Page number sent as pageNumber; reset to 0 before a reload caused by a currency pick or a
     * refresh.
     */
    private int Page = 0;
    /**
     * The filter menu reports its choices back through TiaoJian; initView registers this fragment
     * on the drawer's MenuLeftFragment1 (the one the layout adds, tagged R.string.right_tag).
     */
    MenuLeftFragment1 leftFragment1 = new MenuLeftFragment1();

    Unbinder unbinder;
    private C2CListAdapter adapter;
    /**
     * Filter values sent with each deal request: nation_id starts at "1", cashier_id stays empty
     * until the drawer reports a choice, and currency_id stays empty until the strip loads.
     */
    private String nation_id = "1";
    private String cashier_id = "";
    private String currency_id = "";

    public FiatDealFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_fiat_deal, container, false);
        // Binding must happen before initView, which uses refresh, listview and idDrawerLayout
        // right away.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

        // Starts the currency load; the result arrives asynchronously and triggers the first deal
        // load through setList.
        DataView();
        // The default mode is buy, so the shared mode label starts as the buy string.
        UserBean.C2CMM = getString(R.string.gm);
        // Precondition: the layout must add a child fragment with this tag, because the next line
        // calls setTiaoJianBack on the result.
        leftFragment1 = (MenuLeftFragment1) getChildFragmentManager().findFragmentByTag(getString(R.string.right_tag));
        leftFragment1.setTiaoJianBack(FiatDealFragment.this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Random mRandom = new Random();
                // The reload waits 1200 ms after the pull gesture before it runs. The runnable is
                // not cancelled, so it can still run after the view is destroyed; it then returns
                // at once because the bound fields are null.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (refresh == null) {
                            return;
                        }
                        // Offline, only a toast is shown and the current list stays as it is.
                        if (NetUtils.isConnected(getActivity())) {
                            Page = 0;
                            // With no currencies loaded there is no currency_id to request, so no
                            // deal load happens.
                            if (hlist.size() == 0) {
                                return;
                            }
                            // Re-highlights the current currency and reloads its deals from page
                            // 0.
                            mAdapter.setSelectedPosition(poi);
                            mAdapter.notifyDataSetInvalidated();
                            currency_id = hlist.get(poi).getThisid() + "";
                            ETHShow();
                        } else {
                            StringUtil.ToastShow(getActivity(), getString(R.string.wangluo_wei_lian_jie));
                        }
                        // This runs right after ETHShow has started its request, so the spinner
                        // stops before the response arrives.
                        refresh.setRefreshing(false);
                    }
                }, 1200);

            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ShangPuActivity.class);
                // Passes the tapped deal's merchant id as the string extra "id"; position indexes
                // listD, the list the adapter shows.
                intent.putExtra("id", listD.get(position).getMerchant_id() + "");
                startActivity(intent);
            }
        });
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    view.getLastVisiblePosition();
                    view.getCount();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
          /*
          获取构成listView每项的layout对象，加以判断
           */
                View firstVisibleItemView = view.getChildAt(firstVisibleItem);
                // The swipe refresh is enabled only when the list is scrolled to its very top.
                // Away from the top the swipe is disabled and the spinner is stopped.
                if (firstVisibleItem == 0 && (firstVisibleItemView == null || firstVisibleItemView.getTop() == 0)) {
                    // 已经到达listView的顶部
                    refresh.setEnabled(true);
                    refresh.setRefreshing(false);
                } else {
                    refresh.setEnabled(false);
                    refresh.setRefreshing(false);
                }
            }
        });
        // Locks the right drawer closed so it cannot be swiped open; OpenRightMenu unlocks it.
        idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

    }

    /**
     * ButterKnife routes clicks on jilu, goumai, chushou and xuanzhe here. The buy and sell
     * branches clear both tab backgrounds, set the mode, reload the currencies and highlight the
     * tapped tab.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jilu:
                startActivity(new Intent(getActivity(), E_FaBiGuanLi.class));
                break;
            case R.id.goumai:
                StarColor();
                TYPES = "buy";
                UserBean.C2CMM = getString(R.string.gm);
                DataView();
                // Resetting poi after DataView still works, because the Retrofit callback runs
                // later on the main thread, so setList reads poi as 0.
                poi = 0;
                goumai.setBackgroundResource(R.drawable.fabi_top1);
                break;
            case R.id.chushou:
                StarColor();
                poi = 0;
                TYPES = "sell";
                UserBean.C2CMM = getString(R.string.cs);
                DataView();
                chushou.setBackgroundResource(R.drawable.fabi_top1);
                break;
            case R.id.xuanzhe:
                // The drawer listener is installed before the drawer opens, so the slide animation
                // and the close handling apply to this opening.
                initEvents();
                OpenRightMenu();
                break;
        }
    }

    private void OpenRightMenu() {
        // The drawer is GONE while closed; it is made visible, opened, then unlocked so it can be
        // swiped shut.
        idDrawerLayout.setVisibility(View.VISIBLE);
        idDrawerLayout.openDrawer(Gravity.RIGHT);
        idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
    }

    private void initEvents() {
        // setDrawerListener replaces any earlier listener, so repeated opens do not stack
        // listeners.
        idDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            /**
             * 侧边栏滑动的时候调用
             * @param drawerView
             * @param slideOffset
             */
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // 主容器
                View mContent = idDrawerLayout.getChildAt(0);
                // Shrinks the main content as the drawer opens: a slideOffset of 0 gives 1.0, 0.5
                // gives 0.9 and 1 gives 0.8.
                float scale = 0.8f + (1 - slideOffset) * 0.2f;
                // A drawer tagged right_tag pushes the content right with the pivot at its left
                // edge; any other tag pushes it left with the pivot at the right edge, three
                // quarters of the way down.
                if (drawerView.getTag().equals(getResources().getString(R.string.right_tag))) {
                    // 乘以slideOffset参数是为了让侧边栏跟着滑动的比例移动视图
                    ViewHelper.setTranslationX(mContent, drawerView.getMeasuredWidth() * slideOffset);
                    // 设置主容器内容x轴(水平方向)枢轴点, 主要是用来设置视图的缩放中心点, 这样主容器就会从左侧开始伸展开
                    ViewHelper.setPivotX(mContent, 0);
                    // 设置主容器内容y轴(竖直方向)枢轴点, 为主容器高度的一半即视图居中
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() / 2);
                    // 通知主容器重绘视图
                    mContent.invalidate();
                    // 设置主容器的缩放因子
                    ViewHelper.setScaleX(mContent, scale);
                    ViewHelper.setScaleY(mContent, scale);
                } else {
                    // 第一个参数,即向左移动的距离
                    ViewHelper.setTranslationX(mContent, -drawerView.getMeasuredWidth() * slideOffset);
                    // 设置主容器的枢轴点X
                    ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                    // 设置主容器的枢轴点Y
                    ViewHelper.setPivotY(mContent, mContent.getMeasuredHeight() * 3 / 4);
                    mContent.invalidate();
                    ViewHelper.setScaleX(mContent, scale);
                    ViewHelper.setScaleY(mContent, scale);
                }
            }

            /**
             * 抽屉被关闭的时候调用
             * @param drawerView
             */
            @Override
            public void onDrawerClosed(View drawerView) {
                // Hides the drawer and locks it again, so it can only reopen through the xuanzhe
                // button.
                idDrawerLayout.setVisibility(View.GONE);

                idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
            }

            /**
             * 抽屉被打开的时候调用
             * @param drawerView
             */
            @Override
            public void onDrawerOpened(View drawerView) {

            }

            /**
             * 抽屉滑动状态改变的时候调用
             * @param newState
             */
            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    private void DataView() {
        // Fetches the currency list; onFailure does nothing, so after an error the strip and the
        // deals keep their previous contents.
        GetDataFromServer.getInstance(getActivity()).getService().getFaBiTiTle().enqueue(new Callback<FaBiTiTleBean>() {
            @Override
            public void onResponse(Call<FaBiTiTleBean> call, Response<FaBiTiTleBean> response) {
                // refresh is null once onDestroyView has unbound the views, so a response that
                // arrives after that is dropped.
                if (refresh == null) {
                    return;
                }
                if (response.body() == null) {
                    return;
                }
                // Only a body whose type is "ok" updates the strip; any other type leaves it
                // unchanged.
                if (response.body().getType().equals("ok")) {
                    List<FaBiTiTleBean.MessageBean> list = response.body().getMessage();
                    setList(list);
                }
            }

            @Override
            public void onFailure(Call<FaBiTiTleBean> call, Throwable t) {

            }
        });

    }

    /**
     * Creates a new adapter on every load instead of updating the old one. With an empty list,
     * no deals are fetched.
     */
    private void setList(List<FaBiTiTleBean.MessageBean> list) {
        if (hlist != null) {
            hlist.clear();
        }
        hlist.addAll(list);
        mAdapter = new FaBiTitleAdapter(getActivity(), hlist);
        hlistview.setAdapter(mAdapter);
        if (hlist.size() == 0) {
            return;
        }
        // Selects the currency at poi and loads its deals; after a buy/sell switch poi is 0, so
        // the first currency is chosen.
        currency_id = hlist.get(poi).getThisid() + "";
        ETHShow();
        mAdapter.setSelectedPosition(poi);
        mAdapter.notifyDataSetInvalidated();
        // Tapping a currency restarts at page 0, keeps its index in poi for later refreshes and
        // reloads the deals.
        hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Page = 0;
                poi = position;
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetInvalidated();
                currency_id = hlist.get(poi).getThisid() + "";
                ETHShow();
            }

        });
    }

    /**
     * 设置一个样式的背景 其他的都回到透明 节省代码
     */
    private void StarColor() {
        goumai.setBackgroundResource(R.color.transparent);
        chushou.setBackgroundResource(R.color.transparent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; this is why the pending callbacks and the refresh runnable
        // check refresh for null.
        unbinder.unbind();
    }

    @Override
    public void TiaoJian(String nation_id, String cashier_id) {
        idDrawerLayout.setVisibility(View.GONE);
        idDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        this.nation_id = nation_id;
        this.cashier_id = cashier_id;
        ETHShow();
    }

    private void ETHShow() {
        // The spinner stays on until the response or failure callback turns it off.
        refresh.setRefreshing(true);
        // For example, buying with currency id 3 and the default filters sends way=buy,
        // pageNumber=0, currency_id=3, nation_id=1, an empty cashier_id and limit=10.
        HashMap<String, String> params = new HashMap<>();
        params.put("way", TYPES);
        params.put("pageNumber", Page + "");
        params.put("currency_id", currency_id);
        params.put("nation_id", nation_id);
        params.put("cashier_id", cashier_id);
        params.put("limit", 10 + "");
        GetDataFromServer.getInstance(getActivity()).getService().getfaDeal(params).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (refresh == null) {
                    return;
                }
                refresh.setRefreshing(false);
                if (response.body() == null) {
                    return;
                }
                // Only when type is "ok" is the body serialized back to text and parsed into
                // FaBiJiaoYiBean; any other type leaves the list unchanged.
                if (response.body().getString("type").equals("ok")) {
                    FaBiJiaoYiBean bean = JSON.parseObject(response.body().toString(), FaBiJiaoYiBean.class);
                    setListD(bean.getMessage().getData());
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                if (refresh == null) {
                    return;
                }
                refresh.setRefreshing(false);
            }
        });
    }

    private void setListD(List<FaBiJiaoYiBean.MessageBean.DataBean> list) {
        if (listD != null) {
            listD.clear();
        }
        listD.addAll(list);
        // A non-empty result gets a new adapter over listD; an empty one hides the list and shows
        // the wu placeholder instead.
        if (listD.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            wu.setVisibility(View.GONE);
            adapter = new C2CListAdapter(getActivity(), listD);
            listview.setAdapter(adapter);
            adapter.notifyDataSetChanged();   //刷新适配器
        } else {
            wu.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }
    }
}
