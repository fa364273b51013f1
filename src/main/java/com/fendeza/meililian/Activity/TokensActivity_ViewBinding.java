/*
 * Finds each view the activity needs by its resource id, stores it in the activity's matching
 * field, and routes clicks on four layouts to TokensActivity.onClick. All lookups and listeners
 * are set up in the constructor, so the activity's fields are ready as soon as binding returns.
 * unbind undoes this by clearing the fields and listeners, and it can run only once.
 */
package com.fendeza.meililian.Activity;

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

public class TokensActivity_ViewBinding<T extends TokensActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can remove the click listeners that the constructor
   * attached to them.
   */
  private View dianzanLayoutView;

  private View moreView;

  private View dianzanLayout1View;

  private View more1View;

  /**
   * Each findRequired lookup fails at bind time if the layout lacks the id, so a layout change
   * shows up immediately instead of as a null field later.
   */
  public TokensActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.queeView = finder.findRequiredViewAsType(source, R.id.queeView, "field 'queeView'", LinearLayout.class);
    target.pic = finder.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.title = finder.findRequiredViewAsType(source, skin.support.R.id.title, "field 'title'", TextView.class);
    target.title1 = finder.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.zan = finder.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    // The view is looked up once, then cast into the field and also kept for unbind, because it
    // both fills a field and receives a click listener.
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzanLayout' and method 'onClick'");
    target.dianzanLayout = finder.castView(view, R.id.dianzan_layout, "field 'dianzanLayout'", LinearLayout.class);
    dianzanLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so one tap sends at most one like or
    // opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pic1 = finder.findRequiredViewAsType(source, R.id.pic1, "field 'pic1'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.content1 = finder.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.zan1 = finder.findRequiredViewAsType(source, R.id.zan1, "field 'zan1'", TextView.class);
    view = finder.findRequiredView(source, R.id.dianzan_layout1, "field 'dianzanLayout1' and method 'onClick'");
    target.dianzanLayout1 = finder.castView(view, R.id.dianzan_layout1, "field 'dianzanLayout1'", LinearLayout.class);
    dianzanLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more1, "field 'more1' and method 'onClick'");
    target.more1 = finder.castView(view, R.id.more1, "field 'more1'", LinearLayout.class);
    more1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // refreshLayout comes from the id refresh, not from an id matching the field name.
    target.mylistview = finder.findRequiredViewAsType(source, R.id.mylistview, "field 'mylistview'", MyListView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.reman = finder.findRequiredViewAsType(source, R.id.reman, "field 'reman'", LinearLayout.class);
    target.reman1 = finder.findRequiredViewAsType(source, R.id.reman1, "field 'reman1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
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

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    dianzanLayoutView.setOnClickListener(null);
    dianzanLayoutView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    dianzanLayout1View.setOnClickListener(null);
    dianzanLayout1View = null;
    more1View.setOnClickListener(null);
    more1View = null;

    // Setting target to null last is what makes a later unbind call fail at the check above.
    this.target = null;
  }
}
