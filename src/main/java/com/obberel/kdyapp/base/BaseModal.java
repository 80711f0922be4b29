/*
 * Builds JSON request bodies for model classes and hands out the app's HTTP service interfaces,
 * each fetched lazily from the RetrofitHelper singleton. A getter does the lookup on its first
 * call, stores the result in this instance's field, and returns that stored reference on every
 * later call. Subclasses should go through the getters, because the fields stay null until then.
 */
package com.obberel.kdyapp.base;

import com.google.gson.Gson;
import com.obberel.kdyapp.network.http.RetrofitHelper;
import com.obberel.kdyapp.network.http.service.AccountHttpService;
import com.obberel.kdyapp.network.http.service.AdHttpService;
import com.obberel.kdyapp.network.http.service.ExpressHttpService;
import com.obberel.kdyapp.network.http.service.MessageHttpService;
import com.obberel.kdyapp.network.http.service.SiteHttpService;
import com.obberel.kdyapp.network.http.service.UserHttpService;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseModal {
    /**
     * All six fields start null and belong to this instance, so each model object does its own
     * first lookup.
     */
    private UserHttpService mUserHttpService = null;
    private ExpressHttpService mExpressHttpService = null;
    private AccountHttpService mAccountHttpService = null;
    private SiteHttpService mSiteHttpService = null;
    private MessageHttpService mMessageHttpService = null;
    private AdHttpService mAdHttpService = null;

    /**
     * Gson turns the map into a flat JSON object string, so a single entry id→7 becomes
     * {"id":"7"}. The string is then wrapped as a UTF-8 JSON body, and a new Gson is created on
     * every call.
     */
    public RequestBody createRequestBody(Map<String, String> params) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(params);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }

    public UserHttpService getUserHttpService() {
        // All six getters follow this same check-then-fetch pattern; only the RetrofitHelper
        // method they call differs.
        if (mUserHttpService == null) {
            mUserHttpService = RetrofitHelper.getInstance().getUserService();
        }
        return mUserHttpService;
    }

    public ExpressHttpService getExpressHttpService() {
        if (mExpressHttpService == null) {
            mExpressHttpService = RetrofitHelper.getInstance().getExpressService();
        }
        return mExpressHttpService;
    }

    public AccountHttpService getAccountHttpService() {
        if (mAccountHttpService == null) {
            mAccountHttpService = RetrofitHelper.getInstance().getAccountService();
        }
        return mAccountHttpService;
    }

    public SiteHttpService getSiteHttpService() {
        if (mSiteHttpService == null) {
            mSiteHttpService = RetrofitHelper.getInstance().getSiteService();
        }
        return mSiteHttpService;
    }

    public AdHttpService getAdHttpService() {
        if (mAdHttpService == null) {
            mAdHttpService = RetrofitHelper.getInstance().getAdService();
        }
        return mAdHttpService;
    }

    public MessageHttpService getMessageHttpService() {
        if (mMessageHttpService == null) {
            mMessageHttpService = RetrofitHelper.getInstance().getMessageService();
        }
        return mMessageHttpService;
    }
}
