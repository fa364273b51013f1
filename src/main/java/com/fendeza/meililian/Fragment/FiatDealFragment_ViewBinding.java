/*
 * Looks up the fragment's views by id in a source, assigns them to the fragment's fields, and
 * sends clicks on jilu, goumai, chushou and xuanzhe to its onClick through debouncing listeners.
 * The binding keeps those four views so that unbind can remove their listeners. unbind nulls every
 * bound field and the target, and a second unbind throws.
 */
package com.fendeza.meililian.Fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.HorizontalListView;

public class FiatDealFragment_ViewBinding<T extends FiatDealFragment> implements Unbinder {
  protected T target;

  private View jiluView;

  private View goumaiView;

  private View chushouView;

  private View xuanzheView;

  /**
   * Each required view is looked up in source by id; if the id is missing, the lookup fails with
   * the given description naming the field.
   */
  public FiatDealFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.jilu, "field 'jilu' and method 'onClick'");
    target.jilu = finder.castView(view, R.id.jilu, "field 'jilu'", ImageView.class);
    jiluView = view;
    // Clicks pass through a DebouncingOnClickListener, which suppresses rapid repeats, to the
    // fragment's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goumai, "field 'goumai' and method 'onClick'");
    target.goumai = finder.castView(view, R.id.goumai, "field 'goumai'", TextView.class);
    goumaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chushou, "field 'chushou' and method 'onClick'");
    target.chushou = finder.castView(view, R.id.chushou, "field 'chushou'", TextView.class);
    chushouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so they are looked up and cast in one step.
    target.hlistview = finder.findRequiredViewAsType(source, R.id.hlistview, "field 'hlistview'", HorizontalListView.class);
    target.wu = finder.findRequiredViewAsType(source, R.id.wu, "field 'wu'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.idDrawerLayout = finder.findRequiredViewAsType(source, R.id.id_drawerLayout, "field 'idDrawerLayout'", DrawerLayout.class);
    view = finder.findRequiredView(source, R.id.xuanzhe, "field 'xuanzhe' and method 'onClick'");
    target.xuanzhe = finder.castView(view, R.id.xuanzhe, "field 'xuanzhe'", ImageView.class);
    xuanzheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.jilu = null;
    target.goumai = null;
    target.chushou = null;
    target.hlistview = null;
    target.wu = null;
    target.listview = null;
    target.refresh = null;
    target.idDrawerLayout = null;
    target.xuanzhe = null;

    // Only the four clickable views are kept, so only their listeners need removing here.
    jiluView.setOnClickListener(null);
    jiluView = null;
    goumaiView.setOnClickListener(null);
    goumaiView = null;
    chushouView.setOnClickListener(null);
    chushouView = null;
    xuanzheView.setOnClickListener(null);
    xuanzheView = null;

    this.target = null;
  }
}
