/*
 * Process-wide singleton that keeps session state in memory and persists part of it in the
 * "LocalData" SharedPreferences file. setContext has to run before any method that touches
 * preferences, because every such method goes through mContext. setUserLogin stores the user info,
 * both tokens with their expiry spans and update times, and the login name. logout clears the
 * account and user data, the stored user id, the upload mark, the message flag and both token
 * strings. The inner UserLocalToken caches values in memory and reloads them from preferences when
 * the cached value is empty or zero.
 */
package com.obberel.kdyapp.common.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.obberel.kdyapp.business.account.http.bean.LoginBean;
import com.obberel.kdyapp.business.account.http.bean.MenuBean;
import com.obberel.kdyapp.business.account.http.entity.UserInfo;
import com.obberel.kdyapp.business.main.http.entity.AccountInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GlobalData {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static GlobalData instance = null;
    /**
     * Stays null until setContext is called. The preference methods wrapped in try/catch then
     * print the exception and return defaults, and the unwrapped ones throw NullPointerException.
     */
    private Context mContext = null;

    /**
     * The prefix builds the preference keys, so "short" gives shortToken, shortExpire and
     * shortUpdate, and "long" gives longToken, longExpire and longUpdate.
     */
    private UserLocalToken mShortToken = new UserLocalToken("short");   // 访问令牌
    private UserLocalToken mLongToken = new UserLocalToken("long");     // 刷新令牌
    private UserInfo mUserInfo;
    private MenuBean.AuthorityList userAuthorityList;

    /**
     * It starts non-null, setAccountInfo ignores null and logout replaces it with a fresh object,
     * so getAccountInfo never returns null.
     */
    private AccountInfo mAccountInfo = new AccountInfo();
    private String mAccountStoreCount = null;

    private String mUmengDeviceToken = null;
    private String mGetuiDeviceToken = null;
    private boolean mHasNewMessage = false;

    private Class<?> mBackActivityClass = null;
    private Class<?> mPaySucceedActivityClass = null;

    private long mRequestForceUpdateTime = 0;
    /*** APP需要更新的最小版本号，用于强制更新 */
    private int mMinUpdateVersionCode;

    private String siteId;
    private long timestampDifference; //与后台时差
    private boolean isOccupyCabinetSuccess; //是否占柜
    private String occupyToken; //占柜令牌
    private String siteManagerTel;
    /**
     * It stays null until set, so a caller that unboxes getWXPayIsCountDown into a boolean must
     * handle null first.
     */
    private Boolean mWXPayIsCountDown;// 微信没有回调，是否倒计时

    /**
     * It starts as an empty list, but setTelList stores whatever it is given, null included.
     */
    private List<String> telList = new ArrayList<>();

    /**
     * synchronized, so concurrent first calls still create only one instance; the other methods of
     * this class are not synchronized.
     */
    public static synchronized GlobalData getInstance() {
        if (GlobalData.instance == null) {
            GlobalData.instance = new GlobalData();
        }
        return GlobalData.instance;
    }

    /**
     * 退出登陆时，重置变量
     */
    public void logout() {
        // The in-memory reset comes first. setLocalUserId and deleteUploadDeviceMark swallow their
        // exceptions, but the token resets below do not, so without a context the method throws at
        // the tokens.
        mAccountInfo = new AccountInfo();
        mUserInfo = null;
        mAccountStoreCount = null;

        setLocalUserId("");
        deleteUploadDeviceMark();
        markHasNewMessage(false);

        // 退出时，长、短令牌都要重置
        mShortToken.setToken("");
        // Only the token strings are cleared; the stored expiry spans and update times remain, and
        // so does loginUser.
        mLongToken.setToken("");
    }

    public void setAccountInfo(AccountInfo info) {
        // A null argument keeps the previous account info instead of clearing it.
        if (info == null) return;
        mAccountInfo = info;
    }

    public String getAccountStoreCount() {
        return mAccountStoreCount;
    }

    public void setAccountStoreCount(String storeCount) {
        mAccountStoreCount = storeCount;
    }

    public String getUmengDeviceToken() {
        return mUmengDeviceToken;
    }
    public void setUmengDeviceToken(String token) {
        mUmengDeviceToken = token;
    }
    public String getGetuiDeviceToken() {
        return mGetuiDeviceToken;
    }
    public void setGetuiDeviceToken(String token) {
        mGetuiDeviceToken = token;
    }

    public Class<?> getBackActivityClass() {
        return this.mBackActivityClass;
    }
    public void setBackActivityClass(Class<?> classType) {
        this.mBackActivityClass = classType;
    }

    //支付倒计时Activity
    public Class<?> getPaySucceedActivityClass() {
        return mPaySucceedActivityClass;
    }
    public void setPaySucceedActivityClass(Class<?> mPaySucceedActivityClass) {
        this.mPaySucceedActivityClass = mPaySucceedActivityClass;
    }

    //判断是否需要倒计时
    public Boolean getWXPayIsCountDown() {
        return mWXPayIsCountDown;
    }
    public void setWXPayIsCountDown(Boolean mWXPayIsCountDown) {
        this.mWXPayIsCountDown = mWXPayIsCountDown;
    }



    public String getUploadDeviceToken() {
        String deviceToken = "";
        try {
            // Returns an empty string both when the key was never written and when preferences
            // can't be read.
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            if (pref.contains("UploadDeviceToken")) {
                deviceToken = pref.getString("UploadDeviceToken", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceToken;
    }
    public void markUploadDeviceToken(String deviceToken) {
        try {
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("UploadDeviceToken", deviceToken);
            // commit writes synchronously. Its boolean result is ignored, so a failed write goes
            // unnoticed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasNewMessage() {
        return mHasNewMessage;
    }
    public void markHasNewMessage(boolean hasNewMessage) {
        mHasNewMessage = hasNewMessage;
    }

    public void deleteUploadDeviceMark() {
        try {
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove("UploadDeviceToken");
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * login succeed
     */
    public void setUserLogin(LoginBean.ResultData loginInfo) {
        // user info
        setUserInfo(loginInfo.getUserInfo());
        // long token
        getLongToken().setToken(loginInfo.getLongToken().getToken());
        // The expiry arrives as a string. A non-numeric value leaves the previous span in place
        // and persists it again. setUserInfo above has already written the user id to preferences.
        getLongToken().setExpireSpan(loginInfo.getLongToken().getExpireTime());
        // The update time is kept in whole seconds, so 12,345 ms becomes 12 after integer
        // division.
        getLongToken().setUpdateTime(Calendar.getInstance().getTimeInMillis() / 1000);
        // short token
        getShortToken().setToken(loginInfo.getAccessToken().getToken());
        getShortToken().setExpireSpan(loginInfo.getAccessToken().getExpireTime());
        getShortToken().setUpdateTime(Calendar.getInstance().getTimeInMillis() / 1000);
        // login user name
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Saved under "loginUser" in the same file; logout doesn't remove it.
        editor.putString("loginUser", loginInfo.getUserInfo().getLoginName());
        editor.commit();
    }

    //权限第一次动态申请的
    public void setRequestPermissionTime(String time) {
        // The time string is stored as given, with no parsing or format check.
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("requestPermission", time);
        editor.commit();
    }

    public String getRequestPermissionTime() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        // Returns null when no time was ever stored, which callers can use to tell a first request
        // apart.
        return pref.getString("requestPermission", null);
    }

    public void setRequestADPermissionTime(String time) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("requestADPermission", time);
        editor.commit();
    }

    public String getRequestADPermissionTime() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        return pref.getString("requestADPermission", null);
    }

    public void setPopAdvTime(String pushAdvTime) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("popAdvTime", pushAdvTime);
        editor.commit();
    }

    public String getPopAdvTime() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        return pref.getString("popAdvTime", null);
    }

    //推送后弹层
    public void setPushOpenSate(boolean pushStatus) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("pushOpenSate", pushStatus);
        editor.commit();
    }

    public boolean getPushOpenSate() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        // Defaults to true when the flag was never stored, so the pop-up is enabled until it is
        // turned off.
        return pref.getBoolean("pushOpenSate", true);
    }

    public void setCoopenContent(String contentStr) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("coopenContent", contentStr);
        editor.commit();
    }

    public String getCoopenContent() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        return pref.getString("coopenContent", null);
    }
    public void removeCoopenContent() {
        SharedPreferences sp = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.remove("coopenContent");
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // unlike the commit calls the setters use.
        ed.apply();
    }

    //首页广告
    public void setAdFetch(String contentStr) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("adFetch", contentStr);
        editor.commit();
    }

    public String getAdFetch() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        return pref.getString("adFetch", null);
    }

    //用户条款
    public void setIsCommonAgreement(boolean isAgreement) {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("commonAgreement", isAgreement);
        editor.commit();
    }

    public boolean getIsCommonAgreement() {
        SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        // Defaults to false, and removeIsCommonAgreement brings it back to false by deleting the
        // key.
        return pref.getBoolean("commonAgreement",false);
    }
    public void removeIsCommonAgreement() {
        SharedPreferences sp = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        ed.remove("commonAgreement");
        ed.apply();
    }

    //登录用户
    public String getLocalUserId() {
        String localUserId = "";
        try {
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            // Gives an empty string when no id is stored or the read fails. logout also stores an
            // empty string here.
            localUserId = pref.getString("userId", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localUserId;
    }
    public void setLocalUserId(String userId) {
        try {
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("userId", userId);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MenuBean.AuthorityList getUserAuthorityList() {
        return userAuthorityList;
    }

    public void setUserAuthorityList(MenuBean.AuthorityList userAuthorityList) {
        this.userAuthorityList = userAuthorityList;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public UserLocalToken getShortToken() {
        return mShortToken;
    }
    public UserLocalToken getLongToken() {
        return mLongToken;
    }

    public AccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
        // A null user clears only the in-memory field; the stored userId stays as it was.
        if(mUserInfo != null)
            setLocalUserId(userInfo.getUserId());
    }

    public int getMinUpdateVersionCode() {
        return mMinUpdateVersionCode;
    }
    public void setMinUpdateVersionCode(int code) {
        mMinUpdateVersionCode = code;
    }

    public long getRequestForceUpdateTime() {
        return mRequestForceUpdateTime;
    }
    public void setRequestForceUpdateTime(long requestForceUpdateTime) {
        this.mRequestForceUpdateTime = requestForceUpdateTime;
    }


    public String getSiteId() {
        return siteId;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public long getTimestampDifference() {
        return timestampDifference;
    }

    public void setTimestampDifference(long timestampDifference) {
        this.timestampDifference = timestampDifference;
    }

    public boolean isOccupyCabinetSuccess() {
        return isOccupyCabinetSuccess;
    }

    public void setOccupyCabinetSuccess(boolean occupyCabinetSuccess) {
        isOccupyCabinetSuccess = occupyCabinetSuccess;
    }

    public String getOccupyToken() {
        return occupyToken;
    }

    public void setOccupyToken(String occupyToken) {
        this.occupyToken = occupyToken;
    }

    public String getSiteManagerTel() {
        return siteManagerTel;
    }

    public void setSiteManagerTel(String siteManagerTel) {
        this.siteManagerTel = siteManagerTel;
    }

    public List<String> getTelList() {
        return telList;
    }

    public void setTelList(List<String> telList) {
        this.telList = telList;
    }


    /**
     * Being an inner class, each instance reads the enclosing GlobalData's mContext at call time.
     * Every field has a memory copy and a preference copy under the prefix keys.
     */
    public class UserLocalToken {
        private String prefix;
        private String token;
        private long expireSpan;
        private long updateTime;

        public UserLocalToken(String tokenTag) {
            prefix = tokenTag;
            token = "";
            expireSpan = 0;
            updateTime = 0;
        }

        public String getToken() {
            // An empty cached token triggers a reload. After a restart the memory value is ""
            // while the stored one is the real token, which gets loaded and cached. After logout
            // the stored value is also "", so every call reads preferences again.
            if (StringUtils.isEmpty(token)) {
                SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
                token = pref.getString(prefix + "Token", "");
            }
            return token;
        }
        public void setToken(String localToken) {
            // Memory and preferences are updated together, so the value survives a process
            // restart.
            token = localToken;
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(prefix + "Token", token);
            editor.commit();
        }

        public long getExpireSpan() {
            // Zero counts as not loaded, so a span that really was stored as 0 is read from
            // preferences again on every call.
            if (0 == expireSpan) {
                SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
                expireSpan = pref.getLong(prefix + "Expire", 0);
            }
            return expireSpan;
        }
        public void setExpireSpan(String localSpan) {
            try {
                // "7200" gives 7200. null, "abc" or "12.5" throw NumberFormatException and leave
                // the old span, which is still written out below.
                expireSpan = Long.valueOf(localSpan);
            } catch (Exception ignored) {
            }

            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(prefix + "Expire", expireSpan);
            editor.commit();
        }

        public long getUpdateTime() {
            // The same zero-means-unloaded rule as for the expiry span applies here.
            if (0 == updateTime) {
                SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
                updateTime = pref.getLong(prefix + "Update", 0);
            }
            return updateTime;
        }
        public void setUpdateTime(long localTime) {
            // The unit is whatever the caller passes; setUserLogin passes seconds.
            updateTime = localTime;
            SharedPreferences pref = mContext.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong(prefix + "Update", updateTime);
            editor.commit();
        }
    }
}
