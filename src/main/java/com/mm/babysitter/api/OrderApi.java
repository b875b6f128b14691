/*
 * Wraps the order requests as calls on ApiClient: each names a path from ApiUrls, the body and the
 * answer's model, and post answers the callback.
 */
package com.mm.babysitter.api;

import com.mm.babysitter.model.OrderPrice;
import com.mm.babysitter.model.OrderRequestVO;
import com.mm.babysitter.model.OrderVO;

import java.util.List;

/** The orders' requests. */
public class OrderApi extends ApiClient {

    /** One page of the user's orders, newest first. */
    public void getOrderList(String token, int page, ApiCallback<List<OrderVO>> callback) {
        post(ApiUrls.ORDER_LIST, params("token", token, "page", page), listOf(OrderVO.class), callback);
    }

    /** Creates a babysitter order; answers the order stored, unpaid. */
    public void createOrder(OrderRequestVO request, ApiCallback<OrderVO> callback) {
        // The request object is the whole body, unlike submitOrder, which wraps its order with the
        // token, the waiter and the renew flag through params.
        post(ApiUrls.ORDER_CREATE, request, OrderVO.class, callback);
    }

    /** Creates a service order, with the waiter (null: at the shop); answers the order stored, unpaid. */
    public void submitOrder(String token, String waiterId, OrderVO order, boolean renew, ApiCallback<OrderVO> callback) {
        // A null waiterId is sent along as it is; renew goes as a boolean pair beside the order.
        post(ApiUrls.ORDER_SUBMIT, params("token", token, "waiterId", waiterId, "order", order, "renew", renew), OrderVO.class, callback);
    }

    /** The price the user's order costs now. */
    public void getOrderPrice(String token, String orderNum, ApiCallback<OrderPrice> callback) {
        post(ApiUrls.ORDER_PRICE, params("token", token, "orderNum", orderNum), OrderPrice.class, callback);
    }
}
