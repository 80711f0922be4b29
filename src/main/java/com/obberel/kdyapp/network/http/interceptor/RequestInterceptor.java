/*
 * Adds headers to outgoing requests according to their URL. Every request gets Connection: close.
 * A fixed list of endpoints gets only a JSON content type, the ID-card image upload gets only a
 * token, and any other /api/kdy URL gets both. The token comes from getShortToken, which uses the
 * long token to refresh the short-lived token in GlobalData when it is about to expire. A request
 * ending in /api/kdy/getAccessToken takes the content-type-only branch and never asks for a token.
 */
package com.obberel.kdyapp.network.http.interceptor;

import android.util.Log;

import com.google.gson.Gson;
import com.obberel.kdyapp.common.data.GlobalData;
import com.obberel.kdyapp.exception.KdyAppException;
import com.obberel.kdyapp.network.bean.AccessTokenBean;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.network.http.service.UserHttpService;
import com.obberel.kdyapp.utility.ResponseDefine;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestInterceptor implements Interceptor {
    /**
     * Shared by every interceptor instance, so only one thread at a time checks and refreshes the
     * token; the others wait and then read the fresh value.
     */
    private static final Object TOKEN_LOCK = new Object();

    @Override
    public Response intercept(Chain chain) throws IOException, KdyAppException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();

        String url = originalRequest.url().toString();

        requestBuilder.header("Connection", "close");
        // Checked before the general /api/kdy rule; the upload gets only the token header, and its
        // content type is not overridden.
        if (url.endsWith("/api/kdy/uploadImage/idCard")) {
            requestBuilder.header("token", getShortToken());
        } else if (url.endsWith("/api/kdy/getAccessToken") || url.endsWith("/api/kdy/user/getAllRegion")
                || url.endsWith("/api/kdy/user/getAllExpCompany") || url.endsWith("/api/kdy/login") || url.endsWith("/api/kdy/user/register")
                || url.endsWith("/api/kdy/user/sendVerifyCode") || url.endsWith("/api/kdy/user/updatePassword") || url.endsWith("/api/kdy/messagesend/unbindUserDeviceToken")
                || url.endsWith("/api/kdy/menus") || url.endsWith("/api/kdy/captcha")) {
            requestBuilder.header("Content-Type", "application/json");
        } else if (url.contains("/api/kdy")) {
            requestBuilder.header("token", getShortToken());
            requestBuilder.header("Content-Type", "application/json");
        }
        return chain.proceed(requestBuilder.build());
    }

    protected String getShortToken() throws IOException, KdyAppException {
        synchronized (TOKEN_LOCK) {
        long currentSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
        // 短Token即将过期(提前10秒)时用长Token重新获取
        if (currentSeconds - GlobalData.getInstance().getShortToken().getUpdateTime() >= GlobalData.getInstance().getShortToken().getExpireSpan() - 10) {
            UserHttpService userHttpService = RetrofitHelper.getInstance().getUserService();
            Map<String, String> map = new HashMap<>();
            map.put("token", GlobalData.getInstance().getLongToken().getToken());
            Gson gson = new Gson();
            String ss = gson.toJson(map);

            retrofit2.Call<AccessTokenBean> call = userHttpService.getAccessToken(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ss));
            // Synchronous call made inside the lock. A 401 means the long token was refused, and
            // it is raised as KdyAppException, an unchecked exception that propagates out of the
            // interceptor.
            retrofit2.Response<AccessTokenBean> response = call.execute();
            if (401 == response.code()) {
                throw new KdyAppException(ResponseDefine.RESPONSE_LONG_TOKEN_INVALID, "长Token失效");
            }
            AccessTokenBean accessTokenBean = response.body();
            // If the body is null, the stored short token is returned unchanged.
            if (accessTokenBean != null) {
                GlobalData.getInstance().getShortToken().setUpdateTime(Calendar.getInstance().getTimeInMillis() / 1000);
                GlobalData.getInstance().getShortToken().setExpireSpan(accessTokenBean.getData().getExpireTime());
                GlobalData.getInstance().getShortToken().setToken(accessTokenBean.getData().getToken());
            }
        }
        Log.d(getClass().getName(), "request header token set");
        return GlobalData.getInstance().getShortToken().getToken();
        }
    }
}
