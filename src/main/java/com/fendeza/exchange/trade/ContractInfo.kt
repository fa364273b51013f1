/*
 * Keeps a contract's one-hand value, its unit price and its full info entity together.
 */
package com.fendeza.exchange.trade

import com.fendeza.exchange.entity.trade.ContractInfoEntity

class ContractInfo(val oneHandEqual: String, val unitPrice: String, val infoEntity: ContractInfoEntity)
