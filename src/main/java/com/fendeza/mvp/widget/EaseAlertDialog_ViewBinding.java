/*
 * Looks up the dialog's views by id in the given source and stores them in EaseAlertDialog's
 * package-private fields, then clears them again on unbind. Each lookup is required, so a missing
 * view or one of the wrong type makes the bind fail. The constructor must run after the dialog's
 * content view is set, and unbind may run once per binding.
 */
package com.fendeza.mvp.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import skin.support.R;

public class EaseAlertDialog_ViewBinding<T extends EaseAlertDialog> implements Unbinder {
  protected T target;

  @UiThread
  public EaseAlertDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The title id comes from skin.support.R; every other id comes from com.example.BOEX.R.
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.alertMessage = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.alert_message, "field 'alertMessage'", TextView.class);
    target.carnumListview = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.carnum_listview, "field 'carnumListview'", ListView.class);
    target.btnCancel = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.btn_ok, "field 'btnOk'", TextView.class);
    target.fatherLl = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.father_ll, "field 'fatherLl'", LinearLayout.class);
    target.mLine = finder.findRequiredView(source, com.example.BOEX.R.id.line, "field 'mLine'");
    target.edit = finder.findRequiredViewAsType(source, com.example.BOEX.R.id.edit, "field 'edit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first clears the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.alertMessage = null;
    target.carnumListview = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.fatherLl = null;
    target.mLine = null;
    target.edit = null;

    this.target = null;
  }
}
