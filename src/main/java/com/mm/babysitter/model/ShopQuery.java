/*
 * Write-only: with no getters, the fields reach the server only through reflection-based
 * serialization of the whole object. Unset ints stay 0 and unset strings stay null.
 */
package com.mm.babysitter.model;

/** What the shop list asks the server for: the city, the kind of waiter, the service type and the page. */
public class ShopQuery {

    private String cityId;
    private int waiterType;
    private String svcType;
    private int page;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setWaiterType(int waiterType) {
        this.waiterType = waiterType;
    }

    public void setSvcType(String svcType) {
        this.svcType = svcType;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
