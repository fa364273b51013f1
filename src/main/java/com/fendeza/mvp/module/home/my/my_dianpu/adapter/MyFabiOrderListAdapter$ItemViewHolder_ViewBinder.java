/*
 * Hooks the row holder of the fiat order list into ButterKnife by returning a new ItemViewHolder
 * binding, built from the finder and source, as its Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFabiOrderListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MyFabiOrderListAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFabiOrderListAdapter.ItemViewHolder target, Object source) {
    return new MyFabiOrderListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
