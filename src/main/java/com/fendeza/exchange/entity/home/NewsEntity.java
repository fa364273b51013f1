package com.fendeza.exchange.entity.home;

/** One news item. */
public class NewsEntity {

    private String thisid;
    private String title;

    public String getThisid() {
        return thisid;
    }

    public void setThisid(String thisid) {
        this.thisid = thisid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
