/*
 * ButterKnife binder entry point: it hands the finder, activity and source to
 * MyDianPuInfoActivity_ViewBinding, which does the lookups and is returned as the Unbinder that
 * releases them.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDianPuInfoActivity_ViewBinder implements ViewBinder<MyDianPuInfoActivity> {
  @Override public Unbinder bind(Finder finder, MyDianPuInfoActivity target, Object source) {
    return new MyDianPuInfoActivity_ViewBinding<>(target, finder, source);
  }
}
