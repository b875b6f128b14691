/*
 * Read-only after parsing except for uname and phone, the two fields a screen can change on an
 * object it already holds. LoginCallback hands this object and its own token to
 * UserManager.saveUser, so the token saved is whatever this object carries.
 */
package com.mm.babysitter.model;

/** The logged-in user's profile as the server gives it, with the baby (HospitalVO). */
public class UserInfo {

    private String id;
    private String token;
    private String uname;
    private String phone;
    private String uheader;
    private String realName;
    private String idCard;
    private int cardType;
    private String companyName;
    /**
     * The address arrives split into province, city and district names, with the rest in uaddress;
     * join them for a full line.
     */
    private String provincePlace;
    private String cityPlace;
    private String districtPlace;
    private String uaddress;
    private String expectedDate;
    private String authUnionid;
    /**
     * The baby's details come nested as a HospitalVO; the field is null until something sets it,
     * so check before use.
     */
    private HospitalVO hospital;

    public String getId() {
        return id;
    }

    /** The login token, given with the user by the login requests. */
    public String getToken() {
        return token;
    }

    public String getUname() {
        return uname;
    }

    /**
     * One of two setters; changing the name here changes only this object, not anything on the
     * server.
     */
    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUheader() {
        return uheader;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getProvincePlace() {
        return provincePlace;
    }

    public String getCityPlace() {
        return cityPlace;
    }

    public String getDistrictPlace() {
        return districtPlace;
    }

    public String getUaddress() {
        return uaddress;
    }

    public String getExpectedDate() {
        return expectedDate;
    }

    public String getAuthUnionid() {
        return authUnionid;
    }

    public HospitalVO getHospital() {
        return hospital;
    }
}
