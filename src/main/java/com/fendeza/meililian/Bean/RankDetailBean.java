/*
 * Holds a type string and a message describing one project: names, logo and site addresses,
 * whitepaper links, info text, token totals, price, support count and poll count. Every field is
 * stored exactly as set; unset strings read null and unset numbers read 0.
 */
package com.fendeza.meililian.Bean;

public class RankDetailBean {

    private String type;
    /**
     * Null until set; read it through a null check before reaching the nested fields.
     */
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
         * The link and address fields are plain strings; nothing here checks their format.
         */
        private String cn_white_book;// 中文白皮书链接
        private String url;// 项目的官网地址
        private String en_white_book;// 英文白皮书链接
        private String pj_info;// 中文项目信息
        /**
         * total_circulate and total_token are ints, so each holds at most 2147483647, and nothing
         * relates one total to the other.
         */
        private int total_circulate;// 流通总量
        private String pj_name;// 项目全称名字
        private String pj_logo;// 项目图片地址
        private int support_people;// 点赞数量
        private int total_token;// 总量
        /**
         * A double here, while RankBean's per-project poll is an int, so moving a value there
         * needs a cast that drops the fraction, e.g. 12.7 becomes 12.
         */
        private double poll;// 投票数量
        private String short_pj_name;// 项目缩写名称
        /**
         * An int, so the price holds whole units only and reads 0 when unset.
         */
        private int token_price;// token价格

        public int getToken_price() {
            return token_price;
        }

        public void setToken_price(int token_price) {
            this.token_price = token_price;
        }

        public String getCn_white_book() {
            return cn_white_book;
        }

        public void setCn_white_book(String cn_white_book) {
            this.cn_white_book = cn_white_book;
        }

        public String getEn_white_book() {
            return en_white_book;
        }

        public void setEn_white_book(String en_white_book) {
            this.en_white_book = en_white_book;
        }

        public String getPj_info() {
            return pj_info;
        }

        public void setPj_info(String pj_info) {
            this.pj_info = pj_info;
        }

        public int getTotal_circulate() {
            return total_circulate;
        }

        public void setTotal_circulate(int total_circulate) {
            this.total_circulate = total_circulate;
        }

        public String getPj_name() {
            return pj_name;
        }

        public void setPj_name(String pj_name) {
            this.pj_name = pj_name;
        }

        public String getPj_logo() {
            return pj_logo;
        }

        public void setPj_logo(String pj_logo) {
            this.pj_logo = pj_logo;
        }

        public int getSupport_people() {
            return support_people;
        }

        public void setSupport_people(int support_people) {
            this.support_people = support_people;
        }

        public double getPoll() {
            return poll;
        }

        public void setPoll(double poll) {
            this.poll = poll;
        }

        public String getShort_pj_name() {
            return short_pj_name;
        }

        public void setShort_pj_name(String short_pj_name) {
            this.short_pj_name = short_pj_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTotal_token() {
            return total_token;
        }

        public void setTotal_token(int total_token) {
            this.total_token = total_token;
        }
    }
}
