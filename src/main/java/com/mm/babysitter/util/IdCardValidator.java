package com.mm.babysitter.util;

/** Checks a mainland ID number: 18 characters with a valid check digit, or the old 15 digits. */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public boolean isValid(String number) {
        if (number.matches("\\d{15}")) {
            // Fifteen digits pass with no check digit.
            return true;
        }
        if (!number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum's remainder picks the expected last character: remainder 2 picks 'X',
        // and a lowercase x passes because of the uppercase compare.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(number.charAt(17));
    }
}
