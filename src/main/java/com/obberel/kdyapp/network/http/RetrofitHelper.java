/*
 * Builds one Retrofit instance over an OkHttp client and hands out typed HTTP service proxies from
 * it. The constructor calls initRetrofit, so every getter relies on retrofit having been set
 * there. getInstance lazily shares one helper, but the public constructor lets callers build more,
 * each with its own client. Requests pass through the logging interceptor first, and then, at the
 * network layer, RequestInterceptor adds its headers, so the logged requests do not show those
 * headers.
 */
package com.obberel.kdyapp.network.http;

import com.google.gson.GsonBuilder;
import com.obberel.kdyapp.network.http.interceptor.RequestInterceptor;
import com.obberel.kdyapp.network.http.service.AccountHttpService;
import com.obberel.kdyapp.network.http.service.AdHttpService;
import com.obberel.kdyapp.network.http.service.ExpressHttpService;
import com.obberel.kdyapp.network.http.service.MessageHttpService;
import com.obberel.kdyapp.network.http.service.SiteHttpService;
import com.obberel.kdyapp.network.http.service.UserHttpService;
import com.obberel.kdyapp.utility.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
    protected static final String SERVICE_URL = "https://api.example";
    protected static RetrofitHelper instance;
    private Retrofit retrofit = null;

    /**
     * Lines are sent to LogUtils under the MVPhttp tag; initRetrofit raises the level to BODY,
     * which logs headers and bodies.
     */
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            LogUtils.logt("MVPhttp", message);
        }
    });

    public RetrofitHelper() {
        initRetrofit();
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    protected void initRetrofit() {
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Retries on connection failure are turned off, so a dropped connection surfaces as an
        // error instead of a silent second attempt.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(new RequestInterceptor())
                .addInterceptor(logging)
                .build();

        // The base URL comes from the kdyapp.service.url system property when it is set, and from
        // SERVICE_URL otherwise; responses are parsed with a default Gson, and calls may return
        // RxJava 2 types.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("kdyapp.service.url", SERVICE_URL))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Each call to a service getter creates a new proxy from the shared retrofit instance.
     */
    public UserHttpService getUserService() {
        return retrofit.create(UserHttpService.class);
    }

    public ExpressHttpService getExpressService() {
        return retrofit.create(ExpressHttpService.class);
    }

    public AccountHttpService getAccountService() {
        return retrofit.create(AccountHttpService.class);
    }

    public SiteHttpService getSiteService() {
        return retrofit.create(SiteHttpService.class);
    }

    public AdHttpService getAdService() {
        return retrofit.create(AdHttpService.class);
    }

    public MessageHttpService getMessageService() {
        return retrofit.create(MessageHttpService.class);
    }
}
