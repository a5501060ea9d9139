package app.api.service;

import java.util.List;
import java.util.Map;

import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.net.http.HttpApi;

import okhttp3.OkHttpClient;

public class DynamicApi2 extends HttpApi {
    
    public DynamicApi2(final OkHttpClient client) {
        super(client);
    }
    
    public HttpResult queryLikeOrComment(final String pageNo, final String pageSize, final String serviceType, final String type, final String returnType) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("pageNo", pageNo, "pageSize", pageSize);
        parameterMap.put("", serviceType);
        parameterMap.put("type", type);
        parameterMap.put("returnType", returnType);
        return postResult("/dynamic/queryLikeOrComment.json", parameterMap);
    }
    
    public HttpResult createTrans(final String recId, final String limit, final String subject, final String content, final List<String> image
    ) throws Exception {
        final Map<String, Object> parameterMap = AppHelper.createTwoEntryMap("sLangId", recId, "tLangId", limit);
        parameterMap.put("subject", subject);
        if (image.size() > 0) {
            parameterMap.put("images", image);
        }
        if (content != null) {
            parameterMap.put("content", content);
        }
        return postResult("/trans/create.json", parameterMap);
    }
}
