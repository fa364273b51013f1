/*
 * Gives ButterKnife's Finder-based entry point for E_ZCAAdapter.mViewHolder by passing the target,
 * finder and source on to the binding class, which does the lookups.
 */
package com.fendeza.meililian.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class E_ZCAAdapter$mViewHolder_ViewBinder implements ViewBinder<E_ZCAAdapter.mViewHolder> {
  @Override public Unbinder bind(Finder finder, E_ZCAAdapter.mViewHolder target, Object source) {
    return new E_ZCAAdapter$mViewHolder_ViewBinding<>(target, finder, source);
  }
}
