package com.obberel.kdyapp.utility;

import android.content.Context;
import android.content.Intent;

import com.obberel.kdyapp.base.BaseActivity;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.express.ui.activity.MyCollectExpressActivity;
import com.obberel.kdyapp.business.express.ui.activity.MyExpressActivity;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;
import com.obberel.kdyapp.business.main.ui.activity.CommonAgreementActivity;
import com.obberel.kdyapp.business.main.ui.activity.MainActivity;
import com.obberel.kdyapp.business.site.ui.activity.ReserveOrderDetailActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCabinetActivity;
import com.obberel.kdyapp.business.site.ui.activity.SiteCellActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyBillActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyIncomeActivity;
import com.obberel.kdyapp.business.wallet.ui.activity.MyWalletActivity;
import com.obberel.kdyapp.business.wallet.ui.dialog.RechargeDialog;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.common.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 消息跳转URL处理
 *
 */
public class MessageUrlUtils {

    /**
     * Holds the most recent instance. getInstance replaces it on every call, so each caller gets
     * an instance bound to its own Context.
     */
    private static MessageUrlUtils instance;
    /**
     * Used to build and start intents. The recharge branch of handleNative also requires it to be
     * a BaseActivity.
     */
    private Context mContext;

    public static final String CLOUDB_URL_PROTOCOL              = "cloudb";
    public static final String CLOUDB_ULR_CLIENT                = "app";
    public static final String CLOUDB_PAGE_NATIVE               = "native";

    public static final String CLOUDB_FRAGMENT_MINE_BOX         = "mineBox";

    public static final String CLOUDB_URL_SHOW                  = "show";
    public static final String CLOUDB_PAGE_WEB                  = "web";

    public static final String CLOUDB_ACTIVITY_DISPATCH         = "dispatch";
    public static final String CLOUDB_ACTIVITY_GRID_QUERY       = "gridQuery";
    public static final String CLOUDB_ACTIVITY_COLLECT_EXPRESS  = "collectExpress";
    public static final String CLOUDB_ACTIVITY_PACKBOX          = "packBox";
    public static final String CLOUDB_ACTIVITY_MINE_WALLET      = "mineWallet";
    public static final String CLOUDB_ACTIVITY_RECHARGE         = "recharge";
    public static final String CLOUDB_ACTIVITY_BILL_DETAIL      = "billDetail";
    /**
     * Values of the type parameter for billDetail: 1 opens MyBillActivity, 2 opens
     * MyIncomeActivity, and any other value opens MainActivity.
     */
    public static final String CLOUDB_PARAMS_TYPE_BILL          = "1";
    public static final String CLOUDB_PARAMS_TYPE_INCOME        = "2";

    public static final String CLOUDB_ACTIVITY_RESERVE_ORDER_DETAIL  = "BookingOrderDetail";

    public static synchronized MessageUrlUtils getInstance(Context context) {
        instance = new MessageUrlUtils(context);
        return instance;
    }

    public MessageUrlUtils(Context context) {
        mContext = context;
    }

    /**
     * 个推消息跳转url 格式：
     * 1. cloudb://app/show/native?name=dispatch
     * 2. cloudb://app/show/web?url=http://...
     */
    public void handleMessageUrl(String msgUrl) {

        if (StringUtils.isEmpty(msgUrl)) {
            return;
        }

        try {
            String protocol = getProtocol(msgUrl);
            // The scheme is matched case-sensitively, while native page names are matched ignoring
            // case.
            if (!protocol.equals(CLOUDB_URL_PROTOCOL)) {
                return;
            }

            List<String> path = getPath(msgUrl);
            if (3 > path.size()) {
                return;
            }

            if (!path.get(0).equals(CLOUDB_ULR_CLIENT) || !path.get(1).equals(CLOUDB_URL_SHOW)) {
                return;
            }

            String clientType = path.get(2);
            if (clientType.equals(CLOUDB_PAGE_NATIVE)) {
                handleNative(getParameters(msgUrl));
            } else if (clientType.equals(CLOUDB_PAGE_WEB)) {
                String[] sections = msgUrl.split("url=");
                if (2 != sections.length) {
                    return;
                }
                String urlAddress = sections[1];
                Map<String, String> parameters = new HashMap<>();
                parameters.put("url", urlAddress);
                handleWeb(parameters);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty map unless the URL contains exactly one ?. Pairs that do not split into
     * exactly two parts on = are skipped, so both a=b=c and a= are dropped. A repeated key keeps
     * its last value, and values are not percent-decoded.
     */
    protected Map<String, String> getParameters(String msgUrl) {

        Map<String, String> parameters = new HashMap<>();

        String[] sections = msgUrl.split("[?]");
        if (2 != sections.length) {
            return parameters;
        }

        String[] splitString = sections[1].split("[&]");
        for (String para : splitString) {
            String[] p = para.split("[=]");
            if (2 != p.length) {
                continue;
            }

            parameters.put(p[0], p[1]);
        }

        return parameters;
    }

    protected String getProtocol(String msgUrl) {

        String protocol = "";
        try {
            String[] sections = msgUrl.split("[:]");
            if (0 == sections.length) {
                return protocol;
            }
            protocol = sections[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protocol;
    }

    protected List<String> getPath(String msgUrl) {

        List<String> path = new ArrayList<>();
        try {
            int index = msgUrl.indexOf("//");
            if (-1 == index) {
                return path;
            }

            String pathString = msgUrl.substring(index + 2);
            if (pathString.isEmpty()) {
                return path;
            }

            String[] sections = pathString.split("[?]");
            if (0 == sections.length) {
                return path;
            }

            String urlPath = sections[0];
            if (urlPath.isEmpty()) {
                return path;
            }

            String[] splitString = urlPath.split("[/]");
            for(String ss : splitString){
                if (!ss.isEmpty()){
                    path.add(ss);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 打开App内页面
     */
    protected void handleNative(Map<String, String> parameters) {

        Intent intent = null;

        // Nothing opens without a name parameter or a logged-in user.
        if (!parameters.containsKey("name")) {
            return;
        }

        if (GlobalData.getInstance().getUserInfo() == null) {
            return;
        }

        String activityName = parameters.get("name");

        // When checkUserPermissions returns true, MainActivity opens in place of the requested
        // page, and no query parameters are copied as extras.
        if(checkUserPermissions(activityName)){
            intent = new Intent(mContext, MainActivity.class);
        }else {

            if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_DISPATCH)) {
                intent = new Intent(mContext, MyExpressActivity.class);
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_GRID_QUERY)) {
                intent = new Intent(mContext, SiteCellActivity.class);
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_COLLECT_EXPRESS)) {
                intent = new Intent(mContext, MyCollectExpressActivity.class);
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_PACKBOX)) {
                intent = new Intent(mContext, SiteCabinetActivity.class);
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_MINE_WALLET)) {
                intent = new Intent(mContext, MyWalletActivity.class);
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_RECHARGE)) {

                // Recharge shows a dialog instead of starting an activity. It needs a BaseActivity
                // for the fragment manager and leaves intent null.
                if (!(mContext instanceof BaseActivity)) {
                    return;
                }

                BaseActivity baseActivity = (BaseActivity) mContext;
                AccountInfo info = GlobalData.getInstance().getAccountInfo();

                // Only account state 1 may recharge. A missing AccountInfo gets the same notice
                // dialog.
                if (info == null || !info.getAccountStateId().equals("1")) {
                    CommonDialog.notice(baseActivity.getSupportFragmentManager(), "温馨提示", "当前帐号状态不可充值", "确认");
                    return;
                }

                // A false result from checkUserDistrict stops the flow before the dialog is shown.
                if (!baseActivity.checkUserDistrict()) {
                    return;
                }

                new RechargeDialog().show(baseActivity.getSupportFragmentManager(), GlobalData.getInstance().getUserInfo().getLoginName());

            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_BILL_DETAIL)) {
                String type = parameters.get("type");
                if (CLOUDB_PARAMS_TYPE_BILL.equals(type)) {
                    intent = new Intent(mContext, MyBillActivity.class);
                } else if (CLOUDB_PARAMS_TYPE_INCOME.equals(type)) {
                    intent = new Intent(mContext, MyIncomeActivity.class);
                }else{
                    intent = new Intent(mContext, MainActivity.class);
                }
            } else if (activityName.equalsIgnoreCase(CLOUDB_ACTIVITY_RESERVE_ORDER_DETAIL)) {
                intent = new Intent(mContext, ReserveOrderDetailActivity.class);
            }

            // Every query parameter, including name itself, becomes a String extra. An unknown
            // name leaves intent null, so nothing is started.
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (intent != null) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
        }

        if (intent != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * 打开WebView页面
     */
    protected void handleWeb(Map<String, String> parameters) {

        // The url is passed on exactly as it was cut from the message, without decoding.
        String url = parameters.get("url");
        if (StringUtils.isEmpty(url)) {
            return;
        }

        Intent intent = new Intent(mContext, CommonAgreementActivity.class);
        intent.putExtra("url", url);

        mContext.startActivity(intent);

    }

    /**
     * 验证账号权限
     */
    protected boolean checkUserPermissions(String activityName) {

        // Both authority flags are worked out before any status check. A flag is set only when
        // that authority exists, has enable 1 and its pages contain the page name.
        if (GlobalData.getInstance().getUserInfo() == null) {
            return false;
        }

        if(GlobalData.getInstance().getUserAuthorityList() == null){
            return false;
        }

        boolean isCertVerifyAuthority = false;
        MenuBean.Authority certVerify = GlobalData.getInstance().getUserAuthorityList().getCertVerify();
        if (certVerify != null && certVerify.getEnable() == 1 && certVerify.getPages().contains(activityName)) {
            isCertVerifyAuthority = true;
        }

        boolean isPostmanAuditAuthority = false;
        MenuBean.Authority postmanAudit = GlobalData.getInstance().getUserAuthorityList().getPostmanAudit();
        if (postmanAudit != null && postmanAudit.getEnable() == 1 && postmanAudit.getPages().contains(activityName)) {
            isPostmanAuditAuthority = true;
        }

        // verifyStatus 3 returns true for every page whatever the flags. Otherwise, confirmStatus
        // 0 or 1 needs the postmanAudit flag, and verifyStatus 0 or 1 needs the certVerify flag.
        // Example: verifyStatus 2, confirmStatus 1 and dispatch listed under postmanAudit gives
        // true.
        if (GlobalData.getInstance().getUserInfo().getVerifyStatus().equals("3")) {
            return true;
        }

        if ((GlobalData.getInstance().getUserInfo().getConfirmStatus().equals("0") && isPostmanAuditAuthority) ||
                (GlobalData.getInstance().getUserInfo().getVerifyStatus().equals("0") && isCertVerifyAuthority)){
            return true;
        }

        if ((GlobalData.getInstance().getUserInfo().getConfirmStatus().equals("1") && isPostmanAuditAuthority) ||
                (GlobalData.getInstance().getUserInfo().getVerifyStatus().equals("1") && isCertVerifyAuthority)) {
            return true;
        }

        // Any other combination, such as both statuses 2, returns false, and handleNative then
        // opens the requested page.
        return false;
    }

}
