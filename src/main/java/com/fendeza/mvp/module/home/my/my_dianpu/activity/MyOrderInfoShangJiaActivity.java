/*
 * Shows the details of one order on the buyer or seller side, built from presenter state:
 * messageBean, way, userName, orderId, listData and adapter. onCreate binds the views and init
 * sets up the loading overlay and the payment method list. setOrderInfoData picks a panel and
 * status texts from that state, and the load methods switch the overlay between loading, error and
 * empty. Clicks open confirmation dialogs that lead to the presenter's cancel, confirm payment or
 * confirm receipt calls, or connect to RongIM and open a group chat for the order. onDestroy then
 * disconnects RongIM.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.meililian.Utils.CustomDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyOrderInfoZhiFuTypeListAdapter;
import com.fendeza.mvp.module.home.my.my_dianpu.presenter.MyOrderInfoShangJiaPresenter;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.EaseAlertDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

@RequiresPresenter(MyOrderInfoShangJiaPresenter.class)
public class MyOrderInfoShangJiaActivity extends MvpBaseActivity<MyOrderInfoShangJiaPresenter>
        implements DataLoadingLayout.OnViewTouchListener {


  /**
   * Views are filled by ButterKnife.bind in onCreate and are null before that call.
   */
  DataLoadingLayout mLoadData;
  ImageView back;

  TextView middleTitle;

  TextView realName;

  TextView orderNum;

  /**
   * Views ending in 1, plus danjia and nums, belong to the buyInfo panel, while orderNum,
   * orderTime, jiaoyiPrice, danjiaPrice and orderCankaoNo belong to sellInfo.
   */
  TextView danjia;
  TextView danjiaPrice;

  TextView jiaoyiPrice;

  TextView orderTime;

  TextView orderCankaoNo;
  TextView orderCankaoNo1;

  TextView enter;

  TextView orderState;

  TextView orderStateInfo;


  TextView nums;

  TextView realName1;

  TextView orderTime1;

  TextView jiaoyiPrice1;

  RecyclerView recyclerview;


  LinearLayout sellInfo;

  NestedScrollView buyInfo;

  private LinearLayoutManager mLayoutManager;

  private CustomDialog fukuanDialog;
  /**
   * Shared by onClick and setFukuanDialog: onClick must create and show it before setFukuanDialog
   * sets its content.
   */
  private CustomDialog quxiaoFukuanDialog;



  /**
   * Created in the receipt confirmation callback just before dia() fills it, and dia() reads the
   * typed password back from et_dialogContent.
   */
  private CustomDialog di;
  private EditText et_dialogContent;

  /**
   * Read from SharedPreferences on each chat click; the user info provider reads userId and
   * userName when it is queried, so it always sees the latest values.
   */
  private String userName;
  private String userId;

  private String rong_token;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order_info_shangjia);
    ButterKnife.bind(this);
    new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);
    init();
  }

  private void init() {
    mLoadData.setOnMyViewTouchListener(this);
    // mutate() gives this view its own copy of the drawable, so setting alpha 0 turns only this
    // overlay's background transparent and leaves other users of the same resource unchanged.
    mLoadData.getBackground().mutate().setAlpha(0);

    back.setVisibility(View.VISIBLE);
    middleTitle.setText(getResources().getString(R.string.order_info));

    recyclerview.setHasFixedSize(true);
    mLayoutManager = new LinearLayoutManager(this);
    mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
    recyclerview.setLayoutManager(mLayoutManager);
    recyclerview.setItemAnimator( new DefaultItemAnimator());
  }

  /**
   * Returns without changing anything while messageBean is null; the outer switch picks the side
   * and the inner switches use the order status (1 to 4).
   */
  public void setOrderInfoData(){

    if(getPresenter().messageBean!=null){
      // every way other than "sell" is shown as a buy order
      switch (getPresenter().way){
        default:
          realName.setText(getPresenter().userName);
          realName1.setText(getPresenter().userName);
          // Only status 1 shows the enter button, with cancel-order text; statuses 2 to 4 hide it,
          // and any other status leaves the earlier texts in place.
          switch (getPresenter().messageBean.getStatus()) {
            case 1:
              orderState.setText(getResources().getString(R.string.yixiadan));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yixiadan));
              enter.setVisibility(View.VISIBLE);
              enter.setText(getResources().getString(R.string.qxdd));
              break;
            case 2:
              orderState.setText(getResources().getString(R.string.yifukuan));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yifukuan));
              enter.setVisibility(View.GONE);
              break;
            case 3:
              orderState.setText(getResources().getString(R.string.yiwancheng));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yiwancheng));
              enter.setVisibility(View.GONE);
              break;
            case 4:
              orderState.setText(getResources().getString(R.string.yichexiao));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yichexiao));
              enter.setVisibility(View.GONE);
              break;

          }
          // Status 1 shows the buy panel with payment methods, and statuses 2 to 4 show the sell
          // panel. Each text is set only when the bean value is non-empty, for example total price
          // "100" with money_short "X" gives "100 X".
          switch (getPresenter().messageBean.getStatus()) {
            case 1:
              sellInfo.setVisibility(View.GONE);
              buyInfo.setVisibility(View.VISIBLE);
              if (!TextUtils.isEmpty(getPresenter().messageBean.getTotal_price())) {
                jiaoyiPrice1.setText(getPresenter().messageBean.getTotal_price() + " " + getPresenter().messageBean.getMoney_short());
              }
              if (!TextUtils.isEmpty(getPresenter().messageBean.getPrice())) {
                danjia.setText(getPresenter().messageBean.getPrice() + " " + getPresenter().messageBean.getMoney_short());
              }
              if (!TextUtils.isEmpty(getPresenter().messageBean.getCurrency_name())) {
                nums.setText(getPresenter().messageBean.getNumber() + " " + getPresenter().messageBean.getCurrency_name());
              } else {
                // Without a currency name only the number is shown; concatenating with "" turns it
                // into a String whatever its type.
                nums.setText("" + getPresenter().messageBean.getNumber());
              }
              if (!TextUtils.isEmpty(getPresenter().messageBean.getCreate_time())) {
                orderTime1.setText(getPresenter().messageBean.getCreate_time());
              }
              if (!TextUtils.isEmpty(getPresenter().messageBean.getThisid())) {
                orderCankaoNo1.setText(getPresenter().messageBean.getThisid());
              }

              //加载paytype
              getPresenter().listData.clear();
              // listData is cleared first, so repeated calls don't stack entries. The adapter is
              // created and attached only on the first non-empty list, and later calls only notify
              // it because it wraps the same listData.
              if (getPresenter().messageBean.getUser_cashier() != null && getPresenter().messageBean.getUser_cashier().size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                getPresenter().listData.addAll(getPresenter().messageBean.getUser_cashier());
                if (getPresenter().adapter == null) {
                  getPresenter().adapter = new MyOrderInfoZhiFuTypeListAdapter(mActivity, getPresenter().listData);
                  this.setRecyclerViewAdapter();
                  getPresenter().adapter.notifyDataSetChanged();
                } else {
                  getPresenter().adapter.notifyDataSetChanged();
                }
              } else {

                // A null or empty cashier list hides the list, but the adapter keeps the now empty
                // listData.
                recyclerview.setVisibility(View.GONE);
              }
              break;
            case 2:
            case 3:
            case 4:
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
                orderNum.setText("" + getPresenter().messageBean.getNumber());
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
        // The seller side always uses the sell panel, and unlike the buy side, status 2 keeps
        // enter visible so the seller can confirm receipt through the enter click.
        case "sell":
          realName.setText(getPresenter().userName);
          realName1.setText(getPresenter().userName);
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
            orderNum.setText("" + getPresenter().messageBean.getNumber());
          }
          if (!TextUtils.isEmpty(getPresenter().messageBean.getCreate_time())) {
            orderTime.setText(getPresenter().messageBean.getCreate_time());
          }
          if (!TextUtils.isEmpty(getPresenter().messageBean.getThisid())) {
            orderCankaoNo.setText(getPresenter().messageBean.getThisid());
          }
          switch (getPresenter().messageBean.getStatus()) {
            case 1:
              orderState.setText(getResources().getString(R.string.yixiadan));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yixiadan));
              enter.setVisibility(View.VISIBLE);
              enter.setText(getResources().getString(R.string.qxdd));

              break;
            case 2:
              orderState.setText(getResources().getString(R.string.yifukuan));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yifukuan));
              enter.setVisibility(View.VISIBLE);
              break;
            case 3:
              orderState.setText(getResources().getString(R.string.yiwancheng));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yiwancheng));
              enter.setVisibility(View.GONE);
              break;
            case 4:
              orderState.setText(getResources().getString(R.string.yichexiao));
              orderStateInfo.setText(getResources().getString(R.string.order)+getResources().getString(R.string.yichexiao));
              enter.setVisibility(View.GONE);
              break;
          }

          break;
      }
    }

  }

  /**
   * Does nothing until the presenter holds an adapter.
   */
  public void setRecyclerViewAdapter() {
    if (getPresenter().adapter != null) {
      recyclerview.setAdapter(getPresenter().adapter);

    }
  }
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.queren:
        // A new dialog is built and shown on each click; setFukuanDialog then puts in its content
        // and buttons based on the label passed.
        quxiaoFukuanDialog = new CustomDialog(mActivity, R.style.customDialog, R.layout.c2cfabudialog_item);
        quxiaoFukuanDialog.show();
        setFukuanDialog(getString(R.string.fu_kuan));

        break;
      case R.id.quxiao:
        quxiaoFukuanDialog = new CustomDialog(mActivity, R.style.customDialog, R.layout.c2cfabudialog_item);
        quxiaoFukuanDialog.show();
        setFukuanDialog(getString(R.string.qu_xiao));
        break;
      case R.id.title_left_one_btn:
        this.finish();
        break;
      // lianxi_phone has no break, so both contact buttons run the same chat code.
      case R.id.lianxi_phone:

      case R.id.lianxi_phone1:
        userName = (String)SharedPreferencesUtil.get(MyOrderInfoShangJiaActivity.this,"names","");
        userId = (String)SharedPreferencesUtil.get(MyOrderInfoShangJiaActivity.this,"uid","");
        // Missing preferences give empty strings, so connect may receive an empty token.
        rong_token = (String)SharedPreferencesUtil.get(MyOrderInfoShangJiaActivity.this,"rongyun_token","");

        // The connect result arrives later in the callback; failures only show the error code as a
        // toast, and the chat below is opened at once without waiting for onSuccess.
        RongIM.connect(rong_token, new RongIMClient.ConnectCallback() {
          @Override
          public void onSuccess(String s) {

          }

          @Override
          public void onError(RongIMClient.ErrorCode errorCode) {

            Toast.makeText(getApplicationContext(),""+errorCode,Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onTokenIncorrect() {

          }
        });

        // The provider is registered before the chat starts, so the chat can resolve the current
        // user's name; the group id is the order id and the title is the presenter's userName.
        getUserInfo();
        RongIM.getInstance().startGroupChat(MyOrderInfoShangJiaActivity.this,getPresenter().orderId,getPresenter().userName);

        break;
      case R.id.enter:
        // Status 1 cancels at once with no prompt. Any other status asks for confirmation first
        // and then asks for a password before confirming receipt.
        if(getPresenter().messageBean.getStatus()==1){
          getPresenter().getCancelOrderData();
        }else{
          new EaseAlertDialog(MyOrderInfoShangJiaActivity.this, getString(R.string.qrysk), getString(R.string.mjyfkqhshqr),
                  getString(R.string.qu_xiao), getString(R.string.qr), null, new EaseAlertDialog.AlertDialogUser() {

            @Override
            public void onResult(int which, Bundle reason) {
              // which 0 is the cancel button and only closes the alert; which 1 goes on to the
              // password dialog.
              switch (which) {
                case 0:
                  break;
                case 1:
                  di = new CustomDialog(mActivity, R.style.customDialog, R.layout.c2cfabudialog_item);
                  di.show();
                  // di is assigned on the line above because dia() sets its content and reads from
                  // it.
                  MyOrderInfoShangJiaActivity.this.dia();
                  break;
              }
            }
          }, true, true, false,false,null).show();
        }

        break;
    }
  }


  /**
   * Registers a provider that answers only the id last read when the chat was opened, with the
   * name read with it; other ids get no info.
   */
  private void getUserInfo() {
    RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

      @Override
      public UserInfo getUserInfo(String s) {
        // userId must already be set, which the chat click does before it registers this provider.
        if (!userId.equals(s)) {
          return null;
        }
        return new UserInfo(userId,userName, Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png"));
      }
    }, true);
  }
  /**
   * The label chooses the mode: text equal to the qu_xiao string means cancel the trade, and any
   * other text means confirm payment. For example, the quxiao click passes
   * getString(R.string.qu_xiao), which shows the cancel texts and later calls getCancelOrderData.
   */
  public void setFukuanDialog(String st) {
    final String label = st;
    // Inflating with a null parent is fine because the dialog becomes the view's container through
    // setContentView.
    View contentView = LayoutInflater.from(mActivity).inflate(R.layout.sure_dialog_item, null);
    quxiaoFukuanDialog.setContentView(contentView);

    TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
    TextView title = (TextView) contentView.findViewById(R.id.title);
    TextView cont = (TextView) contentView.findViewById(R.id.cont);
    TextView queren = (TextView) contentView.findViewById(R.id.queren);
    if (label.equals(getString(R.string.qu_xiao))) {
      title.setText(getString(R.string.qxjy));
      cont.setText(getString(R.string.qxjy_label));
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

    // In either mode the dialog is dismissed after the presenter call is made.
    queren.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        //按类型取消订单或确认付款
        if (label.equals(getString(R.string.qu_xiao))) {
          getPresenter().getCancelOrderData();
        } else {
          getPresenter().getQueRenPayData();
        }
        quxiaoFukuanDialog.dismiss();
      }
    });
  }


  /**
   * Needs di to be created first. Input that is blank after trimming shows a toast and keeps the
   * dialog open; otherwise the trimmed text (e.g. "  1234 " becomes "1234") is sent to
   * getQueRenShouKuanData and the dialog closes.
   */
  public void dia() {
    View contentView = LayoutInflater.from(mActivity).inflate(R.layout.c2cfabudialog_item, null);
    di.setContentView(contentView);
    et_dialogContent = (EditText) contentView.findViewById(R.id.et_dialogContent);
    TextView title = (TextView) contentView.findViewById(R.id.queren);
    title.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (StringUtil.isBlank(et_dialogContent.getText().toString().trim())) {
          ToastUtil.toastForShort(mActivity, mActivity.getResources().getString(R.string.enter_password));
        } else {
          getPresenter().getQueRenShouKuanData(et_dialogContent.getText().toString().trim());
          di.dismiss();
        }


      }
    });

  }



  /**
   * Hides both order panels before showing the overlay, so old order data can't show through.
   */
  public void loadNoWifiError() {

    initOrderInfo();
    mLoadData.setVisibility(View.VISIBLE);
    mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
    mLoadData.loadError(getResources().getString(R.string.not_wifi_product));

  }

  /**
   * Shows the empty-result message through loadSuccess instead of an error state.
   */
  public void loadNoData() {

    initOrderInfo();
    mLoadData.setVisibility(View.VISIBLE);
    mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
  }

  public void initOrderInfo() {
    // The null check allows calls before the views are bound; buyInfo is bound together with
    // sellInfo, so one check guards both.
    if (sellInfo != null) {
      sellInfo.setVisibility(View.GONE);
      buyInfo.setVisibility(View.GONE);
    }
  }
  public void loadingData() {
    mLoadData.setVisibility(View.VISIBLE);
    mLoadData.loading();
  }

  public void loadViewGone() {

    mLoadData.setVisibility(View.GONE);
  }
  /**
   * 重新加载
   */

  @Override
  public void onTouchUp() {
    // Called by the overlay, which registered this activity as its touch listener in init.
    getPresenter().getOrderInfoData();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Disconnect runs on every destroy, even when no chat was ever opened.
    RongIM.getInstance().disconnect();
  }
}
