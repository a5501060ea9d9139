/*
 * Loads one appointment record by the activity's recordId, then either hands off to the comment
 * screen or fills the details header. If the record already has a sender score, the user is sent
 * to CreateCommentsActivity with the same id and this screen closes. Otherwise the counterpart's
 * avatar, name, language and lesson start and end times are shown. A failed request shows the
 * returned data as a long toast.
 */
package app.lesson.actions;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsDetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * 加载评论详情
 */
public class CommentDetailsLoadTask extends BackgroundTask {
    /**
     * Screen whose recordId selects the record and whose views receive the parsed fields.
     */
    public final CreateCommentsDetailsActivity activity;
    
    public CommentDetailsLoadTask(CreateCommentsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Blocking network call kept off the UI thread; its result is emitted to the subscriber,
        // and onResult casts it back to HttpResult.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTemporaryAppointmentDetail(activity.recordId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object objResult) {
        HttpResult result = (HttpResult) objResult;
        if (result.success) {
            AppLog.logError("____onNext_______", result.data.toString());
            try {
                JSONObject contentObject = new JSONObject(result.data.toString());
                // A non-empty senderScore means the record is already rated, so this details view
                // is skipped. getString throws JSONException when the key is absent, which ends in
                // the catch below.
                if (StringUtils.isNotEmpty(contentObject.getString("senderScore"))) {
                    Intent intent = new Intent(activity, CreateCommentsActivity.class);
                    intent.putExtra("id", activity.recordId);
                    activity.startActivity(intent);
                    // Finishing right after startActivity drops this screen from the back stack,
                    // so Back does not return to it.
                    activity.finish();
                } else {
                    String sidAvatar = contentObject.getString("ridAvatar");
                    Glide.with(activity).load(MediaFiles.toImageUrl(sidAvatar)).into((ImageView) activity.findViewById(R.id.show_itemsss_icon));
                    ((TextView) activity.findViewById(R.id.ridNames)).setText(contentObject.getString("ridName"));
                    ((TextView) activity.findViewById(R.id.languageName)).setText(contentObject.getString("languageName"));
                    // Two lines, start then end, each prefixed by its label string.
                    String position = activity.getString(R.string.frosm) + " " + StringUtils.formatDateTime(contentObject.getString("begin")) + "\n" +
                            activity.getString(R.string.reach) + " " + StringUtils.formatDateTime(contentObject.getString("end"));
                    ((TextView) activity.findViewById(R.id.coneatecomm_dateile_time)).setText(position);
                }

            } catch (JSONException e) {
                // Views set before a missing key keep their new values; the rest keep their layout
                // defaults.
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }
}
