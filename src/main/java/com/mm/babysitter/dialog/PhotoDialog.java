/*
 * The screen sets the listener, shows the dialog and must forward each of its onActivityResult
 * calls here. Choosing an item starts the camera or the gallery with one of two request codes.
 * onActivityResult takes only results with those codes, writes the image to a new file named by
 * the current time, then calls the listener with the file's path. Any failure while writing shows
 * a toast, and the listener is not called.
 */
package com.mm.babysitter.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.mm.babysitter.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks for a photo, taken with the camera or picked from the gallery, keeps it as a file in the
 * app's pictures folder and hands its path to the listener. The screen passes its results on
 * through onActivityResult.
 */
public class PhotoDialog {

    /** Told the path of the photo taken or picked. */
    public interface OnCompleteListener {
        void onComplete(String path);
    }

    /**
     * Two distinct codes let onActivityResult pass over results of the screen's other requests.
     */
    static final int REQUEST_CAMERA = 1001;
    static final int REQUEST_GALLERY = 1002;

    private final Activity activity;
    private final AlertDialog dialog;
    private OnCompleteListener listener;

    public PhotoDialog(final Activity activity) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity)
                .setItems(new String[] {"拍照", "从相册选择"}, (d, which) -> {
                    // Item 0 is the camera and item 1 the gallery, in the order of the items
                    // array.
                    if (which == 0) {
                        // With no output file asked for, the camera returns a small bitmap in the
                        // result's "data" extra.
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                    } else {
                        activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                    }
                })
                .setNegativeButton("取消", null).create();
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Mode 0: the dialog must be answered; any other mode lets back and outside taps close it. */
    public void setMode(int mode) {
        // An AlertDialog is cancelable by default, so before setMode is called the dialog can also
        // be closed.
        dialog.setCancelable(mode != 0);
    }

    public void show() {
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is written for a cancelled pick, a result without data, a missing listener or
        // another request's code.
        if (resultCode != Activity.RESULT_OK || data == null || listener == null
                || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY)) {
            return;
        }
        // Naming the file by the current time in milliseconds gives each photo its own file.
        File file = new File(StorageUtil.getImageDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // The camera's bitmap is compressed to JPEG at quality 90; the gallery's image is
            // copied byte for byte.
            if (requestCode == REQUEST_CAMERA) {
                ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                byte[] buffer = new byte[8192];
                // read returns -1 at the end, which stops the loop; each chunk is up to 8192
                // bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
            }
        } catch (Exception e) {
            // Any exception ends here, including a missing bitmap or stream as well as I/O errors.
            new Toaster(activity).show("图片读取失败");
            return;
        }
        listener.onComplete(file.getPath());
    }
}
