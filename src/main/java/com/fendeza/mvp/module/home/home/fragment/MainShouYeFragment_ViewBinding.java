/*
 * Assigns each view field of MainShouYeFragment by looking up its id in the source, and sets those
 * fields back to null on unbind. The target is held only from construction until unbind, so a
 * second unbind throws.
 */
package com.fendeza.mvp.module.home.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.meililian.banner.BannerLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;
import com.sunfusheng.marqueeview.MarqueeView;

public class MainShouYeFragment_ViewBinding<T extends MainShouYeFragment> implements Unbinder {
  protected T target;

  public MainShouYeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required. The quoted string names the field in the error raised when its id
    // is missing from the layout.
    target.paddingView = finder.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The AsType variants also cast the found view to the given class, so the view in the layout
    // must match these types.
    target.bannerView = finder.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", BannerLayout.class);
    target.marqueeView = finder.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.queeView = finder.findRequiredViewAsType(source, R.id.queeView, "field 'queeView'", LinearLayout.class);
    target.recycleView = finder.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.recycle = finder.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.swipeLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VpSwipeRefreshLayout.class);
    target.mainLuxiang = finder.findRequiredViewAsType(source, R.id.main_luxiang, "field 'mainLuxiang'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the detached view hierarchy be released while the fragment object
    // itself lives on.
    target.paddingView = null;
    target.bannerView = null;
    target.marqueeView = null;
    target.queeView = null;
    target.recycleView = null;
    target.recycle = null;
    target.swipeLayout = null;
    target.mainLuxiang = null;

    // Clearing target is what makes a second unbind reach the exception above.
    this.target = null;
  }
}
