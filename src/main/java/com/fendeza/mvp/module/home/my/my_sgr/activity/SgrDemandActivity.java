/*
 * Shows a screen of SGR totals, a ranking list and the user's invite rebates, and reloads them
 * once after creation, on a pull-to-refresh and on a tap of the loading layout. The presenter
 * holds the two responses, the two list backings and both adapters. Each reload clears that shared
 * state before it calls the same three presenter requests. setSgrBaoFuData and setSgrGerenData
 * copy whatever the presenter holds into the views and reuse an adapter once it exists. onClick
 * sends the register button to a certification or personal-center screen based on the presenter's
 * status strings, and it copies an invite link to the clipboard.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import com.fendeza.RetrofitHttps.Urls;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.meililian.Activity.CertificateOneActivity;
import com.fendeza.meililian.Activity.CertificateTwoActivity;
import com.fendeza.meililian.Activity.E_GeRenZhongXin;
import com.fendeza.meililian.Activity.GuangGaoActivity;
import com.fendeza.meililian.Activity.IdentityActivity;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.SgrGeRenAdapter;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.Sgr_BaoFuAdapter;
import com.fendeza.mvp.module.home.my.my_sgr.presenter.SgrDemandActivityPresenter;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.widget.CustomScrollView;
import com.fendeza.mvp.widget.DataLoadingLayout;

@RequiresPresenter(SgrDemandActivityPresenter.class)
public class SgrDemandActivity extends MvpBaseActivity<SgrDemandActivityPresenter> implements DataLoadingLayout.OnViewTouchListener {

    /**
     * Vertical manager for the ranking list; yaoqingRecyclerview gets its own mLayoutManager1
     * because a LayoutManager can be attached to only one RecyclerView at a time.
     */
    private LinearLayoutManager mLayoutManager;
    private LinearLayoutManager mLayoutManager1;
    /**
     * These views are assigned by ButterKnife.bind in onCreate and stay null until then, so every
     * method that touches them depends on that bind having run first.
     */
    SwipeRefreshLayout swipeLayout;
    TextView todayNum;
    TextView yesterdayNum;
    TextView sgrLiutongNum;
    TextView sgrSuodingNum;
    TextView yingdeNum;
    ProgressBar progressbar;
    RecyclerView recyclerview;
    RecyclerView yaoqingRecyclerview;
    TextView zhuceJiangli;
    TextView zhuceBtn;
    TextView yaoqingUrl;
    TextView fuzhiUrl;
    TextView todayHuodeNum;
    TextView suodingAllNum;
    TextView gerenSuodingNum;
    ImageView leftBtn;
    DataLoadingLayout mLoadData;
    CustomScrollView scrollView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sgr_demand);
        // Must come before init, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        StatusBarTintUtils statusBarTintUtils = new StatusBarTintUtils(mActivity);
        statusBarTintUtils.setStatusBarFullTransparent(mActivity);
        init();
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(SgrDemandActivity.this);
        // mutate() gives this view its own copy of the drawable state, so setting the alpha to 0
        // does not also clear the background of other views built from the same resource.
        mLoadData.getBackground().mutate().setAlpha(0);
        // The list's own size does not change when its items change, so RecyclerView can skip
        // re-measuring itself on each adapter update.
        recyclerview.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//纵向
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        yaoqingRecyclerview.setHasFixedSize(true);
        mLayoutManager1 = new LinearLayoutManager(this);
        yaoqingRecyclerview.setLayoutManager(mLayoutManager1);
        yaoqingRecyclerview.setItemAnimator(new DefaultItemAnimator());

        //初始化下拉刷新
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // Posted rather than run inline so it executes after the layout is attached;
        // setRefreshing(true) called during onCreate does not show the spinner, but from here it
        // does.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                initShowLoadTata();
                //设置刷新
                setRefresh();
                // The cached responses are nulled and both backing lists emptied before the
                // requests go out. Both setters do nothing with a null response, so only data from
                // this round of requests is ever rendered.
                getPresenter().sgrBaoFuData = null;
                getPresenter().sgrGenrenData = null;
                getPresenter().baoFuListData.clear();
                getPresenter().geRenListData.clear();
                getPresenter().loadSgrBaofuData();
                getPresenter().loadSgrGeRenData();
                getPresenter().getPersonal();
            }
        });
        // With scale true the spinner grows as it moves, starting 20px above the top edge and
        // resting 100px below it.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        swipeLayout.setColorSchemeResources(R.color.authorization_color, R.color.authorization_color,
                R.color.authorization_color, R.color.authorization_color);
        // The pull gesture already shows the spinner, so this path does not call setRefresh.
        // Otherwise it repeats the same reset-then-load sequence as the posted first load.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initShowLoadTata();
                getPresenter().sgrBaoFuData = null;
                getPresenter().sgrGenrenData = null;
                getPresenter().baoFuListData.clear();
                getPresenter().geRenListData.clear();
                getPresenter().loadSgrBaofuData();
                getPresenter().loadSgrGeRenData();
                getPresenter().getPersonal();
            }
        });
    }

    public void initShowLoadTata() {
    }

    /**
     * 数据点击重新加载回调
     */
    public void showReloadImg() {

    }


    /**
     * Dispatches taps by view id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shifang_lilu_btn://释放记录
                startActivity(new Intent(mActivity,SgrJiLuListActivity.class));
                break;
            case R.id.left_btn://返回
                finish();
                break;
            case R.id.zhuce_btn:
                // With no auth status loaded yet, the tap only requests the personal data again
                // and opens nothing; the user has to tap again after it arrives.
                if (getPresenter().auth == null) {
                    getPresenter().getPersonal();
                } else {
                    // Routing by status string: auth "0" opens the first certificate step, "1"
                    // branches on review_status, "2" branches on asset_status, and "3" always
                    // opens the personal center. A value outside "0"–"3" at either level opens
                    // nothing.
                    if (getPresenter().auth.equals("0")) {
                        startActivity(new Intent(mActivity, CertificateOneActivity.class));
                    } else if (getPresenter().auth.equals("1")) {
                        if (getPresenter().review_status.equals("0")) {
                            startActivity(new Intent(mActivity, CertificateTwoActivity.class));
                        } else if (getPresenter().review_status.equals("1")) {//审核等待中
                            Toast.makeText(mActivity, "正在等待审核", Toast.LENGTH_SHORT).show();
                        } else if (getPresenter().review_status.equals("2")) {
                            // Every personal-center branch sends the same six extras taken from
                            // the presenter, so a key added in one branch has to be added in all
                            // five.
                            Intent intent = new Intent(mActivity, E_GeRenZhongXin.class);
                            intent.putExtra("review_status", getPresenter().review_status);
                            intent.putExtra("Accounts", getPresenter().Accounts);
                            intent.putExtra("Names", getPresenter().Names);
                            intent.putExtra("Ids", getPresenter().Ids);
                            intent.putExtra("Card_ids", getPresenter().Card_ids);
                            intent.putExtra("Replys", getPresenter().Replys);
                            startActivity(intent);
                        } else if (getPresenter().review_status.equals("3")) {
                            Intent intent = new Intent(mActivity, E_GeRenZhongXin.class);
                            intent.putExtra("review_status", getPresenter().review_status);
                            intent.putExtra("Accounts", getPresenter().Accounts);
                            intent.putExtra("Names", getPresenter().Names);
                            intent.putExtra("Ids", getPresenter().Ids);
                            intent.putExtra("Card_ids", getPresenter().Card_ids);
                            intent.putExtra("Replys", getPresenter().Replys);
                            startActivity(intent);
                        }
                    } else if (getPresenter().auth.equals("2")) {
                        if (getPresenter().asset_status.equals("0")) {
                            startActivity(new Intent(mActivity, IdentityActivity.class));
                        } else if (getPresenter().asset_status.equals("1") || getPresenter().asset_status.equals("2")) {
                            Intent intent = new Intent(mActivity, E_GeRenZhongXin.class);
                            intent.putExtra("review_status", getPresenter().review_status);
                            intent.putExtra("Accounts", getPresenter().Accounts);
                            intent.putExtra("Names", getPresenter().Names);
                            intent.putExtra("Ids", getPresenter().Ids);
                            intent.putExtra("Card_ids", getPresenter().Card_ids);
                            intent.putExtra("Replys", getPresenter().Replys);
                            startActivity(intent);
                        } else if (getPresenter().asset_status.equals("3")) {
                            Intent intent = new Intent(mActivity, E_GeRenZhongXin.class);
                            intent.putExtra("review_status", getPresenter().review_status);
                            intent.putExtra("Accounts", getPresenter().Accounts);
                            intent.putExtra("Names", getPresenter().Names);
                            intent.putExtra("Ids", getPresenter().Ids);
                            intent.putExtra("Card_ids", getPresenter().Card_ids);
                            intent.putExtra("Replys", getPresenter().Replys);
                            startActivity(intent);
                        }
                    } else if (getPresenter().auth.equals("3")) {
                        Intent intent = new Intent(mActivity, E_GeRenZhongXin.class);
                        intent.putExtra("review_status", getPresenter().review_status);
                        intent.putExtra("Accounts", getPresenter().Accounts);
                        intent.putExtra("Names", getPresenter().Names);
                        intent.putExtra("Ids", getPresenter().Ids);
                        intent.putExtra("Card_ids", getPresenter().Card_ids);
                        intent.putExtra("Replys", getPresenter().Replys);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.fuzhi_url://复制路径
                // Builds the same invite link that the setters display and puts it on the
                // clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String httpadress = Urls.at("https://www.exchange.example/api/");
                // replace removes every "/api" in the string, not only the last one; a base ending
                // in /api/ leaves the site root with its trailing slash, to which the register
                // fragment and the presenter's yaoqingcode are appended.
                httpadress = httpadress.replace("/api", "");
                cm.setText(httpadress + "#/components/register?code=" + getPresenter().yaoqingcode);
                Toast.makeText(SgrDemandActivity.this,"复制成功",Toast.LENGTH_LONG).show();
                break;
            case R.id.introduce:
                startActivity(new Intent(mActivity,GuangGaoActivity.class)
                        .putExtra("titles", getString(R.string.sgr_demand_wanfa_jieshao))
                        .putExtra("Ids","341"));
                break;
        }
    }


    /**
     * 各种收益信息赋值
     */

    public void setSgrBaoFuData() {
        // The invite text is rewritten on every call, even when sgrBaoFuData is null, so it always
        // shows the presenter's current yaoqingcode.
        String httpadress = Urls.at("https://www.exchange.example/api/");
        httpadress = httpadress.replace("/api", "");
        yaoqingUrl.setText(getString(R.string.yaoqing_url) + httpadress + "#/components/register?code=" + getPresenter().yaoqingcode);
        if (getPresenter().sgrBaoFuData != null) {
            // Each total is written only when its value is non-empty, so a blank field in the
            // response leaves the previously shown text in place.
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getNow_register_sgr())) {
                zhuceJiangli.setText(getString(R.string.sgr_zhuce_jiangli) + " " + getPresenter().sgrBaoFuData.getNow_register_sgr() + " SGR");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getNow_number())) {
                todayNum.setText(getPresenter().sgrBaoFuData.getNow_number() + " SGR");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getYester_number())) {
                yesterdayNum.setText(getPresenter().sgrBaoFuData.getYester_number() + " SGR");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getSum_balance())) {
                sgrLiutongNum.setText(getPresenter().sgrBaoFuData.getSum_balance() + " SGR");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getSum_lock())) {
                sgrSuodingNum.setText(getPresenter().sgrBaoFuData.getSum_lock() + " SGR");
            }
            // The list is refilled inside the object the adapter was created with, so a later
            // notifyDataSetChanged shows the new rows without creating a new adapter.
            if (getPresenter().sgrBaoFuData.getFive_riches() != null && !getPresenter().sgrBaoFuData.getFive_riches().isEmpty()) {
                getPresenter().baoFuListData.clear();
                getPresenter().baoFuListData.addAll(getPresenter().sgrBaoFuData.getFive_riches());
                // The headline amount is the number field of the first ranking entry, which is
                // safe to read because this branch only runs when the list is non-empty.
                yingdeNum.setText("赢得 " + getPresenter().baoFuListData.get(0).getNumber() + " SGR");
                //设置Sgr暴富榜数据适配器
                if (getPresenter().sgrBaoFuAdapter == null) {
                    getPresenter().sgrBaoFuAdapter = new Sgr_BaoFuAdapter(mActivity, getPresenter().baoFuListData);
                    recyclerview.setAdapter(getPresenter().sgrBaoFuAdapter);
                } else {
                    getPresenter().sgrBaoFuAdapter.notifyDataSetChanged();
                }

            } else {
                // With no ranking entries, the headline is blanked and the shared list emptied;
                // the adapter is notified only if one was ever created.
                yingdeNum.setText("");
                getPresenter().baoFuListData.clear();
                if (getPresenter().sgrBaoFuAdapter != null) {
                    getPresenter().sgrBaoFuAdapter.notifyDataSetChanged();
                }
            }
            // The bar shows the circulating share of balance plus lock. For example, balance 300
            // and lock 100 give a sum of 400.0000, a ratio of 0.7500 and a progress of 75. Both
            // values must be present, otherwise the bar keeps its last value.
            if (!TextUtils.isEmpty(getPresenter().sgrBaoFuData.getSum_balance()) && !TextUtils.isEmpty(getPresenter().sgrBaoFuData.getSum_lock())) {
                String sum = BigDecimalUtils.add(getPresenter().sgrBaoFuData.getSum_balance(), getPresenter().sgrBaoFuData.getSum_lock(), 4);
                String bl = BigDecimalUtils.div(getPresenter().sgrBaoFuData.getSum_balance(), sum, 4);
                // The percentage is produced with scale 0 because Integer.valueOf cannot parse a
                // string with a decimal point such as "75.00".
                progressbar.setProgress(Integer.valueOf(BigDecimalUtils.mul(bl, "100", 0)));
            }
        }
    }

    /**
     * 设置Sgr个人收益与包赋
     */
    public void setSgrGerenData() {
        // Same invite text as in setSgrBaoFuData; whichever response arrives first shows the link.
        String httpadress = Urls.at("https://www.exchange.example/api/");
        httpadress = httpadress.replace("/api", "");
        yaoqingUrl.setText(getString(R.string.yaoqing_url) + httpadress + "#/components/register?code=" + getPresenter().yaoqingcode);
        if (getPresenter().sgrGenrenData != null) {
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getNow_number())) {
                todayHuodeNum.setText(getString(R.string.sgr_today_huode_num) + " " + getPresenter().sgrGenrenData.getNow_number() + " SGR");
            } else {
                // Unlike the other fields, a missing today amount shows an explicit 0 rather than
                // keeping the old text.
                todayHuodeNum.setText(getString(R.string.sgr_today_huode_num) + " 0 SGR");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getCount_inv_number())) {
                suodingAllNum.setText(getString(R.string.sgr_suoding_all_num) + getPresenter().sgrGenrenData.getCount_inv_number() + " SGR");
            }
            // The invite list is rebuilt from scratch on each call with at most three lines, one
            // per generation. A line is added only when both its user count and its rebate amount
            // are non-empty, so an entry with just one of them is left out.
            getPresenter().geRenListData.clear();
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getFirst_user_count()) && !TextUtils.isEmpty(getPresenter().sgrGenrenData.getFirst_number())) {
                getPresenter().geRenListData.add("当前一代邀请人数：" + getPresenter().sgrGenrenData.getFirst_user_count() + "人，已获得 " + getPresenter().sgrGenrenData.getFirst_number() + " SGR 邀请返利");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getSecond_user_count()) && !TextUtils.isEmpty(getPresenter().sgrGenrenData.getSecond_number())) {
                getPresenter().geRenListData.add("当前二代邀请人数：" + getPresenter().sgrGenrenData.getSecond_user_count() + "人，已获得 " + getPresenter().sgrGenrenData.getSecond_number() + " SGR 邀请返利");
            }
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getThird_user_count()) && !TextUtils.isEmpty(getPresenter().sgrGenrenData.getThird_number())) {
                getPresenter().geRenListData.add("当前三代邀请人数：" + getPresenter().sgrGenrenData.getThird_user_count() + "人，已获得 " + getPresenter().sgrGenrenData.getThird_number() + " SGR 邀请返利");
            }
            // Same create-once-then-notify pattern as the ranking adapter, on the same
            // geRenListData object.
            if (getPresenter().sgrGeRenAdapter == null) {
                getPresenter().sgrGeRenAdapter = new SgrGeRenAdapter(mActivity, getPresenter().geRenListData);
                yaoqingRecyclerview.setAdapter(getPresenter().sgrGeRenAdapter);
            } else {
                getPresenter().sgrGeRenAdapter.notifyDataSetChanged();
            }
            // The personal locked line needs both the SGR amount and its CNY value; if either is
            // missing, the previous text stays.
            if (!TextUtils.isEmpty(getPresenter().sgrGenrenData.getUser_sgr_lock()) && !TextUtils.isEmpty(getPresenter().sgrGenrenData.getCny_user_sgr())) {
                gerenSuodingNum.setText(getString(R.string.geren_suoding_num) + ": " + getPresenter().sgrGenrenData.getUser_sgr_lock() + " SGR  ≈ " + getPresenter().sgrGenrenData.getCny_user_sgr() + " CNY");
            }
        }
    }


    /**
     * A tap on the loading layout runs the full reset and reload. Because no gesture started the
     * spinner, it turns the spinner on first.
     */
    @Override
    public void onTouchUp() {//刷新点击重新加载
        setRefresh();
        //进度条回调
        initShowLoadTata();
        getPresenter().sgrBaoFuData = null;
        getPresenter().sgrGenrenData = null;
        getPresenter().baoFuListData.clear();
        getPresenter().geRenListData.clear();
        getPresenter().loadSgrBaofuData();
        getPresenter().loadSgrGeRenData();
        getPresenter().getPersonal();
    }

    /**
     * 无网络连接错误提醒页面
     */
    public void loadNoWifiError() {
        // Makes the overlay visible with the empty-view icon and the no-network message.
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }

    /**
     * 加载没有数据布页面面
     */
    public void loadNoData() {
        // Only the ranking list is hidden; the invite list and the totals keep their state while
        // the overlay shows the no-result text.
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }

        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

    /**
     * 加载中视图
     */
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    /**
     * 取消加载提示框
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }


    /**
     * 完成
     */
    public void refreshComplete() {
        // Null-checked so a late callback that arrives before binding does not dereference a
        // missing view.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 设置刷新
     */
    public void setRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
