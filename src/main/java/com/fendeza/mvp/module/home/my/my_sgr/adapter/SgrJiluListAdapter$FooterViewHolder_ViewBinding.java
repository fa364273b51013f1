/*
 * Fills the footer holder's progress bar, text and layout fields from the source view while it is
 * being built, and clears them again in unbind. The holder stays in target until unbind sets it to
 * null, so unbind works once and a second call throws.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class SgrJiluListAdapter$FooterViewHolder_ViewBinding<T extends SgrJiluListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public SgrJiluListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong widget type fails here,
    // while the holder is being constructed.
    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    this.target = null;
  }
}
