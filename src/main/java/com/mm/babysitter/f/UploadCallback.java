package com.mm.babysitter.f;

import com.mm.babysitter.api.ApiCallback;

/** The answer of an image upload: the url the server keeps the image under. */
public interface UploadCallback extends ApiCallback<String> {
}
