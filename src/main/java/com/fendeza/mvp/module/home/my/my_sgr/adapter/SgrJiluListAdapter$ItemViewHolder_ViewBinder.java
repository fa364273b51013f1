/*
 * Bridges ButterKnife's ViewBinder interface to the item holder's binding. bind only builds a new
 * binding, whose constructor does every view lookup, and returns it as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SgrJiluListAdapter$ItemViewHolder_ViewBinder implements ViewBinder<SgrJiluListAdapter.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, SgrJiluListAdapter.ItemViewHolder target, Object source) {
    return new SgrJiluListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
