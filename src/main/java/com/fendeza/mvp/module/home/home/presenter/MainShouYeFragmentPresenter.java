/*
 * Presenter for the home fragment that requests banner data through MainShouYeFragmentModel and
 * turns the JSON reply into a banner adapter or a toast. onCreateView creates the model, so
 * getHomeBannerData can only be called after the view has been created. The model reports back
 * through the OnLoadHomeBannerListener callbacks on this presenter. The subscriber it returns is
 * kept so onDestroyView can cancel it. The public topBannerAdapter is built on the first good
 * reply, and the fragment's setBannerView is then called to show it.
 */
package com.fendeza.mvp.module.home.home.presenter;

import android.text.TextUtils;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.LunBoTopBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.mvp.model.MainShouYeFragmentModel;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.home.adapter.TopBannerAdapter;
import com.fendeza.mvp.module.home.home.fragment.MainShouYeFragment;
import com.fendeza.mvp.utils.ToastUtil;

public class MainShouYeFragmentPresenter extends Presenter<MainShouYeFragment> implements MainShouYeFragmentModel.OnLoadHomeBannerListener {
    private MainShouYeFragmentModel mainShouYeFragmentModel;
    private NetWorksSubscriber homeBannerSubscriber;
    /**
     * Passed unchanged to loadHomeBannerData; nothing in this class changes it.
     */
    private int bannerType = 1;
    public TopBannerAdapter topBannerAdapter;

    @Override
    protected void onCreateView(MainShouYeFragment view) {
        super.onCreateView(view);
        initData();
    }

    private void initData() {
        mainShouYeFragmentModel = new MainShouYeFragmentModel();
    }

    public void getHomeBannerData(){//轮播广告图
        // Keeps the returned subscriber so onDestroyView can unsubscribe it. The model field is
        // null until onCreateView has run initData.
        homeBannerSubscriber = mainShouYeFragmentModel.loadHomeBannerData(getView().getActivity(),bannerType,MainShouYeFragmentPresenter.this);
    }

    @Override
    public void onHomeBannerNext(String result) {
        // A null or empty reply ends here with no toast and no change to the banner.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // The branch is chosen by a substring test on the raw text. Replies containing `,
            // message: "` are read as a ZhuCeBean status reply, and all other replies are read as
            // banner data.
            if(result.contains(", message: \"")){
                ZhuCeBean mZhuCeBean = new Gson().fromJson(result.toString(), ZhuCeBean.class);
                // Type "999" shows nothing, and any other type toasts its message when that
                // message is non-empty. A null type throws inside the switch and lands in the
                // catch below, so nothing is shown.
                switch (mZhuCeBean.getType()){
                    case "999":
                        break;
                    default:
                        if(!TextUtils.isEmpty(mZhuCeBean.getMessage())) {
                            ToastUtil.toastForShort(getView().getActivity(), mZhuCeBean.getMessage());
                        }
                        break;
                }
            }else {
                LunBoTopBean topBean = new Gson().fromJson(result, LunBoTopBean.class);
                // Success needs type "ok" and a non-null, non-empty message list. Every other
                // reply shows the net_time_out toast.
                if (!TextUtils.isEmpty(topBean.getType()) && topBean.getType().equals("ok")) {
                    if (topBean.getMessage() != null&&!topBean.getMessage().isEmpty()) {
                        // The first good reply builds the adapter from this reply's list and asks
                        // the fragment to attach it. Later replies reuse the existing adapter and
                        // only call notifyDataSetChanged.
                        if(topBannerAdapter == null){
                            topBannerAdapter = new TopBannerAdapter(getView().getContext(),topBean.getMessage());
                            getView().setBannerView();
                        }else {
                            topBannerAdapter.notifyDataSetChanged();
                        }
                    }else {
                        ToastUtil.toastForShort(getView().getActivity(), getView().getString(R.string.net_time_out));
                    }
                }else {
                    ToastUtil.toastForShort(getView().getActivity(), getView().getString(R.string.net_time_out));
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onHomeBannerCompleted() {

    }

    @Override
    public void onHomeBannerError(Throwable e) {

    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // The subscriber exists only if getHomeBannerData ran. Nulling it afterwards means a
        // repeated destroy does not unsubscribe twice.
        if (homeBannerSubscriber != null) {
            homeBannerSubscriber.unSubscribe();
            homeBannerSubscriber = null;
        }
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
