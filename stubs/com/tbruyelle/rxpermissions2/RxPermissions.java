// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (rxpermissions 0.9.x/0.10.x).
// Why: the library is not served by any registry here; only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/** Asks through the activity's permission request (ActivityResultRegistry) and answers with RxJava2. */
public class RxPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final FragmentActivity mActivity;
    private final Fragment mFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    private FragmentActivity activity() {
        return mFragment != null ? mFragment.requireActivity() : mActivity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all permissions in one system request and emits one Permission: granted if every
     * one was granted, else shouldShowRequestPermissionRationale if the system would explain any
     * refused one again. Emits on the main thread, then completes.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.create(emitter -> {
            final FragmentActivity activity = activity();
            // Already granted ones are answered by the contract itself, without asking.
            // The launcher is unregistered when the answer completes the stream or it is disposed.
            ActivityResultLauncher<String[]> launcher = activity.getActivityResultRegistry().register("rxpermissions#" + sNextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        boolean granted = true;
                        boolean rationale = false;
                        for (String permission : permissions) {
                            if (!Boolean.TRUE.equals(result.get(permission))) {
                                granted = false;
                                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                            }
                        }
                        emitter.onNext(new Permission(granted, rationale));
                        emitter.onComplete();
                    });
            emitter.setCancellable(launcher::unregister);
            launcher.launch(permissions);
        });
    }
}
