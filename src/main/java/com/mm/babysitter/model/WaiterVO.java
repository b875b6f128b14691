/*
 * Read-only after parsing. One class carries a waiter's own profile and, when the waiter is listed
 * under a service, the svcId and svcPrice as well. Serializable, so a whole waiter with its videos
 * can go into an Intent extra; that works only because VideoVO is Serializable too.
 */
package com.mm.babysitter.model;

import java.io.Serializable;
import java.util.List;

/** A waiter (babysitter or counselor) as the server gives it: profile, level, texts, videos; for a service, its item and price. */
public class WaiterVO implements Serializable {

    /**
     * An Integer, so it can be null and must not be unboxed unchecked, while waiterId below is an
     * int that reads 0 when unset.
     */
    private Integer id;
    private int waiterType;
    private String name;
    private String header;
    private String level;
    private int age;
    private String nativePlace;
    private String salary;
    /**
     * A float, not an int, so a fractional score keeps its fraction.
     */
    private float star;
    private String workDesc;
    private String comment;
    private String shortComment;
    private String assessmentDate;
    private String trainingPoint;
    private String healthcheckReport;
    private String authDesc;
    /**
     * Starts at 0, so a waiter whose answer never sets it still returns 0 rather than null, and
     * unboxing it cannot throw unless a parser writes null.
     */
    private Integer isShow = 0;
    private int isHide;
    private List<VideoVO> videos;
    private int waiterId;
    private int svcId;
    private String svcPrice;

    public Integer getId() {
        return id;
    }

    /** 1 a babysitter, 2 a counselor. */
    public int getWaiterType() {
        return waiterType;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public String getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }

    public String getNativePlace() {
        return nativePlace;
    }

    public String getSalary() {
        return salary;
    }

    public float getStar() {
        return star;
    }

    public String getWorkDesc() {
        return workDesc;
    }

    public String getComment() {
        return comment;
    }

    public String getShortComment() {
        return shortComment;
    }

    public String getAssessmentDate() {
        return assessmentDate;
    }

    public String getTrainingPoint() {
        return trainingPoint;
    }

    public String getHealthcheckReport() {
        return healthcheckReport;
    }

    public String getAuthDesc() {
        return authDesc;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public int getIsHide() {
        return isHide;
    }

    /**
     * Returns the held list itself, not a copy, so changes to it change this waiter; it is null
     * until set.
     */
    public List<VideoVO> getVideos() {
        return videos;
    }

    public int getWaiterId() {
        return waiterId;
    }

    public int getSvcId() {
        return svcId;
    }

    public String getSvcPrice() {
        return svcPrice;
    }
}
