package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressTypeEntity;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

public interface ApplyMonitorPresenter extends BaseResponse{

    List<ExpressTypeEntity> initExpressTypeEntityList();

    void selectExpressType(List<ExpressTypeEntity> expressTypeListData, int selectPosition);

    void sendRequestExpressMonitor(String expressId, String expressNumber, String packageValue, int packageCategory, String requestReason, String requestFileType);

    /**
     * Gets expressId back next to the response, so the caller need not keep it while the
     * request runs.
     */
    void onRequestExpressMonitor(RequestExpressMonitorBean data, String expressId);
}
