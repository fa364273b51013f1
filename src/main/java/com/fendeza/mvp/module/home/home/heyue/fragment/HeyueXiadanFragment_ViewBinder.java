/*
 * Gives ButterKnife a binder for HeyueXiadanFragment, where bind returns a
 * HeyueXiadanFragment_ViewBinding built from the target, finder and source.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeyueXiadanFragment_ViewBinder implements ViewBinder<HeyueXiadanFragment> {
  @Override public Unbinder bind(Finder finder, HeyueXiadanFragment target, Object source) {
    return new HeyueXiadanFragment_ViewBinding<>(target, finder, source);
  }
}
