/*
 * Holds the trade screen's state as lazily created LiveData and fills it from network requests and
 * RxBus events. getTradePair and getCustomSelect each build a NetWrapper, attach callbacks that
 * post results, and run requestTradePair or requestCustomSelect through launchIO. Results are
 * posted with postValue, which delivers them on the main thread whatever thread the callback runs
 * on. updateSocketMarket keeps one RxBus subscription that onCleared releases, and updateBitmap
 * renders a view into a bitmap for sharing.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.MutableLiveData
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.example.BOEX.R
import com.pridanix.ktea.Settings
import com.pridanix.ktea.base.KteaViewModel
import com.pridanix.ktea.common.launchIO
import com.pridanix.ktea.http.NetWrapper
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.event.SendToTradeEvent
import com.fendeza.exchange.App
import com.fendeza.exchange.entity.socket.MarketEntity
import com.fendeza.exchange.entity.trade.ContractHoldItemEntity
import com.fendeza.exchange.entity.trade.TradePairEntity

import io.reactivex.disposables.Disposable

class TradeModel : KteaViewModel() {

    val openLeftLiveData by lazy { MutableLiveData<Boolean>() }

    private var lastCoin2CoinMarketDispose: Disposable? = null

    val tradeNameLiveData by lazy { MutableLiveData<SendToTradeEvent>() }
    val switcherTradeName by lazy { MutableLiveData<Pair<TradePairEntity, Int>>() }
    val loginLiveData by lazy { MutableLiveData<String>() }
    /**
     * getCustomSelect's onError posts its error text to this same loginLiveData.
     */
    fun login() {
        loginLiveData.postValue(App.appCtx.getString(R.string.login_please))
    }

    fun openLeft() {
        openLeftLiveData.postValue(true)
    }

    val refreshCoin2CoinLiveData by lazy { MutableLiveData<Boolean>() }
    val coin2CoinTradePairListMapLiveData by lazy { MutableLiveData<LinkedHashMap<String, List<TradePairEntity>>>() }
    val currentCoin2CoinTradePairLiveData by lazy { MutableLiveData<TradePairEntity>() }
    val socketCoin2CoinMarketLiveData by lazy { MutableLiveData<MarketEntity>() }
    val customSelectTradePairListLiveData by lazy { MutableLiveData<List<TradePairEntity>>() }
    fun getCustomSelect(type: String) {
        // The array style is preferred and the object style is the fallback. With neither
        // configured, the call throws IllegalArgumentException before any request is made.
        val style = Settings.jsonArrayStyle() ?: Settings.jsonObjectStyle()
        ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        val request = NetWrapper<List<TradePairEntity>>()
        request.url = "/api/match/my_match"
        request.params = mutableMapOf("type" to type)
        request.onError = {
            loginLiveData.postValue(it)
        }
        request.onSuccess = {
            it.forEachIndexed { index, it ->
                it.position = index
                // For example, currency_id 3 and legal_id 1 give tradePairId "3/1", and position
                // is the pair's index in the returned list.
                it.tradePairId = "${it.currency_id}/${it.legal_id}"
                it.tradePairName = "${it.currency_name}/${it.legal_name}"
            }
            customSelectTradePairListLiveData.postValue(it)
        }
        jobs + launchIO { requestCustomSelect(request, style) }

    }

    val refreshContractLiveData by lazy { MutableLiveData<Boolean>() }
    val contractTradePairListMapLiveData by lazy { MutableLiveData<LinkedHashMap<String, List<TradePairEntity>>>() }
    val currentContractTradePairLiveData by lazy { MutableLiveData<TradePairEntity>() }
    val socketContractMarketLiveData by lazy { MutableLiveData<MarketEntity>() }

    fun getTradePair(isCoin2Coin: Boolean, map: MutableMap<String, TradePairEntity>) {

        // The same flag later decides which pair-map and current-pair LiveData receive the
        // results.
        val url = if (isCoin2Coin) "/api/currency/change_match_simple" else "/api/currency/lever_match"

        val style = Settings.jsonObjectStyle()
            ?: throw IllegalArgumentException("http请求解析成指定的实体类必须指定JsonStyle!!!")
        val request = NetWrapper<JSONArray>()
        request.url = url
        request.onSuccess = {
            val arr = LinkedHashMap<String, List<TradePairEntity>>()

            // position of the group whose first pair becomes the current one; skips leading empty groups
            var index = 0
            repeat(it.size) { position ->
                val item = it.getJSONObject(position)
                // An item without a name is skipped entirely: it gets no map entry and does not
                // advance index.
                val name = item.getString("name")
                if (null !== name) {
                    // A group with no array field is kept as an empty list, but this branch does
                    // not advance index. If such a group comes first, no current pair is posted
                    // for this response.
                    if (item.getString("array") == null) {
                        arr[name] = listOf()
                    } else {
                        val list = JSON.parseArray(
                            item.getString("array"),
                            TradePairEntity::class.java
                        )
                        // The lambda's index is the pair's position inside its group. The outer
                        // index checked below is a group position.
                        list.forEachIndexed { index, entity ->
                            entity.position = index
                            val pairId = "${entity.currency_id}/${entity.legal_id}"
                            val pairName = "${entity.currency_name}/${entity.legal_name}"
                            entity.tradePairId = pairId
                            entity.tradePairName = pairName

                            if (!isCoin2Coin) {
                                // Contract pairs get a socket type such as "3/1_lever".
                                entity.socketType = "${pairId}_lever"
                            }
                            // The map is keyed by pairId across all groups, so a pair listed in
                            // two groups ends up mapped to the entity from the later group.
                            map[pairId] = entity
                        }
                        arr[name] = list
                        // Example: with groups X (empty array) then Y (two pairs), X at position 0
                        // raises index to 1, and at position 1 Y's first pair is posted as the
                        // current pair.
                        if (position == index) {
                            if (list.isNotEmpty()) {
                                if (isCoin2Coin) {
                                    currentCoin2CoinTradePairLiveData.postValue(list[0])
                                } else {
                                    currentContractTradePairLiveData.postValue(list[0])
                                }
                            } else {
                                index++
                            }
                        }
                    }
                }
            }
            if (isCoin2Coin) {
                coin2CoinTradePairListMapLiveData.postValue(arr)
            } else {
                contractTradePairListMapLiveData.postValue(arr)
            }
        }
        request.onError = {
            if (!it.contains("<html") && !it.contains("<HTML")) {
                errorLiveData.postValue(it)
            }
        }
        jobs + launchIO { requestTradePair(request, style) }
    }

    fun updateSocketMarket() {
        // Disposing the old subscription first means repeated calls leave a single subscriber, so
        // each MarketEntity is posted once.
        lastCoin2CoinMarketDispose?.dispose()

        lastCoin2CoinMarketDispose = RxBus.BUS.toObservable(MarketEntity::class.java)
            .subscribe { entity ->
                socketCoin2CoinMarketLiveData.postValue(entity)
                // Every market event goes to both the coin-to-coin and the contract LiveData.
                socketContractMarketLiveData.postValue(entity)
            }
    }

    override fun onCleared() {

        super.onCleared()

        lastCoin2CoinMarketDispose?.dispose()
    }

    val shareLiveData by lazy { MutableLiveData<ContractHoldItemEntity>() }
    val shareLiveDataStatus by lazy { MutableLiveData<Pair<Boolean, Bitmap>?>() }

    fun updateBitmap(v: View) {
        // Posting to the view's queue defers the capture until pending layout has run.
        // Bitmap.createBitmap still throws if the width or height is zero.
        v.post {
            val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT)
            // The view is drawn on the main thread through its own message queue.
            v.draw(canvas)
            shareLiveDataStatus.postValue(Pair(true, bitmap))
        }
    }

}
