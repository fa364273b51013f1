/*
 * Shows, when invoked with any argument, a titled two-item choice dialog for the trade fragment,
 * with the selection handled by TradeTypeClickListener.
 */
package com.fendeza.exchange.trade

import android.support.v7.app.AlertDialog
import com.example.BOEX.R

internal class TradeTypeDialog(val fragment: Coin2CoinFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // This item order fixes indices 0 and 1 that the listener checks.
        val items = arrayOf(fragment.getString(R.string.b3), fragment.getString(R.string.b10))
        AlertDialog.Builder(fragment.context!!).setTitle(fragment.getString(R.string.qxz)).setItems(items, TradeTypeClickListener(this, items)
        ).create().show()
    }
}
