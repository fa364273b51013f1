/*
 * Backs a coin-to-coin trading screen: each public method sends one request to the exchange API on
 * an IO coroutine and posts the outcome into LiveData fields that the UI observes. Every request
 * builds a NetWrapper, sets its URL, params and onSuccess/onError lambdas, then inside launchIO
 * runs HTTP.execute and calls at most one of those lambdas once the try block has finished. order
 * and cancelDelegate parse the whole response body and judge success by its "type" field; the
 * others unwrap the body through Settings.jsonObjectStyle. updateSocketTransaction replaces REST
 * polling with RxBus socket events, writing into the same order-book and price LiveData, and
 * onCleared ends those subscriptions.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pridanix.ktea.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.base.KteaLiveData
import com.pridanix.ktea.base.KteaViewModel
import com.pridanix.ktea.common.launchIO
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.http.HTTP
import com.pridanix.ktea.http.Method
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.http.TokenLose
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.ShenDuTu.bean.DepthDataBean
import com.fendeza.exchange.entity.socket.BuyAndSellEntity
import com.fendeza.exchange.entity.socket.MarketEntity
import com.fendeza.exchange.entity.socket.TransactionEntity
import com.fendeza.exchange.entity.trade.AvailableBalanceEntity
import com.fendeza.exchange.entity.trade.MatchInfoEntity
import com.fendeza.exchange.entity.trade.MyDelegateEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import io.reactivex.disposables.Disposable

/**
 * ViewModel whose LiveData fields are created lazily on first access, so a field no view has
 * observed or posted to is never allocated.
 */
class Coin2CoinModel : KteaViewModel() {

    /**
     * Filled only by a successful getBalance whose response carries a non-empty data payload.
     */
    val availableBalanceLiveData: KteaLiveData<AvailableBalanceEntity> by lazy {
        MutableLiveData<AvailableBalanceEntity>()
    }
    /**
     * Receives every getBalance error string as is, including HTML error pages, unlike the other
     * requests, which drop those.
     */
    val getBalanceFailLiveData: KteaLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Written both by getBuyAndSellList and by the socket subscription in updateSocketTransaction,
     * so observers see whichever source posted last.
     */
    val buyEntityLiveData: KteaLiveData<List<BuyAndSellEntity>> by lazy {
        MutableLiveData<List<BuyAndSellEntity>>()
    }

    val sellEntityLiveData: KteaLiveData<List<BuyAndSellEntity>> by lazy {
        MutableLiveData<List<BuyAndSellEntity>>()
    }

    /**
     * Set from "last_price" in the deal_info response and from now_price in MarketEntity socket
     * events.
     */
    val currentPriceLiveData: KteaLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Carries the server message of an order whose response "type" is "ok".
     */
    val orderLiveData: KteaLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Holds the first page of open orders, at most 10 items, as requested by getMyDelegate.
     */
    val myDelegateLiveData: KteaLiveData<List<MyDelegateEntity>> by lazy {
        MutableLiveData<List<MyDelegateEntity>>()
    }

    /**
     * Pairs the list index passed to cancelDelegate with the server message, so the UI can update
     * the row at that index.
     */
    val cancelDelegateLiveData: KteaLiveData<Pair<Int, String>> by lazy {
        MutableLiveData<Pair<Int, String>>()
    }

    /**
     * First holds the buy side and second the sell side, each as price/volume points; it is posted
     * only when at least one side has entries.
     */
    val depthDataListLiveData: KteaLiveData<Pair<List<DepthDataBean>, List<DepthDataBean>>> by lazy{MutableLiveData()}
    /**
     * First is price_scale, second is number_scale, both taken from the match_info response.
     */
    val priceOrNumPrecision: KteaLiveData<Pair<Int, Int>> by lazy{MutableLiveData<Pair<Int, Int>>()}

    /**
     * 下单
     * @legal_id 法币id
     * @currency_id 币种
     * @num 下单数量
     * @price 下单单价
     * @isBuy true：买(buy)，false：卖(sell)
     */
    fun order(legal_id: String, currency_id: String, num: String, price: String, isBuy: Boolean) {
        // The response is parsed as a plain JSONObject rather than unwrapped through JsonStyle, so
        // no TokenLose event is posted from this request and success is decided by the "type"
        // field.
        jobs + NetWrapper<JSONObject>().run {
            url = "/api/transaction/order"
            method = Method.POST
            params = mutableMapOf(
                "legal_id" to legal_id,
                "currency_id" to currency_id,
                "num" to num,
                "price" to price,
                "type" to if (isBuy) "buy" else "sell"
            )
            // Error strings containing "<html" or "<HTML" are dropped silently; any other error
            // text goes to errorLiveData.
            onError = {
                if (it.contains("<html") || it.contains("<HTML")) {
                } else {
                    errorLiveData.postValue(it)
                }
            }
            // A "type" other than "ok" sends the server's "message" to errorLiveData, unless the
            // object has an "<html" or "<HTML" key.
            onSuccess = {
                val message = it.getString("message")
                if ("ok" == it.getString("type")) {
                    orderLiveData.postValue(message)
                } else {
                    if (it.containsKey("<html") || it.containsKey("<HTML")) {
                        //html错误都不作处理
                    } else {
                        errorLiveData.postValue(message)
                    }
                }
            }

            // The result and error are stored in locals and the callbacks run after the try block,
            // so an exception thrown inside onSuccess or onError is not turned into the network
            // error message.
            launchIO {
                var onSuccessRes: JSONObject? = null
                var onError: String? = null
                try {
                    HTTP.execute(method, url, params).let { res ->
                        if (res.isSuccessful) {
                            // A body that is not valid JSON throws here, before onSuccessRes is
                            // assigned, so only the catch branch below sets a value.
                            onSuccessRes = JSON.parseObject(res.body()!!.string().trim(), JSONObject::class.java)
                        } else {
                            // In debug builds the text carries the HTTP status code and the error
                            // body; otherwise it is the localized networkError string.
                            onError =
                                if (Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(
                                    R.string.networkError
                                )
                        }
                    }
                } catch (ex: Exception) {
                    // Covers I/O failures and parse failures alike; the debug text is the
                    // exception message.
                    onError =
                        if (Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(R.string.networkError)
                }
                // Here exactly one of the two locals is non-null, so exactly one callback runs.
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * 我的当前委托记录
     * @param legal_id 法币id
     * @param currency_id 币种id
     */
    fun getMyDelegate(legal_id: String, currency_id: String) {
        // Without a JsonStyle this throws IllegalArgumentException on the calling thread before
        // any request is sent.
        val style = Settings.jsonObjectStyle()
            ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        jobs + NetWrapper<JSONObject>().run {
            url = "/api/transaction/my_now_list"
            method = Method.POST
            // Always asks for page 0 with 10 records, so older open orders beyond the first 10 are
            // not loaded.
            params = mutableMapOf(
                "legal_id" to legal_id,
                "currency_id" to currency_id,
                "pageNumber" to 0,
                "limit" to 10
            )
            onError = {
                if (it.contains("<html") || it.contains("<HTML")) {
                } else {
                    errorLiveData.postValue(it)
                }
            }
            // The unwrapped data object must itself contain a "data" field that holds the order
            // array.
            onSuccess = {
                val data = it.getString("data")
                val delegateList =
                    JSON.parseArray(data, MyDelegateEntity::class.java)
                myDelegateLiveData.postValue(delegateList)
            }

            launchIO {
                var onSuccessRes: JSONObject? = null
                var onError: String? = null
                try {
                    HTTP.execute(method, url, params).let { res ->
                        if (res.isSuccessful) {
                            res.body()!!.string().trim().toJsonObject().run {
                                // The status field is compared against the style's values; a
                                // token-loss status posts TokenLose on RxBus and then still goes
                                // on to the success/failure check.
                                val code = this.getString(style.statusName)
                                if (style.tokenLoseStatusValue != null && code == style.tokenLoseStatusValue) {
                                    RxBus.BUS.post(TokenLose())
                                }
                                if (code == style.successStatusValue) {
                                    // When the status means success but data is missing or blank,
                                    // neither local is set, so no callback runs and no LiveData
                                    // changes.
                                    val data = this.getString(style.dataName)?.trim().orEmpty()
                                    if (data.isNotEmpty()) {
                                        onSuccessRes = JSON.parseObject(data, JSONObject::class.java)
                                    }
                                } else {
                                    // A non-success status becomes the error text, falling back to
                                    // an empty string when the message field is absent.
                                    onError = this.getString(style.messageName) ?: ""
                                }
                            }
                        } else {
                            onError =
                                if (Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(
                                    R.string.networkError
                                )
                        }
                    }
                } catch (ex: Exception) {
                    onError =
                        if (Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(R.string.networkError)
                }
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * 取消委托
     * @param position 下标
     * @param entity 委托记录，way_int 为 1 时 type 为 in，否则为 out
     */
    fun cancelDelegate(position: Int, entity: MyDelegateEntity) {
        // Revokes one open order by its thisid, with no JsonStyle unwrapping, in the same way as
        // order.
        jobs + NetWrapper<JSONObject>().run {
            url = "/api/transaction/revoke"
            method = Method.POST
            params = mutableMapOf(
                "id" to entity.thisid,
                "type" to if (entity.way_int == "1") "in" else "out"
            )
            onError = {
                if (it.contains("<html") || it.contains("<HTML")) {
                } else {
                    errorLiveData.postValue(it)
                }
            }
            onSuccess = {
                val message = it.getString("message")
                if ("ok" == it.getString("type")) {
                    // The position is passed through unchanged, so it must still match the UI list
                    // when the response arrives.
                    cancelDelegateLiveData.postValue(Pair(position, message))
                } else {
                    if (it.containsKey("<html") || it.containsKey("<HTML")) {
                        //html错误都不作处理
                    } else {
                        errorLiveData.postValue(message)
                    }
                }
            }

            launchIO {
                var onSuccessRes: JSONObject? = null
                var onError: String? = null
                try {
                    HTTP.execute(method, url, params).let { res ->
                        if (res.isSuccessful) {
                            onSuccessRes = JSON.parseObject(res.body()!!.string().trim(), JSONObject::class.java)
                        } else {
                            onError =
                                if (Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(
                                    R.string.networkError
                                )
                        }
                    }
                } catch (ex: Exception) {
                    onError =
                        if (Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(R.string.networkError)
                }
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * Fetches the order book and last price of a trade pair once; later updates come from
     * updateSocketTransaction.
     */
    fun getBuyAndSellList(entity: TradePairEntity){
        //获取买入、卖出列表及最新成交价
        val style = Settings.jsonObjectStyle()
            ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        jobs + NetWrapper<JSONObject>().run {
            url = "/api/transaction/deal_info"
            method = Method.POST
            params = mutableMapOf("currency_id" to entity.currency_id, "legal_id" to entity.legal_id)
            // The unwrapped data is expected to hold "last_price" plus "in" (buy) and "out" (sell)
            // arrays; the price is posted before the lists.
            onSuccess = {
                currentPriceLiveData.postValue(it.getString("last_price"))
                val buyEntity = JSON.parseArray(it.getString("in"), BuyAndSellEntity::class.java)
                buyEntityLiveData.postValue(buyEntity)
                val sellEntity = JSON.parseArray(it.getString("out"), BuyAndSellEntity::class.java)
                sellEntityLiveData.postValue(sellEntity)
                if (buyEntity.isNotEmpty() || sellEntity.isNotEmpty()){
                    // A price or number that is null or not numeric becomes 0f, for example price
                    // "12.5" with number "abc" gives a point of 12.5f and 0f.
                    val buyDepthData = buyEntity.map { DepthDataBean().apply { setPrice(it.price?.toFloatOrNull() ?: 0f); setVolume(it.number?.toFloatOrNull() ?: 0f) } }
                    val sellDepthData = sellEntity.map { DepthDataBean().apply { setPrice(it.price?.toFloatOrNull() ?: 0f); setVolume(it.number?.toFloatOrNull() ?: 0f) } }
                    // When both sides are empty the depth chart keeps its previous data, while the
                    // empty buy and sell lists are still posted above.
                    depthDataListLiveData.postValue(Pair(buyDepthData, sellDepthData))
                }
            }
            onError = {
                if (it.contains("<html") || it.contains("<HTML")) {
                } else {
                    errorLiveData.postValue(it)
                }
            }

            launchIO {
                var onSuccessRes: JSONObject? = null
                var onError: String? = null
                try {
                    HTTP.execute(method, url, params).let { res ->
                        if (res.isSuccessful) {
                            res.body()!!.string().trim().toJsonObject().run {
                                val code = this.getString(style.statusName)
                                if (style.tokenLoseStatusValue != null && code == style.tokenLoseStatusValue) {
                                    RxBus.BUS.post(TokenLose())
                                }
                                if (code == style.successStatusValue) {
                                    val data = this.getString(style.dataName)?.trim().orEmpty()
                                    if (data.isNotEmpty()) {
                                        onSuccessRes = JSON.parseObject(data, JSONObject::class.java)
                                    }
                                } else {
                                    onError = this.getString(style.messageName) ?: ""
                                }
                            }
                        } else {
                            onError =
                                if (Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(
                                    R.string.networkError
                                )
                        }
                    }
                } catch (ex: Exception) {
                    onError =
                        if (Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(R.string.networkError)
                }
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * 查询剩余数量
     * @param entity 交易对
     */
    fun getBalance(entity: TradePairEntity) {
        // Requests the available balance of both sides of the pair; the unwrapped data object maps
        // directly onto AvailableBalanceEntity.
        val style = Settings.jsonObjectStyle()
            ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        // No method is assigned here, so the request uses whatever default NetWrapper holds.
        jobs + NetWrapper<AvailableBalanceEntity>().run {
            url = "/api/wallet/get_change_balance"
            params = mutableMapOf("currency_id" to entity.currency_id, "legal_id" to entity.legal_id)
            // All failures, including token-loss and non-success statuses, arrive here and are
            // routed to getBalanceFailLiveData rather than errorLiveData.
            onError = {
                getBalanceFailLiveData.postValue(it)
            }
            onSuccess = {
                availableBalanceLiveData.postValue(it)
            }

            launchIO {
                var onSuccessRes: AvailableBalanceEntity? = null
                var onError: String? = null
                try {
                    HTTP.execute(method, url, params).let { res ->
                        if (res.isSuccessful) {
                            res.body()!!.string().trim().toJsonObject().run {
                                val code = this.getString(style.statusName)
                                if (style.tokenLoseStatusValue != null && code == style.tokenLoseStatusValue) {
                                    RxBus.BUS.post(TokenLose())
                                }
                                if (code == style.successStatusValue) {
                                    val data = this.getString(style.dataName)?.trim().orEmpty()
                                    if (data.isNotEmpty()) {
                                        onSuccessRes = JSON.parseObject(data, AvailableBalanceEntity::class.java)
                                    }
                                } else {
                                    onError = this.getString(style.messageName) ?: ""
                                }
                            }
                        } else {
                            onError =
                                if (Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(
                                    R.string.networkError
                                )
                        }
                    }
                } catch (ex: Exception) {
                    onError = if (Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(
                        R.string.networkError
                    )
                }
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * Loads the pair's precision settings; data is parsed straight into
     * MatchInfoEntity.MessageBean.
     */
    fun getBiBiInfo(entity: TradePairEntity) {
        val style = Settings.jsonObjectStyle()
            ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        jobs + NetWrapper<MatchInfoEntity.MessageBean>().run{
            url = "/api/currency/match_info"
            params = mutableMapOf("currency_id" to entity.currency_id, "legal_id" to entity.legal_id)
            onError = {
                if (it.contains("<html") || it.contains("<HTML")) {
                } else {
                    errorLiveData.postValue(it)
                }
            }
            // Observers get the decimal scales as one pair, so price and amount formatting update
            // together.
            onSuccess = {
                priceOrNumPrecision.postValue(Pair(it.price_scale, it.number_scale))
            }

            launchIO { var onSuccessRes:MatchInfoEntity.MessageBean?=null//onSuccess的结果对象，不为空调用onSuccess回调
                var onError:String?=null//异常时，通知UI
                try {
                    HTTP.execute(method, url, params).let {res->
                        if (res.isSuccessful){
                            res.body()!!.string().trim().toJsonObject().run {
                                val code = this.getString(style.statusName)
                                if (style.tokenLoseStatusValue != null && code == style.tokenLoseStatusValue){
                                    RxBus.BUS.post(TokenLose()) }
                                if(code == style.successStatusValue){//成功时，data不为空则解析实体
                                    val data = this.getString(style.dataName)?.trim().orEmpty()
                                    if (data.isNotEmpty()) {
                                        onSuccessRes = JSON.parseObject(data, MatchInfoEntity.MessageBean::class.java)
                                    }
                                }else{//失败时，将message提示给UI
                                    onError=this.getString(style.messageName) ?: ""
                                }
                            }
                        }else{
                            //连接错误
                            onError = if(Settings.isDEBUG()) "code:${res.code()} ; 连接错误:${res.errorBody()!!.string()}" else Settings.appCtx().getString(R.string.networkError)
                        }
                    }
                } catch (ex: Exception) {onError = if(Settings.isDEBUG()) "错误:${ex.message}" else Settings.appCtx().getString(R.string.networkError)}
                onSuccessRes?.run(this@run.onSuccess)
                onError?.run(this@run.onError)
            }
        }
    }

    /**
     * Current socket subscriptions; each is replaced on every updateSocketTransaction call and
     * disposed in onCleared.
     */
    private var lastTransactionDisposable: Disposable? = null
    private var lastMarketDisposable: Disposable? = null

    //更新买入、卖出，当前成交价
    fun updateSocketTransaction(entity: TradePairEntity) {
        //买入、卖出
        lastTransactionDisposable?.dispose()
        // The previous subscription is disposed first, so after a pair switch, events for the old
        // pair stop reaching the LiveData.
        lastTransactionDisposable = RxBus.BUS.toObservable<TransactionEntity>(TransactionEntity::class.java)
            .filter { transactionEntity ->
                transactionEntity.socket_type == entity.tradePairId
            }
            .subscribe { transactionEntity ->
                val buyEntity = JSON.parseArray(transactionEntity.`in`, BuyAndSellEntity::class.java)
                // socket_type must equal the pair's tradePairId, otherwise the filter above drops
                // the event; `in` is written with backticks because in is a Kotlin keyword.
                buyEntityLiveData.postValue(buyEntity)
                val sellEntity = JSON.parseArray(transactionEntity.out, BuyAndSellEntity::class.java)
                sellEntityLiveData.postValue(sellEntity)
                // Same depth mapping as in getBuyAndSellList: unparsable numbers become 0f, and
                // nothing is posted when both sides are empty.
                if (buyEntity.isNotEmpty() || sellEntity.isNotEmpty()){
                    val buyDepthData = buyEntity.map { DepthDataBean().apply { setPrice(it.price?.toFloatOrNull() ?: 0f); setVolume(it.number?.toFloatOrNull() ?: 0f) } }
                    val sellDepthData = sellEntity.map { DepthDataBean().apply { setPrice(it.price?.toFloatOrNull() ?: 0f); setVolume(it.number?.toFloatOrNull() ?: 0f) } }
                    depthDataListLiveData.postValue(Pair(buyDepthData, sellDepthData))
                }
            }

        lastMarketDisposable?.dispose()
        // Market events match only when both currency_id and legal_id equal those of the pair;
        // only now_price is used.
        lastMarketDisposable = RxBus.BUS.toObservable<MarketEntity>(MarketEntity::class.java)
            .filter { marketEntity ->
                marketEntity.currency_id == entity.currency_id && marketEntity.legal_id== entity.legal_id
            }
            .subscribe { marketEntity ->
                currentPriceLiveData.postValue(marketEntity.now_price)
            }
    }
    /**
     * Disposing both RxBus subscriptions before super.onCleared stops the bus from keeping this
     * ViewModel reachable after its screen is gone.
     */
    override fun onCleared() {
        lastMarketDisposable?.dispose()
        lastTransactionDisposable?.dispose()
        super.onCleared()
    }
}
