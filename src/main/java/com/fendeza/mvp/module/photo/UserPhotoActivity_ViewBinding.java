/*
 * Finds the three text views of the photo chooser, stores them in the activity's fields, and
 * routes each one's taps to the activity's onClick. Each view is also kept in a private field so
 * that unbind can remove its click listener.
 */
package com.fendeza.mvp.module.photo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class UserPhotoActivity_ViewBinding<T extends UserPhotoActivity> implements Unbinder {
  protected T target;

  private View view2131297528;

  private View view2131297061;

  private View view2131297062;

  public UserPhotoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks the view type; the
    // description text names both the field and the method in that error.
    view = finder.findRequiredView(source, R.id.take_photo, "field 'takePhoto' and method 'onClick'");
    target.takePhoto = finder.castView(view, R.id.take_photo, "field 'takePhoto'", TextView.class);
    view2131297528 = view;
    // The debouncing wrapper ignores further taps until the current one has been handled on the
    // main thread, so a quick double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_album, "field 'photoAlbum' and method 'onClick'");
    target.photoAlbum = finder.castView(view, R.id.photo_album, "field 'photoAlbum'", TextView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.photo_cancel, "field 'photoCancel' and method 'onClick'");
    target.photoCancel = finder.castView(view, R.id.photo_cancel, "field 'photoCancel'", TextView.class);
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.takePhoto = null;
    target.photoAlbum = null;
    target.photoCancel = null;

    // Removing the listeners drops their reference to the activity before the stored views are
    // cleared.
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;

    this.target = null;
  }
}
