/*
 * Binds the tab layout, title bar and view pager into the target's fields in the constructor, and
 * fails at once if an id is missing or has the wrong view class. unbind nulls those three fields
 * and the target.
 */
package com.fendeza.meililian.Activity;

import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.MyViewPager;

public class E_WodeZiChan_ViewBinding<T extends E_WodeZiChan> implements Unbinder {
  protected T target;

  public E_WodeZiChan_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.contractTablayout = finder.findRequiredViewAsType(source, R.id.contract_tablayout, "field 'contractTablayout'", TabLayout.class);
    target.tit = finder.findRequiredViewAsType(source, R.id.tit, "field 'tit'", LinearLayout.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing it again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.contractTablayout = null;
    target.tit = null;
    target.viewpager = null;

    this.target = null;
  }
}
