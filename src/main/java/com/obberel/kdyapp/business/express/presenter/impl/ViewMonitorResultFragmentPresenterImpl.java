/*
 * Looks up a local File for a monitor picture URL with CommonUtils.isGlideCache and writes it to
 * public storage. subscribeOnSavePicture builds the observable from savePictureObservable and runs
 * the lookup on a computation thread. It delivers the File on the main thread to the observer from
 * savePictureObserver, which saves it and shows a toast with the outcome. The observer keeps its
 * Disposable in mDisposable, and disposable() releases it on completion or whenever it is called.
 */
package com.obberel.kdyapp.business.express.presenter.impl;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.express.modal.impl.ViewMonitorResultFragmentModalImpl;
import com.obberel.kdyapp.business.express.presenter.ViewMonitorResultFragmentPresenter;
import com.obberel.kdyapp.business.express.ui.view.ViewMonitorResultFragmentView;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.SDFileUtil;
import com.obberel.kdyapp.utility.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ViewMonitorResultFragmentPresenterImpl extends BasePresenter implements ViewMonitorResultFragmentPresenter {

    private ViewMonitorResultFragmentView mViewMonitorResultFragmentView;
    private ViewMonitorResultFragmentModalImpl mViewMonitorResultModalFragmentImpl;
    /**
     * Shared by every subscription this presenter starts; each new subscribe overwrites it, so
     * disposable() only reaches the latest one.
     */
    private Disposable mDisposable;

    public ViewMonitorResultFragmentPresenterImpl(ViewMonitorResultFragmentView view) {
        super(view);
        mViewMonitorResultFragmentView = view;
        mViewMonitorResultModalFragmentImpl = new ViewMonitorResultFragmentModalImpl();
    }

    @Override
    public void subscribeOnSavePicture(final String pictureUrl, final Context self) {
        savePictureObservable(pictureUrl, self).subscribeOn(Schedulers
                .computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(savePictureObserver());
    }

    @Override
    public Observable<File> savePictureObservable(final String pictureUrl, final Context self) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                // Runs on the computation thread chosen in subscribeOnSavePicture, keeping the
                // file lookup off the main thread.
                File file = CommonUtils.isGlideCache(self, pictureUrl);
                e.onNext(file);
                e.onComplete();
            }
        });
    }

    @Override
    public Observer<File> savePictureObserver() {
        return new Observer<File>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(File file) {
                if (file != null) {
                    // On Android Q and later the cached file is copied into Downloads under
                    // "<package>/obberel_monitor", named by the current millisecond time. Older
                    // versions decode it and write a JPEG under the SD card path instead.
                    if (CommonUtils.isAndroidQ()) {
                        if (
                                SDFileUtil.copyPrivateToDownload(
                                        mViewMonitorResultFragmentView.getSelf(),
                                        2,
                                        mViewMonitorResultFragmentView.getSelf().getPackageName() + "/obberel_monitor",
                                        file.getPath(),
                                        "" + System.currentTimeMillis()
                                )
                        ) {
                            ToastUtil.showToast("保存成功");
                        } else {
                            ToastUtil.showToast("保存失败");
                        }
                    } else {
                        String path = SDFileUtil.getSDCardPath() + mViewMonitorResultFragmentView.getSelf().getPackageName() + "/obberel_monitor";
                        // The folder must be created first; if that fails, nothing is written.
                        boolean isSuccess = SDFileUtil.createNewFile(path);
                        if (!isSuccess) {
                            ToastUtil.showToast("保存失败");
                        } else if (SDFileUtil.saveMyBitmap(path + "/" + System.currentTimeMillis() + ".jpeg", BitmapFactory.decodeFile(file.getPath()))) {
                            ToastUtil.showToast("保存成功");
                        } else {
                            ToastUtil.showToast("保存失败");
                        }
                    }

                    // The preview closes whether saving succeeded or failed, as long as a file was
                    // found.
                    mViewMonitorResultFragmentView.dismissPreViewPopWindow();
                } else {
                    ToastUtil.showToast("保存失败，请重试");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Exceptions from the lookup end here, with the same retry message as a missing
                // file.
                ToastUtil.showToast("保存失败，请重试");
            }

            @Override
            public void onComplete() {
                // Releases the subscription once the single emitted File has been handled.
                disposable();
            }
        };
    }

    @Override
    public void disposable() {
        if (mDisposable != null) mDisposable.dispose();
    }
}
