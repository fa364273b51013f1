/*
 * Supplies ButterKnife's ViewBinder for RecordViewHolder: each bind call builds a new binding that
 * finds the holder's views in source and returns it as the Unbinder.
 */
package com.fendeza.meililian.Adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyRecordAdapter$RecordViewHolder_ViewBinder implements ViewBinder<MoneyRecordAdapter.RecordViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MoneyRecordAdapter.RecordViewHolder target, Object source) {
    return new MoneyRecordAdapter$RecordViewHolder_ViewBinding<>(target, finder, source);
  }
}
