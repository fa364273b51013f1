/*
 * Hands ButterKnife a new TokensActivity_ViewBinding for the target, and that binding is the
 * Unbinder that later releases the views.
 */
package com.fendeza.meililian.Activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TokensActivity_ViewBinder implements ViewBinder<TokensActivity> {
  @Override
  public Unbinder bind(Finder finder, TokensActivity target, Object source) {
    return new TokensActivity_ViewBinding<>(target, finder, source);
  }
}
