/*
 * Reads and stages the draft's fields in the "order_draft" preferences. Setters only write into
 * one shared editor, so nothing is stored, and the getters keep returning old values, until save
 * applies the edits. clear wipes the whole file. Missing strings come back empty and missing
 * numbers come back as -1.
 */
package com.mm.babysitter.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The babysitter order form's draft, kept in its own preferences until logout clears it. */
public class LogoutHelper {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public LogoutHelper(Context context) {
        prefs = context.getSharedPreferences("order_draft", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public String getHospitalAddress() {
        return prefs.getString("hospitalAddress", "");
    }

    public void setHospitalAddress(String address) {
        editor.putString("hospitalAddress", address);
    }

    public void setHomeAddress(String address) {
        editor.putString("homeAddress", address);
    }

    public String getRemark() {
        return prefs.getString("remark", "");
    }

    public void setRemark(String remark) {
        editor.putString("remark", remark);
    }

    /** -1 when not filled in. */
    public int getBabyCount() {
        return prefs.getInt("babyCount", -1);
    }

    public void setBabyCount(int count) {
        editor.putInt("babyCount", count);
    }

    /** -1 when not picked. */
    public long getDueDateMillis() {
        return prefs.getLong("dueDate", -1);
    }

    public void setDueDateMillis(long millis) {
        editor.putLong("dueDate", millis);
    }

    /** -1 when not picked. */
    public long getSvcStartMillis() {
        return prefs.getLong("svcStart", -1);
    }

    public void setSvcStartMillis(long millis) {
        editor.putLong("svcStart", millis);
    }

    /** Keeps what the setters were given. */
    public void save() {
        // apply updates the values in memory at once and writes them to disk in the background.
        editor.apply();
    }

    public void clear() {
        // The editor's clear removes stored values, but puts staged since the last save are still
        // written by this apply.
        editor.clear().apply();
    }
}
