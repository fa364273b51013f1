/*
 * Shows one order's details from state held by the presenter, and turns taps into presenter
 * requests for cancel, pay and receive. setOrderInfoData reads only presenter fields (messageBean,
 * way, userName, listData, adapter), so it fills views only after the presenter has an order bean.
 * With messageBean null, only the two name fields are set. A way of "sell" uses the sell panel and
 * may show both action buttons. Any other way takes the buy path: status 1 shows the buy panel
 * with a payment list, and statuses 2 to 4 reuse the sell panel. The contact buttons connect
 * RongIM and open a group chat keyed by the presenter's order id.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyOrderInfoZhiFuTypeListAdapter;
import com.fendeza.mvp.module.home.my.my_dianpu.presenter.MyOrderInfoYonghuPresenter;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.EaseAlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Beam creates the presenter named here and getPresenter returns it. Every order value and request
 * in this activity goes through that instance.
 */
@RequiresPresenter(MyOrderInfoYonghuPresenter.class)
public class MyOrderInfoYonghuActivity extends MvpBaseActivity<MyOrderInfoYonghuPresenter> implements DataLoadingLayout.OnViewTouchListener {

    /**
     * Overlay for the loading, error and empty states. onTouchUp reloads through it, and init
     * makes its background transparent.
     */
    @BindView(R.id.mLoadData)
    DataLoadingLayout mLoadData;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.enter_shoukuan)
    TextView enterShoukuan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.order_state_info)
    TextView orderStateInfo;
    @BindView(R.id.order_state)
    TextView orderState;
    /**
     * Buy panel. After a non-null setOrderInfoData, it is shown only for status 1 on the buy path,
     * and the sell panel is hidden then.
     */
    @BindView(R.id.buy_info)
    NestedScrollView buyInfo;
    @BindView(R.id.title_left_one_btn)
    ImageView back;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.order_time1)
    TextView orderTime1;
    /**
     * Sell panel. It is used for every status when way is "sell", and for statuses 2 to 4
     * otherwise.
     */
    @BindView(R.id.sell_info)
    LinearLayout sellInfo;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.danjia_price)
    TextView danjiaPrice;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.jiaoyi_price)
    TextView jiaoyiPrice;
    @BindView(R.id.order_cankao_no)
    TextView orderCankaoNo;
    /**
     * Fields ending in 1 sit in the buy panel. Their unsuffixed twins sit in the sell panel and
     * get the same kinds of values.
     */
    @BindView(R.id.real_name1)
    TextView realName1;
    @BindView(R.id.danjia)
    TextView danjia;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.jiaoyi_price1)
    TextView jiaoyiPrice1;
    @BindView(R.id.order_cankao_no1)
    TextView orderCankaoNo1;

    private LinearLayoutManager mLayoutManager;
    /**
     * Recreated on each tap of queren, quxiao or btn_cancel. setFukuanDialog fills this current
     * instance, so it must be assigned first.
     */
    private CustomDialog quxiaoFukuanDialog;//确认付款取消付款
    private CustomDialog fukuanDialog;//备用。
    /**
     * Assigned in the confirm callback of the receive alert, just before dia fills it.
     */
    private CustomDialog passwordDialog;//手输密码确认收款
    /**
     * Reassigned each time dia inflates a new dialog view. The click handler reads whichever
     * instance was bound last.
     */
    private EditText et_dialogContent;
    /**
     * Filled from SharedPreferences on each contact tap. The user info provider compares incoming
     * ids against it.
     */
    private String userId;
    private String rong_token;
    private String userName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info_yonghu);
        // Binding must come before init, because init and every later method use the bound views.
        ButterKnife.bind(this);
        new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);
        init();
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(this);
        // mutate gives this view its own copy of the drawable state, so zero alpha hides only this
        // overlay's background.
        mLoadData.getBackground().mutate().setAlpha(0);
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.order_info));
        // Vertical list for the payment entries. The adapter is attached later, in
        // setRecyclerViewAdapter, once there is data.
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Redraws the page from the presenter's current order. A switch on a null way string throws
     * NullPointerException. Empty bean strings skip their setText, so a view keeps any earlier
     * text.
     */
    public void setOrderInfoData() {
        realName.setText(getPresenter().userName);
        realName1.setText(getPresenter().userName);
        if (getPresenter().messageBean != null) {
            // Java matches case "sell" even though default is written first. Every other way value
            // runs the default block.
            switch (getPresenter().way) {
                default:
                    //购买
                    switch (getPresenter().messageBean.getStatus()) {
                        case 1://待付款
                            orderState.setText(getResources().getString(R.string.dfk));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.dfk));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                        case 2://已付款
                            orderState.setText(getResources().getString(R.string.yifukuan));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.yifukuan) + "," + getString(R.string.ddsjsk));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                        case 3://已完成
                            orderState.setText(getResources().getString(R.string.yiwancheng));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.yiwancheng));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                        case 4://已取消
                            orderState.setText(getResources().getString(R.string.yqx));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.yqx));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                    }
                    // Second switch picks the panel on the same status. Status 1 uses the buy
                    // panel, and 2, 3 and 4 share the sell panel.
                    switch (getPresenter().messageBean.getStatus()) {
                        case 1:
                            //待付款
                            sellInfo.setVisibility(View.GONE);
                            buyInfo.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(getPresenter().messageBean.getTotal_price())) {
                                // Amount and unit are joined with a space. For example, total
                                // "100" and money_short "X" show "100 X".
                                jiaoyiPrice1.setText(getPresenter().messageBean.getTotal_price() + " " + getPresenter().messageBean.getMoney_short());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getPrice())) {
                                danjia.setText(getPresenter().messageBean.getPrice() + " " + getPresenter().messageBean.getMoney_short());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getCurrency_name())) {
                                nums.setText(getPresenter().messageBean.getNumber() + " " + getPresenter().messageBean.getCurrency_name());
                            } else {
                                // Without a currency name the number shows alone; the + "" turns
                                // it into a String.
                                nums.setText(getPresenter().messageBean.getNumber() + "");
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getCreate_time())) {
                                orderTime1.setText(getPresenter().messageBean.getCreate_time());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getThisid())) {
                                orderCankaoNo1.setText(getPresenter().messageBean.getThisid());
                            }
                            // Cleared before refilling, so repeated calls do not add duplicate
                            // rows. When there are no cashier entries, the list also ends up
                            // empty.
                            getPresenter().listData.clear();
                            if (getPresenter().messageBean.getUser_cashier() != null &&
                                    getPresenter().messageBean.getUser_cashier().size() > 0) {
                                recyclerview.setVisibility(View.VISIBLE);
                                getPresenter().listData.addAll(getPresenter().messageBean.getUser_cashier());
                                // The adapter is created once over listData and kept on the
                                // presenter. Later calls only notify it, because it already holds
                                // that same list.
                                if (getPresenter().adapter == null) {
                                    getPresenter().adapter = new MyOrderInfoZhiFuTypeListAdapter(mActivity, getPresenter().listData);
                                    setRecyclerViewAdapter();
                                    getPresenter().adapter.notifyDataSetChanged();
                                } else {
                                    getPresenter().adapter.notifyDataSetChanged();
                                }
                            } else {
                                recyclerview.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                        case 3:
                        case 4:
                            // Fills the same sell fields as the "sell" case, but here the buttons
                            // stay as the first switch set them.
                            buyInfo.setVisibility(View.GONE);
                            sellInfo.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(getPresenter().messageBean.getTotal_price())) {
                                jiaoyiPrice.setText(getPresenter().messageBean.getTotal_price() + " " + getPresenter().messageBean.getMoney_short());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getPrice())) {
                                danjiaPrice.setText(getPresenter().messageBean.getPrice() + " " + getPresenter().messageBean.getMoney_short());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getCurrency_name())) {
                                orderNum.setText(getPresenter().messageBean.getNumber() + " " + getPresenter().messageBean.getCurrency_name());
                            } else {
                                orderNum.setText(getPresenter().messageBean.getNumber() + "");
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getCreate_time())) {
                                orderTime.setText(getPresenter().messageBean.getCreate_time());
                            }
                            if (!TextUtils.isEmpty(getPresenter().messageBean.getThisid())) {
                                orderCankaoNo.setText(getPresenter().messageBean.getThisid());
                            }
                            break;
                    }
                    break;
                // Fills the sell panel whatever the status, then sets labels and buttons by
                // status.
                case "sell":
                    //出售
                    sellInfo.setVisibility(View.VISIBLE);
                    buyInfo.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(getPresenter().messageBean.getTotal_price())) {
                        jiaoyiPrice.setText(getPresenter().messageBean.getTotal_price() + " " + getPresenter().messageBean.getMoney_short());
                    }
                    if (!TextUtils.isEmpty(getPresenter().messageBean.getPrice())) {
                        danjiaPrice.setText(getPresenter().messageBean.getPrice() + " " + getPresenter().messageBean.getMoney_short());
                    }
                    if (!TextUtils.isEmpty(getPresenter().messageBean.getCurrency_name())) {
                        orderNum.setText(getPresenter().messageBean.getNumber() + " " + getPresenter().messageBean.getCurrency_name());
                    } else {
                        orderNum.setText(getPresenter().messageBean.getNumber() + "");
                    }
                    if (!TextUtils.isEmpty(getPresenter().messageBean.getCreate_time())) {
                        orderTime.setText(getPresenter().messageBean.getCreate_time());
                    }
                    if (!TextUtils.isEmpty(getPresenter().messageBean.getThisid())) {
                        orderCankaoNo.setText(getPresenter().messageBean.getThisid());
                    }
                    switch (getPresenter().messageBean.getStatus()) {
                        case 1://待付款
                            orderState.setText(getResources().getString(R.string.dfk));
                            orderStateInfo.setText(getResources().getString(R.string.qddfk));
                            // btnCancel shows for statuses 1 and 2. enterShoukuan shows only for
                            // status 2, and 3 and 4 hide both.
                            btnCancel.setVisibility(View.VISIBLE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                        case 2://已付款
                            orderState.setText(getResources().getString(R.string.yifukuan));
                            orderStateInfo.setText(getResources().getString(R.string.ywcfk));
                            btnCancel.setVisibility(View.VISIBLE);
                            enterShoukuan.setVisibility(View.VISIBLE);
                            break;
                        case 3://已完成
                            orderState.setText(getResources().getString(R.string.yiwancheng));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.yiwancheng));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                        case 4://已取消
                            orderState.setText(getResources().getString(R.string.yqx));
                            orderStateInfo.setText(getResources().getString(R.string.order) + getResources().getString(R.string.yqx));
                            btnCancel.setVisibility(View.GONE);
                            enterShoukuan.setVisibility(View.GONE);
                            break;
                    }
                    break;
            }
            // Runs after either branch. The first cashier entry's name replaces the presenter
            // userName set at the top; an empty or null list keeps the presenter name.
            if (getPresenter().messageBean.getUser_cashier() != null && getPresenter().messageBean.getUser_cashier().size() > 0) {
                realName.setText(getPresenter().messageBean.getUser_cashier().get(0).getName());
                realName1.setText(getPresenter().messageBean.getUser_cashier().get(0).getName());
            }
        }
    }

    /**
     * Null guard, so nothing is attached before setOrderInfoData has built the adapter.
     */
    public void setRecyclerViewAdapter() {
        if (getPresenter().adapter != null) {
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }

    @Override
    @OnClick({R.id.title_left_one_btn, R.id.queren, R.id.quxiao, R.id.btn_cancel, R.id.enter_shoukuan, R.id.lianxi_phone,R.id.lianxi_phone1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn://返回
                finish();
                break;
            case R.id.queren://确认付款
                // A fresh dialog is shown first. setFukuanDialog then swaps its content and needs
                // this instance to exist.
                quxiaoFukuanDialog = new CustomDialog(mActivity, R.style.customDialog,
                        R.layout.c2cfabudialog_item);
                quxiaoFukuanDialog.show();
                setFukuanDialog(getResources().getString(R.string.fu_kuan));
                break;
            case R.id.quxiao://取消订单
                quxiaoFukuanDialog = new CustomDialog(mActivity, R.style.customDialog,
                        R.layout.c2cfabudialog_item);
                quxiaoFukuanDialog.show();
                setFukuanDialog(getResources().getString(R.string.qu_xiao));
                break;
            case R.id.btn_cancel://取消订单
                quxiaoFukuanDialog = new CustomDialog(mActivity, R.style.customDialog,
                        R.layout.c2cfabudialog_item);
                quxiaoFukuanDialog.show();
                setFukuanDialog(getResources().getString(R.string.qu_xiao));
                break;
            case R.id.enter_shoukuan://确认收款
                // Alert with two choices. Only which == 1 goes on to the password dialog, and 0
                // does nothing.
                new EaseAlertDialog(MyOrderInfoYonghuActivity.this,
                        getString(R.string.qrysk),
                        getString(R.string.mjyfkqhshqr),
                        getString(R.string.qu_xiao),
                        getString(R.string.qr),
                        null,
                        new EaseAlertDialog.AlertDialogUser() {

                            @Override
                            public void onResult(int which, Bundle reason) {
                                switch (which) {
                                    case 0: // 取消
                                        break;
                                    case 1: // 确定
                                        //弹出密码选择框。
                                        passwordDialog = new CustomDialog(mActivity, R.style.customDialog,
                                                R.layout.c2cfabudialog_item);
                                        passwordDialog.show();
                                        dia();
                                        break;
                                }
                            }
                        }, true, true, false, false, null).show();
                break;
            case R.id.lianxi_phone://联系人
            case R.id.lianxi_phone1://联系人
                // Read on every tap, with "" as the default when a key is missing.
                userName = (String) SharedPreferencesUtil.get(this, "names", "");
                userId = (String) SharedPreferencesUtil.get(this, "uid", "");
                rong_token = (String) SharedPreferencesUtil.get(this, "rongyun_token", "");

                // connect reports back through the callback only. The provider is registered and
                // the chat opened on the next lines without waiting for it.
                RongIM.connect(rong_token, new RongIMClient.ConnectCallback() {
                    @Override
                    public void onSuccess(String s) {
                        Log.e("", "连接成功——————>" + s); //此处处理连接成功。
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        //此处处理连接错误。
                        Toast.makeText(getApplicationContext(), errorCode + "", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onTokenIncorrect() {//此处处理 Token 过期
                    }
                });
                // Registers a provider that answers only for the stored userId, using the stored
                // name.
                getUserInfo(userName);
                // The presenter's orderId is the group id, and its userName is the chat title.
                RongIM.getInstance().startGroupChat(this, getPresenter().orderId, getPresenter().userName);
                break;
            default:
                break;
        }
    }

    /**
     * Registers a provider that hands RongIM this name only for the local user's id, and no info
     * for other ids; it also writes the name and id into UserBean's static fields. The true flag
     * asks RongIM to cache the returned info.
     */
    private void getUserInfo(final String name) {
        //设置用户信息提供者，供 RongIM 调用获取用户名称和头像信息。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                if (userId == null || !userId.equals(MyOrderInfoYonghuActivity.this.userId)) {
                    return null;
                }
                UserBean.CHANTNAME = name;
                UserBean.CHANTID = userId;
                Uri uri = Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png");
                return new UserInfo(userId, name, uri);
            }
        }, true);
    }


    /**
     * Fills quxiaoFukuanDialog, which must already be assigned and shown. The mode comes from
     * comparing n with the qu_xiao string: an equal value sets up the getCancelOrderData path, and
     * any other text the getQueRenPayData path.
     */
    public void setFukuanDialog(String n) {
        final String name = n;
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View textEntryView = null;
        textEntryView = inflater.inflate(R.layout.sure_dialog_item, null);
        quxiaoFukuanDialog.setContentView(textEntryView);
        TextView quxiao = (TextView) textEntryView.findViewById(R.id.quxiao);
        // The title id comes from skin.support.R, not the app's R class. The other three views use
        // the app ids.
        TextView title = (TextView) textEntryView.findViewById(skin.support.R.id.title);
        TextView cont = (TextView) textEntryView.findViewById(R.id.cont);
        TextView queren = (TextView) textEntryView.findViewById(R.id.queren);
        if (name.equals(getString(R.string.qu_xiao))) {
            title.setText(getString(R.string.qxjy));
            cont.setText(getString(R.string.queren_quxiao));
        } else {
            title.setText(getString(R.string.qrfk));
            cont.setText(getString(R.string.queren_fukuan) + "\n" + getString(R.string.zhanghu_dongjie));
        }
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quxiaoFukuanDialog.dismiss();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same text comparison as the title choice, so the dialog's wording and the
                // request always match.
                if (name.equals(getString(R.string.qu_xiao))) {
                    //取消交易，请求服务器进行订单取消，该订单状态变为已取消，
                    getPresenter().getCancelOrderData();
                } else {
                    //确认付款
                    getPresenter().getQueRenPayData();
                }
                // Dismissed after the request call in both modes.
                quxiaoFukuanDialog.dismiss();
            }
        });
    }


    /**
     * Puts a password entry into passwordDialog, which must be assigned and shown first.
     * Confirming passes the trimmed text to getQueRenShouKuanData.
     */
    public void dia() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View textEntryView = null;
        textEntryView = inflater.inflate(R.layout.c2cfabudialog_item, null);
        passwordDialog.setContentView(textEntryView);

        et_dialogContent = (EditText) textEntryView.findViewById(R.id.et_dialogContent);
        TextView subTime = (TextView) textEntryView.findViewById(R.id.queren);
        subTime.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input shows a toast and returns, so the dialog stays
                // open for another try.
                if (StringUtil.isBlank(et_dialogContent.getText().toString().trim())) {
                    ToastUtil.toastForShort(mActivity, mActivity.getResources().getString(R.string.enter_password));
                    return;
                }
                //确认收款，收款后，状态完成，账单也完成。
                getPresenter().getQueRenShouKuanData(et_dialogContent.getText().toString().trim());
                // Dismissed only after a non-blank password has been handed to the presenter.
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * Hides both order panels first, so the error state is not drawn over stale order data.
     */
    public void loadNoWifiError() {
        initOrderInfo();
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }

    /**
     * Hides both panels, then shows the overlay in its success state with the empty text.
     */
    public void loadNoData() {
        initOrderInfo();
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

    /**
     * Both panels are hidden only when sellInfo is bound; buyInfo is assumed to be bound along
     * with it.
     */
    public void initOrderInfo() {
        if (sellInfo != null) {
            sellInfo.setVisibility(View.GONE);
            buyInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Only shows the spinner. The panels stay as they were until a result method runs.
     */
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    /**
     * Hides the overlay only. The panels must already have been made visible by setOrderInfoData.
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    @Override
    public void onTouchUp() {//点击重新加载。
        getPresenter().getOrderInfoData();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnects RongIM when the activity is destroyed, even if no contact button was ever
        // tapped.
        RongIM.getInstance().disconnect();
    }
}
