/*
 * Looks up the fifteen views of an ItemViewHolder in the source view by resource id and stores
 * each one in the matching holder field; unbind reverses this by nulling every field. All lookups
 * happen in the constructor, so the holder is fully filled before the adapter's bind code touches
 * it. The binding holds the holder as its target until unbind clears it.
 */
package com.fendeza.mvp.module.home.home.heyue.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.BOEX.R;

public class HeYueJiaoYiListAdapter$ItemViewHolder_ViewBinding<T extends HeYueJiaoYiListAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public HeYueJiaoYiListAdapter$ItemViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the inflated layout lacks the id, or the view there is not of
    // the given class, the finder throws, and the quoted field name appears in that error.
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.yingKuiPrice = finder.findRequiredViewAsType(source, R.id.ying_kui_price, "field 'yingKuiPrice'", TextView.class);
    target.weiTuoPrice = finder.findRequiredViewAsType(source, R.id.wei_tuo_price, "field 'weiTuoPrice'", TextView.class);
    target.dangQianPrice = finder.findRequiredViewAsType(source, R.id.dang_qian_price, "field 'dangQianPrice'", TextView.class);
    target.baoZhengJin = finder.findRequiredViewAsType(source, R.id.bao_zheng_jin, "field 'baoZhengJin'", TextView.class);
    target.zhiYingPrice = finder.findRequiredViewAsType(source, R.id.zhi_ying_price, "field 'zhiYingPrice'", TextView.class);
    target.zhisunPrice = finder.findRequiredViewAsType(source, R.id.zhisun_price, "field 'zhisunPrice'", TextView.class);
    target.chicangNum = finder.findRequiredViewAsType(source, R.id.chicang_num, "field 'chicangNum'", TextView.class);
    target.kaiCangTime = finder.findRequiredViewAsType(source, R.id.kai_cang_time, "field 'kaiCangTime'", TextView.class);
    target.shouXuFei = finder.findRequiredViewAsType(source, R.id.shou_xu_fei, "field 'shouXuFei'", TextView.class);
    target.pingCangName = finder.findRequiredViewAsType(source, R.id.ping_cang_name, "field 'pingCangName'", TextView.class);
    target.pingCangTime = finder.findRequiredViewAsType(source, R.id.ping_cang_time, "field 'pingCangTime'", TextView.class);
    // The adapter only toggles the visibility of these two LinearLayout rows, showing them when
    // isPingCang is set and hiding them otherwise.
    target.shouXuFeiTitle = finder.findRequiredViewAsType(source, R.id.shou_xu_fei_title, "field 'shouXuFeiTitle'", LinearLayout.class);
    target.shouXuFeiValue = finder.findRequiredViewAsType(source, R.id.shou_xu_fei_value, "field 'shouXuFeiValue'", LinearLayout.class);
    target.enter = finder.findRequiredViewAsType(source, R.id.enter, "field 'enter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guarding on a null target makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.yingKuiPrice = null;
    target.weiTuoPrice = null;
    target.dangQianPrice = null;
    target.baoZhengJin = null;
    target.zhiYingPrice = null;
    target.zhisunPrice = null;
    target.chicangNum = null;
    target.kaiCangTime = null;
    target.shouXuFei = null;
    target.pingCangName = null;
    target.pingCangTime = null;
    target.shouXuFeiTitle = null;
    target.shouXuFeiValue = null;
    target.enter = null;

    // Dropping the target reference marks this binding as cleared for the guard above.
    this.target = null;
  }
}
