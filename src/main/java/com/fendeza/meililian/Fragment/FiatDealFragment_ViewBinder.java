/*
 * Gives ButterKnife a FiatDealFragment_ViewBinding that binds the fragment's views and click
 * handlers from the given source.
 */
package com.fendeza.meililian.Fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FiatDealFragment_ViewBinder implements ViewBinder<FiatDealFragment> {
  @Override public Unbinder bind(Finder finder, FiatDealFragment target, Object source) {
    return new FiatDealFragment_ViewBinding<>(target, finder, source);
  }
}
