/*
 * Holds a type string and a message with a count and a list of entries. Each entry stores an id,
 * start and end times, date_limit, a rate, a currency name, a lock amount, a participant count, a
 * way, a minimum and a status in both text and int form. Values are kept exactly as set; nothing
 * computes count from the list or keeps the two status fields in step.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class SaveMoneyBean {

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
         * Taken as given, not derived from data, so it may not equal data.size().
         */
        private int count;
        /**
         * Null until set; setData keeps the caller's list reference, so later changes to that list
         * show here.
         */
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static nested, so entries can be built without an enclosing message.
         */
        public static class DataBean {

            private int date_limit;// 限制时间
            private String end_time;// 结束时间
            /**
             * rate is text, so arithmetic needs parsing, and a non-numeric value fails only at
             * that point.
             */
            private String rate;// 利率
            private String legal_name;// 法币名字
            /**
             * An int, so it holds whole amounts only and reads 0 when unset.
             */
            private int lock_number;// 锁仓金额
            private int people;// 参与人
            private String way;// 收取方式
            /**
             * A String although its comment calls it a number, unlike lock_number and people,
             * which are ints.
             */
            private String person_Min_Number;// 人们的最小数字
            private String status;// 状态

            /**
             * thisid is a String here but an int in RankBean's entries.
             */
            private String thisid;// ID
            private String start_time;// 开始时间
            /**
             * Set apart from status; nothing ties the int to the text.
             */
            private int status_id;// 状态的ID

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public int getDate_limit() {
                return date_limit;
            }

            public void setDate_limit(int date_limit) {
                this.date_limit = date_limit;
            }

            public int getStatus_id() {
                return status_id;
            }

            public void setStatus_id(int status_id) {
                this.status_id = status_id;
            }

            public String getThisid() {
                return thisid;
            }

            public void setThisid(String thisid) {
                this.thisid = thisid;
            }

            public String getRate() {
                return rate;
            }

            public void setRate(String rate) {
                this.rate = rate;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getLegal_name() {
                return legal_name;
            }

            public void setLegal_name(String legal_name) {
                this.legal_name = legal_name;
            }

            public int getLock_number() {
                return lock_number;
            }

            public void setLock_number(int lock_number) {
                this.lock_number = lock_number;
            }

            public int getPeople() {
                return people;
            }

            public void setPeople(int people) {
                this.people = people;
            }

            public String getWay() {
                return way;
            }

            public void setWay(String way) {
                this.way = way;
            }

            public String getPerson_Min_Number() {
                return person_Min_Number;
            }

            public void setPerson_Min_Number(String person_Min_Number) {
                this.person_Min_Number = person_Min_Number;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
