/*
 * Fills the ten view fields of an ItemViewHolder from a row layout and clears them again on
 * unbind. Each lookup goes by resource id through the Finder against source, and the description
 * string names the field. Eight fields are checked against a view class, while space and topSpace
 * are fetched as plain Views. unbind nulls every field and then the target, so a second call
 * throws.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import skin.support.R;

public class MyDianpuJiaoYiListAdapter$ItemViewHolder_ViewBinding<T extends MyDianpuJiaoYiListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyDianpuJiaoYiListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from source or its view is not of the
    // given class, so the row layout must hold all these ids with matching types.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shuliang = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.shuliang, "field 'shuliang'", TextView.class);
    target.edu = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.edu, "field 'edu'", TextView.class);
    target.danjia = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.danjia, "field 'danjia'", TextView.class);
    target.recylerview = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.yichang = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.yichang, "field 'yichang'", TextView.class);
    target.chehui = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.chehui, "field 'chehui'", TextView.class);
    target.chakan = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.chakan, "field 'chakan'", TextView.class);
    target.space = finder.findRequiredView(source, com.example.BOEX.R.id.space, "field 'space'");
    target.topSpace = finder.findRequiredView(source, com.example.BOEX.R.id.top_space, "field 'topSpace'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.shuliang = null;
    target.edu = null;
    target.danjia = null;
    target.recylerview = null;
    target.yichang = null;
    target.chehui = null;
    target.chakan = null;
    target.space = null;
    target.topSpace = null;

    this.target = null;
  }
}
