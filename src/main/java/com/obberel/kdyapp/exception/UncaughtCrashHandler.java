/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on a crash, reports the
 * throwable to Umeng, calls ExpressRecognizerUtils.stopPelrofen, posts a STOP_MQTT_SERVICE event,
 * then writes a crash report file. setCrashHandler must run before any crash, because
 * uncaughtException uses the stored application before any null check. handleException drives the
 * report: collectDeviceInfo fills the shared paramsMap with the app version and Build fields, and
 * saveCrashInfo2File writes those pairs plus the stack traces and records the file name in
 * mCrashFileName. On Android Q the file is then copied to Download. The previously installed
 * handler runs only when handleException declines the crash.
 */
package com.obberel.kdyapp.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.obberel.kdyapp.base.KdyApplication;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ExpressRecognizerUtils;
import com.obberel.kdyapp.utility.SDFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UncaughtCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance; the synchronized getter keeps two threads from building
     * separate instances.
     */
    private static UncaughtCrashHandler sInstance;

    //系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler = null;
    //程序的Application对象
    private KdyApplication mKdyApplication = null;
    //用来存储设备信息和异常信息
    private Map<String, String> paramsMap = new HashMap<>();
    /**
     * Set by saveCrashInfo2File and read afterwards by handleException to name the copy in
     * Download; it stays null until the first save.
     */
    private String mCrashFileName = null;

    /**
     * 单例模式保证只有一个UncaughtCrashHandler实例存在
     */
    public static synchronized UncaughtCrashHandler getInstance() {
        if (sInstance == null) {
            sInstance = new UncaughtCrashHandler();
        }
        return sInstance;
    }

    /**
     * 注册UncaughtExceptionHandler
     */
    public void setCrashHandler(KdyApplication application) {
        mKdyApplication = application;
        // Kept so that a crash which handleException declines can still be passed on to it.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当程序中有未被捕获的异常，系统将会自动调用#uncaughtException方法
     * thread为出现未捕获异常的线程，ex为未捕获的异常，可以对异常进行处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //友盟
        MobclickAgent.reportError(mKdyApplication.getBaseContext(), ex);
        // These cleanup steps run before the report is written, so they still happen if a later
        // step throws.
        ExpressRecognizerUtils.getInstance().stopPelrofen();
        EventBusUtils.post(new EventMessage<>(EventCode.STOP_MQTT_SERVICE));
        //如果没有自己处理异常且系统存在默认的异常处理器,使用默认异常处理
        if (!handleException(ex) && mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            //退出程序
            mKdyApplication.onTerminate();
        }
    }

    /**
     * 自定义错误处理
     *
     * @param ex
     * @return
     */
    protected boolean handleException(Throwable ex) {
        if (ex == null || mKdyApplication == null) {
            return false;
        }
        //收集设备参数信息
        collectDeviceInfo(mKdyApplication);
        //添加用户信息
        addCustomInfo();
        //保存日志文件
        String filePath = saveCrashInfo2File(ex);
        // The copy is skipped when no file was written, for example when external storage is not
        // mounted and the path comes back null.
        if (CommonUtils.isAndroidQ() && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(mCrashFileName)) {
            SDFileUtil.copyPrivateToDownload(mKdyApplication, 1,
                    mKdyApplication.getPackageName() + "/crash_files",
                    filePath, mCrashFileName);
        }
        // Reports the crash as handled even when no file could be written.
        return true;
    }

    /**
     * 用来收集用户信息
     */
    private void addCustomInfo() {

    }

    /**
     * 用来收集设备信息
     *
     * @param ctx 上下文
     */
    public void collectDeviceInfo(Context ctx) {
        //获取应用程序的版本信息
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // versionName can be null, so the text null is stored instead and the map never
                // holds a null value.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                paramsMap.put("versionName", versionName);
                paramsMap.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //获取手机Build信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                //暴力反射，使private字段可访问
                field.setAccessible(true);
                // Static fields are read with a null receiver. A field whose value is null, or
                // that cannot be read, throws here and is printed and skipped without stopping the
                // loop.
                paramsMap.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex 异常
     */
    private String saveCrashInfo2File(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // Entries come out in HashMap order, so the key=value lines follow no fixed sequence, one
        // pair per line.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // Each cause in the chain is printed in full after the top-level trace.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        //Android 10先保存至应用私有文档目录
        try {
            File dir;
            // On Android Q the report first goes to the app-specific Documents directory, and
            // handleException later copies it to Download.
            if (CommonUtils.isAndroidQ()) {
                dir = mKdyApplication.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            } else {
                dir = new File(SDFileUtil.getSDCardPath() + mKdyApplication.getPackageName() + "/crash_files");
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                }
            }
            // The name is set before the mount check, so it can be non-null while no file exists.
            mCrashFileName = CommonUtils.getCurrentTime() + "-crash.txt";
            File file = null;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                file = new File(dir, mCrashFileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    fos.write(sb.toString().getBytes());
                } finally {
                    fos.close();
                }
            }
            // Returns null when storage is not mounted or when any step throws, which makes
            // handleException skip the copy.
            return file != null ? file.getPath() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
