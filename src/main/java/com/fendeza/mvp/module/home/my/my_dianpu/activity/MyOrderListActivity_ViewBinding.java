/*
 * Fills the list activity's five view fields from `source` and sends back-button clicks to the
 * activity's `onClick`. `backView` keeps that one clickable view so `unbind()` can remove its
 * listener. `unbind()` clears the fields, then the listener, then `target`, so a second call
 * throws.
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

public class MyOrderListActivity_ViewBinding<T extends MyOrderListActivity> implements Unbinder {
  protected T target;

  private View backView;

  public MyOrderListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If any of the five ids is missing from `source`, or a view has the wrong type, construction
    // fails right away.
    view = finder.findRequiredView(source, R.id.title_left_one_btn, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a quick second tap, so `finish()` is reached once per burst
    // of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.middleTitle = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mLoadData = null;

    // The listener captures `target`, so removing it stops the back button from keeping the
    // finished activity reachable.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
