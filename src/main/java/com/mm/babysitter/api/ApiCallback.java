/*
 * ApiClient.post calls exactly one of the two methods per request.
 */
package com.mm.babysitter.api;

/** The answer of a server request, delivered on the main thread. */
public interface ApiCallback<T> {

    void onSuccess(T data);

    void onFailure(String message);
}
