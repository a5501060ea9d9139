/*
 * Stamps each OkHttp request with the app language and a User-Agent made from the last
 * package-name segment plus the version name. It shares cookies with the WebView CookieManager in
 * both directions, as AuthInterceptor does.
 */
package app.media.files;

import android.util.Log;
import android.webkit.CookieManager;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor  {
	 
	@Override
    public Response intercept(Chain chain) throws IOException {
    	 String lang = AppUtil.getLanguage();
    	   Log.e("_________NetworkInterceptor_________",lang+"_________"+App.instance.getPackageName().substring(App.instance.getPackageName().lastIndexOf(".") + 1)+"/"+AppUtil.getVersionNameOrNull());
        Request origin = chain.request();
        // For package com.example.reader at version 2.1, the User-Agent is reader/2.1. A name
        // without a dot is used whole, since lastIndexOf gives -1, and a null version becomes the
        // text null.
        Request request = origin.newBuilder()
        		.header("Accept-Language", AppUtil.getLanguage())
                .header("User-Agent", App.instance.getPackageName().substring(App.instance.getPackageName().lastIndexOf(".") + 1)+"/"+AppUtil.getVersionNameOrNull())
                .build();

        String cookies = CookieManager.getInstance().getCookie(request.url().toString());
        Response originalResponse;
        if(cookies != null){

            originalResponse = chain.proceed(request.newBuilder()
                    .header("Cookie",cookies)
                    .build());

        }else{

            originalResponse = chain.proceed(request);
        }



        // OkHttp gives an empty list when none arrive, so the flush runs after every response.
        List<String> cookieList = originalResponse.headers("Set-Cookie");
        if( cookieList != null){

            for (String s : cookieList) {
                CookieManager.getInstance().setCookie(originalResponse.request().url().toString(), s);
            }

            AppUtil.flushCookies();
        }

        return originalResponse;
    }
}
