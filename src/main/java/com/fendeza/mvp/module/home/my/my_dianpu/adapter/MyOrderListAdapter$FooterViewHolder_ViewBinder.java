/*
 * Lets ButterKnife bind a footer holder: bind builds a binding that fills the holder's views right
 * away and returns it as the Unbinder that later releases them.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderListAdapter$FooterViewHolder_ViewBinder implements ViewBinder<MyOrderListAdapter.FooterViewHolder> {
  @Override public Unbinder bind(Finder finder, MyOrderListAdapter.FooterViewHolder target,
      Object source) {
    return new MyOrderListAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
