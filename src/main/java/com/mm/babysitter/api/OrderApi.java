package com.mm.babysitter.api;

import com.mm.babysitter.model.OrderRequestVO;
import com.mm.babysitter.model.OrderVO;

/** The orders' requests. */
public class OrderApi extends ApiClient {

    /** Creates a babysitter order; answers the order stored, unpaid. */
    public void createOrder(OrderRequestVO request, ApiCallback<OrderVO> callback) {
        post(ApiUrls.ORDER_CREATE, request, OrderVO.class, callback);
    }
}
