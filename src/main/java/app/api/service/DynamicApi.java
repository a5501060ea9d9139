/*
 * Sends lesson-center, dynamic-post, comment, like-query and translation requests through
 * postResult. The create methods put lists straight into the map, and buildPostRequest expands
 * each list into one repeated form field per non-null element.
 */
package app.api.service;

import android.util.Log;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class DynamicApi extends HttpApi{
	
	public DynamicApi(OkHttpClient client) {
		super(client);
	}
	/**
	 * Both lesson-center calls post an empty form, so the request carries no fields of its own.
	 */
	public HttpResult getHistory() throws Exception{
		Map<String,Object> params=new HashMap<String, Object>();
		return postResult("/appointment/lessoncenter/history.json", params);
	}
	public HttpResult getProcessing() throws Exception{
		Map<String,Object> params=new HashMap<String, Object>();
		return postResult("/appointment/lessoncenter/proccessing.json", params);
	}
	/**
	 * imgArray and theAudioUrl must be non-null. With no images, the images key is sent as an
	 * empty string instead of being left out.
	 */
	public HttpResult createDynamic(String content,List<String> imgArray,String theAudioUrl,String theAudioSecond) throws Exception{
		Map<String, Object> params=AppHelper.createSingleEntryMap("text", content);
		if(imgArray.size()>0)
			params.put("images", imgArray);
		else
			params.put("images","");
		// The audio fields are sent only for a URL containing common/download. Any other value,
		// including an empty one, drops both the audio and its length.
		if(theAudioUrl.indexOf("common/download")!=-1){
			params.put("audio", theAudioUrl);
			params.put("audioSencod", theAudioSecond);
		}
		String url="/dynamic/create.json";
		return postResult(url, params);

	}
	public HttpResult createComment(String id,String content) throws Exception{
		Map<String, Object> params=AppHelper.createTwoEntryMap("id", id, "comment", content);
		String url="/dynamic/comment/create.json";
        Log.e("________comment______",""+content);
		return postResult(url, params);
	}
	public HttpResult createSignedDynamic(String text,List<String> imgArray,String theAudioUrl,String theAudioSecond,String videoImage) throws  Exception{
		Map<String, Object> params=AppHelper.createSingleEntryMap("text", text);
		if(imgArray.size()>0)
			params.put("images", imgArray);
		else
			params.put("images","");
		if(theAudioUrl.indexOf("common/download")!=-1){
			params.put("audio", theAudioUrl);
			params.put("audioSencod", theAudioSecond);
		}
        params.put("dynamicType","dynamic");
        params.put("videoImage",videoImage);
		// Without a leading slash, this path takes resolveUrl's last branch, which puts the slash
		// after the base host, so it ends up in the same address form as the other paths.
		String url="dynamic/signDynamic.json";
		return postResult(url, params);
	}
    
    public HttpResult queryLikeOrComment(final String pageNo, final String pageSize, final String dynamicId, final String type, final String returnType) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        parameterMap.put("dynamicId", dynamicId);
        parameterMap.put("type", type);
        parameterMap.put("returnType", returnType);
        return postResult("/dynamic/queryLikeOrComment.json", parameterMap);
    }
    
    public HttpResult createTrans(final String recId, final String limit, final String subject, final String content, final List<String> image
    ) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("sLangId", recId, "tLangId", limit);
        parameterMap.put("subject", subject);
        // Unlike createDynamic, an empty image list and a null content are left out entirely
        // rather than sent as empty strings. recId goes under sLangId and limit under tLangId.
        if (image.size() > 0) {
            parameterMap.put("images", image);
        }
        if (content != null) {
            parameterMap.put("content", content);
        }
        return postResult("/trans/create.json", parameterMap);
    }
}
