/*
 * Assigns the row's three TextView fields from the source view when it is built, and sets them
 * back to null in unbind. A second unbind throws, because target is already null.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class Sgr_BaoFuAdapter$ItemViewHolder_ViewBinding<T extends Sgr_BaoFuAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public Sgr_BaoFuAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.sgrNum = finder.findRequiredViewAsType(source, R.id.sgr_num, "field 'sgrNum'", TextView.class);
    // The time id comes from skin.support.R, while the other two use the imported app R class.
    target.time = finder.findRequiredViewAsType(source, skin.support.R.id.time, "field 'time'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userName = null;
    target.sgrNum = null;
    target.time = null;

    this.target = null;
  }
}
