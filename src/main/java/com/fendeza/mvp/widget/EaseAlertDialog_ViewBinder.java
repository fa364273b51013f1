/*
 * Creates the view binding for an EaseAlertDialog by passing target, finder and source to
 * EaseAlertDialog_ViewBinding.
 */
package com.fendeza.mvp.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EaseAlertDialog_ViewBinder implements ViewBinder<EaseAlertDialog> {
  @Override
  public Unbinder bind(Finder finder, final EaseAlertDialog target, Object source) {
    return new EaseAlertDialog_ViewBinding<>(target, finder, source);
  }
}
