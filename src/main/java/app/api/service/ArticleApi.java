/*
 * Wraps two paged read endpoints, article cards and language-show videos, and posts every argument
 * as a form string through postResult.
 */
package app.api.service;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.Map;

import okhttp3.OkHttpClient;

public class ArticleApi extends HttpApi{
	
	public ArticleApi(OkHttpClient client) {
		super(client);
	}
	
	/**
	 * buildPostRequest leaves null arguments out of the form, so optional ids such as reviseId or
	 * commentId can be passed as null.
	 */
	public HttpResult getArticleCard(String pageNo,String pageSize,String id,String langId,String reviseId,String commentId) throws Exception{
		Map<String,Object> params=AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
		params.put("id", id);
		params.put("langId", langId);
		params.put("reviseId", reviseId);
		params.put("commentId", commentId);
		return postResult("/article/card.json", params);
	}
	public HttpResult getVideoPage(String status,String languageId,String period,String pageNo,String pageSize) throws Exception{
		Map<String,Object> params=AppHelper.createTwoEntryMap("status", status, "languageId", languageId);
		params.put("period", period);
		params.put("pageNo", pageNo);
		params.put("pageSize", pageSize);
		return postResult("/langShow/video/page.json", params);
	}
	
	
}
