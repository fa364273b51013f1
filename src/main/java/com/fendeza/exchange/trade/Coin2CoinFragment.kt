/*
 * Drives a coin-to-coin trading screen: it shows the order book, current price, the user's
 * balance, open orders and a depth chart for one trade pair, and it builds and submits buy or sell
 * orders. Data arrives through LiveData observers registered in initData: a fragment-scoped
 * Coin2CoinModel delivers prices, book entries, balance, orders and precision, and an
 * activity-scoped TradeModel delivers the selected pair and handles login and side navigation.
 * Changing the pair goes through switchTradePair, which resets the views and then calls updateData
 * to request fresh data. The price and quantity fields, the seek bar and computeCost share the
 * precision fields unitPrice and unitNum and the cached balance myBalance.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView

import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.pridanix.ktea.ktExtends.changed
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.ShenDuTu.bean.DepthDataBean
import com.fendeza.exchange.base.VerifyLoginFragment
import com.fendeza.exchange.common.onTabSelect
import com.fendeza.exchange.entity.socket.BuyAndSellEntity
import com.fendeza.exchange.entity.trade.AvailableBalanceEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.exchange.trade.adapter.BuyAndSellAdapter
import com.fendeza.exchange.trade.adapter.MyDelegateAdapter
import com.fendeza.kline.KLineActivity
import com.fendeza.kline.KLineManager
import com.fendeza.meililian.Activity.E_WoDeJiaoYi
import com.fendeza.meililian.MyApplication
import com.fendeza.meililian.UserBean
import com.fendeza.meililian.Utils.Arith
import com.fendeza.meililian.Utils.KTititlesBean
import com.fendeza.mvp.utils.BigDecimalUtils

import kotlinx.android.synthetic.main.fragment_coin2_coin.*

import kotlin.math.pow

import unnamed.errorToast
import unnamed.infoToast
import unnamed.successToast

class Coin2CoinFragment : VerifyLoginFragment() {

    /**
     * Null until switchTradePair runs; every handler that needs pair ids does nothing while it is
     * null.
     */
    private var currentTradePair: TradePairEntity? = null
    /**
     * Set to true for the length of each seek bar progress callback and back to false on each exit
     * path.
     */
    private var isSeek: Boolean = false
    /**
     * Remembered so that initData can reselect the same deal tab, and so that tab 2 can jump back
     * to it.
     */
    private var lastDealTabSelectPosition = 0

    /**
     * Last balance from availableBalanceLiveData; legal_price is used when buying and change_price
     * when selling. While it is null the seek bar does nothing and computeCost shows no cost.
     */
    private var myBalance: AvailableBalanceEntity? = null  // 可用余额

    private val commonModel: TradeModel by lazy {
        // Scoped to the host activity, so every fragment of that activity gets this same
        // TradeModel instance.
        ViewModelProviders.of(activity!!).get(TradeModel::class.java)
    }

    private val coin2coinModel: Coin2CoinModel by lazy {
        // Scoped to this fragment, so its state lives only as long as this screen.
        ViewModelProviders.of(this).get(Coin2CoinModel::class.java)
    }

    /**
     * Starts as true so the first onResume loads data; onPause sets it again and updateData clears
     * it, so returning to the screen refreshes once.
     */
    private var notGetDataFlag = true

    internal val buyAdapter: BuyAndSellAdapter by lazy {
        BuyAdapterInitializer(this)()
    }

    internal val sellAdapter: BuyAndSellAdapter by lazy {
        SellAdapterInitializer(this)()
    }

    private val delegateAdapter: MyDelegateAdapter by lazy {
        MyDelegateAdapter(coin2coinModel)
    }

    internal var isBuy = true
    internal var tradeType = TradeType.LIMITED

    // 价格精度和数量精度
    private var unitPrice = 2
    /**
     * Decimal places allowed for price (unitPrice) and quantity (unitNum); both stay 2 until
     * priceOrNumPrecision delivers the pair's values.
     */
    private var unitNum = 2

    /**
     * LIMITED lets the user type a price; ORDER is the market mode, where the price field is
     * locked and filled from the order book or the current price.
     */
    enum class TradeType {
        LIMITED, ORDER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coin2_coin, container, false)
    }

    override fun onPause() {
        super.onPause()
        notGetDataFlag = true
    }

    override fun onResume() {
        super.onResume()
        if (notGetDataFlag)
            updateData()
    }

    private fun gotoKline() {

        // The KLineManager singleton fields are set before KLineActivity.open so the new screen
        // reads this pair's name and ids.
        currentTradePair?.apply {
            KLineManager.getInstance().mSymbolName = tradePairName
            KLineManager.getInstance().mCurrencyId = currency_id.toInt()
            KLineManager.getInstance().mLegalId = legal_id.toInt()

            KLineActivity.open(activity!!)

            KTititlesBean.Titles = tradePairName
            UserBean.HuoQuShow(activity, currency_id.toInt(), legal_id.toInt())
            UserBean.FanYongShow(activity, currency_id.toInt(), legal_id.toInt())
            UserBean.KLineShow0(activity, currency_id.toInt(), legal_id.toInt())
            UserBean.titleKid = KTititlesBean.Titles
            KShow(currency_id.toInt(), legal_id.toInt())
        }
    }

    /**
     * Calls seven UserBean functions in a row, all with the same activity and pair ids.
     */
    private fun KShow(currency_id: Int, legal_id: Int) {
        UserBean.KLineShow5(activity, currency_id, legal_id)
        UserBean.KLineShow15(activity, currency_id, legal_id)
        UserBean.KLineShow30(activity, currency_id, legal_id)
        UserBean.KLineShow1h(activity, currency_id, legal_id)
        UserBean.KLineShow1d(activity, currency_id, legal_id)
        UserBean.KLineShow1w(activity, currency_id, legal_id)
        UserBean.KLineShow1m(activity, currency_id, legal_id)
    }

    override fun initData() {

        tvTradePairName.singleClick {
            commonModel.openLeft()
        }

        // Restores the deal tab the user last picked, since the view is rebuilt while this field
        // survives.
        tablayoutDeal.getTabAt(lastDealTabSelectPosition)?.select()

        rvSell.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = sellAdapter
        }

        rvBuy.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = buyAdapter
        }

        btBuyAndSell.isSelected = true

        refreshLayout.setOnRefreshListener {
            updateData()
        }

        // 跳转至新的K线
        ivKline.singleClick { gotoKline() }

        // Switching buy/sell clears the quantity, shows the balance for the new side, enables the
        // seek bar only for a non-empty balance other than "0", reloads the balance when logged in
        // and relabels the button through buySellSwitch.
        rg.setOnCheckedChangeListener { _, checkedId ->

            isBuy = checkedId == R.id.rbBuy

            etNumber.setText("")

            btBuyAndSell.isSelected = isBuy

            if (myBalance == null) {

                seek_bar.isEnabled = false

            } else {

                myBalance?.run {
                    val currentBalance = if (isBuy) legal_price else change_price

                    tvUsableNumber.text = "≈ $currentBalance"

                    seek_bar.isEnabled =  !currentBalance.isNullOrEmpty() && currentBalance != "0"
                }

            }

            currentTradePair?.apply {  // 刷新余额
                if (Token.token != null) {
                    coin2coinModel.getBalance(this)
                }
                buySellSwitch(this)
            }

            // In market mode, selling takes its price from the first buy entry and buying from the
            // first sell entry. With an empty book it falls back to the current price text, and
            // any value that parses to zero or fails to parse is written as "0.0".
            if (tradeType == TradeType.ORDER) {  // 如果是市价交易

                if (!isBuy) {  // 卖出

                    if (buyAdapter.datas.size > 0) {
                        val tv = (buyAdapter.datas[0] as BuyAndSellEntity).price.toDoubleOrNull() ?: 0.0
                        if (tv != 0.0)
                            etPrice.setText((buyAdapter.datas[0] as BuyAndSellEntity).price)
                        else
                            etPrice.setText(tv.toString())
                    } else if(tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0 != 0.0){
                        etPrice.setText(tvCurrentPrice.text.toString())
                    }else{
                        etPrice.setText((tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0).toString())
                    }

                } else {  // 买入

                    if (sellAdapter.datas.size > 0) {
                        val tv = (sellAdapter.datas[0] as BuyAndSellEntity).price.toDoubleOrNull() ?: 0.0
                        if (tv != 0.0)
                            etPrice.setText((sellAdapter.datas[0] as BuyAndSellEntity).price)
                        else
                            etPrice.setText(tv.toString())
                    } else if(tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0 != 0.0){
                        etPrice.setText(tvCurrentPrice.text.toString())
                    }else{
                        etPrice.setText((tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0).toString())
                    }

                }
            }
        }

        btBuyAndSell.singleClick {

            if (Token.token == null) {
                commonModel.login()
                return@singleClick
            }

            verifyBeforeSubmit()
        }

        seek_bar.isEnabled = false

        // Turns seek progress into a quantity. Buying divides balance times progress by price
        // times 1000: balance 500, progress 200, price 2 gives 100000 / 2000 = 50. Selling divides
        // balance times progress by 1000: balance 10, progress 500 gives 5.
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                isSeek = true
                if (progress == 0) {

                    // Progress 0 clears both the cost and quantity fields, then still runs the
                    // checks below.
                    etLegalNameNumber.setText("")
                    etNumber.setText("")
                }

                val tempPrice = etPrice.text.toString().trim().toDoubleOrNull() ?: 0.0
                // A quantity cannot be derived without a positive price, so the bar is put back to
                // 0.
                if (tempPrice <= 0.0) {
                    seek_bar.progress = 0
                    isSeek = false
                    return
                }

                // Leaves the callback at once when no balance has loaded.
                val currentBalance =
                    myBalance?.run { (if (isBuy) legal_price else change_price).trim() } ?: let {
                        isSeek = false
                        return
                    }

                if (currentBalance.isNotEmpty() && currentBalance.toDouble() > 0) {
                    if (isBuy) {
                        // unitNum is passed as the scale argument to each BigDecimalUtils call, so
                        // the quantity follows the pair's quantity precision.
                        val legalCount = BigDecimalUtils.mul(currentBalance, progress.toString(), unitNum)
                        val count =
                            BigDecimalUtils.div(
                                legalCount,
                                BigDecimalUtils.mul(etPrice.text.toString(), "1000", unitNum),
                                unitNum
                            )
                        etNumber.setText(count)
                    } else {
                        val count = BigDecimalUtils.div(
                            BigDecimalUtils.mul(currentBalance, progress.toString(), unitNum),
                            "1000",
                            unitNum
                        )
                        etNumber.setText(count)
                    }
                } else {
                    // A zero or empty balance resets the bar and shows an info toast instead of
                    // filling the quantity.
                    seek_bar.progress = 0
                    activity?.let {
                        it.infoToast(getString(R.string.trade_string2))
                    }
                }
                isSeek = false
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })

        // Keeps the quantity field to unitNum decimals and recomputes the cost. With unitNum 2,
        // typing "1.234" gives dotIndex 1 and three decimals, so delete(4, 5) removes the last "4"
        // and leaves "1.23".
        etNumber.changed(0) {
            if (it.isNotEmpty()) {
                // A bare "." or ".0" is rewritten as "0." and the cursor is moved to the end so
                // typing can go on.
                if (it == "." || it == ".0") {
                    etNumber.setText("0.")
                    etNumber.setSelection(etNumber.text.length)
                } else {
                    // "0." is left alone so the user can finish typing the decimals.
                    if (it == "0.") return@changed
                    if (etNumber.text.contains(".")) {
                        val dotIndex = etNumber.text.indexOf(".")
                        if(etNumber.text.length - dotIndex -1  > unitNum){
                            etNumber.text.delete(dotIndex + unitNum +1,dotIndex + unitNum + 2)
                        }else{
                            if (it.toDouble() < 0) {
                                etNumber.setText("0")
                            }
                            // The cost is only recomputed when no digit was removed in this pass.
                            computeCost()
                        }
                    } else {
                        if (it.toDouble() < 0) {
                            etNumber.setText("0")
                        }
                        computeCost()
                    }


                }
            }
        }

        // Same rules as the quantity field, but the decimal limit is unitPrice.
        etPrice.changed(interval = 100) {

            if (it.isNotEmpty()) {

                if (it == "." || it == ".0") {

                    etPrice.setText("0.")
                    etPrice.setSelection(etPrice.text.length)
                } else {

                    if (it == "0.") return@changed

                    if (etPrice.text.contains(".")) {
                        val dotIndex = etPrice.text.indexOf(".")
                        if (etPrice.text.length - dotIndex - 1 > unitPrice) {
                            etPrice.text.delete(dotIndex + unitPrice + 1, dotIndex + unitPrice + 2)
                        } else {
                            if (it.toDouble() < 0) {
                                etPrice.setText("0")
                            }
                            computeCost()
                        }
                    } else {

                        if (it.toDouble() < 0) {
                            etPrice.setText("0")
                        }
                        computeCost()
                    }

                }

            }
        }

        tvPriceType.singleClick {
            it.apply {

                // The dialog opens with the current mode checked. Choosing index 0 makes the order
                // limited and unlocks the price field and step buttons; any other choice makes it
                // a market order and locks them.
                AlertDialog.Builder(activity!!)
                    .setTitle(getString(R.string.select_price_type))
                    .setSingleChoiceItems(resources.getStringArray(R.array.priceType), if (tradeType == TradeType.LIMITED) 0 else 1) { dialog, which ->
                        if (which == 0) {
                            (it as TextView).text = "限价"
                            etPrice.isEnabled = true
                            tvSubPrice.isEnabled = true
                            tvAddPrice.isEnabled = true
                            tradeType = TradeType.LIMITED
                        } else {
                            (it as TextView).text = "市价"
                            etPrice.isEnabled = false
                            tvSubPrice.isEnabled = false
                            tvAddPrice.isEnabled = false
                            tradeType = TradeType.ORDER
                        }
                        dialog.dismiss()
                    }.show()
            }
        }

        // Steps the limited price down by one tick from getUnitPrice, with an empty field treated
        // as "0.0": with unitPrice 2, "1.25" minus "0.01" gives "1.24". In market mode only an
        // info toast is shown.
        tvSubPrice.singleClick {

            if (tradeType == TradeType.LIMITED) {
                val x = etPrice.text.toString().trim().run {
                    if (length == 0) {
                        "0.0"
                    } else {
                        this
                    }
                }

                etPrice.setText(BigDecimalUtils.sub(x, getUnitPrice(), unitPrice))

            } else {

                activity?.let {

                    it.infoToast(getString(R.string.trade_string4))
                }
            }
        }

        // Mirror of tvSubPrice that adds one tick, so "1.25" becomes "1.26" when unitPrice is 2.
        tvAddPrice.singleClick {

            if (tradeType == TradeType.LIMITED) {

                val x = etPrice.text.toString().trim().run {
                    if (length == 0) {
                        "0.0"
                    } else {
                        this
                    }
                }
                etPrice.setText(BigDecimalUtils.add(x, getUnitPrice(), unitPrice).toString())
            } else {
                activity?.let {
                    it.infoToast(getString(R.string.trade_string4))
                }
            }
        }

        // Tab 0 shows the open-order list and tab 1 the depth chart, and both are remembered. Tab
        // 2 only opens E_WoDeJiaoYi, or asks for login without a token, after reselecting the
        // previous tab, so it never stays selected.
        tablayoutDeal.onTabSelect {
            when (it.position) {
                0 -> {
                    switchDelegateAndDepth(true)
                    lastDealTabSelectPosition = 0
                }
                1 -> {
                    switchDelegateAndDepth(false)
                    lastDealTabSelectPosition = 1
                }
                2 -> {
                    tablayoutDeal.getTabAt(lastDealTabSelectPosition)?.select()
                    if (Token.token != null) {
                        activity?.startActivity(Intent(activity, E_WoDeJiaoYi::class.java))
                    } else {
                        commonModel.login()
                    }
                }
            }
        }

        // Nested scrolling is turned off, so this list scrolls together with the page instead of
        // on its own.
        rvMyDelegate.isNestedScrollingEnabled = false
        rvMyDelegate.layoutManager = LinearLayoutManager(context)
        rvMyDelegate.adapter = delegateAdapter

        coin2coinModel.errorLiveData.observe(this@Coin2CoinFragment) {
            activity?.let { ac ->
                ac.errorToast(it)
            }
        }

        // A new pair from the shared model ends any pull-to-refresh in progress, then resets the
        // screen through switchTradePair.
        commonModel.currentCoin2CoinTradePairLiveData.observe(this@Coin2CoinFragment) {
            if (refreshLayout.isRefreshing) {
                refreshLayout.finishRefresh()
            }
            switchTradePair(it)
        }

        // Each price update ends the refresh and rewrites the current price only if it changed. In
        // market mode it fills the order price with the same rules as the buy/sell switch, with
        // this pushed price as the fallback.
        coin2coinModel.currentPriceLiveData.observe(this@Coin2CoinFragment) {
            refreshLayout.finishRefresh()
            if (tvCurrentPrice.text != it) tvCurrentPrice.text = it
            // 刷新委托单价
            if (tradeType == TradeType.ORDER) {  // 如果是市价交易
                if (!isBuy) {  // 卖出
                    if (buyAdapter.datas.size > 0) {
                        val tv = (buyAdapter.datas[0] as BuyAndSellEntity).price.toDoubleOrNull() ?: 0.0
                        if (tv != 0.0)
                            etPrice.setText((buyAdapter.datas[0] as BuyAndSellEntity).price)
                        else
                            etPrice.setText(tv.toString())
                    } else{
                        val it_db = it.toDoubleOrNull() ?: 0.0
                        if (it_db != 0.0) {
                            etPrice.setText(it)
                        }else{
                            etPrice.setText(it_db.toString())
                        }

                    }

                } else {  // 买入

                    if (sellAdapter.datas.size > 0) {
                        val tv = (sellAdapter.datas[0] as BuyAndSellEntity).price.toDoubleOrNull() ?: 0.0
                        if (tv != 0.0)
                            etPrice.setText((sellAdapter.datas[0] as BuyAndSellEntity).price)
                        else
                            etPrice.setText(tv.toString())
                    } else{
                        val it_db = it.toDoubleOrNull() ?: 0.0
                        if (it_db != 0.0) {
                            etPrice.setText(it)
                        }else{
                            etPrice.setText(it_db.toString())
                        }
                    }

                }
            }
        }

        coin2coinModel.buyEntityLiveData.observe(this@Coin2CoinFragment) {

            buyAdapter.update(it)

        }

        coin2coinModel.sellEntityLiveData.observe(this@Coin2CoinFragment) {
            // The sell list is shown in reverse of the order it arrives in, so
            // sellAdapter.datas[0] is the last entry delivered.
            sellAdapter.update(it.reversed())
        }

        coin2coinModel.getBalanceFailLiveData.observe(this@Coin2CoinFragment) {
            // Failure texts containing "<html" or "<HTML" are dropped instead of toasted.
            if (!it.contains("<html") && !it.contains("<HTML"))
                errorToast(it)
        }

        // Caches the balance for the seek bar and computeCost, and shows the side that matches
        // isBuy.
        coin2coinModel.availableBalanceLiveData.observe(this@Coin2CoinFragment) {

            myBalance = it

            val usableBalance = if (isBuy) it.legal_price else it.change_price

            tvUsableNumber.text = "≈ $usableBalance"

            seek_bar.isEnabled = !usableBalance.isNullOrEmpty() && usableBalance != "0"

        }

        coin2coinModel.orderLiveData.observe(this@Coin2CoinFragment) {
            activity?.let { ac ->
                ac.successToast(it)
            }
            // A placed order triggers a full reload so the open-order list and balance update.
            updateData()  // 下单后刷新委托列表
        }

        coin2coinModel.myDelegateLiveData.observe(this@Coin2CoinFragment) {

            delegateAdapter.update(it)

        }

        coin2coinModel.cancelDelegateLiveData.observe(this@Coin2CoinFragment) {
            // The pair's first value is the item removed from the list and its second is the
            // success message.
            delegateAdapter.removeItem(it.first)
            activity?.let { ac ->
                ac.successToast(it.second)
            }
            updateData()
        }

        coin2coinModel.depthDataListLiveData.observe(this@Coin2CoinFragment) {
            depthView.setData(it.first, it.second)
        }

        commonModel.switcherTradeName.observe(this@Coin2CoinFragment) {

            // Side code 1 checks buy and 2 checks sell, which runs the rg listener above; any
            // other code keeps the current side.
            switchTradePair(it.first)

            when (it.second) {

                1 -> rg.check(R.id.rbBuy)

                2 -> rg.check(R.id.rbSell)

                else -> {

                }
            }
        }

        // The first value sets price precision and the second sets quantity precision; both are
        // used by the text watchers, the seek bar and the price steps.
        coin2coinModel.priceOrNumPrecision.observe(this) {
            unitPrice = it.first
            unitNum = it.second
        }

        // Posted last, after every observer above has been registered.
        commonModel.refreshCoin2CoinLiveData.postValue(true)

    }

    /**
     * Builds one price tick as 10 to the power of minus unitPrice: unitPrice 2 gives 0.01, written
     * as "0.01".
     */
    private fun getUnitPrice(): String {
        val up = unitPrice.toString().toDoubleOrNull() ?: 1.0
        return (10.0.pow(-1 * up)).toString()
    }

    /**
     * Counts the digits after the only dot: "1.234" gives 3, and text with no dot or more than one
     * dot gives 0.
     */
    private fun getBit(target: String): Int {
        val targets = target.split(".")
        if (targets.size != 2)
            return 0
        else
            return targets[1].length
    }

    /**
     * Blocks submission with an error toast unless the price and quantity are both non-empty and
     * greater than zero. The order is only sent when a pair is selected, with isBuy choosing the
     * side.
     */
    private fun verifyBeforeSubmit() {
        val price = etPrice.text.toString().trim()
        if (price.isEmpty() || price.toDouble() <= 0.0) {
            activity?.let {
                it.errorToast(getString(R.string.trade_string1))
            }
            return
        }

        val currency_num = etNumber.text.toString().trim()
        if (currency_num.isEmpty() || currency_num.toDouble() <= 0.0) {
            activity?.let {
                it.errorToast(getString(R.string.trade_string3))
            }
            return
        }

        //      确定下单
        currentTradePair?.apply {
            coin2coinModel.order(legal_id, currency_id, currency_num, price, isBuy)
        }
    }

    /**
     * Shows price times quantity in the cost field with the pair's legal_name. A price of 2.5 and
     * a quantity of 4 shows 10. An empty quantity does nothing, a zero or negative one resets the
     * seek bar, and nothing is shown until both a pair and a balance are loaded.
     */
    private fun computeCost() {


        val currentCurrencyNum = when {
            etNumber.text.toString().trim() == "0." -> "0"
            etNumber.text.toString().trim().length > 0 -> etNumber.text.toString().trim()
            else -> return
        }
        if (currentCurrencyNum.toDouble() <= 0) {
            seek_bar.progress = 0
            return
        }

        val currentTradePair = this.currentTradePair ?: return

        this.myBalance ?: return

        val currentPrice = when {
            // "0." counts as a price of zero; any other text that does not parse resets the seek
            // bar and stops.
            etPrice.text.toString().trim() == "0." -> "0".toDoubleOrNull()
            else -> etPrice.text.toString().trim().toDoubleOrNull()
        } ?: run {
            seek_bar.progress = 0
            return
        }

        val cost = Arith.mul(currentPrice.toString(), currentCurrencyNum)

        etLegalNameNumber.setText("$cost ${currentTradePair.legal_name}")
    }

    /**
     *
     *  交易页的委托列表与深度图的切换
     *
     */
    private fun switchDelegateAndDepth(isDelegate: Boolean) {
        if (isDelegate) {
            llDelegateTitle.visibility = View.VISIBLE
            rvMyDelegate.visibility = View.VISIBLE
            depthView.visibility = View.GONE
        } else {
            llDelegateTitle.visibility = View.GONE
            rvMyDelegate.visibility = View.GONE
            depthView.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: the pair is stored first, then the lists and depth chart are emptied so old
     * data is not shown, the labels are updated, the socket subscription is moved, and updateData
     * requests the new pair's data last.
     */
    private fun switchTradePair(it: TradePairEntity) {

        currentTradePair = it

        tvTradePairName.text = it.tradePairName
        tvCurrentPrice.text = "--"

        // 清空买卖
        buyAdapter.clear()
        sellAdapter.clear()
        // 清空委托
        delegateAdapter.clear()
        // 清空深度
        depthView.setData(
            listOf(
                DepthDataBean()
            ), listOf(
                DepthDataBean()
            )
        )
        tvCurrencyName.text = it.currency_name

        buySellSwitch(it)

        // 更新Socket订阅
        coin2coinModel.updateSocketTransaction(it)

        updateData()

    }

    /**
     *  买卖模式切换
     */
    private fun buySellSwitch(it: TradePairEntity) {


        // Any leftover seek position is cleared, since the old balance or side no longer applies.
        seek_bar.progress = 0

        if (isBuy) {
            tvUsableName.text = it.legal_name
            btBuyAndSell.text = getString(R.string.mai_ru) + it.currency_name
        } else {
            tvUsableName.text = it.currency_name
            btBuyAndSell.text = getString(R.string.bb2) + it.currency_name
        }
    }

    /**
     * Clearing the flag here means onResume will not fetch again until the next onPause.
     */
    private fun updateData() {
        notGetDataFlag = false

        // The price field stays editable only in limited mode.
        etPrice.isEnabled = tradeType == TradeType.LIMITED

        // 更新余额、委托、买卖列表等数据
        currentTradePair?.apply {  // 刷新余额
            if (Token.token != null) {
                coin2coinModel.getBalance(this)
                coin2coinModel.getMyDelegate(legal_id, currency_id)
            } else {
                // Without a token, no balance or open orders are requested; the balance shows "≈
                // 0" and the open-order list is emptied.
                tvUsableNumber.text = "≈ 0"
                delegateAdapter.clear()  // 清空我的委托
            }
            // 更新买卖列表
            coin2coinModel.getBuyAndSellList(this)
            // 更新币币信息
            coin2coinModel.getBiBiInfo(this)
            // The order book and info requests, along with this socket message, are sent whether
            // or not the user is logged in.
            MyApplication.getInstance().myWebSocketClient.sendJiaoYiDuiMessage(tradePairId)
        }

    }
}
