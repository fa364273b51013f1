/*
 * Binds the order-detail screen's views from `source` into fields of the target activity and
 * routes clicks on seven of those views to the target's single `onClick(View)`. The constructor
 * does all lookups at once. The private `*View` fields remember each clickable view so `unbind()`
 * can later detach its listener. `unbind()` clears every target field, then the listeners, then
 * `target` itself, so one binding can be unbound only once.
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

public class MyOrderInfoYonghuActivity_ViewBinding<T extends MyOrderInfoYonghuActivity> implements Unbinder {
  /**
   * Non-null from construction until `unbind()` finishes; `unbind()` uses a null value here to
   * detect a second call.
   */
  protected T target;

  /**
   * `backView` and the six fields after it exist only so `unbind()` can remove the click
   * listeners; nothing else reads them.
   */
  private View backView;

  private View btnCancelView;

  private View enterShoukuanView;

  private View lianxiPhoneView;

  private View lianxiPhone1View;

  private View quxiaoView;

  private View querenView;

  /**
   * Every `findRequired*` and `castView` call fails with an exception when the id is absent from
   * `source` or the view has another type, so the layout must contain all of these ids. The quoted
   * description strings only go into those error messages.
   */
  public MyOrderInfoYonghuActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.title_left_one_btn, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    backView = view;
    // `DebouncingOnClickListener` accepts one click and ignores further clicks on any debouncing
    // listener until a reset posted to the main thread runs, so a double tap reaches `onClick`
    // once. All seven listeners call the same `target.onClick`, which must tell the views apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.orderState = finder.findRequiredViewAsType(source, R.id.order_state, "field 'orderState'", TextView.class);
    target.orderStateInfo = finder.findRequiredViewAsType(source, R.id.order_state_info, "field 'orderStateInfo'", TextView.class);
    target.jiaoyiPrice = finder.findRequiredViewAsType(source, R.id.jiaoyi_price, "field 'jiaoyiPrice'", TextView.class);
    target.danjiaPrice = finder.findRequiredViewAsType(source, R.id.danjia_price, "field 'danjiaPrice'", TextView.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderTime = finder.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.orderCankaoNo = finder.findRequiredViewAsType(source, R.id.order_cankao_no, "field 'orderCankaoNo'", TextView.class);
    target.sellInfo = finder.findRequiredViewAsType(source, R.id.sell_info, "field 'sellInfo'", LinearLayout.class);
    // The loading layout is bound like the labels, with no click listener here.
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
    // The cancel and `enterShoukuan` views are both stored on the target and clickable, so they
    // follow the same find, cast, remember, listen pattern as the back button.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.enter_shoukuan, "field 'enterShoukuan' and method 'onClick'");
    target.enterShoukuan = finder.castView(view, R.id.enter_shoukuan, "field 'enterShoukuan'", TextView.class);
    enterShoukuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // `realName`, `realName1`, `jiaoyiPrice1`, `orderTime1` and `orderCankaoNo1` are second copies
    // bound to separate ids, so the screen holds two sets of these labels.
    target.realName = finder.findRequiredViewAsType(source, R.id.danjia_realName, "field 'realName'", TextView.class);
    target.realName1 = finder.findRequiredViewAsType(source, R.id.danjia_realName1, "field 'realName1'", TextView.class);
    target.jiaoyiPrice1 = finder.findRequiredViewAsType(source, R.id.jiaoyi_price1, "field 'jiaoyiPrice1'", TextView.class);
    target.danjia = finder.findRequiredViewAsType(source, R.id.danjia, "field 'danjia'", TextView.class);
    target.nums = finder.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    target.orderTime1 = finder.findRequiredViewAsType(source, R.id.order_time1, "field 'orderTime1'", TextView.class);
    target.orderCankaoNo1 = finder.findRequiredViewAsType(source, R.id.order_cankao_no1, "field 'orderCankaoNo1'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recyclerview'", RecyclerView.class);
    target.buyInfo = finder.findRequiredViewAsType(source, R.id.buy_info, "field 'buyInfo'", NestedScrollView.class);
    // From here on the views get only a click listener and no target field, so the activity can
    // reach them only through the view handed to `onClick`.
    view = finder.findRequiredView(source, R.id.lianxi_phone, "method 'onClick'");
    lianxiPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.lianxi_phone1, "method 'onClick'");
    lianxiPhone1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.quxiao, "method 'onClick'");
    quxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.queren, "method 'onClick'");
    querenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second `unbind()` ends here with an exception, because the last line of a first call has
    // already set `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the views be released while the activity object lives on; code that
    // touches these fields after unbinding sees null.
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
    target.btnCancel = null;
    target.enterShoukuan = null;
    target.realName = null;
    target.realName1 = null;
    target.jiaoyiPrice1 = null;
    target.danjia = null;
    target.nums = null;
    target.orderTime1 = null;
    target.orderCankaoNo1 = null;
    target.recyclerview = null;
    target.buyInfo = null;

    // Removing the listeners matters because each anonymous listener captures `target`, so the
    // views would otherwise keep the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    enterShoukuanView.setOnClickListener(null);
    enterShoukuanView = null;
    lianxiPhoneView.setOnClickListener(null);
    lianxiPhoneView = null;
    lianxiPhone1View.setOnClickListener(null);
    lianxiPhone1View = null;
    quxiaoView.setOnClickListener(null);
    quxiaoView = null;
    querenView.setOnClickListener(null);
    querenView = null;

    // Done last, so the guard above trips only once every earlier step has completed.
    this.target = null;
  }
}
