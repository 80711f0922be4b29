/*
 * Shows the details of one monitored express record passed in the launching intent: a tab strip
 * paired with a picture pager built from presenter-supplied titles and fragments, the express
 * number, a contact phone line, and two icons that record the service outcome. Tapping the
 * resolved icon sends outcome 2 through the presenter at once. The unsolved icon opens a
 * full-screen popup with a text field, and its submit button sends outcome 1 with the entered
 * text. The presenter calls back into the view methods, and setServiceState writes the new outcome
 * into the shared record field and repaints both icons.
 */
package com.obberel.kdyapp.business.express.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.express.adapter.ViewMonitorResultAdapter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.presenter.impl.ViewMonitorResultPresenterImpl;
import com.obberel.kdyapp.business.express.ui.view.ViewMonitorResultView;
import com.obberel.kdyapp.utility.AntiShake;
import com.obberel.kdyapp.utility.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控拍照结果详情
 */
public class ViewMonitorResultActivity extends BackActivity implements ViewMonitorResultView, TabLayout.OnTabSelectedListener {

    @BindView(R.id.linear_layout)
    LinearLayout mLinearLayout;
    @BindView(R.id.text_view_title)
    TextView mTextViewTitle;
    @BindView(R.id.text_view_count_down)
    TextView mTextViewCountDown;
    @BindView(R.id.text_view_exit)
    TextView mTextViewExit;
    @BindView(R.id.text_view_express_num)
    TextView mTextViewExpressNum;
    @BindView(R.id.text_view_site_manager_mobile)
    TextView mTextViewSiteManagerMobile;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_picture)
    ViewPager mViewpagerPicture;
    @BindView(R.id.image_view_resolved)
    ImageView mImageViewResolved;
    @BindView(R.id.image_view_unsolved)
    ImageView mImageViewUnsolved;

    /**
     * Starts empty so that the length check in onInitWork skips all tab and pager setup when the
     * intent carries no record.
     */
    private String[] mTabs = new String[]{};
    private List<Fragment> mFragments = new ArrayList<>();
    private ViewMonitorResultAdapter mViewMonitorResultAdapter;
    /**
     * Deserialized from the intent and stays null if the extra is absent; the unsolved click path
     * checks for null, and setServiceState does too.
     */
    private QryExpressMonitorBean.Details mQryExpressMonitorData;

    /**
     * Created with this activity as its view, so the presenter's callbacks arrive at the view
     * methods below.
     */
    private ViewMonitorResultPresenterImpl mMyCollectDetailPresenter = new ViewMonitorResultPresenterImpl(this);

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_view_monitor_result);
    }

    @Override
    protected void onInitWork() {
        mTextViewTitle.setText("监控截图详情");
        mTextViewCountDown.setVisibility(View.GONE);
        mTextViewExit.setVisibility(View.GONE);
        Intent intent = getIntent();
        if (intent != null) {
            // The "intent_data" extra must hold a Details instance, since a different serializable
            // type would fail this cast.
            mQryExpressMonitorData = (QryExpressMonitorBean.Details) intent.getSerializableExtra("intent_data");
            if (mQryExpressMonitorData != null) {
                mTabs = mMyCollectDetailPresenter.getTabs(mQryExpressMonitorData);
                mFragments = mMyCollectDetailPresenter.getFragments(mQryExpressMonitorData);
                mTextViewExpressNum.setText(mQryExpressMonitorData.getExpressNumber());
                showService();
                mTextViewSiteManagerMobile.setText("一线运维电话：" + CommonUtils.checkStrNull(mQryExpressMonitorData.getSiteManagerTel(), "-"));
            }
        }
        // Pages are wired only when titles and fragments pair one to one, so an empty or
        // mismatched result leaves the strip and pager empty instead of indexing past either
        // array.
        if (mTabs.length > 0 && mFragments.size() > 0 && mTabs.length == mFragments.size()) {
            mViewMonitorResultAdapter = new ViewMonitorResultAdapter(getSupportFragmentManager(), mTabs, mFragments);
            // Keeps two pages on each side of the current one alive, so with three tabs every
            // fragment stays in memory while swiping.
            mViewpagerPicture.setOffscreenPageLimit(2);
            mViewpagerPicture.setAdapter(mViewMonitorResultAdapter);
            if (mTabs.length > 0) {
                for (int i = 0; i < mTabs.length; i++) {
                    mTabLayout.addTab(mTabLayout.newTab().setText(mTabs[i]));
                }
            }
            // Both this call and the next rebuild the tabs from the adapter's page titles,
            // replacing those added above, so custom views can only be attached after them, as the
            // loop below does.
            mTabLayout.setupWithViewPager(mViewpagerPicture);
            mTabLayout.setTabsFromPagerAdapter(mViewMonitorResultAdapter);
            for (int i = 0; i < mTabs.length; i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                }
            }
            // The custom views all start gray, and the listener added next fires only on later
            // changes, so the tab selected at this point is styled here.
            updateTabTextView(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()), true);
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    @OnClick({R.id.image_view_resolved, R.id.image_view_unsolved})
    public void onViewClicked(View view) {
        // A true result from AntiShake.check drops the tap.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.image_view_resolved:
                // Outcome code 2 is the one showService maps to the lit resolved icon; no remark
                // text is sent with it.
                mMyCollectDetailPresenter.sendMonitorEvaluateService(mQryExpressMonitorData, 2, null);
                break;
            case R.id.image_view_unsolved:
                // No popup opens without a record or when it is already marked unsolved (1), so
                // tapping a lit unsolved icon does nothing.
                if (mQryExpressMonitorData == null || mQryExpressMonitorData.getServiceResult() == 1) {
                    return;
                }
                showServiceNotSolvedPop();
                break;
        }
    }

    @Override
    public View getTabView(int currentPosition) {
        // Inflated with no parent, and the text starts in the unselected gray, which
        // updateTabTextView changes later.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
        TextView tv = view.findViewById(R.id.tab_item_textview);
        tv.setText(mTabs[currentPosition]);
        tv.setTextColor(getResources().getColor(R.color.colorTextGray1));
        return view;
    }

    @Override
    public void updateTabTextView(TabLayout.Tab tab, boolean isSelect) {
        // Both branches rewrite the text from tab.getText() at size 15; only the weight and color
        // differ, bold blue when selected and normal gray otherwise. The tab needs a custom view
        // from onInitWork for findViewById to work.
        if (isSelect) {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText(tab.getText());
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.colorBlue));
        } else {
            TextView textView = tab.getCustomView().findViewById(R.id.tab_item_textview);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            textView.setText(tab.getText());
            textView.setTextSize(15);
            textView.setTextColor(getResources().getColor(R.color.colorTextGray1));
        }

    }

    @Override
    public void setImageViewResolvedState(boolean isSelect) {
        mImageViewResolved.setImageResource(isSelect ? R.mipmap.resolved_on : R.mipmap.resolved_off);
    }

    @Override
    public void setImageViewUnsolvedState(boolean isSelect) {
        mImageViewUnsolved.setImageResource(isSelect ? R.mipmap.unsolved_on : R.mipmap.unsolved_off);
    }

    @Override
    public void setServiceState(int serviceState) {
        // Ignored when no record was loaded; otherwise the stored outcome is replaced and both
        // icons are redrawn from it.
        if (mQryExpressMonitorData != null) {
            mQryExpressMonitorData.setServiceResult(serviceState);
            showService();
        }
    }

    @Override
    public void showService() {
        // Outcome 2 lights the resolved icon and 1 lights the unsolved one, while any other value
        // leaves both off; the record must not be null here.
        setImageViewResolvedState(mQryExpressMonitorData.getServiceResult() == 2);
        setImageViewUnsolvedState(mQryExpressMonitorData.getServiceResult() == 1);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTabTextView(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        updateTabTextView(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Both hold the popup shown most recently and are replaced each time showServiceNotSolvedPop
     * runs.
     */
    private EditText mPopServiceNotSolvedEditContent;
    private PopupWindow mServiceNotSolvedPop;

    @Override
    public void showServiceNotSolvedPop() {
        // Closes any earlier popup first, which also removes its layout listener through its
        // dismiss listener, so only one listener stays registered.
        dismissServiceNotSolvedPop();
        View view = LayoutInflater.from(this).inflate(R.layout.pop_service_not_solved, null, false);
        mServiceNotSolvedPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mServiceNotSolvedPop.setBackgroundDrawable(new ColorDrawable(0));
        mServiceNotSolvedPop.setFocusable(true);
        final View decorView = getWindow().getDecorView();
        final ViewTreeObserver treeObserver = decorView.getViewTreeObserver();
        // Runs on every global layout of the window and takes the keyboard height as decor height
        // minus the visible bottom: with a height of 2000 and a bottom of 1200 it gets 800 and
        // moves the popup to y=800, keeping its size (-1). A value of 100 or less is treated as no
        // keyboard.
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            Rect r = new Rect();
            //获取当前界面可视部分
            decorView.getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight= decorView.getHeight();
            //此处就是用来获取键盘的高度的，在键盘没有弹出的时候，此高度为0，键盘弹出的时候高为键盘的高度
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight > 100) {
                mServiceNotSolvedPop.update(0, keypadHeight,-1,-1);
            }
        };
        treeObserver.addOnGlobalLayoutListener(layoutListener);
        // Unregistering on dismiss keeps a closed popup from still being moved on later layouts of
        // the window.
        mServiceNotSolvedPop.setOnDismissListener(() -> decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener));
        int[] location = new int[2];
        mLinearLayout.getLocationOnScreen(location);
        // Anchored at the bottom and offset by minus the layout's top on screen, so a layout
        // starting at y=72 gives a y offset of -72.
        mServiceNotSolvedPop.showAtLocation(mLinearLayout, Gravity.BOTTOM, 0, -location[1]);
        mPopServiceNotSolvedEditContent = view.findViewById(R.id.edit_content);
        TextView textViewArgument = view.findViewById(R.id.text_view_argument);
        // Tapping the popup's outer layout dismisses it, as the dismiss button does.
        view.findViewById(R.id.linear_layout_pop).setOnClickListener(v -> dismissServiceNotSolvedPop());
        view.findViewById(R.id.button_dismiss).setOnClickListener(v -> dismissServiceNotSolvedPop());
        // Sends outcome 1 with the text as it is at the moment of the tap; this handler itself
        // does not close the popup.
        view.findViewById(R.id.button_submit).setOnClickListener(v -> mMyCollectDetailPresenter.sendMonitorEvaluateService(mQryExpressMonitorData, 1, mPopServiceNotSolvedEditContent.getText().toString()));
        mPopServiceNotSolvedEditContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length over a fixed 100, for example "37/100" after 37 characters.
                textViewArgument.setText(s.toString().length() + "/" + 100);
            }
        });
        // Focus is taken before the keyboard is requested so that the input goes to this field.
        mPopServiceNotSolvedEditContent.requestFocus();
        CommonUtils.showDelayInputMethod(ViewMonitorResultActivity.this, mPopServiceNotSolvedEditContent, 100);
    }

    @Override
    public void dismissServiceNotSolvedPop() {
        // Does nothing before the first popup exists; the keyboard is hidden before the window
        // goes away.
        if (mServiceNotSolvedPop != null) {
            CommonUtils.hideInput(ViewMonitorResultActivity.this, mPopServiceNotSolvedEditContent);
            mServiceNotSolvedPop.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any open popup so it does not outlive the activity.
        dismissServiceNotSolvedPop();
    }
}
