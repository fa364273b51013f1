/*
 * Binds a FooterViewHolder's views through ButterKnife: bind passes the finder, the holder and the
 * source view to a new binding, whose unbind later clears them.
 */
package com.fendeza.mvp.module.home.home.heyue.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeYueJiaoYiListAdapter$FooterViewHolder_ViewBinder implements ViewBinder<HeYueJiaoYiListAdapter.FooterViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HeYueJiaoYiListAdapter.FooterViewHolder target, Object source) {
    return new HeYueJiaoYiListAdapter$FooterViewHolder_ViewBinding<>(target, finder, source);
  }
}
