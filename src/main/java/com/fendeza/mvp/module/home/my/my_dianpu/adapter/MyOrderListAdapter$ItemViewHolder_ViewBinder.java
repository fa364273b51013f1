/*
 * Lets ButterKnife bind an order row holder; the returned binding has already filled the holder's
 * views and clears them when it is unbound.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MyOrderListAdapter.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, MyOrderListAdapter.ItemViewHolder target,
      Object source) {
    return new MyOrderListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
