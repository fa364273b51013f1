/*
 * Fills SgrJiLuListActivity's six view fields from the layout by id and empties them again in
 * unbind. Every lookup is required, so a missing id or wrong type fails during binding and names
 * the field. No click listeners are set here; the activity wires its own in initViews.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

public class SgrJiLuListActivity_ViewBinding<T extends SgrJiLuListActivity> implements Unbinder {
  protected T target;

  public SgrJiLuListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Field names differ from their ids: back comes from title_left_one_btn, recyclerview from
    // contract_rlv and swipeLayout from contract_refresh.
    target.back = finder.findRequiredViewAsType(source, R.id.title_left_one_btn, "field 'back'", ImageView.class);
    target.middleTitle = finder.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'middleTitle'", TextView.class);
    target.contract_tablayout = finder.findRequiredViewAsType(source, R.id.contract_tablayout, "field 'contract_tablayout'", TabLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.contract_rlv, "field 'recyclerview'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.contract_refresh, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.middleTitle = null;
    target.contract_tablayout = null;
    target.recyclerview = null;
    target.swipeLayout = null;
    target.mLoadData = null;

    this.target = null;
  }
}
