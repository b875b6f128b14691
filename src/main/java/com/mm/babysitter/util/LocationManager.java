/*
 * One shared instance whose two getters always return the same fixed id and name, so every caller
 * sees one city.
 */
package com.mm.babysitter.util;

/** The user's city; with no location service here, it is the default city. */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public String getCityId() {
        return "1";
    }

    public String getCityName() {
        return "北京";
    }
}
