/*
 * Shows a paged list of parcel search results and drives two actions on them: re-storing a parcel
 * in its locker, and updating monitor fields on a row. Results arrive from outside through
 * showExpressList, and load-more requests go back out through the item-click listener. All updates
 * write into listData, which the adapter holds, and then notify the adapter. A re-store starts in
 * onRenew, which checks eligibility and shows a confirm dialog; confirming flags the row as in
 * progress and calls the renew listener. The flag is cleared later by renewRestoreSucceed or
 * renewRestoreFail.
 */
package com.obberel.kdyapp.business.express.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BaseFragment;
import com.obberel.kdyapp.business.express.adapter.SearchExpressAdapter;
import com.obberel.kdyapp.business.express.http.bean.QryExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressEntity;
import com.obberel.kdyapp.business.express.listener.OnExpressItemClickListener;
import com.obberel.kdyapp.business.express.listener.OnRenewItemClickListener;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.DialogUtil;
import com.obberel.kdyapp.common.listener.DialogClickListener;
import com.obberel.kdyapp.common.widget.LoadingLayout;
import com.obberel.kdyapp.utility.CommonUtils;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索 列表页
 */
public class SearchExpressFragment extends BaseFragment implements OnRefreshLoadMoreListener, DialogClickListener {

    private SearchExpressAdapter adapter;
    /**
     * List mode read from the "intent_data" argument, defaulting to 0, and passed to the adapter.
     */
    private int type;
    private OnExpressItemClickListener mOnExpressItemClick = null;
    private OnRenewItemClickListener mOnRenewItemClickListener;
    /**
     * The adapter holds this same list, so every change here is followed by a notify call on the
     * adapter.
     */
    private List<ExpressEntity> listData = new ArrayList<>();

    /**
     * Next page to request, starting at 1; it only advances when a non-empty page arrives, and
     * page 1 also means the list is replaced rather than appended.
     */
    private int mPageNumber = 1;
    private int mPageTotal = 1;

    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.text_view_result_count)
    TextView mResultCount;
    @BindView(R.id.layout_search_area)
    LinearLayout mLayoutSearchArea;
    @BindView(R.id.swipe_refresh)
    SmartRefreshLayout mSwipeRefresh;
    @BindView(R.id.RV_search_express)
    RecyclerView mRVSearchExpress;

    /**
     * Each dialog slot holds at most one dialog; the show methods dismiss the old one before
     * replacing it.
     */
    private DialogUtil mDialogCancel;
    private DialogUtil mDialogConfirm;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_express, container, false);
    }

    @Override
    protected void onInitWork() {
        type = getArguments().getInt("intent_data", 0);

        mSwipeRefresh.setOnLoadMoreListener(this);
        // Pull-to-refresh stays off for good, and load-more stays off until showExpressList finds
        // further pages.
        mSwipeRefresh.setEnableRefresh(false);
        mSwipeRefresh.setEnableLoadMore(false);

        mRVSearchExpress.setItemAnimator(new DefaultItemAnimator());
        mRVSearchExpress.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRVSearchExpress.setLayoutManager(layoutManager);
        adapter = new SearchExpressAdapter(getActivity(), listData, type);
        // The listener is handed over at this point, so setExpressItemClick must be called before
        // onInitWork for item clicks to reach the adapter.
        adapter.setOnExpressItemClick(mOnExpressItemClick);
        mRVSearchExpress.setAdapter(adapter);

    }

    public void showExpressList(int resultCount, List<ExpressEntity> list) {

        // Returns quietly once the view bindings have been nulled on unbind.
        if (mRVSearchExpress == null) return;

        hideRefresh();

        // An empty result sets the no-data picture (1); any other count sets the normal state (0).
        int status = 0;
        if (resultCount == 0) {
            status = 1;
        }
        setLoadingLayout(status, null);

        // On the first page, old results are cleared and the count label is set; a null first page
        // shows "0个结果" and leaves load-more off.
        if (1 == mPageNumber) {
            listData.clear();
            adapter.notifyDataSetChanged();

            if (list == null) {
                mResultCount.setText("0个结果");
                mSwipeRefresh.setEnableLoadMore(false);
                return;
            } else {
                mResultCount.setText(resultCount + "个结果");
            }
        }

        // Only a non-empty page advances the page number, so an empty page repeats the same
        // request on the next load-more.
        if (list != null && list.size() > 0) {
            mPageNumber += 1;

            listData.addAll(list);
            adapter.notifyDataSetChanged();
        }

        // Ceiling division by the page size of 10, e.g. 25 results give 2 + 1 = 3 pages.
        int total = resultCount / 10;
        if (resultCount % 10 > 0) {
            total += 1;
        }

        mPageTotal = total;

        // Load-more stays on while the next page is within the total. With 25 results, after two
        // pages mPageNumber is 3, and 3 > 3 is false, so it stays on; after the third page it is
        // 4, so it turns off.
        boolean isCanLoad = mPageNumber > total;
        mSwipeRefresh.setEnableLoadMore(!isCanLoad);
    }

    public void setExpressItemClick(OnExpressItemClickListener onExpressItemClickListener) {
        mOnExpressItemClick = onExpressItemClickListener;
    }

    public void setRenewItemClickListener(OnRenewItemClickListener onRenewItemClickListener) {
        mOnRenewItemClickListener = onRenewItemClickListener;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for page mPageNumber with size 10, the same size used for the page total; the
        // answer comes back through showExpressList.
        if (mOnExpressItemClick != null) {
            mOnExpressItemClick.onMoreExpressClick(mPageNumber, 10);
        }
    }

    public void hideRefresh() {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.finishLoadMore();
        }
    }

    /**
     * 设置状态图
     *
     * @param state 0 显示正常图
     *              1 显示无数据图
     *              2 显示错误图
     */
    public void setLoadingLayout(int state, String errorString) {
        if (mLoadingLayout != null) {
            // Error text is used only for state 2 with a non-empty message; in every other case
            // the plain status is set, including state 2 with no text.
            if (state != 2 || TextUtils.isEmpty(errorString)) {
                mLoadingLayout.setStatus(state);
            } else {
                mLoadingLayout.setErrorText(errorString);
            }
        }
    }

    public void onRenew(int fragType, int position) {
        // A re-store is allowed only for status "1" or "3" with the re-store option shown and no
        // earlier re-store. Otherwise the first matching reason is shown, checked in order:
        // timeout switch off, status "8", already re-stored. If no reason matches, nothing is
        // shown.
        if (!((listData.get(position).getAppExpStatus().equals("1") || listData.get(position).getAppExpStatus().equals("3"))
                && listData.get(position).getIsShowRenewReStore() == 1 && listData.get(position).getIsRenewExp() == 0)) {

            if (listData.get(position).getUserTimeoutSwitch().equals("0")) {
                showDialogConfirm(this, "提示", "该网点关闭了用户取件超时的重投入柜功能。", "知道了");
            } else if (listData.get(position).getAppExpStatus().equals("8")) {
                showDialogConfirm(this, "提示", "该快件为异常件，无法续费重存，请在快递柜上取出快件", "知道了");
            } else if (listData.get(position).getIsRenewExp() == 1) {
                showDialogConfirm(this, "提示", "仅可重投入柜一次，请在快递柜上取出快件。", "知道了");
            }

            return;
        }

        String contentStr;

        // Charge types 1 and 2 are free; type 3 shows the store amount in a red HTML font tag; any
        // other type gives empty text.
        String chargeType = listData.get(position).getChargeType();
        if (chargeType.equals("1")) {
            contentStr = "选择重投入柜后，包裹在柜时长将重新计时。免费格口重投入柜无需扣除费用。";
        } else if (chargeType.equals("2")) {
            contentStr = "选择重投入柜后，包裹在柜时长将重新计时。包柜格口重投入柜无需扣除费用。";
        } else if (chargeType.equals("3")) {
            contentStr = "选择重投入柜后，包裹在柜时长将重新计时。重投成功后将扣除 <font color='#FE0000'>¥" + listData.get(position).getStoreAmount() + "</font>费用。";
        } else {
            contentStr = "";
        }

        // setRenewItemClickListener must have been called before the user confirms, because the
        // listener is called without a null check. The row is flagged and redrawn first so the
        // in-progress state shows at once.
        showDialogCancel(new DialogClickListener() {
            @Override
            public void onConfirmClicked(int model) {
                listData.get(position).setRenewReStoreing(true);
                adapter.notifyItemChanged(position);
                ToastUtil.showToast("快件重投中，重投结果将同步展示给您");
                mOnRenewItemClickListener.onSendRenewClick(fragType, position, CommonUtils.makeSerial(), listData.get(position).getSiteId(), listData.get(position).getExpressId(), GlobalData.getInstance().getUserInfo().getTel());
            }

            @Override
            public void onConCancelClicked(int model) {
            }
        }, 1, "提示", contentStr, "确认", "暂不处理");
    }

    public void showDialogCancel(DialogClickListener listener, int model, String titleStr, String contentStr, String confirmStr, String cancelStr) {
        dismissDialogCancel();
        mDialogCancel = new DialogUtil(listener, model, titleStr, contentStr, confirmStr, cancelStr);
        mDialogCancel.showDialog(getActivity());
    }

    public void dismissDialogCancel() {
        if (mDialogCancel != null) {
            mDialogCancel.dismissDialog();
        }
    }

    public void showDialogConfirm(DialogClickListener listener, String titleStr, String contentStr, String confirmStr) {
        dismissDialogConfirm();
        mDialogConfirm = new DialogUtil(listener, titleStr, contentStr, confirmStr);
        mDialogConfirm.showDialogConfirm(getActivity());
    }

    public void dismissDialogConfirm() {
        if (mDialogConfirm != null) {
            mDialogConfirm.dismissDialog();
        }
    }

    /**
     * The fragment's own dialog callbacks do nothing, so the information dialogs that pass this
     * only close.
     */
    @Override
    public void onConfirmClicked(int model) {
    }

    @Override
    public void onConCancelClicked(int model) {
    }

    /**
     * The status becomes "0" and the re-store option is hidden, so a later onRenew for this row
     * shows no dialog and does nothing.
     */
    public void renewRestoreSucceed(int position) {
        listData.get(position).setRenewReStoreing(false);
        listData.get(position).setAppExpStatus("0");
        listData.get(position).setIsShowRenewReStore(0);
        adapter.notifyItemChanged(position);
    }

    /**
     * Only the in-progress flag is cleared, so the row stays eligible for another try.
     */
    public void renewRestoreFail(int position) {
        listData.get(position).setRenewReStoreing(false);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialogCancel();
        dismissDialogConfirm();
    }

    public void applyMonitorSuccess(QryExpressMonitorBean.Details details) {

        // Ignores null details, an empty id or an empty list; otherwise it updates the first row
        // with a matching express id and redraws just that row.
        if (details == null || TextUtils.isEmpty(details.getExpressId()) || listData.size() == 0) {
            return;
        }

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getExpressId().equals(details.getExpressId())) {

                listData.get(i).setMonitorRequestId(details.getMonitorRequestId());
                listData.get(i).setMonitorStatus(details.getMonitorStatus());
                listData.get(i).setMonitorStatusDesc(details.getMonitorStatusDesc());
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns true if any row with this express id has the given status; rows with the same id but
     * another status do not stop the search.
     */
    public boolean isMonitorStatusAlike(String expressId, int monitorStatus) {
        boolean isExist = false;

        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getExpressId().equals(expressId)) {
                if (listData.get(i).getMonitorStatus() == monitorStatus) {
                    isExist = true;
                    break;
                }
            }
        }

        return isExist;
    }

}
