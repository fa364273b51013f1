/*
 * Returns a new SgrJiLuListActivity_ViewBinding for the given activity and source, which fills the
 * activity's view fields and serves as its Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SgrJiLuListActivity_ViewBinder implements ViewBinder<SgrJiLuListActivity> {
  @Override
  public Unbinder bind(Finder finder, SgrJiLuListActivity target, Object source) {
    return new SgrJiLuListActivity_ViewBinding<>(target, finder, source);
  }
}
