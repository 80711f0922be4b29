package com.obberel.kdyapp.business.express.presenter;

import com.obberel.kdyapp.business.express.http.bean.RequestExpressMonitorBean;
import com.obberel.kdyapp.business.express.http.entity.ExpressTypeEntity;
import com.obberel.kdyapp.network.http.BaseResponse;

import java.util.List;

public interface ApplyMonitorPresenter extends BaseResponse{

    List<ExpressTypeEntity> initExpressTypeEntityList();

    void selectExpressType(List<ExpressTypeEntity> types, int oldType);

    void sendRequestExpressMonitor(String expressId, String siteId, String postmanTel, int applyTypeId, String appendRemark, String appendImgUrl);

    /**
     * Gets appendImgUrl back next to the response, so the caller need not keep it while the
     * request runs.
     */
    void onRequestExpressMonitor(RequestExpressMonitorBean bean, String appendImgUrl);
}
