/*
 * Lets ButterKnife bind this activity: bind creates its ViewBinding from target and source, which
 * fills the view fields onCreate uses.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOrderInfoShangJiaActivity_ViewBinder implements ViewBinder<MyOrderInfoShangJiaActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOrderInfoShangJiaActivity target, Object source) {
    return new MyOrderInfoShangJiaActivity_ViewBinding<>(target, finder, source);
  }
}
