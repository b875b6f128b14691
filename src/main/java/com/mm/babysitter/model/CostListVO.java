/*
 * totalPrice is its own field and is not summed here from costList and subPayPrice.
 */
package com.mm.babysitter.model;

import java.util.List;

/** The cost of a service option: its rows, the surcharge and the total. */
public class CostListVO {

    private List<CostVO> costList;
    private double subPayPrice;
    private double totalPrice;

    public List<CostVO> getCostList() {
        return costList;
    }

    public double getSubPayPrice() {
        return subPayPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
