package app.contact.presenters;

import android.app.AlertDialog;
import android.content.Context;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;

import app.chat.base.MessageTask;

/**
 * Presenter of the teaching-video publish screen: the length limits of the video picker, the
 * upload progress shown in progressDialog, and the publish done by PublishTeachingVideoTask.
 */
public class SendTeachingVideoPresenter extends MessageTask {
    public SendTeachingVideoActivity activity;
    public Context context;
    public AlertDialog progressDialog;
    /**
     * Longest and shortest video the picker accepts, in seconds. FetchVideoLengthLimitTask sets
     * the longest from the server.
     */
    public int maxLengthSec, minLengthSec;
    /**
     * Upload progress in percent, -1 until the upload reports some.
     */
    public int uploadProgress = -1;

    public SendTeachingVideoPresenter(SendTeachingVideoActivity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        progressDialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
    }
}
