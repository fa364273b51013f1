/*
 * Fills a FooterViewHolder's progress bar, label and layout fields from the source view as soon as
 * the binding is constructed, and unbind clears them again. The binding keeps the holder as its
 * target until unbind, which may run only once.
 */
package com.fendeza.mvp.module.home.home.heyue.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class HeYueJiaoYiListAdapter$FooterViewHolder_ViewBinding<T extends HeYueJiaoYiListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public HeYueJiaoYiListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing nothing
    // without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
