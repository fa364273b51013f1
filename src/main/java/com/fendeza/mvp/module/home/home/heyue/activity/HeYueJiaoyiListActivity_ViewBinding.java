/*
 * Fills the activity's six view fields by id lookup in the source and sets them back to null on
 * unbind. The target is kept only until then, so a second unbind throws.
 */
package com.fendeza.mvp.module.home.home.heyue.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

public class HeYueJiaoyiListActivity_ViewBinding<T extends HeYueJiaoyiListActivity> implements Unbinder {
  protected T target;

  public HeYueJiaoyiListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Several field names differ from their ids, such as back from title_left_one_btn and
    // recyclerview from contract_rlv. Renaming an id in the layout must be matched here.
    target.back = finder.findRequiredViewAsType(source, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.contract_tablayout = finder.findRequiredViewAsType(source, R.id.contract_tablayout, "field 'contract_tablayout'", TabLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.contract_rlv, "field 'recyclerview'", RecyclerView.class);
    // Each lookup is required and cast to the given class, so the layout must contain all six ids
    // with these view types.
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.contract_refresh, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to its view hierarchy.
    target.back = null;
    target.middleTitle = null;
    target.contract_tablayout = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mLoadData = null;

    this.target = null;
  }
}
