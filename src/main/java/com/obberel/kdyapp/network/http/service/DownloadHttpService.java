/*
 * Downloads any absolute URL with a Retrofit GET that returns a Call rather than an Observable.
 */
package com.obberel.kdyapp.network.http.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadHttpService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
