/*
 * Creates the binding for a MoneyViewHolder by passing the holder, finder and source view into a
 * new SaveMoneyAdapter$MoneyViewHolder_ViewBinding.
 */
package com.fendeza.meililian.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SaveMoneyAdapter$MoneyViewHolder_ViewBinder implements ViewBinder<SaveMoneyAdapter.MoneyViewHolder> {
  @Override public Unbinder bind(Finder finder, SaveMoneyAdapter.MoneyViewHolder target, Object source) {
    return new SaveMoneyAdapter$MoneyViewHolder_ViewBinding<>(target, finder, source);
  }
}
