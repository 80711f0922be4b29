package com.obberel.kdyapp.business.express.presenter;

import android.content.Context;

import com.obberel.kdyapp.network.http.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.File;

/**
 * Exposes a save-picture stream as a separate Observable<File> and Observer<File>, plus a method
 * that takes the picture URL and a Context, and a no-argument disposable() hook.
 */
public interface ViewMonitorResultFragmentPresenter extends BaseResponse {
    void subscribeOnSavePicture(String pictureUrl, Context self);

    Observable<File> savePictureObservable(String pictureUrl, Context self);

    void disposable();

    Observer<File> savePictureObserver();
}
