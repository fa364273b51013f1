/*
 * Supplies the ButterKnife binder for the list-row holder, returning a binding that fills the
 * row's eight view fields from source and can later clear them.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDianpuListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<MyDianpuListAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyDianpuListAdapter.ItemViewHolder target, Object source) {
    return new MyDianpuListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
