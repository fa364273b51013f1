/*
 * Binds the four TextView fields of a MoneyRecordAdapter.RecordViewHolder through ButterKnife and
 * clears them again later. The constructor looks each view up in source and fails if one is
 * missing or has the wrong type. unbind sets all four fields back to null.
 */
package com.fendeza.meililian.Adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MoneyRecordAdapter$RecordViewHolder_ViewBinding<T extends MoneyRecordAdapter.RecordViewHolder> implements Unbinder {
  protected T target;

  public MoneyRecordAdapter$RecordViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, skin.support.R.id.time, "field 'time'", TextView.class);
    target.num = finder.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.mention = finder.findRequiredViewAsType(source, R.id.mention, "field 'mention'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind may run only once: target is nulled at the end, so a second call throws rather than
    // silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.num = null;
    target.mention = null;

    this.target = null;
  }
}
