/*
 * Bridges ButterKnife's ViewBinder interface to this item holder's binding. bind only builds a new
 * binding, whose constructor does every lookup, and returns it as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Sgr_BaoFuAdapter$ItemViewHolder_ViewBinder implements ViewBinder<Sgr_BaoFuAdapter.ItemViewHolder> {
  @Override public Unbinder bind(Finder finder, Sgr_BaoFuAdapter.ItemViewHolder target, Object source) {
    return new Sgr_BaoFuAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
