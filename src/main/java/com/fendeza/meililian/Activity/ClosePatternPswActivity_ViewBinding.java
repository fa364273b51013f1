/*
 * Attaches the gesture view, back ImageView and name TextView found in source to
 * ClosePatternPswActivity's fields; Finder fails if any required view is missing. Clicks on back
 * go through a debouncing listener to the target's onClick. unbind clears the fields and the
 * listener and may run only once.
 */
package com.fendeza.meililian.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.Chating.common.ChaosGestureView;

public class ClosePatternPswActivity_ViewBinding<T extends ClosePatternPswActivity> implements Unbinder {
  protected T target;

  private View backView;

  public ClosePatternPswActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.gestureView = finder.findRequiredViewAsType(source, R.id.gesture, "field 'gestureView'", ChaosGestureView.class);
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept so that unbind can remove the click listener after the target fields are cleared.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gestureView = null;
    target.back = null;
    target.name = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
