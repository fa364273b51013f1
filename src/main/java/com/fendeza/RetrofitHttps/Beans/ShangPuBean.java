/*
 * Gson binds a three-level reply: message holds the shop's summary strings plus a lists object,
 * whose data array reuses the row class FaBiJiaoYiBean.MessageBean.DataBean. The nested classes
 * have getters only, because Gson writes their private fields directly.
 */
package com.fendeza.RetrofitHttps.Beans;

import com.fendeza.meililian.Bean.FaBiJiaoYiBean;

import java.util.List;

/** Reply of seller_info: a merchant's shop with its order counts and one page of its listings. */
public class ShangPuBean {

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
        private String name;
        private String currency_name;
        private String create_time;
        private String total;
        private String done;
        /**
         * Total, done and percent are separate strings read as sent; percent is not computed here
         * from done and total.
         */
        private String percent;
        private ListsBean lists;

        public String getName() {
            return name;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getTotal() {
            return total;
        }

        public String getDone() {
            return done;
        }

        public String getPercent() {
            return percent;
        }

        public ListsBean getLists() {
            return lists;
        }
    }

    /** The shop's listings, rows as on the fiat tab. */
    public static class ListsBean {
        /**
         * Typed with another package's row class, so any change to that DataBean's fields changes
         * what this reply binds.
         */
        private List<FaBiJiaoYiBean.MessageBean.DataBean> data;

        public List<FaBiJiaoYiBean.MessageBean.DataBean> getData() {
            return data;
        }
    }
}
