/*
 * Shows a screen of two or three fragment pages in a view pager under a tab layout, where the
 * number of tabs is chosen from the app's package name. onCreate binds the views, fills the tab
 * titles from string resources and adds the tabs. It then creates the fragments, adding the third
 * only when more than two tabs exist, and links tab selection and page changes in both directions
 * while recoloring the title bar for each page. The activity also sets a transparent status bar
 * and sends a getOnline request on creation and on every resume, and its callbacks do nothing with
 * the result.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.meililian.Adapter.BangDanAdapter;
import com.fendeza.meililian.Fragment.E_ZCA;
import com.fendeza.meililian.Fragment.E_ZCB;
import com.fendeza.meililian.Fragment.E_ZC_GangGan;
import com.fendeza.meililian.Utils.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class E_WodeZiChan extends FragmentActivity {

    /**
     * Set by ButterKnife.bind in onCreate and null before that call.
     */
    TabLayout contractTablayout;
    LinearLayout tit;
    MyViewPager viewpager;
    /**
     * Two titles, used when the package name matches none of the known cases.
     */
    String[] titles1=new String[2];
    /**
     * Three titles for the first three package cases; the third is the leverage string.
     */
    String[] titles = new String[3];
    /**
     * Three titles for the last two package cases; the third entry differs from titles.
     */
    String[] titleVcoin=new String[3];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_wodezichan);
        // Must run before initView, which uses contractTablayout, tit and viewpager at once.
        ButterKnife.bind(this);
        initView();
        setStatusBar();
        getOnlne();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the language chosen by LanguageUtils, so resources such as
        // the tab titles load in that language.
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(newBase));
    }

    /**
     * Maps the package name to an index and adds one tab per title from the matching array. For
     * example, a package matching none of the five cases leaves i at -1, so the default branch
     * adds the two titles1 entries.
     */
    private void loadTitleMsg(){
        String packageName = getPackageName();
        int i=-1;
        switch(packageName){
            case "com.example.HXEX":
                i=0;
                break;
            case "com.example.MDE":
                i=1;
                break;
            case "com.example.KVBEX":
                i=2;
                break;
            case "com.example.VCOIN":
                i=3;
                break;
            case "com.example.BOEX":
                i=4;
                break;
        }
        switch(i ){
            case 0:
            case 1:
            case 2:
                for(String result:titles){
                    contractTablayout.addTab(contractTablayout.newTab().setText(result));
                }
                break;
            case 3:
            case 4:
                for(String result:titleVcoin){
                    contractTablayout.addTab(contractTablayout.newTab().setText(result));
                }
                break;
            default:
                for(String result:titles1){
                    contractTablayout.addTab(contractTablayout.newTab().setText(result));
                }
        }

    }

    /**
     * Fills all three title arrays before loadTitleMsg reads them; otherwise tabs would get null
     * text.
     */
    public void initView() {
        titles[0]= getResources().getString(R.string.jy);
        titles1[0] = getResources().getString(R.string.jy);
        titleVcoin[0]=getResources().getString(R.string.jy);
        titles[1]=getResources().getString(R.string.fb);
        titles1[1] = getResources().getString(R.string.fb);
        titleVcoin[1]=getResources().getString(R.string.fb);
        titles[2]=getResources().getString(R.string.jiaoyi_ganggan);
        titleVcoin[2]=getResources().getString(R.string.hyue);
        // Tabs are added here, before the fragments are built, because the fragment count is read
        // from the tab count.
        loadTitleMsg();
        tit.setBackgroundResource(R.color.main_blue);
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragmentList = new ArrayList<>();
        E_ZCA zca = new E_ZCA();
        E_ZCB zcb = new E_ZCB();
        E_ZC_GangGan gan = new E_ZC_GangGan();
        fragmentList.add(zca);
        fragmentList.add(zcb);
        // Keeps pages equal to tabs: three tabs give three fragments, two tabs give two.
        if (contractTablayout.getTabCount()>2)
            fragmentList.add(gan);
        BangDanAdapter adapter = new BangDanAdapter(manager, fragmentList);
        viewpager.setAdapter(adapter);
        //联动的主要方法，设置page改变监听，根据tablayout选中位置变换背景，颜色变化
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(final int position) {
                // After 100 ms the matching tab is selected; that selection fires onTabSelected,
                // which calls setCurrentItem with the same position, so the pager does not move
                // again.
                contractTablayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        contractTablayout.getTabAt(position).select();
                    }
                }, 100);

                // Pages 0 and 2 use main_blue and page 1 uses rv_text_dark; any other position
                // keeps the current color.
                switch (position) {
                    case 0:
                        tit.setBackgroundResource(R.color.main_blue);
                        break;
                    case 1:
                        tit.setBackgroundResource(R.color.rv_text_dark);
                        break;
                    case 2:
                        tit.setBackgroundResource(R.color.main_blue);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

//  tab点击事件，点击后切换viewpager页面
        contractTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab taps drive the pager; the page listener above drives the tabs the other way.
                viewpager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void back(View view) {
        finish();
    }

    /**
     * On API 21 and later, the layout extends under the status bar and the bar gets the
     * transparentblack color. On API 19 and 20, the translucent-status flag is added to the window
     * attributes instead.
     */
    protected void setStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparentblack));
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= flagTranslucentStatus;
        }
        if (Build.VERSION.SDK_INT >= 19) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first launch this runs right after the call in onCreate, so two getOnline requests go
        // out.
        getOnlne();
    }

    /**
     * Sends the request on a background thread through Retrofit's enqueue; both callbacks are
     * empty, so neither a reply nor a failure changes the screen.
     */
    private void getOnlne() {
        GetDataFromServer.getInstance(this).getService().getOnline().enqueue(new retrofit2.Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }
}
