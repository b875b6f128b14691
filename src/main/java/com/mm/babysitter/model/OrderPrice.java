/*
 * The price comes as text, not as a number.
 */
package com.mm.babysitter.model;

/** An order's price after a change (a coupon picked). */
public class OrderPrice {

    private String totalPrice;

    public String getTotalPrice() {
        return totalPrice;
    }
}
