/*
 * Runs a camera scan screen: it opens the back camera, shows its preview in a PreviewLayout with a
 * ScanOverlay that dims everything outside a scan box, and passes preview frames one at a time to
 * a DetectThread that calls recognizeCard. onCreate reads the intent extras, builds the view tree
 * and picks the camera; onResume opens the camera and hands it to the preview; the surface
 * callbacks set the preview size and start the preview. Each one-shot preview callback lands in
 * onPreviewFrame, which queues the frame; the thread asks for the next frame only after
 * recognizeCard returns 0. getPositionWithArea computes the box for both drawing and recognition,
 * and both threads share its borderLeftAndRight array under the activity lock. Message 100 on
 * mHandler drives a repeating autofocus that onPause stops, and onDestroy ends the thread with a
 * one-byte frame.
 */
package com.pelrofen.exp.sdk.key;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrofen.DisplayUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

public class ISBaseScanActivity extends Activity implements Camera.PreviewCallback {

    /**
     * Values for EXTRA_KEY_ORIENTATION; onCreate compares the extra only against
     * ORIENTATION_HORIZONTAL, and that match sets mSmallCardRectMode to true.
     */
    public static final String ORIENTATION_HORIZONTAL = "ORIENTATION_HORIZONTAL";
    public static final String ORIENTATION_VERTICAL = "ORIENTATION_VERTICAL";

    /**
     * Card type codes for setCardType, which compares only against TYPE_BANKCARD.
     */
    public final int TYPE_BANKCARD = 0;
    public final int TYPE_IDCARD = 1;

    private final String TAG = "ISCardScanActivity";
    /**
     * Delay in milliseconds between the autofocus calls that mHandler repeats while it handles
     * message 100.
     */
    private static final int AUTOFOCUS_INTERVAL = 2000;

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";

    /** 形态，横向/竖向 */
    public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";
    /** 匹配时界面颜色 */
    public static final String EXTRA_KEY_COLOR_MATCH = "EXTRA_KEY_COLOR_MATCH";
    /** 普通界面颜色 */
    public static final String EXTRA_KEY_COLOR_NORMAL = "EXTRA_KEY_COLOR_NORMAL";
    /** 是否显示关闭按钮 */
    public static final String EXTRA_KEY_SHOW_CLOSE = "EXTRA_KEY_SHOW_CLOSE";
    /** 边框外层颜色 */
    public static final String EXTRA_KEY_COLOR_CLIP = "EXTRA_KEY_COLOR_CLIP";

    /** 边框的高度 */
    public static final String EXTRA_KEY_PREVIEW_HEIGHT = "EXTRA_KEY_PREVIEW_HEIGHT";
    /** 当时ORIENTATION_VERTICAL这种样式时，表示矩形边框左边的间距，两边都要留有空隙 */
    public static final String EXTRA_KEY_PREVIEW_MATCH_LEFT = "EXTRA_KEY_PREVIEW_MATCH_LEFT";
    /** 当时ORIENTATION_VERTICAL这种样式时，表示矩形边框顶边的间距 */
    public static final String EXTRA_KEY_PREVIEW_MATCH_TOP = "EXTRA_KEY_PREVIEW_MATCH_TOP";

    /** 是否开启持续自动对焦模式 ，默认为不开启*/
    public static final String EXTRA_KEY_BOOL_CONTIUE_AUTOFOCUS = "EXTRA_KEY_BOOL_CONTIUE_AUTOFOCUS";
    /** 是否全屏显示相机 */
    public static final String EXTRA_KEY_BOOL_ALL_SCREEN = "EXTRA_KEY_BOOL_ALL_SCREEN";
    /** 是否打开条码识别*/
    public static final String EXTRA_KEY_BOOL_BAR = "EXTRA_KEY_BOOL_BAR";

    /**
     * Created in onCreate before any other method touches it; onResume, onPause and focusOnTouch
     * all dereference it.
     */
    private ISBaseScanActivity.PreviewLayout mPreview;
    /**
     * When true, surfaceChanged logs the flattened camera parameters after it applies them.
     */
    public boolean mDebugMode = false;
    /**
     * Selects the top-aligned tips and button layout in addTipsView and adds an extra 90 degree
     * turn in yuv2rgba.
     */
    public boolean mSmallCardRectMode = true;

    /**
     * onCreate sets this to the index of the first back-facing camera; if there is none it keeps
     * the int default 0. onResume opens it and setDisplayOrientation reads its info.
     */
    public int defaultCameraId;
    public int numberOfCameras;
    /**
     * Records in onResume which camera index was opened.
     */
    public int cameraCurrentlyLocked;

    /**
     * Opened in onResume, then released and set to null in onPause. The handler, the flash buttons
     * and resumePreviewCallback all check it for null, because the detection thread and posted
     * messages can still run after a pause.
     */
    public Camera mCamera;
    /**
     * Created and started by onPreviewFrame on the first frame and kept across pause and resume;
     * onDestroy stops it with a sentinel frame.
     */
    public DetectThread mDetectThread;

    /**
     * Switches the flash to torch mode. It does nothing when the camera or its parameters are
     * null, when the device reports no flash modes, when torch is already set, or when torch is
     * not among the supported modes.
     */
    public static void turnLightOn(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = parameters.getFlashMode();
        // Skipping the write when torch is already on avoids a needless setParameters call.
        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            // Turn on the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * Mirrors turnLightOn for FLASH_MODE_OFF. It reads the current mode before the null check, and
     * it logs instead of writing when OFF is not supported.
     */
    public static void turnLightOff(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        String flashMode = parameters.getFlashMode();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } else {
                Log.d("turnLightOff", "FLASH_MODE_OFF not supported");
            }
        }
    }

    /**
     * Handles message 100 as a self-renewing autofocus loop: each run calls autoFocus once and
     * posts the next message AUTOFOCUS_INTERVAL ms later. A single post therefore keeps the loop
     * going until onPause removes pending messages and sets mCamera to null. The handler is
     * created during construction, so it is bound to the looper of the thread that builds the
     * activity.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 100) {
                try {
                    if (mCamera != null) {
                        // No callback is passed, so the focus result is ignored; any exception is
                        // caught so that the reschedule below still runs.
                        mCamera.autoFocus(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-posting only while a camera exists lets the loop die out once onPause has
                // cleared mCamera.
                if (mCamera != null) {
                    mHandler.sendEmptyMessageDelayed(100, AUTOFOCUS_INTERVAL);
                }
            }
            super.handleMessage(msg);
        };
    };

    // 边框高度
    public float borderHeightVar = 40;
    // 横向边框距离顶端的距离
    public float borderHeightFromTop = 100;
    // 横向边框距离两边的距离
    public float padding_leftrightVar = 60;

    // 条码模式识别
    public boolean barRecognize = false;

    /**
     * Tells onResume whether to replay the surface callbacks itself. It is false on the first
     * resume, so the real surface callbacks start the preview. onResume sets it to true at its
     * end, and surfaceDestroyed clears it. So it stays true only when a pause left the surface
     * alive, and in that case no new surface callbacks will come.
     */
    public boolean mNeedInitCameraInResume = false;

    // 横向还是竖向界面
    public boolean isVertical = true;
    // 边框位移
    public int[] borderLeftAndRight = new int[4];

    /**
     * Set once addTipsView has added its views. An early return there leaves it false, so a later
     * call would try again.
     */
    public boolean mHasAddTips = false;

    // 是否显示关闭按钮
    public boolean mShowClose = true;
    /**
     * Toggled by the flash button so that each tap alternates between torch on and flash off and
     * swaps the icon.
     */
    public boolean isFlight = false; // 是否打开闪光灯
    /**
     * Root RelativeLayout that holds the preview. onCreate assigns it before calling addTipsView,
     * which adds the tips and buttons to it.
     */
    public RelativeLayout mRootView;

    public TextView tips;

    /**
     * View group whose children, in order, are the SurfaceView (child 0), the ScanOverlay (child
     * 1) and two result TextViews. onMeasure picks previewSize, surfaceChanged applies it to the
     * camera, and onLayout fits the surface to it. The camera field is set in onResume and cleared
     * in onPause, so the surface callbacks act only while a camera is open.
     */
    public class PreviewLayout extends ViewGroup implements SurfaceHolder.Callback {
        public SurfaceView surfaceView;
        public SurfaceHolder surfaceHolder;
        public Camera camera;
        public ScanOverlay overlay;
        public List<Camera.Size> supportedPreviewSizes;
        public Camera.Size previewSize;

        public PreviewLayout(Context context) {
            super(context);
            // Stored in the activity field so that onLayout can place the result texts in density
            // units.
            mDensity = getResources().getDisplayMetrics().density;
            surfaceView = new SurfaceView(context);
            addView(surfaceView);
            overlay = new ScanOverlay(context);
            addView(overlay);
            // Result line filled by showView; onLayout places it in a band near the bottom.
            mResultValue = new TextView(ISBaseScanActivity.this);
            mResultValue.setGravity(Gravity.CENTER);
            mResultValue.setText("");
            mResultValue.setTextSize(12);
            mResultValue.setTextColor(Color.YELLOW);

            addView(mResultValue);

            // Second result line, also filled by showView and placed just below mResultValue.
            mResultValueAll = new TextView(ISBaseScanActivity.this);
            mResultValueAll.setGravity(Gravity.CENTER);
            mResultValueAll.setText("");
            mResultValueAll.setTextColor(Color.RED);
            mResultValueAll.setTextSize(18);
            addView(mResultValueAll);

            // Install a SurfaceHolder.Callback so we get notified when the
            // underlying surface is created and destroyed.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        }

        /**
         * Takes whatever size the parent offers, then picks the preview size whose width to height
         * ratio is within 0.15 of the view's long to short ratio and whose width is closest to the
         * view's long side. Example: a 1080x1920 view gives a ratio near 1.78 and a long side of
         * 1920, so 1920x1080 wins with distance 0 over 1280x720 with distance 640, and 2160x1080
         * (ratio 2.0) is rejected. If nothing matches, the first supported size is used.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // We purposely disregard child measurements because act as a
            // wrapper to a SurfaceView that centers the camera preview instead
            // of stretching it.
            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            // The list is null until onResume fills it, so an earlier measure keeps the previous
            // previewSize.
            if (supportedPreviewSizes != null) {
                float radioH = 0;
                // With a zero dimension the ratio stays 0; no real size then passes the 0.15 test,
                // so the first-size fallback is used.
                if (width > 0 && height > 0) {
                    radioH = (width > height ? width / (float) height : height / (float) width);
                }
                int maxW = Math.max(width, height);
                // Starting the best distance at the long side means a size whose width differs
                // from it by that much or more never wins.
                int disf = maxW;
                Camera.Size finalSize = null;
                for (Camera.Size size : supportedPreviewSizes) {
                    float rh = size.width / (float) size.height;
                    Log.d(TAG, size.width + ",h:" + size.height + ",r:" + rh + ",radio:" + radioH);
                    if (Math.abs(rh - radioH) < 0.15f) {
                        int d = Math.abs(size.width - maxW);
                        Log.d(TAG, "h:" + size.height + ",dif:" + disf);
                        if (disf > d) {
                            disf = d;
                            finalSize = size;
                        }
                    }
                }
                if (finalSize == null) {
                    finalSize = supportedPreviewSizes.get(0);
                }
                previewSize = finalSize;
            }
        }

        /**
         * Attaches the camera to this surface. It is called by the system and also directly by
         * onResume when the surface survived a pause. A failure finishes the activity through
         * showFailedDialogAndFinish.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // 如果camera为 null ，表明相机没有打开，不进行操作
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (Exception exception) {
                showFailedDialogAndFinish();
                Log.e(TAG, "IOException caused by setPreviewDisplay()", exception);
            }
        }

        /**
         * Clearing the flag makes the next onResume wait for the new surface's own callbacks
         * instead of replaying them on a dead holder.
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Surface will be destroyed when we return, so stop the preview.
            if (camera != null) {
                try {
                    camera.stopPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mNeedInitCameraInResume = false;

        }

        /**
         * Ignores w and h and applies the previewSize chosen by onMeasure. If none has been chosen
         * yet, the dereference throws and is caught, and the preview does not start on this call.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            // Now that the size is known, set up the camera parameters and
            // begin
            // the preview.
            if (camera != null) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    parameters.setPreviewSize(previewSize.width, previewSize.height);
                    parameters.setPreviewFormat(ImageFormat.NV21);
                    // Requests a new layout so that onLayout fits the surface to the size just
                    // chosen.
                    requestLayout();
                    // Swapped because the activity is locked to portrait: the frame's width runs
                    // along the view's height. ScanOverlay.onDraw divides its own size by these
                    // values to get its scale.
                    overlay.previewHeight = previewSize.width;
                    overlay.previewWidth = previewSize.height;
                    camera.setParameters(parameters);
                    if (mDebugMode) {
                        Log.e(TAG, "xxx  " + parameters.flatten());
                    }
                    // Only in continuous autofocus mode; otherwise the message 100 loop drives
                    // focusing.
                    if (mBoolAutoFocus) {
                        focusOnTouch();
                    }
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Lays out only when the bounds change. In full screen mode the target ratio is the view's
         * own, so the surface fills the view. Otherwise the swapped preview size letterboxes it.
         * Example: a 1080x2000 view with a 1920x1080 preview gives a target of 1080x1920;
         * 1080*1920 is not greater than 2000*1080, so the height becomes 1080*1920/1080 = 1920
         * with t1 = 40 and b1 = 1960.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {
            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);
                final int width = r - l;
                final int height = b - t;
                int previewWidth = width;
                int previewHeight = height;
                if (!boolAllScreen && previewSize != null) {
                    previewWidth = previewSize.height;
                    previewHeight = previewSize.width;
                }
                // Center the child SurfaceView within the parent.
                if (width * previewHeight > height * previewWidth) {
                    final int scaledChildWidth = height * previewWidth / previewHeight;
                    int l1 = (width - scaledChildWidth) / 2;
                    int r1 = (width + scaledChildWidth) / 2;
                    // content view
                    child.layout(l1, 0, r1, height);
                    // camera overlay
                    overlay.layout(l1, 0, r1, height);
                } else {
                    final int scaledChildHeight = width * previewHeight / previewWidth;
                    int t1 = (height - scaledChildHeight) / 2;
                    int b1 = (height + scaledChildHeight) / 2;
                    child.layout(0, t1, width, b1);
                    // camera overlay
                    overlay.layout(0, t1, width, b1);
                }
                // Child 1 is the overlay, so this later call replaces the centred overlay layout
                // above and stretches it over the l, t, r, b box.
                View v = getChildAt(1);
                v.layout(l, t, r, b);
                // 底部文字
                mResultValue.layout(l, (int) (b - 192 * mDensity), (int) (r - 8 * mDensity), (int) (b - 96 * mDensity));
                mResultValueAll.layout(l, (int) (b - 96 * mDensity), (int) (r - 8 * mDensity), (int) (b - 48 * mDensity));
            }
        }
    }

    /**
     * Consumes frames for recognition. The queue holds one frame, and a frame offered while one is
     * still waiting is dropped. The one-shot callback keeps the queue from filling.
     */
    public class DetectThread extends Thread {
        public ArrayBlockingQueue<byte[]> frameQueue;
        /**
         * Frame size of the most recent real frame. A width of zero or less leaves these
         * unchanged, which is how the stop sentinel from onDestroy avoids overwriting them.
         */
        public int previewWidth, previewHeight;

        public DetectThread() {
            frameQueue = new ArrayBlockingQueue<byte[]>(1);
        }

        /**
         * Called from onPreviewFrame. offer never blocks, so the camera callback is not held up by
         * a busy detector.
         */
        public void addFrame(byte[] data, int width, int height) {
            Log.e(TAG, "xxx adddetect " + width + " " + height);
            if (width > 0) {
                previewWidth = width;
                previewHeight = height;
            }
            frameQueue.offer(data);
        }

        @Override
        public void run() {
            // The loop exits on the one-byte sentinel, on a nonzero recognizeCard result, or on
            // any exception. After an exit this thread no longer re-arms the preview callback.
            while (true) {
                try {
                    byte[] data = frameQueue.take();
                    // 长度为1的帧表示结束线程
                    if (data.length == 1) {
                        break;
                    }
                    // Snapshots the size so that the box and the recognizer work from the same
                    // frame dimensions.
                    int nowWidth = previewWidth;
                    int nowHeigh = previewHeight;
                    // The box is computed at scale 1 with the frame's width and height swapped, so
                    // the copy of borderLeftAndRight passed to recognizeCard holds frame coordinates
                    // in the order top, left, bottom, right.
                    int[] border;
                    // The lock is the same one that guards the synchronized getPositionWithArea,
                    // so a concurrent onDraw cannot overwrite the array between the computation
                    // and the clone.
                    synchronized (ISBaseScanActivity.this) {
                        getPositionWithArea(nowHeigh, nowWidth, 1f, 1f);
                        border = borderLeftAndRight.clone();
                    }
                    // Receives the frame size as the camera reported it, not swapped, together
                    // with the cloned box.
                    int ret = recognizeCard(data, previewWidth, previewHeight, border, barRecognize);
                    if (ret != 0) {
                        break;
                    }
                    // Re-arming only after the frame is processed keeps at most one frame in
                    // flight.
                    resumePreviewCallback();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * Builds a square focus rectangle as wide as the surface and centred vertically on the scan
     * box, then maps it to the camera's -1000..1000 space. Example: if the surface is 1080x1920
     * and the dp conversions give 300 and 120, then centerY = 360 and the rect runs from y -180 to
     * 900. That maps to left -1000, top -1187 (clamped to -1000), right 1000 and bottom 937 - 1000
     * = -63.
     */
    private void focusOnTouch() {
        // 以扫描框中心为对焦中心，换算到相机的 [-1000, 1000] 坐标系
        int centerX = mPreview.surfaceView.getWidth() / 2;
        int borderLeft = DisplayUtil.dpToPx(this, borderHeightFromTop);
        int borderHeight = DisplayUtil.dpToPx(this, borderHeightVar);
        int centerY = borderLeft + borderHeight / 2;
        int w = mPreview.surfaceView.getWidth() / 2;
        Rect focusRect = new Rect(centerX - w, centerY - w, centerX + w, centerY + w);
        int aStart = (focusRect.left) * 2000 / mPreview.surfaceView.getWidth() - 1000;
        int aEnd = (focusRect.top) * 2000 / mPreview.surfaceView.getHeight() - 1000;
        int aEnd1 = (focusRect.right) * 2000 / mPreview.surfaceView.getWidth() - 1000;
        int aStart1 = (focusRect.bottom) * 2000 / mPreview.surfaceView.getHeight() - 1000;
        // Only the outer sides are clamped: left and top up to -1000, right and bottom down to
        // 1000.
        if ((aStart) < -1000) {
            aStart = -1000;
        }
        if ((aEnd) < -1000) {
            aEnd = -1000;
        }
        if ((aEnd1) > 1000) {
            aEnd1 = 1000;
        }
        if ((aStart1) > 1000) {
            aStart1 = 1000;
        }
        Rect finalRect = new Rect(aStart, aEnd, aEnd1, aStart1);
        focusOnRect(finalRect);
    }

    /**
     * Runs on the detection thread. It skips the request when the activity is finishing or the
     * camera is already released.
     */
    private void resumePreviewCallback() {
        if (mCamera != null && !isFinishing()) {
            try {
                mCamera.setOneShotPreviewCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses a focus mode in order of preference (continuous picture, fixed, infinity, else the
     * first supported mode), cancels any running autofocus, and sets the given rect as the only
     * focus area with weight 1000 when the device supports focus areas. It does nothing without a
     * camera.
     */
    public void focusOnRect(Rect rect) {
        if (mCamera != null) {
            Camera.Parameters tempParameters = mCamera.getParameters();
            List<String> supportMode = tempParameters.getSupportedFocusModes();

            if (supportMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                tempParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (supportMode.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
                tempParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
            } else if (supportMode.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                tempParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
            } else {
                tempParameters.setFocusMode(supportMode.get(0));
            }
            mCamera.cancelAutoFocus();

            if (tempParameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                focusAreas.add(new Camera.Area(rect, 1000));
                tempParameters.setFocusAreas(focusAreas);
            }
            mCamera.setParameters(tempParameters);
        }
    }

    /**
     * Draws the scan frame over the preview: a tint outside the box, four corner brackets and a
     * centre line. previewWidth and previewHeight are set by surfaceChanged and give the scale
     * from frame pixels to view pixels.
     */
    public class ScanOverlay extends View {
        public Path cardPath = new Path();;
        public RectF cardRect = new RectF();;
        public Paint linePaint, borderPaint;
        /**
         * The constructor overwrites cornerRadius and strokeWidth with density-based values, and
         * onDraw sets the radius to 0. cornerLength stays at 40 raw pixels.
         */
        public float cornerRadius = 12, cornerLength = 40, strokeWidth = 8;
        public int previewWidth;
        public int previewHeight;

        public ScanOverlay(Context context) {
            super(context);
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            float density = getResources().getDisplayMetrics().density;
            cornerRadius = 12 * density;
            borderPaint.setTextSize(16 * density);
            // setLayerType exists only from API level 11, hence the version check.
            if (Build.VERSION.SDK_INT > 11) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            linePaint = new Paint();
            linePaint.setColor(0xffeeeeee);
            linePaint.setAntiAlias(true);
            strokeWidth = density * 4;
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // View pixels per frame pixel. Example: a 1080x1920 overlay over a 1280x720 frame
            // (stored as 720 wide by 1280 high) gives 1.5 on both axes. getPositionWithArea
            // multiplies its dp-based offsets by these factors.
            float sc1 = (float) getWidth() / previewWidth;
            float sc2 = (float) getHeight() / previewHeight;
            float density = getResources().getDisplayMetrics().density;
            cornerRadius = 0;
            if (Build.VERSION.SDK_INT > 11) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            strokeWidth = 4 * density;
            // This call also rewrites borderLeftAndRight in view coordinates, which is why
            // DetectThread recomputes the box under the lock before it clones the array.
            Map<String, Float> map = getPositionWithArea(getWidth(), getHeight(), sc1, sc2);
            float left = map.get("left");
            float right = map.get("right");
            float top = map.get("top");
            float bottom = map.get("bottom");
            cardPath.reset();
            cardRect.set(left,top,right,bottom);
            cardPath.addRoundRect(cardRect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.save();
            // With the clip set to the difference, the tint covers only the area outside the box.
            // The rounded rect stroked here shows only where it falls outside the box, and it uses
            // whatever color and width borderPaint last held.
            canvas.clipPath(cardPath, Region.Op.DIFFERENCE);
            // mColorClip
            canvas.drawColor(mColorClip);
            canvas.drawRoundRect(cardRect, cornerRadius, cornerRadius, borderPaint);
            canvas.restore();

            // Each corner gets two lines of cornerLength, offset by half the stroke width so that
            // the thick stroke lies inside the box edge.
            float fixBorder = strokeWidth;
            borderPaint.setColor(mColorNormal);
            float length = cornerLength;
            borderPaint.setStrokeWidth(fixBorder);
            //左上
            canvas.drawLine(cardRect.left, cardRect.top + strokeWidth/2 , cardRect.left + length + strokeWidth/2 , cardRect.top + strokeWidth/2, borderPaint);
            canvas.drawLine(cardRect.left + strokeWidth/2, cardRect.top + strokeWidth/2 , cardRect.left + strokeWidth/2, cardRect.top + length + strokeWidth/2, borderPaint);
            //右上
            canvas.drawLine(cardRect.right - length - strokeWidth/2, cardRect.top + strokeWidth/2 , cardRect.right, cardRect.top + strokeWidth/2, borderPaint);
            canvas.drawLine(cardRect.right - strokeWidth/2, cardRect.top + strokeWidth/2 , cardRect.right - strokeWidth/2, cardRect.top + length + strokeWidth/2, borderPaint);
            //右下
            canvas.drawLine(cardRect.right - length - strokeWidth/2, cardRect.bottom - strokeWidth/2 , cardRect.right, cardRect.bottom - strokeWidth/2, borderPaint);
            canvas.drawLine(cardRect.right - strokeWidth/2, cardRect.bottom - length - strokeWidth/2 , cardRect.right - strokeWidth/2, cardRect.bottom - strokeWidth/2, borderPaint);
            //左下
            canvas.drawLine(cardRect.left, cardRect.bottom - strokeWidth/2 , cardRect.left + length + strokeWidth/2 , cardRect.bottom - strokeWidth/2, borderPaint);
            canvas.drawLine(cardRect.left + strokeWidth/2, cardRect.bottom- length - strokeWidth/2 , cardRect.left + strokeWidth/2, cardRect.bottom - strokeWidth/2, borderPaint);

            // Same arguments as the first call, so the edges are the same; the centre line is
            // drawn 1 px wide.
            Map<String, Float> mapLine = getPositionWithArea(getWidth(),getHeight(), sc1, sc2);
            float leftTmp = mapLine.get("left");
            float rightTmp = mapLine.get("right");
            float topTmp = mapLine.get("top");
            float bottomTmp = mapLine.get("bottom");
            borderPaint.setColor(0xfff6b26b);
            borderPaint.setStrokeWidth(1);
            // 扫描框中线：竖向界面画水平线，横向界面画竖直线
            if (isVertical)
            {
                // Example: top 300 and bottom 420 put the line at y = 360.
                float topTmpNew = (bottomTmp - topTmp) / 2 + topTmp;
                canvas.drawLine(leftTmp,topTmpNew,rightTmp,topTmpNew,borderPaint);
            }else{
                float lefTmpNew = (rightTmp - leftTmp)/2 + leftTmp;
                canvas.drawLine(lefTmpNew,topTmp,lefTmpNew,bottomTmp,borderPaint);
            }
        }
    }

    /**
     * Placeholder until the PreviewLayout constructor stores the real display density.
     */
    private float mDensity = 2;
    /**
     * When true, onLayout stretches the surface over the whole view instead of keeping the preview
     * ratio; the intent extra defaults to true.
     */
    private boolean boolAllScreen = true;
    private boolean mBoolAutoFocus = false; // 默认不开启持续自动对焦

    private boolean mPreviewForBankCard = false; // 默认为身份证扫描模式

    /**
     * mColorNormal colours the corner brackets and mColorClip the tint outside the box; onCreate
     * can replace all three from intent extras.
     */
    private int mColorNormal = 0xff2a7df3, mColorMatch = 0xff01d2ff, mColorClip = 0x66000000;
    private String mTips = null;
    private TextView mResultValue = null;
    private TextView mResultValueAll = null;

    /**
     * Returns the box edges under the keys "left", "right", "top" and "bottom", and stores them in
     * borderLeftAndRight as top, left, bottom, right.
     */
    public synchronized Map<String, Float> getPositionWithArea(int width, int height, float scaleX, float scaleY) {
        // The height is scaled by scaleY because the overlay calls this with view-per-frame
        // factors, while the detection thread passes 1 to get frame coordinates.
        float borderHeightPx = DisplayUtil.dpToPx(this, borderHeightVar);
        borderHeightPx *= scaleY;
        Map<String, Float> map = new HashMap<String, Float>();
        float newLeft = 0;
        float newBottom = 0;
        float newTop = 0;
        float newRight = 0;
        // Example at scale 1 with a width of 1080: if the dp conversions give a padding of 180, a
        // top of 300 and a height of 120, the box is left 180, right 900, top 300, bottom 420, and
        // the array becomes [300, 180, 420, 900].
        if (isVertical) {
            int newPaddingLeftRight = DisplayUtil.dpToPx(this, padding_leftrightVar);
            int newBorderHeightFromTop = DisplayUtil.dpToPx(this, borderHeightFromTop);
             // In bar mode the box becomes a strip 1 dp high that spans the full width.
             if (barRecognize) { // 条码模式识别
                    borderHeightPx = DisplayUtil.dpToPx(this, 1.0f);
                    borderHeightPx *= scaleY;
                    newLeft = 0;
                    newRight = width;
                } else {
                    newLeft = (newPaddingLeftRight * scaleX);
                    newRight = width - newLeft;
                }
            newTop = (newBorderHeightFromTop * scaleY);
            newBottom = newTop + borderHeightPx;
        } else {
            // In the other layout, the box is borderHeightVar wide and a fixed 1000 px (times scaleY)
            // tall, centred both ways. For example, a width of 1080 with w 80 at scale 1 gives
            // left 500 and right 580.
            int w = DisplayUtil.dpToPx(this, this.borderHeightVar);
            newLeft = (width - (w * scaleX)) / 2;
            newRight = width - newLeft;
            int h = 1000;
            newTop = (height - (h * scaleY)) / 2;
            newBottom = (height - newTop);
        }
        // The casts truncate toward zero, so the stored edges can be up to one pixel inside the
        // float edges in the map.
        borderLeftAndRight[0] = (int) (newTop);
        borderLeftAndRight[1] = (int) (newLeft);
        borderLeftAndRight[2] = (int) (newBottom);
        borderLeftAndRight[3] = (int) (newRight);
        Log.e("preview", "newWidth:" + width + "newHeight:" + height + "scale:" + scaleX + ",scaleH:" + scaleY + ",border：" + Arrays.toString(borderLeftAndRight));

        map.put("left", newLeft);
        map.put("right", newRight);
        map.put("bottom", newBottom);
        map.put("top", newTop);
        return map;
    }

    /**
     * Returns false for a null list instead of throwing.
     */
    public boolean isSupported(String value, List<String> supported) {
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    /**
     * Opens the camera and rebuilds the preview state, in this order: open and the UI hook, size
     * list and a new layout so that onMeasure picks a size, display orientation, then the first
     * one-shot frame request. If the camera cannot be opened, the activity finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Camera.open throws RuntimeException when the camera is unavailable; updatePreviewUI
            // runs inside the same try, so an exception from it also ends the activity.
            mCamera = Camera.open(defaultCameraId);
            updatePreviewUI(mRootView, mCamera);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }
        cameraCurrentlyLocked = defaultCameraId;
        mPreview.camera = mCamera;
        if (mCamera != null) {
            try {
                Camera.Parameters parameters = mCamera.getParameters();
                mPreview.supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                mPreview.requestLayout();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Dereferences mCamera, which the early return above guarantees is set at this point.
        setDisplayOrientation();
        try {
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The surface survived the pause, so no new surface callbacks will come; they are replayed
        // by hand and the autofocus loop restarts.
        if (mNeedInitCameraInResume) {
            mPreview.surfaceCreated(mPreview.surfaceHolder);
            mPreview.surfaceChanged(mPreview.surfaceHolder, 0, mPreview.surfaceView.getWidth(), mPreview.surfaceView.getHeight());
            mHandler.sendEmptyMessageDelayed(100, 100);
        } else if (mDetectThread != null && !mBoolAutoFocus) {
            mHandler.sendEmptyMessageDelayed(100, 100);
        }
        mNeedInitCameraInResume = true;
    }

    /**
     * Stops the autofocus loop, stops frame delivery, detaches the camera from the preview so that
     * the surface callbacks become no-ops, and releases it. The detection thread keeps running,
     * blocked on its queue.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeMessages(100);
        if (mCamera != null) {
            try {
                mCamera.setOneShotPreviewCallback(null);
                mPreview.camera = null;
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCamera = null;
        }
    }

    /**
     * Builds the tips text and, when mShowClose is set, the close and flash buttons, once per
     * activity. The first branch puts the tips at the top, close at top left and flash at top
     * right; the other rotates the tips along the right edge. A failed flash icon decode returns
     * before any view is added.
     */
    public void addTipsView(int confidenceValue) {
        // 此处只创建一次，避免重复创建
        if (mHasAddTips) {
            return;
        }
        tips = new TextView(this);
        int fontSize = 16;
        tips.setTextSize(fontSize);
        tips.setTextColor(Color.WHITE);
        tips.setText(mTips);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        RelativeLayout.LayoutParams lp = null, lpTmp = null, lpRight2 = null;
        ImageView closeImageView = new ImageView(this);
        ImageView flightImageView = new ImageView(this);
        if (mSmallCardRectMode || Build.VERSION.SDK_INT < 11) {
            float density = getResources().getDisplayMetrics().density;
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A raw pixel margin, not scaled by density, unlike the button margins.
            lp.topMargin = 100;
            tips.setGravity(Gravity.CENTER);
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            if (mShowClose) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A sample size of 1 decodes the icons at full resolution.
                    options.inSampleSize = 1;
                    Bitmap bitmap = decodeAsset("cui_close.png", options);
                    closeImageView.setImageBitmap(bitmap);
                    lpTmp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTmp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    lpTmp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    lpTmp.leftMargin = (int) (20 * density);
                    lpTmp.topMargin = (int) (30 * density);

                    closeImageView.setFocusableInTouchMode(false);
                    closeImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.e("closeImageViewonClick", "onClick");
                            // Closing reports RESULT_CANCELED to the caller.
                            ISBaseScanActivity.this.setResult(Activity.RESULT_CANCELED);
                            ISBaseScanActivity.this.finish();
                        }
                    });

                    BitmapFactory.Options optionsFlight = new BitmapFactory.Options();
                    optionsFlight.inSampleSize = 1;
                    final Bitmap bitmap1 = decodeAsset("cui_flash.png", optionsFlight);
                    final Bitmap bitmap2 = decodeAsset("cui_flash_close.png", optionsFlight);
                    // These returns skip adding even the tips and leave mHasAddTips false. An
                    // IOException instead falls to the catch below, after which the tips are still
                    // added.
                    if (bitmap1 == null) {
                        return;
                    }
                    if (bitmap2 == null) {
                        return;
                    }
                    flightImageView.setImageBitmap(bitmap2);
                    lpRight2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpRight2.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    lpRight2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    lpRight2.rightMargin = (int) (20 * density);
                    lpRight2.topMargin = (int) (30 * density);

                    flightImageView.setFocusableInTouchMode(false);
                    flightImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Toggles the torch and swaps between the flash and flash-close icons.
                            if (isFlight) {
                                flightImageView.setImageBitmap(bitmap2);
                                turnLightOff(ISBaseScanActivity.this.mCamera);
                                isFlight = false;
                            } else {
                                flightImageView.setImageBitmap(bitmap1);
                                turnLightOn(ISBaseScanActivity.this.mCamera);
                                isFlight = true;
                            }
                        }
                    });

                } catch (IOException ex) {
                    ex.printStackTrace();
                }

            }

        } else {
            float density = getResources().getDisplayMetrics().density;
            lp = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            int marginLeft = (int) (20 * density);
            // The negative margin pushes the full-width text half off the right edge, so that
            // after the 90 degree turn its centre sits 20 dp from that edge. Example: width 1080
            // at density 3 gives a margin of 60 - 540 = -480 and a centre at x = 1020.
            lp.rightMargin = marginLeft - width / 2;

            tips.setRotation(90);
            tips.setGravity(Gravity.CENTER);
            lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            if (mShowClose) {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    Bitmap bitmap = decodeAsset("cui_close.png", options);
                    // In this branch a missing close icon returns before any view is added.
                    if (bitmap == null) {
                        return;
                    }
                    closeImageView.setImageBitmap(bitmap);
                    lpTmp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpTmp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    lpTmp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    Log.e("density", "" + density);
                    Log.e("width", "" + width);
                    lpTmp.rightMargin = marginLeft;
                    lpTmp.bottomMargin = (int) (30 * density);

                    closeImageView.setFocusableInTouchMode(false);
                    closeImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Log.e("closeImageViewonClick", "onClick");
                            ISBaseScanActivity.this.setResult(Activity.RESULT_CANCELED);
                            ISBaseScanActivity.this.finish();
                        }
                    });

                    BitmapFactory.Options optionsFlight = new BitmapFactory.Options();
                    optionsFlight.inSampleSize = 1;
                    final Bitmap bitmap1 = decodeAsset("cui_flash.png", optionsFlight);
                    final Bitmap bitmap2 = decodeAsset("cui_flash_close.png", optionsFlight);
                    if (bitmap1 == null) {
                        return;
                    }
                    if (bitmap2 == null) {
                        return;
                    }
                    flightImageView.setImageBitmap(bitmap2);
                    lpRight2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpRight2.addRule(RelativeLayout.ALIGN_TOP, RelativeLayout.TRUE);
                    lpRight2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    Log.e("density", "" + density);
                    Log.e("width", "" + width);
                    lpRight2.rightMargin = marginLeft;
                    lpRight2.topMargin = (int) (30 * density);

                    flightImageView.setFocusableInTouchMode(false);
                    flightImageView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (isFlight) {
                                flightImageView.setImageBitmap(bitmap2);
                                turnLightOff(ISBaseScanActivity.this.mCamera);
                                isFlight = false;
                            } else {
                                flightImageView.setImageBitmap(bitmap1);
                                turnLightOn(ISBaseScanActivity.this.mCamera);
                                isFlight = true;
                            }
                        }
                    });

                } catch (IOException e) {
                    // Unlike the first branch, an asset failure here returns without adding the
                    // tips.
                    return;
                }
            }
        }
        // Buttons are added only when their layout params were built, that is, when all their
        // icons decoded.
        mRootView.addView(tips, lp);
        if (mShowClose) {
            if (lpTmp != null) {
                mRootView.addView(closeImageView, lpTmp);
            }
            if (lpRight2 != null) {
                mRootView.addView(flightImageView, lpRight2);
            }
        }
        mHasAddTips = true;
    }

    /**
     * Rotates the preview to match the display using (sensor orientation - display rotation + 360)
     * % 360. Example: a sensor at 90 with rotation 0 gives 90; a sensor at 0 with rotation 270
     * gives 90, and the +360 keeps the result non-negative.
     */
    public void setDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(defaultCameraId, info);
        int rotation = ((Activity) this).getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
        case Surface.ROTATION_0:
            degrees = 0;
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
        }
        int result = (info.orientation - degrees + 360) % 360;
        try {
            mCamera.setDisplayOrientation(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity without showing anything.
     */
    public void showFailedDialogAndFinish() {
        finish();
    }

    /**
     * Called on the detection thread for each frame, with the box as top, left, bottom, right in
     * frame coordinates. Returning 0 requests the next frame and any other value stops detection.
     * The body shown here always returns 0, so detection continues until the sentinel.
     */
    public int recognizeCard(byte[] data, int width, int height, int[] borderLeftTopRightBottom, boolean barRecognize) {
        return 0;
    }

    /**
     * Only TYPE_BANKCARD sets the flag; any other value clears it.
     */
    public void setCardType(int type) {
        mPreviewForBankCard = (type == TYPE_BANKCARD);
    }

    /**
     * AssetManager.open throws IOException for a missing asset. The stream is closed in every
     * case, and the result is null when the data cannot be decoded.
     */
    private Bitmap decodeAsset(String name, BitmapFactory.Options options) throws IOException {
        InputStream in = getAssets().open(name);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Stops the detection thread and the autofocus loop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDetectThread != null) {
            // The queue holds one frame and offer drops when it is full, so it is cleared first to
            // make room for the one-byte sentinel. The -1 size keeps the stored frame size.
            mDetectThread.frameQueue.clear();
            mDetectThread.addFrame(new byte[1], -1, -1);
        }
        mHandler.removeMessages(100);
    }

    /**
     * Receives each one-shot frame. The first one starts the detection thread and, unless
     * continuous autofocus is on, the autofocus loop. Every frame is then queued with the current
     * preview size.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size pictureSize = camera.getParameters().getPreviewSize();
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            if (!mBoolAutoFocus) {
                mHandler.sendEmptyMessageDelayed(100, 100);
            }
        }
        mDetectThread.addFrame(data, pictureSize.width, pictureSize.height);
    }

    /**
     * Sets up a portrait, full-screen, screen-on window, reads the extras, builds the preview and
     * the root layout, adds the tips view, and picks the back camera.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < 19) {
            getWindow().getDecorView().setSystemUiVisibility(8);
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        String orientationExtra = null;
        Intent intent = getIntent();
        if (intent != null) {
            orientationExtra = intent.getStringExtra(EXTRA_KEY_ORIENTATION);
            mColorMatch = intent.getIntExtra(EXTRA_KEY_COLOR_MATCH, 0xff01d2ff);
            mColorNormal = intent.getIntExtra(EXTRA_KEY_COLOR_NORMAL, 0xff2a7df3);
            // The extra defaults to false, which replaces the field's own default of true whenever
            // an intent is present.
            mShowClose = intent.getBooleanExtra(EXTRA_KEY_SHOW_CLOSE, false);
            mColorClip = intent.getIntExtra(EXTRA_KEY_COLOR_CLIP, mColorClip);
            borderHeightVar = intent.getFloatExtra(EXTRA_KEY_PREVIEW_HEIGHT, borderHeightVar);
            padding_leftrightVar = intent.getFloatExtra(EXTRA_KEY_PREVIEW_MATCH_LEFT, padding_leftrightVar);
            borderHeightFromTop = intent.getFloatExtra(EXTRA_KEY_PREVIEW_MATCH_TOP, borderHeightFromTop);
            mBoolAutoFocus = intent.getBooleanExtra(EXTRA_KEY_BOOL_CONTIUE_AUTOFOCUS, false);
            boolAllScreen = intent.getBooleanExtra(EXTRA_KEY_BOOL_ALL_SCREEN,true);
            // The extra defaults to true, so bar mode is on unless the caller passes false.
            barRecognize = intent.getBooleanExtra(EXTRA_KEY_BOOL_BAR,true);


        }
        // Only the horizontal value changes anything, setting mSmallCardRectMode; any other string
        // or a null extra leaves the default.
        if (orientationExtra != null) {
            if (orientationExtra.equals(ORIENTATION_HORIZONTAL)) {
                mSmallCardRectMode = true;
            }
        }
        mPreview = new PreviewLayout(this);
        float density = getResources().getDisplayMetrics().density;
        RelativeLayout layout = new RelativeLayout(this);
        layout.setBackgroundColor(0xaa666666);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(mPreview, param);
        RelativeLayout.LayoutParams parambtn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parambtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        parambtn.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        parambtn.bottomMargin = (int)(density * 50);

        // The root must be set before addTipsView, which adds its views to mRootView.
        setContentView(layout);
        mRootView = layout;
        addTipsView(0);
        numberOfCameras = android.hardware.Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Takes the first back-facing camera; with none, defaultCameraId stays 0.
        for (int i = 0; i < numberOfCameras; i++) {
            android.hardware.Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
                break;
            }
        }
        String extpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(extpath + "/bcs");
        file.mkdir();
        // A tap on the preview triggers a single autofocus; exceptions, for example after release,
        // are caught.
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mCamera != null) {
                        mCamera.autoFocus(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hook called from onResume right after the camera opens. The body shown here is empty.
     */
    public void updatePreviewUI(RelativeLayout layout, Camera mCamera) {
    }

    /**
     * Posts the text update to the UI thread so that it can be called from the detection thread.
     * Each set entry is followed by two spaces, in the set's iteration order.
     */
    public void showView(final String strValue, final String strValueAll, final Set<String> set) {
        runOnUiThread(new Runnable() {
            public void run() {
                StringBuffer sbf = new StringBuffer();
                for (String tmp : set) {
                    sbf.append(tmp + "  ");
                }
                mResultValueAll.setText("当前识别结果集：" + sbf.toString() + "\n");
                mResultValue.setText("当前识别结果：" + strValue + "耗时：" + strValueAll);
            }
        });
    }

    /**
     * Converts an NV21 frame to a Bitmap by compressing it to JPEG at quality 80 and decoding it
     * again, then crops to the bounding box of the four x, y points in the array and rotates by
     * angle, plus 90 more degrees in small-rect mode. A null array returns the full image, and any
     * exception returns null.
     */
    public Bitmap yuv2rgba(byte[] data, int width, int height, int[] borderLeftTopRightBottom, int angle) {
        Bitmap rgbBitmap = null;
        try {
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            yuvImage.compressToJpeg(new Rect(0, 0, width, height), 80, stream);
            Bitmap newImage = BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size());
            if (borderLeftTopRightBottom == null) {
                return newImage;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            if (mSmallCardRectMode) {
                matrix.postRotate(90);
            }
            int left = Integer.MAX_VALUE;
            int top = Integer.MAX_VALUE;
            int right = 0;
            int bottom = 0;

            // Even indices are read as x and odd as y. Example: [100,50, 500,60, 510,300, 90,290]
            // gives left 90, right 510, top 50 and bottom 300, a 420x250 crop.
            for (int i = 0; i < 4; ++i) {
                if (left > borderLeftTopRightBottom[i * 2])
                    left = borderLeftTopRightBottom[i * 2];
                if (right < borderLeftTopRightBottom[i * 2])
                    right = borderLeftTopRightBottom[i * 2];
                if (top > borderLeftTopRightBottom[i * 2 + 1])
                    top = borderLeftTopRightBottom[i * 2 + 1];
                if (bottom < borderLeftTopRightBottom[i * 2 + 1])
                    bottom = borderLeftTopRightBottom[i * 2 + 1];
            }
            // The crop and the rotation happen in one createBitmap call, after which the full-size
            // decode is recycled.
            rgbBitmap = Bitmap.createBitmap(newImage, left, top, right - left, bottom - top, matrix, false);
            newImage.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rgbBitmap;
    }
}
