/*
 * Application class that keeps a static reference to itself. In onCreate it gives GlobalData the
 * application context, registers toasts, initializes logging, installs the crash handler and sets
 * the default time zone to GMT+8.
 */
package com.obberel.kdyapp.base;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.UncaughtCrashHandler;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.LogUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.TimeZone;

public class KdyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before that runs.
     */
    private static KdyApplication context;

    public static KdyApplication getInstance() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // 设置context
        GlobalData.getInstance().setContext(getApplicationContext());

        // 初始化Toast
        ToastUtil.register(this);
        // initialization the log configuration
        LogUtils.logInit(false);
        // the exception catch
        UncaughtCrashHandler.getInstance().setCrashHandler(this);
        // This setting applies to the whole process: any date formatted later without an explicit
        // zone uses UTC+8, whatever the device zone is.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        BaseActivity.finishAllActivity();
    }

    /**
     * Passes the analytics SDK its app key and the CHANNEL_VALUE meta-data, then sets page
     * collection to manual.
     */
    private void initUMConfigurePre() {   //预先初始化组件
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", CommonUtils.getAppMetaData(this, "CHANNEL_VALUE"));
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        // 关闭日志输出
        UMConfigure.setLogEnabled(false);
    }
}
