/*
 * Only setters: the form fills one and sends it. waiterId is an Integer, so it can be left null,
 * while istiwns is an int and is 0 if never set. expectedDate, signServiceDay and sinServiceStime
 * are strings, so the form formats them before setting.
 */
package com.mm.babysitter.model;

/** A babysitter order as the form sends it. */
public class OrderRequestVO {

    private String uid;
    private Integer waiterId;
    private int istiwns;
    private String expectedDate;
    private String hospital;
    private String signServiceDay;
    private String sinServiceStime;
    private String supplementDesc;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWaiterId(Integer waiterId) {
        this.waiterId = waiterId;
    }

    public void setIstiwns(int istiwns) {
        this.istiwns = istiwns;
    }

    public void setExpectedDate(String expectedDate) {
        this.expectedDate = expectedDate;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setSignServiceDay(String signServiceDay) {
        this.signServiceDay = signServiceDay;
    }

    public void setSinServiceStime(String sinServiceStime) {
        this.sinServiceStime = sinServiceStime;
    }

    public void setSupplementDesc(String supplementDesc) {
        this.supplementDesc = supplementDesc;
    }
}
