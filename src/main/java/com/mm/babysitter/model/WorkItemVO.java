/*
 * Day d is the character at index d-1, so index 4 tells about the 5th; here '0' means taken, the
 * reverse of ScheduleItem.
 */
package com.mm.babysitter.model;

/** A waiter's month of work: its label and one character a day, '0' taken and '1' free. */
public class WorkItemVO {

    private String month;
    private String occupy;

    public String getMonth() {
        return month;
    }

    public String getOccupy() {
        return occupy;
    }
}
