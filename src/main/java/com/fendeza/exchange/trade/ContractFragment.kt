/*
 * Runs the contract-trading screen: a tab bar swaps between two child fragments, a header shows
 * the chosen contract pair and opens chart and list screens for it, and a share card shows a
 * position's return with a QR code. An activity-scoped TradeModel ties it together. Its
 * currentContractTradePairLiveData sets currentTradePair, which the click handlers read. Its
 * shareLiveData fills the card and loads the QR image, whose success calls updateBitmap.
 * shareLiveDataStatus then either shares the result or shows an error, and ends the loading state
 * the card step opened. Every step in initData finds views through view!!, so it needs the created
 * view.
 */
package com.fendeza.exchange.trade

import com.fendeza.RetrofitHttps.Urls
import android.annotation.SuppressLint
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.base.VerifyLoginFragment
import com.fendeza.exchange.common.onTabSelect
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.kline.KLineActivity
import com.fendeza.kline.KLineManager
import com.fendeza.meililian.MyApplication
import com.fendeza.meililian.UserBean
import com.fendeza.meililian.Utils.KTititlesBean
import com.fendeza.meililian.Utils.QRCodeUtil
import com.fendeza.meililian.Utils.SharedPreferencesUtil
import com.fendeza.mvp.module.home.home.heyue.activity.HeYueJiaoyiListActivity
import com.fendeza.mvp.utils.BigDecimalUtils
import com.fendeza.mvp.utils.MobShareUtils
import com.fendeza.mvp.utils.glide.GlideImageLoader
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.infoToast

@SuppressLint("CheckResult")
class ContractFragment : VerifyLoginFragment() {
    /**
     * Created in initData and used only by the share observer, so reading it before initData
     * throws.
     */
    private lateinit var loader: GlideImageLoader

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract, container, false)

    }

    /**
     * Scoped to the activity, so every fragment of that activity gets the same TradeModel.
     * activity!! means it must not be read before the fragment is attached.
     */
    internal val commonModel: TradeModel by lazy {
        return@lazy ViewModelProviders.of(activity!!).get(TradeModel::class.java)
    }

    /**
     * The array index equals the tab position: tab 0 shows the first child and tab 1 the second.
     */
    private val fragmentArray by lazy {
        arrayOf<VerifyLoginFragment>(ContractOrderFragment(), ContractHoldFragment())
    }
    /**
     * Holds the index of the child currently shown. The tab handler hides the child at this index,
     * so it must always match the visible child.
     */
    private var lastTabPosition: Int = 0

    /**
     * When logged out, tab 0 is selected so the login-only tab is not left in place. Otherwise the
     * last tab is selected again.
     */
    override fun onResume() {
        super.onResume()
        if (Token.token == null)
            view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)
                ?.select()
        else
            view!!.findViewById<TabLayout>(R.id.tabLayout).getTabAt(lastTabPosition)
                ?.select()
    }


    override fun initData() {
        loader = GlideImageLoader(context)


        val api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false)

        this.api = api

        // Both children are added once and hidden, then index 0 is shown, so one child is visible
        // and it matches lastTabPosition's start value of 0. commitAllowingStateLoss does not
        // throw if state was already saved.
        childFragmentManager.beginTransaction().run {
            this@ContractFragment.fragmentArray.forEach {
                add(R.id.flContent, it)
                hide(it)
            }
            show(this@ContractFragment.fragmentArray[0])
            commitAllowingStateLoss()
        }
        view!!.findViewById<TabLayout>(R.id.tabLayout).apply {
            onTabSelect {
                // The holdings tab is only shown to logged-in users
                if (it.position == 1 && (Token.token == null)) {
                    // Returning here leaves the visible child and lastTabPosition unchanged.
                    commonModel.login()
                    return@onTabSelect
                }
                // The old child is hidden using lastTabPosition before that field is updated.
                // Writing the field first would hide the new child instead of the old one.
                childFragmentManager
                    .beginTransaction()
                    .hide(this@ContractFragment.fragmentArray[lastTabPosition])
                    .show(this@ContractFragment.fragmentArray[it.position])
                    .commitAllowingStateLoss()

                lastTabPosition = it.position
            }
        }


        view!!.findViewById<ImageView>(R.id.ivKline).singleClick {
            // Does nothing until the pair observer has set currentTradePair. toInt throws
            // NumberFormatException if currency_id or legal_id is not a number.
            currentTradePair?.run {
                // The KLineManager singleton fields are set before KLineActivity.open is called.
                KLineManager.getInstance().mSymbolName = tradePairName
                KLineManager.getInstance().mCurrencyId = currency_id.toInt()
                KLineManager.getInstance().mLegalId = legal_id.toInt()
                KLineActivity.open(this@ContractFragment.activity!!)


                // The pair name goes into KTititlesBean.Titles and is copied from there into
                // UserBean.titleKid below.
                KTititlesBean.Titles = tradePairName
                UserBean.HuoQuShow(activity, currency_id.toInt(), legal_id.toInt())
                UserBean.FanYongShow(activity, currency_id.toInt(), legal_id.toInt())
                UserBean.KLineShow0(activity, currency_id.toInt(), legal_id.toInt())
                UserBean.titleKid = KTititlesBean.Titles
                KShow(currency_id.toInt(), legal_id.toInt())
            }
        }
        // Each new pair replaces currentTradePair, updates the name label and sends the pair's
        // socketType through the application's web socket client.
        commonModel.currentContractTradePairLiveData.observe(this) { tradePair ->
            currentTradePair = tradePair
            view!!.findViewById<TextView>(R.id.tvTradePairName).text = tradePair.tradePairName
            MyApplication.getInstance().myWebSocketClient.sendHeyueXiadanMessage(tradePair.socketType)
        }

        view!!.findViewById<TextView>(R.id.tvTradePairName).singleClick {
            commonModel.openLeft()
        }
        view!!.findViewById<ImageView>(R.id.ivContractList).singleClick {
            if (Token.token == null) {
                commonModel.login()
                return@singleClick
            }
            startActivity(
                Intent(activity, HeYueJiaoyiListActivity::class.java)
                    .putExtra("id", currentTradePair?.legal_id?.toIntOrNull() ?: 0)
            )
        }

        commonModel.shareLiveData.observe(this) {
            // The loading state opened here is closed by a failed QR load, by an exception, or by
            // the status observer.
            showLoading()
            // The HXEX build uses its own profit hint texts
            when (context?.packageName) {
                "com.example.HXEX" -> {
                    view!!.findViewById<TextView>(R.id.tv_yingkui_hint).run {
                        // The elvis operator binds before the comparison, so an unparsable profit
                        // counts as 0.0. For example "12.5" picks the up text, "-3" the down text,
                        // and "0" or "abc" the zero text.
                        text = when {
                            it.fact_profits.toDoubleOrNull()?.toDouble() ?: .0 > .0 ->
                                getString(R.string.yingkui_hint_up1)
                            it.fact_profits.toDoubleOrNull()?.toDouble() ?: .0 < .0 ->
                                getString(R.string.yingkui_hint_down1)
                            else ->
                                getString(R.string.yingkui_hint_zero)
                        }
                    }
                }
                else -> {
                    view!!.findViewById<TextView>(R.id.tv_yingkui_hint).run {
                        text = when {
                            it.fact_profits.toDoubleOrNull()?.toDouble() ?: .0 > .0 ->
                                getString(R.string.yingkui_hint_up)
                            it.fact_profits.toDoubleOrNull()?.toDouble() ?: .0 < .0 ->
                                getString(R.string.yingkui_hint_down)
                            else ->
                                getString(R.string.yingkui_hint_zero)
                        }
                    }
                }
            }
            view!!.findViewById<TextView>(R.id.tv_bizhong).text = it.currency_name+"/"+it.legal_name
            lateinit var chaPrice: String
            // Type "1" takes now_price minus price and type "2" takes price minus now_price, both
            // to 6 decimals. The label shows the matching direction text.
            when (it.type) {
                "1" -> {
                    view!!.findViewById<TextView>(R.id.tv_up_dwon).text = getString(R.string.chi_up)
                    chaPrice = BigDecimalUtils.sub(it.now_price, it.price,6)
                }
                "2" -> {
                    view!!.findViewById<TextView>(R.id.tv_up_dwon).text = getString(R.string.chi_down)
                    chaPrice = BigDecimalUtils.sub(it.price, it.now_price,6)
                }
            }
            // The return rate is chaPrice times number, divided by origin_caution_money, times
            // 100, to 2 decimals. For example: price 100, now_price 105 and type "1" give chaPrice
            // 5. With number 2 and margin 50: 5×2 = 10, 10/50 = 0.2, and 0.2×100 = 20.
            val number = BigDecimalUtils.mul(BigDecimalUtils.div(BigDecimalUtils.mul(chaPrice,it.number,6),
                it.origin_caution_money,6),"100",2)
            // Only a positive difference selects the view and gets a "+" prefix. Zero or an
            // unparsable difference shows the number alone.
            view!!.findViewById<TextView>(R.id.tv_shouyi).isSelected = chaPrice.toDoubleOrNull() ?: 0.0 > 0
            if (chaPrice.toDoubleOrNull() ?: 0.0 > 0.0) {
                view!!.findViewById<TextView>(R.id.tv_shouyi).text = "+" + number + "%"
            } else {
                view!!.findViewById<TextView>(R.id.tv_shouyi).text = number + "%"
            }
            view!!.findViewById<TextView>(R.id.tv_price).text = it.price
            view!!.findViewById<TextView>(R.id.tv_bei_num).text = it.multiple + getString(R.string.bei_text)
            // Reads the saved invite code, defaulting to an empty string. The QR code encodes the
            // base URL with "api/" removed, plus register.html and the code as a query parameter,
            // at 100 by 100.
            val invite_code = SharedPreferencesUtil.get(activity, "invite_code", "") as String
            val bitmap = QRCodeUtil.createQRCodeBitmap(Urls.at("https://www.exchange.example/api/").replace("api/", "") + "register.html?code=" + invite_code, 100, 100)
            try {
                // On success the share layout goes to updateBitmap, and the result comes back
                // through shareLiveDataStatus. Both callbacks return false, so Glide goes on with
                // its normal handling.
                loader.displayBitmap(view!!.findViewById(R.id.iv_share_code), bitmap, 0, object :
                    RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        activity?.run {
                            infoToast(this@ContractFragment.getString(R.string.errcode_deny))
                        }
                        dismissLoading()
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        commonModel.updateBitmap(
                            view!!.findViewById<ConstraintLayout>(R.id.clShareLayout)
                        )
                        return false
                    }

                })
            } catch (e: Exception) {
                dismissLoading()
                e.printStackTrace()
            }
        }

        commonModel.shareLiveDataStatus.observe(this) {
            // it!! throws on a null value. When first is true, second is passed to the photo share
            // call. Otherwise an error toast is shown. Both paths end the loading state.
            if (it!!.first) {
                MobShareUtils.shareWeiChat_sharePhoto(activity, it.second)
            } else {
                activity?.run {
                    infoToast(this@ContractFragment.getString(R.string.errcode_deny))
                }
            }
            dismissLoading()
        }
    }

    /**
     * Calls seven UserBean KLineShow variants in a fixed order, each with the same activity and
     * ids.
     */
    private fun KShow(currency_id:Int, legal_id:Int) {
        UserBean.KLineShow5(activity, currency_id, legal_id)
        UserBean.KLineShow15(activity, currency_id, legal_id)
        UserBean.KLineShow30(activity, currency_id, legal_id)
        UserBean.KLineShow1h(activity, currency_id, legal_id)
        UserBean.KLineShow1d(activity, currency_id, legal_id)
        UserBean.KLineShow1w(activity, currency_id, legal_id)
        UserBean.KLineShow1m(activity, currency_id, legal_id)
    }

    /**
     * Set in initData from the factory result.
     */
    private var api: IWXAPI? = null

    /**
     * Written only by the pair observer. Read by the chart and contract-list click handlers.
     */
    private var currentTradePair: TradePairEntity? = null

    /**
     * Appends the current time in milliseconds to type, or returns only the milliseconds when type
     * is null. For example, type "img" at 123 ms gives "img123".
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System
            .currentTimeMillis()
    }

}
