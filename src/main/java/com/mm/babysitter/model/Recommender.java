/*
 * No setters: the fields come from the server's answer. PhoneTextWatcher shows the header and
 * name, and labels type 1 as service staff and any other value as a shop.
 */
package com.mm.babysitter.model;

/** A recommender found by phone: id, type (1 a waiter, 2 a shop), name and head picture. */
public class Recommender {

    private String id;
    private int type;
    private String name;
    private String header;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }
}
