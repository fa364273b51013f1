/*
 * Holds three values, int thisid, String pic and int news_id, each with a plain getter and setter;
 * the ints read 0 and pic reads null until set.
 */
package com.fendeza.exchange.entity.home;

public class BannerEntity {

    private int thisid;
    private String pic;
    private int news_id;

    public int getThisid() {
        return thisid;
    }

    public void setThisid(int thisid) {
        this.thisid = thisid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getNews_id() {
        return news_id;
    }

    public void setNews_id(int news_id) {
        this.news_id = news_id;
    }
}
