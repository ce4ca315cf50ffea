/*
 * Holds one entry with a favorites_id, a name and an image, all Strings that stay null until set;
 * the accessors store and return values without any check.
 */
package com.xy.jdd.models;

public class UatmBean {

    private String favorites_id;
    private String name;
    private String img;

    public String getFavorites_id() {
        return favorites_id;
    }

    public void setFavorites_id(String favorites_id) {
        this.favorites_id = favorites_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
