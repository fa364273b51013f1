/*
 * Binds the views of SgrDemandActivity's layout into its fields and sends taps on five views to
 * the activity's single onClick, then undoes all of it in unbind. The constructor looks up each
 * required id in source through Finder, assigns the typed views to target fields, and attaches a
 * DebouncingOnClickListener to the clickable ones. The five private View fields keep the clickable
 * views so unbind can detach their listeners, including introduce and shifang_lilu_btn, which have
 * no target field. An instance can be unbound only once.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.CustomScrollView;
import com.fendeza.mvp.widget.DataLoadingLayout;

public class SgrDemandActivity_ViewBinding<T extends SgrDemandActivity> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target fields because unbind nulls those first and still needs these views
   * to remove the click listeners.
   */
  private View zhuceBtnView;

  private View fuzhiUrlView;

  private View leftBtnView;

  private View introduceView;

  private View shifangLiluBtnView;

  /**
   * Each findRequired call throws, naming the quoted field, if the id is absent or the view has
   * another type, so the activity is never left half bound.
   */
  public SgrDemandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.zhuceJiangli = finder.findRequiredViewAsType(source, R.id.zhuce_jiangli, "field 'zhuceJiangli'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // failure reports both uses.
    view = finder.findRequiredView(source, R.id.zhuce_btn, "field 'zhuceBtn' and method 'onClick'");
    target.zhuceBtn = finder.castView(view, R.id.zhuce_btn, "field 'zhuceBtn'", TextView.class);
    zhuceBtnView = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views share target.onClick, which has to tell them apart by the id of v.
        target.onClick(v);
      }
    });
    target.todayNum = finder.findRequiredViewAsType(source, R.id.today_num, "field 'todayNum'", TextView.class);
    target.yesterdayNum = finder.findRequiredViewAsType(source, R.id.yesterday_num, "field 'yesterdayNum'", TextView.class);
    target.sgrLiutongNum = finder.findRequiredViewAsType(source, R.id.sgr_liutong_num, "field 'sgrLiutongNum'", TextView.class);
    target.sgrSuodingNum = finder.findRequiredViewAsType(source, R.id.sgr_suoding_num, "field 'sgrSuodingNum'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.todayHuodeNum = finder.findRequiredViewAsType(source, R.id.today_huode_num, "field 'todayHuodeNum'", TextView.class);
    target.yaoqingUrl = finder.findRequiredViewAsType(source, R.id.yaoqing_url, "field 'yaoqingUrl'", TextView.class);
    view = finder.findRequiredView(source, R.id.fuzhi_url, "field 'fuzhiUrl' and method 'onClick'");
    target.fuzhiUrl = finder.castView(view, R.id.fuzhi_url, "field 'fuzhiUrl'", TextView.class);
    fuzhiUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.suodingAllNum = finder.findRequiredViewAsType(source, R.id.suoding_all_num, "field 'suodingAllNum'", TextView.class);
    target.yaoqingRecyclerview = finder.findRequiredViewAsType(source, R.id.yaoqing_recyclerview, "field 'yaoqingRecyclerview'", RecyclerView.class);
    target.scrollView = finder.findRequiredViewAsType(source, skin.support.R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
    view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
    target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar = finder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.gerenSuodingNum = finder.findRequiredViewAsType(source, R.id.geren_suoding_num, "field 'gerenSuodingNum'", TextView.class);
    target.yingdeNum = finder.findRequiredViewAsType(source, R.id.yingde_num, "field 'yingdeNum'", TextView.class);
    // Only the click is bound here, so after construction this view is reachable only through
    // introduceView.
    view = finder.findRequiredView(source, R.id.introduce, "method 'onClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.shifang_lilu_btn, "method 'onClick'");
    shifangLiluBtnView = view;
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
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhuceJiangli = null;
    target.zhuceBtn = null;
    target.todayNum = null;
    target.yesterdayNum = null;
    target.sgrLiutongNum = null;
    target.sgrSuodingNum = null;
    target.recyclerview = null;
    target.todayHuodeNum = null;
    target.yaoqingUrl = null;
    target.fuzhiUrl = null;
    target.suodingAllNum = null;
    target.yaoqingRecyclerview = null;
    target.scrollView = null;
    target.swipeLayout = null;
    target.mLoadData = null;
    target.leftBtn = null;
    target.progressbar = null;
    target.gerenSuodingNum = null;
    target.yingdeNum = null;

    // Removing the listeners drops their captured reference to target, so views that outlive the
    // activity do not keep it reachable.
    zhuceBtnView.setOnClickListener(null);
    zhuceBtnView = null;
    fuzhiUrlView.setOnClickListener(null);
    fuzhiUrlView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    shifangLiluBtnView.setOnClickListener(null);
    shifangLiluBtnView = null;

    // Cleared last, so any later unbind hits the check above.
    this.target = null;
  }
}
