/*
 * Immutable: both values are set once in the constructor and only read after that.
 */
package com.mm.babysitter.model;

/** One input tip of an address search: the place's name and its district. */
public class AddressTip {

    private final String name;
    private final String district;

    public AddressTip(String name, String district) {
        this.name = name;
        this.district = district;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }
}
