/*
 * Plain holder for one category entry: id, name, channel and image, all kept as Strings. Setters
 * store whatever they are given without checks, so a field stays null until set.
 */
package com.xy.jdd.models;

public class CatBean {

    private String id;
    private String name;
    private String channel;
    private String img;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
