/*
 * Drives a screen for renting cabinet groups at one site. It reads the site from the launching
 * Intent, asks the presenter for the site detail, and fills the cell and rent-duration widgets
 * from the reply. The two widget listeners store the chosen duration price and the selected column
 * count, and each change recomputes the displayed total. On confirm, the checked groups are
 * collected, and a new order is created through the presenter only when site, duration or groups
 * differ from the last committed order; otherwise the stored order is reused. Both paths end in
 * gotoPayOrder, which shows the payment deadline and opens the cashier.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.account.ui.widget.RentDayNewGroupWidget;
import com.obberel.kdyapp.business.account.ui.widget.RentDaysWidget;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.site.http.bean.PackOrderBean;
import com.obberel.kdyapp.business.site.http.bean.PackSiteDetailBean;
import com.obberel.kdyapp.business.site.presenter.RentCabinetPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.RentCabinetPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.RentCabinetView;
import com.obberel.kdyapp.business.site.ui.widget.RentCellsWidget;
import com.obberel.kdyapp.business.wallet.http.entity.PayChannelEntity;
import com.obberel.kdyapp.business.wallet.ui.activity.CashierActivity;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

public class RentCabinetActivity extends BackActivity implements RentCabinetView {

    @BindView(R.id.text_view_site_name)
    TextView mTextSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextSiteAddress;
    @BindView(R.id.text_view_amount)
    TextView mTextAmount;
    @BindView(R.id.layout_rent_days_items)
    LinearLayout mLayoutRentDayItems;
    @BindView(R.id.text_view_invalid_time)
    TextView mTextInvalidTime;
    @BindView(R.id.rent_cells_widget)
    RentCellsWidget mRentCellsWidget;

    // Presenter
    private RentCabinetPresenter mRentCabinetPresenter = new RentCabinetPresenterImpl(this);

    // Properties
    protected List<RentDaysWidget> mRentDaysList = new ArrayList<>();
    protected List<PayChannelEntity> mPayChannelList = null;
    /**
     * Set by onCreatePackPackOrder and read by gotoPayOrder for the timeout time and the trade
     * number, so gotoPayOrder relies on an order having been created first.
     */
    protected PackOrderBean.ResultData mOrderInfo = null;

    private String mSiteId = null;
    private String mPackMonth = null;
    /**
     * Per-group price for the chosen duration, held as text built from the float the day widget
     * sends; while it is empty, confirm is refused with the duration message.
     */
    private String mPackAmount = null;
    /**
     * Order total passed to the cashier; it is set only on confirm when a new order is requested,
     * so a reused order keeps the total computed for it.
     */
    private String mTotal = null;
    private List<String> mSelectGroup = new ArrayList<>();    // 用户选中的可租用柜组
    private String mLastCommitSiteId = null;            // 记录最新的租赁订单时使用的网点Id
    /**
     * Together with mLastCommitSiteId, these snapshot the inputs of the last created order so
     * needChangeTradeOrder can spot a repeat submission.
     */
    private String mLastCommitPackMonth = null;
    private List<String> mLastCommitGroup = new ArrayList<>();

    /**
     * Number of selected columns reported by the cells widget; calcPayAmount multiplies the price
     * by it.
     */
    private int mRentCellsColumnCount = 0;
    private RentDayNewGroupWidget mRentDayWidget;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_rent_cabinet);
    }

    @Override
    protected void onInitWork() {

        Intent intent = getIntent();
        // Without an Intent the labels stay empty and nothing is loaded.
        if (intent == null) {
            return;
        }

        String cname = intent.getStringExtra("siteName");
        String caddress = intent.getStringExtra("siteAddress");
        String cdetail = intent.getStringExtra("siteDetailAddress");
        // A non-empty address is appended to the name, e.g. name A and address B give the title
        // "A-B".
        if (!StringUtils.isEmpty(caddress)) {
            cname = cname + "-" + caddress;
        }
        mTextSiteName.setText(cname);
        mTextSiteAddress.setText(cdetail);

        mSiteId = intent.getStringExtra("siteId");
        // Without a site id no detail request is made, so both widgets stay empty.
        if (StringUtils.isEmpty(mSiteId)) {
            return;
        }

        mRentCabinetPresenter.getPackSiteDetail(mSiteId);        // 根据网点Id获取网点信息
    }

    // View

    @Override
    public void onGetPackSiteDetail(PackSiteDetailBean.ResultData data) {
        // The channel list is requested while this reply is rendered; its result arrives later
        // through onGetPayChannelList.
        mRentCabinetPresenter.getChannelList();

        // 更新柜组
        if (data.getColumnList() != null) {
            mRentCellsWidget.updateCellList(data);
            mRentCellsWidget.setRentCellsWidgetListener(mRentCellsWidgetListener);
        }

        // 更新包柜时长
        mLayoutRentDayItems.removeAllViews();
        // Old duration rows are removed first, so a reload triggered by RESPONSE_CABINET_NOT_EXIST
        // does not stack them.
        mRentDaysList.clear();

        if (data.getPackDayList() != null) {
            mRentDayWidget = new RentDayNewGroupWidget(this);
            mRentDayWidget.setRentDayNewGroupWidgetListener(mRentDayWidgetListener);
            // Today's date is passed to the widget along with the duration list.
            mRentDayWidget.updateData(data.getPackDayList(), mLayoutRentDayItems, new Date());
            mRentDayWidget.defaultSelected();
        }

        // 初始化相关显示
        mRentCellsColumnCount = 0;
        calcPayAmount();            // 根据选择的items显示合计金额
        // Clears the deadline text left by any earlier order.
        mTextInvalidTime.setText("");
    }

    @Override
    public void onCreatePackPackOrder(PackOrderBean.ResultData data) {
        mOrderInfo = data;

        // The snapshot is taken only after the server has created the order, so a failed create
        // keeps the previous snapshot and the next confirm tries again.
        mLastCommitGroup.clear();
        mLastCommitGroup.addAll(mSelectGroup);
        mLastCommitSiteId = mSiteId;
        mLastCommitPackMonth = mPackMonth;

        // 提示超时并进入支付
        gotoPayOrder();
    }

    @Override
    public void onGetPayChannelList(List<PayChannelEntity> list) {
        mPayChannelList = list;
    }

    @OnClick(R.id.button_confirm)
    public void onConfirmClick(View v) {

        // The selection is rebuilt from the check boxes on every click. Each checked box's content
        // description is used as the group id, and boxes without one are skipped.
        mSelectGroup.clear();
        if (mRentCellsWidget == null) {
            return;
        }

        List<CheckBox> list = mRentCellsWidget.getCheckList();
        for (CheckBox checkBox : list) {
            if (checkBox.isChecked() && checkBox.getContentDescription() != null) {
                mSelectGroup.add(checkBox.getContentDescription().toString());
            }
        }

        // 验证选项
        if (mSelectGroup.size() == 0) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请选择柜组");
            return;
        }
        if (StringUtils.isEmpty(mPackAmount) || StringUtils.isEmpty(mPackMonth)) {
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "请选择包柜时长");
            return;
        }

        if (needChangeTradeOrder(mSiteId, mPackMonth, mSelectGroup)) {
            // 重新创建订单
            try {
                // The total is price times selected groups, e.g. "12.5" with 2 groups gives 25.0
                // and mTotal "25.00". Locale.US keeps a dot decimal separator whatever the device
                // locale is. A non-numeric price throws in valueOf, and then no order is created.
                Float amount = Float.valueOf(mPackAmount) * mSelectGroup.size();
                mTotal = String.format(Locale.US, "%.02f", amount);

                // The reply comes back through onCreatePackPackOrder, which records the snapshot
                // and continues to payment.
                mRentCabinetPresenter.createKdyPackOrder(mSiteId, mSelectGroup, mPackMonth, mTotal);
            } catch (Exception e) {

            }
        } else {
            gotoPayOrder();
        }

    }

    /**
     * Shows price times mRentCellsColumnCount, e.g. "12.5" and 3 columns give "¥37.50". It starts
     * at ¥0.00, so an empty or unparseable price leaves zero shown. The device locale is used
     * here, unlike the US locale used for the order total.
     */
    protected void calcPayAmount() {

        mTextAmount.setText("¥0.00");

        if (StringUtils.isEmpty(mPackAmount))
            return;

        try {
            Float amount = Float.valueOf(mPackAmount);
            amount = amount * mRentCellsColumnCount;
            String sum = String.format(Locale.getDefault(), "%.02f", amount);
            mTextAmount.setText("¥" + sum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    protected void gotoPayOrder() {
        // 含超时提醒，点击进入支付
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // The timeout string is parsed in the device's default time zone. Both calendars yield
            // absolute milliseconds, so the time zone given to nowCal does not change the
            // difference.
            Date endDate = sf.parse(mOrderInfo.getOrderTimeOutTime());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            Calendar nowCal = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            // Whole minutes are truncated, e.g. 90 seconds left shows 1 minute, while 30 seconds
            // gives 0 and the timed-out text.
            long diff = (endCal.getTimeInMillis() - nowCal.getTimeInMillis()) / (60 * 1000);
            if (diff > 0) {
                mTextInvalidTime.setText(diff + "分钟内付款");
            } else {
                mTextInvalidTime.setText("已超时，请勿超时");
            }

        } catch (Exception e) {
            // A parse failure only shows a toast; the cashier still opens below if a total exists.
            showError(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, e.getMessage());
        }


        // Without a total from a confirm, the cashier is not opened.
        if (StringUtils.isEmpty(mTotal)) {
            return;
        }


        Intent intent = new Intent(this, CashierActivity.class);
        // The cashier receives the total computed on confirm and the trade number of the current
        // order.
        intent.putExtra("Amount", mTotal);
        intent.putExtra("PayTradeNo", mOrderInfo.getOuttradeNo());
        intent.putExtra("BizType", "2");            // 包柜
        startActivity(intent);
    }


    @Override
    public void showError(int code, String message) {
        // RESPONSE_CABINET_NOT_EXIST reloads the site detail before the toast.
        // RESPONSE_LOCAL_APP_EXCEPTION is used here for local validation messages.
        if(ResponseDefine.RESPONSE_CABINET_NOT_EXIST == code) {
            mRentCabinetPresenter.getPackSiteDetail(mSiteId);
        }
        ToastUtil.showToast(message);
    }

    // 与上次提交订单的网点、时长、柜组都相同时无需重新创建订单
    protected boolean needChangeTradeOrder(String siteId, String packMonth, List<String> group) {
        // Starts true only when site and duration match the last order. Before any order the
        // snapshot fields are null, equals returns false, and so the first confirm always creates
        // an order.
        boolean result = siteId.equals(mLastCommitSiteId) && packMonth.equals(mLastCommitPackMonth);

        if (result && group.size() == mLastCommitGroup.size()) {
            result = true;
        } else {
            result = false;
        }

        // The result stays true only if every selected id is in the last group, so with equal
        // sizes order does not matter, e.g. [A,B] against a last group of [B,A] needs no new
        // order.
        for (String id : group) {
            if (result && mLastCommitGroup.contains(id)) {
                result = true;
            } else {
                result = false;
            }
        }

        // Inverted, so true means a new order is needed.
        return !result;
    }

    private RentDayNewGroupWidget.RentDayNewGroupWidgetListener mRentDayWidgetListener = new RentDayNewGroupWidget.RentDayNewGroupWidgetListener() {
        @Override
        public void sendRentDayInfo(float amount, String month) {
            // The float price becomes text, e.g. 12.5f becomes "12.5", and the total shown is then
            // recomputed.
            mPackAmount = amount + "";
            mPackMonth = month;

            calcPayAmount();
        }
    };

    private RentCellsWidget.RentCellsWidgetListener mRentCellsWidgetListener = new RentCellsWidget.RentCellsWidgetListener() {
        @Override
        public void sendSelectColumnCount(int columnCount) {
            // The column count from the cells widget replaces the old one, and the total is
            // recomputed.
            mRentCellsColumnCount = columnCount;

            calcPayAmount();
        }
    };

    @OnClick(R.id.text_view_caption)
    public void onButtonClick(View v) {
        // 说明
        if (R.id.text_view_caption == v.getId()) {
            Intent intent = new Intent(this, CommonAgreementActivity.class);
            intent.putExtra("title", "说明");
            intent.putExtra("url", "https://image.example/statics/app/cabinet.html");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // The widget exists only after a site detail with a duration list has arrived.
        if (mRentDayWidget != null) {
            mRentDayWidget.destroy();
        }
        super.onDestroy();
    }
}
