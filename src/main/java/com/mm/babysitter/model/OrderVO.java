package com.mm.babysitter.model;

import java.io.Serializable;

/** An order of the user: its number, type (1 a babysitter, 2 a service), status, item, price and start. */
public class OrderVO implements Serializable {

    private String orderNum;
    private int orderType;
    private int status;
    private String svcItemName;
    private double totalPrice;
    private String startTime;

    public String getOrderNum() {
        return orderNum;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getStatus() {
        return status;
    }

    public String getSvcItemName() {
        return svcItemName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getStartTime() {
        return startTime;
    }
}
