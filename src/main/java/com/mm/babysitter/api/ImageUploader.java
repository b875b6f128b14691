/*
 * Reads a file whole, Base64-encodes it and posts it, together with the file's name, to the upload
 * path.
 */
package com.mm.babysitter.api;

import android.util.Base64;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Uploads a picture's bytes; the server keeps it under /files/ and answers its url. */
public class ImageUploader extends ApiClient {

    public void upload(String path, ApiCallback<String> callback) {
        File file = new File(path);
        // The buffer is sized from the file length cast to int, so the whole file is held in
        // memory at once.
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            // On a read failure the callback gets a failure message and no request is sent.
            callback.onFailure("图片读取失败");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("name", file.getName());
        // NO_WRAP keeps the encoded data on one line, with no line breaks.
        params.put("data", Base64.encodeToString(bytes, Base64.NO_WRAP));
        post(ApiUrls.UPLOAD_IMAGE, params, String.class, callback);
    }
}
