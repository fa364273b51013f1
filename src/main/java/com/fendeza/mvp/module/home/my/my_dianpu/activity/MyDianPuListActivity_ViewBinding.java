/*
 * Looks up the shop list screen's views and stores them in the activity's fields, then sends
 * clicks on the top-left button to the activity's onClick. The constructor fills every field
 * through the Finder, which fails at once if a required view is missing. unbind undoes this: it
 * clears the fields, detaches the click listener and drops the target, so it may run only once per
 * binding.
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

public class MyDianPuListActivity_ViewBinding<T extends MyDianPuListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back button after target.back has been
   * set to null.
   */
  private View view2131297594;

  public MyDianPuListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.title_left_one_btn, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    view2131297594 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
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
    // The first unbind ends by nulling target, so any second call stops here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.middleTitle = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mLoadData = null;

    view2131297594.setOnClickListener(null);
    view2131297594 = null;

    this.target = null;
  }
}
