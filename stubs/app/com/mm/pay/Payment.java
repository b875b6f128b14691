/* Plain stand-in for the billing service, which is not served here. */
package com.mm.pay;

/** Billing: answers each payment unpaid, unless a test's own call has said the next one is paid. */
public class Payment {

    private static boolean nextPaid;

    /** A test's own call: the next payment is answered paid. */
    public static void answerNextPaid() {
        nextPaid = true;
    }

    public static boolean pay(String orderId, int totalFee) {
        boolean paid = nextPaid;
        nextPaid = false;
        return paid;
    }
}
