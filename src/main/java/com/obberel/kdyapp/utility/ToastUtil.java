/*
 * Shows a custom centred toast from any thread, using an application context registered once at
 * startup. Main-thread calls build the toast directly. Calls from other threads are moved onto the
 * main thread through an RxJava Observable first. Each new toast cancels the previous one held in
 * the static field, so a fresh message replaces the old one instead of queuing behind it.
 */
package com.obberel.kdyapp.utility;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obberel.kdyapp.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Toast工具类
 */
public class ToastUtil {

    /**
     * Set only by register; it must be set before any show call, because every toast and string
     * lookup uses it.
     */
    private static Context mContext;

    private static Toast toast;

    /**
     * 建议通过application 的onCreate()方法中用上下文进行注册
     *
     *      ToastUtil.register(this);
     */
    public static void register(Context context) {
        // The application context is kept so the static field does not hold on to an activity.
        ToastUtil.mContext = context.getApplicationContext();
    }

    public static void showToast(String str) {
        // The current thread is the main thread exactly when its looper is the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadToast(str, Toast.LENGTH_SHORT);
        }else {
            Observable.just(str).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    loadToast(s, Toast.LENGTH_SHORT);
                }
            });
        }
    }

    private static void loadToast(String str, final int showTime) {
        cancelToast();
        toast = new Toast(mContext);
        View view = LayoutInflater.from(mContext).inflate( R.layout.layout_toast, null);
           TextView textView = view.findViewById(R.id.tv_toast_message);
        textView.setText(str);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Values of zero or less fall back to LENGTH_SHORT. Since LENGTH_SHORT is 0 and
        // LENGTH_LONG is 1, passing LENGTH_SHORT goes through the else branch and gives the same
        // result.
        if (showTime > 0) {
            toast.setDuration(showTime);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    public static void showLongToast(final String str, final int showTime) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loadToast(str, showTime);
        }else {
            Observable.just(str).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    loadToast(s, showTime);
                }
            });
        }
    }

    /**
     * Resolves the string resource through the registered context, then follows the same thread
     * handling as showToast(String).
     */
    public static void showToast(int strRes) {
        showToast(mContext.getString(strRes));
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
