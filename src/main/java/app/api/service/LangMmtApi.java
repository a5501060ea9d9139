/*
 * Posts langId, with atLanId under the key oppId, to /lang/mmt/create.json through postResult; a
 * null argument is dropped from the form.
 */
package app.api.service;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.Map;

import okhttp3.OkHttpClient;

public class LangMmtApi extends HttpApi{
	public LangMmtApi(OkHttpClient client) {
		super(client);
	}
	public HttpResult createMmt(String langId,String atLanId) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("langId", langId, "oppId", atLanId);
		String url="/lang/mmt/create.json";
		return postResult(url, params);

	}
}
