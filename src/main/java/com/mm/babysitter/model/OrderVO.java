package com.mm.babysitter.model;

/** An order as the server gives it: its number, type, status, item, waiter, dates and price. */
public class OrderVO extends JsonParcelable {

    public static final Creator<OrderVO> CREATOR = creator(OrderVO.class);

    private String orderNum;
    private int orderType;
    private int status;
    private String svcItemName;
    private String statusName;
    private int waiterId;
    private String waiterName;
    private String waiterLevel;
    private String expectedDate;
    private String startTime;
    private int svcDays;
    private double totalPrice;
    private String createTime;

    public String getOrderNum() {
        return orderNum;
    }

    /** 1 a babysitter's, 2 a service's. */
    public int getOrderType() {
        return orderType;
    }

    public String getSvcItemName() {
        return svcItemName;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getWaiterId() {
        return waiterId;
    }

    public String getWaiterName() {
        return waiterName;
    }

    public String getWaiterLevel() {
        return waiterLevel;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSvcDays() {
        return svcDays;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }
}
