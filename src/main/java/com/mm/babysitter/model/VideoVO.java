/*
 * Serializable because WaiterVO, itself Serializable, holds a list of these; a non-serializable
 * element would make serializing the waiter fail. No setters: the fields come from parsing.
 */
package com.mm.babysitter.model;

import java.io.Serializable;

/** A waiter's video: its cover picture, title and url. */
public class VideoVO implements Serializable {

    private String pic;
    private String title;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
