/*
 * Lets a user pick a company and a region, attach a photo and then submit an audit request through
 * the presenter. Company and region come back from picker screens through onActivityResult. The
 * photo comes from the camera or the gallery. If it is over MAX_COMPRESS_FILE_SIZE, it is
 * compressed on a worker thread first. Either way its path reaches mCompressHandler on the UI
 * thread, which shows the image and asks the presenter to upload it; the presenter then reports
 * the URL through onUploadFileOk. The submit button is enabled only while company id, region id
 * and upload URL are all non-empty. mPhotoFile is shared by the camera launch, the result handling
 * and the compression task.
 */
package com.obberel.kdyapp.business.account.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.presenter.AuthenticatePresenter;
import com.obberel.kdyapp.business.account.presenter.impl.AuthenticatePresenterImpl;
import com.obberel.kdyapp.business.account.ui.view.AuthenticateView;
import com.obberel.kdyapp.common.dialog.TakePhotoDialog;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ImageUtils;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.SDFileUtil;

import java.io.File;

import org.apache.commons.lang3.StringUtils;

public class AuthenticateActivity extends BackActivity implements AuthenticateView {
    /**
     * 1024 * 1024 = 1,048,576 bytes. Files larger than this are compressed, and the same value is
     * passed to ImageUtils.compressImage as its size limit.
     */
    public static final int MAX_COMPRESS_FILE_SIZE = 1024 * 1024;
    /**
     * The only message code mCompressHandler acts on; it carries the image path in msg.obj.
     */
    public static final int HANDLER_MESSAGE_COMPRESS_OK = 500;

    @BindView(R.id.text_view_company_name)
    TextView mTextCompanyName;
    @BindView(R.id.text_view_region_name)
    TextView mTextRegionName;
    @BindView(R.id.image_view_upload_image)
    ImageView mImageUpload;
    @BindView(R.id.button_submit)
    Button mButtonConfirm;
    @BindView(R.id.edit_text_worker_id)
    EditText mEditWorkerId;
    @BindView(R.id.edit_text_site_number)
    EditText mEditSiteNumber;

    /**
     * Built in the constructor, before any view is bound. It calls back through the
     * AuthenticateView methods onUploadFileOk and onPostAuditOk.
     */
    protected AuthenticatePresenter mAuthenticatePresenter;
    protected String mTakePhotoPath; // 拍照图片存放文件夹
    /**
     * mCompanyId, mRegionId and mUploadFileUrl stay null until set from a picker result or an
     * upload. checkButtonEnable and onSubmitClick both require all three to be non-empty.
     */
    private String mCompanyId = null;
    private String mRegionId = null;
    private String mUploadFileUrl = null;
    /**
     * Set just before the camera starts, or from the gallery result. Later read by
     * onActivityResult and mCompressRunnable, so it must still point at the chosen image when they
     * run.
     */
    protected File mPhotoFile = null;

    public AuthenticateActivity() {
        mAuthenticatePresenter = new AuthenticatePresenterImpl(this);
        mTakePhotoPath = null;
    }

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_authenticate);
        // Set here rather than in the constructor because it needs the application's package name.
        mTakePhotoPath = SDFileUtil.getSDCardPath() + getApplication().getPackageName() + "/camera_photos/";
    }

    @Override
    protected void onInitWork() {
        // The folder must exist before the camera or the compressor writes into it. The first
        // check disables submit, because all three required values are still null.
        CommonUtils.mkDir(mTakePhotoPath);
        checkButtonEnable();
    }

    @OnClick(R.id.button_skip)
    public void onSkipClick() {
        finish();
    }

    @OnClick(R.id.layout_select_company)
    public void onSelectCompany() {
        Intent intent = new Intent(this, CompanyActivity.class);
        // onActivityResult matches REQUEST_CODE_COMPANY_ACTIVITY and reads companyId and
        // companyName from the result.
        startActivityForResult(intent, CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY);
    }

    @OnClick(R.id.layout_select_region)
    public void onSelectRegion() {
        Intent intent = new Intent(this, RegionActivity.class);
        // Passed to RegionActivity as it is; the pick comes back under
        // REQUEST_CODE_REGION_ACTIVITY.
        intent.putExtra("category", "2,6");
        startActivityForResult(intent, CommonDefine.REQUEST_CODE_REGION_ACTIVITY);
    }

    /**
     * 上传或拍摄图片
     */
    @OnClick(R.id.image_view_take_photo)
    public void onTakePhotoClick() {
        TakePhotoDialog dialog = new TakePhotoDialog();
        dialog.setTakePhotoListener(new TakePhotoDialog.OnTakePhotoListener() {
            public void onFromCamera() {
                // Gets a new file name for each capture. onActivityResult
                // (REQUEST_CODE_CAMERA_ACTIVITY) reads this same field, so it must not be
                // reassigned before the camera returns.
                mPhotoFile = new File(mTakePhotoPath, CommonUtils.getPhotoName());
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Uri uriForFile = FileProvider.getUriForFile(AuthenticateActivity.this, getApplication().getPackageName() + ".provider", mPhotoFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    } else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                    }
                    startActivityForResult(intent, CommonDefine.REQUEST_CODE_CAMERA_ACTIVITY);
                } catch (SecurityException se) {
                    se.printStackTrace();
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请开启访问相机权限");
                }
            }

            public void onFromAlbum() {
                try {
                    // Lets the user choose any image; the pick is handled under
                    // REQUEST_CODE_ALBUM_ACTIVITY.
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, CommonDefine.REQUEST_CODE_ALBUM_ACTIVITY);
                } catch (SecurityException se) {
                    se.printStackTrace();
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请开启访问相册权限");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), getClass().getName());
    }

    protected void checkButtonEnable() {
        boolean isEnabled = true;
        // Example: with company and region chosen but no upload finished yet, mUploadFileUrl is
        // null, so the button stays disabled.
        if (StringUtils.isEmpty(mUploadFileUrl) || StringUtils.isEmpty(mCompanyId)
                || StringUtils.isEmpty(mRegionId)) {
            isEnabled = false;
        }
        mButtonConfirm.setEnabled(isEnabled);
    }

    @Override
    public void onUploadFileOk(String url) {
        // Storing the URL is what finally allows the submit button to turn on once company and
        // region are set.
        mUploadFileUrl = url;
        checkButtonEnable();
        showError(9966, "图片上传成功");
    }

    /**
     * The ids are assigned in onActivityResult before the names are shown, so the text change
     * triggered by setText re-checks the state with the new id already in place.
     */
    @OnTextChanged({R.id.text_view_company_name, R.id.text_view_region_name})
    public void onEditChanged(CharSequence s, int start, int before, int count) {
        checkButtonEnable();
    }

    @OnClick(R.id.button_submit)
    public void onSubmitClick() {
        // Checked again here so that submit does nothing while any required value is missing,
        // whatever state the button is in.
        if (StringUtils.isEmpty(mUploadFileUrl) || StringUtils.isEmpty(mCompanyId)
                || StringUtils.isEmpty(mRegionId)) {
            return;
        }
        // Worker id and site number are sent as typed; an empty value is not rejected.
        String workerId = mEditWorkerId.getText().toString();
        String siteNumber = mEditSiteNumber.getText().toString();
        mAuthenticatePresenter.postmanAudit(mCompanyId, mRegionId, workerId, siteNumber, mUploadFileUrl);
    }

    @Override
    public void onPostAuditOk() {
        Intent intent = new Intent(AuthenticateActivity.this, AuthenticateOkActivity.class);
        // NO_HISTORY keeps the success screen out of the back stack once the user leaves it, and
        // finish removes this form as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
        finish();
    }

    /**
     * 处理返回值
     *
     * @see #onTakePhotoClick
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (CommonDefine.REQUEST_CODE_REGION_ACTIVITY == requestCode) { // 所属区域
            // The picker screens return RESULT_ACTIVITY_OK on success, not Activity.RESULT_OK. Any
            // other code keeps the previous choice.
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                // A success code without data leaves the current region unchanged.
                if (null == data) {
                    return;
                }
                mRegionId = data.getStringExtra("regionId");
                String name = data.getStringExtra("regionName");
                mTextRegionName.setText(name);
            }
        } else if (CommonDefine.REQUEST_CODE_COMPANY_ACTIVITY == requestCode) { // 所属公司
            if (CommonDefine.RESULT_ACTIVITY_OK == resultCode) {
                // A success code without data leaves the current company unchanged.
                if (null == data) {
                    return;
                }
                mCompanyId = data.getStringExtra("companyId");
                String name = data.getStringExtra("companyName");
                mTextCompanyName.setText(name);
            }
        } else if (CommonDefine.REQUEST_CODE_CAMERA_ACTIVITY == requestCode) { //拍照保存图片
            if (Activity.RESULT_OK == resultCode) {
                // 判断SDK版本是不是7.0以上
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".provider", mPhotoFile);
                } else {
                    uri = Uri.fromFile(mPhotoFile);
                }

                // The progress shown here is dismissed either by mCompressHandler or by the
                // failure task in mCompressRunnable.
                showProgress();
                // Example: a 3 MB photo is compressed on a worker thread, while a 500 KB photo is
                // sent to the handler straight away with its own path.
                if (mPhotoFile.length() > MAX_COMPRESS_FILE_SIZE) { // 压缩
                    compressImage();
                } else {
                    // Small files skip compression but still go through the same handler, so
                    // display and upload follow a single path.
                    Message msg = new Message();
                    msg.what = HANDLER_MESSAGE_COMPRESS_OK;
                    msg.obj = mPhotoFile.getAbsolutePath();
                    mCompressHandler.sendMessage(msg);
                }
            }
        } else if (CommonDefine.REQUEST_CODE_ALBUM_ACTIVITY == requestCode) { //图片选择框，并加载到imageView上
            if (Activity.RESULT_OK == resultCode) {
                // The content URI is turned into a file path. If no file exists at that path, an
                // error is shown and no upload starts.
                String picturePath = SDFileUtil.getFilePathByUri(this, data.getData());
                mPhotoFile = new File(picturePath);
                if (!mPhotoFile.exists()) {
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "无效的图片，请重试");
                    return;
                }

                showProgress();
                if (mPhotoFile.length() > MAX_COMPRESS_FILE_SIZE) { // 压缩
                    compressImage();
                } else {
                    Message msg = new Message();
                    msg.what = HANDLER_MESSAGE_COMPRESS_OK;
                    msg.obj = mPhotoFile.getAbsolutePath();
                    mCompressHandler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Runs on a worker thread and writes a compressed copy into the photo folder. On success it
     * posts that path; if compression fails, it posts a task that closes the progress and shows an
     * error.
     */
    protected Runnable mCompressRunnable = new Runnable() {
        @Override
        public void run() {
            // The compressed copy gets its own name in the photo folder, so the source file is
            // left as it is.
            String compressPath = mTakePhotoPath + "/" + CommonUtils.getCompressPhotoName();
            boolean isOk = ImageUtils.compressImage(mPhotoFile.getAbsolutePath(), compressPath, MAX_COMPRESS_FILE_SIZE);
            if (!isOk) {
                // Failure handling is posted to mCompressHandler because the progress and error
                // views must be touched on the UI thread, not on this worker.
                mCompressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "图片处理失败，请重试");
                    }
                });
                return;
            }
            Message msg = new Message();
            msg.what = HANDLER_MESSAGE_COMPRESS_OK;
            msg.obj = compressPath;
            mCompressHandler.sendMessage(msg);
        }
    };

    /**
     * Created together with the activity, so its messages are handled on the UI thread. It decodes
     * the path, shows the bitmap and starts the upload.
     */
    protected Handler mCompressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (HANDLER_MESSAGE_COMPRESS_OK == msg.what) {
                String path = (String) msg.obj;
                dismissProgress();
                Bitmap bitmap = ImageUtils.decodeFile(path);
                // If decoding fails, no upload is made, mUploadFileUrl stays as it was, and an
                // error is shown.
                if (null != bitmap) {
                    mImageUpload.setImageBitmap(bitmap);
                    // Clears the placeholder background so that only the chosen image is visible.
                    mImageUpload.setBackground(null);
                    // The upload result comes back through onUploadFileOk, which enables submit
                    // when company and region are also set.
                    mAuthenticatePresenter.uploadFile(path);
                } else {
                    showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "图片处理失败，请重试");
                }
            }
        }
    };

    /**
     * Starts a new thread on each call, and runs mCompressRunnable on it using the current
     * mPhotoFile.
     */
    public void compressImage() {
        Thread thread = new Thread(mCompressRunnable);
        thread.start();
    }
}
