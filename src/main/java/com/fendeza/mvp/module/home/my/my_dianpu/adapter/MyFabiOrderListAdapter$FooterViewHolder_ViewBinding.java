/*
 * Fills and clears the footer holder's progress bar, label and container fields. The constructor
 * looks each view up by id through the Finder, and fails if one is absent or has the wrong type.
 * unbind nulls the same three fields and then drops the target, so it can run once per bind.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyFabiOrderListAdapter$FooterViewHolder_ViewBinding<T extends MyFabiOrderListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public MyFabiOrderListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only a second unbind call reaches this, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
