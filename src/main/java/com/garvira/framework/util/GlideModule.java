/*
 * Registers with Glide so that images requested by GlideUrl are fetched as InputStreams through
 * the OkHttp client held by ApiManager. Builder options are left at Glide's defaults.
 */
package com.garvira.framework.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import app.net.http.ApiManager;

import java.io.InputStream;

public class GlideModule implements com.bumptech.glide.module.GlideModule {

	/**
	 * Left empty, so Glide's default cache and decode settings apply.
	 */
	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
	}

	@Override
	public final void registerComponents(Context context, Glide registry) {
		// load Glide URLs through the app's shared OkHttp client
		registry.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiManager.getInstance().client));
	}
}
