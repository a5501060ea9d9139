/*
 * Reads, lists and updates chat groups through the group paths. The two single-id reads hand the
 * key, value, this instance and path to AppHelper.postSingleParamToTencentGroup; the other methods
 * build a map and call postResult.
 */
package app.api.service;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import java.util.Map;

import okhttp3.OkHttpClient;

public class TencentGroupApi extends HttpApi{
		
	
	public TencentGroupApi(OkHttpClient client) {
		super(client);
	}


	
	 
   
    public HttpResult getGroupCover(String userId) throws Exception{
        // The userId argument travels under the key id, the same key getGroupBase uses.
        return AppHelper.postSingleParamToTencentGroup("id", userId, this, "/tencent_im/group/cover.json");
    }

    public HttpResult updateGroup(String id,String name,String img,String introduction,String langId) throws  Exception{

        Map<String,Object> map=AppHelper.createTwoEntryMap("id", id, "name", name);
        // img is sent as faceUrl; in listGroups, the keywords go under name.
        map.put("faceUrl",img);
        map.put("introduction",introduction);
        map.put("languageId",langId);


        return postResult("/tencent_im/group/update.json",map);
    }

    public HttpResult listGroups(String keywords,String langId) throws Exception{
        Map<String,Object> map=AppHelper.createTwoEntryMap("name", keywords, "languageId", langId);
        return postResult("/tencent_im/group/list.json",map);
    }
    public HttpResult getGroupBase(String id) throws Exception{
        return AppHelper.postSingleParamToTencentGroup("id", id, this, "/tencent_im/group/base.json");
    }

}
