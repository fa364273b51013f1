/*
 * Binds the three views of the load-more footer into a FooterViewHolder, looking each one up by id
 * in source through the Finder. unbind nulls the same fields and then drops the target.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyDianpuJiaoYiListAdapter$FooterViewHolder_ViewBinding<T extends MyDianpuJiaoYiListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public MyDianpuJiaoYiListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
