package com.garvira.framework.util;

import com.bumptech.glide.g_2;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import com.garvira.framework.app.injection.AppInjector;

import java.io.InputStream;

/**
 * Registers a loader so every GlideUrl is fetched through the app-wide OkHttp client as an
 * InputStream.
 */
public class GlideModule implements com.bumptech.glide.e.a_2 {

	@Override
	public final void a(g_2 registry) {
		// load Glide URLs through the app's shared OkHttp client
		registry.a(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(AppInjector.getInstance().okHttpClient));
	}
}
