/*
 * Attaches the nine views of one payment-method row to the holder's fields and detaches them
 * later; these include the bank and address sections and the code image. In the constructor the
 * Finder resolves each id inside the source view and casts it to the field's type. It raises an
 * error naming the field if a view is missing or has the wrong type. Calling unbind nulls all nine
 * fields and then the target reference, after which this binding is spent.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class MyOrderInfoZhiFuTypeListAdapter$ItemViewHolder_ViewBinding<T extends MyOrderInfoZhiFuTypeListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public MyOrderInfoZhiFuTypeListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.payType = finder.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.bankname = finder.findRequiredViewAsType(source, R.id.bankname, "field 'bankname'", TextView.class);
    target.bankAddressname = finder.findRequiredViewAsType(source, R.id.bankAddressname, "field 'bankAddressname'", TextView.class);
    target.bankLayout = finder.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", LinearLayout.class);
    target.cardNo = finder.findRequiredViewAsType(source, R.id.card_no, "field 'cardNo'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.beizhu = finder.findRequiredViewAsType(source, R.id.beizhu, "field 'beizhu'", TextView.class);
    target.bankAddress_layout = finder.findRequiredViewAsType(source, R.id.bankAddress_layout, "field 'bankAddress_layout'", LinearLayout.class);
    target.pay_codePhoto = finder.findRequiredViewAsType(source, R.id.pay_codePhoto, "field 'pay_codePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already cleared the fields, so a repeat call is
    // refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payType = null;
    target.bankname = null;
    target.bankAddressname = null;
    target.bankLayout = null;
    target.cardNo = null;
    target.userName = null;
    target.beizhu = null;
    target.bankAddress_layout = null;
    target.pay_codePhoto = null;

    this.target = null;
  }
}
