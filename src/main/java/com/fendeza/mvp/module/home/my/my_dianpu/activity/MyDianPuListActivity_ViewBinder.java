/*
 * ButterKnife binder entry point: it builds MyDianPuListActivity_ViewBinding for the activity,
 * which binds the views and is returned as the Unbinder that releases them.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDianPuListActivity_ViewBinder implements ViewBinder<MyDianPuListActivity> {
  @Override public Unbinder bind(Finder finder, MyDianPuListActivity target, Object source) {
    return new MyDianPuListActivity_ViewBinding<>(target, finder, source);
  }
}
