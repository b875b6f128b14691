/*
 * Ties the camera's preview frames to zxing across two threads. Each one-shot frame arrives in
 * onPreviewFrame and is decoded on the decode thread. The result is posted back to this handler's
 * thread, which gives any code found to the screen and asks for the next frame. The running flag
 * and quit end the loop.
 */
package com.mm.babysitter.code.decoding;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mm.babysitter.code.camera.CameraManager;
import com.mm.babysitter.ui.common.ScanCodeActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Runs a scan: starts the preview, decodes each frame with zxing on its own thread, hands each code
 * found to the screen, and asks for the next frame for as long as the screen stays open.
 */
public class ScanHandler extends Handler implements Camera.PreviewCallback {

    private final ScanCodeActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decoder;
    /**
     * Set false only by quit; results posted before quit then do nothing.
     */
    private boolean running = true;

    /** No formats: QR codes; no character set: zxing's guess. */
    public ScanHandler(ScanCodeActivity activity, Collection<BarcodeFormat> formats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats == null ? EnumSet.of(BarcodeFormat.QR_CODE) : formats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        decodeThread.start();
        decoder = new Handler(decodeThread.getLooper());
        // The preview starts here, so openDriver must already have run on the screen's surface.
        CameraManager.get().startPreview(activity.getCameraRotation());
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(this);
        activity.drawViewfinder();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The size is read in the camera's callback, before the decode is queued.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.post(() -> decode(data, size.width, size.height));
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The frame is decoded in full, from the top left corner over the whole width and
            // height, and is not cropped to the viewfinder square.
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resetting in finally clears the reader after every frame, whether a code was found
            // or not.
            reader.reset();
        }
        final Result found = result;
        // Posted back to the thread that built this handler, so the screen is only called on that
        // thread.
        post(() -> {
            if (running) {
                if (found != null) {
                    activity.handleDecode(found, null);
                }
                // The screen stays open after a code it does not take: the scan goes on.
                if (!activity.isFinishing()) {
                    requestFrame();
                }
            }
        });
    }

    public void quit() {
        // The flag goes first, so a decode still in progress finds it false when its post runs; it
        // then neither calls the screen nor asks for a frame.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeCallbacksAndMessages(null);
    }
}
