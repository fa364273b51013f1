/*
 * Accepts a TransactionLeverEntity only when its socket_type equals the socketType of the trade
 * pair passed to the constructor.
 */
package com.fendeza.exchange.trade

import com.fendeza.exchange.entity.socket.TransactionLeverEntity
import com.fendeza.exchange.entity.trade.TradePairEntity
import io.reactivex.functions.Predicate

internal class TransactionDisposablePredicate<T>(private val entity: TradePairEntity) : Predicate<TransactionLeverEntity> {
    override fun test(it: TransactionLeverEntity): Boolean {
        return it.socket_type == entity.socketType
    }
}
