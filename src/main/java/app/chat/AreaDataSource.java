/*
 * Requests area lists from the ThirdPartyApi and, on success, replaces the result's raw data with
 * the tag list CommonUtils.parseTagList builds from it; a failed result comes back unchanged.
 */
package app.chat;

import java.util.HashMap;

import org.json.JSONArray;

import app.api.InstanceRegistry;
import app.api.model.HttpResult;
import app.api.service.ThirdPartyApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.util.CommonUtils;

/**
 * A source of area data from remote service.
 */
public class AreaDataSource implements InstanceRegistry.Singleton {

    /**
     * Sends an empty parameter map to the top-area path, so callers must check success before
     * treating data as the parsed list.
     */
    public HttpResult getTopAreas() throws Exception {
        HttpApi api = ApiManager.getInstance().getApi(ThirdPartyApi.class);
        HttpResult httpResult = api.request("/common/area/top.json", new HashMap<>());
        if (httpResult.success) {
            // The data's text must be a JSON array, or the JSONArray constructor throws and the
            // exception leaves the method.
            JSONArray areaJson = new JSONArray(httpResult.data.toString());
            httpResult.data = CommonUtils.parseTagList(areaJson);
        }
        return httpResult;
    }

    /**
     * Gets areas from remote service.
     *
     * @return areas data
     * @throws Exception on request or parse failure
     */
    public HttpResult getAreas() throws Exception {
        // Area data here comes from the API's getLanguages call, parsed the same way as the top
        // areas.
        HttpResult httpResult = ApiManager.getInstance().getApi(ThirdPartyApi.class).getLanguages();
        if (httpResult.success) {
            JSONArray areaJson = new JSONArray(httpResult.data.toString());
            httpResult.data = CommonUtils.parseTagList(areaJson);
        }
        return httpResult;
    }
}
