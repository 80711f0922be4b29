/*
 * Shows the reserved cells of one reservation order and lets the user request a refund for each
 * cell on its own. onInitWork reads a ReserveCellBundle from the "detail" extra, fills the site
 * name and address, and adds its cell list to listData, which the adapter displays. A refund click
 * opens RefundReasonDialog with that row's cell order id. On confirm, the row position goes into
 * mRefundPosition and the presenter is asked to refund. When onRefundReserveOrder is later called,
 * the row at mRefundPosition is marked refunded and redrawn, so that field links the dialog
 * callback to the result callback.
 */
package com.obberel.kdyapp.business.site.ui.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obberel.kdyapp.R;
import com.obberel.kdyapp.base.BackActivity;
import com.obberel.kdyapp.business.site.adapter.ReserveCellDetailAdapter;
import com.obberel.kdyapp.business.site.http.bean.RefundOrderBean;
import com.obberel.kdyapp.business.site.http.bean.ReserveOrderDetailBean;
import com.obberel.kdyapp.business.site.listener.OnReserveDetailListener;
import com.obberel.kdyapp.business.site.presenter.ReserveCellDetailPresenter;
import com.obberel.kdyapp.business.site.presenter.impl.ReserveCellDetailPresenterImpl;
import com.obberel.kdyapp.business.site.ui.view.ReserveCellDetailView;
import com.obberel.kdyapp.common.data.ReserveCellBundle;
import com.obberel.kdyapp.common.dialog.RefundReasonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约格口明细，可逐个格口申请退款
 */
public class ReserveCellDetailActivity extends BackActivity implements ReserveCellDetailView {

    /**
     * Built when the field is initialised, with this activity as its view; initView also hands it
     * to the base class through setBaseResponse.
     */
    protected ReserveCellDetailPresenter mReserveCellDetailPresenter = new ReserveCellDetailPresenterImpl(this);

    @BindView(R.id.text_view_site_name)
    TextView mTextViewSiteName;
    @BindView(R.id.text_view_site_address)
    TextView mTextViewSiteAddress;
    @BindView(R.id.RV_reserve_cell_detail)
    RecyclerView mRVReserveCellDetail;

    private ReserveCellDetailAdapter adapter;
    /**
     * The same list object is passed to the adapter and later indexed by adapter position, both in
     * the refund click and in the refund result. It must stay in the order the rows are shown.
     */
    private List<ReserveOrderDetailBean.ReserveCellDetailData> listData = new ArrayList<>();
    // 正在申请退款的格口位置
    private int mRefundPosition;

    @Override
    protected void initView() {
        transparencyBar();
        setContentView(R.layout.activity_reserve_cell_detail);
        setBaseResponse(mReserveCellDetailPresenter);
    }

    @Override
    protected void onInitWork() {
        // With a missing extra, the header texts stay unset and the list stays empty. The
        // RecyclerView is still set up below, with an empty adapter.
        ReserveCellBundle cellBundle = (ReserveCellBundle) getIntent().getSerializableExtra("detail");
        if (cellBundle != null) {
            mTextViewSiteName.setText(cellBundle.getSiteName());
            mTextViewSiteAddress.setText(cellBundle.getSiteAddress());
            // A null cell list is skipped, because addAll(null) would throw NullPointerException.
            if (cellBundle.getSucDetail() != null) {
                listData.addAll(cellBundle.getSucDetail());
            }
        }

        mRVReserveCellDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReserveCellDetailAdapter(this, listData);
        adapter.setOnReserveDetailEvent(new OnReserveDetailListener() {
            @Override
            public void onRefund(final int cellCurrPos) {
                // cellCurrPos is the clicked row's position; that row's cell order id is what the
                // dialog receives.
                RefundReasonDialog.refund(getSupportFragmentManager(), listData.get(cellCurrPos).getCellOrderId(),
                        new RefundReasonDialog.OnRefundReasonListener() {
                            @Override
                            public void onConfirm(String orderId, String refundReason) {
                                // The position is saved only on confirm, so cancelling the dialog
                                // leaves the earlier value in place; the result handler updates
                                // whatever row was saved here.
                                mRefundPosition = cellCurrPos;
                                mReserveCellDetailPresenter.refundReserveOrder(orderId, refundReason);
                            }
                        });
            }
        });
        mRVReserveCellDetail.setAdapter(adapter);
    }

    @Override
    public void onRefundReserveOrder(RefundOrderBean.ResultData data) {
        showError(9966, "退款申请已提交");
        // 已申请退款的格口不再显示退款按钮
        ReserveOrderDetailBean.ReserveCellDetailData item = listData.get(mRefundPosition);
        // Only the in-memory row object changes here; nothing in this class reloads the order from
        // the server.
        item.setRefundButtonState("1");
        item.setRefundButtonContent("已退订");
        // notifyItemChanged rebinds just the refunded row instead of the whole list.
        adapter.notifyItemChanged(mRefundPosition);
    }
}
