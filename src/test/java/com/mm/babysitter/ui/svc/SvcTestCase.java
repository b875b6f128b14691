/*
 * Helpers shared by the service tests on top of the server-backed base: counting data rows,
 * picking a time through the slot screen, formatting dates, and reading the orders stored in the
 * server seed.
 */
package com.mm.babysitter.ui.svc;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;

import org.robolectric.Robolectric;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the service screens' tests: home's entries, list rows, time picking, the orders stored. */
abstract class SvcTestCase extends ServerTestCase {

    static final Gson GSON = new Gson();

    static int rows(ListView list) {
        // Header and footer rows are taken away, so a list with one header and two items gives 2.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The form's start time row opens ChooseTimeActivity: picks the slot of the day there and brings it back. */
    static void pickTime(Activity form, int day, int slot) throws InterruptedException {
        click(form, R.id.txt_svc_start_time);
        Intent request = shadowOf(form).getNextStartedActivity();
        ChooseTimeActivity choose = Robolectric.buildActivity(ChooseTimeActivity.class, request).setup().get();
        // The first day must be checked and the occupancy loaded before the day and slot clicks,
        // or they would act before the slot data has arrived.
        await(() -> choose.dateIndicator.getCheckItem() == 0 && choose.occupancy != null);
        choose.dateIndicator.getChildAt(day).performClick();
        ((GridView) choose.findViewById(R.id.grid_choose_time)).performItemClick(null, slot, slot);
        click(choose, R.id.txt_right);
        passResult(form, choose);
    }

    /** "yyyy-MM-dd" of today and the days after. */
    static String day(int after) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, after);
        // %tF prints the ISO date, and Calendar rolls over months and years, so day(40) stays a
        // valid date.
        return String.format("%tF", calendar);
    }

    static JsonArray orders() {
        return server.seed.getAsJsonArray("orders");
    }

    static JsonObject lastOrder() {
        // Assumes at least one order, since an empty array has no last element.
        return orders().get(orders().size() - 1).getAsJsonObject();
    }
}
