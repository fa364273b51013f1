/*
 * Maps a saved-address reply as a type string plus a list of entries, each an address with its
 * notes. The accessors store and return values unchanged, and the list stays null until set.
 */
package com.fendeza.meililian.Bean;

import java.util.List;

/** Saved withdrawal addresses. */
public class TiBiXiaLaBean {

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

    /**
     * One saved entry; both fields are plain strings and may be null.
     */
    public static class MessageBean {

        private String address;
        private String notes;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }
}
