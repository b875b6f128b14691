/*
 * pic holds every picture in one string, so "a,b" names two pictures.
 */
package com.mm.babysitter.model;

/** One certificate: its name and its pictures, a comma-separated list of urls. */
public class AuthItem {

    private String name;
    private String pic;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
