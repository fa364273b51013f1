/*
 * Looks up the four views of one picture row and assigns them to the holder's fields, keeping the
 * holder so that unbind can clear those fields later.
 */
package com.fendeza.mvp.module.home.my.order.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class TousuAddPicListAdapter$ItemViewHolder_ViewBinding<T extends TousuAddPicListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public TousuAddPicListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the inflated row,
    // so the row layout must contain all four ids.
    target.itemImg = finder.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.updataFaile = finder.findRequiredViewAsType(source, R.id.updata_faile, "field 'updataFaile'", RelativeLayout.class);
    target.loading = finder.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.imgDelete = finder.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemImg = null;
    target.updataFaile = null;
    target.loading = null;
    target.imgDelete = null;

    this.target = null;
  }
}
