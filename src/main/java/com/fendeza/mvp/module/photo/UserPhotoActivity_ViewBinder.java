/*
 * ButterKnife entry point for the photo chooser activity; it hands all binding work to the
 * matching binding class.
 */
package com.fendeza.mvp.module.photo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UserPhotoActivity_ViewBinder implements ViewBinder<UserPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, UserPhotoActivity target, Object source) {
    return new UserPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
