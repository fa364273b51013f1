/*
 * Creates, when invoked, a sell-side BuyAndSellAdapter whose price taps go to
 * SellAdapterPriceSelector.
 */
package com.fendeza.exchange.trade

import com.fendeza.exchange.trade.adapter.BuyAndSellAdapter

internal class SellAdapterInitializer(val fragment: Coin2CoinFragment) : () -> BuyAndSellAdapter {
    override fun invoke() = BuyAndSellAdapter(false, false, SellAdapterPriceSelector(this))
}
