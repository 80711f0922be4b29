/*
 * Static helpers used across the app. The string, time and pattern helpers are pure apart from
 * reading the clock and the shared SERIAL_COUNTER. The view, phone, WebView and Glide helpers act
 * through the Context or Activity passed in. checkUserPermission reads the user from GlobalData;
 * when it blocks an action, it either asks the caller's listener to refresh that user or shows a
 * dialog whose confirm leads to the matching activity. The push helpers register the Umeng agent,
 * store its device token in GlobalData, and switch the Umeng and Getui services on or off.
 */
package com.obberel.kdyapp.utility;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.account.ui.activity.AuthenticateCompanyActivity;
import com.obberel.kdyapp.business.account.ui.activity.VerifyUserActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.message.service.UmengClickNotification;
import com.obberel.kdyapp.business.message.service.UmengMessageNotification;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {

    private static final String TAG = "CommonUtils";
    // 运单号：字母、数字、横线
    private static final Pattern EXPRESS_PATTERN = Pattern.compile("^[A-Za-z0-9-]+$");
    // 手机号：1开头的11位号码
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Shared by every makeSerial call. AtomicInteger keeps the increment consistent when several
     * threads build serials at once.
     */
    private static final AtomicInteger SERIAL_COUNTER = new AtomicInteger();

    /**
     * null 转为空串，用于MQTT报文拼接
     */
    public static String EscapeEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 为空时返回默认值
     */
    public static String checkStrNull(String str, String defaultStr) {
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }

    /**
     * 流水号：毫秒时间 + 4位循环序号，同一毫秒内也不重复
     */
    public static String makeSerial() {
        // The remainder keeps the sequence to four digits, and the 10001st call gets 0 again. For
        // example, the eighth call yields a 17-digit time followed by "0007".
        int seq = SERIAL_COUNTER.getAndIncrement() % 10000;
        return now("yyyyMMddHHmmssSSS") + String.format(Locale.CHINA, "%04d", seq);
    }

    /**
     * 当前时间，可用作文件名
     */
    public static String getCurrentTime() {
        return now("yyyy-MM-dd-HH-mm-ss");
    }

    public static String getPhotoName() {
        // Names have one-second resolution, so two photos taken within the same second get the
        // same name.
        return "IMG_" + now("yyyyMMdd_HHmmss") + ".jpg";
    }

    public static String getCompressPhotoName() {
        return "IMG_COMPRESS_" + now("yyyyMMdd_HHmmss") + ".jpg";
    }

    static String now(String pattern) {
        // A new SimpleDateFormat is created per call because the class is not thread-safe. The
        // fixed locale stops the output from following the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 目录不存在时创建（含上级目录）
     */
    public static void mkDir(String path) {
        SDFileUtil.createNewFile(path);
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * 读取 AndroidManifest 中 application 的 meta-data，没有时返回空串
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            // Without GET_META_DATA, metaData comes back null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                // String.valueOf also turns numeric or boolean meta-data into text.
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged, and the method falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isValidExpress(String expressNumber) {
        // "SF-123" passes, while "SF 123" fails on the space; null or "" fails before the pattern
        // is tried.
        return !TextUtils.isEmpty(expressNumber) && EXPRESS_PATTERN.matcher(expressNumber).matches();
    }

    public static boolean isMobile(String mobile) {
        // "13812345678" passes, while "12812345678" fails because the second digit must be 3 to 9.
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }

    /**
     * 格口格型描述，兼容 "1" 与 "001" 两种写法
     */
    public static String getSizeTypeDes(String sizeType) {
        // The lookahead keeps the last character, so "001" becomes "1", "000" becomes "0", and "0"
        // stays "0". null becomes "" and reaches the default.
        String type = sizeType == null ? "" : sizeType.replaceFirst("^0+(?=.)", "");
        switch (type) {
            case CommonDefine.CELL_SIZE_TYPE_MINI:
                return "迷你格口";
            case CommonDefine.CELL_SIZE_TYPE_SMALL:
                return "小格口";
            case CommonDefine.CELL_SIZE_TYPE_MEDIUM:
                return "中格口";
            case CommonDefine.CELL_SIZE_TYPE_BIG:
                return "大格口";
            default:
                return "格口";
        }
    }

    /**
     * Base64(UTF-8) 解码，内容不是Base64时原样返回
     */
    public static String base64Decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // Base64.decode throws IllegalArgumentException on input it cannot read. Text that
            // happens to be valid Base64 is decoded rather than returned as it is.
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    public static String toJson(Object object) {
        // A new Gson with default settings is created on each call.
        return new Gson().toJson(object);
    }

    /**
     * 复制到剪切板
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The given view's window token picks the window whose keyboard is hidden; nothing
            // happens when the view is null.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 延时获取焦点并弹出软键盘
     */
    public static void showDelayInputMethod(final Activity activity, final EditText editText, long delayMillis) {
        editText.postDelayed(() -> {
            // The task runs later on the view's thread, and the activity may be closing by then,
            // in which case it stops here.
            if (activity.isFinishing()) {
                return;
            }
            // Focus is requested first because showSoftInput acts on the view that holds it.
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, delayMillis);
    }

    /**
     * 播放一次 res/raw 下的提示音
     */
    public static void mediaPlayer(Activity activity, int rawId) {
        MediaPlayer player = MediaPlayer.create(activity, rawId);
        if (player == null) {
            return;
        }
        // Each player releases itself when playback ends, so every call owns and frees its own
        // player.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * 有拨号权限时直接拨打，否则打开拨号盘
     */
    public static void callPhone(Context context, String mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return;
        }
        // ACTION_CALL needs CALL_PHONE. Without it, the dialer opens with the number filled in and
        // the user places the call.
        boolean canCall = PermissionUtils.isGranted(context, Manifest.permission.CALL_PHONE);
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + mobile));
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void underlineTextView(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // For example, 1080 px at density 3 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 创建WebView并铺满放入容器，页面内链接仍在该WebView中打开
     */
    public static WebView createWebView(Context context, LinearLayout layout) {
        WebView webView = new WebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for every page this WebView loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        layout.addView(webView);
        return webView;
    }

    /**
     * 释放已从容器移除的WebView
     */
    public static void destroyWebView(WebView webView) {
        webView.stopLoading();
        // Loading empty content replaces the current page before the history is cleared. destroy
        // comes last because the WebView cannot be used after it.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * 从Glide磁盘缓存取已加载过的图片文件，未缓存返回null（阻塞，需在子线程调用）
     */
    public static File isGlideCache(Context context, String url) {
        try {
            // onlyRetrieveFromCache makes the request fail instead of downloading, and get()
            // blocks until the lookup ends. Any failure, including a cache miss, returns null.
            return Glide.with(context).downloadOnly().load(url)
                    .apply(new RequestOptions().onlyRetrieveFromCache(true)).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 权限拦截提示（/menus 的 certVerify、postmanAudit）
     *
     * @param needVerify  该功能需要实名认证
     * @param needConfirm 该功能需要员工身份核实
     * @return true, 可以继续操作; false, 已提示用户
     */
    public static boolean checkUserPermission(FragmentManager manager, boolean needVerify, boolean needConfirm,
                                              final Context context, MainActivity.OnMainPageItemClickListener listener) {
        UserInfo userInfo = GlobalData.getInstance().getUserInfo();
        // With no cached user, no dialog is shown; the caller's listener is asked to refresh, and
        // the action is refused this time.
        if (userInfo == null) {
            refreshUserInfo(listener);
            return false;
        }
        // 实名认证：2 已认证，1 审核中，其余需去认证
        if (needVerify && !"2".equals(userInfo.getVerifyStatus())) {
            if ("1".equals(userInfo.getVerifyStatus())) {
                CommonDialog.notice(manager, "提醒", "实名认证审核中，请耐心等待审核结果", "知道了");
                refreshUserInfo(listener);
            } else {
                CommonDialog.confirm(manager, "提醒", "该功能需要先完成实名认证", "去认证", "取消",
                        result -> startIfConfirmed(result, context, VerifyUserActivity.class));
            }
            return false;
        }
        // 员工身份核实：2 已核实，1 核实中，其余需去核实
        if (needConfirm && !"2".equals(userInfo.getConfirmStatus())) {
            if ("1".equals(userInfo.getConfirmStatus())) {
                CommonDialog.notice(manager, "提醒", "员工身份核实中，请耐心等待核实结果", "知道了");
                refreshUserInfo(listener);
            } else {
                CommonDialog.confirm(manager, "提醒", "该功能需要先进行员工身份核实", "去核实", "取消",
                        result -> startIfConfirmed(result, context, AuthenticateCompanyActivity.class));
            }
            return false;
        }
        return true;
    }

    // 刷新用户信息，审核状态变化后下次点击即可生效
    private static void refreshUserInfo(MainActivity.OnMainPageItemClickListener listener) {
        if (listener != null) {
            listener.onUserInfoRefresh();
        }
    }

    private static void startIfConfirmed(int result, Context context, Class<?> activityClass) {
        // Only a result of 1 opens the activity, and only while a user is still cached in
        // GlobalData.
        if (1 == result && GlobalData.getInstance().getUserInfo() != null) {
            context.startActivity(new Intent(context, activityClass));
        }
    }

    /**
     * 注册友盟推送：设备令牌存入GlobalData，设置消息与通知点击处理
     */
    public static void registerUMPush(Application application, Activity activity) {
        PushAgent pushAgent = PushAgent.getInstance(application);
        pushAgent.setMessageHandler(new UmengMessageNotification());
        pushAgent.setNotificationClickHandler(new UmengClickNotification());
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                GlobalData.getInstance().setUmengDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure is only logged, and GlobalData keeps whatever token it already had.
                Log.e(TAG, "umeng register failed: " + errCode + " " + errDesc);
            }
        });
        // 统计应用启动
        PushAgent.getInstance(activity).onAppStart();
    }

    /**
     * 友盟推送开关
     */
    public static void UMPushOpenORClose(Activity activity, boolean open) {
        // The callback only logs the outcome; the caller gets no result from this method.
        IUmengCallback callback = new IUmengCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "umeng push " + (open ? "enabled" : "disabled"));
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "umeng push switch failed: " + errCode + " " + errDesc);
            }
        };
        if (open) {
            PushAgent.getInstance(activity).enable(callback);
        } else {
            PushAgent.getInstance(activity).disable(callback);
        }
    }

    /**
     * 个推推送开关
     */
    public static void geTuiPushOpenORClose(Activity activity, boolean open) {
        // Getui is switched without a callback, so the outcome is not reported.
        if (open) {
            PushManager.getInstance().turnOnPush(activity);
        } else {
            PushManager.getInstance().turnOffPush(activity);
        }
    }
}
