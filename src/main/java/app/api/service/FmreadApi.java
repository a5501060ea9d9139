/*
 * Posts a new reading entry with subject, language, text, images and voice through postResult.
 */
package app.api.service;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class FmreadApi extends HttpApi{
	public FmreadApi(OkHttpClient client) {
		super(client);
	}
	public HttpResult createFmread(String subject,String langId,String content,List<String> imgs,String voice,String voiceSecond) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("subject", subject, "langId", langId);
		params.put("text",content);
		// The imgs list becomes one images field per element, and a null voice or voiceSecond is
		// simply dropped.
		params.put("images",imgs);
		params.put("voice",voice);
		params.put("second",voiceSecond);
		return postResult("/fmread/create.json", params);
	}
	
}
