/*
 * Background task that posts a comment for the item shown by ReadMeComments, then refreshes that
 * screen. runInBackground sends the item id and comment text to the comment create endpoint and
 * emits an empty string. onResult then reloads the comments from page one, flags
 * ReadMeContextActivity for refresh, re-enables the send button and clears the input.
 */
package app.dynamic.action;

import android.widget.EditText;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.FmreadApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import rx.Subscriber;

public class ReadMeCommentPostTask extends BackgroundTask {
    public ReadMeCommentPostTask(ReadMeComments readMeComments, String str) {
        this.comments = readMeComments;
        this.content = str;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApiInstance = InstanceRegistry.getInstance(RemoteApi.class);
        // The id is read from detailMap before any network work; a missing entry throws
        // NullPointerException.
        String obj = this.comments.detailMap.get("id").toString();
        String str = this.content;
        if (remoteApiInstance == null) {
            throw null;
        }
        HttpApi httpApiInstance = ApiManager.getInstance().getApi(FmreadApi.class);
        if (httpApiInstance == null) {
            throw null;
        }
        httpApiInstance.postResult("/fmread/follow/comment/create.json",
                AppHelper.createTwoEntryMap("id", obj, "comment", str));
        // The empty string is emitted only after the post call returns; if postResult throws,
        // nothing is emitted.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object obj) {
        String str = (String) obj;
        ReadMeComments readMeComments = this.comments;
        if (readMeComments == null) {
            throw null;
        }
        new ReadMeCommentsLoadTask(readMeComments).start2();
        ReadMeContextActivity.needRefresh = true;
        // The send button is enabled again only here, once the post has completed.
        this.comments.findViewById(R.id.dynamic_sends).setEnabled(true);
        ReadMeComments readMeComments2 = this.comments;
        // pageNo is reset to 1 before loadComments so the list reloads from the first page instead
        // of appending.
        readMeComments2.pageNo = 1;
        readMeComments2.loadComments();
        ((EditText) this.comments.findViewById(R.id.dynamic_edit_text)).setText("");
    }
    
    final ReadMeComments comments;
    final String content;
}
