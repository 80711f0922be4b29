/*
 * Backs the courier verification screen with two calls: uploading a file as a multipart form part
 * through the account HTTP service, and submitting the audit fields through the user HTTP service.
 * Both run on the IO scheduler and report on the Android main thread to the AuthenticatePresenter
 * passed in. That presenter gets the Disposable and a beginRequest on subscribe, the parsed bean
 * on success, onError on failure, and endRequest only when the call completes normally.
 */
package com.obberel.kdyapp.business.account.modal.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BaseModal;
import com.obberel.kdyapp.business.account.http.bean.UploadFileBean;
import com.obberel.kdyapp.business.account.modal.AuthenticateModal;
import com.obberel.kdyapp.business.account.presenter.AuthenticatePresenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * @Classname: AuthenticateModalImpl
 * @Description: 快递员认证页面Modal层
 */
public class AuthenticateModalImpl extends BaseModal implements AuthenticateModal {

    @Override
    public void uploadFile(File file, final AuthenticatePresenter response) {
        // The whole file becomes the part's body, labelled multipart/form-data rather than with
        // the file's own content type.
        RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and carries the file's own name as its file name.
        MultipartBody.Part mPart = MultipartBody.Part.createFormData("file", file.getName(), mFile);
        getAccountHttpService().uploadFile(mPart).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<UploadFileBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                response.addDisposable(disposable);
                response.beginRequest();
            }

            @Override
            public void onNext(UploadFileBean uploadFileBean) {
                response.onUploadFileOk(uploadFileBean);
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onComplete() {
                response.endRequest();
            }
        });
    }

    @Override
    public void postmanAudit(String companyId, String cityId, String workerId, String networkNo, String workerCardUrl, final AuthenticatePresenter response) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId);
        map.put("cityId", cityId);
        map.put("workerId", workerId);
        map.put("networkNo", networkNo);
        map.put("workerCardUrl", workerCardUrl);
        getUserHttpService().postmanAudit(createRequestBody(map)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                response.addDisposable(d);
                response.beginRequest();
            }

            @Override
            public void onNext(BaseBean baseBean) {
                response.onPostmanAudit(baseBean);
            }

            @Override
            public void onError(Throwable e) {
                response.onError(e);
            }

            @Override
            public void onComplete() {
                response.endRequest();
            }
        });
    }
}
