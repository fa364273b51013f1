package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Order book of a pair: buy (in) and sell (out) rows. */
public class BJiaoYiBean {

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

        private List<ObjectBean> in;
        private List<ObjectBean> out;

        public List<ObjectBean> getIn() {
            return in;
        }

        public void setIn(List<ObjectBean> in) {
            this.in = in;
        }

        public List<ObjectBean> getOut() {
            return out;
        }

        public void setOut(List<ObjectBean> out) {
            this.out = out;
        }
    }

    /** One order-book row; percentage is the depth share, a fraction such as "0.25". */
    public static class ObjectBean {

        private String price;
        private String number;
        private String percentage;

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

        public String getPercentage() {
            return percentage;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }
    }
}
