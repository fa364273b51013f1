/*
 * Connects ButterKnife's finder-based binding to MainShouYeFragment by building a
 * MainShouYeFragment_ViewBinding for the given target and source.
 */
package com.fendeza.mvp.module.home.home.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainShouYeFragment_ViewBinder implements ViewBinder<MainShouYeFragment> {
  @Override
  public Unbinder bind(Finder finder, MainShouYeFragment target, Object source) {
    return new MainShouYeFragment_ViewBinding<>(target, finder, source);
  }
}
