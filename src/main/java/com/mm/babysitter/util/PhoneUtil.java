/*
 * Stateless helpers around the dialer.
 */
package com.mm.babysitter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mm.babysitter.R;

/** Checks mobile numbers and opens the dialer, for a number or the service line. */
public class PhoneUtil {

    /** An 11-digit mainland mobile number: 1, then 3 to 9, then 9 digits. */
    public static boolean isMobileNumber(String number) {
        // Null gives false, and matches needs the whole string: "12345678901" fails on its second
        // digit, and spaces or a country prefix fail too.
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    public static void dial(Context context, String number) {
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void callService(Context context) {
        // Reads the number from R.string.service_phone.
        dial(context, context.getString(R.string.service_phone));
    }
}
