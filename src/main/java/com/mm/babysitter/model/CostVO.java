/*
 * Only read; price is a double, like CostListVO's totals.
 */
package com.mm.babysitter.model;

/** One row of a cost list: its name and price. */
public class CostVO {

    private String name;
    private double price;

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
