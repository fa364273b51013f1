/*
 * Builds a PassCardFragment_ViewBinding for the given fragment, finder and source and returns it
 * as the Unbinder.
 */
package com.fendeza.meililian.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassCardFragment_ViewBinder implements ViewBinder<PassCardFragment> {
  @Override public Unbinder bind(Finder finder, PassCardFragment target, Object source) {
    return new PassCardFragment_ViewBinding<>(target, finder, source);
  }
}
