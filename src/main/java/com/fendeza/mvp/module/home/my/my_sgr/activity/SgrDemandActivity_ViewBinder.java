/*
 * Hands ButterKnife a SgrDemandActivity_ViewBinding for SgrDemandActivity, which ButterKnife.bind
 * uses to assign the activity's views.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SgrDemandActivity_ViewBinder implements ViewBinder<SgrDemandActivity> {
  @Override
  public Unbinder bind(Finder finder, SgrDemandActivity target, Object source) {
    return new SgrDemandActivity_ViewBinding<>(target, finder, source);
  }
}
