/*
 * Shows a camera preview and decodes codes through a ScanHandler. When the scanned text is a URI
 * whose isbind query parameter is "1", it opens a binding web page and closes; any other result
 * shows a toast. The camera opens only when the activity is resumed and the preview surface
 * exists. onResume opens it at once if hasSurface is already true; otherwise it registers for
 * surface callbacks and surfaceCreated opens it. onPause quits the handler and closes the camera
 * driver, so each resume builds a fresh handler. Each decode also gives a beep and a vibration,
 * and the beep plays only in normal ringer mode.
 */
package com.mm.babysitter.ui.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mm.babysitter.R;
import com.mm.babysitter.code.camera.CameraManager;
import com.mm.babysitter.code.decoding.InactivityTimer;
import com.mm.babysitter.code.decoding.ScanHandler;
import com.mm.babysitter.code.view.ViewfinderView;
import com.mm.babysitter.dialog.Toaster;
import com.mm.babysitter.ui.BaseActivity;
import com.mm.babysitter.ui.web.UnionWebActivity;
import com.mm.babysitter.util.UserManager;

import java.io.IOException;
import java.util.Vector;

/**
 * 用于扫描二维码技术
 */
public class ScanCodeActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener{

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean hasSurface;

    /**
     * Built in initCamera only after the camera driver opens, and cleared in onPause. It is null
     * while paused or when opening failed, so getHandler can return null.
     */
    private ScanHandler scanHandler;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    /**
     * Recomputed on every resume from the ringer mode, so a change to silent mode takes effect on
     * the next resume.
     */
    private boolean playBeep;
    private boolean vibrate;
    private MediaPlayer mediaPlayer;

    private ImageView backButton;
    private TextView titleText;

    /**
     * Never set to a non-null value in this class, so ScanHandler always receives null for both
     * this and decodeFormats.
     */
    private String characterSet;
    private Vector<BarcodeFormat> decodeFormats;

    /**
     * Fraction of full volume from 0 to 1, applied to both the left and right channels by
     * MediaPlayer.setVolume.
     */
    private static final float BEEP_VOLUME = 0.10f;
    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan_code);

        // Must run before onResume and onPause call CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        initViews();
    }

    @Override
    protected void initViews() {
        backButton = findView(R.id.img_left);
        backButton.setOnClickListener(this);
        titleText = findView(R.id.txt_title);
        titleText.setText("扫一扫");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera preview on older API levels; newer
            // platforms ignore this setting.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate modes turn off only the beep; vibrate is still set to true below.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Creates the player at most once, because mediaPlayer stays non-null across later
        // resumes.
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scanHandler != null) {
            // Decoding stops before the camera closes. Nulling the handler makes the next
            // initCamera build a new one.
            scanHandler.quit();
            scanHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // If the driver cannot be opened, the method returns with scanHandler still null, so no
        // decoding runs and getHandler returns null.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Prevents a second handler when a handler already exists at the time the camera is
        // opened.
        if (scanHandler == null) {
            scanHandler = new ScanHandler(ScanCodeActivity.this, decodeFormats,
                    characterSet);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera again if the surface is reported as created more than
        // once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera itself is closed in onPause, not here. Clearing the flag makes the next
        // onResume wait for surfaceCreated again.
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return scanHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    public void handleDecode( Result result, Bitmap barcode) {
        // Tells the inactivity timer that a scan happened.
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        Uri uri = Uri.parse(result.getText());
        String uid = uri.getQueryParameter("uid");
        String bind = uri.getQueryParameter("isbind");
        if ("1".equals(bind)) {
            UnionWebActivity.start(this, "https://app.nanny.example/union/bindBaby.jsp?wuid=" +
                    Uri.encode(uid) + "&isbind=" + bind + "&uid=" + UserManager.getInstance().getUserId()+"&hideBar=true","");
            finish();
        } else {
            new Toaster(ScanCodeActivity.this).show("请扫月嫂二维码");
        }

    }

    private void initBeepSound() {
        // If the ringer was silent on the first resume, a later resume in normal mode creates the
        // player then.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor can be closed once setDataSource has taken it.
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // With the player dropped, playBeepSoundAndVibrate skips the sound but still
                // vibrates.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Field initializers run before onCreate, so this listener is non-null by the time
     * initBeepSound attaches it.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new BeepCompletionListener(this);

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * Combines the display rotation with camera 0's sensor orientation. Back camera with
     * orientation 90 and display at 0: (90-0+360)%360 = 90. Front camera with orientation 270 and
     * display at 90: (360-(90+270)%360)%360 = 0, which mirrors the result for the front lens.
     */
    @SuppressLint("NewApi")
    public int getCameraRotation() {
        int degrees = 0;
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(0, camInfo);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
        }
        return camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - (degrees + camInfo.orientation) % 360) % 360
                : (camInfo.orientation - degrees + 360) % 360;
    }

    /**
     * The context must be an Activity or the cast throws. The result comes back to the caller's
     * onActivityResult with request code 100.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ScanCodeActivity.class);
        ((Activity)context).startActivityForResult(intent, 100);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_left:
                this.finish();
                break;
            default:
                break;
        }

    }
}
