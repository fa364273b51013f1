/*
 * Looks up each required view in the source, stores it in a field of the target, and gives eight
 * of those views a debouncing click listener that forwards the click to the target's onClick. The
 * eight clickable views are also kept in private fields so unbind can detach their listeners. All
 * binding happens at once in the constructor. unbind then clears the target's fields, removes the
 * listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.fendeza.meililian.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.Chating.common.VerticalText;

public class E_WoDeJiaoYi_ViewBinding<T extends E_WoDeJiaoYi> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it for null to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the seven fields below serve
   * their own views the same way.
   */
  private View dangqianClickView;

  private View wanchengClickView;

  private View vtCurrencyClickView;

  private View vtDealClickView;

  private View vtBeganClickView;

  private View vtFinishClickView;

  private View maichuClickView;

  private View mairuClickView;

  /**
   * Binding order follows the layout ids one by one; if any id is absent, or a view has the wrong
   * class, construction fails before the remaining fields are set.
   */
  public E_WoDeJiaoYi_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the source, putting the description string into
    // the error message.
    view = finder.findRequiredView(source, R.id.dangqian, "field 'dangqian' and method 'onClick'");
    // castView checks that the found view is a TextView, so a layout that changes this view's
    // class fails here instead of at first use.
    target.dangqian = finder.castView(view, R.id.dangqian, "field 'dangqian'", TextView.class);
    dangqianClickView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick, which receives the clicked view and must tell
        // them apart by its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wancheng, "field 'wancheng' and method 'onClick'");
    target.wancheng = finder.castView(view, R.id.wancheng, "field 'wancheng'", TextView.class);
    wanchengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vt_currency, "field 'vt_currency' and method 'onClick'");
    target.vt_currency = finder.castView(view, R.id.vt_currency, "field 'vt_currency'", VerticalText.class);
    vtCurrencyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vt_deal, "field 'vt_deal' and method 'onClick'");
    target.vt_deal = finder.castView(view, R.id.vt_deal, "field 'vt_deal'", VerticalText.class);
    vtDealClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vt_began, "field 'vt_began' and method 'onClick'");
    target.vt_began = finder.castView(view, R.id.vt_began, "field 'vt_began'", VerticalText.class);
    vtBeganClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vt_finish, "field 'vt_finish' and method 'onClick'");
    target.vt_finish = finder.castView(view, R.id.vt_finish, "field 'vt_finish'", VerticalText.class);
    vtFinishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so this view needs no entry in unbind's listener cleanup.
    target.ll_screen = finder.findRequiredViewAsType(source, R.id.ll_screen, "field 'll_screen'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.maichu, "field 'maichu' and method 'onClick'");
    target.maichu = finder.castView(view, R.id.maichu, "field 'maichu'", TextView.class);
    maichuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.v1 = finder.findRequiredView(source, R.id.v1, "field 'v1'");
    view = finder.findRequiredView(source, R.id.mairu, "field 'mairu' and method 'onClick'");
    target.mairu = finder.castView(view, R.id.mairu, "field 'mairu'", TextView.class);
    mairuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v2 = finder.findRequiredView(source, R.id.v2, "field 'v2'");
    target.lldang = finder.findRequiredViewAsType(source, R.id.lldang, "field 'lldang'", LinearLayout.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.wu = finder.findRequiredViewAsType(source, R.id.wu, "field 'wu'", TextView.class);
    target.llView = finder.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The last binding; after it every target field used by unbind is non-null.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target's fields drops its references to the views, so they can be freed with the
    // layout.
    target.dangqian = null;
    target.wancheng = null;
    target.vt_currency = null;
    target.vt_deal = null;
    target.vt_began = null;
    target.vt_finish = null;
    target.ll_screen = null;
    target.maichu = null;
    target.v1 = null;
    target.mairu = null;
    target.v2 = null;
    target.lldang = null;
    target.listView = null;
    target.wu = null;
    target.llView = null;
    target.refreshLayout = null;

    // Removing each listener breaks the view-to-target link held by the anonymous listener before
    // the stored view is dropped.
    dangqianClickView.setOnClickListener(null);
    dangqianClickView = null;
    wanchengClickView.setOnClickListener(null);
    wanchengClickView = null;
    vtCurrencyClickView.setOnClickListener(null);
    vtCurrencyClickView = null;
    vtDealClickView.setOnClickListener(null);
    vtDealClickView = null;
    vtBeganClickView.setOnClickListener(null);
    vtBeganClickView = null;
    vtFinishClickView.setOnClickListener(null);
    vtFinishClickView = null;
    maichuClickView.setOnClickListener(null);
    maichuClickView = null;
    mairuClickView.setOnClickListener(null);
    mairuClickView = null;

    // Cleared last, so the null check above sees a finished unbind only after every step has run.
    this.target = null;
  }
}
