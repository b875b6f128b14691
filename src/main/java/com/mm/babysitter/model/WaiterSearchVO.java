/*
 * Write-only: with no getters, the fields are read only when the whole object is serialized for
 * the request. Being Serializable, the query can be passed along in an Intent extra or Bundle.
 */
package com.mm.babysitter.model;

import java.io.Serializable;

/** What a waiter list asks the server for: the type, the city, a keyword, the page; a service and its time. */
public class WaiterSearchVO implements Serializable {

    private int waiterType;
    private String cityId;
    private String keyword;
    /**
     * Fields never set keep Java defaults: 0 for waiterType and page, and null for the strings.
     */
    private int page;
    private String svcType;
    private String svcName;
    private String startTime;
    private String svcAddress;

    public void setWaiterType(int waiterType) {
        this.waiterType = waiterType;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSvcType(String svcType) {
        this.svcType = svcType;
    }

    public void setSvcName(String svcName) {
        this.svcName = svcName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSvcAddress(String svcAddress) {
        this.svcAddress = svcAddress;
    }
}
