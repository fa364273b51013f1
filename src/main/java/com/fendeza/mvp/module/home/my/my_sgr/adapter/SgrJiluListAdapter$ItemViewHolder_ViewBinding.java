/*
 * Assigns the record row's five TextView fields from the source view when it is built, and sets
 * them back to null in unbind. Keeping the holder in target lets unbind run only once; calling it
 * again throws IllegalStateException.
 */
package com.fendeza.mvp.module.home.my.my_sgr.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import skin.support.R;

public class SgrJiluListAdapter$ItemViewHolder_ViewBinding<T extends SgrJiluListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public SgrJiluListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The time id comes from skin.support.R, the R class imported here, while the other four ids
    // are qualified with com.example.BOEX.R, so the item layout must hold views under each of
    // these ids.
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.biandongQian = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.biandong_qian, "field 'biandongQian'", TextView.class);
    target.biandongHou = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.biandong_hou, "field 'biandongHou'", TextView.class);
    target.biandongNum = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.biandong_num, "field 'biandongNum'", TextView.class);
    target.biandongInfo = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.biandong_info, "field 'biandongInfo'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.time = null;
    target.biandongQian = null;
    target.biandongHou = null;
    target.biandongNum = null;
    target.biandongInfo = null;

    this.target = null;
  }
}
