/*
 * Creates the binding object for the target screen and returns it as the Unbinder that releases
 * its views.
 */
package com.fendeza.meililian.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class E_WodeZiChan_ViewBinder implements ViewBinder<com.fendeza.meililian.Activity.E_WodeZiChan> {
  @Override
  public Unbinder bind(Finder finder, E_WodeZiChan target, Object source) {
    return new com.fendeza.meililian.Activity.E_WodeZiChan_ViewBinding<>(target, finder, source);
  }
}
