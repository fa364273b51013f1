/*
 * Binds each of the user's orders as time, side, price and amount, with a cancel label whose click
 * hands the row position and entity to model.cancelDelegate.
 */
package com.fendeza.exchange.trade.adapter

import android.widget.TextView
import com.example.BOEX.R
import com.pridanix.ktea.base.KteaAdapter
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.entity.trade.MyDelegateEntity
import com.fendeza.exchange.trade.Coin2CoinModel

class MyDelegateAdapter(
    val model: Coin2CoinModel
) : KteaAdapter<MyDelegateEntity>(R.layout.my_delegate_item) {

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = getDatas()[position]
        holder.itemView.run {
            findViewById<TextView>(com.fendeza.kline.R.id.tv1).text = data.create_time
            // Only a way_int of exactly "1" marks the side label selected; any other value leaves
            // it unselected.
            findViewById<TextView>(com.fendeza.kline.R.id.tv2).isSelected = data.way_int == "1"
            findViewById<TextView>(com.fendeza.kline.R.id.tv2).text = data.way
            findViewById<TextView>(com.fendeza.kline.R.id.tv3).text = data.price
            findViewById<TextView>(com.fendeza.kline.R.id.tv4).text = data.number
            findViewById<TextView>(com.fendeza.kline.R.id.tv5).text = context.getString(R.string.che_xiao)
            findViewById<TextView>(com.fendeza.kline.R.id.tv5).singleClick {
                // The position passed is the one captured at this bind, not looked up again at
                // click time.
                model.cancelDelegate(position, data)
            }
        }
    }
}
