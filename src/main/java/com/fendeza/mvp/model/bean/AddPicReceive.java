/*
 * Serializable holder for the state of one picture slot: two int flags, several boolean flags and
 * a capture URL, each behind a plain getter and setter with no logic tying them together.
 */
package com.fendeza.mvp.model.bean;

import java.io.Serializable;

public class AddPicReceive implements Serializable{


    /**
     * Starts at 1 and is read through isLoading(), which returns this int rather than a boolean,
     * so callers compare it to a number.
     */
    private int isLoading = 1;
    private int isSelected = 0 ;
    /**
     * type and size start true while isPaiImg and canDel start false, so a fresh instance has only
     * the first two switched on until a setter changes them.
     */
    private boolean type = true;
    private boolean size = true;
    private String captureUrl;
    private boolean captureSelected;
    private boolean isPaiImg = false;
    private boolean canDel = false;

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public boolean isPaiImg() {
        return isPaiImg;
    }

    public void setPaiImg(boolean paiImg) {
        isPaiImg = paiImg;
    }

    public boolean isSize() {
        return size;
    }

    public void setSize(boolean size) {
        this.size = size;
    }

    public int isLoading() {
        return isLoading;
    }

    public void setLoading(int loading) {
        isLoading = loading;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getCaptureUrl() {
        return captureUrl;
    }

    public void setCaptureUrl(String captureUrl) {
        this.captureUrl = captureUrl;
    }

    public boolean isCaptureSelected() {
        return captureSelected;
    }

    public void setCaptureSelected(boolean captureSelected) {
        this.captureSelected = captureSelected;
    }
}
