/*
 * Holds a type string and a nested message. The message carries an activity's times, currency
 * name, status in int and text form, counts, poll figures and rule, plus a list of per-project
 * entries with id, names, logo, support and poll counts and airdrop fields. Values are stored
 * exactly as set; no field is checked against another, unset strings read null and unset ints read
 * 0.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class RankBean {

    private String type;
    /**
     * Null until set, so getMessage().getData() throws NullPointerException unless a check comes
     * first.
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

    /**
     * Static nested, so a MessageBean can be created without an enclosing RankBean.
     */
    public static class MessageBean {

        /**
         * The times are raw strings; sorting or comparing them needs parsing first.
         */
        private String start_time;// 开始时间
        private String currency_name;// 活动货币名称
        /**
         * vote_status_id and vote_status are set separately, and nothing keeps them in step.
         */
        private int vote_status_id;// 活动状态ID
        private String end_time;// 结束时间
        /**
         * count is stored as given, not derived from data, so it can differ from data.size().
         */
        private int count;// 项目数量
        private int periods;// 期数
        private int free_poll;// 今日剩余的免费投票
        private int hold_poll;// 持仓的票数
        private String vote_rule;// 投票规则
        private String vote_status;// 投票状态:开启或者关闭
        /**
         * Null until set rather than an empty list; check before iterating.
         */
        private List<DataBean> data;// 项目的数据

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCurrency_name() {
            return currency_name;
        }

        public void setCurrency_name(String currency_name) {
            this.currency_name = currency_name;
        }

        public int getVote_status_id() {
            return vote_status_id;
        }

        public void setVote_status_id(int vote_status_id) {
            this.vote_status_id = vote_status_id;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPeriods() {
            return periods;
        }

        public void setPeriods(int periods) {
            this.periods = periods;
        }

        public int getFree_poll() {
            return free_poll;
        }

        public void setFree_poll(int free_poll) {
            this.free_poll = free_poll;
        }

        public int getHold_poll() {
            return hold_poll;
        }

        public void setHold_poll(int hold_poll) {
            this.hold_poll = hold_poll;
        }

        public String getVote_rule() {
            return vote_rule;
        }

        public void setVote_rule(String vote_rule) {
            this.vote_rule = vote_rule;
        }

        public String getVote_status() {
            return vote_status;
        }

        public void setVote_status(String vote_status) {
            this.vote_status = vote_status;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Keeps the reference it is given, not a copy, so later changes to that list show through
         * getData().
         */
        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One project row inside data; as a static nested type it needs no enclosing instance.
         */
        public static class DataBean {

            /**
             * thisid is an int here, while SaveMoneyBean's entries hold thisid as a String.
             */
            private int thisid;// 数据id
            private String pj_name;// 项目名称
            private String pj_logo;// 项目logo地址
            private int support_people;// 点赞人气
            /**
             * An int, not a boolean; these classes give its values no meaning and don't tie it to
             * airNumber.
             */
            private int is_air_drop;
            /**
             * poll is an int here but a double in RankDetailBean's message.
             */
            private int poll;// 投票数
            private String short_pj_name;// 缩写名
            private int airNumber;// 空投数量

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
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

            public int getIs_air_drop() {
                return is_air_drop;
            }

            public void setIs_air_drop(int is_air_drop) {
                this.is_air_drop = is_air_drop;
            }

            public int getPoll() {
                return poll;
            }

            public void setPoll(int poll) {
                this.poll = poll;
            }

            public String getShort_pj_name() {
                return short_pj_name;
            }

            public void setShort_pj_name(String short_pj_name) {
                this.short_pj_name = short_pj_name;
            }

            public int getAirNumber() {
                return airNumber;
            }

            public void setAirNumber(int airNumber) {
                this.airNumber = airNumber;
            }
        }
    }
}
