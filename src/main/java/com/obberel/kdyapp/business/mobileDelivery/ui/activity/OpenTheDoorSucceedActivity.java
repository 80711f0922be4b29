/*
 * Shows the opened-locker screen for one of two flows, stranded-parcel pickup or scan-and-store
 * delivery, chosen by the int extra "intent_data", and passes requests and results to
 * OpenTheDoorSucceedPresenterImpl. onInitWork reads the matching response from "intent_data1",
 * fills the labels, sets a countdown and loads a cabinet page into the WebView, whose load
 * callbacks drive the LoadingLayout. The presenter answers through the OpenTheDoorSucceedView
 * callbacks (dialogs, serial id, cancel status, step count), and later EventBus messages and
 * countdown ticks are sent back to it with the values those callbacks stored. The back key is not
 * passed to super, so the screen is left through backScanExpressAct, backStrandedExpressAct or
 * exitMainAct.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ConfirmCancelScanExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ScanExpressGetCloseTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.OpenTheDoorSucceedPresenterImpl;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.OpenTheDoorSucceedView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;

/**
 * Acts as the presenter's view, as the countdown listener returned by mCountDownRefreshListener,
 * and as the reload target of the LoadingLayout.
 */
public class OpenTheDoorSucceedActivity extends BaseSelectLoginWayActivity implements OpenTheDoorSucceedView, CountDownRefreshListener, LoadingLayout.OnReloadListener {

    @BindView(R.id.button_navigator_back)
    LinearLayout mButtonNavigatorBack;
    @BindView(R.id.text_view_exit)
    TextView mTextViewExit;
    @BindView(R.id.text_view_cell_group)
    TextView mTextViewCellGroup;
    @BindView(R.id.text_tex_group_location_size_type)
    TextView mTextGroupLocationSizeType;
    @BindView(R.id.button_completed)
    Button mButtonCompleted;
    @BindView(R.id.button_cancel)
    Button mButtonCancel;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;

    /**
     * Built in the field initializer with this as its view, so it exists before onInitWork, event
     * handlers or clicks use it.
     */
    protected OpenTheDoorSucceedPresenterImpl mOpenTheDoorSucceedPresenter = new OpenTheDoorSucceedPresenterImpl(this);
    // 滞留件的开柜信息
    private StrandedOpenTheDoorRes mStrandedOpenTheDoorRes = new StrandedOpenTheDoorRes();
    /**
     * Null until the presenter calls setCurrentSerialId; only read when a store-confirm event
     * arrives.
     */
    private String mCurrentSerialId;
    // 扫码的返回信息
    private StoreExpressRes mStoreExpressRes = new StoreExpressRes();
    // 取消性操作标记
    private String mStatus;
    // 进行操作的步数
    private int mOperatingSteps = 0;
    // 进入哪个页面标记
    private int mActType;

    /**
     * Set by onPageStarted and cleared by the first following onPageFinished, so the LoadingLayout
     * changes once per started load.
     */
    private boolean isWebViewLoading = false;
    /**
     * Starts true; the error callbacks set it false during a load, and onPageFinished reads it and
     * then resets it to true.
     */
    private boolean isWebViewSuccess = true;
    /**
     * Kept so onReload can load the same address again; empty until initWebView runs.
     */
    private String mWebViewURL = "";

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_open_the_door_succeed);
    }

    @Override
    protected void onInitWork() {
        setIsOpenTheDoorSucceed(true);

        // The navigator back button is hidden here, and onKeyDown also withholds the back key.
        mButtonNavigatorBack.setVisibility(View.INVISIBLE);
        // With the default -1, or any value other than STRANDED_EXPRESS_ACT or SCAN_EXPRESS_ACT,
        // neither branch runs and the fields keep their initial objects.
        mActType = getIntent().getIntExtra("intent_data", -1);
        // Status 4 is set before any page load; when a started load finishes, onPageFinished
        // replaces it with 0 or 2.
        setLoadingLayout(4, null);

        // The stranded branch makes no presenter request here; labels and page come straight from
        // the StrandedOpenTheDoorRes extra.
        if (mActType == CommonDefine.STRANDED_EXPRESS_ACT) {
            // 开柜取件
            mStrandedOpenTheDoorRes = (StrandedOpenTheDoorRes) getIntent().getSerializableExtra("intent_data1");
            setTitle("\u5f00\u67dc\u53d6\u4ef6");

            // 开始倒计时
            setStartCountDown(true);
            // Length in milliseconds for this flow; onCountDownTick takes 50 s off the remaining
            // seconds, so 100500 would first show 100 - 50 = 50 S once steps allow a label.
            setMillisInFuture(100500L);

            // Group number and cabinet number are joined as the cell label, and the same joined
            // string goes to initWebView as cabinetName.
            mTextViewCellGroup.setText(mStrandedOpenTheDoorRes.getGroupNum() + mStrandedOpenTheDoorRes.getCabinetNum());
            mButtonCompleted.setText("\u5df2\u5b8c\u6210");
            mButtonCompleted.setVisibility(View.VISIBLE);
            mTextGroupLocationSizeType.setText("\u663e\u793a\u5c4f" + mStrandedOpenTheDoorRes.getGroupLocation()
                    + "\u7684" + CommonUtils.getSizeTypeDes(mStrandedOpenTheDoorRes.getSizeType())
                    + "\u6b63\u5728\u5f00\u95e8\u4e2d\uff0c\u8bf7\u7559\u610f");

            initWebView(mStrandedOpenTheDoorRes.getCabinetNum(),
                    mStrandedOpenTheDoorRes.getGroupNum() + mStrandedOpenTheDoorRes.getCabinetNum(),
                    mStrandedOpenTheDoorRes.getGroupNumType(),
                    mStrandedOpenTheDoorRes.getGroupLocation());

        } else if (mActType == CommonDefine.SCAN_EXPRESS_ACT) {
            // 扫码派件入库
            mOpenTheDoorSucceedPresenter.beginRequest();

            mStoreExpressRes = (StoreExpressRes) getIntent().getSerializableExtra("intent_data1");
            setTitle("\u6d3e\u4ef6\u5165\u5e93");
            // Only the scan flow hides the exit text.
            mTextViewExit.setVisibility(View.INVISIBLE);
            // 开始倒计时
            setStartCountDown(true);
            // Shorter than the stranded countdown; showCompletedCancelButton later restarts it at
            // 80500.
            setMillisInFuture(60500L);

            mTextViewCellGroup.setText(mStoreExpressRes.getGroupNum() + mStoreExpressRes.getCabinetNum());
            // Unlike the stranded branch, the completed button is not made visible here; it and
            // the cancel button appear when the presenter calls showCompletedCancelButton.
            mButtonCompleted.setText("\u5df2\u5b8c\u6210\uff0c\u7ee7\u7eed\u6295\u9012");
            mTextGroupLocationSizeType.setText("\u663e\u793a\u5c4f" + mStoreExpressRes.getGroupLocation() + "\u7684"
                    + CommonUtils.getSizeTypeDes(mStoreExpressRes.getSizeTypeStr())
                    + "\u6b63\u5728\u5f00\u95e8\u4e2d\uff0c\u8bf7\u7559\u610f");

            initWebView(mStoreExpressRes.getCabinetNum(),
                    mStoreExpressRes.getGroupNum() + mStoreExpressRes.getCabinetNum(),
                    mStoreExpressRes.getGroupNumType(),
                    mStoreExpressRes.getGroupLocation());

        }
        // The base work runs after the flow-specific countdown settings are in place.
        super.onInitWork();
    }

    /**
     * 注册EventBus
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    /**
     * 接收事件
     *
     * @param event message
     */
    @Override
    public void onReceiveEvent(EventMessage event) {
        // Only the store-confirm code is handled; other codes are ignored.
        if (event.getCode() == EventCode.MQTT_RESPONSE_STORE_CONFIRM_TO_ACT) {
            ConfirmCancelScanExpressRes confirmCancelScanExpressRes = (ConfirmCancelScanExpressRes) event.getData();
            // MQTT_RESPONSE_STORE_CONFIRM_TO_ACT is handled in either flow. mStatus and
            // mCurrentSerialId are null until the presenter sets them through
            // setConfirmCancelStatus and setCurrentSerialId.
            mOpenTheDoorSucceedPresenter.onConfirmCancelScanExpress(mStatus, mStoreExpressRes.getStorageTag(), mCurrentSerialId, confirmCancelScanExpressRes);
        }
    }

    /**
     * 接收粘性事件
     *
     * @param event message
     */
    @Override
    public void onReceiveStickyEvent(EventMessage event) {
        // The base handler sees every sticky event before this filter.
        super.onReceiveStickyEvent(event);
        // The close-door result MQTT_RESPONSE_STORE_EXPRESS_CLOSE_THS_DOOR_TO_ACT is passed on only
        // in the scan flow. Stranded pickup ignores it.
        if (event.getCode() == EventCode.MQTT_RESPONSE_STORE_EXPRESS_CLOSE_THS_DOOR_TO_ACT && mActType == CommonDefine.SCAN_EXPRESS_ACT) {
            // 关柜结果返回
            ScanExpressGetCloseTheDoorRes scanExpressGetCloseTheDoorRes = (ScanExpressGetCloseTheDoorRes) event.getData();
            // The stored scan response is passed along with the close-door result.
            mOpenTheDoorSucceedPresenter.onScanExpressCloseTheDoor(mStoreExpressRes, scanExpressGetCloseTheDoorRes);
        }
    }

    @Override
    public void initWebView(String cabinetNum, String cabinetName, String groupNumType, String groupLocation) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript and, below, DOM storage are enabled for the cabinet page.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Setting the minimum font size to its own current value leaves it unchanged.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize());
        webSettings.setAllowFileAccess(false);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // 支持WebView混合模式,设置允许https加载http资源 https和http混合方式访问才允许打开
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setDomStorageEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        //设置webview不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // The client is set before loadUrl so the first load's start, finish and error callbacks
        // reach the loading flags.
        mWebView.setWebViewClient(new MyWebViewClient());
        // Values are appended as given; for example group "A" and cabinet "05" give cabinetNum=05
        // and cabinetName=A05.
        mWebViewURL = "https://web-static.parcel-locker.example/page/cabinet.html" +
                "?cabinetNum=" + cabinetNum +
                "&cabinetName=" + cabinetName +
                "&groupNumType=" + groupNumType +
                "&groupLocation=" + groupLocation;
        mWebView.loadUrl(mWebViewURL);
    }

    @Override
    public void setLoadingLayout(int status, String msgStr) {
        // The null check covers calls after unbind has cleared mLoadingLayout; the reload listener
        // is set again on every call.
        if (mLoadingLayout != null) {
            mLoadingLayout.setOnReloadListener(this);
            mLoadingLayout.setStatus(status);
            // Only status 2 takes a message, and only a non-empty one replaces the error text.
            if (status == 2 && !TextUtils.isEmpty(msgStr)) {
                mLoadingLayout.setErrorText(msgStr);
            }
        }
    }

    /**
     * 倒计时刷新
     *
     * @param millisUntilFinished millisUntilFinished
     */
    @Override
    public void onCountDownTick(long millisUntilFinished) {

        // No label is shown until the presenter has set at least one operating step.
        if (self == null || mOperatingSteps < 1) {
            return;
        }
        // The last 50 seconds are hidden: 80500 gives 80 - 50 = 30 and the label reads 30S, while
        // anything under 51000 gives 0 or less, which disables the button with a plain label.
        long currentCountdownTime = millisUntilFinished / 1000 - 50;
        if (currentCountdownTime > 0) {
            mButtonCancel.setText("\u53d6\u6d88\u6295\u9012(" + currentCountdownTime + "S)");
        } else {
            // Nothing in this class enables the button again.
            mButtonCancel.setEnabled(false);
            mButtonCancel.setText("\u53d6\u6d88\u6295\u9012");
        }
    }

    /**
     * 结束倒计时
     */
    @Override
    public void onCountDownFinish() {
        if (self == null) {
            return;
        }
        // mActType lets the presenter choose the timeout handling for the current flow.
        mOpenTheDoorSucceedPresenter.countDownFinish(mActType);
    }

    @OnClick(value = {R.id.button_cancel, R.id.button_completed})
    public void onViewClicked(View view) {
        // When AntiShake.check reports true for this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_completed:
                // The presenter picks the completion path from mActType.
                mOpenTheDoorSucceedPresenter.completed(mActType);
                break;
            // Cancel sends "1" as the last argument, while sendConfirm sends "0"; both use the
            // global site id and occupy token plus the storage tag and order id of the stored scan
            // response.
            case R.id.button_cancel:
                // 取消投递
                mOpenTheDoorSucceedPresenter.sendConfirmCancelScanExpress(GlobalData.getInstance().getSiteId(),
                        GlobalData.getInstance().getOccupyToken(), mStoreExpressRes.getStorageTag(),
                        mStoreExpressRes.getOderID(), "1");
                break;
            default:
                break;
        }
    }

    @Override
    public void setCurrentSerialId(String serialId) {
        mCurrentSerialId = serialId;
    }

    @Override
    public void backScanExpressAct() {
        // The event is posted before finish so the previous screen receives BACK_SCAN_EXPRESS_ACT.
        // backStrandedExpressAct posts BACK_STRANDED_ACT the same way.
        EventBusUtils.post(new EventMessage(EventCode.BACK_SCAN_EXPRESS_ACT));
        finish();
    }

    @Override
    public void setConfirmCancelStatus(String status) {
        // Only stored; the next store-confirm event passes it to the presenter.
        mStatus = status;
    }

    @Override
    public void sendConfirm() {
        // Same request as the cancel button, differing only in the last argument "0".
        mOpenTheDoorSucceedPresenter.sendConfirmCancelScanExpress(GlobalData.getInstance().getSiteId(),
                GlobalData.getInstance().getOccupyToken(), mStoreExpressRes.getStorageTag(),
                mStoreExpressRes.getOderID(), "0");
    }

    @Override
    public void cancelSucceed() {
        // Confirming returns to the scan screen through backScanExpressAct; the dialog's cancel
        // callback does nothing.
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                backScanExpressAct();
            }

            @Override
            public void onConCancelClicked(int type) {
            }
        }, "\u63d0\u793a",
                "\u67dc\u95e8\u5df2\u6253\u5f00\uff0c\u8bf7\u786e\u8ba4\u683c\u53e3\u5185\u65e0\u5feb\u4ef6\uff0c\u5e76\u5173\u95ed\u67dc\u95e8\u2026",
                "\u77e5\u9053\u4e86");
    }

    /**
     * 取消存件失败提示
     */
    @Override
    public void showCancelFail() {
        // The only exit here passing true to exitMainAct; the timeout and close-door-failure exits
        // pass false.
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                exitMainAct(true);
            }

            @Override
            public void onConCancelClicked(int type) {
            }
        }, "\u63d0\u793a",
                "\u5f53\u524d\u7f51\u7edc\u8f83\u5dee\uff0c\n\u82e5\u67dc\u95e8\u5df2\u6253\u5f00\uff0c\u8bf7\u53d6\u51fa\u5feb\u4ef6\u5173\u95ed\u67dc\u95e8\uff1b\n\u82e5\u67dc\u95e8\u672a\u6253\u5f00\uff0c\u8be5\u5feb\u4ef6\u89c6\u4e3a\u5b58\u4ef6\u6210\u529f\u3002",
                "\u77e5\u9053\u4e86");
    }

    /**
     * Keeps navigation inside this WebView and turns load callbacks into the two flags that
     * onPageFinished reads.
     */
    private class MyWebViewClient extends WebViewClient {
        /**
         * 在webview中直接跳转网页
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Below Android O the URL is loaded into the same view and true is returned; from O
            // on, false lets the WebView load it itself, so both paths stay in this view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                view.loadUrl(url);
                return true;
            } else {
                return false;
            }
        }

        /**
         * SSL验证失败时不继续加载
         */
        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isWebViewLoading = true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Only the first finish after a start updates the layout, because it clears
            // isWebViewLoading; a finish with no start leaves the layout as it was.
            if (isWebViewLoading) {
                isWebViewLoading = false;
                if (isWebViewSuccess) {
                    setLoadingLayout(0, null);
                } else {
                    setLoadingLayout(2, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u5237\u65b0\u91cd\u8bd5");
                }
            }
            // Reset after each finish, so a failure does not carry over to the load started by
            // onReload.
            isWebViewSuccess = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            int statusCode = errorResponse.getStatusCode();
            // Only these three codes mark failure; a 503, for example, leaves isWebViewSuccess
            // true and the page counts as loaded.
            if (403 == statusCode || 404 == statusCode || 500 == statusCode) {
                isWebViewSuccess = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Any error code counts as a failed load.
            isWebViewSuccess = false;
        }
    }

    /**
     * 返回滞留件页面
     */
    @Override
    public void backStrandedExpressAct() {
        EventBusUtils.post(new EventMessage(EventCode.BACK_STRANDED_ACT));
        finish();
    }

    /**
     * 超时不操作，直接退出
     */
    @Override
    public void countDownFinish() {
        // The timeout exit passes false to exitMainAct.
        exitMainAct(false);
    }

    @Override
    public void setOperatingSteps(int operatingSteps) {
        // onCountDownTick shows no label while this is below 1.
        mOperatingSteps = operatingSteps;
    }

    @Override
    public int getOperatingSteps() {
        // Returns the value last given to setOperatingSteps, or 0 before any call.
        return mOperatingSteps;
    }

    @Override
    public void showCloseTheDoorFail() {
        // The message adds the express number and the joined group and cabinet label from
        // mStoreExpressRes; confirming exits with exitMainAct(false).
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                exitMainAct(false);
            }

            @Override
            public void onConCancelClicked(int type) {
            }
        }, "\u63d0\u793a",
                "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u767b\u5f55\u5feb\u9012\u67dc\u786e\u8ba4\u5b58\u4ef6\u7ed3\u679c\n\u8fd0\u5355\u53f7\uff1a"
                + mStoreExpressRes.getExpressNumber() + "\n\u67dc\u95e8\u7f16\u53f7\uff1a"
                + mStoreExpressRes.getGroupNum() + mStoreExpressRes.getCabinetNum(), "\u77e5\u9053\u4e86");
    }

    /**
     * 显示已完成和取消该件按钮
     */
    @Override
    public void showCompletedCancelButton() {
        // The new length is set before setCountDown; with the 50 s offset in onCountDownTick,
        // 80500 first shows about 80 - 50 = 30 S.
        setMillisInFuture(80500L);
        setCountDown();
        mButtonCompleted.setVisibility(View.VISIBLE);
        mButtonCancel.setVisibility(View.VISIBLE);
    }

    /**
     * 扫码结果返回异常
     *
     * @param msg message
     */
    @Override
    public void scanExpressResponseFail(String msg) {
        // msg is shown as given; confirming returns to the scan screen.
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                backScanExpressAct();
            }

            @Override
            public void onConCancelClicked(int type) {
            }
        }, "\u63d0\u793a", msg, "\u77e5\u9053\u4e86");
    }

    @Override
    public void onReload(View v) {
        // Reloads the address built by initWebView; onPageStarted sets the loading flag again, so
        // the next finish updates the layout.
        mWebView.loadUrl(mWebViewURL);
    }

    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        // Gives the base class this activity as its CountDownRefreshListener.
        return this;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns false without reaching super; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
