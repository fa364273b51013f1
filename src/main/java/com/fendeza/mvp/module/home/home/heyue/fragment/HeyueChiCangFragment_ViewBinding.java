/*
 * Fills the fragment's six view fields by id from the source when the binding is built, and clears
 * them again in unbind. findRequiredViewAsType fails when an id is missing or the view has the
 * wrong type, so the layout must contain all six with the declared types. The binding holds the
 * target until unbind, which drops it so the fields are not cleared twice.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;

public class HeyueChiCangFragment_ViewBinding<T extends HeyueChiCangFragment> implements Unbinder {
  protected T target;

  public HeyueChiCangFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.checangInfoTv = finder.findRequiredViewAsType(source, R.id.checang_info_tv, "field 'checangInfoTv'", TextView.class);
    target.fengXian = finder.findRequiredViewAsType(source, R.id.feng_xian, "field 'fengXian'", TextView.class);
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.yingKui = finder.findRequiredViewAsType(source, R.id.ying_kui, "field 'yingKui'", TextView.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Binding is one-shot: a second unbind finds the target already dropped and throws, which is
    // why the fragment sets its Unbinder to null after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checangInfoTv = null;
    target.fengXian = null;
    target.recycleView = null;
    target.swipeRefresh = null;
    target.yingKui = null;
    target.mLoadData = null;

    this.target = null;
  }
}
