/*
 * A plain mutable data holder for one record: a String type plus a nested MessageBean that carries
 * the record's many fields. Nothing here computes anything. Callers, or a mapper that fills fields
 * by name, store values through the setters and read them back through the getters. Only
 * MessageBean overrides toString, which joins its values into one name=value string that can be
 * printed or logged.
 */
package com.fendeza.RetrofitHttps.Beans;

/**
 * Has only the default constructor, and both fields start null until set. PersonalBean itself has
 * no toString, so printing it shows Object's default class-and-hash text rather than the message
 * contents.
 */
public class PersonalBean {

    /**
     * This outer type is a String, while MessageBean has its own int type. The two are separate
     * values, each read through getType on a different object.
     */
    private String type;
    /**
     * Stays null until setMessage runs. getMessage returns this same instance, so any change made
     * through the returned object also changes the bean.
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
     * Static nested, so it can be created and filled without a PersonalBean instance, and it holds
     * no reference back to one.
     */
    public static class MessageBean {

        /**
         * Field names keep their snake_case spelling as they stand. Any mapper that matches
         * incoming keys to field names depends on these exact spellings, so renaming a field
         * leaves it unfilled.
         */
        private String account_number;
        private String rongyun_token;
        /**
         * The int fields read 0 when never set, so a 0 cannot tell an absent value from a real
         * zero. The String fields read null instead.
         */
        private int paypassword;
        private int is_billing;
        private int is_auth;
        private String real_name;
        private int no_recharge_limit;
        private int no_take_limit;
        private int review_status;
        private String email;
        private int thisid;
        private int level;
        private int card_type;
        private int asset_status;
        private String card_id;
        private String take_number;
        /**
         * This flag is a String while the other is_ fields are ints, so tests against it need
         * equals on text, not == on a number.
         */
        private String is_merchant;
        private int is_validate;
        private String phone;
        /**
         * Typed Object, so it can hold a value of any kind, or null. Callers must check its
         * runtime class before casting.
         */
        private Object parent_id;
        private String name;
        private String google_token;
        private String validate_type;
        private String invite_code;
        private String time;
        private int status;
        /**
         * An int, distinct from the outer PersonalBean's String type.
         */
        private int type;


        public int getType() {
            return type;
        }

        /**
         * Like every setter in MessageBean, this stores the argument as given with no range check,
         * so negative or unexpected codes pass through unchanged.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getAccount_number() {
            return account_number;
        }

        public void setAccount_number(String account_number) {
            this.account_number = account_number;
        }

        public String getRongyun_token() {
            return rongyun_token;
        }

        public void setRongyun_token(String rongyun_token) {
            this.rongyun_token = rongyun_token;
        }

        public int getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(int paypassword) {
            this.paypassword = paypassword;
        }

        public int getIs_billing() {
            return is_billing;
        }

        public void setIs_billing(int is_billing) {
            this.is_billing = is_billing;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public void setIs_auth(int is_auth) {
            this.is_auth = is_auth;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getNo_recharge_limit() {
            return no_recharge_limit;
        }

        public void setNo_recharge_limit(int no_recharge_limit) {
            this.no_recharge_limit = no_recharge_limit;
        }

        public int getNo_take_limit() {
            return no_take_limit;
        }

        public void setNo_take_limit(int no_take_limit) {
            this.no_take_limit = no_take_limit;
        }

        public int getReview_status() {
            return review_status;
        }

        public void setReview_status(int review_status) {
            this.review_status = review_status;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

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

        public int getCard_type() {
            return card_type;
        }

        public void setCard_type(int card_type) {
            this.card_type = card_type;
        }

        public int getAsset_status() {
            return asset_status;
        }

        public void setAsset_status(int asset_status) {
            this.asset_status = asset_status;
        }

        public String getCard_id() {
            return card_id;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public String getTake_number() {
            return take_number;
        }

        public void setTake_number(String take_number) {
            this.take_number = take_number;
        }

        public String getIs_merchant() {
            return is_merchant;
        }

        public void setIs_merchant(String is_merchant) {
            this.is_merchant = is_merchant;
        }

        public int getIs_validate() {
            return is_validate;
        }

        public void setIs_validate(int is_validate) {
            this.is_validate = is_validate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Returns the stored reference itself, whatever its runtime type, with no conversion.
         */
        public Object getParent_id() {
            return parent_id;
        }

        public void setParent_id(Object parent_id) {
            this.parent_id = parent_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoogle_token() {
            return google_token;
        }

        public void setGoogle_token(String google_token) {
            this.google_token = google_token;
        }

        public String getValidate_type() {
            return validate_type;
        }

        public void setValidate_type(String validate_type) {
            this.validate_type = validate_type;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, while the int fields and parent_id are
            // not. A null String prints as 'null': with only phone set to "123", the output starts
            // MessageBean{account_number='null', rongyun_token='null', paypassword=0 and later
            // shows phone='123'. parent_id prints through its own toString, or as the bare word
            // null.
            return "MessageBean{" +
                    "account_number='" + account_number + '\'' +
                    ", rongyun_token='" + rongyun_token + '\'' +
                    ", paypassword=" + paypassword +
                    ", is_billing=" + is_billing +
                    ", is_auth=" + is_auth +
                    ", real_name='" + real_name + '\'' +
                    ", no_recharge_limit=" + no_recharge_limit +
                    ", no_take_limit=" + no_take_limit +
                    ", review_status=" + review_status +
                    ", email='" + email + '\'' +
                    ", thisid=" + thisid +
                    ", level=" + level +
                    ", card_type=" + card_type +
                    ", asset_status=" + asset_status +
                    ", card_id='" + card_id + '\'' +
                    ", take_number='" + take_number + '\'' +
                    ", is_merchant='" + is_merchant + '\'' +
                    ", is_validate=" + is_validate +
                    ", phone='" + phone + '\'' +
                    ", parent_id=" + parent_id +
                    ", name='" + name + '\'' +
                    ", google_token='" + google_token + '\'' +
                    ", validate_type='" + validate_type + '\'' +
                    ", invite_code='" + invite_code + '\'' +
                    ", time='" + time + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
