/*
 * Connects ButterKnife's finder-based binding to HeYueJiaoyiListActivity by building a
 * HeYueJiaoyiListActivity_ViewBinding for the given target and source.
 */
package com.fendeza.mvp.module.home.home.heyue.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeYueJiaoyiListActivity_ViewBinder implements ViewBinder<HeYueJiaoyiListActivity> {
  @Override
  public Unbinder bind(Finder finder, HeYueJiaoyiListActivity target, Object source) {
    return new HeYueJiaoyiListActivity_ViewBinding<>(target, finder, source);
  }
}
