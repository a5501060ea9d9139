/*
 * Works out which page of a video's comments holds activity.commentId, then triggers loading of
 * that page. The background step posts videoId and commentId to the comment index endpoint. The
 * result step turns the returned zero-based index into activity.page and activity.selectPosition
 * before calling loadComments.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommenListActivity;

import java.util.HashMap;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task that finds the position of a comment and then loads the comments.
 */
public class LoadCommentsTask extends BackgroundTask {

    private final DrameViaCommenListActivity activity;

    public LoadCommentsTask(DrameViaCommenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        String videoId = activity.videoId;
        String commentId = activity.commentId;
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("videoId", videoId);
        map.put("commentId", commentId);
        subscriber.onNext(api.request("/langShow/video/comment/index.json", map));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            // The data is parsed as a plain integer index. Non-numeric data throws
            // NumberFormatException, which is not caught here.
            int pageIndex = Integer.parseInt(httpResult.data.toString());
            // With pageSize 10 and an index of 23, page = 23 / 10 + 1 = 3 and selectPosition = 23
            // % 10 = 3, which is the fourth row of page 3.
            activity.page = pageIndex / activity.pageSize + 1;
            activity.selectPosition = pageIndex % activity.pageSize;
            activity.loadComments();
        } else {
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
    }
}
