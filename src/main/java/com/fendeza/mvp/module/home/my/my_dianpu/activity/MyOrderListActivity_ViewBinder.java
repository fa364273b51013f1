/*
 * Creates a fresh `MyOrderListActivity_ViewBinding` for each `bind` call and returns it as the
 * `Unbinder` that later releases those views.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderListActivity_ViewBinder implements ViewBinder<MyOrderListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderListActivity target,
      Object source) {
    return new MyOrderListActivity_ViewBinding<>(target, finder, source);
  }
}
