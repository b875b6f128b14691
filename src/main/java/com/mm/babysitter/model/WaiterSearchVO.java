package com.mm.babysitter.model;

/** What a waiter list asks the server for: the type, the city, a keyword and the page. */
public class WaiterSearchVO {

    private int waiterType;
    private String cityId;
    private String keyword;
    private int page;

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
}
