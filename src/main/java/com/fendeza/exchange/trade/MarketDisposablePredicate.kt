/*
 * Accepts a MarketEntity only when both its currency_id and legal_id equal those of the trade pair
 * passed to the constructor.
 */
package com.fendeza.exchange.trade

import com.fendeza.exchange.entity.socket.MarketEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import io.reactivex.functions.Predicate

internal class MarketDisposablePredicate<T>(private val entity: TradePairEntity) : Predicate<MarketEntity> {
    override fun test(it: MarketEntity): Boolean {
        return it.currency_id == entity.currency_id &&
            it.legal_id == entity.legal_id
    }
}
