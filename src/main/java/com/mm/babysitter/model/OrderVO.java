package com.mm.babysitter.model;

/** An order as the server gives it: its number, status, waiter, dates and price. */
public class OrderVO extends JsonParcelable {

    public static final Creator<OrderVO> CREATOR = creator(OrderVO.class);

    private String orderNum;
    private int status;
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
