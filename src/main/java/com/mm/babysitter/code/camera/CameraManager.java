/*
 * Keeps one shared camera object and its lifecycle. init makes the single instance, openDriver
 * opens camera 0 on a surface, startPreview starts the preview, and requestPreviewFrame asks for
 * one frame; stopPreview and closeDriver undo these in turn.
 */
package com.mm.babysitter.code.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/** The scanner's camera (the first one, id 0): opened on a preview surface, previewing, and handing out single frames. */
public class CameraManager {

    private static CameraManager instance;

    private Camera camera;

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraManager();
        }
    }

    /**
     * Answers null until init has run once.
     */
    public static CameraManager get() {
        return instance;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open(0);
            camera.setPreviewDisplay(holder);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Needs openDriver first, since camera is still null before it and again after closeDriver.
     */
    public void startPreview(int rotation) {
        camera.setDisplayOrientation(rotation);
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            // Clearing the one-shot callback first keeps a pending frame from reaching a handler
            // that is stopping.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /** The next preview frame goes to the callback. */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        camera.setOneShotPreviewCallback(callback);
    }
}
