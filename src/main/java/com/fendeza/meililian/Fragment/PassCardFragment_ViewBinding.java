/*
 * Finds each view the fragment needs in source through the Finder, stores it in the fragment's
 * matching field, and attaches click listeners that pass taps to PassCardFragment.onClick. The
 * constructor does every lookup at once and fails if a required id is missing or has the wrong
 * type. unbind undoes this: it nulls the fields, detaches the four listeners and drops the target.
 * It can run only once.
 */
package com.fendeza.meililian.Fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.MyListView;

public class PassCardFragment_ViewBinding<T extends PassCardFragment> implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  protected T target;

  /**
   * The four clickable views are kept in their own fields, so unbind can remove their listeners
   * after the target's fields are nulled.
   */
  private View viewDianzanLayout;

  private View viewMore;

  private View viewDianzanLayout1;

  private View viewMore1;

  @UiThread
  public PassCardFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View so a listener can be
    // attached, then cast into the typed field.
    View view;
    target.queeView = finder.findRequiredViewAsType(source, R.id.queeView, "field 'queeView'", LinearLayout.class);
    target.pic = finder.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title1 = finder.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.zan = finder.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    // The description string only feeds the error message raised when the id is not found.
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzanLayout' and method 'onClick'");
    target.dianzanLayout = finder.castView(view, R.id.dianzan_layout, "field 'dianzanLayout'", LinearLayout.class);
    viewDianzanLayout = view;
    // DebouncingOnClickListener drops further clicks until it has posted its reset to the main
    // thread, so near-simultaneous taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick switches on v.getId(), so passing the tapped view is what selects the action.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'", LinearLayout.class);
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.pic1 = finder.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.content1 = finder.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.zan1 = finder.findRequiredViewAsType(source, R.id.zan1, "field 'zan1'", TextView.class);
    view = finder.findRequiredView(source, R.id.dianzan_layout1, "field 'dianzanLayout1' and method 'onClick'");
    target.dianzanLayout1 = finder.castView(view, R.id.dianzan_layout1, "field 'dianzanLayout1'", LinearLayout.class);
    viewDianzanLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.more1, "field 'more1' and method 'onClick'");
    target.more1 = finder.castView(view, R.id.more1, "field 'more1'", LinearLayout.class);
    viewMore1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mylistview = finder.findRequiredViewAsType(source, R.id.mylistview, "field 'mylistview'", MyListView.class);
    // The id R.id.refresh fills the field refreshLayout; here the field name and the id name
    // differ.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.reman = finder.findRequiredViewAsType(source, R.id.reman, "field 'reman'", LinearLayout.class);
    target.reman1 = finder.findRequiredViewAsType(source, R.id.reman1, "field 'reman1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.queeView = null;
    target.pic = null;
    target.title = null;
    target.title1 = null;
    target.content = null;
    target.zan = null;
    target.dianzanLayout = null;
    target.more = null;
    target.pic1 = null;
    target.name = null;
    target.name1 = null;
    target.content1 = null;
    target.zan1 = null;
    target.dianzanLayout1 = null;
    target.more1 = null;
    target.mylistview = null;
    target.refreshLayout = null;
    target.reman = null;
    target.reman1 = null;

    // Clearing the listeners removes the references from these views back to the fragment that the
    // listeners held.
    viewDianzanLayout.setOnClickListener(null);
    viewDianzanLayout = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewDianzanLayout1.setOnClickListener(null);
    viewDianzanLayout1 = null;
    viewMore1.setOnClickListener(null);
    viewMore1 = null;

    this.target = null;
  }
}
