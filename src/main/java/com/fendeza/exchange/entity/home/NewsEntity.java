/*
 * Holds one title string; nothing else is carried or checked.
 */
package com.fendeza.exchange.entity.home;

/** One news item. */
public class NewsEntity {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
