/*
 * Looks up each view field of a MoneyViewHolder from the source view when it is constructed, and
 * sets those fields back to null on unbind. The constructor must run before the holder's fields
 * are read. Unbind works once only, because it clears the stored target and a second call then
 * throws.
 */
package com.fendeza.meililian.Adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import skin.support.R;

public class SaveMoneyAdapter$MoneyViewHolder_ViewBinding<T extends SaveMoneyAdapter.MoneyViewHolder> implements Unbinder {
  protected T target;

  public SaveMoneyAdapter$MoneyViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is missing or the view is
    // not of the given class, and names the quoted field in its message. The title id comes from
    // skin.support.R and the rest from com.example.BOEX.R.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ways = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.ways, "field 'ways'", TextView.class);
    target.interest_rate = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.interest_rate, "field 'interest_rate'", TextView.class);
    target.time_limit = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.time_limit, "field 'time_limit'", TextView.class);
    target.money = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.money, "field 'money'", TextView.class);
    target.rl_content = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.people_num = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.people_num, "field 'people_num'", TextView.class);
    target.status = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.status, "field 'status'", TextView.class);
    target.rl_bibox = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.rl_bibox, "field 'rl_bibox'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ways = null;
    target.interest_rate = null;
    target.time_limit = null;
    target.money = null;
    target.rl_content = null;
    target.people_num = null;
    target.status = null;
    target.rl_bibox = null;

    // Dropping the reference lets the holder be collected and marks this binding as spent.
    this.target = null;
  }
}
