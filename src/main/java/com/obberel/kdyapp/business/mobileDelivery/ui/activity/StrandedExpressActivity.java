/*
 * Shows the stranded parcels passed in the launching intent, with the courier's name, phone and
 * site, and lets the courier renew storage, open the cell or place a call for each one. Item
 * buttons from the adapter store a position field and open a confirmation dialog tagged with a
 * type from 1 to 4. onConfirmClicked then dispatches on that type to the presenter or to an
 * event-bus call. The presenter answers through the view methods: they remove the handled item,
 * refresh the count and ask the presenter to check the remaining list, or they launch the success,
 * failure or scan screens. Most user actions and incoming events restart the inactivity countdown
 * through setCountDown, and handlers that start another screen stop it first.
 */
package com.obberel.kdyapp.business.mobileDelivery.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseSelectLoginWayActivity;
import com.obberel.kdyapp.business.main.http.bean.CallPhoneBean;
import com.obberel.kdyapp.business.mobileDelivery.adapter.StrandedExpressAdapter;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.QryStrandedExpressListBean;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.StrandedOpenTheDoorRes;
import com.obberel.kdyapp.business.mobileDelivery.http.bean.TakeExpressOpenCellBean;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.CountDownRefreshListener;
import com.obberel.kdyapp.business.mobileDelivery.ilstener.StrandedExpressListener;
import com.obberel.kdyapp.business.mobileDelivery.presenter.StrandedExpressPresenter;
import com.obberel.kdyapp.business.mobileDelivery.presenter.impl.StrandedExpressPresenterImpl;
import com.obberel.kdyapp.business.mobileDelivery.ui.view.StrandedExpressView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.events.EventBusUtils;
import com.obberel.kdyapp.common.events.EventCode;
import com.obberel.kdyapp.common.events.EventMessage;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.listener.OnRecyclerViewClickListener;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonDefine;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 滞留件页面
 */
public class StrandedExpressActivity extends BaseSelectLoginWayActivity implements StrandedExpressView, CountDownRefreshListener, StrandedExpressListener, DialogClickListener, OnRecyclerViewClickListener {

    @BindView(R.id.text_view_name)
    TextView mTextViewName;
    @BindView(R.id.text_view_phone_num)
    TextView mTextViewPhoneNum;
    @BindView(R.id.text_view_address)
    TextView mTextViewAddress;
    @BindView(R.id.text_view_stranded_num)
    TextView mTextViewStrandedNum;
    @BindView(R.id.RV_stranded)
    RecyclerView mRVStranded;
    /**
     * Created at field initialisation with this activity as its view, so the presenter reports
     * back through the StrandedExpressView methods below.
     */
    private StrandedExpressPresenter mStrandedExpressPresenter = new StrandedExpressPresenterImpl(this);
    private StrandedExpressAdapter mAdapter;
    /**
     * Working list of stranded items, filled from the intent and handed to the adapter. Its size
     * is the count shown in setStrandedNum, and every removal is followed by notifyDataSetChanged.
     */
    private List<QryStrandedExpressListBean.ResultList> mListData = new ArrayList<>();
    private QryStrandedExpressListBean.ResultData mStrandedExpressData;
    /**
     * Stored by the presenter through setCurrentSerialId and read when the MQTT open-door response
     * event arrives.
     */
    private String mCurrentSerialId;
    private TakeExpressOpenCellBean.ResultData mTakeExpressOpenCellData;
    /**
     * Indices into mListData remembered between an item click and its dialog's confirm: type 3
     * reads openTheDoorPosition, type 2 reads renewRestorePosition and type 1 reads
     * selectCallPhonePosition.
     */
    private int openTheDoorPosition;
    private int renewRestorePosition;
    private int selectCallPhonePosition;
    /**
     * Kept as an express id rather than a position, because the type 4 confirm looks the item up
     * again by id in the current list.
     */
    private String twoOpenCellFailExpressId;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_stranded_express);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    protected void onInitWork() {
        setTitle("手机派件");
        // The countdown is switched on and given 100500 ms before super.onInitWork runs, and its
        // listener is this activity, returned by mCountDownRefreshListener.
        setStartCountDown(true);
        setMillisInFuture(100500L);
        super.onInitWork();

        // The launcher must put a ResultData under "intent_data"; getSerializableExtra returns
        // null when it is absent, and the next line would then fail.
        mStrandedExpressData = (QryStrandedExpressListBean.ResultData) getIntent().getSerializableExtra("intent_data");
        // Items are copied into mListData so this activity can remove entries as they are handled.
        mListData.addAll(mStrandedExpressData.getList());
        setViewData(mStrandedExpressData);

        mRVStranded.setItemAnimator(new DefaultItemAnimator());
        mRVStranded.setHasFixedSize(true);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRVStranded.setLayoutManager(mLinearLayoutManager);
        // mListData itself is handed to the adapter, and this activity serves both as the
        // item-button listener and as the row click listener.
        mAdapter = new StrandedExpressAdapter(this, mListData, this);
        mAdapter.setOnClickListener(this);
        mRVStranded.setAdapter(mAdapter);
    }

    @Override
    protected CountDownRefreshListener mCountDownRefreshListener() {
        return this;
    }

    @Override
    public void onCountDownTick(long millisUntilFinished) {

    }

    @Override
    public void onCountDownFinish() {

    }

    @Override
    public void onReceiveEvent(EventMessage message) {
        // Event codes handled here: EXIT_SELECT_LOGIN_WAY_ACT closes the page.
        // MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_TO_ACT carries a StrandedOpenTheDoorRes, which is
        // sent on with the serial id last stored by setCurrentSerialId. BACK_STRANDED_ACT re-runs
        // the list check. Other codes are ignored.
        switch (message.getCode()) {
            case EventCode.EXIT_SELECT_LOGIN_WAY_ACT:
                finish();
                break;
            case EventCode.MQTT_RESPONSE_STRANDED_OPEN_THE_DOOR_TO_ACT:
                setCountDown();
                StrandedOpenTheDoorRes strandedOpenTheDoorRes = (StrandedOpenTheDoorRes) message.getData();
                mStrandedExpressPresenter.onStrandedOpenTheDoor(mCurrentSerialId, strandedOpenTheDoorRes);
                break;
            case EventCode.BACK_STRANDED_ACT:
                setCountDown();
                mStrandedExpressPresenter.checkToOCRVanningAct(mListData);
                break;
        }
    }

    @OnClick({R.id.button_navigator_back})
    public void onViewClicked(View view) {
        // Returns early when AntiShake.check reports this view id, so a repeated tap does not exit
        // twice.
        if (AntiShake.check(view.getId()))
            return;
        switch (view.getId()) {
            case R.id.button_navigator_back:
                // 退出
                exitMainAct(true);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs exitMainAct(true) and returns false without calling super, so the default back
        // handling does not run for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitMainAct(true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void setViewData(QryStrandedExpressListBean.ResultData objectData) {
        // The guard tests the field, which onInitWork assigns just before calling this. The text
        // itself comes from objectData.
        if (mStrandedExpressData == null) {
            return;
        }
        mTextViewName.setText(GlobalData.getInstance().getUserInfo().getName());
        mTextViewPhoneNum.setText(GlobalData.getInstance().getUserInfo().getTel());
        mTextViewAddress.setText("当前派件网点：" + objectData.getSiteName());
        setStrandedNum();
    }

    /**
     * 开柜成功，UI操作、删除当前 item
     *
     * @param position 位置
     */
    @Override
    public void renewOpenTheDoorSucceed(int position) {
        // Also called from the type 4 confirm after a manual check. Once the item is removed, the
        // presenter's checkToOCRVanningAct decides the next step from the remaining items.
        mListData.remove(position);
        mAdapter.notifyDataSetChanged();
        setStrandedNum();
        mStrandedExpressPresenter.checkToOCRVanningAct(mListData);
    }

    @Override
    public void openTheDoorSucceed(int position, StrandedOpenTheDoorRes strandedOpenTheDoorRes) {
        // The timer is stopped because another screen takes over. Unlike renewOpenTheDoorSucceed,
        // no list check runs here; it runs when a BACK_STRANDED_ACT event is received.
        stopCountDownTimer();
        mListData.remove(position);
        mAdapter.notifyDataSetChanged();
        setStrandedNum();
        Intent mI = new Intent(this, OpenTheDoorSucceedActivity.class);
        // "intent_data" is STRANDED_EXPRESS_ACT here. The response object travels as
        // "intent_data1".
        mI.putExtra("intent_data", CommonDefine.STRANDED_EXPRESS_ACT);
        mI.putExtra("intent_data1", strandedOpenTheDoorRes);
        startActivity(mI);
    }

    @Override
    public List<QryStrandedExpressListBean.ResultList> getListData() {
        return mListData;
    }

    @Override
    public void toScanExpressAct() {
        stopCountDownTimer();
        Intent mI = new Intent(this, ScanExpressActivity.class);
        startActivity(mI);
        // Finishes after starting the scan screen, so this page does not stay on the back stack.
        finish();
    }

    @Override
    public void showRechargeDialog() {
        recharge();
    }

    /**
     * 设置显示滞留件数量
     */
    @Override
    public void setStrandedNum() {
        // The count is drawn large, bold and orange; for example, three remaining items render as
        // "您有3个滞留件，需处理后才可进行派件".
        mTextViewStrandedNum.setText(Html.fromHtml("您有<font color='#FF7F15' ><big><b>"
                + mListData.size() + "</b></big></font><font color='#FF7F15'>个</font>滞留件，需处理后才可进行派件"));
    }

    /**
     * 设置当前派件的快递单数据
     *
     * @param takeExpressOpenCellData 设置当前派件的快递对象
     */
    @Override
    public void setTakeExpressOpenCellBean(TakeExpressOpenCellBean.ResultData takeExpressOpenCellData) {
        this.mTakeExpressOpenCellData = takeExpressOpenCellData;
    }

    @Override
    public TakeExpressOpenCellBean.ResultData getTakeExpressOpenCellBean() {
        return mTakeExpressOpenCellData;
    }

    @Override
    public void setCurrentSerialId(String currentSerialId) {
        this.mCurrentSerialId = currentSerialId;
    }

    @Override
    public void twoOpenCellFail(String cellGroupName, String expressId) {
        // Saves the express id for the type 4 confirm, which re-finds the item by id.
        twoOpenCellFailExpressId = expressId;
        // Dialog type 4 lets the courier confirm on site that the cell opened after the result
        // could not be fetched.
        showDialogCancel(this, 4, "提示", "获取开门结果失败，请现场确认" + cellGroupName + "格口是否打开成功", "确认开门", "取消");
    }

    @Override
    public void toOpenTheDoorFailAct() {
        stopCountDownTimer();
        Intent mI = new Intent(this, OpenTheDoorFailActivity.class);
        startActivity(mI);
    }

    /**
     * item的续费重存响应事件
     *
     * @param position 位置
     */
    @Override
    public void onRenewRestoreClick(int position) {
        setCountDown();
        // Only status "8" (abnormal, offered cell opening) and "6" (renewable) act here; any other
        // status does nothing, a null status too.
        if ("8".equals(mListData.get(position).getAppExpStatus())) {
            // 异常件无法进行续费重存操作 走开柜取件流程
            openTheDoorPosition = position;
            showDialogCancel(this, 3, "提示",
                    "该快件为异常件，无法续费重存，请尝试开柜取件", "开柜取件", "暂不处理");
        } else if ("6".equals(mListData.get(position).getAppExpStatus())) {
            // 满足续费重存条件，提示确认续费重存
            openTheDoorPosition = position;
            renewRestorePosition = position;
            // An item already renewed once (getIsRenewExp() == 1) gets the type 3 open-cell dialog
            // instead. openTheDoorPosition was set above for that case.
            if (mListData.get(position).getIsRenewExp() == 1) {
                // 仅可续费重存一次，不可再次续费重存，请尝试开柜取件
                showMultipleRenewalsAreNotAllowedDialog();
            } else {
                showDialogCancel(this, 2, "提示",
                        "以下订单将续费重存，请确认\n"
                                + "收件人手机号：" + mListData.get(position).getReceiveTel() + "\n"
                                + "格口：" + mListData.get(position).getCellGroup() + "，费用：¥" + mListData.get(position).getStoreAmount() + "\n"
                                + "（格口费用以实际结算为准）", "确认", "暂不处理");
            }
        }
    }

    @Override
    public void showMultipleRenewalsAreNotAllowedDialog() {
        showDialogCancel(this, 3, "提示",
                "仅可续费重存一次，不可再次续费重存，请尝试开柜取件", "开柜取件", "暂不处理");
    }

    /**
     * item的开柜取件响应事件
     *
     * @param position 位置
     */
    @Override
    public void onOpenTheDoorClick(int position) {
        setCountDown();
        openTheDoorPosition = position;
        // Type 3: on confirm, an open-cell request is sent for openTheDoorPosition.
        showDialogCancel(this, 3, "提示",
                "请确认您当前在快递柜前，开柜后及时取出快件以免快件丢失", "开柜取件", "暂不处理");
    }

    @Override
    public void onCallPhoneClick(int position) {
        setCountDown();
        selectCallPhonePosition = position;
        // Type 1: on confirm, a call request is posted for selectCallPhonePosition.
        showDialogCancel(this, 1, "提示", "您确认要拨打该电话吗？", "确认", "取消");
    }

    @Override
    public void onItemClick(View view, int position) {
        setCountDown();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    @Override
    public void onConfirmClicked(int type) {
        setCountDown();
        // Dialog types: 1 places a call, 2 renews storage, 3 opens the cell, 4 accepts a cell as
        // opened after the result was lost.
        if (type == 1) {
            // 拨打电话
            if (TextUtils.isEmpty(mListData.get(selectCallPhonePosition).getExpressNumber())) {
                return;
            }
            // The request goes out as a CALL_PHONE event carrying this activity and the number,
            // rather than being dialled here.
            CallPhoneBean mCallPhoneBean = new CallPhoneBean(self, mListData.get(selectCallPhonePosition).getExpressNumber());
            EventBusUtils.post(new EventMessage<>(EventCode.CALL_PHONE, mCallPhoneBean));
        } else if (type == 2) {
            // 续费重存操作
            mStrandedExpressPresenter.sendStoreExpressRenew(
                    CommonUtils.makeSerial(),
                    GlobalData.getInstance().getSiteId(),
                    mListData.get(renewRestorePosition).getExpressId(),
                    GlobalData.getInstance().getUserInfo().getTel());
        } else if (type == 3) {
            // Site id and user id come from GlobalData, and the express id comes from the item
            // chosen when the dialog opened.
            mStrandedExpressPresenter.sendTakeExpressOpenCell(GlobalData.getInstance().getSiteId(), mListData.get(openTheDoorPosition).getExpressId(), GlobalData.getInstance().getUserInfo().getUserId());
        } else if (type == 4) {
            // A result of -1 means the id is no longer in mListData, which only produces a toast.
            // Otherwise the item is treated as opened and removed.
            int position = mStrandedExpressPresenter.getListDataPosition(mListData, twoOpenCellFailExpressId);
            if (position == -1) {
                ToastUtil.showToast("数据有误请退出重新扫码登录");
            } else {
                ToastUtil.showToast("开柜成功");
                renewOpenTheDoorSucceed(position);
            }
        }
    }

    @Override
    public void onConCancelClicked(int type) {
        // Cancelling any dialog only restarts the countdown; the stored positions are left as they
        // are.
        setCountDown();
    }

}
