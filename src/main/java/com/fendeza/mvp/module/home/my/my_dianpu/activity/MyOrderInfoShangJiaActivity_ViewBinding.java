/*
 * Looks up the order-detail screen's views in a source object and assigns them to fields of a
 * MyOrderInfoShangJiaActivity. It also sends clicks on six of those views to the activity's single
 * onClick. The constructor must run once before unbind, which clears the fields and listeners.
 * After unbind the object cannot be reused.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;

/**
 * The type parameter lets the same binder serve MyOrderInfoShangJiaActivity and any subclass of
 * it, so the target's fields are reached without casts.
 */
public class MyOrderInfoShangJiaActivity_ViewBinding<T extends MyOrderInfoShangJiaActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. A null value is how unbind detects
   * that it has already been called.
   */
  protected T target;

  /**
   * Each ...ClickView field holds a view only so that unbind can remove its listener. For
   * lianxi_phone, lianxi_phone1, quxiao and queren, these fields are the only references kept,
   * because the target has no field for them.
   */
  private View backClickView;

  private View enterClickView;

  private View lianxiPhoneClickView;

  private View lianxiPhone1ClickView;

  private View quxiaoClickView;

  private View querenClickView;

  /**
   * Finder resolves each id against source, so the same code works whatever kind of source the
   * Finder handles. The quoted description strings are used only in the exception that
   * findRequiredView raises when an id is missing.
   */
  public MyOrderInfoShangJiaActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // back is both a field and a click source. The view is fetched once, then castView checks that
    // it is an ImageView before the field is assigned.
    view = finder.findRequiredView(source, R.id.title_left_one_btn, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    backClickView = view;
    // Every listener here calls the same target.onClick, so that method must tell the buttons
    // apart by the view it receives. The debouncing base class drops a click that arrives while
    // another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound as fields only and get no click handling. findRequiredViewAsType
    // fetches each one and casts it to the given type in one step.
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.orderState = finder.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderStateInfo = finder.findRequiredViewAsType(source, R.id.order_state_info, "field 'orderStateInfo'", TextView.class);
    target.jiaoyiPrice = finder.findRequiredViewAsType(source, R.id.jiaoyi_price, "field 'jiaoyiPrice'", TextView.class);
    target.danjiaPrice = finder.findRequiredViewAsType(source, R.id.danjia_price, "field 'danjiaPrice'", TextView.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderCankaoNo = finder.findRequiredViewAsType(source, R.id.order_cankao_no, "field 'orderCankaoNo'", TextView.class);
    target.sellInfo = finder.findRequiredViewAsType(source, R.id.sell_info, "field 'sellInfo'", LinearLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
    view = finder.findRequiredView(source, R.id.enter, "field 'enter' and method 'onClick'");
    target.enter = finder.castView(view, R.id.enter, "field 'enter'", TextView.class);
    enterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.realName = finder.findRequiredViewAsType(source, R.id.danjia_realName, "field 'realName'", TextView.class);
    target.realName1 = finder.findRequiredViewAsType(source, R.id.danjia_realName1, "field 'realName1'", TextView.class);
    target.jiaoyiPrice1 = finder.findRequiredViewAsType(source, R.id.jiaoyi_price1, "field 'jiaoyiPrice1'", TextView.class);
    target.danjia = finder.findRequiredViewAsType(source, R.id.danjia, "field 'danjia'", TextView.class);
    target.nums = finder.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    target.orderTime1 = finder.findRequiredViewAsType(source, R.id.order_time1, "field 'orderTime1'", TextView.class);
    target.orderCankaoNo1 = finder.findRequiredViewAsType(source, R.id.order_cankao_no1, "field 'orderCankaoNo1'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recyclerview'", RecyclerView.class);
    target.buyInfo = finder.findRequiredViewAsType(source, R.id.buy_info, "field 'buyInfo'", NestedScrollView.class);
    // This view is bound for click handling only, with no field on the target.
    view = finder.findRequiredView(source, R.id.lianxi_phone, "method 'onClick'");
    lianxiPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lianxi_phone1, "method 'onClick'");
    lianxiPhone1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.quxiao, "method 'onClick'");
    quxiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.queren, "method 'onClick'");
    querenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs in a fixed order: fields are nulled first, then listeners are detached, then target is
   * cleared. A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.middleTitle = null;
    target.orderState = null;
    target.orderStateInfo = null;
    target.jiaoyiPrice = null;
    target.danjiaPrice = null;
    target.orderNum = null;
    target.orderTime = null;
    target.orderCankaoNo = null;
    target.sellInfo = null;
    target.mLoadData = null;
    target.enter = null;
    target.realName = null;
    target.realName1 = null;
    target.jiaoyiPrice1 = null;
    target.danjia = null;
    target.nums = null;
    target.orderTime1 = null;
    target.orderCankaoNo1 = null;
    target.recyclerview = null;
    target.buyInfo = null;

    // Removing each listener drops the anonymous class's reference to target. Without this, a view
    // that outlived the activity would keep the activity alive.
    backClickView.setOnClickListener(null);
    backClickView = null;
    enterClickView.setOnClickListener(null);
    enterClickView = null;
    lianxiPhoneClickView.setOnClickListener(null);
    lianxiPhoneClickView = null;
    lianxiPhone1ClickView.setOnClickListener(null);
    lianxiPhone1ClickView = null;
    quxiaoClickView.setOnClickListener(null);
    quxiaoClickView = null;
    querenClickView.setOnClickListener(null);
    querenClickView = null;

    this.target = null;
  }
}
