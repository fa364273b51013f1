/*
 * Plain data holder for a deal-list reply: a type code and a message that wraps a list of
 * completed deals, each deal kept as strings for time, side, price and amount. It has only getters
 * and setters, and no parsing or checks happen here, so callers convert the strings themselves.
 */
package com.fendeza.kline.bean;

import java.util.List;

/** Latest deals of a pair. */
public class KLineButtonBean {

    /**
     * Status code of the reply, left exactly as received.
     */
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

        /**
         * Null when the reply carried no list; nothing here defaults it to an empty list.
         */
        private List<CompleteBean> complete;

        public List<CompleteBean> getComplete() {
            return complete;
        }

        public void setComplete(List<CompleteBean> complete) {
            this.complete = complete;
        }

        /** One deal; way "1" is a buy. */
        public static class CompleteBean {

            /**
             * All four values stay as text, so price and number keep whatever digits and precision
             * the reply sent.
             */
            private String create_time;
            private String way;
            private String price;
            private String number;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
