/*
 * Drives the home screen. Methods called by the view forward to a MainModalImpl with this
 * presenter as the callback, and the onX callbacks validate each reply before updating GlobalData
 * and the MainView. Every reply goes through translateResponseCode. Any code other than
 * RESPONSE_OK is thrown as a KdyAppException with the server message and caught in the same
 * method, so it ends in onError just as network failures do. The authority and device token paths
 * differ: their failures are only printed, and a failed upload tells the view false. Login
 * validity is decided locally from the stored long token.
 */
package com.obberel.kdyapp.business.main.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.obberel.kdyapp.base.BaseBean;
import com.obberel.kdyapp.base.BasePresenter;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.main.http.bean.AccountBalanceBean;
import com.obberel.kdyapp.business.main.http.bean.AdListBean;
import com.obberel.kdyapp.business.main.http.bean.PostCountBean;
import com.obberel.kdyapp.business.main.http.bean.QryRealTelBean;
import com.obberel.kdyapp.business.main.modal.MainModal;
import com.obberel.kdyapp.business.main.modal.impl.MainModalImpl;
import com.obberel.kdyapp.business.main.presenter.MainPresenter;
import com.obberel.kdyapp.business.main.ui.view.MainView;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.bean.UserBean;
import com.obberel.kdyapp.utility.ResponseDefine;
import com.obberel.kdyapp.utility.ToastUtil;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * 业务交互Presenter层
 */

public class MainPresenterImpl extends BasePresenter implements MainPresenter {
    /**
     * Created in the constructor and shared by every request method. mMainView keeps the view
     * typed as MainView so its screen-specific callbacks can be called, besides passing it to
     * BasePresenter.
     */
    protected MainModal mMainModal;
    protected MainView mMainView;

    public MainPresenterImpl(MainView baseView) {
        super(baseView);
        mMainModal = new MainModalImpl();
        mMainView = baseView;
    }

    @Override
    public void getAdScene(String userId) {
        try {
            // The src value "2" is fixed here. Synchronous failures while building the request go
            // to onError, and asynchronous ones arrive through the modal.
            mMainModal.getAdScene(userId, "2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAdScene(AdListBean adListBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(adListBean);
            // A code translated to anything but RESPONSE_OK throws with adListBean.getMsg(). The
            // catch below passes that exception to onError, so the view's onGetAdScene is not
            // called.
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, adListBean.getMsg());
            }
            mMainView.onGetAdScene(adListBean.getData());
        } catch (Exception e) {
            onError(e);
        }
    }


    @Override
    public void getUserInfo() {
        try {
            mMainModal.getUserInfo(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetUserInfo(UserBean userBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(userBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, userBean.getMsg());
            }
            // Stored before the view is notified, so onGetUserInfoOk can read the new user info
            // from GlobalData.
            GlobalData.getInstance().setUserInfo(userBean.getData());
            mMainView.onGetUserInfoOk();
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getAccountBalance() {
        try {
            mMainModal.getAccountBalance("2", this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetAccountBalance(AccountBalanceBean accountBalanceBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(accountBalanceBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, accountBalanceBean.getMsg());
            }

            // Balance data is cached globally and also handed to the view directly.
            GlobalData.getInstance().setAccountInfo(accountBalanceBean.getData());
            mMainView.onAccountBalance(accountBalanceBean.getData());

        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getYesterdayPostExpressCount() {
        try {
            mMainModal.getYesterdayPostExpressCount(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetYesterdayPostExpressCount(PostCountBean postCountBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(postCountBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, postCountBean.getMsg());
            }

            // The count is saved through setAccountStoreCount before the view shows it. A null
            // getData() throws a NullPointerException that also ends in onError.
            GlobalData.getInstance().setAccountStoreCount(postCountBean.getData().getNum());
            mMainView.onGetYesterdayPostExpressCount(postCountBean.getData().getNum());

        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getUnTakeExpExceptReceiverTimeoutCount() {
        try {
            mMainModal.getUnTakeExpExceptReceiverTimeoutCount(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetUnTakeExpExceptReceiverTimeoutCount(PostCountBean postCountBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(postCountBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, postCountBean.getMsg());
            }

            mMainView.onGetUnTakeExpExceptReceiverTimeoutCount(postCountBean.getData().getNum());

        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getReceiverTimeoutExpCount() {
        try {
            mMainModal.getReceiverTimeoutExpCount(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetReceiverTimeoutExpCount(PostCountBean postCountBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(postCountBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, postCountBean.getMsg());
            }

            mMainView.onGetReceiverTimeoutExpCount(postCountBean.getData().getNum());

        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getPickedSendExpCount() {
        try {
            mMainModal.getPickedSendExpCount(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onGetPickedSendExpCount(PostCountBean data) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(data);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, data.getMsg());
            }

            mMainView.onGetPickedSendExpCount(data.getData().getNum());

        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void getUserAuthority() {
        try {
            mMainModal.getUserAuthority(this);
        } catch (Exception e) {
            onError(e);
        }
    }

    /**
     * Failures here, including a bad response code, are only printed and onError is not called, so
     * the view gets no callback when authority loading fails.
     */
    @Override
    public void onGetUserAuthority(MenuBean menuBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(menuBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, menuBean.getMsg());
            }

            GlobalData.getInstance().setUserAuthorityList(menuBean.getData().getAuthentication());
            // The forced update version arrives as a string. A non-numeric value makes parseInt
            // throw after the authority list is already stored, which skips both the minimum
            // version and the view update.
            int minVersionCode = Integer.parseInt(menuBean.getData().getForceUpdateData().getAndroidVerCode());
            GlobalData.getInstance().setMinUpdateVersionCode(minVersionCode);
            mMainView.onGetUserAuthority(GlobalData.getInstance().getUserAuthorityList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isUserLoginInvalid(Context activity) {
        try {
            // A missing token counts as invalid at once.
            if (StringUtils.isEmpty(GlobalData.getInstance().getLongToken().getToken())) {
                return true;
            }
            long loginTime = GlobalData.getInstance().getLongToken().getUpdateTime();
            long previousTime = GlobalData.getInstance().getLongToken().getExpireSpan();
            Calendar cal = Calendar.getInstance();
            // Times are compared in seconds: the current time is divided down from milliseconds,
            // so updateTime and expireSpan are treated as seconds. For example, with updateTime
            // 1000 and expireSpan 3600 the login is invalid from now = 4600, since 4600 - 1000 >=
            // 3600.
            long nowTime = cal.getTimeInMillis() / 1000;
            if (nowTime - loginTime >= previousTime) {
                // 登录已过期
                return true;
            }
        } catch (Exception e) {
            // Any failure while reading the token, such as a null long token, is reported and
            // treated as an invalid login.
            onError(e);
            return true;
        }
        return false;
    }


    /**
     * Requires a logged-in user with a non-empty id. Otherwise a KdyAppException is thrown and
     * caught locally, and the view is told false without any request. Both device tokens come from
     * GlobalData and may be empty; the modal leaves out any empty one.
     */
    @Override
    public void uploadDeviceToken() {
        try {
            UserInfo userInfo = GlobalData.getInstance().getUserInfo();
            if (userInfo == null || StringUtils.isEmpty(userInfo.getUserId())) {
                throw new KdyAppException(ResponseDefine.RESPONSE_LOCAL_APP_EXCEPTION, "用户未登录");
            }
            mMainModal.uploadDeviceToken(userInfo.getUserId(), "2", GlobalData.getInstance().getUmengDeviceToken(),
                    GlobalData.getInstance().getGetuiDeviceToken(), this);
        } catch (Exception e) {
            e.printStackTrace();
            mMainView.onUploadDeviceToken(false);
        }
    }

    /**
     * On a good reply only the Umeng token is recorded as uploaded, and the view gets no call. A
     * bad code tells the view false. Network errors do not come here; they reach onError through
     * the modal.
     */
    @Override
    public void onUploadDeviceToken(BaseBean baseBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(baseBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, baseBean.getMsg());
            }
            GlobalData.getInstance().markUploadDeviceToken(GlobalData.getInstance().getUmengDeviceToken());
        } catch (Exception e) {
            e.printStackTrace();
            mMainView.onUploadDeviceToken(false);
        }
    }

    /**
     * Checks run before any request: an empty postman id or waybill number shows a toast and
     * returns, so neither the modal nor onError is reached.
     */
    @Override
    public void getQryRealTel(String postmanId, String expressNumber) {
        try {
            if (TextUtils.isEmpty(postmanId)) {
                ToastUtil.showToast("数据有误，请退出重新登录");
                return;
            }
            if (TextUtils.isEmpty(expressNumber)) {
                ToastUtil.showToast("运单号有误，请重试");
                return;
            }
            mMainModal.getQryRealTel(postmanId, expressNumber, "2", this);
        } catch (Exception e) {
            this.onError(e);
        }
    }

    @Override
    public void onQryRealTel(QryRealTelBean qryRealTelBean) {
        try {
            // 处理返回code约定
            int code = translateResponseCode(qryRealTelBean);
            if (code != ResponseDefine.RESPONSE_OK) {
                throw new KdyAppException(code, qryRealTelBean.getMsg());
            }
            // The returned data is handed unchanged to the view's callPhone.
            mMainView.callPhone(qryRealTelBean.getData());
        } catch (Exception e) {
            this.onError(e);
        }
    }

    /**
     * Always false; no token state is consulted.
     */
    @Override
    public boolean isTokenInvalid() {
        return false;
    }

}
