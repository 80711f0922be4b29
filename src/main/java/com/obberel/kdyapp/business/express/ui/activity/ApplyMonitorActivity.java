/*
 * Collects a monitoring request for one express item. The item's id, number and a phone number
 * arrive as intent extras; the user types an amount and a note, picks a type from a grid, and the
 * submit button hands everything to ApplyMonitorPresenterImpl. The presenter owns the type list
 * and the selection logic, and reports the chosen type back through setSelectExpressTypeId, which
 * the activity keeps until submit. On success the presenter asks for a confirmation dialog whose
 * confirm button closes the screen, and onDestroy dismisses that dialog if it is still open.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.adapter.SelectExpressTypeAdapter;
import com.obberel.kdyapp.business.express.http.entity.ExpressTypeEntity;
import com.obberel.kdyapp.business.express.presenter.impl.ApplyMonitorPresenterImpl;
import com.obberel.kdyapp.business.express.ui.view.ApplyMonitorView;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 申请监控
 */

public class ApplyMonitorActivity extends BackActivity implements ApplyMonitorView, TextWatcher, AdapterView.OnItemClickListener {

    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;
    @BindView(R.id.text_view_count_down)
    TextView mTextViewCountDown;
    @BindView(R.id.text_view_exit)
    TextView mTextViewExit;
    @BindView(R.id.text_view_express_num)
    TextView mTextViewExpressNum;
    @BindView(R.id.edit_express_amount)
    EditText mEditExpressAmount;
    @BindView(R.id.expressTypeGridView)
    GridView mExpressTypeGridView;
    @BindView(R.id.text_view_site_manager_mobile)
    TextView mTextViewSiteManagerMobile;
    @BindView(R.id.edit_argument)
    EditText mEditArgument;
    @BindView(R.id.text_view_argument)
    TextView mTextViewArgument;
    /**
     * Read from the "intent_data" extra in onInitWork and sent with the request; stays null when
     * the activity has no intent.
     */
    private String mExpressId;
    private String mExpressNumber;
    private SelectExpressTypeAdapter selectExpressTypeAdapter;
    private DialogUtil mRequestExpressMonitorSuccessDialogConfirm;

    /**
     * Replaced in onInitWork by the presenter's list, after which the adapter and onItemClick
     * share that one instance, so the grid redraws from whatever the presenter leaves in it.
     */
    private List<ExpressTypeEntity> ExpressTypeListData = new ArrayList<>();
    /**
     * Built with this activity as its view, so the presenter's callbacks land on the methods
     * below.
     */
    private ApplyMonitorPresenterImpl mMyCollectDetailPresenter = new ApplyMonitorPresenterImpl(this);
    /**
     * Stays -1 until the presenter calls setSelectExpressTypeId, and submit sends whatever value
     * it holds at that moment.
     */
    private int selectExpressTypeId = -1;


    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_apply_monitor);
    }


    @Override
    protected void onInitWork() {
        Intent intent = getIntent();
        if (intent != null) {
            mExpressId = intent.getStringExtra("intent_data");
            mExpressNumber = intent.getStringExtra("intent_data1");
            String runnerMobile = intent.getStringExtra("intent_data2");
            mTextViewExpressNum.setText(mExpressNumber);
            // The phone number is passed to CommonUtils.checkStrNull with "-" as the second
            // argument before the label is prefixed.
            mTextViewSiteManagerMobile.setText("一线运维电话：" + CommonUtils.checkStrNull(runnerMobile, "-"));
        }
        mTextViewTitle.setText("申请监控");
        mTextViewCountDown.setVisibility(View.GONE);
        mTextViewExit.setVisibility(View.GONE);
        // The activity itself watches the amount field; onTextChanged below applies the length
        // limit.
        mEditExpressAmount.addTextChangedListener(this);

        ExpressTypeListData =  mMyCollectDetailPresenter.initExpressTypeEntityList();
        selectExpressTypeAdapter = new SelectExpressTypeAdapter(ExpressTypeListData,this);
        mExpressTypeGridView.setAdapter(selectExpressTypeAdapter);
        mExpressTypeGridView.setOnItemClickListener(this);


        mEditArgument.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only counts characters for display, for example 7 typed characters show "7/100";
                // this listener sets no limit itself.
                mTextViewArgument.setText(s.toString().length() + "/100");
            }
        });
    }

    @OnClick(R.id.button_submit)
    public void onViewClicked(View view) {
        // A click for which AntiShake.check returns true is dropped, so no request is sent.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.button_submit:
                // Both text fields are read at click time, so the request carries their current
                // contents.
                mMyCollectDetailPresenter.sendRequestExpressMonitor(mExpressId,mExpressNumber,mEditExpressAmount.getText().toString(),
                        selectExpressTypeId,mEditArgument.getText().toString(),"1");
                break;
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // In this pattern the dot matches any single character, so it accepts one or more digits
        // followed by one more character. For "12." (length 3) the field gets a length filter of
        // 5, leaving room for two more characters such as "12.50". setFilters replaces any earlier
        // filter, and the limit stays until another matching change recomputes it.
        Pattern p = Pattern.compile("^\\d+.$");
        Matcher m = p.matcher(charSequence);
        if(m.matches()){
            mEditExpressAmount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(charSequence.length() + 2)});
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The presenter works on the shared list and the tapped position; notifyDataSetChanged
        // afterwards makes the grid show the result.
        mMyCollectDetailPresenter.selectExpressType(ExpressTypeListData,position);
        selectExpressTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectExpressTypeId(int expressTypeId) {
        selectExpressTypeId = expressTypeId;
    }

    @Override
    public void showRequestExpressMonitorSuccessShowDialog() {
        // Any dialog from an earlier success is dismissed first, so the field only holds the one
        // currently shown.
        requestExpressMonitorSuccessDismissDialog();
        mRequestExpressMonitorSuccessDialogConfirm = new DialogUtil(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int type) {
                // Confirming closes the screen; the cancel callback below does nothing.
                finish();
            }

            @Override
            public void onConCancelClicked(int type) {

            }
        }, "提交申请成功", "监控图片获取中，预计5分钟左右可查看申请结果。如果图片获取失败，请联系人工客服或一线运维申请监控。", "我知道了");
        mRequestExpressMonitorSuccessDialogConfirm.showDialogConfirm(ApplyMonitorActivity.this);
    }

    @Override
    public void requestExpressMonitorSuccessDismissDialog() {
        if (mRequestExpressMonitorSuccessDialogConfirm != null) {
            mRequestExpressMonitorSuccessDialogConfirm.dismissDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-open success dialog when the activity goes away.
        requestExpressMonitorSuccessDismissDialog();
    }

}
