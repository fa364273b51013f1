/*
 * Gson binds message as an object holding version and address strings; nothing here parses the
 * version, so callers compare it themselves.
 */
package com.fendeza.RetrofitHttps.Beans;

/** The newest app version and its download address. */
public class GengxinBean {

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
         * Kept as text; comparing versions as strings misorders them, for example "1.10" sorts
         * before "1.9".
         */
        private String version;
        private String address;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
