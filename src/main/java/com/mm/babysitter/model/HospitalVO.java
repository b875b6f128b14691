/*
 * Parcelable, so a baby can be put into an Intent or Bundle between screens. writeToParcel writes
 * the six fields, and the private Parcel constructor, called by CREATOR, reads them back in the
 * same order.
 */
package com.mm.babysitter.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The user's baby: name, birth, sex and the hospital of the birth. */
public class HospitalVO implements Parcelable {

    private int id;
    private String uid;
    private String babyName;
    private String babyBirth;
    private int babySex;
    private String babyHospital;

    public HospitalVO() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: int, string, string, string, int, string.
     * Swapping babyName and babyBirth on one side only would give each field the other's value.
     */
    private HospitalVO(Parcel in) {
        id = in.readInt();
        uid = in.readString();
        babyName = in.readString();
        babyBirth = in.readString();
        babySex = in.readInt();
        babyHospital = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getBabyBirth() {
        return babyBirth;
    }

    public void setBabyBirth(String babyBirth) {
        this.babyBirth = babyBirth;
    }

    public int getBabySex() {
        return babySex;
    }

    public void setBabySex(int babySex) {
        this.babySex = babySex;
    }

    public String getBabyHospital() {
        return babyHospital;
    }

    public void setBabyHospital(String babyHospital) {
        this.babyHospital = babyHospital;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(uid);
        out.writeString(babyName);
        out.writeString(babyBirth);
        out.writeInt(babySex);
        out.writeString(babyHospital);
    }

    /**
     * Android looks up this public static field by name to rebuild objects and arrays.
     */
    public static final Creator<HospitalVO> CREATOR = new Creator<HospitalVO>() {
        @Override
        public HospitalVO createFromParcel(Parcel in) {
            return new HospitalVO(in);
        }

        @Override
        public HospitalVO[] newArray(int size) {
            return new HospitalVO[size];
        }
    };
}
