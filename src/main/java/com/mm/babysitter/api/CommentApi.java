package com.mm.babysitter.api;

import com.google.gson.reflect.TypeToken;
import com.mm.babysitter.model.WaiterVO;

import java.util.List;

/** The requests about waiters: comments and the user's follows. */
public class CommentApi extends ApiClient {

    /** One page of the waiters the user follows. */
    public void getConcernList(String token, int page, ApiCallback<List<WaiterVO>> callback) {
        post(ApiUrls.CONCERN_LIST, params("token", token, "page", page), new TypeToken<List<WaiterVO>>() {
        }.getType(), callback);
    }
}
