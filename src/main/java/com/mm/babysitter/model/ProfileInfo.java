/*
 * Immutable: all three fields are final and set once in the constructor. Being Serializable with
 * only String fields, the whole profile can go into an Intent extra or a Bundle.
 */
package com.mm.babysitter.model;

import java.io.Serializable;

/** The WeChat profile an authorization gives: union id, nickname and head picture. */
public class ProfileInfo implements Serializable {

    private final String unionid;
    private final String nickname;
    private final String headimgurl;

    public ProfileInfo(String unionid, String nickname, String headimgurl) {
        this.unionid = unionid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
