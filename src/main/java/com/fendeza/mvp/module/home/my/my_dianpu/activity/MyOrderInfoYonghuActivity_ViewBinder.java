/*
 * Lets ButterKnife bind this activity's views by returning a new
 * MyOrderInfoYonghuActivity_ViewBinding for the target and source as the Unbinder.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderInfoYonghuActivity_ViewBinder implements ViewBinder<MyOrderInfoYonghuActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderInfoYonghuActivity target, Object source) {
    return new MyOrderInfoYonghuActivity_ViewBinding<>(target, finder, source);
  }
}
