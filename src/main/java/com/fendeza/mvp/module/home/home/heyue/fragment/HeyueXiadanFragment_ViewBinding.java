/*
 * Connects the order-entry fragment's fields to views in the layout and sends taps on eight of
 * those views to the fragment's single onClick method. The constructor looks up each view by id in
 * source, casts it to the field's type and stores it on target. Clickable views are also kept in
 * private fields so that unbind can detach their listeners later. unbind is meant to follow the
 * constructor exactly once: it clears every bound field on target, removes the click listeners,
 * then drops target, and a second call throws.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;
import com.fendeza.mvp.widget.DataLoadingLayout;

/**
 * Holds target from construction until unbind; a null target marks the bindings as cleared, and
 * that is the state unbind checks for.
 */
public class HeyueXiadanFragment_ViewBinding<T extends HeyueXiadanFragment> implements Unbinder {
  protected T target;

  /**
   * The eight ...ClickView fields keep the exact View instances that received listeners, so unbind
   * can still reach those views after it has nulled the matching fields on target.
   */
  private View mairuClickView;

  private View maichuClickView;

  private View xianjiaLlClickView;

  private View minusBtnClickView;

  private View addBtnClickView;

  private View selectBeishuTvClickView;

  private View selectShouNumTvClickView;

  private View buySellBtnClickView;

  /**
   * Each required lookup throws if the id is missing from source, and the description string names
   * the field and method so the error points at the binding that failed. No lookup depends on an
   * earlier one; the order only follows the fields.
   */
  public HeyueXiadanFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are fetched with findRequiredView and then
    // cast, so the uncast View can be saved in its ClickView field.
    view = finder.findRequiredView(source, R.id.mairu, "field 'mairu' and method 'onClick'");
    target.mairu = finder.castView(view, R.id.mairu, "field 'mairu'", TextView.class);
    mairuClickView = view;
    // Every listener forwards the tapped view to the same target.onClick, so the view passed in is
    // the only thing that tells the eight buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.maichu, "field 'maichu' and method 'onClick'");
    target.maichu = finder.castView(view, R.id.maichu, "field 'maichu'", TextView.class);
    maichuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one call; taps in
    // this area are taken by the container xianjiaLl, not by xianjia itself.
    target.xianjia = finder.findRequiredViewAsType(source, R.id.xianjia, "field 'xianjia'", TextView.class);
    view = finder.findRequiredView(source, R.id.xianjia_ll, "field 'xianjiaLl' and method 'onClick'");
    target.xianjiaLl = finder.castView(view, R.id.xianjia_ll, "field 'xianjiaLl'", LinearLayout.class);
    xianjiaLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xianjiaEt = finder.findRequiredViewAsType(source, R.id.xianjia_et, "field 'xianjiaEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.minus_btn, "field 'minusBtn' and method 'onClick'");
    target.minusBtn = finder.castView(view, R.id.minus_btn, "field 'minusBtn'", TextView.class);
    minusBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onClick'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'", TextView.class);
    addBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zuiyouShijia = finder.findRequiredViewAsType(source, R.id.zuiyou_shijia, "field 'zuiyouShijia'", TextView.class);
    view = finder.findRequiredView(source, R.id.select_beishu_tv, "field 'selectBeishuTv' and method 'onClick'");
    target.selectBeishuTv = finder.castView(view, R.id.select_beishu_tv, "field 'selectBeishuTv'", TextView.class);
    selectBeishuTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.oneShouInfoTv = finder.findRequiredViewAsType(source, R.id.one_shou_info_tv, "field 'oneShouInfoTv'", TextView.class);
    target.shouNumEt = finder.findRequiredViewAsType(source, R.id.shou_num_et, "field 'shouNumEt'", EditText.class);
    view = finder.findRequiredView(source, R.id.select_shou_num_tv, "field 'selectShouNumTv' and method 'onClick'");
    target.selectShouNumTv = finder.castView(view, R.id.select_shou_num_tv, "field 'selectShouNumTv'", TextView.class);
    selectShouNumTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.heyueShijiaPrice = finder.findRequiredViewAsType(source, R.id.heyue_shijia_price, "field 'heyueShijiaPrice'", TextView.class);
    target.baozhengPrice = finder.findRequiredViewAsType(source, R.id.baozheng_price, "field 'baozhengPrice'", TextView.class);
    target.fuwuPrice = finder.findRequiredViewAsType(source, R.id.fuwu_price, "field 'fuwuPrice'", TextView.class);
    target.keyongNum = finder.findRequiredViewAsType(source, R.id.keyong_num, "field 'keyongNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.buy_sell_btn, "field 'buySellBtn' and method 'onClick'");
    target.buySellBtn = finder.castView(view, R.id.buy_sell_btn, "field 'buySellBtn'", TextView.class);
    buySellBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sellListview = finder.findRequiredViewAsType(source, R.id.sell_listview, "field 'sellListview'", ListView.class);
    target.newPrice = finder.findRequiredViewAsType(source, R.id.new_price, "field 'newPrice'", TextView.class);
    target.buyListview = finder.findRequiredViewAsType(source, R.id.buy_listview, "field 'buyListview'", ListView.class);
    target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // The field name mLoadData and the id loading_layout differ, so renaming either side needs
    // this line changed too.
    target.mLoadData = finder.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadData'", DataLoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and all the clearing below work on one reference.
    T target = this.target;
    // A repeated unbind stops here with a clear message instead of failing on a null listener view
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mairu = null;
    target.maichu = null;
    target.xianjia = null;
    target.xianjiaLl = null;
    target.xianjiaEt = null;
    target.minusBtn = null;
    target.addBtn = null;
    target.zuiyouShijia = null;
    target.selectBeishuTv = null;
    target.oneShouInfoTv = null;
    target.shouNumEt = null;
    target.selectShouNumTv = null;
    target.heyueShijiaPrice = null;
    target.baozhengPrice = null;
    target.fuwuPrice = null;
    target.keyongNum = null;
    target.buySellBtn = null;
    target.sellListview = null;
    target.newPrice = null;
    target.buyListview = null;
    target.swipeRefresh = null;
    target.mLoadData = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlives the binding would otherwise keep the fragment reachable.
    mairuClickView.setOnClickListener(null);
    mairuClickView = null;
    maichuClickView.setOnClickListener(null);
    maichuClickView = null;
    xianjiaLlClickView.setOnClickListener(null);
    xianjiaLlClickView = null;
    minusBtnClickView.setOnClickListener(null);
    minusBtnClickView = null;
    addBtnClickView.setOnClickListener(null);
    addBtnClickView = null;
    selectBeishuTvClickView.setOnClickListener(null);
    selectBeishuTvClickView = null;
    selectShouNumTvClickView.setOnClickListener(null);
    selectShouNumTvClickView = null;
    buySellBtnClickView.setOnClickListener(null);
    buySellBtnClickView = null;

    // Nulling target last is what makes the guard at the top reject any later call.
    this.target = null;
  }
}
