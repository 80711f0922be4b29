/*
 * Sends requests to bind a new withdrawal account or to edit an existing binding, and turns the
 * responses into view callbacks or errors. Each request method passes its arguments and some fixed
 * literal parameters to a BindAccountModalImpl created in the constructor, passes the presenter
 * itself along, and sends any exception thrown during the call to onError. The two on… handlers
 * parse the response code and throw a KdyAppException with the server message for anything other
 * than ResponseDefine.RESPONSE_OK. They report success to the view only when the code matches.
 */
package com.obberel.kdyapp.business.wallet.presenter.impl;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.wallet.http.bean.RelEncashAccountBean;
import com.obberel.kdyapp.business.wallet.modal.BindAccountModal;
import com.obberel.kdyapp.business.wallet.modal.impl.BindAccountModalImpl;
import com.obberel.kdyapp.business.wallet.presenter.BindAccountPresenter;
import com.obberel.kdyapp.business.wallet.ui.view.BindAccountView;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.utility.ResponseDefine;

/**
 * 绑定账号Presenter实现类
 */
public class BindAccountPresenterImpl extends BasePresenter implements BindAccountPresenter {
    /*绑定账号视图*/
    private BindAccountView mBindAccountView;
    /*绑定账号数据模型*/
    private BindAccountModal mBindAccountModal;

    /**
     * The view goes to BasePresenter and is also kept here for the success callbacks; the model is
     * created in the constructor, so each presenter owns its own model instance.
     */
    public BindAccountPresenterImpl(BindAccountView bindAccountView) {
        super(bindAccountView);
        mBindAccountView = bindAccountView;
        mBindAccountModal = new BindAccountModalImpl();
    }

    /**
     * 绑定新账户接口
     * @param channelAcc
     * @param channelAccName
     */
    @Override
    public void relEncashAcc(String channelAcc, String channelAccName) {
        try {
            mBindAccountModal.relEncashAcc("2", "1", channelAcc, channelAccName, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onRelEncashAcc(RelEncashAccountBean relEncashAccountBean) {
        try {
            // The code string is parsed directly with Integer.valueOf, so a null or non-numeric
            // code throws NumberFormatException, which the catch block passes to onError just like
            // a server error.
            int code = Integer.valueOf(relEncashAccountBean.getCode());
            if(code != ResponseDefine.RESPONSE_OK){
                throw  new KdyAppException(code, relEncashAccountBean.getMsg());
            }
            // A null data object causes a NullPointerException here, which ends in onError instead
            // of onBindOk; the view receives only the accRelId of the new binding.
            mBindAccountView.onBindOk(relEncashAccountBean.getData().getAccRelId());
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    /**
     * 编辑/更改绑定账户
     * @param relAccId 关联记录ID
     * @param channelAcc 关联账号
     * @param channelAccName 关联帐号名称
     */
    @Override
    public void updateEncashAccRel(String relAccId, String channelAcc, String channelAccName) {
        try {
            // Unlike relEncashAcc, which sends two fixed literals before the account fields, this
            // call sends one literal followed by the existing relation id.
            mBindAccountModal.updateEncashAccRel("2", relAccId, channelAcc, channelAccName, this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onUpdateEncashAccRel(BaseBean baseBean) {
        try {
            int code = Integer.valueOf(baseBean.getCode());
            if(code != ResponseDefine.RESPONSE_OK){
                throw  new KdyAppException(code, baseBean.getMsg());
            }
            // No data field is read, so the response only has to carry an OK code for onChangeOk
            // to be called.
            mBindAccountView.onChangeOk();
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }
}
