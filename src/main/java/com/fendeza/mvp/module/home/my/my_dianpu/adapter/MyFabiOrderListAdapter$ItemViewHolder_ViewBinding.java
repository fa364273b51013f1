/*
 * Wires the ten views of one fiat order row into the ItemViewHolder's fields and releases them
 * again. The constructor keeps the target, then resolves each field from its matching id inside
 * the source view. The quoted field name only serves the error raised when a required view is
 * missing or of the wrong type. unbind must follow a successful bind and may run only once: it
 * nulls every field, so the holder no longer references the row's views.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyFabiOrderListAdapter$ItemViewHolder_ViewBinding<T extends MyFabiOrderListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyFabiOrderListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.a1 = finder.findRequiredViewAsType(source, R.id.a1, "field 'a1'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.a2 = finder.findRequiredViewAsType(source, R.id.a2, "field 'a2'", TextView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.shijian = finder.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    target.edu = finder.findRequiredViewAsType(source, R.id.edu, "field 'edu'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.space = finder.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a null here means unbind already ran and the
    // call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.a1 = null;
    target.name = null;
    target.a2 = null;
    target.name1 = null;
    target.name2 = null;
    target.shijian = null;
    target.shuliang = null;
    target.edu = null;
    target.ll = null;
    target.space = null;

    this.target = null;
  }
}
