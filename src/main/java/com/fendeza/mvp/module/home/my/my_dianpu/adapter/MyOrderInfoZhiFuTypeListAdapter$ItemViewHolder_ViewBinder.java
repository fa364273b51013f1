/*
 * Links the payment-method row holder to ButterKnife: bind builds the matching binding from the
 * finder, target and source and hands it back as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderInfoZhiFuTypeListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MyOrderInfoZhiFuTypeListAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOrderInfoZhiFuTypeListAdapter.ItemViewHolder target,
      Object source) {
    return new MyOrderInfoZhiFuTypeListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
