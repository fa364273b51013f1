/*
 * Binds each contract position in the adapter's data list to a row of the contract_hold_item
 * layout. It fills the text fields from the entity and wires four click handlers. Three of them
 * open an EaseAlertDialog and, on confirmation, pass the row's thisid to the ContractModel; the
 * fourth hands the entity to the shareImg callback. The dotNum field is state shared by every row
 * and is read only when a dialog opens. Which views show is picked per bind from the app's package
 * name.
 */
package com.fendeza.exchange.trade.adapter

import android.os.Bundle
import com.example.BOEX.R
import com.pridanix.ktea.base.KteaAdapter
import com.pridanix.ktea.ktExtends.gone
import com.pridanix.ktea.ktExtends.singleClick
import com.pridanix.ktea.ktExtends.visible
import com.fendeza.exchange.entity.trade.ContractHoldItemEntity
import com.fendeza.exchange.trade.ContractModel
import com.fendeza.mvp.widget.EaseAlertDialog
import kotlinx.android.synthetic.main.contract_hold_item.view.*

class HoldListAdapter(val model: ContractModel,private val shareImg: (ContractHoldItemEntity) -> Unit)  : KteaAdapter<ContractHoldItemEntity>(R.layout.contract_hold_item) {

   // Read inside the click lambdas, so its value at click time counts, not its value at bind time.
   var dotNum:Int? = 2

    // Takes effect for the next dialog opened on any row, including rows that are already bound,
    // without a rebind.
    fun setDotNum(num:Int){
        dotNum = num
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
       // Assumes position is inside getDatas(); an out-of-range index throws here.
       val e = getDatas()[position]
         holder.itemView.run {
            tvTradePairName.text = "${e.currency_name}/${e.legal_name}"//交易对名称

            // Any type other than "1" or "2" gives empty text and does not touch isSelected, so a
            // recycled view keeps the selected state of the row it showed before.
            tvTradeType.text = when (e.type) {
                "2" ->  {
                    tvTradeType.isSelected =  false
                    context.getString(R.string.zuokong)
                }
                "1" -> {
                    tvTradeType.isSelected =  true
                    context.getString(R.string.zuoduo)
                }
                else -> ""
            }

            // Same mapping with the multiple appended, e.g. type "1" and multiple "10" give the
            // zuoduo1 string followed by "X10".
            tvTradeType1.text = when (e.type) {
                "2" -> {
                    tvTradeType1.isSelected =  false
                    "${context.getString(R.string.zuokong1)}X${e.multiple}"
                }
                "1" -> {
                    tvTradeType1.isSelected =  true
                    "${context.getString(R.string.zuoduo1)}X${e.multiple}"
                }
                else -> ""
            }

            tvOpenPrice.text = e.price//开仓均价
            tvCurrentPrice.text = e.now_price//当前价格
            tvEnsurePrice.text = e.caution_money//保证金
            tvChargePrice.text = e.trade_fee//手续费
            // Selected only for a parsable value above zero: "12.5" is selected, while "0", "-3"
            // or non-numeric text (treated as 0) are not.
            tvProfit.isSelected = (e.fact_profits.toDoubleOrNull() ?:0.toDouble()) >0//盈利
            tvProfit.text = e.fact_profits//盈利
            tvOwnNum.text = e.number//拥有份数
            tvOpenTime.text= e.deal_time //开仓时间
            //止盈
            singleClick(tvStopProfit){
                 // The result is acted on only when confirmed is 1 and the bundle holds a
                 // non-empty "input" string. A missing bundle, missing key or empty text sends
                 // nothing; whitespace alone still passes isNotEmpty.
                 EaseAlertDialog(this@run.context, null, resources.getString(R.string.zhi_ying),
                     resources.getString(R.string.qu_xiao), resources.getString(R.string.qr), resources.getString(R.string.zhiying_price_hint), null,
                     object : EaseAlertDialog.AlertDialogUser {
                         override fun onResult(confirmed: Int, bundle: Bundle?) {
                             if (confirmed == 1){
                                 val inputContent = bundle?.getString("input")
                                 inputContent?.let { if(it.isNotEmpty()) model.setStopProfit(e.thisid,it) }
                             }
                         }
                     }, true, true, true, dotNum.toString(), true,null).show()
            }

            //止损
            singleClick(tvStopLoss){
                 // Same flow as the stop-profit dialog, but the input goes to setStopLoss.
                 EaseAlertDialog(this@run.context, null, resources.getString(R.string.zhi_sun),
                     resources.getString(R.string.qu_xiao), resources.getString(R.string.qr), resources.getString(R.string.zhisun_price_hint), null,
                     object : EaseAlertDialog.AlertDialogUser {
                         override fun onResult(confirmed: Int, bundle: Bundle?) {
                             if (confirmed == 1){
                                 val inputContent = bundle?.getString("input")
                                 inputContent?.let { if(it.isNotEmpty()) model.setStopLoss(e.thisid,it) }
                             }
                         }
                     }, true, true, true, dotNum.toString(), true,null).show()
            }

            //平仓
            singleClick(tvCloseOut){
                 // This dialog collects no input, so a confirmed result of 1 is enough to close
                 // the row's position through the model.
                 EaseAlertDialog(this@run.context, null, resources.getString(R.string.ping_cang_enter_please),
                     resources.getString(R.string.qu_xiao), resources.getString(R.string.qr), null,
                     object : EaseAlertDialog.AlertDialogUser {
                         override fun onResult(confirmed: Int, bundle: Bundle?) {
                             if (confirmed == 1) {
                                  model.setCloseOut(e.thisid)
                             }
                         }
                     }, true, true, false, false,null).show()
            }

            // Passes the whole entity, so the callback sees every field of this row.
            singleClick(ivWechatShare){
                //分享资产
                shareImg(e)
            }

            // Every branch sets all three views, so a recycled row never keeps the visibility left
            // by a previous bind. Any unlisted package falls into the else branch.
            when (context?.packageName) {
                "com.example.KVBEX" -> {
                    tvTradeType.visible()
                    tvTradeType1.gone()
                    ivWechatShare.visible()
                }
                "com.example.HXEX" -> {
                    tvTradeType.gone()
                    tvTradeType1.visible()
                    ivWechatShare.visible()
                }
                "com.example.VCOIN",
                "com.example.BOEX",
                "com.example.MBTC" -> {
                    tvTradeType.gone()
                    tvTradeType1.visible()
                    ivWechatShare.gone()
                }
                else -> {
                    tvTradeType.visible()
                    tvTradeType1.gone()
                    ivWechatShare.gone()
                }
            }
        }
    }
}
