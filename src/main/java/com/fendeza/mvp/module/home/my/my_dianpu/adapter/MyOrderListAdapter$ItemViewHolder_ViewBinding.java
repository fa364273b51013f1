/*
 * Fills the ten view fields of an order row holder from views found by id in source, and empties
 * them again on unbind. The binding keeps the holder in target between the two calls. Unbind nulls
 * every field it set and then target, so a second call throws instead of repeating the work.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyOrderListAdapter$ItemViewHolder_ViewBinding<T extends MyOrderListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyOrderListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // wayLabel and statusLabel are read from the ids a1 and a2; a layout that lacks any one of
    // these ids stops the binding with an error naming that field.
    target.wayLabel = finder.findRequiredViewAsType(source, R.id.a1, "field 'a1'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.statusLabel = finder.findRequiredViewAsType(source, R.id.a2, "field 'a2'", TextView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.shijian = finder.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    target.edu = finder.findRequiredViewAsType(source, R.id.edu, "field 'edu'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.space = finder.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wayLabel = null;
    target.name = null;
    target.statusLabel = null;
    target.name1 = null;
    target.name2 = null;
    target.shijian = null;
    target.shuliang = null;
    target.edu = null;
    target.ll = null;
    target.space = null;

    // Clearing target last marks the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
