/*
 * Binds the views of MyDianPuInfoActivity's layout into the activity's fields and routes seven
 * clickable views to the activity's onClick; unbind undoes both. The constructor looks up each id
 * through the Finder on the given source and casts it to the field's type. A required view that is
 * missing makes the lookup throw, and the exception carries the quoted description string. The
 * clickable views are also kept in private fields so unbind can detach their listeners. unbind
 * works once only: it clears target, so a second call throws.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

public class MyDianPuInfoActivity_ViewBinding<T extends MyDianPuInfoActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each xxxView field keeps one of the seven views given a click listener, so unbind can remove
   * that listener after the activity's own field is nulled.
   */
  private View backView;

  private View fabuView;

  private View wodechushouView;

  private View wodeqiugouView;

  private View weiwanchengView;

  private View yiwanchengView;

  private View transferView;

  public MyDianPuInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for every click-bound id: find the view, cast it into the activity field, save it in
    // the matching xxxView field, then attach the listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_left_one_btn, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener forwards to the activity's onClick but ignores further clicks
    // until the main thread re-enables it. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.times = finder.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    view = finder.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onClick'");
    target.fabu = finder.castView(view, R.id.fabu, "field 'fabu'", TextView.class);
    fabuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.dan1 = finder.findRequiredViewAsType(source, R.id.dan1, "field 'dan1'", TextView.class);
    target.dan2 = finder.findRequiredViewAsType(source, R.id.dan2, "field 'dan2'", TextView.class);
    target.dan3 = finder.findRequiredViewAsType(source, R.id.dan3, "field 'dan3'", TextView.class);
    target.dan4 = finder.findRequiredViewAsType(source, R.id.dan4, "field 'dan4'", TextView.class);
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = finder.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    view = finder.findRequiredView(source, R.id.wodechushou, "field 'wodechushou' and method 'onClick'");
    target.wodechushou = finder.castView(view, R.id.wodechushou, "field 'wodechushou'", TextView.class);
    wodechushouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.wodeqiugou, "field 'wodeqiugou' and method 'onClick'");
    target.wodeqiugou = finder.castView(view, R.id.wodeqiugou, "field 'wodeqiugou'", TextView.class);
    wodeqiugouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.weiwancheng, "field 'weiwancheng' and method 'onClick'");
    target.weiwancheng = finder.castView(view, R.id.weiwancheng, "field 'weiwancheng'", TextView.class);
    weiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // v1 and v2 are bound as plain View with no cast and no listener.
    target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    view = finder.findRequiredView(source, R.id.yiwancheng, "field 'yiwancheng' and method 'onClick'");
    target.yiwancheng = finder.castView(view, R.id.yiwancheng, "field 'yiwancheng'", TextView.class);
    yiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.v2 = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    // The right-hand title text view becomes the transfer field. The description strings are only
    // used in the lookup's error message.
    view = finder.findRequiredView(source, R.id.title_right_one_tv, "field 'transfer' and method 'onClick'");
    target.transfer = finder.castView(view, R.id.title_right_one_tv, "field 'transfer'", TextView.class);
    transferView = view;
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
    // Guards against a second unbind, since target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from holding view references after unbind.
    target.back = null;
    target.middleTitle = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mLoadData = null;
    target.name1 = null;
    target.name = null;
    target.times = null;
    target.fabu = null;
    target.dan1 = null;
    target.dan2 = null;
    target.dan3 = null;
    target.dan4 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.wodechushou = null;
    target.wodeqiugou = null;
    target.weiwancheng = null;
    target.v1 = null;
    target.yiwancheng = null;
    target.v2 = null;
    target.transfer = null;

    // The constructor set all seven saved views, so each is non-null here. Each listener is
    // removed before its reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    fabuView.setOnClickListener(null);
    fabuView = null;
    wodechushouView.setOnClickListener(null);
    wodechushouView = null;
    wodeqiugouView.setOnClickListener(null);
    wodeqiugouView = null;
    weiwanchengView.setOnClickListener(null);
    weiwanchengView = null;
    yiwanchengView.setOnClickListener(null);
    yiwanchengView = null;
    transferView.setOnClickListener(null);
    transferView = null;

    // Cleared last so any later unbind call fails at the check above.
    this.target = null;
  }
}
