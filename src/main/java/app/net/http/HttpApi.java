/*
 * Base class for every service. It turns a parameter map into a GET query or a POST form, runs it
 * synchronously on the shared OkHttpClient and reads the JSON envelope into an HttpResult.
 * resolveUrl expands relative paths, and postResult also copies extra fields depending on the
 * exact path and the success flag. Since execute() blocks, these calls must run off the Android
 * main thread.
 */
package app.net.http;

import android.annotation.SuppressLint;
import android.util.Log;

import app.api.model.HttpResult;
import app.helper.AppHelper;

import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class HttpApi {
	public OkHttpClient client;
	
	public HttpApi(OkHttpClient client) {
		super();
		this.client = client;
	}
	
	/**
	 * A non-2xx status throws IOException before the body is read. The body must be a JSON object
	 * with a success value readable as a boolean, or JSONException is thrown. A missing code gives
	 * an empty message and a missing msg gives null data, and the response is closed in finally on
	 * every path.
	 */
	public final HttpResult getResult(String urlStr,Map<String,Object> params) throws Exception{
		Response response = null;
		HttpResult result = null;
		try {
			Request request=buildGetRequest(urlStr, params);

			response = client.newCall(request).execute();
			if (!response.isSuccessful())
				throw new IOException("Unexpected code "+response);
			String theResposne=response.body().string();
			Log.e("________get4Rs____________________",urlStr+"_________________"+theResposne);
			JSONObject o = new JSONObject(theResposne);
			result = new HttpResult();
			result.success = o.getBoolean("success");
			result.message=o.optString("code");
			result.data=o.opt("msg");
		} finally {
			if(response!=null)
				response.close();
		}
		return result;
	}
	
	
	
	/**
	 * Posts the form and checks the status the same way getResult does, then adds path-specific
	 * fields on top of the common mapping; the response is always closed.
	 */
	@SuppressLint("LongLogTag") 
	public final HttpResult postResult(String url,Map<String,Object> params) throws Exception {
		HttpResult result = null;
		Response response = null;
		Log.e("____post4Rs_________",AppHelper.concatTwoStrings(url, "____________________").toString());
		try {
			Request request=buildPostRequest(url, params);

			response = client.newCall(request).execute();
			if (!response.isSuccessful())
				throw new IOException("Unexpected code "+response);
			JSONObject o = new JSONObject(response.body().string());
			Log.e("____post4Rs_________",AppHelper.concatTwoStrings(url, "__________________22_______________________").toString());
			result = new HttpResult();
			result.success = o.getBoolean("success");
			// Unlike getResult, message keeps HttpResult's default when code is absent. The common
			// mapping then puts data into traceId, token into errorMessage and commentIndex into
			// errorCode.
			if(o.has("code"))
				result.message=o.optString("code");
			result.data=o.opt("msg");
			if (o.has("data")) {
				result.traceId = o.getString("data");
			}
			if (o.has("token")) {
				result.errorMessage = o.getString("token");
			}
			if (o.has("commentIndex")) {
				result.errorCode = o.getString("commentIndex");
			}
			// Paths are compared exactly as passed in, before resolveUrl, so a full URL never
			// matches. A success-path override replaces the common commentIndex value: a
			// /qa/detail.json reply with both commentIndex and answerIndex ends with errorCode set
			// to answerIndex.
			if(result.success){
				if(url.equals("/qa/detail.json")){
					if(o.has("answerIndex"))
						result.errorCode=o.getString("answerIndex");
				}else if(url.equals("/fmread/detail.json")){
					if(o.has("followIndex"))
						result.errorCode=o.getString("followIndex");
				}else if(url.equals("/article/detail.json")){
					if(o.has("reviseOrCommentIndex"))
						result.errorCode=o.getString("reviseOrCommentIndex");
				}else if(url.equals("/trans/detail.json")){
					if(o.has("translatedIndex"))
						result.errorCode=o.getString("translatedIndex");
				}else if(url.equals("/fmread/follow/record.json")){
					if(o.has("commentIndex"))
						result.errorCode=o.getString("commentIndex");
				}else if(url.equals("/article/revise/detail.json")){
					if(o.has("commentIndex"))
						result.errorCode=o.getString("commentIndex");
					
				}else if(url.equals("/article/comment/detail.json")){
					if(o.has("commentIndex"))
						result.errorCode=o.getString("commentIndex");
					
				}else if(url.equals("/qa/answer/detail.json")){
					if(o.has("commentIndex"))
						result.errorCode=o.getString("commentIndex");
					
				}else if(url.equals("/trans/translated/detail.json")){
					if(o.has("commentIndex"))
						result.errorCode=o.getString("commentIndex");
					
				}
				else if(url.equals("/tencent_im/im/msg/history.json")){
					// For the message-history path, the whole reply object, as JSON text, replaces
					// msg as data.
					result.data=o.toString();
				}
			}else{
				// On failure, only the two login paths are special-cased; each copies time into
				// errorCode.
				if(url.equals("/auth/login.json")){
					if(o.has("time"))
						result.errorCode=o.getString("time");
				}else if(url.equals("/auth/third/openid.json")){
					if(o.has("time"))
						result.errorCode=o.getString("time");
				}
			}
			
		} finally {
			if(response!=null)
				response.close();
		}
		
		return result;
		
	}


	/**
	 * These aliases take raw Map parameters: get goes through getResult and every other one
	 * through postResult, so they differ only in name.
	 */
	public final HttpResult get(CharSequence url,Map params) throws Exception {
		return getResult(url.toString(), params);
	}

	public final HttpResult request(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult send(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult post(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult fetch(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult submit(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult requestList(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	public final HttpResult requestResult(String url,Map params) throws Exception {
		return postResult(url, params);
	}

	/**
	 * Each pair with a non-null key and value becomes key=value, both URL-encoded. An Iterable or
	 * an array, primitive arrays included via java.lang.reflect.Array, repeats the key once per
	 * non-null element. For example, ids=[1,2] and q="x y" give ids=1&ids=2&q=x+y, in the map's
	 * iteration order.
	 */
	public final Request buildGetRequest(String url, Map<String,Object> params){
		StringBuilder str=new StringBuilder();
		if(params!=null&&params.size()>0){
			Set<Map.Entry<String,Object>> paramsEntries=params.entrySet();
			for ( Map.Entry<String, Object> entry : paramsEntries) {
				final String key=entry.getKey();
				final Object value=entry.getValue();
				if(value==null||key==null)
					continue;
				if(value instanceof Iterable<?>){
					Iterable<?> valueCollection=(Iterable<?>)value;
					for (Object itemObj : valueCollection) {
						if(itemObj!=null){
							final String finalValue=String.valueOf(itemObj);
							str.append("&");
							str.append(URLEncoder.encode(key));
							str.append("=");
							str.append(URLEncoder.encode(finalValue));
						}
					}
				}else if(value.getClass().isArray()){
					int length=Array.getLength(value);
					for (int i = 0; i < length; i++) {
						Object itemObj=Array.get(value, i);
						if(itemObj!=null){
							final String finalValue=String.valueOf(itemObj);
							str.append("&");
							str.append(URLEncoder.encode(key));
							str.append("=");
							str.append(URLEncoder.encode(finalValue));
						}
					}
				}else{
					String finalValue=String.valueOf(value);
					str.append("&");
					str.append(URLEncoder.encode(key));
					str.append("=");
					str.append(URLEncoder.encode(finalValue));
				}
			}
		}
		// Every pair was written with a leading &, so the first one is removed here; if nothing
		// was written, the URL stays unchanged.
		if(str.length()>0)
			str.deleteCharAt(0);
		String s = str.toString();
		if(s.length()>0){
			// Joins the query with ? unless the URL already has one, in which case it uses &.
			if(url.indexOf("?")==-1){
				url=AppHelper.concatThreeStringsPlain(url, "?", s);
			}else{
				url=AppHelper.concatThreeStringsPlain(url, "&", s);
			}
		}

		final Request.Builder theRequestBuilder=new Request.Builder();
		theRequestBuilder.url(resolveUrl(url));
		
		return theRequestBuilder.build();
	}
	
	           
	/**
	 * Expands the map exactly as buildGetRequest does, but into a form body that does its own
	 * encoding. A null or empty map still gives a POST with an empty form.
	 */
	public final Request buildPostRequest(String url, Map<String,Object> params){
		final FormBody.Builder body=new FormBody.Builder();
		if(params!=null&&params.size()>0){
			Set<Map.Entry<String,Object>> paramsEntries=params.entrySet();
			for ( Map.Entry<String, Object> entry : paramsEntries) {
				final String key=entry.getKey();
				final Object value=entry.getValue();
				if(value==null||key==null)
					continue;
				if(value instanceof Iterable<?>){
					Iterable<?> valueCollection=(Iterable<?>)value;
					for (Object itemObj : valueCollection) {
						if(itemObj!=null)
							body.add(key, String.valueOf(itemObj));
					}
				}else if(value.getClass().isArray()){
					int length=Array.getLength(value);
					for (int i = 0; i < length; i++) {
						Object itemObj=Array.get(value, i);
						if(itemObj!=null)
							body.add(key, String.valueOf(itemObj));
					}
				}else{
					String finalValue=String.valueOf(value);
					body.add(key, finalValue);
				}
			}
		}

		final Request.Builder theRequestBuilder=new Request.Builder();
		theRequestBuilder.url(resolveUrl(url));
		theRequestBuilder.post(body.build());
		return theRequestBuilder.build();
	}
	
	
	/**
	 * A value starting with http, https included, is used unchanged. Otherwise, a few login,
	 * logout and chat paths, some matched exactly and some by prefix, go to the port-8060 base.
	 * Any other path with a leading slash is appended to the default host, and a path without one
	 * gets a slash inserted.
	 */
	public final String resolveUrl(final String sourceUrl){
		if(sourceUrl.startsWith("http")){
			return sourceUrl;
		}else{

			// For GET requests the query is already appended when this runs, so prefix checks such
			// as /chat/get_all_messages?tid= are tested against the path plus its query.
			if(sourceUrl.equals("/user/login.json"))
			{
			return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
			}
		else 	if(sourceUrl.equals("/logout"))
		{
			return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
		}
			else 	if(sourceUrl.equals("/chat/send_message"))
			{
				return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
			}
			else 	if(sourceUrl.startsWith("/chat/get_all_messages?tid="))
			{
				return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
			}
		 	else if(sourceUrl.startsWith("/chat/get_unread_num?tid="))
			{
				return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
			}else if(sourceUrl.startsWith("/chat/uploadImgBase64"))
		{
			return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
		}else if(sourceUrl.startsWith("/chat/get_page_messages"))
			{
				return AppHelper.concatStrings("https://www.service.example:8060", sourceUrl);
			}
			else if(sourceUrl.startsWith("/")) {
				return AppHelper.concatStrings("https://www.service.example", sourceUrl);
			}else{
				return AppHelper.concatStrings("https://www.service.example/",sourceUrl);
			}
		}
	}

}
