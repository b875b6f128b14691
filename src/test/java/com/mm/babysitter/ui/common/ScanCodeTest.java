/*
 * Drives the QR scanner on Robolectric's simulated camera. Before each test a back camera is
 * registered. open() launches the scanner and hands it the preview surface. show() paints a
 * zxing-encoded code into a preview frame and fires the pending preview callback. A link carrying
 * isbind=1 opens the bind page in a web screen and finishes the scanner; any other link only
 * toasts a hint and the scan goes on. The ringer mode decides whether the scanner takes the music
 * stream for its volume keys.
 */
package com.mm.babysitter.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mm.babysitter.R;
import com.mm.babysitter.ServerTestCase;
import com.mm.babysitter.code.camera.CameraManager;
import com.mm.babysitter.model.UserInfo;
import com.mm.babysitter.ui.web.UnionWebActivity;
import com.mm.babysitter.util.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scanner on Robolectric's camera, fed frames holding QR codes made here with zxing. */
public class ScanCodeTest extends ServerTestCase {

    /**
     * Plain host activity that ScanCodeActivity.launch starts from. The recorded Intent is then
     * used to build the scanner.
     */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void backCamera() {
        // Registers one back-facing camera mounted at 90 degrees. The scanner reports that value
        // from getCameraRotation().
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        // Every media source gets an empty MediaInfo, so a media player the scanner prepares does
        // not fail for lack of shadow media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    private ScanCodeActivity open() {
        ScanCodeActivity.launch(from);
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Robolectric never creates the preview surface, so the surface callback is invoked by
        // hand with the view's holder. show() needs this before it can find a camera in
        // CameraManager.
        scan.surfaceCreated(((SurfaceView) scan.findViewById(R.id.preview_view)).getHolder());
        return scan;
    }

    /**
     * Shows the scanner's camera a frame holding the text as a QR code, if the scanner asked for
     * one (a one-shot callback), and waits until the scan has been handled.
     */
    private void show(ScanCodeActivity scan, String text) throws Exception {
        // Reads CameraManager's private camera field, since the shadow camera can only be driven
        // through the Camera object itself.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // Sized as a YUV 4:2:0 frame: width*height luminance bytes plus half as many chroma bytes.
        // For example, a 480x320 preview gives 153600 + 76800 = 230400 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luminance plane is painted. Inside the 200x200 top-left square the
                // code's set modules become 0 (black); everything else becomes 255 (white). The
                // chroma bytes stay zero.
                frame[y * size.width + x] = (byte) (x < 200 && y < 200 && code.get(x, y) ? 0 : 255);
            }
        }
        // Delivers the frame to whatever preview callback the scanner registered.
        shadowOf(camera).invokePreviewCallback(frame);
        // Clears the callback after delivery. A later show() then only decodes if the scanner has
        // registered a new one-shot callback, which proves the scan went on.
        camera.setOneShotPreviewCallback(null);
        // Waits for either outcome: finishing after a bind code, or a toast after any other code.
        await(() -> scan.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void bindCodeOpensTheBindPage() throws Exception {
        // A saved user with id 1; that id ends up as uid=1 in the bind URL.
        UserManager.getInstance().saveUser(new Gson().fromJson("{\"id\":\"1\"}", UserInfo.class), "token-lili");
        ScanCodeActivity scan = open();
        // With the ringer not silent, the scanner's volume keys control the music stream.
        assertEquals(AudioManager.STREAM_MUSIC, scan.getVolumeControlStream());
        show(scan, "https://h5.example/waiter?uid=w8&isbind=1");
        Intent bind = shadowOf(scan).getNextStartedActivity();
        assertEquals(UnionWebActivity.class.getName(), bind.getComponent().getClassName());
        // The scanned uid is renamed wuid and isbind is passed on. The saved user's id is added as
        // uid, along with hideBar=true.
        assertEquals("https://app.nanny.example/union/bindBaby.jsp?wuid=w8&isbind=1&uid=1&hideBar=true",
                bind.getStringExtra("url"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void otherCodesHintAndTheScanGoesOnSilentRingerSkipsTheBeep() throws Exception {
        AudioManager audio = (AudioManager) from.getSystemService(Context.AUDIO_SERVICE);
        // Silent ringer, so the scanner should not take the music stream.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ScanCodeActivity scan = open();
        assertNotEquals(AudioManager.STREAM_MUSIC, scan.getVolumeControlStream());
        // Matches the 90-degree orientation registered in backCamera().
        assertEquals(90, scan.getCameraRotation());
        show(scan, "https://h5.example/waiter?uid=w8");
        // A link without isbind=1 only shows this hint; the scanner stays open.
        assertEquals("请扫月嫂二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scan.isFinishing());
        // Clears the old toast, so the next show() waits for the scanner to finish instead of
        // returning at once.
        ShadowToast.reset();
        show(scan, "https://h5.example/waiter?uid=w8&isbind=1"); // the scan went on
        assertTrue(scan.isFinishing());
    }
}
