/*
 * Connects a footer holder to its progress bar, status text and wrapping layout, which are looked
 * up by id in source, and disconnects them again on unbind.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyOrderListAdapter$FooterViewHolder_ViewBinding<T extends MyOrderListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public MyOrderListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing from source or
    // the view found is not of the given class.
    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and fails here, so a released holder is never
    // touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
