/*
 * Runs a parcel drop-off screen. A camera preview feeds ExpressRecognizerUtils, which reports a
 * waybill barcode and a phone number; the result is posted through mTaskHandler to
 * onScanBarAndMobile, which fills the two input fields and asks ScanExpressPresenterImpl to look
 * up the receiver's phone and courier companies. The presenter also loads the site's cells into a
 * two-column grid. The Next button sends a store check with the selected cell, company and phones,
 * and the presenter answers through the ScanExpressView callbacks here: dialogs, the store
 * request, and the door-opened or door-failed screens. Almost every interaction restarts the
 * base-class countdown, and when it finishes recognition stops; the camera opens on resume or
 * surface creation and closes on pause.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.mobileDelivery.adapter.ScanExpressAdapter;
import com.obberel.kdyapp.business.mobileDelivery.adapter.SelectExpCompanyAdapter;
import com.obberel.kdyapp.business.mobileDelivery.adapter.SelectExpCompanyHotAdapter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryAllExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QrySiteCellBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.ReceiveTelExpCompanyBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StoreExpressRes;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.mobileDelivery.presenter.ScanExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.ScanExpressPresenterImpl;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.ScanExpressView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.dialog.TipSettingDialog;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.common.widget.AutoFitTextureView;
import com.obberel.kdyapp.common.widget.ClearableEditText;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.common.widget.SideBar;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CameraUtilsV1;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.CompletePrivatePhoneNumUtil;
import com.obberel.kdyapp.utility.ExpressRecognizerUtils;
import com.obberel.kdyapp.utility.GridSpacingItemDecoration;
import com.obberel.kdyapp.utility.PermissionUtils;
import com.obberel.kdyapp.utility.ShowPopUpWindow;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 扫描运单页面
 **/
public class ScanExpressActivity extends BaseSelectLoginWayActivity implements ScanExpressView, CountDownRefreshListener, CompoundButton.OnCheckedChangeListener,
        ExpressRecognizerUtils.OnRecognizeListener, OnRefreshListener, OnRecyclerViewClickListener, View.OnClickListener {
    /**
     * Its getHolder() supplies the SurfaceHolder that onResume and mSurfaceHolderCallback use to
     * open the camera preview.
     */
    @BindView(R.id.texture_camera)
    AutoFitTextureView mAutoFitTextureView;
    /**
     * Flash toggle handled in onCheckedChanged; onResume unchecks it, and onPause turns the light
     * off directly.
     */
    @BindView(R.id.checkbox_light)
    CheckBox mCheckBoxLight;
    /**
     * Waybill number field; manual edits are forced to upper case, and text set by a scan is left
     * as scanned.
     */
    @BindView(R.id.edit_text_express_number)
    EditText mEditTextExpressNumber;
    /**
     * Receiver phone field, filled from OCR, from the private-number completion popup, or by hand;
     * it is read for both the store check and the store request.
     */
    @BindView(R.id.edit_text_phone)
    ClearableEditText mEditTextPhone;
    /**
     * Enabled and disabled through setButtonNextIsEnabled, which error and cancel paths call with
     * true so the user can retry.
     */
    @BindView(R.id.button_next)
    Button mButtonNext;
    @BindView(R.id.text_view_exp_company)
    TextView mTextViewExpCompany;
    @BindView(R.id.RV_scan_express)
    RecyclerView mRVScanExpress;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.text_view_copy)
    TextView mTextViewCopy;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.relative_layout_page)
    RelativeLayout mRelativeLayoutPage;
    @BindView(R.id.text_view_virtual_num_hint)
    TextView mTextViewVirtualNumHint;
    /**
     * Built at construction with this activity as its view, so the presenter reports back through
     * the ScanExpressView methods below.
     */
    private ScanExpressPresenter mScanExpressPresenter = new ScanExpressPresenterImpl(this);
    private ScanExpressAdapter mAdapter;
    /**
     * Company picker, rebuilt on each showExpCompanyOptions call after the previous one is
     * dismissed.
     */
    private OptionsPickerView mExpCompanyOptions;
    /**
     * Courier company id sent with the store check and store request; it is set by the company
     * popup, the picker or setExpCompany.
     */
    private String mExpCompanyId;
    /**
     * Screen-coordinate bounds of the camera area, recomputed in onWindowFocusChanged and handed
     * to CameraUtilsV1.
     */
    private Rect mCameraPreviewRect = new Rect();
    /**
     * View ids handed to ShowPopUpWindow along with this activity as click listener;
     * image_view_cancel is handled in onClick.
     */
    private int[] resIds = {R.id.relative_layout_pop, R.id.image_view_cancel};
    /**
     * Index letters for the company popup's SideBar; the first entry scrolls to the top of the
     * list, where the hot-company header sits, and each other letter jumps to its section.
     */
    String[] sideBarLetters = {"热", "A", "B", "C", "D", "E", "F", "G", "H",
            "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R",
            "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Cached company list; opening the company selector reuses it when it is non-empty instead of
     * querying again.
     */
    private QryAllExpCompanyBean mQryAllExpCompanyBean;
    /**
     * Message.what tag that marks recognition results posted to mTaskHandler.
     */
    private int RECOGNIZE_BAR_MESSAGE = 4005;
    /**
     * True while the preview surface exists; it keeps the camera from being opened twice for one
     * surface and tells onResume whether it can reopen at once.
     */
    private boolean mHasSurface = false;
    /**
     * Serial id from the presenter, passed back with the MQTT store response in onReceiveEvent.
     */
    private String mCurrentSerialId;
    /**
     * Size type of the last cell the user picked, used to reselect a cell of that size after the
     * cell list reloads; an empty value disables reselection.
     */
    private String mLastSelectSizeType;
    /**
     * Backing list shared with mAdapter; it is cleared and refilled in place so the adapter keeps
     * the same instance.
     */
    private List<QrySiteCellBean.ResultCellList> mListData = new ArrayList<>();
    private QrySiteCellBean.ResultCellList mSelectCellList;
    /**
     * Phone taken from OCR; it is only assigned values that pass CommonUtils.isMobile, and it is
     * nulled on reset.
     */
    private String mOCRTel;
    /**
     * Phone supplied by the presenter's lookup; it is sent alongside mOCRTel so both sources reach
     * the server.
     */
    private String mInterfaceTel;
    private String mStorageTag;
    private String mSendExpressNumber;
    /**
     * Set just before a scanned barcode is written into the waybill field, so the next
     * afterTextChanged skips the upper-case rewrite once.
     */
    private boolean isScanBarcode = false;
    /**
     * While true, a focus loss on the waybill field does not send the receiver lookup;
     * setEditTextPhoneRequestFocus raises it around the focus move.
     */
    private boolean notSendQryReceiveTelExpCompany = false;
    /**
     * Starts as an empty result but becomes null after any resetPage, so readers must null-check
     * it.
     */
    private ReceiveTelExpCompanyBean.ResultData mReceiveTelExpCompanyBean = new ReceiveTelExpCompanyBean.ResultData();
    private DialogUtil mDialogVirtualNum;
    /**
     * Marks that the user confirmed the virtual-number dialog; the presenter reads it back through
     * getIsSelectTBVirtualNumChange.
     */
    private boolean mIsSelectTBVirtualNumChange;

    @Override
    protected void initView() {
        // Applies the transparent bar before the layout is inflated.
        transparencyBar();
        setContentView(R.layout.activity_scan_express);
    }

    @Override
    public void onReceiveEvent(EventMessage eventMessage) {
        // Dispatches bus events: exit closes the screen, returning here restarts the countdown,
        // the MQTT store response forwards its payload to the presenter, and a reset event clears
        // the waybill without touching the cell selection.
        if (eventMessage.getCode() == EventCode.EXIT_SELECT_LOGIN_WAY_ACT) {
            //结束页面
            finish();
        } else if (eventMessage.getCode() == EventCode.BACK_SCAN_EXPRESS_ACT) {
            //启动倒计时功能
            setCountDown();
        } else if (eventMessage.getCode() == EventCode.MQTT_RESPONSE_STORE_EXPRESS_TO_ACT) {
            //发送打开格口请求
            setCountDown();
            // For MQTT_RESPONSE_STORE_EXPRESS_TO_ACT the payload must be a StoreExpressRes; any
            // other type throws ClassCastException here.
            StoreExpressRes data = (StoreExpressRes) eventMessage.getData();
            mScanExpressPresenter.onStoreExpress(mCurrentSerialId, data);
        } else if (eventMessage.getCode() == EventCode.SCAN_EXPRESS_ACT_RESET_PAGE) {
            //刷新格口
            resetPage(true, false);
        }
    }

    @Override
    protected void onInitWork() {
        setTitle("扫描运单");
        // The countdown flag and its length (100500 ms, about 100.5 s) are set before
        // super.onInitWork() runs.
        setStartCountDown(true);
        setMillisInFuture(100500L);
        super.onInitWork();
        mCheckBoxLight.setOnCheckedChangeListener(this);//闪光灯监听
        /** 运单号输入框的焦点改变事件 */
        mEditTextExpressNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the waybill field triggers the receiver and company lookup unless a
                // programmatic focus move suppressed it; the flag is cleared on every focus
                // change, so one suppression covers only one change.
                if (!hasFocus && !notSendQryReceiveTelExpCompany) {
                    String trim = mEditTextExpressNumber.getText().toString();
                    mScanExpressPresenter.sendQryReceiveTelExpCompany(trim);
                }
                notSendQryReceiveTelExpCompany = false;
            }
        });
        /** 运单号输入框监听 */
        mEditTextExpressNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is removed before setText because setText would call
                // afterTextChanged again and recurse. For example, typing "ab12" becomes "AB12"
                // with the cursor at 4.
                if (!isScanBarcode) {
                    mEditTextExpressNumber.removeTextChangedListener(this);//解除监听
                    String string = mEditTextExpressNumber.getText().toString().toUpperCase();
                    mEditTextExpressNumber.setText(string);
                    mEditTextExpressNumber.setSelection(string.length());
                    mEditTextExpressNumber.addTextChangedListener(this);//添加监听
                }
                // Cleared on every pass, so the scan exemption applies to exactly one text change.
                isScanBarcode = false;
                //如果输入框没内容，重置页面相关信息
                if (TextUtils.isEmpty(mEditTextExpressNumber.getText().toString())) {
                    // An empty waybill field clears the phone, lookup result and virtual-number
                    // state but keeps the selected cell.
                    resetPage(false, false);
                }
            }
        });
        /** 电话输入框监听 */
        mEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyboard is hidden once the phone field reaches MOBILE_NUMBER_LENGTH
                // characters.
                if (CommonDefine.MOBILE_NUMBER_LENGTH == mEditTextPhone.getText().toString().length()) {
                    CommonUtils.hideInput(self, mEditTextPhone);
                }
            }
        });
        mSwipeRefresh.setOnRefreshListener(this);
        // Pull-to-refresh reloads the cells through onRefresh; loading more is off because the
        // whole list comes back at once.
        mSwipeRefresh.setEnableLoadMore(false);//设置下拉是没有加载更多
        mRVScanExpress.setItemAnimator(new DefaultItemAnimator());
        mRVScanExpress.setHasFixedSize(true);
        // Two columns, matched by the two-column spacing decoration with a gap of 20.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);//规格
        mRVScanExpress.setLayoutManager(gridLayoutManager);
        mRVScanExpress.addItemDecoration(new GridSpacingItemDecoration(2, 20, false));
        mAdapter = new ScanExpressAdapter(this, mListData);
        mAdapter.setOnClickListener(this);
        mRVScanExpress.setAdapter(mAdapter);
        CommonUtils.underlineTextView(mTextViewCopy);
        // Loading-layout status codes used in this class are 1 here, 0 once cells arrive and 2
        // with an error text on failure.
        setLoadingLayout(1);
        // The waybill field gets focus first, so the first focus loss from it fires the lookup.
        mEditTextExpressNumber.requestFocus();
        OCRStartAndStop(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d(getClass().getName(), "####onWindowFocusChanged");
        // Measured here because view positions and sizes are only final once the window has focus.
        View cameraArea = findViewById(R.id.view_camera_area);
        int[] locations = new int[2];
        cameraArea.getLocationOnScreen(locations);
        int screenWidth = CommonUtils.getScreenWidth(this);
        int screenHeight = CommonUtils.getScreenHeight(this);
        // The rect is widened by 10 px above and below. For example, an area at (0,300) sized
        // 720x400 gives (0,290,720,710); the second rect passed is the full screen.
        mCameraPreviewRect.left = locations[0];
        mCameraPreviewRect.top = locations[1] - 10;
        mCameraPreviewRect.right = mCameraPreviewRect.left + cameraArea.getWidth();
        mCameraPreviewRect.bottom = mCameraPreviewRect.top + cameraArea.getHeight() + 10;
        Rect mResultPointsRect = new Rect(0, 0, screenWidth, screenHeight);
        CameraUtilsV1.getInstance().setPreviewCameraRect(mCameraPreviewRect, mResultPointsRect);
    }

    @OnClick({2131296443, 2131298149, 2131297579, 2131296466, 2131296444, 2131297418, 2131297410, 2131296580})
    public void onViewClicked(View view) {
        // A click is dropped when AntiShake.check returns true for its id.
        if (AntiShake.check(view.getId())) {
            return;
        }
        // Any handled click restarts the countdown so recognition keeps running while the user is
        // active.
        setCountDown();
        switch (view.getId()) {
            /** 返回键 */
            case R.id.button_navigator_back:
                exitMainAct(true);
                break;
            /** 下一步 */
            case R.id.button_next:
                // The store check sends the user, site, selected cell, company, both field values,
                // the OCR and interface phones, and the lookup result; the presenter answers
                // through callbacks such as showInterveneDialog, sendStoreExpress or showError.
                mScanExpressPresenter.sendStoreCheck(GlobalData.getInstance().getUserInfo().getUserId(),
                        GlobalData.getInstance().getUserInfo().getTel(), GlobalData.getInstance().getSiteId(),
                        mSelectCellList, mExpCompanyId, mEditTextExpressNumber
                                .getText().toString(), mEditTextPhone.getText().toString(), "0", mOCRTel, mInterfaceTel
                        , "2", mReceiveTelExpCompanyBean);
                break;
            /** 页面重置 */
            case R.id.button_reset:
                // Full reset: clears the waybill, restarts recognition and drops the cell
                // selection.
                resetPage(true, true);
                break;
            /** 选择快递公司 */
            case R.id.relative_layout_exp_company:
                // Fetches the company list when nothing is cached or the cached list is empty;
                // otherwise it reopens the popup from the cache.
                if (mQryAllExpCompanyBean == null || mQryAllExpCompanyBean.getData().getList().size() <= 0) {
                    mScanExpressPresenter.sendQryAllExpCompany();
                } else {
                    showQryAllExpCompanyPOP(mQryAllExpCompanyBean);
                }
                break;
            /** 复制运单号 */
            case R.id.text_view_copy:
                mScanExpressPresenter.copyExpressNumber(self, mEditTextExpressNumber.getText().toString());
                break;
            /** 电话号输入框 */
            case R.id.edit_text_phone:
                // Tapping the phone field lets the presenter decide whether to show the
                // virtual-number dialog for this lookup result.
                mScanExpressPresenter.taoBaoDialogVirtualNum(this, mEditTextPhone, mReceiveTelExpCompanyBean);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Handles clicks inside popups registered with this activity as listener, with the same
        // double-click guard and countdown restart.
        if (AntiShake.check(v.getId())) {
            return;
        }
        setCountDown();
        switch (v.getId()) {
            case R.id.image_view_cancel://快递公司弹框取消
                ShowPopUpWindow.instance().dismissPopWindow();
                break;
            // Closing the private-number completion popup still moves on to the company picker,
            // which appears only when several companies matched.
            case R.id.image_view_complete_private_phone_cancel://补全隐私电话弹框取消
                ShowPopUpWindow.instance().dismissPopWindow();
                showSelectMoreExpCompanyOptions();
                break;
            default:
                break;
        }
    }

    @Override
    public void getQrySiteCell(QrySiteCellBean bean) {
        // Stops the refresh spinner, clears the list and selection, then tries to reselect a cell
        // of the last chosen size. The first match with free cells wins: last "M" and cells [S(3),
        // M(0), M(2)] select the third.
        hideRefresh();
        setLoadingLayout(0);
        mListData.clear();
        setSelectCellList(null);
        if (bean.getData().getCellList().size() > 0) {
            for (int i = 0; i < bean.getData().getCellList().size(); i++) {
                if (!TextUtils.isEmpty(mLastSelectSizeType) && bean.getData().getCellList().get(i).getSizeType().equals(mLastSelectSizeType) && bean.getData().getCellList().get(i).getCellNums() > 0) {
                    bean.getData().getCellList().get(i).setSelect(true);
                    setSelectCellList(bean.getData().getCellList().get(i));
                    break;
                }
            }
            // Added after marking, so the selected object is the one the adapter shows.
            mListData.addAll(bean.getData().getCellList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingLayout(int type) {
        // Null-guarded because presenter callbacks can arrive when views are no longer bound.
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(type);
        }
    }


    @Override
    public void hideRefresh() {
        // Null-guarded like setLoadingLayout.
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishRefresh();
        }
    }

    @Override
    public void showQryAllExpCompanyPOP(QryAllExpCompanyBean bean) {
        // Caches the bean, then lets the presenter split it into the full and hot lists that back
        // the two adapters.
        mQryAllExpCompanyBean = bean;
        List<QryAllExpCompanyBean.CompanyListData> expCompanyList = new ArrayList<>();
        List<QryAllExpCompanyBean.CompanyListData> hotExpCompanyList = new ArrayList<>();
        mScanExpressPresenter.filtrateAllExpCompany(bean, expCompanyList, hotExpCompanyList);
        View popUpWindowView = ShowPopUpWindow.instance().showPopupWindowGravityBOTTOM(this, R.layout.exp_company_search_pop, mRelativeLayoutPage, resIds, this);
        ListView listViewExCompany = popUpWindowView.findViewById(R.id.list_view_ex_company);
        SelectExpCompanyAdapter selectExpCompanyAdapter = new SelectExpCompanyAdapter(expCompanyList, self);
        SelectExpCompanyHotAdapter selectExpCompanyHotAdapter = new SelectExpCompanyHotAdapter(hotExpCompanyList, self);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Header holding the hot-company grid; as a ListView header it takes position 0, so list
        // positions run one ahead of expCompanyList.
        View view = inflater.inflate(R.layout.exp_company_search_header, null);
        GridView hotGridView = (GridView) view.findViewById(R.id.hotGridView);
        hotGridView.setAdapter(selectExpCompanyHotAdapter);
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCountDown();
                // Picking a hot company sets both the shown name and mExpCompanyId, then closes
                // the popup.
                mTextViewExpCompany.setText(hotExpCompanyList.get(position).getExpName());
                mExpCompanyId = hotExpCompanyList.get(position).getId();
                ShowPopUpWindow.instance().dismissPopWindow();
            }
        });
        listViewExCompany.addHeaderView(view);
        listViewExCompany.setAdapter(selectExpCompanyAdapter);
        listViewExCompany.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setCountDown();
                // Position 0 is the header, so clicking it just closes the popup; for other rows,
                // position 3 maps to expCompanyList.get(2).
                if (position == 0) {
                    ShowPopUpWindow.instance().dismissPopWindow();
                } else {
                    mTextViewExpCompany.setText(expCompanyList.get(position - 1).getExpName());
                    mExpCompanyId = expCompanyList.get(position - 1).getId();
                    ShowPopUpWindow.instance().dismissPopWindow();
                }
            }
        });
        //索引条
        SideBar sideBar = popUpWindowView.findViewById(R.id.sidrbar);
        // Installs the index letters and the text view that displays the touched letter.
        sideBar.setB(sideBarLetters);
        sideBar.setTextView((TextView) popUpWindowView.findViewById(R.id.text_view_keyword));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                /**
                 * 该字母首次出现的位置
                 */
                if (s.equals("热")) {
                    listViewExCompany.setSelection(0);
                } else {
                    // The adapter returns the first row for the letter's section, or -1 when there
                    // is none; one is added to skip the header.
                    int position = selectExpCompanyAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        listViewExCompany.setSelection(position + 1);
                    }
                }
            }
        });
        EditText editTextSearch = popUpWindowView.findViewById(R.id.edit_text_search);
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search text refilters the same list instances held by both adapters
                // and refreshes both, restoring the unfiltered view.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    mScanExpressPresenter.filtrateAllExpCompany(bean, expCompanyList, hotExpCompanyList);
                    selectExpCompanyHotAdapter.notifyDataSetChanged();
                    selectExpCompanyAdapter.notifyDataSetChanged();
                }
            }

        });
        editTextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns false on a repeated action, true (consumed) for other editor actions,
                // and false after a search runs.
                if (AntiShake.check(v.getId())) {
                    return false;
                }
                // Proceeds only for the IME search action or an Enter key event; event is null for
                // plain IME actions.
                if (actionId != EditorInfo.IME_ACTION_SEARCH
                        && (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode())) {
                    return true;
                }
                if (!TextUtils.isEmpty(editTextSearch.getText().toString().trim())) {
                    // A keyword search refilters only the full list; the hot grid stays as it was.
                    mScanExpressPresenter.filtrateKeywordAllExpCompany(editTextSearch.getText().toString().trim(), bean, expCompanyList);
                    selectExpCompanyAdapter.notifyDataSetChanged();
                    CommonUtils.hideInput(self, editTextSearch);
                    setCountDown();
                }

                return false;
            }
        });
    }


    @Override
    public void setInterfaceTel(String interfaceTel) {
        this.mInterfaceTel = interfaceTel;
    }

    @Override
    public void setSelectCellList(QrySiteCellBean.ResultCellList selectCellList) {
        this.mSelectCellList = selectCellList;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh counts as activity and reloads the cells for the current site and user.
        setCountDown();
        mScanExpressPresenter.sendQrySiteCell(GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getUserInfo().getTel());
    }

    @Override
    public void onItemClick(View view, int position) {
        setCountDown();
        // The presenter updates the selection flags in mListData and returns the chosen index, or
        // a negative value when nothing is chosen; the size type is kept for reselection after
        // reloads.
        int selectedPosition = mScanExpressPresenter.selectCell(position, mListData);
        if (selectedPosition >= 0) {
            setLastSelectSizeType(mListData.get(selectedPosition).getSizeType());
            setSelectCellList(mListData.get(selectedPosition));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void showRechargeDialog() {
        // Shows the base recharge flow and resumes recognition.
        recharge();
        OCRStartAndStop(true);
    }

    @Override
    public void showInterveneDialog(String tips) {
        // Continue sends the store request without the send flag set; cancel resumes recognition
        // and re-enables Next.
        showDialogCancel(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int requestCode) {
                setCountDown();
                sendStoreExpress(false);
            }

            @Override
            public void onConCancelClicked(int requestCode) {
                setCountDown();
                OCRStartAndStop(true);
                setButtonNextIsEnabled(true);
            }
        }, 1, "提示", tips, "继续投递", "取消投递");
    }


    @Override
    public void setCurrentSerialId(String currentSerialId) {
        this.mCurrentSerialId = currentSerialId;
    }

    @Override
    public void sendStoreExpress(boolean send) {
        // A store request needs a selected cell with a size type; the phone collection method is
        // derived from the phone text and lookup result, and the phone type falls back to 0 when
        // the lookup result is null.
        if (mSelectCellList != null && !TextUtils.isEmpty(mSelectCellList.getSizeType())) {
            mScanExpressPresenter.sendStoreExpress(send, mStorageTag, mSelectCellList.getSizeType(),
                    mExpCompanyId, mEditTextExpressNumber.getText().toString(),
                    mEditTextPhone.getText().toString(), mOCRTel, mInterfaceTel, GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getOccupyToken(),
                    mScanExpressPresenter.getPhoneNumCollectionMethodType(mEditTextPhone.getText().toString(), mReceiveTelExpCompanyBean), mReceiveTelExpCompanyBean == null ? 0 : mReceiveTelExpCompanyBean.getTelType());
        } else {
            ToastUtil.showToast("请选择可用格口");
        }
    }

    @Override
    public void setStorageTag(String storageTag) {
        this.mStorageTag = storageTag;
    }

    @Override
    public void twoOpenCellFail() {
        // Shown when the door does not report open after retries; confirming only resumes
        // recognition.
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int requestCode) {
                setCountDown();
                OCRStartAndStop(true);
            }

            @Override
            public void onConCancelClicked(int requestCode) {

            }
        }, "提示", "当前网络较差，\n若柜门已打开，请投递后关闭柜门；\n若柜门未打开，请重新扫描运单投递。", "知道了");
    }

    @Override
    public void toOpenTheDoorFailAct() {
        // The countdown stops before leaving so it does not fire while the failure screen is in
        // front.
        stopCountDownTimer();
        startActivity(new Intent(this, OpenTheDoorFailActivity.class));
    }

    @Override
    public void resetPage(boolean byScanExp, boolean getQrySiteCell) {
        // Clearing the waybill text also runs its TextWatcher, which calls resetPage(false, false)
        // once more on the now-empty field.
        if (byScanExp) {
            mEditTextExpressNumber.setText("");
            mEditTextExpressNumber.requestFocus();
        }
        // Clears the lookup result, both phone sources and the virtual-number state; with
        // getQrySiteCell true it also forgets the last size type and clears the grid selection
        // through the presenter.
        setQryReceiveTelExpCompany(null);
        setEditTextPhone(null);
        setInterfaceTel(null);
        mOCRTel = null;
        setTVVirtualNumHint("虚拟号:");
        setIsSelectTBVirtualNumChange(false);
        setEditTextPhoneIsEmptyIt(true);
        if (getQrySiteCell) {
            OCRStartAndStop(true);
            setLastSelectSizeType("");
            mScanExpressPresenter.resetSelectCellList(mListData);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void setSendExpressNumber(String sendExpressNumber) {
        // Stored so openTheDoorSucceed can stamp the waybill onto the response it passes on.
        this.mSendExpressNumber = sendExpressNumber;
    }

    @Override
    public void openTheDoorSucceed(StoreExpressRes data) {
        // Stops the countdown and opens the success screen with this screen's marker under
        // "intent_data" and the response under "intent_data1".
        stopCountDownTimer();
        data.setExpressNumber(mSendExpressNumber);
        Intent intent = new Intent(this, OpenTheDoorSucceedActivity.class);
        intent.putExtra("intent_data", CommonDefine.SCAN_EXPRESS_ACT);
        intent.putExtra("intent_data1", data);
        startActivity(intent);
    }


    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        // Hands this activity to the base class as the countdown listener, so onCountDownTick and
        // onCountDownFinish are called here.
        return this;
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown ends recognition stops until a new interaction restarts it; the check
        // on self skips this once the context is gone.
        if (self != null) {
            OCRStartAndStop(false);
        }
    }

    @Override
    public void OCRStartAndStop(boolean onStart) {
        // The single switch used across this class to start or stop ExpressRecognizerUtils.
        if (!onStart) {
            ExpressRecognizerUtils.getInstance().stopWork();
        } else {
            ExpressRecognizerUtils.getInstance().startWork();
        }
    }

    @Override
    public void setEditTextPhone(String tel) {
        // Accepts null or empty; the cursor moves to the end only when text remains.
        mEditTextPhone.setText(tel);
        if (!TextUtils.isEmpty(mEditTextPhone.getText().toString())) {
            mEditTextPhone.setSelection(mEditTextPhone.getText().toString().length());
        }
    }

    @Override
    public void setTVVirtualNumHint(String tips) {
        mTextViewVirtualNumHint.setText(tips);
    }

    @Override
    public void setExpCompany(String expCompanyId, String expCompanyName) {
        mExpCompanyId = expCompanyId;
        mTextViewExpCompany.setText(expCompanyName);
    }

    @Override
    public void showExpCompanyOptions(List<ReceiveTelExpCompanyBean.expCompanyList> list) {
        // Dismisses any earlier picker first; the chosen index options1 reads list directly, so
        // the presenter's label list must stay in the same order as list.
        dismissExpCompanyOptions();
        mExpCompanyOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                setExpCompany(list.get(options1).getExpCompanyId(), list.get(options1).getExpCompany());
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("快递公司")
                .setContentTextSize(18)
                .setDividerColor(-1842205)
                .setTextColorCenter(-15329770)
                .setTitleColor(-9803158)
                .setLineSpacingMultiplier(1.6f)
                .setTitleBgColor(-1)
                .setBgColor(-1)
                .setSubmitColor(-14056705)
                .setCancelColor(-6842473)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();
        List<String> listStrExpCompany = mScanExpressPresenter.getListStrExpCompany(list);
        mExpCompanyOptions.setPicker(listStrExpCompany);
        // Closing the picker moves focus to the phone field without triggering the waybill lookup.
        mExpCompanyOptions.setOnDismissListener(o -> setEditTextPhoneRequestFocus());
        mExpCompanyOptions.show();
        CommonUtils.hideInput(self, mRelativeLayoutPage);
    }

    @Override
    public void dismissExpCompanyOptions() {
        if (mExpCompanyOptions != null) {
            mExpCompanyOptions.dismiss();
        }
    }

    @Override
    public void playTickShockOnce() {
        // Plays the scan sound and vibrates once through the recognizer.
        CommonUtils.mediaPlayer(this, R.raw.qrcode);
        ExpressRecognizerUtils.getInstance().shockOnce();
    }

    @Override
    public void onScanBarAndMobile(String barcode, String mobile) {
        // 提示音
        playTickShockOnce();
        // 清除提示框
        ShowPopUpWindow.instance().dismissPopWindow();
        // 当前输入框运单
        String expressNumber = mEditTextExpressNumber.getText().toString();
        //扫描到运单
        if (!TextUtils.isEmpty(barcode)) {
            // A barcode must be longer than EXPRESS_MIN_LENGTH characters and pass isValidExpress;
            // a 6-character code is rejected and the page is reset.
            if (barcode.length() > CommonDefine.EXPRESS_MIN_LENGTH && CommonUtils.isValidExpress(barcode)) {
                // Re-scanning the same waybill keeps the page and only updates the phone from the
                // filtered OCR mobile.
                if (!TextUtils.isEmpty(expressNumber) && expressNumber.equals(barcode)) {
                    setOCRPhone(false, mScanExpressPresenter.filtrationPrivacyTel(mobile));
                } else {
                    // A new waybill resets the page first; isScanBarcode is set after the reset
                    // has cleared the field, so the exemption reaches the setText of the barcode
                    // itself.
                    resetPage(true, false);
                    isScanBarcode = true;
                    mEditTextExpressNumber.setText(barcode);
                    if (!TextUtils.isEmpty(mEditTextExpressNumber.getText().toString())) {
                        mEditTextExpressNumber.setSelection(mEditTextExpressNumber.getText().toString().length());
                    }
                    setOCRPhone(false, mScanExpressPresenter.filtrationPrivacyTel(mobile));
                }
                // Each accepted barcode, new or repeated, sends the receiver and company lookup.
                mScanExpressPresenter.sendQryReceiveTelExpCompany(barcode);
            } else {
                ToastUtil.showToast("请扫描或输入正确的运单号");
                resetPage(true, false);
            }

        } else if (StringUtils.isEmpty(barcode)) {
            //没有扫到运单
            if (!StringUtils.isEmpty(expressNumber)) {
                // With no barcode but a waybill already entered, only the phone is taken, and
                // setOCRPhone plays a second tick for it.
                setOCRPhone(true, mScanExpressPresenter.filtrationPrivacyTel(mobile));
            }
        }

    }

    @Override
    public Context getSelf() {
        return self;
    }

    @Override
    public void setButtonNextIsEnabled(boolean isEnabled) {
        // Null-guarded so callbacks after views are unbound do nothing.
        if (mButtonNext != null) {
            mButtonNext.setEnabled(isEnabled);
        }
    }

    @Override
    public void cleanPhone() {
        // Clears the field and both phone sources while keeping the waybill and lookup result.
        setEditTextPhone(null);
        setInterfaceTel(null);
        mOCRTel = null;
    }

    @Override
    public void setOCRPhone(boolean cleanPhone, String phone) {
        // Focus moves to the phone field first, with the waybill lookup suppressed; a value
        // failing isMobile leaves the field and mOCRTel unchanged, and cleanPhone only adds the
        // tick sound.
        setEditTextPhoneRequestFocus();
        if (CommonUtils.isMobile(phone)) {
            if (cleanPhone) {
                playTickShockOnce();
            }
            mOCRTel = phone;
            setEditTextPhone(phone);
        }
    }

    @Override
    public void setLastSelectSizeType(String lastSelectSizeType) {
        this.mLastSelectSizeType = lastSelectSizeType;
    }

    @Override
    public void showSpecialExpressDialog(String interceptionStr) {
        // Shows the presenter's interception text; confirming only resumes recognition.
        showDialogConfirm(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int requestCode) {
                setCountDown();
                OCRStartAndStop(true);
            }

            @Override
            public void onConCancelClicked(int requestCode) {

            }
        }, "提示", interceptionStr, "知道了");
    }

    @Override
    public void showCompletePrivatePhoneNum() {
        // With exactly one matched company it is applied at once; with no candidate phones it goes
        // straight to the picker; otherwise the completion popup shows the interface phone and
        // candidates, and a pick fills the phone and then offers the picker.
        if (self == null || mReceiveTelExpCompanyBean == null) {
            return;
        }
        if (mReceiveTelExpCompanyBean.getExpCompanyList().size() == 1) {
            setExpCompany(mReceiveTelExpCompanyBean.getExpCompanyList().get(0).getExpCompanyId(), mReceiveTelExpCompanyBean.getExpCompanyList().get(0).getExpCompany());
        }
        if (mReceiveTelExpCompanyBean.getTelList().size() == 0) {
            showSelectMoreExpCompanyOptions();
        } else {
            CompletePrivatePhoneNumUtil completePrivatePhoneNumUtil = new CompletePrivatePhoneNumUtil();
            completePrivatePhoneNumUtil.show(this, mReceiveTelExpCompanyBean.getInterfaceTel(), mReceiveTelExpCompanyBean.getTelList(), mRelativeLayoutPage, this, tel -> {
                //点击选择后补全手机号，弹出快递公司选框
                setCountDown();
                ShowPopUpWindow.instance().dismissPopWindow();
                setEditTextPhone(tel);
                showSelectMoreExpCompanyOptions();
            });

        }
    }

    @Override
    public void setQryReceiveTelExpCompany(ReceiveTelExpCompanyBean.ResultData bean) {
        mReceiveTelExpCompanyBean = bean;
    }

    @Override
    public void showSelectMoreExpCompanyOptions() {
        // The picker appears only for more than one company, since a single one is applied
        // directly.
        if (self != null && mReceiveTelExpCompanyBean != null && mReceiveTelExpCompanyBean.getExpCompanyList().size() > 1) {
            showExpCompanyOptions(mReceiveTelExpCompanyBean.getExpCompanyList());
        }
    }

    @Override
    public void setEditTextPhoneRequestFocus() {
        if (mEditTextPhone != null) {
            // The flag is raised around requestFocus because the waybill field's focus listener
            // fires during that call; the listener clears the flag too, and the reset here covers
            // the case where the waybill field did not have focus.
            notSendQryReceiveTelExpCompany = true;
            mEditTextPhone.requestFocus();
            notSendQryReceiveTelExpCompany = false;
        }
    }

    @Override
    public void dismissDialogVirtualNum() {
        if (mDialogVirtualNum != null) {
            mDialogVirtualNum.dismissDialog();
        }
    }

    @Override
    public void showDialogVirtualNum(String title, String tips, String tips1, String tips2, String tips3, final int telType, final String tips4) {
        // Only one virtual-number dialog is kept; an earlier one is dismissed before a new one
        // replaces it.
        dismissDialogVirtualNum();
        mDialogVirtualNum = new DialogUtil(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int requestCode) {
                setCountDown();
                // Only TEL_TYPE_VIRTUAL_NUMBER replaces the virtual-number hint with tips4.
                if (telType == CommonDefine.TEL_TYPE_VIRTUAL_NUMBER) {
                    setTVVirtualNumHint(tips4);
                }
                // Confirming clears the phone, records the change, focuses the field and opens the
                // keyboard after 200 ms so the user types the number; cancel just turns the
                // clearable flag off and resumes recognition.
                setEditTextPhoneIsEmptyIt(true);
                setIsSelectTBVirtualNumChange(true);
                setEditTextPhone("");
                setEditTextPhoneRequestFocus();
                CommonUtils.showDelayInputMethod(ScanExpressActivity.this, mEditTextPhone, 200L);
                OCRStartAndStop(true);
            }

            @Override
            public void onConCancelClicked(int requestCode) {
                setEditTextPhoneIsEmptyIt(false);
                setCountDown();
                OCRStartAndStop(true);
            }
        }, 1, title, tips, tips1, tips2, tips3);
        mDialogVirtualNum.showDoubleHintDialog(this);
    }

    @Override
    public void setIsSelectTBVirtualNumChange(boolean isSelectTBVirtualNumChange) {
        this.mIsSelectTBVirtualNumChange = isSelectTBVirtualNumChange;
    }

    @Override
    public boolean getIsSelectTBVirtualNumChange() {
        return mIsSelectTBVirtualNumChange;
    }

    @Override
    public void setEditTextPhoneIsEmptyIt(boolean isEmptyIt) {
        // Passes the flag straight to ClearableEditText.setIsEmptyIt.
        mEditTextPhone.setIsEmptyIt(isEmptyIt);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turns the flash on or off with the checkbox and counts as activity.
        setCountDown();
        if (isChecked) {
            CameraUtilsV1.getInstance().lightOn();
        } else {
            CameraUtilsV1.getInstance().lightOff();
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // The hardware back key goes to exitMainAct(true), the same as the navigator back button,
        // instead of the default back handling.
        switch (KeyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitMainAct(true);
                return false;
            default:
                return super.onKeyDown(KeyCode, event);
        }
    }


    /**
     * Built when the activity is constructed, so recognition results are handled on that thread's
     * looper, where onScanBarAndMobile can touch views.
     */
    private Handler mTaskHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg == null) {
                return true;
            }
            //收到识别成功消息
            if (RECOGNIZE_BAR_MESSAGE == msg.what) {
                Bundle bundle = msg.getData();
                // A message without data is ignored; results restart the countdown before being
                // applied.
                if (bundle == null) {
                    return false;
                }
                setCountDown();
                String mobile = bundle.getString("mobile");
                String barcode = bundle.getString("barcode");
                onScanBarAndMobile(barcode, mobile);
            }
            return false;
        }
    });

    @Override
    public void onRecognizeBarAndMobile(String barcode, String mobile) {
        // The "barcode" and "mobile" keys must match what handleMessage reads back.
        Bundle bundle = new Bundle();
        bundle.putString("barcode", barcode);
        bundle.putString("mobile", mobile);
        Message msg = new Message();
        msg.setData(bundle);
        msg.what = RECOGNIZE_BAR_MESSAGE;
        mTaskHandler.sendMessage(msg);
    }

    @Override
    public void onRecognizeOk() {
        // The recognizer's ready signal asks the camera to capture a picture.
        CameraUtilsV1.getInstance().takePicture();
    }

    private SurfaceHolder.Callback mSurfaceHolderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Opens and previews the camera only when no surface was recorded, so one surface
            // never opens it twice.
            if (!mHasSurface) {
                mHasSurface = true;
                CameraUtilsV1.getInstance().openCamera(holder, getWindowManager());
                CameraUtilsV1.getInstance().startPreview();
                Log.d(getClass().getName(), "####startPreview");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Cleared so the next onResume registers the callback instead of reopening on a dead
            // surface.
            mHasSurface = false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(getClass().getName(), "###onResume start");
        SurfaceHolder surfaceHolder = mAutoFitTextureView.getHolder();
        // onPause closes the camera, so an existing surface is reopened here; otherwise opening
        // waits for surfaceCreated.
        if (mHasSurface) {
            CameraUtilsV1.getInstance().openCamera(surfaceHolder, getWindowManager());
            CameraUtilsV1.getInstance().startPreview();
        } else {
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(mSurfaceHolderCallback);
        }
        if (mCheckBoxLight != null) {
            mCheckBoxLight.setChecked(false);
        }
        // The recognizer listener is attached here on every resume and detached in onDestroy;
        // recognition then restarts and the cell list reloads.
        ExpressRecognizerUtils.getInstance().setOnRecognizeListener(this);
        OCRStartAndStop(true);
        // A missing camera permission or recognizer authorization only warns the user; the rest of
        // onResume still runs.
        if (!PermissionUtils.hasCameraPermission(this)) {
            TipSettingDialog.notice(this, "未获得授权使用摄像头", "请在手机系统“设置-应用管理-权限”中打开", "去设置", "取消");
        }
        if (!ExpressRecognizerUtils.getInstance().isAuthorization()) {
            ToastUtil.showToast("图文识别初始化失败，请退出APP重试");
        }
        mScanExpressPresenter.sendQrySiteCell(GlobalData.getInstance().getSiteId(), GlobalData.getInstance().getUserInfo().getTel());
        Log.d(getClass().getName(), "####onResume end");
    }

    @Override
    public void showError(int errorCode, String msg) {
        // After a general error recognition resumes and Next is re-enabled so the store flow can
        // be retried.
        super.showError(errorCode, msg);
        OCRStartAndStop(true);
        setButtonNextIsEnabled(true);
    }

    @Override
    public void showError(int viewTag, int errorCode, String errMsg) {
        super.showError(viewTag, errorCode, errMsg);
        OCRStartAndStop(true);
        // viewTag 1 is handled as a failed cell load: the spinner stops, the error status shows
        // errMsg, and the grid is emptied.
        if (viewTag == 1) {
            hideRefresh();
            setLoadingLayout(2);
            mLoadingLayout.setErrorText(errMsg);
            mListData.clear();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onPause() {
        Log.d(getClass().getName(), "#######onPause");
        super.onPause();
        // Light off, then preview stop, then camera close; pending recognition messages are
        // dropped so none reach the views while paused.
        CameraUtilsV1.getInstance().lightOff();
        CameraUtilsV1.getInstance().stopPreview();
        CameraUtilsV1.getInstance().closeCamera();
        mTaskHandler.removeCallbacksAndMessages(null);
        OCRStartAndStop(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the picker, popup and dialog tied to this window, then detaches the recognizer
        // listener so it no longer calls this activity.
        dismissExpCompanyOptions();
        ShowPopUpWindow.instance().dismissPopWindow();
        dismissDialogVirtualNum();
        ExpressRecognizerUtils.getInstance().setOnRecognizeListener(null);
    }
}
