/*
 * Holds three lazily built managers: a default one, one with fixed timeouts and one bound to a
 * session key, each with its own OkHttpClient. getApi gives out one instance per HttpApi subclass
 * per manager, built by reflection around that manager's client, so all services from one manager
 * share its interceptors and cache. A new keyed manager starts with an empty service map, so its
 * services are rebuilt on the new client.
 */
package app.net.http;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.helper.AppHelper;
import app.media.files.App;
import app.media.files.AuthInterceptor;
import app.media.files.PassThroughInterceptor;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.media.files.UserAgentInterceptor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class ApiManager {
	/**
	 * These fields are volatile so that the double-checked locking in the getters publishes a
	 * fully built manager.
	 */
	public static volatile ApiManager defaultInstance;
	public static volatile ApiManager timeoutInstance;
	public static volatile ApiManager keyedInstance;
	/**
	 * Static, and written by the String constructor; getKeyedInstance compares each incoming key
	 * against it.
	 */
	public static volatile String sessionKey="";
	public Map<String, HttpApi> apis = new ConcurrentHashMap<String, HttpApi>();

	public OkHttpClient client;
	
	public ApiManager() {
		CookieSyncManager.createInstance(App.instance);
		CookieManager.getInstance().setAcceptCookie(true);
		// The verifier only logs the hostname and then returns the platform default verifier's
		// answer. The cache holds 100 * 1024 * 1024 = 104,857,600 bytes under
		// StoragePaths.httpCacheDir(), a directory that all three constructors use.
		client=new OkHttpClient.Builder()
				.hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						AppHelper.logErrorMessage(hostname,"__________00___","________Networks_____________");
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
					}
				})
				.addInterceptor(new PassThroughInterceptor())
				.addNetworkInterceptor(
						new UserAgentInterceptor())
				.cache(new Cache(StoragePaths.httpCacheDir(), 100 * 1024 * 1024)).build();
	}

	public static ApiManager getInstance() {
		if (defaultInstance == null)
			synchronized (ApiManager.class) {
				if (defaultInstance == null)
					defaultInstance = new ApiManager();
			}
		return defaultInstance;
	}

	/**
	 * The timeout takes effect only when the timed instance is first built; later calls return
	 * that instance whatever timeout they pass.
	 */
	public static ApiManager getTimedInstance(int timeout) {
		if (timeoutInstance == null)
			synchronized (ApiManager.class) {
				if (timeoutInstance == null)
					timeoutInstance = new ApiManager(timeout);
			}
		return timeoutInstance;
	}

	/**
	 * The first call builds the instance with any key. After that, a key accepted by
	 * StringUtils.isNotEmpty and different from sessionKey replaces it: for example, "A" builds,
	 * "A" again reuses it, and "B" replaces it.
	 */
	public static ApiManager getKeyedInstance(String key) {
		if (keyedInstance == null)
			synchronized (ApiManager.class) {
				if (keyedInstance == null)
					keyedInstance = new ApiManager(key);
			}
		else if(StringUtils.isNotEmpty(key)&&!key.equals(sessionKey)){
			synchronized (ApiManager.class) {
				if(!key.equals(sessionKey))
					keyedInstance=new ApiManager(key);
			}
		}
		return keyedInstance;
	}

	/**
	 * instance, get, withTimeout and withToken are plain aliases for the three getters.
	 */
	public static ApiManager instance() {
		return getInstance();
	}

	public static ApiManager get() {
		return getInstance();
	}

	public static ApiManager withTimeout(int timeout) {
		return getTimedInstance(timeout);
	}

	public static ApiManager withToken(String key) {
		return getKeyedInstance(key);
	}

	/**
	 * create, getService, createService and api all return getApi's cached instance, never a fresh
	 * one.
	 */
	public <T extends HttpApi> T create(Class<T> clazz) {
		return getApi(clazz);
	}

	public <T extends HttpApi> T getService(Class<T> clazz) {
		return getApi(clazz);
	}

	public <T extends HttpApi> T createService(Class<T> clazz) {
		return getApi(clazz);
	}

	public <T extends HttpApi> T api(Class<T> clazz) {
		return getApi(clazz);
	}

	/**
	 * clazz needs a public constructor taking an OkHttpClient, because getConstructor finds only
	 * public ones, so abstract HttpApi itself cannot be built. Any reflection failure surfaces as
	 * a NullPointerException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends HttpApi> T getApi(Class<T> clazz) {

		HttpApi api = apis.get(clazz.getName());

		if (api == null) {
			// Locking on the Class object lets different service types be built in parallel. The
			// second lookup inside the lock stops two threads from building the same type twice.
			synchronized (clazz) {
				api = apis.get(clazz.getName());
				if (api == null) {
					try {
						api = clazz.getConstructor(OkHttpClient.class).newInstance(client);
						apis.put(clazz.getName(), api);
					} catch (Exception e) {
						throw new NullPointerException("the nao is null");
					}
				}
			}
		}
		return (T) api;
	}

	/**
	 * The value is in milliseconds, and the same value bounds connect, read and write.
	 */
	public ApiManager(int timeout) {
		CookieSyncManager.createInstance(App.instance);
		CookieManager.getInstance().setAcceptCookie(true);
		client=new OkHttpClient.Builder()
				.hostnameVerifier(new HostnameVerifier() {
					
					@Override
					public boolean verify(String hostname, SSLSession session) {
						AppHelper.logErrorMessage(hostname,"__________11____","________Networks_____________");
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
					}
				})
				.addInterceptor(new PassThroughInterceptor())
				.addNetworkInterceptor(
						new UserAgentInterceptor())
				.cache(new Cache(StoragePaths.httpCacheDir(), 100 * 1024 * 1024))
				.connectTimeout(timeout, TimeUnit.MILLISECONDS)
				.readTimeout(timeout, TimeUnit.MILLISECONDS)
				.writeTimeout(timeout, TimeUnit.MILLISECONDS)
				.build();
	}

	/**
	 * Puts an AuthInterceptor holding the key where the other constructors use
	 * UserAgentInterceptor.
	 */
	public ApiManager(String sessionKey) {
		this.sessionKey=sessionKey;
		client=new OkHttpClient.Builder()
				.hostnameVerifier(new HostnameVerifier() {
					@Override
					public boolean verify(String hostname, SSLSession session) {
						AppHelper.logErrorMessage(hostname,"__________33____","________Networks_____________");
						return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
					}
				})
				.addInterceptor(new PassThroughInterceptor())
				.addNetworkInterceptor(
						new AuthInterceptor(sessionKey))
				.cache(new Cache(StoragePaths.httpCacheDir(), 100 * 1024 * 1024)).build();
	}
}
