/*
 * Only setters: it is filled and sent, and never read here. totalPrice is text, so the caller
 * formats the price.
 */
package com.mm.babysitter.model;

/** Asks for the coupons usable on an order: its service item and total price, the user's phone. */
public class CouponRequest {

    private String svcItemName;
    private String totalPrice;
    private String phone;

    public void setSvcItemName(String svcItemName) {
        this.svcItemName = svcItemName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
