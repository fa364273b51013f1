/*
 * Binds one side of a five-row order book to a fixed list of rows. Buy rows read entries in order,
 * while sell rows read them in reverse, so sell entry 0 lands in the last row. Rows with no entry
 * show "--". Filled rows show the price, a percentage, and a quantity that depends on the package.
 * A click reports the price and the quantity shown.
 */
package com.fendeza.exchange.trade.adapter

import com.example.BOEX.R
import com.pridanix.ktea.base.KteaAdapter
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.custom_view.DynamicVolumeLinearLayout
import com.fendeza.exchange.entity.socket.BuyAndSellEntity
import com.fendeza.mvp.utils.BigDecimalUtils
import kotlinx.android.synthetic.main.buy_and_sell_item.view.*

class BuyAndSellAdapter(private val isBuy: Boolean,private val isHeyue: Boolean,val priceBack:(Pair<String,String>)->Unit) :
    KteaAdapter<BuyAndSellEntity>(R.layout.buy_and_sell_item) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        var newPosition = position
        if (!isBuy) {
            // With 5 rows, position 0 reads entry 4 and position 4 reads entry 0.
            newPosition = itemCount - 1 - newPosition
        }
        // With 3 sell entries, position 0 maps to index 4, past the data.
        if (newPosition > datas.size - 1) {//预加载的position没有找到数据的情况
            holder.itemView.apply {
                this as DynamicVolumeLinearLayout
                isSelected = isBuy
                var pro = 0.toDouble()
                // Zero resets the percentage a recycled row may still carry.
                updatePercent(pro)
                tvPrice.isSelected = isBuy
                tvPrice.text = "--"
                tvNumber.text = "--"
            }
        } else {
            val bean = datas[newPosition]
            holder.itemView.apply {
                this as DynamicVolumeLinearLayout
                isSelected = isBuy
                tvPrice.isSelected = isBuy
                updatePercent(bean.percentage.toDouble())
                tvPrice.text = bean.price
                val bd = when (context.packageName) {
                    //KVBEX的数量按倍数换算
                    "com.example.KVBEX" -> {
                        if (isHeyue) {
                            BigDecimalUtils.mul(bean.number, "100", 3)
                        } else {
                            BigDecimalUtils.mul(bean.number, "50", 3)
                        }
                    }
                    else -> bean.number
                }
                tvNumber.text = bd
                // The callback gets the scaled quantity on screen, not the raw number.
                singleClick {
                    priceBack(Pair(bean.price, bd))
                }
            }
        }
    }

    // Always five rows, however many entries datas holds.
    override fun getItemCount() = 5
}
