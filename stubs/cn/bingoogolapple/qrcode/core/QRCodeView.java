// Stand-in for BGA QRCode's cn.bingoogolapple.qrcode.core.QRCodeView (bga-qrcode 1.3.x).
// Why: the library is not served by any registry here, and the camera is a device.
package cn.bingoogolapple.qrcode.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a camera stand-in (open/closed, spotting); its frames come from
 * ZXingView.decodeBitmap.
 */
public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;
    protected boolean mCameraOpen;
    protected volatile boolean mSpotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** Opens the camera; without the camera permission it fails as a real camera would. */
    public void startCamera() {
        mCameraOpen = getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!mCameraOpen && mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        mSpotting = false;
        mCameraOpen = false;
    }

    /** Starts looking for a code in the frames; one result stops it again. */
    public void startSpot() {
        mSpotting = true;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    /** The scan-box look of the QR style; this stand-in draws no scan box. */
    public void changeToScanQRCodeStyle() {
    }

    /** The torch is a device this stand-in has not got; nothing to switch. */
    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
