package com.mm.babysitter.api;

/** The answer of an image upload: the url the server keeps the image under. */
public interface UploadCallback extends ApiCallback<String> {
}
