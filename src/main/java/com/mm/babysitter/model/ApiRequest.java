/*
 * Filled through its setters. totalFee is a whole int, so a fee of 12.50 is set as 1250.
 */
package com.mm.babysitter.model;

/** A payment request to billing: the order and its total fee in cents. */
public class ApiRequest {

    private String orderId;
    private int totalFee;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }
}
