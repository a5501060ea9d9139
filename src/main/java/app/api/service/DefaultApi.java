/*
 * Concrete HttpApi with no endpoints of its own, for direct postResult or getResult use.
 */
package app.api.service;

import app.net.http.HttpApi;

import okhttp3.OkHttpClient;

public class DefaultApi extends HttpApi{

	
	public DefaultApi(OkHttpClient client) {
		super(client);
	}
}
