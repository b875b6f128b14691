/*
 * Holds an order both ways. The getter-only fields are filled from the server's answer. The
 * setter-only fields (svcitemId, isOthers, specialDesc, istwins) are filled by a form and read
 * only when the object is serialized. startTime, orderType and totalPrice go both ways. CREATOR
 * lets the object travel in a Parcel, such as an Intent extra between screens.
 */
package com.mm.babysitter.model;

/** An order as the server gives it (number, type, status, item, waiter, dates, price), or as a service order form sends it. */
public class OrderVO extends JsonParcelable {

    /**
     * Android rebuilds a Parcelable through a public static CREATOR field. This one comes from the
     * base class's creator helper for OrderVO, so the class literal here must stay in step with
     * the class itself.
     */
    public static final Creator<OrderVO> CREATOR = creator(OrderVO.class);

    private String orderNum;
    private int orderType;
    private int status;
    private String svcItemName;
    private String statusName;
    private int waiterId;
    private String waiterName;
    private String waiterLevel;
    /**
     * Dates and times stay as the server's text; nothing here parses or checks their format.
     */
    private String expectedDate;
    private String startTime;
    private int svcDays;
    /**
     * A double, unlike WaiterSvcItemVO's text svcPrice. setTotalPrice lets a screen overwrite it,
     * so the value read later need not be the server's.
     */
    private double totalPrice;
    private String createTime;
    private int svcitemId;
    /**
     * A boolean, while istwins below is an int flag; keep each type, since a serializer writes a
     * boolean and a number differently.
     */
    private boolean isOthers;
    private String address;
    private String contacter;
    private String contactPhone;
    private String specialDesc;
    private int istwins;
    private String modeType;
    private String shopName;
    private String shopAddress;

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

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setSvcitemId(int svcitemId) {
        this.svcitemId = svcitemId;
    }

    public void setIsOthers(boolean isOthers) {
        this.isOthers = isOthers;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc;
    }

    public void setIstwins(int istwins) {
        this.istwins = istwins;
    }

    public String getAddress() {
        return address;
    }

    public String getContacter() {
        return contacter;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getModeType() {
        return modeType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }
}
