/*
 * Holds one ad as set: an image address, a target page address and an int open type, with getters
 * returning the stored values unchanged.
 */
package com.obberel.kdyapp.business.main.http.entity;

/**
 * One ad: its image and the page it opens.
 */
public class AdEntity {
    private String imageUrl;
    private String adUrl;
    /**
     * Defaults to 0 when never set, and this class defines no meaning for its values.
     */
    private int dailyOpenType;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getDailyOpenType() {
        return dailyOpenType;
    }

    public void setDailyOpenType(int dailyOpenType) {
        this.dailyOpenType = dailyOpenType;
    }
}
