/*
 * Groups a summary object, hand, with a ContractHoldList that holds a count and the
 * ContractHoldItemEntity rows. The two parts are set independently, and either may be null.
 */
package com.fendeza.exchange.entity.trade;

import java.util.List;

public class ContractHoldEntity {

    private ContractHoldInfoEntity hand;
    private ContractHoldList list;

    public ContractHoldList getList() {
        return list;
    }

    public void setList(ContractHoldList list) {
        this.list = list;
    }

    public ContractHoldInfoEntity getHand() {
        return hand;
    }

    public void setHand(ContractHoldInfoEntity hand) {
        this.hand = hand;
    }

    public static class ContractHoldList {
        /**
         * count is a String set apart from data, so it need not equal data.size() and must be
         * parsed before numeric use.
         */
        private String count;
        private List<ContractHoldItemEntity> data;

        public List<ContractHoldItemEntity> getData() {
            return data;
        }

        public void setData(List<ContractHoldItemEntity> data) {
            this.data = data;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
