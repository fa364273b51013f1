/*
 * Connects ButterKnife to the footer holder of the fiat order list: bind wraps the target and the
 * view source in a new footer binding and returns it as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFabiOrderListAdapter$FooterViewHolder_ViewBinder implements ViewBinder<MyFabiOrderListAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyFabiOrderListAdapter.FooterViewHolder target,
      Object source) {
    return new MyFabiOrderListAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
