/*
 * Fills the footer holder's progress bar, label and container fields with views found by id in
 * source, and nulls them again in unbind. The constructor does all lookups at once. unbind may be
 * called only once, because it clears target and a second call finds it null and throws.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyDianpuListAdapter$FooterViewHolder_ViewBinding<T extends MyDianpuListAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  public MyDianpuListAdapter$FooterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPbLoad = finder.findRequiredViewAsType(source, R.id.pbLoad, "field 'mPbLoad'", ProgressBar.class);
    target.mTvLoadText = finder.findRequiredViewAsType(source, R.id.tvLoadText, "field 'mTvLoadText'", TextView.class);
    target.mLoadLayout = finder.findRequiredViewAsType(source, R.id.loadLayout, "field 'mLoadLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbLoad = null;
    target.mTvLoadText = null;
    target.mLoadLayout = null;

    // Dropping the holder reference frees it and also marks this binding as spent for the null
    // check above.
    this.target = null;
  }
}
