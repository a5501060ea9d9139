/*
 * Makes one request for the video network switch state per run and ends in a class-start dialog on
 * the lesson screen. runInBackground emits the response text, or null when the request fails.
 * onResult takes its window from the dialog returned by AppHelper.showDialog and loads
 * dialog_know_activity into it. It sets the controller's autoPlay flag before any button is
 * tapped, and hands the controller to both listeners, with the window to one and the dialog to the
 * other.
 */
package app.call.appointment;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

/**
 * Reads the video network switch state for the lesson call (NewCallKeChengActivity). When it is
 * "0" and NewCallActivity.isAlive is set (the lesson call screen sets that shared flag too), it
 * builds the class-start dialog through AppHelper.
 */
public class LessonClassStartDialogTask extends BackgroundTask {

    public final LessonCallController activity;

    public LessonClassStartDialogTask(LessonCallController activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        String response;
        HttpResult result = remoteApi.getVideoNetworkSwitchState();

        if (result.success) {
            response = result.data.toString();
        } else {
            response = null;
        }
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object output) {
        String response = (String) output;
        // The check needs the exact text "0". Values such as "1" or " 0" show nothing.
        if (StringUtils.isNotEmpty(response) && response.equals("0")) {
            String s = activity.activity.getString(R.string.Theclassoundsoundsisabouttobegin);
            String s1 = activity.activity.getString(R.string.Theclassisabddsssouttobegin);
            if (NewCallActivity.isAlive) {
                AlertDialog builder = AppHelper.showDialog(new AlertDialog.Builder(activity.activity, R.style.newdialgsss), false);
                Window window = builder.getWindow();
                window.setContentView(R.layout.dialog_know_activity);
                ((TextView) window.findViewById(R.id.dialogknow_context)).setText(s);


                // An empty title string hides the title view rather than leaving a blank line.
                if (StringUtils.isNotEmpty(s1)) {
                    ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(s1);
                    ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
                } else {
                    ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.GONE);
                }


                // The knowviewrsasr view is forced visible before its listener is attached,
                // whatever its default in the layout.
                window.findViewById(R.id.knowviewrsasr).setVisibility(View.VISIBLE);
                // autoPlay turns true as soon as the dialog is built, whichever button the user
                // taps later.
                activity.autoPlay = true;
                window.findViewById(R.id.knowviewrsasr).setOnClickListener(new LessonKnowViewClickListener(activity, window));
                window.findViewById(R.id.queren).setOnClickListener(new LessonConfirmClickListener(activity, builder));
            }
        }
    }
}
