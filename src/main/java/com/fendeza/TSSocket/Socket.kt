/*
 * Parses each incoming socket message by its "type" field and posts a matching typed entity on the
 * RxBus, then posts the raw string as well.
 */
package com.fendeza.TSSocket

import com.alibaba.fastjson.JSON
import com.pridanix.ktea.common.logger
import com.pridanix.ktea.common.toJsonObject
import com.pridanix.ktea.rxbus.RxBus
import com.fendeza.exchange.entity.socket.MarketEntity
import com.fendeza.exchange.entity.socket.TransactionEntity
import com.fendeza.exchange.entity.socket.TransactionLeverEntity
import com.fendeza.exchange.entity.trade.ContractHoldEntity

object Socket {

    /**
     * 接收消息并按类型分发
     */
    fun receive(data : String){
        try {
            // Only "transaction_lever", "transaction", "daymarket" and "lever" produce a typed
            // post; "depth" and any other type skip it and get only the raw post below.
            when(data.toJsonObject().getString("type")){
                "transaction_lever"->RxBus.BUS.post(JSON.parseObject(data, TransactionLeverEntity::class.java))
                "transaction"->RxBus.BUS.post(JSON.parseObject(data, TransactionEntity::class.java))
                "daymarket"->RxBus.BUS.post(JSON.parseObject(data, MarketEntity::class.java))
                "lever"->RxBus.BUS.post(JSON.parseObject(data,ContractHoldEntity::class.java))
                "depth"->{

                }
            }
            // Posted for every message that parses, so subscribers of String see all types,
            // including "depth".
            RxBus.BUS.post(data)
        }catch (e: Exception) {
            // Any exception above skips the raw post, and only the message text is logged.
            logger(data)
        }
    }

}
