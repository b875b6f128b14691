/* Plain stand-in for the billing service, which is not served here. */
package com.mm.pay;

/**
 * Billing: answers each payment unpaid, unless a test's own call has said the next one is paid; it
 * keeps the fee it was last asked for.
 */
public class Payment {

    private static boolean nextPaid;
    private static int askedFee;

    /** A test's own call: the next payment is answered paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    /** The fee (in cents) of the last payment asked for. */
    public static int askedFee() {
        return askedFee;
    }

    public static boolean pay(String orderId, int totalFee) {
        askedFee = totalFee;
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }
}
