/*
 * Runs a contract order screen: the user picks long or short, market or limit price, a multiple
 * and a hand count, sees buy and sell lists, and submits an order through ContractModel. initData
 * wires the views and registers observers on ContractModel and TradeModel LiveData; a new trade
 * pair from TradeModel leads to switchTradePair, which resets the inputs and calls updateData to
 * request contract info, balance and lists. The replies come back through the observers and fill
 * the views. Each edit to price, multiple or hand count calls computeInfo, which shows text built
 * by contractModel.computeContractInfo.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.pridanix.ktea.ktExtends.changed
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.base.VerifyLoginFragment
import com.fendeza.exchange.entity.trade.AvailableBalanceEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.exchange.trade.adapter.BuyAndSellAdapter
import com.fendeza.mvp.utils.BigDecimalUtils
import kotlinx.android.synthetic.main.fragment_contract_order.*
import unnamed.errorToast
import unnamed.infoToast
import unnamed.successToast

class ContractOrderFragment : VerifyLoginFragment() {

    /**
     * Both models come from the activity's ViewModelProviders, so they are the same instances that
     * other fragments of this activity get and post to.
     */
    private val contractModel: ContractModel by lazy {
        ViewModelProviders.of(activity!!).get(ContractModel::class.java)
    }
    private val commonModel: TradeModel by lazy {
        ViewModelProviders.of(activity!!).get(TradeModel::class.java)
    }

    /**
     * Tapping a list row copies pair.first into the price box only in limit mode; in market mode
     * the price is locked, so a toast is shown instead.
     */
    private val buyAdapter: BuyAndSellAdapter by lazy {
        BuyAndSellAdapter(isBuy = true,isHeyue = true, priceBack = { pair: Pair<String, String> ->
            if (tradeType == TradeType.LIMITED)
                etPrice.setText(pair.first)
            else
                activity?.run {
                    infoToast(this, this@ContractOrderFragment.getString(R.string.trade_string4))
                }
        })
    }
    private val sellAdapter: BuyAndSellAdapter by lazy {
        BuyAndSellAdapter(isBuy = false,isHeyue = true, priceBack = { pair: Pair<String, String> ->
            if (tradeType == TradeType.LIMITED)
                etPrice.setText(pair.first)
            else
                activity?.run {
                    infoToast(this, this@ContractOrderFragment.getString(R.string.trade_string4))
                }
        })
    }

    /**
     * True while the long radio button is checked; it picks the button label and is sent as
     * direction "1" (long) or "2" (short) when ordering.
     */
    private var isBuy = true
    var contractInfo: ContractInfo? = null // 合约详情
    /**
     * Starts as ORDER (market), which matches the b10 label that initData sets first.
     */
    var tradeType: TradeType = TradeType.ORDER
    private var currentTradePair: TradePairEntity? = null
    private var myBalance: AvailableBalanceEntity? = null

    /**
     * Stays false from updateData until the next onPause, which sets it true again, so onResume
     * fetches once after each pause and also on the first resume.
     */
    private var notGetDataFlag = true // 预防连续切换界面，多次去请求数据
    override fun onPause() {
        super.onPause()
        notGetDataFlag = true
    }

    override fun onResume() {
        super.onResume()
        if (notGetDataFlag)
            updateData()
    }

    /**
     * Returns the price step and decimal count for the +/- buttons, falling back to "0.01" and 2
     * when contract info or a numeric price_scale is missing.
     */
    private fun getUnitPrice(): Pair<String, Int> {
        val unitPrice = contractInfo?.unitPrice ?: "0.01"
        val digit = contractInfo?.infoEntity?.price_scale?.toIntOrNull() ?: 2
        return Pair(unitPrice, digit)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract_order, container, false)
    }

    /**
     * Shows only the labels with no values, used until computeInfo can fill them.
     */
    private fun setInfoDefault() {
        tvTradeInfo.text = "${getString(R.string.heyue_shijia_price)}  \n" +
                "${getString(R.string.baozheng_price)} \n" +
                "${getString(R.string.fuwu_price)} "
    }

    override fun initData() {
        // 买入卖出列表
        rvSell.layoutManager = LinearLayoutManager(activity)
        rvSell.adapter = sellAdapter
        rvBuy.layoutManager = LinearLayoutManager(activity)
        rvBuy.adapter = buyAdapter

        // 默认选中做多
        btBuyAndSell.isSelected = true
        // 默认市价单
        tvPriceType.text = getString(R.string.b10)
        // The price box starts disabled and at "0" because market mode is the default.
        etPrice.isEnabled = false
        etPrice.setText("0")
        setInfoDefault()
        // Pull-to-refresh asks TradeModel to refresh the contract and refetches this pair; the
        // spinner is stopped when a pair or contract info arrives.
        refreshLayout.setOnRefreshListener{
            commonModel.refreshContractLiveData.postValue(true)
            updateData()
        }
        // 价格类型选择
        tvPriceType.singleClick {
            // Index 0 (b3) means LIMITED with an editable price; index 1 (b10) means ORDER, which
            // locks the box and copies the current price.
            val array = arrayOf(getString(R.string.b3), getString(R.string.b10))
            AlertDialog.Builder(context!!)
                .setTitle(getString(R.string.qxz))
                .setItems(array) { _, i ->
                    tvPriceType.text = array[i]
                    etPrice.isEnabled = (i == 0)

                    if (i == 1)
                        tradeType = TradeType.ORDER
                    else
                        tradeType = TradeType.LIMITED

                    if (tradeType == TradeType.ORDER) {
                        // "--" or any unparsable price becomes 0.0, and then the box shows "0.0".
                        val cu = tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0
                        if (cu != 0.0)
                            etPrice.setText(tvCurrentPrice.text.toString())
                        else
                            etPrice.setText(cu.toString())
                    }
                }.create().show()
        }

        // Clamps the price typed in limit mode and recomputes the order info only when nothing was
        // trimmed.
        etPrice.changed(100) { it: String ->
            if (it.isNotEmpty()) {
                // "." and ".0" are changed to "0." with the cursor at the end; "0." itself is left
                // alone so the user can keep typing.
                if ((it == ".") || (it == ".0")) {
                    etPrice.setText("0.")
                    etPrice.setSelection(etPrice.length())
                } else if (it == "0.") {

                } else {
                    var flag = true
                    if (etPrice.text.contains(".")) {
                        // With price_scale 2 and the text "1.234", dotPlace is 1 and len is 3, so
                        // delete(4, 5) removes the last digit and leaves "1.23". Only one extra
                        // digit is removed on each call.
                        val dotPlace = etPrice.text.indexOf(".")  // 小数点之前的位数
                        val len = etPrice.text.length - dotPlace-1 // 小数点之后的位数
                        val priceDigit = contractInfo?.infoEntity?.price_scale?.toIntOrNull() ?: 2
                        if(len>priceDigit){ // 小数点后的位数大于设置的位数
                            etPrice.text.delete(dotPlace+1+priceDigit,dotPlace+2+priceDigit)
                            flag = false
                        }
                    }

                    if (flag) {
                        if (it.toDouble() < 0) {
                            etPrice.setText("0")
                        } else {
                            contractInfo?.run {
                                computeInfo(this)
                            }
                        }
                    }
                }
            }
        }

        // 做多、做空切换
        rg.setOnCheckedChangeListener { _group: RadioGroup?, checkedId: Int ->
            isBuy = checkedId == R.id.rbBuy
            // Before a fresh balance arrives, the cached legal_price (or "0" if none) is shown
            // right away.
            btBuyAndSell.isSelected = isBuy
            if (myBalance == null) {
                tvUsableNumber.text = "0"
            } else {
                myBalance?.run {
                    val str = legal_price
                    tvUsableNumber.text = str
                }
            }
            // buySellSwitch clears the multiple and hand count, so switching direction makes the
            // user pick them again.
            currentTradePair?.run {
                if (Token.token != null)
                    contractModel.getBalance(this, false)
                buySellSwitch(this)
            }
            if (tradeType == TradeType.ORDER) {
                val cu = tvCurrentPrice.text.toString().toDoubleOrNull() ?: 0.0
                if (cu != 0.0)
                    etPrice.setText(tvCurrentPrice.text.toString())
                else
                    etPrice.setText(cu.toString())
            }
        }

        // 下单
        btBuyAndSell.singleClick {
            // Without a token, the tap asks TradeModel to log in and does not validate or submit.
            if (Token.token == null) {
                commonModel.login()
            } else {
                verifyBeforeSubmit()
            }
        }
        // 加、减价格
        tvSubPrice.singleClick {
            // The step buttons change the price only in limit mode. An empty box counts as 0, so
            // "+" gives one unit step.
            if (tradeType == TradeType.LIMITED) {
                var price = etPrice.text.toString().trim().run {
                    if (isEmpty()) 0.0 else toDouble()
                }

                val pair = getUnitPrice()
                etPrice.setText(BigDecimalUtils.sub(price.toString(), pair.first,pair.second))
            } else {
                activity?.run {
                    infoToast(this, this@ContractOrderFragment.getString(R.string.trade_string4))
                }
            }
        }
        tvAddPrice.singleClick {
            if (tradeType == TradeType.LIMITED) {
                var price = etPrice.text.toString().trim().run {
                    if (isEmpty()) 0.0 else toDouble()
                }
                val pair = getUnitPrice()
                // The same unit step and decimal count from getUnitPrice are passed to
                // BigDecimalUtils, as in the minus button.
                etPrice.setText(BigDecimalUtils.add(price.toString(), pair.first,pair.second).toString())
            } else {
                activity?.run {
                    infoToast(this, this@ContractOrderFragment.getString(R.string.trade_string4))
                }
            }
        }

        // 失败信息提示
        contractModel.errorLiveData.observe(this@ContractOrderFragment) { it: String ->
            activity?.run {
                errorToast(this, it)
            }
        }

        // 交易对切换
        commonModel.currentContractTradePairLiveData.observe(this@ContractOrderFragment) { it: TradePairEntity ->
            if(refreshLayout.isRefreshing)
                refreshLayout.finishRefresh()
            switchTradePair(it)
        }

        // 市场交易价格
        contractModel.currentPriceLiveData.observe(this@ContractOrderFragment) { it: String ->
            if (tvCurrentPrice.text != it){
                tvCurrentPrice.text = it
                if (tradeType == TradeType.ORDER) {
                    val cu = it.toDoubleOrNull() ?: 0.0
                    if (cu != 0.0) {
                        etPrice.setText(it)
                        contractInfo?.run {
                            computeInfo(this)
                        }
                    } else {
                        etPrice.setText(cu.toString())
                    }
                }
            }
        }

        // 倍数选择
        tvSelectMultiple.singleClick {
            // Both pickers do nothing until contract info has loaded, because their choices come
            // from infoEntity's multiple_array and share_array.
            contractInfo?.run {
                val array = infoEntity.multiple_array.toTypedArray()
                AlertDialog.Builder(context!!)
                    .setTitle(getString(R.string.select_beishu_tishi))
                    .setItems(array) { _, i ->
                        tvSelectMultiple.text = array[i]
                    }.create().show()
            }
        }
        // 手数选择
        tvSelectHand.singleClick {
            contractInfo?.run {
                val array = infoEntity.share_array.toTypedArray()
                AlertDialog.Builder(context!!)
                    .setTitle(getString(R.string.select_shou_num))
                    .setItems(array) { _, i ->
                        etHandNumber.setText(array[i])
                    }.create().show()
            }
        }

        tvSelectMultiple.changed(100) { it: String ->
            if (tvSelectMultiple.text.toString().isNotEmpty())
                contractInfo?.run {
                    computeInfo(this)
                }
        }
        etHandNumber.changed(100) { it ->
            if (etHandNumber.text.toString().isNotEmpty())
                contractInfo?.run {
                    computeInfo(this)
                }
        }
        // 列表返回变化
        contractModel.buyEntityLiveData.observe(this@ContractOrderFragment) {
            buyAdapter.update(it)
        }
        contractModel.sellEntityLiveData.observe(this@ContractOrderFragment) {
            sellAdapter.update(it)
        }
        // 合约详情返回变化
        contractModel.contractInfoLiveData.observe(this@ContractOrderFragment) {
            // Contract info also ends a refresh. It is saved for the pickers and computeInfo, then
            // used right away to fill the info text.
            if(refreshLayout.isRefreshing)
                refreshLayout.finishRefresh()
            contractInfo = it
            tvOneHandEqual.text = it.oneHandEqual
            computeInfo(it)
        }

        // 合约可用余额
        contractModel.heYueAvailableBalanceLiveData.observe(this@ContractOrderFragment) {
            myBalance = it
            val str = it.legal_price
            tvUsableNumber.text = str
        }
        contractModel.getBalanceFailLiveData.observe(this@ContractOrderFragment) {
            // 不提示html内容的错误信息
            if (it.contains("<html") || it.contains("<HTML"))
                return@observe
            errorToast(it)
        }

        // 下单返回
        contractModel.orderLiveData.observe(this@ContractOrderFragment) {
            // After a successful order, the contract info, balance and lists for the current pair
            // are fetched again.
            activity?.run {
                successToast(this, it)
            }
            updateData()
        }
    }

    // 计算参数
    private fun computeInfo(it: ContractInfo) {
        // Limit mode uses the typed text; market mode uses the shown current price, and "--" or
        // other unparsable text becomes "0". If the price, multiple or hand count is empty, the
        // info text is left as it is.
        val price = if (tradeType == TradeType.LIMITED) {
            etPrice.text.toString()
        } else {
            val cu = tvCurrentPrice.text.toString().toDoubleOrNull()
            cu?.toString() ?: "0"
        }
        if (price.isEmpty())
            return

        val multiple = tvSelectMultiple.text.toString()
        if (multiple.isEmpty())
            return

        val hand = etHandNumber.text.toString()
        if (hand.isEmpty())
            return

        tvTradeInfo.text = contractModel.computeContractInfo(it.infoEntity, price, multiple, hand, isBuy)
    }


    // 下单前检查
    private fun verifyBeforeSubmit() {
        // In market mode the price box holds the copied current price, so a current price of zero
        // or "--" blocks the order here too.
        val price = etPrice.text.toString().trim()
        if (price.isEmpty() || price.toDouble() <= 0) {
            activity?.run {
                errorToast(this, this@ContractOrderFragment.getString(R.string.trade_string1))
            }
            return
        }
        val multiplier = tvSelectMultiple.text.toString().trim()
        if (multiplier.isEmpty() || multiplier.toDouble() <= 0) {
            activity?.run {
                errorToast(this, this@ContractOrderFragment.getString(R.string.select_beishu_please))
            }
            return
        }

        val hand = etHandNumber.text.toString().trim()
        if (hand.isEmpty() || hand.toDouble() <= 0) {
            activity?.run {
                errorToast(this, this@ContractOrderFragment.getString(R.string.select_shou_num))
            }
            return
        }

        currentTradePair?.run {
            // Market orders send an empty price with type "1"; limit orders send the typed price
            // with type "2". Nothing is sent if no trade pair has been received yet.
            val priceGo = if (tradeType == TradeType.LIMITED) {
                price
            } else {
                ""
            }
            val type = if (tradeType == TradeType.LIMITED) {
                "2"
            } else {
                "1"
            }
            contractModel.order(this.legal_id, this.currency_id, multiplier, hand, if (isBuy) "1" else "2", priceGo, type)
        }
    }

    // 交易对切换
    private fun switchTradePair(it: TradePairEntity) {
        // The current price shows "--" and both lists are emptied, so no data from the old pair
        // remains while the new pair loads.
        currentTradePair = it

        // 初始化数据
        tvCurrentPrice.text = "--"
        buyAdapter.clear()
        sellAdapter.clear()

        contractModel.updateSocketTransaction(it)
        buySellSwitch(it)
        updateData()
    }

    // 根据交易对，买卖切换，更新参数
    private fun buySellSwitch(it: TradePairEntity) {
        if (isBuy) {
            tvUsableName.text = it.legal_name
            btBuyAndSell.text = "${getString(R.string.zuoduo1)}${it.currency_name}"
        } else {
            tvUsableName.text = it.legal_name
            btBuyAndSell.text = "${getString(R.string.zuokong1)}${it.currency_name}"
        }
        setInfoDefault()
        // Limit mode restarts the price at "0"; market mode copies the current price, or "0" when
        // it is "--".
        etPrice.setText(if(tradeType==TradeType.LIMITED) "0" else tvCurrentPrice.text.toString().trim().toDoubleOrNull()?.toString()?:"0")
        tvSelectMultiple.text = ""
        etHandNumber.setText("")
    }

    private fun updateData() {
        notGetDataFlag = false
        // Enables the price box to match tradeType each time data is requested. Nothing is
        // requested until a trade pair is known, and the balance is requested only when a token
        // exists.
        etPrice.isEnabled = (tradeType == TradeType.LIMITED)
        currentTradePair?.run {
            contractModel.getContractInfo(this)
            if (Token.token != null)
                contractModel.getBalance(this, false)
            contractModel.getBuyAndSellList(this)
        }
    }

    /**
     * LIMITED is a limit order with a user price; ORDER is a market order that follows the current
     * price.
     */
    enum class TradeType{
        LIMITED, ORDER
    }
}
