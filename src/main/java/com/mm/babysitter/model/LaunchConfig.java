/*
 * Both values are strings that are only read; nothing here sets them.
 */
package com.mm.babysitter.model;

/** The launch screen's picture for a screen size, and the page it leads to. */
public class LaunchConfig {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
