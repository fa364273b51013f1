/*
 * Has the same nesting as PassCardBean: a type string, a message object and a list of DataBean
 * entries. Here each entry also holds a key_word list of Strings. The two DataBean classes are
 * separate types, so code written for one does not accept the other. Accessors only store and
 * return values.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** A page of token projects with their key words. */
public class PassCardListBean {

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
         * Null until setData runs, so iterating it without a check throws NullPointerException.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * An int id that reads 0 when never set.
             */
            private int thisid;
            private String title;
            private String abstracts;
            /**
             * Held as text, so any count in it must be parsed before arithmetic.
             */
            private String like;
            private String logo;
            private String name;
            /**
             * A nested list kept by reference; it may be null or empty for each entry, and nothing
             * here limits its size or removes duplicates.
             */
            private List<String> key_word;

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getAbstracts() {
                return abstracts;
            }

            public void setAbstracts(String abstracts) {
                this.abstracts = abstracts;
            }

            public String getLike() {
                return like;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getKey_word() {
                return key_word;
            }

            public void setKey_word(List<String> key_word) {
                this.key_word = key_word;
            }
        }
    }
}
