/*
 * Drives an order form for a trading pair whose identifiers and names live in the presenter. They
 * come first from the fragment arguments and later from SendIdEvent. Edits to the price field, the
 * count field and the multiplier picker each call getTextViewValue, which normalizes the inputs
 * and asks the presenter for derived values. The presenter calls back through setValue,
 * setKeyongNum, setOneShouNum and the adapter setters. Resume, becoming visible and a new pair
 * send a subscription string over the application's web socket, and pause sends a separate socket
 * message. The presenter's public fields hold all shared state, including the lists, adapters,
 * buySellType and xianShiType.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.TSSocket.SendIdEvent;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.app.MvpBaseFragment;
import com.fendeza.mvp.module.home.home.heyue.presenter.HeyueXiadanFragmentPresenter;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.EaseAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment reads and writes the presenter's fields directly, so the presenter instance holds
 * the form's state across these methods.
 */
@RequiresPresenter(HeyueXiadanFragmentPresenter.class)
public class HeyueXiadanFragment extends MvpBaseFragment<HeyueXiadanFragmentPresenter> {
    @BindView(R.id.buy_sell_btn)
    TextView buySellBtn;
    @BindView(R.id.mairu)
    TextView mairu;
    @BindView(R.id.maichu)
    TextView maichu;
    @BindView(R.id.new_price)
    TextView newPrice;
    @BindView(R.id.buy_listview)
    public ListView buyListview;
    @BindView(R.id.sell_listview)
    public ListView sellListview;
    @BindView(R.id.zuiyou_shijia)
    TextView zuiyouShijia;
    @BindView(R.id.xianjia_et)
    EditText xianjiaEt;
    @BindView(R.id.xianjia)
    TextView xianjia;
    @BindView(R.id.xianjia_ll)
    LinearLayout xianjiaLl;
    @BindView(R.id.minus_btn)
    TextView minusBtn;
    @BindView(R.id.add_btn)
    TextView addBtn;
    @BindView(R.id.select_beishu_tv)
    TextView selectBeishuTv;
    @BindView(R.id.shou_num_et)
    EditText shouNumEt;
    @BindView(R.id.select_shou_num_tv)
    TextView selectShouNumTv;
    @BindView(R.id.keyong_num)
    TextView keyongNum;
    @BindView(R.id.heyue_shijia_price)
    TextView heyueShijiaPrice;
    @BindView(R.id.baozheng_price)
    TextView baozhengPrice;
    @BindView(R.id.fuwu_price)
    TextView fuwuPrice;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.mLoadData)
    DataLoadingLayout mLoadData;
    /**
     * Both picker buttons store their dialog here, and each click builds a new one.
     */
    private EaseAlertDialog beishuDialog;
    private View rootView;
    @BindView(R.id.one_shou_info_tv)
    TextView oneShouInfoTv;

    /**
     * Stays null until onCreateView binds views, and is set back to null in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no container the method returns before binding, so the views stay null, nothing
        // registers on EventBus and init never runs.
        if (container == null) {
            return null;
        }
        rootView = inflater.inflate(R.layout.heyue_xiandan_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are optional. Bundle.getInt gives 0 for a missing key and getString gives
        // null, and either value is copied into the presenter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getPresenter().legal_id = bundle.getInt("legal_id");
            getPresenter().currency_id = bundle.getInt("currency_id");
            getPresenter().legal_Name = bundle.getString("legal_Name");
            getPresenter().currency_Name = bundle.getString("currency_Name");
        }
        // EventBus throws if a subscriber registers twice, and this method can run again after the
        // view is rebuilt while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        init();
        return rootView;
    }

    private void init() {
        // mutate gives this view its own drawable state, so the zero alpha does not spread to
        // other users of the same background drawable.
        mLoadData.getBackground().mutate().setAlpha(0);
        buyListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the presenter list directly, so the list must match what
                // the adapter shows. Setting the text fires the price watcher, which recalculates.
                if (StringUtil.isBlank(getPresenter().buyListData.get(position).getPrice()) ||
                        getPresenter().buyListData.get(position).getPrice().equals("--")) {
                    xianjiaEt.setText("");
                    xianjiaEt.setHint("0");
                } else {
                    xianjiaEt.setText("" + getPresenter().buyListData.get(position).getPrice());
                }
            }
        });
        sellListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (StringUtil.isBlank(getPresenter().sellListData.get(position).getPrice()) ||
                        getPresenter().sellListData.get(position).getPrice().equals("--")) {
                    xianjiaEt.setText("");
                    xianjiaEt.setHint("0");
                } else {
                    xianjiaEt.setText("" + getPresenter().sellListData.get(position).getPrice());
                }
            }
        });
        // Both watchers recalculate after every change, including changes made by setText
        // elsewhere in this class.
        xianjiaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTextViewValue();
            }
        });
        shouNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getTextViewValue();
            }
        });

        swipeRefresh.setColorSchemeResources(R.color.authorization_color);
        swipeRefresh.setProgressViewOffset(true, -20, 100);
        // This second call replaces the single colour set just above with four identical colours.
        swipeRefresh.setColorSchemeResources(R.color.authorization_color, R.color.authorization_color,
                R.color.authorization_color, R.color.authorization_color);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched until a pair name is known. The available balance is fetched
                // only when Authori is non-empty, meaning logged in.
                if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
                    getPresenter().getMatchInfoData();
                    if (!MyApplication.Authori.equals("")) {
                        getPresenter().getKeYongMairuData();
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, and the socket payload is handed to the presenter as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessagesEvent sendMessagesEvent) {

        getPresenter().TJsonShow(sendMessagesEvent.getSendContent());

    }

    /**
     * Switching pairs overwrites all four identifiers and clears both order lists, notifying the
     * adapters so old rows disappear. It then refetches and subscribes with
     * currency_id/legal_id_lever. For example, currency 3 and legal 1 give "3/1_lever".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendIdEvent sendIdEvent) {
        getPresenter().legal_id = sendIdEvent.getLegal_id();
        getPresenter().currency_id = sendIdEvent.getCurrency_id();
        getPresenter().legal_Name = sendIdEvent.getLegal_Name();
        getPresenter().currency_Name = sendIdEvent.getCurrency_Name();
        if (getPresenter().sellListData != null) {
            getPresenter().sellListData.clear();
            if (getPresenter().sellListAdapter != null)
                getPresenter().sellListAdapter.notifyDataSetChanged();
        }
        if (getPresenter().buyListData != null) {
            getPresenter().buyListData.clear();
            if (getPresenter().buyListAdapter != null)
                getPresenter().buyListAdapter.notifyDataSetChanged();
        }
        getPresenter().getMatchInfoData();
        if (!MyApplication.Authori.equals("")) {
            getPresenter().getKeYongMairuData();
        }
        MyApplication.getInstance().myWebSocketClient.sendHeyueXiadanMessage(getPresenter().currency_id
                + "/" + getPresenter().legal_id + "_lever");

    }

    /**
     * Several bound ids, such as zuiyou_shijia, xianjia and shou_num_et, have no case below, so
     * clicks on them do nothing here.
     */
    @OnClick({R.id.mairu, R.id.maichu, R.id.zuiyou_shijia, R.id.xianjia_et, R.id.xianjia, R.id.minus_btn, R.id.add_btn, R.id.select_beishu_tv, R.id.shou_num_et, R.id.select_shou_num_tv, R.id.buy_sell_btn, R.id.xianjia_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mairu:
                // Without login the user is sent to LoginActivity, and buySellType and the button
                // styling stay unchanged.
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // buySellType 1 or 2 decides which balance setKeyongNum displays.
                getPresenter().buySellType = 1;
                mairu.setBackgroundResource(R.mipmap.mairu);
                maichu.setBackgroundResource(R.mipmap.mai1);
                mairu.setTextColor(getResources().getColor(R.color.chart_white));
                maichu.setTextColor(getResources().getColor(R.color.color_text_gray));
                buySellBtn.setBackgroundColor(getResources().getColor(R.color.green));
                buySellBtn.setText(getResources().getString(R.string.mai_ru) + getPresenter().currency_Name);

                break;
            case R.id.maichu:
                if (TextUtils.isEmpty(MyApplication.Authori)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                getPresenter().buySellType = 2;
                maichu.setBackgroundResource(R.mipmap.maichu);
                mairu.setBackgroundResource(R.mipmap.mai2);
                mairu.setTextColor(getResources().getColor(R.color.color_text_gray));
                maichu.setTextColor(getResources().getColor(R.color.chart_white));
                buySellBtn.setBackgroundColor(getResources().getColor(R.color.color_text_FireBrick));
                buySellBtn.setText(getResources().getString(R.string.bb2) + getPresenter().currency_Name);

                break;
            case R.id.minus_btn:
                String xianjiaSubStr = xianjiaEt.getText().toString().trim();
                // Blank, zero or non-numeric price (such as "." or "-", which the field can hold)
                // is not decreased.
                try {
                    if (xianjiaSubStr.equals("") || Double.valueOf(xianjiaSubStr) == 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                // The price drops by one priceScale step, with price_scale passed as the scale.
                // setText then triggers a recalculation through the watcher.
                xianjiaEt.setText(BigDecimalUtils.sub(xianjiaSubStr, getPresenter().priceScale.toString(), getPresenter().price_scale));

                break;
            case R.id.add_btn:
                String xianjiaAddStr = xianjiaEt.getText().toString().trim();
                // Blank counts as 0, so the first + press sets the price to one step; a non-numeric
                // price (such as "." or "-") is not increased.
                if (xianjiaAddStr.equals("")) {
                    xianjiaAddStr = "0";
                }
                try {
                    xianjiaEt.setText(BigDecimalUtils.add(xianjiaAddStr, getPresenter().priceScale.toString(), getPresenter().price_scale));
                } catch (NumberFormatException e) {
                    return;
                }

                break;
            case R.id.select_beishu_tv:
                // The dialog lists multiple_array. Only which == 2 is treated as a choice, and a
                // missing bundle falls back to position 0.
                beishuDialog = new EaseAlertDialog(getContext(), getString(R.string.select_beishu_tishi), null, getPresenter().multiple_array, null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int which, Bundle bundle) {
                                if (which == 2) {
                                    int pos = 0;
                                    if (bundle != null) {
                                        pos = bundle.getInt("position");
                                    }
                                    selectBeishuTv.setText(getPresenter().multiple_array.get(pos));
                                    // selectBeishuTv has no text watcher, so the recalculation
                                    // must be called explicitly.
                                    getTextViewValue();
                                }
                            }
                        }, false, false, true, 0);
                beishuDialog.show();
                break;
            case R.id.select_shou_num_tv:
                beishuDialog = new EaseAlertDialog(getContext(), getString(R.string.select_shou_num), null, getPresenter().share_array, null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int which, Bundle bundle) {
                                if (which == 2) {
                                    int pos = 0;
                                    if (bundle != null) {
                                        pos = bundle.getInt("position");
                                    }
                                    // shouNumEt's watcher already fires on this setText, so
                                    // getTextViewValue runs twice for one choice.
                                    shouNumEt.setText(getPresenter().share_array.get(pos));
                                    getTextViewValue();
                                }
                            }
                        }, false, false, true, 0);
                beishuDialog.show();
                break;
            case R.id.buy_sell_btn:
                getJiaoYiValue();
                break;
            case R.id.xianjia_ll:
                showDialog();
                break;
        }
    }

    /**
     * The Shi option sets xianShiType 1 and shows zuiyouShijia. The Xian option sets xianShiType
     * 2, which makes getJiaoYiValue require a nonzero price. Every option closes the dialog
     * currently held in bottomDialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shi:
                    bottomDialog.cancel();
                    xianjia.setText(getResources().getString(R.string.b10));
                    getPresenter().xianShiType = 1;
                    zuiyouShijia.setVisibility(View.VISIBLE);
                    break;
                case R.id.xian:
                    bottomDialog.cancel();
                    getPresenter().xianShiType = 2;
                    xianjia.setText(getResources().getString(R.string.b3));
                    zuiyouShijia.setVisibility(View.GONE);
                    break;
                case R.id.quxiao:
                    bottomDialog.cancel();
                    break;
            }
        }
    };
    private Dialog bottomDialog;

    /**
     * A new full-width bottom dialog is built on each call, replacing the earlier one in
     * bottomDialog.
     */
    private void showDialog() {

        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_button, null);
        TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
        TextView xian = (TextView) contentView.findViewById(R.id.xian);
        TextView shi = (TextView) contentView.findViewById(R.id.shi);
        bottomDialog.setContentView(contentView);
        // Read after setContentView because a view inflated with a null parent has no layout
        // params until it is attached. Read earlier, the result would be null.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        shi.setOnClickListener(onClickListener);
        xian.setOnClickListener(onClickListener);
        quxiao.setOnClickListener(onClickListener);
    }

    public void setOneShouNum() {
        oneShouInfoTv.setText(getString(R.string.one_shou_info) + " " + getPresenter().share_number + " " + getPresenter().currency_Name);
    }

    /**
     * The presenter supplies both balances, and only the one for the current side is shown. Any
     * buySellType other than 1 or 2 leaves the text unchanged.
     */
    public void setKeyongNum(String buy_balance, String sell_balance) {
        switch (getPresenter().buySellType) {
            case 1:
                keyongNum.setText(getString(R.string.keyong_num) + "  " + buy_balance + "  " + getPresenter().currency_Name);
                break;
            case 2:
                keyongNum.setText(getString(R.string.keyong_num) + "  " + sell_balance + "  " + getPresenter().currency_Name);
                break;
        }
    }

    /**
     * If the presenter has no adapter yet, the list keeps its current adapter.
     */
    public void setBuyListAdapter() {
        if (getPresenter().buyListAdapter != null) {
            buyListview.setAdapter(getPresenter().buyListAdapter);
        }
    }

    public void setSellListAdapter() {
        if (getPresenter().sellListAdapter != null) {
            sellListview.setAdapter(getPresenter().sellListAdapter);
        }
    }

    public void setPankouNewPrice(String thePrice) {
        newPrice.setText(thePrice);
    }
    /**
     * A blank field or one holding only "." counts as "0". A value with its dot at index 1 gets a
     * leading zero, so "5.2" becomes "05.2", and other text passes unchanged.
     */
    public void getTextViewValue() {
        String priceStr = "";
        String shouNum = "";
        String beishuNum = "";
        if (xianjiaEt.getText().toString().trim().length() > 0 && !xianjiaEt.getText().toString().trim().equals(".")) {
            if (xianjiaEt.getText().toString().trim().indexOf(".") == 1) {
                priceStr = "0" + xianjiaEt.getText().toString().trim();
            } else {
                priceStr = xianjiaEt.getText().toString().trim();
            }
        } else {
            priceStr = "0";
        }

        if (shouNumEt.getText().toString().trim().length() > 0 && !shouNumEt.getText().toString().trim().equals(".")) {
            if (shouNumEt.getText().toString().trim().indexOf(".") == 1) {
                shouNum = "0" + shouNumEt.getText().toString().trim();
            } else {
                shouNum = shouNumEt.getText().toString().trim();
            }
        } else {
            shouNum = "0";
        }

        // An empty multiplier also forces the count to "0", so nothing is computed. The checks
        // compare strings, so "0.0" passes while a price of "0" is still sent.
        if (selectBeishuTv.getText().toString().length() > 0) {
            beishuNum = selectBeishuTv.getText().toString().trim();
        } else {
            beishuNum = "0";
            shouNum = "0";
        }

        if (beishuNum.equals("0")) {
            return;
        }
        if (shouNum.equals("0")) {
            return;
        }

        getPresenter().getValue(priceStr, beishuNum, shouNum);
    }

    /**
     * swipeRefresh is null before binding and after unbind, so presenter callbacks arriving then
     * are ignored.
     */
    public void refreshComplete() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    public void setRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    /**
     * 显示加载中
     */
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    /**
     * 隐藏加载控件
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    /**
     * Inputs are normalized as in getTextViewValue, but each missing value shows a toast instead
     * of being skipped silently. The price is required only when xianShiType is 2. The presenter
     * receives multiplier, count and price, in a different order from getValue.
     */
    public void getJiaoYiValue() {
        String priceStr = "";
        String shouNum = "";
        String beishuNum = "";
        if (xianjiaEt.getText().toString().trim().length() > 0 && !xianjiaEt.getText().toString().trim().equals(".")) {
            if (xianjiaEt.getText().toString().trim().indexOf(".") == 1) {
                priceStr = "0" + xianjiaEt.getText().toString().trim();
            } else {
                priceStr = xianjiaEt.getText().toString().trim();
            }
        } else {
            priceStr = "0";
        }

        if (shouNumEt.getText().toString().trim().length() > 0 && !shouNumEt.getText().toString().trim().equals(".")) {
            if (shouNumEt.getText().toString().trim().indexOf(".") == 1) {
                shouNum = "0" + shouNumEt.getText().toString().trim();
            } else {
                shouNum = shouNumEt.getText().toString().trim();
            }
        } else {
            shouNum = "0";
        }

        if (selectBeishuTv.getText().toString().length() > 0) {
            beishuNum = selectBeishuTv.getText().toString().trim();
        } else {
            shouNum = "0";
            beishuNum = "0";
        }

        if (beishuNum.equals("0")) {
            ToastUtil.toastForShort(getContext(), getString(R.string.select_beishu_please));
            return;
        }
        if (shouNum.equals("0")) {
            ToastUtil.toastForShort(getContext(), getString(R.string.select_shou_num));
            return;
        }

        if (priceStr.equals("0") && getPresenter().xianShiType == 2) {
            ToastUtil.toastForShort(getContext(), getString(R.string.input_price_please));
            return;
        }

        getPresenter().getJiaoyiData(beishuNum, shouNum, priceStr);
    }

    /**
     * Each value is shown after its label string and a space.
     */
    public void setValue(String heyueShijiaValue, String baozhengPriceValue, String fuwuPriceValue) {
        heyueShijiaPrice.setText(getString(R.string.heyue_shijia_price) + " " + heyueShijiaValue);
        baozhengPrice.setText(getString(R.string.baozheng_price) + " " + baozhengPriceValue);
        fuwuPrice.setText(getString(R.string.fuwu_price) + " " + fuwuPriceValue);
    }

    /**
     * removeAllStickyEvents clears sticky events on the shared default bus, not just those meant
     * for this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * On becoming visible the subscription is resent if a pair is chosen. Hiding sends nothing
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
                MyApplication.getInstance().myWebSocketClient.sendHeyueXiadanMessage(getPresenter().currency_id
                        + "/" + getPresenter().legal_id + "_lever");
            }
        }
    }

    /**
     * Resuming resubscribes and refetches market data, and the balance too when logged in. Without
     * a pair name nothing happens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
            MyApplication.getInstance().myWebSocketClient.sendHeyueXiadanMessage(getPresenter().currency_id
                    + "/" + getPresenter().legal_id + "_lever");
            getPresenter().getMatchInfoData();
            if (!MyApplication.Authori.equals("")) {
                getPresenter().getKeYongMairuData();
            }
        }
    }

    /**
     * This socket message is sent on every pause, whether or not a pair was ever subscribed.
     */
    @Override
    public void onPause() {
        super.onPause();
        MyApplication.getInstance().myWebSocketClient.sendHeyueXiadan_TuiDingMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views bound in onCreateView are released here; there is nothing to release if
        // onCreateView returned early without a container.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
