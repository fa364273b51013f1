/*
 * Supplies the ButterKnife binder for the footer holder: bind builds a binding that finds the
 * footer's views in source and returns it as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDianpuListAdapter$FooterViewHolder_ViewBinder implements ViewBinder<MyDianpuListAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyDianpuListAdapter.FooterViewHolder target, Object source) {
    return new MyDianpuListAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
