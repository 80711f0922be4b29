/*
 * Runs waybill-barcode and phone-number recognition on camera preview frames, one at a time, on a
 * single daemon worker thread, and reports results on the main thread. Every engine call (init,
 * recognize, release) is queued on that one executor, so they run in order and never overlap.
 * setRecognizeParams must be called before addDetect accepts frames. startWork asks the listener
 * for a frame through onRecognizeOk. Each frame passed to addDetect is recognized on the worker,
 * and then requestNextFrame asks for the next frame. The delay is 1000 ms after a hit and none
 * after a miss.
 */
package com.obberel.kdyapp.utility;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.obberel.kdyapp.base.KdyApplication;
import com.pelrofen.exp.sdk.CommonUtil;
import com.pelrofen.exp.sdk.ExpScannerCardUtil;
import com.pelrofen.exp.sdk.IRecogBarAndPhoneListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 运单条码、手机号识别（Pelrofen识别引擎）
 * 相机每送来一帧(addDetect)在工作线程识别一次，完成后通过 onRecognizeOk 请求下一帧
 */
public class ExpressRecognizerUtils {

    private static final String TAG = "ExpressRecognizer";
    private static final String PELROFEN_APP_KEY = "YOUR_PELROFEN_APP_KEY";
    // 初始化返回0为授权成功
    private static final int INIT_SUCCESS = 0;
    // 识别出结果后，间隔一段时间再取下一帧
    private static final long RESULT_INTERVAL = 1000;

    /**
     * Created lazily by the synchronized getInstance, so all callers share one engine and one
     * worker thread.
     */
    private static ExpressRecognizerUtils mInstance;

    /**
     * Touched only from mExecutor's thread, which is what keeps init, recognition and release from
     * running concurrently.
     */
    private final ExpScannerCardUtil mRecognizer = new ExpScannerCardUtil();
    // 识别工作线程（守护线程，不阻止进程退出）
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "express-recognizer");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Posts listener callbacks to the main thread, whichever thread produced them.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnRecognizeListener mOnRecognizeListener;
    /**
     * Written on the worker thread and read by callers on other threads, hence volatile.
     */
    private volatile boolean mIsAuthorization = false;
    /**
     * Cleared by stopWork or stopPelrofen; main-thread posts recheck it, so callbacks already
     * queued when work stops are dropped.
     */
    private volatile boolean mIsWorking = false;
    /**
     * Set by addDetect before a frame is queued and cleared in the worker's finally block, so
     * frames that arrive meanwhile are dropped rather than piling up in the executor.
     */
    private volatile boolean mIsBusy = false;
    /**
     * The three rects stay null until setRecognizeParams; addDetect refuses frames while mRealRect
     * is null.
     */
    private Rect mRealRect;
    private Rect mScreenRect;
    private Rect mPreviewRect;

    public static synchronized ExpressRecognizerUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ExpressRecognizerUtils();
        }
        return mInstance;
    }

    /**
     * 初始化识别引擎（含授权校验），在工作线程执行
     */
    public void startPelrofen() {
        mExecutor.execute(() -> {
            // After a successful init, further calls do nothing; after a failed init, the next
            // call tries again.
            if (mIsAuthorization) {
                return;
            }
            int result = mRecognizer.initExpRecognizer(KdyApplication.getInstance(), PELROFEN_APP_KEY);
            mIsAuthorization = result == INIT_SUCCESS;
            if (!mIsAuthorization) {
                Log.e(TAG, "init failed: " + result + " " + CommonUtil.commentMsg(result));
            }
        });
    }

    /**
     * 停止识别并释放引擎
     */
    public void stopPelrofen() {
        // Cleared at once so new frames and pending callbacks are ignored, while the release
        // queues behind any frame already on the worker.
        mIsWorking = false;
        mExecutor.execute(() -> {
            // With no successful init there is nothing to release.
            if (mIsAuthorization) {
                mIsAuthorization = false;
                mRecognizer.releaseExpRecognizer();
            }
        });
    }

    /**
     * 引擎是否初始化（授权）成功
     */
    public boolean isAuthorization() {
        return mIsAuthorization;
    }

    public void setOnRecognizeListener(OnRecognizeListener listener) {
        this.mOnRecognizeListener = listener;
    }

    /**
     * @param realRect    相机预览帧尺寸（横向像素）
     * @param screenRect  屏幕区域
     * @param previewRect 屏幕上的识别框
     */
    public void setRecognizeParams(Rect realRect, Rect screenRect, Rect previewRect) {
        this.mRealRect = realRect;
        this.mScreenRect = screenRect;
        this.mPreviewRect = previewRect;
    }

    /**
     * 开始识别，并请求一帧
     */
    public void startWork() {
        mIsWorking = true;
        // A zero delay posts onRecognizeOk on the next main-loop pass, which starts the frame
        // cycle.
        requestNextFrame(0);
    }

    public void stopWork() {
        mIsWorking = false;
    }

    /**
     * 送入一帧NV21预览数据；未开始、未授权或上一帧未识别完时丢弃
     */
    public void addDetect(final byte[] data) {
        if (!mIsWorking || !mIsAuthorization || mRealRect == null || mIsBusy) {
            return;
        }
        mIsBusy = true;
        mExecutor.execute(() -> {
            boolean found = false;
            try {
                // Rechecked on the worker because a release queued before this frame may already
                // have run.
                if (mIsAuthorization) {
                    found = recognize(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block requests the next frame even when recognition throws, so the
                // cycle keeps going. A hit waits RESULT_INTERVAL (1000 ms) before asking again,
                // and a miss asks again immediately.
                mIsBusy = false;
                requestNextFrame(found ? RESULT_INTERVAL : 0);
            }
        });
    }

    /**
     * 震动一次
     */
    public void shockOnce() {
        Vibrator vibrator = (Vibrator) KdyApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Vibrates for 100 ms. From API 26 this uses VibrationEffect, and older versions use
            // the duration overload.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }

    // 竖屏坐标识别，预览帧为横向，宽高互换后传入；返回是否识别到结果
    private boolean recognize(byte[] data) {
        // The array lets the anonymous listener hand values out. Index 0 holds the barcode and
        // index 1 the phone number, and the array is read only after recognizeExpAndBar returns.
        final String[] result = new String[2];
        // Height goes before width, so a 1920x1080 landscape frame is passed as 1080 by 1920 to
        // match portrait screen coordinates.
        mRecognizer.recognizeExpAndBar(data, mRealRect.height(), mRealRect.width(),
                mScreenRect.width(), mScreenRect.height(), mPreviewRect.width(), mPreviewRect.height(),
                mPreviewRect.left, mPreviewRect.top, false, new IRecogBarAndPhoneListener() {
                    @Override
                    public void onRecognizeExpAndPhone(String phone, String bar) {
                        result[0] = bar;
                        result[1] = phone;
                    }

                    @Override
                    public void onRecognizeError(int code) {
                    }
                });
        // A frame counts as a hit when either the barcode or the phone number is non-empty.
        if (TextUtils.isEmpty(result[0]) && TextUtils.isEmpty(result[1])) {
            return false;
        }
        // 多个手机号以逗号分隔时取第一个
        final String barcode = CommonUtils.EscapeEmpty(result[0]);
        // For example, a phone value of "111,222" yields "111".
        final String mobile = CommonUtils.EscapeEmpty(result[1]).split(",")[0];
        // Delivered on the main thread and dropped if work stopped after recognition finished.
        mMainHandler.post(() -> {
            if (mIsWorking && mOnRecognizeListener != null) {
                mOnRecognizeListener.onRecognizeBarAndMobile(barcode, mobile);
            }
        });
        return true;
    }

    private void requestNextFrame(long delayMillis) {
        // If work has stopped or no listener is set, nothing asks for more frames until startWork
        // runs again.
        mMainHandler.postDelayed(() -> {
            if (mIsWorking && mOnRecognizeListener != null) {
                mOnRecognizeListener.onRecognizeOk();
            }
        }, delayMillis);
    }

    /**
     * Callers should pass the next frame to addDetect only after onRecognizeOk; frames sent
     * earlier are dropped while one is busy.
     */
    public interface OnRecognizeListener {
        /**
         * 识别到运单号和/或手机号
         */
        void onRecognizeBarAndMobile(String barcode, String mobile);

        /**
         * 一帧识别完成，可送入下一帧
         */
        void onRecognizeOk();
    }
}
