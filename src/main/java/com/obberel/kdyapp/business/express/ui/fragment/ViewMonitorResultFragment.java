/*
 * Lists monitor photos passed in the arguments and previews one on tap. Tapping an item with file
 * type 1 first requests storage permissions; once they are granted, a centered popup loads the
 * photo URL with Glide. The popup's save button hands the path to the presenter, which is built
 * with this fragment as its view. When the view is destroyed, the popup is dismissed and the
 * presenter's subscriptions are disposed.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.express.adapter.ViewMonitorResultImageAdapter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.presenter.impl.ViewMonitorResultFragmentPresenterImpl;
import com.obberel.kdyapp.business.express.ui.view.ViewMonitorResultFragmentView;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.common.listener.OnCommonRxPermissionsCallback;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.utility.RxPermissionsManager;
import com.obberel.kdyapp.utility.ShowPopUpWindow;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看监控详情
 */
public class ViewMonitorResultFragment extends BaseFragment implements ViewMonitorResultFragmentView, OnRecyclerViewClickListener {

    private ViewMonitorResultImageAdapter adapter;
    private List<QryExpressMonitorBean.TakeExpressPhotos> listData = new ArrayList<>();

    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.RV_view_monitor_result)
    RecyclerView mRVViewMonitorResult;

    private ShowPopUpWindow mPreViewPop;

    /**
     * Ids in the image_preview layout that get the popup's click handler: save, cancel, and the
     * image itself.
     */
    private int[] mImagePreViewRid = {R.id.button_save, R.id.text_view_cancel, R.id.image_view_preview};

    private ViewMonitorResultFragmentPresenterImpl mViewMonitorResultPresenter = new ViewMonitorResultFragmentPresenterImpl(this);

    /**
     * Both storage permissions are requested together; the preview opens only when all of them
     * pass.
     */
    private String[] mPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_view_monitor_result, container, false);
    }

    @Override
    protected void onInitWork() {
        Bundle bundle = getArguments();
        // Copies the photo list from the "intent_data" argument; without it the list stays empty.
        if (bundle != null && bundle.getSerializable("intent_data") != null) {
            List<QryExpressMonitorBean.TakeExpressPhotos> photos = (List<QryExpressMonitorBean.TakeExpressPhotos>) bundle.getSerializable("intent_data");
            listData.clear();
            listData.addAll(photos);
        }

        mRVViewMonitorResult.setItemAnimator(new DefaultItemAnimator());
        mRVViewMonitorResult.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVViewMonitorResult.setLayoutManager(layoutManager);
        adapter = new ViewMonitorResultImageAdapter(mSelf, listData);
        adapter.setOnClickListener(this);
        mRVViewMonitorResult .setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Only items with file type 1 open a preview; taps on other items are ignored.
        if (listData.get(position).getFileType() == 1) {
            applyForPermission(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void showPreViewPopWindow(String path) {
        // Closes any open preview first, so at most one popup exists, even when the checks below
        // return early.
        dismissPreViewPopWindow();

        if (mSelf == null) return;

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast("照片有误请重试");
            return;
        }

        mPreViewPop = new ShowPopUpWindow();
        // The popup is centered over mLinearLayout. Save passes the path and context to the
        // presenter, while cancel and a tap on the image both close the popup.
        View view = mPreViewPop.showPopupWindowGravityCenter(mSelf, false, R.layout.image_preview, mLinearLayout, mImagePreViewRid, view1 -> {
            switch (view1.getId()) {
                case R.id.button_save:// 保存图片
                    mViewMonitorResultPresenter.subscribeOnSavePicture(path, mSelf);
                    break;
                case R.id.text_view_cancel:// 取消
                case R.id.image_view_preview:
                    dismissPreViewPopWindow();
                    break;
            }
        });

        ImageView photoView = view.findViewById(R.id.image_view_preview);

        // The same default monitor picture shows while loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.monitor_default_picture)
                .error(R.mipmap.monitor_default_picture);

        Glide.with(mSelf).load(path).apply(requestOptions).into(photoView);
    }

    @Override
    public void dismissPreViewPopWindow() {
        if (mPreViewPop != null) {
            mPreViewPop.dismissPopWindow();
        }
    }

    @Override
    public Context getSelf() {
        return mSelf;
    }

    @Override
    public void applyForPermission(int position) {
        // The explanation string is shown with the request. A grant previews the URL of the tapped
        // item, and both denial paths, with or without "don't ask again", lead to the same
        // settings dialog.
        RxPermissionsManager.getInstance().initRxPermissionsRxFragment(mLinearLayout, this, mPermissions, "文件读写权限使用说明：用于监控截图保存", new OnCommonRxPermissionsCallback() {
            @Override
            public void onRxPermissionsAllPass() {
                showPreViewPopWindow(listData.get(position).getUrl());
            }

            @Override
            public void onNotCheckNoMorePromptError() {
                showNotPermissionDialog();
            }

            @Override
            public void onCheckNoMorePromptError() {
                showNotPermissionDialog();
            }
        });
    }

    @Override
    public void showNotPermissionDialog() {

        // The context is cast to RxAppCompatActivity, so the host must be one; without a context
        // only a toast is shown.
        if (mSelf != null) {
            TipSettingDialog.notice((RxAppCompatActivity) mSelf, "温馨提示", "该功能需要授予文件存储权限才可使用，请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
        } else {
            ToastUtil.showToast("数据有误，请退出APP重新进入");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissPreViewPopWindow();
        // Stops the presenter's pending work, such as a picture save, once the view is gone.
        mViewMonitorResultPresenter.disposable();
    }

}
