/*
 * Maps a fixed set of trading-pair keys to a legal_id and currency_id pair each, next to a plain
 * list of strings. The outer bean holds a type string and the message; the message holds array and
 * object; object holds one field per pair key, each of its own small type with the same two int
 * ids. Since the pairs are fixed fields, supporting another pair means another field, accessors
 * and nested type, and a pair never set stays null.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class SearchListBean {

    private String type;// 交易对id返回的数据类型
    private MessageBean message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageBean getMessage() {
        return message;
    }

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    public static class MessageBean {// 交易对id接口

        /**
         * array is null until set and is not linked to the pair fields in object.
         */
        private List<String> array;// 数组
        private ObjectBean object;// 对象

        public ObjectBean getObject() {
            return object;
        }

        public void setObject(ObjectBean object) {
            this.object = object;
        }

        public List<String> getArray() {
            return array;
        }

        public void setArray(List<String> array) {
            this.array = array;
        }

        /**
         * Each pair has its own field and getter, so a caller reads one pair as
         * getBTC_USDT().getLegal_id(); if setBTC_USDT was never called, that chain throws
         * NullPointerException.
         */
        public static class ObjectBean {

            private ETHUSDTBean ETH_USDT;// ETH_USDT
            private BTCUSDTBean BTC_USDT;// BTC_USDT
            /**
             * USDT_BTC is a separate field from BTC_USDT, so the two orderings are stored apart.
             */
            private USDTBTCBean USDT_BTC;// USDT_BTC
            private EOSUSDTBean EOS_USDT;// EOS_USDT
            private XRPUSDTBean XRP_USDT;// XRP_USDT

            public ETHUSDTBean getETH_USDT() {
                return ETH_USDT;
            }

            public void setETH_USDT(ETHUSDTBean ETH_USDT) {
                this.ETH_USDT = ETH_USDT;
            }

            public BTCUSDTBean getBTC_USDT() {
                return BTC_USDT;
            }

            public void setBTC_USDT(BTCUSDTBean BTC_USDT) {
                this.BTC_USDT = BTC_USDT;
            }

            public USDTBTCBean getUSDT_BTC() {
                return USDT_BTC;
            }

            public void setUSDT_BTC(USDTBTCBean USDT_BTC) {
                this.USDT_BTC = USDT_BTC;
            }

            public EOSUSDTBean getEOS_USDT() {
                return EOS_USDT;
            }

            public void setEOS_USDT(EOSUSDTBean EOS_USDT) {
                this.EOS_USDT = EOS_USDT;
            }

            public XRPUSDTBean getXRP_USDT() {
                return XRP_USDT;
            }

            public void setXRP_USDT(XRPUSDTBean XRP_USDT) {
                this.XRP_USDT = XRP_USDT;
            }

            /**
             * The five pair types have identical fields, yet as separate classes one can't be
             * assigned to another's field.
             */
            public static class ETHUSDTBean {

                /**
                 * Both ids are ints and read 0 when unset, so an unset id matches a stored 0.
                 */
                private int legal_id;// 法币ID
                private int currency_id;// 货币ID

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }
            }

            /**
             * Same two int ids as ETHUSDTBean, for the BTC_USDT field.
             */
            public static class BTCUSDTBean {

                private int legal_id;// 法币ID
                private int currency_id;// 货币ID

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }
            }

            /**
             * Same shape again, for the USDT_BTC field.
             */
            public static class USDTBTCBean {

                private int legal_id;// 法币ID
                private int currency_id;// 货币ID

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }
            }

            /**
             * Same shape, for the EOS_USDT field.
             */
            public static class EOSUSDTBean {

                private int legal_id;// 法币ID
                private int currency_id;// 货币ID

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }
            }

            /**
             * Same shape, for the XRP_USDT field; a new pair would need another class like this.
             */
            public static class XRPUSDTBean {

                private int legal_id;// 法币ID
                private int currency_id;// 货币ID

                public int getLegal_id() {
                    return legal_id;
                }

                public void setLegal_id(int legal_id) {
                    this.legal_id = legal_id;
                }

                public int getCurrency_id() {
                    return currency_id;
                }

                public void setCurrency_id(int currency_id) {
                    this.currency_id = currency_id;
                }
            }
        }
    }
}
