// Plain stand-in for the AMap search library's input tip, which is not served here.
package com.amap.api.services.help;

/** A place an input tip names: its name and district. */
public class Tip {

    /**
     * Only name and district here; AMap's Tip also carries a location.
     */
    private final String name;
    private final String district;

    Tip(String name, String district) {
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
