/*
 * Holds one JavaScript call from a page: the name of the page's callback function and, for a
 * payment, an order id and total fee. apply sends the order to billing, and answer reports back by
 * calling the callback in the page's WebView.
 */
package com.mm.babysitter.web;

import android.webkit.WebView;

import com.mm.babysitter.model.ApiRequest;
import com.mm.pay.Payment;

import org.json.JSONObject;

/**
 * A page's call waiting for the app's answer (a picked photo's url, or the billing answer for its
 * order), which goes to the page's callback function.
 */
public class PayTask {

    /** The task cannot be paid: it carries no order. */
    public static class PayTaskException extends Exception {
        PayTaskException(String message) {
            super(message);
        }
    }

    private final WebView webView;
    private final String callback;
    private final String orderId;
    private final int totalFee;

    public PayTask(WebView webView, String callback, String orderId, int totalFee) {
        this.webView = webView;
        this.callback = callback;
        this.orderId = orderId;
        this.totalFee = totalFee;
    }

    /** Puts the page's order in the request, sends it to billing and hands "paid" or "unpaid" to the page. */
    public void apply(ApiRequest request) throws PayTaskException {
        // Tasks made for photo picks carry a null order, so apply refuses them and only answer can
        // be used with them.
        if (orderId == null) {
            throw new PayTaskException("no order");
        }
        request.setOrderId(orderId);
        request.setTotalFee(totalFee);
        // The values sent to billing are read back from the request after being set on it.
        answer(Payment.pay(request.getOrderId(), request.getTotalFee()) ? "paid" : "unpaid");
    }

    public void answer(String value) {
        // JSONObject.quote turns the value into a quoted, escaped string literal: a callback named
        // done answering paid runs done("paid") in the page. The null second argument ignores the
        // script's result.
        webView.evaluateJavascript(callback + "(" + JSONObject.quote(value) + ")", null);
    }
}
