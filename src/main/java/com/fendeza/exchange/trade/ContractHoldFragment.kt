/*
 * Shows the user's contract positions for the selected trade pair and lets them close all of them
 * at once. Two activity-scoped view models drive it: a pair arriving through TradeModel's live
 * data is stored and triggers hold and contract-info queries on ContractModel, whose live data
 * then fill the summary fields and the list. While the fragment is resumed and logged in, a socket
 * message keyed by the pair's legal id and the stored uid is sent, and onPause sends the matching
 * stop message. The error, pair, hold-info and list observers each end any pull-to-refresh in
 * progress.
 */
package com.fendeza.exchange.trade

import android.app.Dialog
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.BOEX.R
import com.pridanix.ktea.http.Token
import com.pridanix.ktea.ktExtends.gone
import com.pridanix.ktea.ktExtends.singleClick
import com.pridanix.ktea.ktExtends.visible
import com.fendeza.exchange.base.VerifyLoginFragment
import com.fendeza.exchange.entity.trade.TradePairEntity
import com.fendeza.exchange.trade.adapter.HoldListAdapter
import com.fendeza.meililian.MyApplication
import com.fendeza.meililian.Utils.SharedPreferencesUtil
import kotlinx.android.synthetic.main.dialog_button.view.*
import kotlinx.android.synthetic.main.fragment_contract_hold.*
import unnamed.errorToast
import unnamed.successToast

//持仓
class ContractHoldFragment : VerifyLoginFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contract_hold, container, false)
    }

    /**
     * Scoped to the activity rather than the fragment, so other fragments of the same activity
     * share these instances and their live data.
     */
    private val contractModel by lazy { ViewModelProviders.of(activity!!).get(ContractModel::class.java) }
    private val commonModel by lazy { ViewModelProviders.of(activity!!).get(TradeModel::class.java) }
    private var currentTradePair: TradePairEntity? = null
    /**
     * Decimal places passed to the list adapter; stays 2 until contract info supplies price_scale.
     */
    private var unitPrice = 2
    /**
     * Empty until the first pair arrives, so onResume sends no socket message before then.
     */
    private var legalId = ""

    private val adapter by lazy {
        HoldListAdapter(contractModel) {
            // Item callbacks from the list are posted to the shared TradeModel, reaching any other
            // observer of shareLiveData.
            commonModel.shareLiveData.postValue(it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (Token.token != null) {
            // Resuming only re-queries a pair already received; the first pair comes through the
            // observer in initData.
            currentTradePair?.let { refreshData(it) }
            if (legalId.isNotEmpty()) {
                val uid = SharedPreferencesUtil[activity!!, "uid", ""] as String
                // Re-sends the subscription that onPause cancelled, e.g. legal id 3 and uid 77
                // give the key lever_3_77.
                MyApplication.getInstance().myWebSocketClient.sendHeyueChiCangMessage("lever_" + legalId + "_" + uid)
            }
        }
    }

    override fun initData() {
        recycleView.layoutManager = LinearLayoutManager(activity)
        recycleView.adapter = adapter
        tvCloseOut.singleClick {
            if (adapter.datas.isNotEmpty() && adapter.datas.size > 0)
                showDialog()
        }



        refreshLayout.setOnRefreshListener {
            currentTradePair?.let { it1 -> refreshData(it1) }
        }

        contractModel.errorLiveData.observe(this) {
            refreshLayout?.let {
                    l->
                if (l.isRefreshing) {
                    l.finishRefresh()
                }
            }
            dismissLoading()
            activity?.errorToast(it)
        }
        commonModel.currentContractTradePairLiveData.observe(this) {
            refreshLayout?.let {
                    l->
                if (l.isRefreshing) {
                    l.finishRefresh()
                }
            }
            tvTradePairName.text = it.legal_name
            // Stored before refreshData runs, because refreshData reads this field to request
            // contract info.
            currentTradePair = it
            legalId = it.legal_id
            if (Token.token != null) {
                refreshData(it)
                val uid = SharedPreferencesUtil[activity!!, "uid", ""] as String
                MyApplication.getInstance().myWebSocketClient.sendHeyueChiCangMessage("lever_" + it.legal_id + "_" + uid)
            }
        }
        contractModel.holdInfoErrorLiveData.observe(this) {
            refreshLayout?.let {
                    l->
                if (l.isRefreshing) {
                    l.finishRefresh()
                }
            }
            // Messages that look like an HTML page are not shown as toasts.
            if (!it.contains("<html") && !it.contains("<HTML")) {
                errorToast(it)
            }
        }
        contractModel.holdInfoLiveData.observe(this) {
            refreshLayout?.let {
                    l->
                if (l.isRefreshing) {
                    l.finishRefresh()
                }
            }
            tvBalance.text = it.hand
            tvRiskRatio.text = it.hazard_rate
            // Selected only when win_money parses above zero: "1.5" selects it, while "-2" or
            // "abc" (falling back to 0) do not.
            tvProfit.isSelected = (it.win_money.toDoubleOrNull() ?: 0.toDouble()) > 0
            tvProfit.text = it.win_money
        }
        contractModel.holdEntityListLiveData.observe(this) {
            refreshLayout?.let {
                    l->
                if (l.isRefreshing) {
                    l.finishRefresh()
                }
            }
            // An empty result clears the adapter's list directly and hides the close-all button.
            if (it.isEmpty()) {
                adapter.datas.clear()
                tvCloseOut.gone()
                adapter.notifyDataSetChanged()
            } else {
                tvCloseOut.visible()
                adapter.update(it)
            }
        }
        contractModel.errorLiveData.observe(this) {
            errorToast(it)
        }
        contractModel.successLiveData.observe(this) {
            activity?.successToast(it)
        }
        contractModel.contractInfoLiveData.observe(this) {
            // A price_scale of "4" gives 4; a missing or non-numeric value falls back to 2.
            unitPrice = (it.infoEntity?.price_scale?.toIntOrNull() ?: 2)
            adapter.setDotNum(unitPrice)
        }
        contractModel.oneCloseOut.observe(this) {
            successToast(getString(R.string.success))
            // autoRefresh fires the refresh listener set above, which reloads the holds after the
            // close.
            refreshLayout.autoRefresh()
        }
    }

    /**
     * Holds are requested for the given pair but contract info for the stored field, and only
     * while a token exists.
     */
    private fun refreshData(currentTradePair: TradePairEntity) {
        if (Token.token != null) {
            contractModel.getContractHold(currentTradePair)
            this.currentTradePair?.let { contractModel.getContractInfo(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        MyApplication.getInstance().myWebSocketClient.sendHeyueChiCang_TuiDingMessage()
    }

    fun showDialog() {
        val dialog = Dialog(activity, R.style.BottomDialog)
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_button, null)
        view.shi.text = getString(R.string.bizhong_openyjpc)
        view.xian.gone()
        dialog.setContentView(view)
        val layoutParams = view.layoutParams
        // Stretches the content to the full screen width before the window is anchored to the
        // bottom.
        layoutParams.width = view.resources.displayMetrics.widthPixels
        view.layoutParams = layoutParams
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window.setWindowAnimations(R.style.BottomDialog_Animation)
        view.quxiao.singleClick { dialog.dismiss() }
        view.shi.singleClick {
            dialog.dismiss()
            // The close-out result arrives later through the oneCloseOut or error live data.
            contractModel.oneCloseOut()
        }
        dialog.show()
    }

}
