/*
 * Creates a ClosePatternPswActivity_ViewBinding, whose constructor does all the binding, and
 * returns it as the Unbinder the caller later uses to release the views.
 */
package com.fendeza.meililian.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClosePatternPswActivity_ViewBinder implements ViewBinder<ClosePatternPswActivity> {
  @Override
  public Unbinder bind(Finder finder, ClosePatternPswActivity target, Object source) {
    return new ClosePatternPswActivity_ViewBinding<>(target, finder, source);
  }
}
