/*
 * Bridges ButterKnife's ViewBinder interface to the footer holder's binding. bind only builds a
 * new binding, whose constructor does every view lookup, and returns it as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SgrJiluListAdapter$FooterViewHolder_ViewBinder implements ViewBinder<SgrJiluListAdapter.FooterViewHolder> {
  @Override public Unbinder bind(Finder finder, SgrJiluListAdapter.FooterViewHolder target, Object source) {
    return new SgrJiluListAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
