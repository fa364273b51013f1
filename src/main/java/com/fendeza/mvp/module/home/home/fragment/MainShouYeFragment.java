/*
 * Inflates the fragment layout, binds its views through ButterKnife, sizes a padding view to the
 * status bar height and drives a pull-to-refresh that asks the presenter for banner data. The
 * first refresh starts from a Runnable posted to the swipe layout, so it runs after onCreateView
 * returns. Later refreshes come from the pull gesture. The presenter is expected to call back
 * setBannerView once topBannerAdapter exists, and refreshComplete to stop the spinner. The
 * unbinder returned by bind is kept until onDestroyView releases the bound views.
 */
package com.fendeza.mvp.module.home.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.meililian.banner.BannerLayout;
import com.fendeza.mvp.app.MvpBaseFragment;
import com.fendeza.mvp.module.home.home.presenter.MainShouYeFragmentPresenter;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

@RequiresPresenter(MainShouYeFragmentPresenter.class)
public class MainShouYeFragment extends MvpBaseFragment<MainShouYeFragmentPresenter> {
    // 将该变量延迟赋值
    private Unbinder unbinder;
    private View rootView;
    View paddingView;
    BannerLayout bannerView;
    MarqueeView marqueeView;
    LinearLayout queeView;
    RecyclerView recycleView;
    RecyclerView recycle;
    VpSwipeRefreshLayout swipeLayout;
    LinearLayout mainLuxiang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container no view is created, so the fields stay unbound and init is
        // skipped.
        if (container == null) {
            return null;
        }

        rootView = inflater.inflate(R.layout.fragment_main_shouye_layout, container, false);
        // Binding must come before init and the padding line, because both read fields that stay
        // null until bind assigns them.
        unbinder = ButterKnife.bind(this, rootView);
        init();
        // The existing LayoutParams are changed in place before the first layout pass. If the
        // status bar dimension is not found, the height becomes 0.
        paddingView.getLayoutParams().height = getStatusBarHeight();
        return rootView;
    }

    private void init() {
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // Posting queues the first refresh on the main thread, so it runs after onCreateView has
        // returned the inflated view.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout != null && swipeLayout != null) {
                    swipeLayout.setRefreshing(true);
                    getPresenter().getHomeBannerData();
                }
            }
        });
        // The spinner starts 20 px above the top and comes to rest 100 px below it. The true flag
        // makes it scale in.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        swipeLayout.setColorSchemeResources(R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().getHomeBannerData();
            }
        });

    }


    /**
     * Looks up the platform dimen named status_bar_height. getIdentifier returns 0 when no such
     * resource exists, which leaves the result at 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Called after the presenter has built topBannerAdapter. While that is still null, the banner
     * keeps whatever adapter it already had.
     */
    public void setBannerView(){
        if(getPresenter().topBannerAdapter!=null) {
            bannerView.setAdapter(getPresenter().topBannerAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The null check covers calls that arrive after onDestroyView has unbound swipeLayout.
     */
    public void refreshComplete(){
        if(swipeLayout!=null) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it is called twice, so the reference is dropped after the first call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
