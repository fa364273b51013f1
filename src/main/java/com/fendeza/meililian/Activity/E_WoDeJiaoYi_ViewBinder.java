/*
 * Creates the binding object that attaches the target's views and click handlers, returning it as
 * the Unbinder that later releases them.
 */
package com.fendeza.meililian.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class E_WoDeJiaoYi_ViewBinder implements ViewBinder<com.fendeza.meililian.Activity.E_WoDeJiaoYi> {
  @Override
  public Unbinder bind(Finder finder, E_WoDeJiaoYi target, Object source) {
    return new com.fendeza.meililian.Activity.E_WoDeJiaoYi_ViewBinding<>(target, finder, source);
  }
}
