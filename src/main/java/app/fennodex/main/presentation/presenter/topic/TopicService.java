package app.fennodex.main.presentation.presenter.topic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.registry.ObjectRegistry;

/**
 * Fetches the post a chat topic is about from that post type's own detail endpoint.
 */
public class TopicService extends ObjectRegistry.RegisteredObject {

    public HttpResult loadPost(String type, String id) throws Exception {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        switch (type) {
            case "fmr":
                return api.getFmReadDetail(id, "");
            case "article":
                return api.getArticleDetail(id, "");
            case "qa":
                return api.getQaDetail(id, "");
            case "traslation":
                return api.getTransDetail(id, "");
            case "teachingVideo":
                return api.getTeachingVideoDetail(id);
            case "readAloud":
                return api.getContestDetail(id, "");
            default:
                return api.getDynamicDetail(id, "");
        }
    }
}
