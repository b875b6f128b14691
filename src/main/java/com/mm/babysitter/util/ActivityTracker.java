/*
 * One shared instance holds a set of the registered activities.
 */
package com.mm.babysitter.util;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Keeps the open screens that registered, until they unregister or are gone. */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * Backed by a WeakHashMap, so an activity that is garbage collected without unregistering
     * drops out by itself; registering twice keeps one entry.
     */
    private final Set<Activity> activities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void register(Activity activity) {
        activities.add(activity);
    }

    public void unregister(Activity activity) {
        activities.remove(activity);
    }
}
