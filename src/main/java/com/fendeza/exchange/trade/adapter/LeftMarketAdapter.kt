/*
 * Binds trading-pair rows showing name, price and signed percent change, preferring the live entry
 * in map over the row's own values, and passes the clicked row to back. Rows are refreshed by
 * tradePairId: in custom mode by their index in customDatas, otherwise by the map entry's stored
 * position.
 */
package com.fendeza.exchange.trade.adapter

import android.widget.TextView
import com.example.BOEX.R
import com.pridanix.ktea.base.KteaAdapter
import com.pridanix.ktea.ktExtends.singleClick
import com.fendeza.exchange.entity.trade.TradePairEntity

class LeftMarketAdapter(
    val map: Map<String, TradePairEntity>,
    val back: (TradePairEntity) -> Unit
) : KteaAdapter<TradePairEntity>(R.layout.trade_left_market_item) {

    val customDatas = mutableListOf<TradePairEntity>()
    /**
     * When true, updateItem ignores every update and only updateCustomItem refreshes rows.
     */
    var isCustom = false
    var currentLegalId: String? = null

    fun updateCustomList(entities: List<TradePairEntity>) {
        if (customDatas.isNotEmpty())
            customDatas.clear()
        customDatas.addAll(entities)
        update(customDatas)
    }

    fun updateCustomItem(tradePairId: String) {
        if (isCustom) {
            val position =
                customDatas.map { it.tradePairId }.indexOfFirst { it == tradePairId }
            if (position != -1)
                notifyItemChanged(position)
        }
    }

    fun updateItem(tradePairId: String, legalId: String) {
        // Updates for any legal id other than currentLegalId are dropped.
        if (!isCustom && currentLegalId == legalId) {
            map[tradePairId]?.let {
                // Uses the entity's position field as its row index in the non-custom list.
                notifyItemChanged(it.position)
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val data = getDatas()[position]
        holder.itemView.run {
            findViewById<TextView>(com.fendeza.kline.R.id.tvName).text = data.tradePairName
            findViewById<TextView>(com.fendeza.kline.R.id.tvPrice).text =
                map[data.tradePairId]?.now_price ?: data.now_price
            // Falls back from map to the row's value, then to 0.0 if neither parses, so that case
            // shows +0.00%.
            val change = (map[data.tradePairId]?.change?.toDoubleOrNull()
                ?: data.change.toDoubleOrNull() ?: 0.0)
            findViewById<TextView>(com.fendeza.kline.R.id.tvChange).isSelected = change >= 0
            findViewById<TextView>(com.fendeza.kline.R.id.tvChange).text =
                if (change < 0) String.format("%.2f%%", change) else String.format(
                    "+%.2f%%",
                    change
                )
            singleClick {
                back(data)
            }
        }
    }
}
