/*
 * Slot i starts i half-hours after 10:00, so the character at index 3 covers 11:30.
 */
package com.mm.babysitter.model;

/** A day's half-hour slots from 10:00, a character each: '0' free, '1' busy. */
public class ScheduleItem {

    private String occupy;

    public String getOccupy() {
        return occupy;
    }
}
