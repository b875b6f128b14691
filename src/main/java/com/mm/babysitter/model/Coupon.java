/*
 * Serializable, so a coupon can go into an Intent or Bundle between screens. endTime is kept as
 * text, so any date check must parse it.
 */
package com.mm.babysitter.model;

import java.io.Serializable;

/** A coupon of the user: its amount off, the least order price it needs, its end date, used or not. */
public class Coupon implements Serializable {

    private int couponsId;
    private String name;
    private double amount;
    private double minPrice;
    private String endTime;
    private boolean used;

    public int getCouponsId() {
        return couponsId;
    }

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isUsed() {
        return used;
    }
}
