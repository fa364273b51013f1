/*
 * Applies the choice made in the trade type dialog to the trade fragment. The chosen label is
 * shown in the price type view, and the price field stays editable only for index 0. Index 1 sets
 * tradeType to ORDER, and every other index sets it to LIMITED. For index 1 the price field is
 * prefilled from the first entry of the opposite side's adapter, which is the sell side when
 * buying and the buy side when selling. When that adapter is empty, the current price text is used
 * instead.
 */
package com.fendeza.exchange.trade

import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.fendeza.kline.R

internal class TradeTypeClickListener(private val dialog: TradeTypeDialog, private val typeStrings: Array<String>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        dialog.fragment.view!!.findViewById<TextView>(R.id.tvPriceType).text = typeStrings[i]
        // Indices follow the item order built in TradeTypeDialog, and any index other than 0 locks
        // the price field.
        dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).isEnabled = (i == 0)
        if (i == 1) {
            // Market order: prefill the price from the best opposite-side entry, else from the current price
            dialog.fragment.tradeType = Coin2CoinFragment.TradeType.ORDER
            if (dialog.fragment.tradeType == Coin2CoinFragment.TradeType.ORDER) {
                if (dialog.fragment.isBuy) {
                    if (dialog.fragment.sellAdapter.datas.size > 0) {
                        // An unparsable price counts as 0.0. A nonzero price is copied as its
                        // original text, so "12.50" stays "12.50", while "0" or "abc" writes
                        // "0.0".
                        val d = dialog.fragment.sellAdapter.datas[0].price.toDoubleOrNull() ?: 0.0
                        if (d != 0.0) {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText(dialog.fragment.sellAdapter.datas[0].price)
                        } else {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText("$d")
                        }

                    } else {
                        // When the sell list is empty, the displayed current price goes through
                        // the same nonzero check.
                        val d = dialog.fragment.view!!.findViewById<TextView>(R.id.tvCurrentPrice).text.toString().toDoubleOrNull() ?: 0.0
                        if (d != 0.0) {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText(dialog.fragment.view!!.findViewById<TextView>(R.id.tvCurrentPrice).text.toString())
                        } else {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText("$d")
                        }
                    }
                } else {
                    // Selling mirrors the buy branch but reads the buy adapter's first entry.
                    if (dialog.fragment.buyAdapter.datas.size > 0) {
                        val d = dialog.fragment.buyAdapter.datas[0].price.toDoubleOrNull() ?: 0.0
                        if (d != 0.0) {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText(dialog.fragment.buyAdapter.datas[0].price)
                        } else {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText("$d")
                        }
                    } else {
                        val d = dialog.fragment.view!!.findViewById<TextView>(R.id.tvCurrentPrice).text.toString().toDoubleOrNull() ?: 0.0
                        if (d != 0.0) {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText(dialog.fragment.view!!.findViewById<TextView>(R.id.tvCurrentPrice).text.toString())
                        } else {
                            dialog.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText("$d")
                        }
                    }
                }
            }
        } else {
            dialog.fragment.tradeType = Coin2CoinFragment.TradeType.LIMITED
        }
    }
}
