/*
 * Backs a leveraged-contract trading screen: it fetches positions, balances, contract parameters
 * and the order book over HTTP, sends orders, stop-profit, stop-loss and close requests, and
 * publishes each result through the MutableLiveData fields the screen observes. HTTP requests are
 * added to jobs, and every result is delivered with postValue, so callbacks may run off the main
 * thread. updateSocketTransaction opens RxBus subscriptions that feed the same LiveData as
 * getBuyAndSellList and getContractHold, so whichever source posts last wins. The three
 * subscription handles are shared state: each call to updateSocketTransaction replaces them, and
 * onCleared disposes them.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.example.BOEX.R
import com.pridanix.ktea.base.KteaViewModel
import com.pridanix.ktea.http.http
import com.pridanix.ktea.http.httpBase
import com.pridanix.ktea.http.httpEntity
import com.pridanix.ktea.http.Method
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.exchange.App
import com.fendeza.exchange.entity.socket.BuyAndSellEntity
import com.fendeza.exchange.entity.socket.MarketEntity
import com.fendeza.exchange.entity.socket.TransactionLeverEntity
import com.fendeza.exchange.entity.trade.AvailableBalanceEntity
import com.fendeza.exchange.entity.trade.ContractHoldEntity
import com.fendeza.exchange.entity.trade.ContractHoldInfoEntity
import com.fendeza.exchange.entity.trade.ContractHoldItemEntity
import com.fendeza.exchange.entity.trade.ContractInfoEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.mvp.utils.BigDecimalUtils
import io.reactivex.disposables.Disposable

class ContractModel:KteaViewModel() {

    /**
     * Lazy, so each LiveData is created only on first access. Carries the lot description, the
     * price step and the raw ContractInfoEntity from getContractInfo.
     */
    val contractInfoLiveData by lazy { MutableLiveData<ContractInfo>() }
    val availableBalanceLiveData by lazy { MutableLiveData<AvailableBalanceEntity>() }
    val heYueAvailableBalanceLiveData by lazy { MutableLiveData<AvailableBalanceEntity>() }
    val getBalanceFailLiveData by lazy { MutableLiveData<String>() }
    val orderLiveData by lazy { MutableLiveData<String>() }
    val oneCloseOut by lazy { MutableLiveData<String>() }

    val buyEntityLiveData by lazy { MutableLiveData<List<BuyAndSellEntity>>() }
    val sellEntityLiveData by lazy { MutableLiveData<List<BuyAndSellEntity>>() }
    val currentPriceLiveData by lazy { MutableLiveData<String>() }
    val holdInfoErrorLiveData by lazy { MutableLiveData<String>() }
    /**
     * Written both by getContractHold and by ContractHoldEntity events on the bus.
     */
    val holdEntityListLiveData by lazy { MutableLiveData<List<ContractHoldItemEntity>>() }
    val holdInfoLiveData by lazy { MutableLiveData<ContractHoldInfoEntity>() }

    /**
     * Requests positions with status 1 for the pair and posts the list and the hand summary
     * separately. A failure goes to errorLiveData, not holdInfoErrorLiveData, and is posted even
     * if it contains HTML.
     */
    fun getContractHold(entity: TradePairEntity) {
        jobs + httpBase<ContractHoldEntity> {
            url = "/api/lever/list_and_hand_info"
            params = mutableMapOf("legal_id" to entity.legal_id,"currency_id" to entity.currency_id, "status" to 1)
            onError = { errorLiveData.postValue(it) }
            onSuccess = {
                holdEntityListLiveData.postValue(it.list.data)
                holdInfoLiveData.postValue(it.hand)
            }
        }
    }

    /**
     * Routes the response by its "type" field: "999" goes to holdInfoErrorLiveData, "ok" goes to
     * successLiveData, and anything else goes to errorLiveData. Error texts containing "<html" or
     * "<HTML" are dropped, so a raw web page is never shown as a message.
     */
    fun setStopProfit(thisid: String,price:String) {
        jobs + httpEntity {
            url = "/api/lever/set_stop_win"
            method = Method.POST
            params = mutableMapOf("id" to thisid,"price" to price)
            onError = { if(!it.contains("<html") && !it.contains("<HTML")){
                errorLiveData.postValue(it)
            } }
            onSuccess = success@{
                val msg = it.getString("message")
                if (it.getString("type") == "999") {
                    holdInfoErrorLiveData.postValue(msg)
                    return@success
                }
                if (it.getString("type") == "ok") {
                    successLiveData.postValue(msg)
                    return@success
                }
                if(!it.containsKey("<html") && !it.containsKey("<HTML")){
                    errorLiveData.postValue(msg)
                }
            }
        }
    }

    /**
     * Same request and response routing as setStopProfit, but sent to the stop-loss endpoint.
     */
    fun setStopLoss(thisid: String,price: String) {
        jobs + httpEntity {
            url = "/api/lever/set_stop_lose"
            method = Method.POST
            params = mutableMapOf("id" to thisid,"price" to price)
            onError = { if(!it.contains("<html") && !it.contains("<HTML")){
                errorLiveData.postValue(it)
            } }
            onSuccess = success@{
                val msg = it.getString("message")
                if (it.getString("type") == "999") {
                    holdInfoErrorLiveData.postValue(msg)
                    return@success
                }
                if (it.getString("type") == "ok") {
                    successLiveData.postValue(msg)
                    return@success
                }
                if(!it.containsKey("<html") && !it.containsKey("<HTML")){
                    errorLiveData.postValue(msg)
                }
            }
        }
    }

    /**
     * Closes the single position with this id, using the same "999"/"ok"/other routing as the stop
     * setters.
     */
    fun setCloseOut(thisid: String) {
        jobs + httpEntity {
            url = "/api/lever/handle"
            method = Method.POST
            params = mutableMapOf("id" to thisid)
            onError = { if(!it.contains("<html") && !it.contains("<HTML")){
                errorLiveData.postValue(it)
            } }
            onSuccess = success@{
                val msg = it.getString("message")
                if (it.getString("type") == "999") {
                    holdInfoErrorLiveData.postValue(msg)
                    return@success
                }
                if (it.getString("type") == "ok") {
                    successLiveData.postValue(msg)
                    return@success
                }
                if(!it.containsKey("<html") && !it.containsKey("<HTML")){
                    errorLiveData.postValue(msg)
                }
            }
        }
    }

    /**
     * The flag picks both the endpoint and the target: true reads the coin-to-coin balance into
     * availableBalanceLiveData, and false reads the lever balance into
     * heYueAvailableBalanceLiveData. Failures always go to getBalanceFailLiveData.
     */
    fun getBalance(entity: TradePairEntity, isCoin2Coin: Boolean) {
        jobs + httpBase<AvailableBalanceEntity> {
            url = if (isCoin2Coin) "/api/wallet/get_change_balance" else "/api/wallet/get_lever_balance"
            params = mutableMapOf("currency_id" to entity.currency_id,"legal_id" to entity.legal_id)
            onError = { getBalanceFailLiveData.postValue(it) }
            onSuccess = { (if (isCoin2Coin) availableBalanceLiveData else heYueAvailableBalanceLiveData).postValue(it) }
        }
    }

    /**
     * Every argument is sent as the string it arrives as, with no checks here. Only a "type" of
     * "ok" reaches orderLiveData; any other reply becomes an error message.
     */
    fun order(
        legal_id: String,
        currency_id: String,
        multiple: String,
        share: String,
        type: String,
        target_price: String,
        deal_type: String
    ) {
        jobs + httpEntity {
            url = "/api/lever/order"
            method = Method.POST
            params = mutableMapOf(
                "legal_id" to legal_id,"currency_id" to currency_id,"multiple" to multiple,"share" to share,
                "type" to type,"target_price" to target_price,"deal_type" to deal_type
            )
            onError = {
                if (!it.contains("<html") && !it.contains("<HTML")) {
                    errorLiveData.postValue(it)
                }
            }
            onSuccess = {
                val msg = it.getString("message")
                if (it.getString("type") == "ok") orderLiveData.postValue(msg) else if(!it.containsKey("<html") && !it.containsKey("<HTML")){
                    errorLiveData.postValue(msg)
                }
            }
        }
    }

    //获取合约基础信息
    fun getContractInfo(entity: TradePairEntity) {
        // Builds a ContractInfo from the pair's match info, combining the server values with the
        // pair's currency name.
        jobs + httpBase<ContractInfoEntity> {
            url = "/api/currency/match_info"
            params = mutableMapOf("currency_id" to entity.currency_id,"legal_id" to entity.legal_id)
            onError = { if (!it.contains("<html") && !it.contains("<HTML")) errorLiveData.postValue(it) }
            onSuccess = {
                contractInfoLiveData.postValue(
                    ContractInfo(
                        App.appCtx.getString(R.string.one_shou_info)+" "+it.share_number+" "+entity.currency_name,
                        Math.pow(10.0, (it.price_scale.toDoubleOrNull()?:1.0) * -1.0).toString(),
                        it
                    )
                )
            }
        }
    }

    /**
     * Pure calculation with no network or LiveData use. It returns the three-line text of contract
     * value, margin and service fee for a prospective order of handNum lots at multi leverage.
     */
    fun computeContractInfo(entity: ContractInfoEntity, currentPrice:String, multi:String, handNum:String, isBuy:Boolean):String{
        // A spread_type of "1" treats spread as a ratio: price 100 with spread 0.01 gives 101 to
        // buy and 99 to sell. Any other type adds or subtracts it as an absolute amount, so a
        // spread of 0.5 gives 100.5 or 99.5.
        val price = when(entity.spread_type){
            "1" -> if(isBuy) BigDecimalUtils.mul(currentPrice, BigDecimalUtils.add("1",entity.spread, 6), 6) else BigDecimalUtils.mul(currentPrice,BigDecimalUtils.sub("1",entity.spread, 6), 6)
            else -> if(isBuy) BigDecimalUtils.add(currentPrice, entity.spread, 6) else BigDecimalUtils.sub(currentPrice,entity.spread, 6)
        }
//        合约市价=手数X每手数量X价格
//        保证金=合约市价/倍数
//        服务费=合约市价X服务费率
        val heyueshijia = BigDecimalUtils.mul(BigDecimalUtils.mul(handNum, entity.share_number, 6), price, 6)
        // Margin repeats the contract-value product and divides it by multi. With 2 lots,
        // share_number 10 and price 101, the value is 2020, and multi 10 gives a margin of 202. A
        // fee of 0.001 on that value gives 2.02. Every step is passed a scale of 6.
        val baozhengjin = BigDecimalUtils.div(BigDecimalUtils.mul(BigDecimalUtils.mul(handNum, entity.share_number, 6), price, 6), multi, 6)
        val feiyong = BigDecimalUtils.mul(heyueshijia, entity.fee, 6)
        // Each line joins a localized label and a number. Only the first line break is preceded by
        // a space.
        return App.appCtx.getString(R.string.heyue_shijia_price)+" "+heyueshijia+" \n"+
        App.appCtx.getString(R.string.baozheng_price)+" "+baozhengjin+"\n"+
        App.appCtx.getString(R.string.fuwu_price)+" "+feiyong
    }

    /**
     * The reply holds "last_price" plus two JSON array strings, "in" for buy orders and "out" for
     * sell orders, which are parsed into BuyAndSellEntity lists.
     */
    fun getBuyAndSellList(entity: TradePairEntity) {
        jobs + httpBase<JSONObject> {
            url = "/api/lever_in_out/in_out"
            method = Method.GET
            params = mutableMapOf("currency_id" to entity.currency_id,"legal_id" to entity.legal_id)
            onError = { if (!it.contains("<html") && !it.contains("<HTML")) errorLiveData.postValue(it) }
            onSuccess = {
                currentPriceLiveData.postValue(it.getString("last_price"))
                buyEntityLiveData.postValue(JSON.parseArray(it.getString("in"), BuyAndSellEntity::class.java))
                sellEntityLiveData.postValue(JSON.parseArray(it.getString("out"), BuyAndSellEntity::class.java))
            }
        }
    }

    /**
     * Handles of the current bus subscriptions. They are kept so a pair switch or onCleared can
     * stop them.
     */
    private var lastTransactionDisposable:Disposable? = null
    private var lastMarketDisposable:Disposable? = null
    private var lastLeverDisposable:Disposable? = null

    /**
     * Disposes the previous subscriptions before subscribing again, so repeated calls for
     * different pairs do not leave old listeners posting data for the wrong pair.
     */
    fun updateSocketTransaction(entity: TradePairEntity){
        lastMarketDisposable?.dispose()
        lastTransactionDisposable?.dispose()
        lastLeverDisposable?.dispose()
        lastTransactionDisposable = RxBus.BUS.toObservable(TransactionLeverEntity::class.java).filter{
            // Only events for this pair with a non-blank "in" list pass. The "out" list is parsed
            // without its own blank check.
            !it.`in`.isNullOrBlank() && (it.currency_id == entity.currency_id && it.legal_id == entity.legal_id)
        }.subscribe {
            buyEntityLiveData.postValue(JSON.parseArray(it.`in`, BuyAndSellEntity::class.java))
            sellEntityLiveData.postValue(JSON.parseArray(it.out, BuyAndSellEntity::class.java))
        }
        lastMarketDisposable = RxBus.BUS.toObservable(MarketEntity::class.java).filter {
            !it.now_price.isNullOrBlank() && (it.currency_id == entity.currency_id && it.legal_id == entity.legal_id)
        }.subscribe {
            currentPriceLiveData.postValue(it.now_price)
        }
        // This subscription has no pair filter, so every ContractHoldEntity on the bus updates the
        // position list and summary.
        lastLeverDisposable = RxBus.BUS.toObservable(ContractHoldEntity::class.java).subscribe {
            holdEntityListLiveData.postValue(it.list.data)
            holdInfoLiveData.postValue(it.hand)
        }
    }

    /**
     * Stops the bus subscriptions before the base class clean-up runs.
     */
    override fun onCleared() {
        lastMarketDisposable?.dispose()
        lastTransactionDisposable?.dispose()
        lastLeverDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Closes every open position (POST /api/lever/handle_list). Only the message is forwarded on
     * success.
     */
    fun oneCloseOut() {
        // Sends no parameters. Only the reply's "message" is forwarded, and errors are posted
        // without the HTML filter the other requests apply.
        jobs + http<JSONObject> {
            url = "/api/lever/handle_list"
            method = Method.POST
            onError = { errorLiveData.postValue(it) }
            onSuccess = { oneCloseOut.postValue(it.getString("message")) }
        }
    }

}
