/*
 * Read-only after parsing. One class serves both shapes, so which fields hold values depends on
 * the answer it came from, and the rest keep 0 or null. CREATOR lets it travel in a Parcel, as
 * with OrderVO.
 */
package com.mm.babysitter.model;

/** A service option of a waiter (days and costs), or a service item: name, price, minutes, level, page, shop. */
public class WaiterSvcItemVO extends JsonParcelable {

    public static final Creator<WaiterSvcItemVO> CREATOR = creator(WaiterSvcItemVO.class);

    private int svcDays;
    /**
     * Nested cost details for the waiter's option; null until something sets it.
     */
    private CostListVO costListVO;
    private int svcId;
    private String svcType;
    private String svcName;
    /**
     * Price as text, unlike OrderVO's double totalPrice; parse it before any arithmetic.
     */
    private String svcPrice;
    /**
     * Whole minutes as an int, e.g. 90 for an hour and a half.
     */
    private int svcTime;
    private String svcerLevel;
    private String applyUser;
    private String svcDesc;
    private String pic;
    private String type;
    private String shopName;
    private String shopAddress;

    public int getSvcDays() {
        return svcDays;
    }

    public CostListVO getCostListVO() {
        return costListVO;
    }

    public int getSvcId() {
        return svcId;
    }

    public String getSvcType() {
        return svcType;
    }

    public String getSvcName() {
        return svcName;
    }

    public String getSvcPrice() {
        return svcPrice;
    }

    public int getSvcTime() {
        return svcTime;
    }

    public String getSvcerLevel() {
        return svcerLevel;
    }

    public String getApplyUser() {
        return applyUser;
    }

    public String getSvcDesc() {
        return svcDesc;
    }

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopAddress() {
        return shopAddress;
    }
}
