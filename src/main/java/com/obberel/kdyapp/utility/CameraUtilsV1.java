/*
 * Runs a back-camera preview with the legacy Camera API and feeds its frames to
 * ExpressRecognizerUtils, as a lazily created singleton. openCamera opens and orients the camera
 * on a SurfaceHolder and starts a Handler loop that calls autoFocus after 1 s and then every 2 s;
 * closeCamera cancels that loop and releases the camera. startPreview and takePicture each request
 * one preview frame. The frame callback waits for setPreviewCameraRect to supply both rects, gives
 * the recognizer its area once, then passes each frame's bytes.
 */
package com.obberel.kdyapp.utility;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

public class CameraUtilsV1 {

    private static CameraUtilsV1 mCameraUtilsV2;
    /**
     * Stays 0 when no camera reports back-facing; setDisplayOrientation reads it to get the sensor
     * orientation.
     */
    private int mOpenCameraId = 0;
    private Camera mCamera = null;
    private Rect mPreviewRect = null;
    private Rect mScreenRect = null;
    /**
     * Set on the first frame that finds both rects, so setRecognizeParams runs only once per
     * instance.
     */
    private boolean mResetPreviewArea = false;

    public void openCamera(SurfaceHolder holder, WindowManager windowManager) {
        // A second call while a camera is open does nothing, so the preview stays bound to the
        // first holder.
        if (mCamera != null) {
            return;
        }
        int cameraCount = Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                mOpenCameraId = camIdx;
                break;
            }
        }

        try {
            // Any exception in this block releases a partly opened camera and leaves mCamera null,
            // so the other camera calls return without acting.
            mCamera = Camera.open(mOpenCameraId);

            if (mCamera == null) {
                return;
            }

            mCamera.setPreviewDisplay(holder);

            setDisplayOrientation(windowManager);

            // Starts the autofocus loop; handleMessage re-posts it every 2000 ms until closeCamera
            // removes it.
            mAutoFocusHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }
    }

    public void setPreviewCameraRect(Rect previewRect, Rect screenRect) {
        this.mPreviewRect = previewRect;
        this.mScreenRect = screenRect;
    }

    public void lightOn() {
        try {
            if (mCamera == null)
                return;

            Camera.Parameters parameter = mCamera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            mCamera.setParameters(parameter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void lightOff() {
        try {
            if (mCamera == null)
                return;

            Camera.Parameters parameter = mCamera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

            mCamera.setParameters(parameter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void takePicture() {
        try {
            if (mCamera != null) {
                // No still is captured: if preview is running, the next preview frame goes to
                // mPreviewCallback once.
                mCamera.setOneShotPreviewCallback(mPreviewCallback);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {

        }
    };

    public void autoFocus() {
        if (mCamera != null) {
            try {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Log.d(CameraUtilsV1.class.getName(), "#####onPreviewFrame");

            try {
                if (!mResetPreviewArea) {
                    if (mPreviewRect == null || mScreenRect == null) {
                        // Until both rects exist, sleeps 300 ms on the callback thread and
                        // requests another frame, so requests repeat until setPreviewCameraRect
                        // has run.
                        Thread.sleep(300);
                        takePicture();
                        return;
                    }

                    mResetPreviewArea = true;

                    // The full preview size becomes the source rect, e.g. a 1280x720 preview gives
                    // Rect(0, 0, 1280, 720).
                    Camera.Size mWidthHeight = camera.getParameters().getPreviewSize();
                    Rect mRealRect = new Rect(0, 0, mWidthHeight.width, mWidthHeight.height);

                    ExpressRecognizerUtils.getInstance().setRecognizeParams(mRealRect, mScreenRect, mPreviewRect);
                }
                // Runs for every delivered frame, including the one that just configured the
                // recognizer.
                ExpressRecognizerUtils.getInstance().addDetect(data);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public void closeCamera() {
        try {
            // Removed before the null check so the autofocus loop stops even when no camera is
            // open.
            mAutoFocusHandler.removeMessages(MSG_AUTO_FOCUS);
            if (mCamera == null)
                return;

            // Clears the pending one-shot request so no frame arrives after release.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void stopPreview() {
        try {
            if (mCamera != null) {
                mCamera.stopPreview();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void startPreview() {
        if (mCamera != null) {
            // Not wrapped in try, so startPreview exceptions reach the caller; the following call
            // requests the first frame for recognition.
            mCamera.startPreview();
            takePicture();
        }
    }

    private void setDisplayOrientation(WindowManager windowManager) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mOpenCameraId, info);

        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        // For a back camera with orientation 90: rotation 0 gives 90, rotation 90 gives 0,
        // rotation 270 gives (90 - 270 + 360) % 360 = 180; the +360 keeps the result non-negative.
        int result = (info.orientation - degrees + 360) % 360;
        if(mCamera != null)
            mCamera.setDisplayOrientation(result);
    }

    private static final int MSG_AUTO_FOCUS = 3001;

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the first instance, so
     * getInstance must first be called on a thread with a Looper.
     */
    private Handler mAutoFocusHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message == null)
                return true;

            if (message.what == MSG_AUTO_FOCUS) {
                autoFocus();
                mAutoFocusHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
            }
            return true;
        }
    });

    public static synchronized CameraUtilsV1 getInstance() {
        if (mCameraUtilsV2 == null) {
            mCameraUtilsV2 = new CameraUtilsV1();
        }

        return mCameraUtilsV2;
    }
}
