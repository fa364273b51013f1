/*
 * Holds the result of placing an order: a type string and a MessageBean with a msg text plus one
 * DataBean for the new order. Callers read msg for display and getData() for the new order's
 * thisid, legal_list_id and merchant_name. They check for null first, since data stays null when
 * unset.
 */
package com.fendeza.meililian.Bean;

/** Reply of placing a fiat order: a text and the new order. */
public class FaBiJiaoYiSureBean {

    private String type;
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

    public static class MessageBean {

        private String msg;
        private DataBean data;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {

            private String thisid;
            /**
             * legal_list_id is a String here, the same type FiatRecordBean uses for its field of
             * that name, so the two can be compared with equals().
             */
            private String legal_list_id;
            private String merchant_name;

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getLegal_list_id() {
                return legal_list_id;
            }

            public void setLegal_list_id(String legal_list_id) {
                this.legal_list_id = legal_list_id;
            }

            public String getMerchant_name() {
                return merchant_name;
            }

            public void setMerchant_name(String merchant_name) {
                this.merchant_name = merchant_name;
            }
        }
    }
}
