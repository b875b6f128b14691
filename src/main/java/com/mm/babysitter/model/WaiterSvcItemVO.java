package com.mm.babysitter.model;

/** A service option of a waiter: the number of days and its costs. */
public class WaiterSvcItemVO extends JsonParcelable {

    public static final Creator<WaiterSvcItemVO> CREATOR = creator(WaiterSvcItemVO.class);

    private int svcDays;
    private CostListVO costListVO;

    public int getSvcDays() {
        return svcDays;
    }

    public CostListVO getCostListVO() {
        return costListVO;
    }
}
