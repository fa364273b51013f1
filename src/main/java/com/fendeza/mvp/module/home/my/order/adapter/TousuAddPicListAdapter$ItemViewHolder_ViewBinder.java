/*
 * ButterKnife entry point for the picture item holder: given a finder, the target holder and the
 * source view, it hands all view lookups to the matching binding class.
 */
package com.fendeza.mvp.module.home.my.order.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TousuAddPicListAdapter$ItemViewHolder_ViewBinder
    implements ViewBinder<TousuAddPicListAdapter.ItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, TousuAddPicListAdapter.ItemViewHolder target, Object source) {
    return new TousuAddPicListAdapter$ItemViewHolder_ViewBinding<>(target, finder, source);
  }
}
