/*
 * Hosts the trading screen, which holds a coin-to-coin child page and a contract child page under
 * a top tab bar, plus a left drawer listing market pairs. The top tab decides which child is
 * shown, which adapter the drawer list uses, and which pair map the shared model fills. Pair lists
 * from the model rebuild the drawer's tab row, and socket pushes patch prices in place in the
 * matching map. EventBus events from elsewhere switch tabs and pick a named pair.
 */
package com.fendeza.exchange.trade

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pridanix.ktea.http.Token
import com.fendeza.event.SendToTradeEvent
import com.fendeza.exchange.base.VerifyLoginFragment
import com.fendeza.exchange.common.onTabSelect
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.exchange.trade.adapter.LeftMarketAdapter
import com.fendeza.meililian.Activity.LoginActivity

import kotlinx.android.synthetic.main.fragment_trade.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.errorToast
import unnamed.infoToast

/**
 * 交易主fragment
 * */
class TradeFragment : VerifyLoginFragment() {


    /**
     * Insertion-ordered pair maps, shared by reference with the drawer adapters and handed to
     * model.getTradePair on each load.
     */
    private val coin2CoinMap by lazy { LinkedHashMap<String, TradePairEntity>() }

    private val contractMap by lazy { LinkedHashMap<String, TradePairEntity>() }

    /**
     * Scoped to the activity, so the child fragments that request TradeModel from the same
     * activity get this same instance and its live data.
     */
    private val model: TradeModel by lazy {
        ViewModelProviders.of(activity!!).get(TradeModel::class.java)
    }

    /**
     * A row tap closes the drawer and posts the chosen pair, so whatever observes the current-pair
     * live data reacts to it.
     */
    private val coin2CoinMarketAdapter by lazy {
        LeftMarketAdapter(coin2CoinMap) {
            view!!.drawerLayout.closeDrawer(Gravity.LEFT)
            model.currentCoin2CoinTradePairLiveData.postValue(it)
        }
    }
    private val contractMarketAdapter by lazy {
        LeftMarketAdapter(contractMap) {
            view!!.drawerLayout.closeDrawer(Gravity.LEFT)
            model.currentContractTradePairLiveData.postValue(it)
        }
    }

    /**
     * Array index matches the top tab position: 0 is coin-to-coin and 1 is contract.
     */
    private val fragmentArray: Array<VerifyLoginFragment> by lazy {
        arrayOf<VerifyLoginFragment>(Coin2CoinFragment(), ContractFragment())
    }

    private var lastTabPosition = 0

    //记录左侧的自选是否是数据显示
    var isFirstData = false

    //记录左侧历史合约第一条数据是否网络请求下来
    var isFirstHeyueData = false

    //记录socket推送时候是要更新币币数据还是合约数据
    private var isCoin2Coin = true

    //记录上一次选择的自选还是币币列表
    var lastTabSelect = 1

    //当前自选排序方式
    var customSelectType = "change"

    /**
     * Registers here because onEvent must receive events once the view exists; the isRegistered
     * guard stops a second registration, which EventBus rejects.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =

        //注册eventbus
        let {
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            inflater.inflate(com.example.BOEX.R.layout.fragment_trade, container, false)
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(toTradeEvent: SendToTradeEvent) {
        // Selecting the tab fires the top tab listener in initData, which swaps the child page and
        // reloads pairs.
        view!!.tabLayout.getTabAt(toTradeEvent.tradePosition)!!.select()
        if (!toTradeEvent.tradeName.isNullOrEmpty()) {
            // The trade name is resolved later by the tradeNameLiveData observer, which looks it
            // up in coin2CoinMap.
            model.tradeNameLiveData.postValue(toTradeEvent)
        }
    }

    override fun initData() {
        // Both children are added hidden and only index 0 is shown, so later tab switches only
        // hide and show and never recreate them.
        childFragmentManager.beginTransaction().let { transaction ->
            fragmentArray.forEach {
                transaction.add(com.example.BOEX.R.id.flContent, it).hide(it)
            }
            transaction.show(fragmentArray[0])
            transaction.commitAllowingStateLoss()
        }

        view!!.tabLayout.onTabSelect {
            // Tab switching is only enabled when the host package name is in this list. For any
            // other package every selection returns early, and choosing tab 1 shows a not-open
            // message and snaps back to tab 0.
            when (activity?.packageName) {
                "com.example.KVBEX","com.example.VCOIN","com.example.MDE","com.example.BGEX","com.example.BOEX","com.example.HXEX","com.example.MBTC","com.example.SevenBank" -> childFragmentManager.beginTransaction().hide(fragmentArray[lastTabPosition]).show(fragmentArray[it.position]).commitAllowingStateLoss()
                else -> {
                    if (it.position == 1) {
                        activity?.let {
                            it.infoToast(getString(com.example.BOEX.R.string.weikaifang))
                        }
                        view!!.tabLayout.getTabAt(0)!!.select()
                    }
                    return@onTabSelect
                }
            }

            // Stored before loading so that the next switch hides the page that is showing now.
            lastTabPosition = it.position
            when (it.position) {
                0 -> {
                    //币币
                    isFirstData = false
                    isCoin2Coin = true
                    view!!.leftRecyclerView.adapter = coin2CoinMarketAdapter
                    coin2CoinMarketAdapter.clear()
                    model.getTradePair(true, coin2CoinMap)
                    model.updateSocketMarket()
                }
                1 -> {
                    //合约
                    isFirstData = false
                    isCoin2Coin = false
                    view!!.leftRecyclerView.adapter = contractMarketAdapter
                    contractMarketAdapter.clear()
                    model.getTradePair(false, contractMap)
                }
            }
        }



        // Only a message without an HTML marker clears the token, opens the login screen and is
        // shown. An HTML body just dismisses the loading dialog.
        model.loginLiveData.observe(this) {
            dismissLoading()
            if (!it.contains("<html") && !it.contains("<HTML")) {
                Token.clearToken()
                activity?.let { activity -> activity.startActivity(Intent(activity, LoginActivity::class.java)) }

                activity?.infoToast(it)
            }
        }

        model.errorLiveData.observe(this) {
            activity?.errorToast(it)
        }

        model.refreshCoin2CoinLiveData.observe(this) {
            model.getTradePair(true, coin2CoinMap)
        }

        model.refreshContractLiveData.observe(this) {
            // Reloads contract pairs only until the first contract list has arrived.
            if (!isFirstHeyueData) {
                model.getTradePair(false, contractMap)
            }
        }

        model.openLeftLiveData.observe(this) {
            view!!.drawerLayout.openDrawer(Gravity.LEFT)
        }

        // Set once here; the observers below only swap the adapter.
        view!!.leftRecyclerView.layoutManager = LinearLayoutManager(activity)

        //合约数据
        model.contractTradePairListMapLiveData.observe(this) {
            // Each contract list rebuilds the drawer: adapter reset, old listeners dropped, first
            // key's list shown, then one tab per key. Example: keys ["USDT","BTC"] give tabs USDT
            // and BTC, with USDT's list showing first.
            isFirstHeyueData = true
            view!!.leftRecyclerView.adapter = contractMarketAdapter
            contractMarketAdapter.clear()

            //有第一次网络请求时一定要清理tablayout上的点击监听事件，避免重复触发，因为只要不调用removeAllTab，监听事件都会一直在
            view!!.leftTabLayout.clearOnTabSelectedListeners()

            if (it.keys.isNotEmpty()) {
                if (it[it.keys.first()] != null && it[it.keys.first()]!!.size > 0) {
                    contractMarketAdapter.currentLegalId = it[it.keys.first()]!![0].legal_id
                    contractMarketAdapter.update(it[it.keys.first()]!!)
                }
            }

            if (view!!.leftTabLayout.tabCount > 0) {
                view!!.leftTabLayout.removeAllTabs()
            }

            it.keys.forEach {
                view!!.leftTabLayout.addTab(view!!.leftTabLayout.newTab().setText(it))
            }

            // The listener's closure captures this emission's map, so tab taps always read the
            // latest list.
            view!!.leftTabLayout.onTabSelect { tab ->
                tab.text?.toString()?.let { key ->
                    it[key]?.let { list ->
                        contractMarketAdapter.isCustom = false
                        if (list.isNotEmpty()) {
                            contractMarketAdapter.currentLegalId = list[0].legal_id
                            contractMarketAdapter.update(list)
                        }
                    }
                }
            }
        }

        model.socketContractMarketLiveData.observe(this) {
            if (!isCoin2Coin) {
                // Map keys take the form "currency_id/legal_id", so a push for currency 3 against
                // legal 1 looks up "3/1". Pairs that are not in the map are ignored.
                val key = "${it.currency_id}/${it.legal_id}"
                contractMap[key]?.let { oldContractData ->
                    if (oldContractData.now_price != it.now_price || oldContractData.change != it.change) {
                        oldContractData.now_price = it.now_price
                        oldContractData.change = it.change
                        // The adapter is refreshed only when price or change really differ, which
                        // avoids redrawing a row that has not changed.
                        contractMarketAdapter.updateItem(key, it.legal_id)
                    }
                }
            }
        }

        //币币数据
        model.coin2CoinTradePairListMapLiveData.observe(this) {
            view!!.leftRecyclerView.adapter = coin2CoinMarketAdapter
            coin2CoinMarketAdapter.clear()
            //有第一次网络请求时一定要清理tablayout上的点击监听事件，避免重复触发，因为只要不调用removeAllTab，监听事件都会一直在
            view!!.leftTabLayout.clearOnTabSelectedListeners()

            if (it.keys.isNotEmpty()) {
                if (it[it.keys.first()] != null && it[it.keys.first()]!!.size > 0) {
                    coin2CoinMarketAdapter.currentLegalId = it[it.keys.first()]!![0].legal_id
                    coin2CoinMarketAdapter.update(it[it.keys.first()]!!)
                }
            }

            if (view!!.leftTabLayout.tabCount > 0) {
                view!!.leftTabLayout.removeAllTabs()
            }

            //自选
            view!!.leftTabLayout.addTab(view!!.leftTabLayout.newTab().setText(getString(com.example.BOEX.R.string.zx)))

            it.keys.forEach {
                view!!.leftTabLayout.addTab(view!!.leftTabLayout.newTab().setText(it))
            }

            view!!.leftTabLayout.onTabSelect { tab ->
                if (tab.position == 0) {//选中自选时
                    // Without a token the custom list can't be fetched, so login is started and
                    // the earlier tab is reselected.
                    if (Token.token == null) {
                        model.login()
                        view!!.leftTabLayout.getTabAt(lastTabSelect)?.select()
                    } else {
                        lastTabSelect = tab.position

                        showLoading()
                        // The result arrives in customSelectTradePairListLiveData, which also
                        // dismisses this loading dialog.
                        model.getCustomSelect(customSelectType)
                    }
                } else {
                    lastTabSelect = tab.position


                    tab.text?.toString()?.let { key ->
                        it[key]?.let { list ->
                            coin2CoinMarketAdapter.isCustom = false
                            if (list.isNotEmpty()) {
                                coin2CoinMarketAdapter.currentLegalId = list[0].legal_id
                            }
                            // Unlike the contract branch, an empty list is still passed on, so the
                            // drawer list is cleared.
                            coin2CoinMarketAdapter.update(list)
                        }
                    }
                }

            }

            //首次获取到币币数据时选中第一个交易区
            if (!isFirstData) {
                // Only the first coin list auto-selects tab 1, the first market. Later refreshes
                // keep the user's tab.
                isFirstData = true
                view!!.leftTabLayout.getTabAt(1)?.select()
                lastTabSelect = 1
            }
        }

        //自选
        model.customSelectTradePairListLiveData.observe(this) {
            dismissLoading()
            coin2CoinMarketAdapter.isCustom = true
            coin2CoinMarketAdapter.updateCustomList(it)
        }


        model.socketCoin2CoinMarketLiveData.observe(this) {
            if (isCoin2Coin) {
                val key = "${it.currency_id}/${it.legal_id}"
                coin2CoinMap[key]?.let { oldCoin2CoinData ->
                    if (oldCoin2CoinData.now_price != it.now_price || oldCoin2CoinData.change != it.change) {
                        oldCoin2CoinData.now_price = it.now_price
                        oldCoin2CoinData.change = it.change
                        coin2CoinMarketAdapter.updateItem(key, it.legal_id)
                        // The custom list is also patched, since the same pair may appear there.
                        coin2CoinMarketAdapter.updateCustomItem(key)
                    }
                }
            }
        }

        // Starts socket market updates for the default coin-to-coin tab before any tab is tapped.
        model.updateSocketMarket()

        model.tradeNameLiveData.observe(this) {
            // Names not found in coin2CoinMap are dropped. A match is posted paired with its
            // buy-or-sell flag.
            coin2CoinMap[it.tradeName]?.let { coin2Coin ->
                model.switcherTradeName.postValue(coin2Coin to it.buyOrSell)
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // After logging out, the custom tab (position 0) can't be shown, so the drawer falls back
        // to the first market tab.
        if (Token.token == null && isCoin2Coin && view!!.leftTabLayout.selectedTabPosition == 0 && isFirstData) {
            view!!.leftTabLayout.getTabAt(1)?.select()
            lastTabSelect = 1
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销eventbus
        EventBus.getDefault().removeAllStickyEvents()
        EventBus.getDefault().unregister(this)
    }


}
