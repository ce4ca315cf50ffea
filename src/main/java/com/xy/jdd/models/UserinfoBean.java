/*
 * Holds a user's profile strings: a record id and a user_id, which are separate fields, plus
 * nickname and head_ico. Each accessor stores or returns its value unchanged, so unset fields stay
 * null.
 */
package com.xy.jdd.models;

public class UserinfoBean {

    private String id;
    private String user_id;
    private String nickname;
    private String head_ico;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }
}
