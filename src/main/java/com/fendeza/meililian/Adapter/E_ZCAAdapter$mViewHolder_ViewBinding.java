/*
 * Fills the seven view fields of an E_ZCAAdapter.mViewHolder from its source view and later clears
 * them. The constructor looks up each id through the Finder as a required view of the stated type.
 * unbind nulls the same fields and then drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.fendeza.meililian.Adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class E_ZCAAdapter$mViewHolder_ViewBinding<T extends E_ZCAAdapter.mViewHolder> implements Unbinder {
  protected T target;

  public E_ZCAAdapter$mViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, and the quoted field name appears in
    // the error.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.keyong = finder.findRequiredViewAsType(source, R.id.keyong, "field 'keyong'", TextView.class);
    target.dongjie = finder.findRequiredViewAsType(source, R.id.dongjie, "field 'dongjie'", TextView.class);
    target.system_dongjie = finder.findRequiredViewAsType(source, R.id.system_dongjie, "field 'system_dongjie'", TextView.class);
    target.zhehe = finder.findRequiredViewAsType(source, R.id.zhehe, "field 'zhehe'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.system_ll = finder.findRequiredViewAsType(source, R.id.system_ll, "field 'system_ll'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.keyong = null;
    target.dongjie = null;
    target.system_dongjie = null;
    target.zhehe = null;
    target.ll = null;
    target.system_ll = null;

    this.target = null;
  }
}
