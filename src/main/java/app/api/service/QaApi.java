/*
 * Posts a new question with subject and content through postResult.
 */
package app.api.service;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class QaApi extends HttpApi{
	public QaApi(OkHttpClient client) {
		super(client);
	}
	public HttpResult createQa(List<String> langIds,String subject,String content,List<String> imgs) throws Exception{
		Map<String,Object> params=AppHelper.createTwoEntryMap("subject", subject, "content", content);
		// langIds and imgs must be non-null. Each is added only when non-empty and is then
		// expanded into one repeated field per element.
		if(langIds.size()>0)
			params.put("langIds", langIds);
		if(imgs.size()>0)
			params.put("images", imgs);
		return postResult("/qa/create.json", params);
	}
	
}
