/*
 * Handles a tapped buy-side entry, given as a price and quantity pair, for the trade fragment. In
 * limited mode it copies the pair into the price and number fields. In other modes it only shows
 * an info toast and leaves both inputs unchanged.
 */
package com.fendeza.exchange.trade

import android.widget.EditText
import com.example.BOEX.R as BoexR
import com.fendeza.kline.R
import unnamed.infoToast

internal class BuyAdapterPriceSelector(private val initializer: BuyAdapterInitializer) : (Pair<String, String>) -> Unit {
    override fun invoke(priceAndNumber: Pair<String, String>) {
        if (initializer.fragment.tradeType == Coin2CoinFragment.TradeType.LIMITED) {
            // The view!! call throws if the fragment's view no longer exists.
            initializer.fragment.view!!.findViewById<EditText>(R.id.etPrice).setText(priceAndNumber.first)
            initializer.fragment.view!!.findViewById<EditText>(R.id.etNumber).setText(priceAndNumber.second)
        } else {
            initializer.fragment.activity?.infoToast(initializer.fragment.getString(BoexR.string.trade_string4))
        }
    }
}
