/*
 * Holds the context so a toast takes one call; each call shows a new short toast.
 */
package com.mm.babysitter.dialog;

import android.content.Context;
import android.widget.Toast;

/** Shows a short hint at the bottom of the screen. */
public class Toaster {

    private final Context context;

    public Toaster(Context context) {
        this.context = context;
    }

    public void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
