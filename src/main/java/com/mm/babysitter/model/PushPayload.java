/*
 * No setter exists, so url gets a value only through reflection such as JSON parsing; otherwise
 * getUrl returns null.
 */
package com.mm.babysitter.model;

/** A push message's payload: the page it opens. */
public class PushPayload {

    private String url;

    public String getUrl() {
        return url;
    }
}
