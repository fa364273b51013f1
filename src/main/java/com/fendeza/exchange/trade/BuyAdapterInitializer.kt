/*
 * Creates, when invoked, a buy-side BuyAndSellAdapter whose price taps go to
 * BuyAdapterPriceSelector.
 */
package com.fendeza.exchange.trade

import com.fendeza.exchange.trade.adapter.BuyAndSellAdapter

internal class BuyAdapterInitializer(val fragment: Coin2CoinFragment) : () -> BuyAndSellAdapter {
    override fun invoke() = BuyAndSellAdapter(true, false, BuyAdapterPriceSelector(this))
}
