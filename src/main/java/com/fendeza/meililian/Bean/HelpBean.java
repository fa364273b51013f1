/*
 * Carries one reply whose message is a single nested object rather than a list or a string.
 * Getters and setters pass values straight through with no checks, and either level may be null.
 */
package com.fendeza.meililian.Bean;

/** Reply of news/help: a type code and the article. */
public class HelpBean {

    /**
     * Any string is accepted; no check against known codes happens here.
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

    /** The article: title and text. */
    public static class MessageBean {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
