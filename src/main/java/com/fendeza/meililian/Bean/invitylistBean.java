/*
 * Models a two-level nested record: an outer object holds a text type and one message, and that
 * message carries counts, fee and lock text plus a list of per-entry records. Setters fill each
 * level and getters read it back, and no method computes, validates or copies anything, so callers
 * get back exactly the references they stored.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

public class invitylistBean {

    /**
     * The outer type is text, unlike the int type fields of the nested classes; these three are
     * separate values and nothing keeps them in step.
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

    /**
     * Because it is a static nested class, it can be created without an outer instance and
     * attached later through setMessage.
     */
    public static class MessageBean {

        /**
         * Int fields default to 0 when never set, so an unset count reads the same as an explicit
         * zero, while text fields default to null.
         */
        private int partner_invite;
        private String partner_invite_fee;
        private int partner_number;
        private String fee;
        private int team_number;
        private int type;
        private String lock_number;
        private List<DataBean> data;

        public int getPartner_invite() {
            return partner_invite;
        }

        public void setPartner_invite(int partner_invite) {
            this.partner_invite = partner_invite;
        }

        public String getPartner_invite_fee() {
            return partner_invite_fee;
        }

        public void setPartner_invite_fee(String partner_invite_fee) {
            this.partner_invite_fee = partner_invite_fee;
        }

        public int getPartner_number() {
            return partner_number;
        }

        public void setPartner_number(int partner_number) {
            this.partner_number = partner_number;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public int getTeam_number() {
            return team_number;
        }

        public void setTeam_number(int team_number) {
            this.team_number = team_number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLock_number() {
            return lock_number;
        }

        public void setLock_number(String lock_number) {
            this.lock_number = lock_number;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this object; it is null until setData runs.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One element of the message's data list; like its parent it is static and holds only
         * values, with fee and lock_number kept as text rather than numbers.
         */
        public static class DataBean {

            private String account;
            private int is_auth;
            private int type;
            private String lock_number;
            private String fee;
            private int level;
            /**
             * Because thisid is an int, it reads 0 for any entry whose setter never ran.
             */
            private int thisid;

            public int getThisid() {
                return thisid;
            }

            public void setThisid(int thisid) {
                this.thisid = thisid;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getFee() {
                return fee;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public void setIs_auth(int is_auth) {
                this.is_auth = is_auth;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getLock_number() {
                return lock_number;
            }

            public void setLock_number(String lock_number) {
                this.lock_number = lock_number;
            }

            public String getAccount() {
                return account;
            }

            public void setAccount(String account) {
                this.account = account;
            }
        }
    }
}
