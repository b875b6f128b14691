/*
 * It has only getters, so the fields are filled from outside this class. authScore is kept as
 * text, not as a number.
 */
package com.mm.babysitter.model;

import java.util.List;

/** A waiter's authentication: the score, its description and the certificates. */
public class AuthInfo {

    private String authScore;
    private String desc;
    private List<AuthItem> items;

    public String getAuthScore() {
        return authScore;
    }

    public String getDesc() {
        return desc;
    }

    public List<AuthItem> getItems() {
        return items;
    }
}
