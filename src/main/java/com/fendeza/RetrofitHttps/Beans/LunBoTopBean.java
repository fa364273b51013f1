/*
 * Gson reads message as a JSON array; each entry pairs a picture string with a news_id, and both
 * are kept as text.
 */
package com.fendeza.RetrofitHttps.Beans;

import java.util.List;

/** Home banner pictures, each linked to a news item. */
public class LunBoTopBean {

    private String type;
    private List<MessageBean> message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private String pic;
        /**
         * The snake_case name matches the JSON key exactly, so renaming the field would leave it
         * null.
         */
        private String news_id;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNews_id() {
            return news_id;
        }

        public void setNews_id(String news_id) {
            this.news_id = news_id;
        }
    }
}
