package com.mm.babysitter.api;

import com.google.gson.reflect.TypeToken;
import com.mm.babysitter.model.OrderVO;

import java.util.List;

/** The requests about orders. */
public class OrderApi extends ApiClient {

    /** One page of the user's orders, newest first. */
    public void getOrderList(String token, int page, ApiCallback<List<OrderVO>> callback) {
        post(ApiUrls.ORDER_LIST, params("token", token, "page", page), new TypeToken<List<OrderVO>>() {
        }.getType(), callback);
    }
}
