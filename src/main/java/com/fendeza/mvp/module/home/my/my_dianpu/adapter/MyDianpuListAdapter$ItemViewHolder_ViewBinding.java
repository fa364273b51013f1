/*
 * Fills the row holder's text views, nested RecyclerView and enter label with views found by id in
 * source, and nulls every one of them in unbind. The holder's constructor triggers this through
 * ButterKnife.bind, so all fields are set before that constructor goes on. unbind clears the
 * fields first and target last, so a second unbind throws instead of touching a holder it no
 * longer owns.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyDianpuListAdapter$ItemViewHolder_ViewBinding<T extends MyDianpuListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyDianpuListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order; a missing or mistyped view makes findRequiredViewAsType throw,
    // ending the constructor with the later fields left unset.
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.block = finder.findRequiredViewAsType(source, R.id.block, "field 'block'", TextView.class);
    target.createTime = finder.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.itemFiat = finder.findRequiredViewAsType(source, R.id.item_fiat, "field 'itemFiat'", TextView.class);
    target.merchant = finder.findRequiredViewAsType(source, R.id.merchant, "field 'merchant'", TextView.class);
    target.recylerview = finder.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.enter = finder.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name1 = null;
    target.name = null;
    target.block = null;
    target.createTime = null;
    target.itemFiat = null;
    target.merchant = null;
    target.recylerview = null;
    target.enter = null;

    this.target = null;
  }
}
