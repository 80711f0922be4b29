/*
 * Runs a camera QR scanner that accepts only locker login codes and passes their query parameters
 * to the login-method screen. On each resume it warns if camera permission is missing, then starts
 * the ZXing view for two-dimensional codes with this activity as delegate. On pause it stops the
 * camera, cancels any pending restart and resets the torch flag and icon. Each decoded string goes
 * to activityResult, which either opens SelectLoginWayActivity and finishes, or shows a toast and
 * restarts spotting after a delay through the shared runnable.
 */
package com.obberel.kdyapp.business.main.scanqrcode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.mobileDelivery.ui.activity.SelectLoginWayActivity;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.PermissionUtils;
import com.obberel.kdyapp.utility.ToastUtil;

/**
 * 扫码页面
 */
public class ZxingCaptureActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingView)
    ZXingView mZxingView;

    @BindView(R.id.image_view_scan_light)
    ImageView mImageViewScanLight;

    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;

    @BindView(R.id.text_view_count_down)
    TextView mTextViewCountDown;

    @BindView(R.id.text_view_exit)
    TextView mTextViewExit;

    /**
     * Torch state for the toggle; onPause resets it to false, so the first tap after a resume
     * always opens the light.
     */
    private boolean isOpenFlashlightI = false;

    /**
     * Kept as one instance so the object posted by startZbar is the same one onPause can remove
     * with removeCallbacks.
     */
    private final Runnable mStartSpotRunnable = new Runnable() {
        @Override
        public void run() {
            if (mZxingView != null) {
                mZxingView.startSpot();
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        transparencyBar();
        setContentView(R.layout.layout_zxing_capture_activity);
    }

    @Override
    protected void onInitWork() {
        super.onInitWork();
        mTextViewTitle.setText("扫一扫");
        // The count-down and exit labels are not used on this screen; INVISIBLE hides them but
        // keeps their space in the layout.
        mTextViewCountDown.setVisibility(View.INVISIBLE);
        mTextViewExit.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.button_navigator_back, R.id.image_view_scan_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_navigator_back:
                finish();
                break;
            case R.id.image_view_scan_light:
                openFlashlight();
                break;
            default:
                break;
        }
    }

    /**
     * Called on every resume, after onPause has stopped the camera, so the camera and spotting
     * start again each time; TWO_DIMENSION limits decoding to 2D codes.
     */
    public void initZbar() {
        if (mZxingView != null) {
            mZxingView.startCamera();
            mZxingView.changeToScanQRCodeStyle();
            mZxingView.setType(BarcodeType.TWO_DIMENSION, null);
            mZxingView.startSpotAndShowRect();
            mZxingView.setDelegate(this);
        }
    }

    public void openFlashlight() {
        // Flag, icon and torch change together, so the icon always shows the state set by the last
        // tap.
        if (!isOpenFlashlightI) {
            isOpenFlashlightI = true;
            mImageViewScanLight.setImageResource(R.mipmap.icon_light_on);
            mZxingView.openFlashlight();
        } else {
            isOpenFlashlightI = false;
            mImageViewScanLight.setImageResource(R.mipmap.icon_light_off);
            mZxingView.closeFlashlight();
        }
    }

    /**
     * Resumes spotting one second after a rejected code, on the main thread. The view is
     * checked again after the delay because it may have been cleared meanwhile.
     */
    public void startZbar() {
        if (mZxingView != null) {
            mZxingView.postDelayed(mStartSpotRunnable, 1000);
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // The sound plays before validation, so rejected codes also beep; trim strips surrounding
        // whitespace so the prefix check below can match.
        CommonUtils.mediaPlayer(this, R.raw.qrcode);
        activityResult(result.trim());
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        if (isDark) {
            ToastUtil.showToast("扫描环境过暗");
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showToast("打开相机失败，请退出重进或检查是否赋予该APP相机权限");
    }

    private void activityResult(String result) {
        // Ignores a result that arrives after finish() has been called, such as a second decode
        // before the screen closes.
        if (isFinishing()) return;
        if (result != null && !result.isEmpty() && result.startsWith("kdgui://obberel/user/login?")) {
            Uri uri = Uri.parse(result);
            String siteId = uri.getQueryParameter("siteId");
            String stamp = uri.getQueryParameter("stamp");
            String version = uri.getQueryParameter("version");
            // siteId and stamp are required; a matching prefix with either one missing or empty is
            // rejected like a foreign code.
            if (TextUtils.isEmpty(siteId) || TextUtils.isEmpty(stamp)) {
                ToastUtil.showToast("无效的二维码，请扫描快递柜登录二维码");
                startZbar();
                return;
            }
            Intent intent = new Intent(ZxingCaptureActivity.this, SelectLoginWayActivity.class);
            // The raw string and all three parameters go as extras; version is not checked, so it
            // may be null. finish() keeps Back from returning to the scanner.
            intent.putExtra("intent_data", result);
            intent.putExtra("intent_data1", siteId);
            intent.putExtra("intent_data2", stamp);
            intent.putExtra("intent_data3", version);
            startActivity(intent);
            finish();
        } else {
            ToastUtil.showToast("无效的二维码，请扫描快递柜登录二维码");
            startZbar();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mZxingView != null) {
            // Drops a pending restart so spotting is not started on a camera that has been
            // stopped.
            mZxingView.removeCallbacks(mStartSpotRunnable);
            mZxingView.stopCamera();
        }
        isOpenFlashlightI = false;
        if (mImageViewScanLight != null) {
            mImageViewScanLight.setImageResource(R.mipmap.icon_light_off);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog only warns: initZbar still runs, and without permission the camera can fail
        // to open, which reaches onScanQRCodeOpenCameraError.
        if (!PermissionUtils.hasCameraPermission(ZxingCaptureActivity.this)) {
            TipSettingDialog.notice(ZxingCaptureActivity.this, "未获得授权使用摄像头", "请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
        }
        initZbar();
    }

    @Override
    protected void onDestroy() {
        if (mZxingView != null) {
            // Releases the scanner view before the base class is torn down; the null check covers
            // fields that are already cleared.
            mZxingView.onDestroy();
        }
        super.onDestroy();
    }
}
