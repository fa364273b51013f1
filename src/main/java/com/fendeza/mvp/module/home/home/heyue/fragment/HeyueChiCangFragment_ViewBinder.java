/*
 * Gives ButterKnife a factory for this fragment: bind wraps target, finder and source in a new
 * HeyueChiCangFragment_ViewBinding, which does the view lookups.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeyueChiCangFragment_ViewBinder implements ViewBinder<HeyueChiCangFragment> {
  @Override public Unbinder bind(Finder finder, HeyueChiCangFragment target, Object source) {
    return new HeyueChiCangFragment_ViewBinding<>(target, finder, source);
  }
}
