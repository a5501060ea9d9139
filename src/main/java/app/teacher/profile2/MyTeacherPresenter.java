/*
 * Presenter shared by the tasks and listeners in this package. It holds the activity, a video
 * controller and the profile fields that LoadProfileTask fills in and CheckModifyPermissionTask
 * reads. logout switches the app language and returns to the main activity. showDialog shows a
 * one-button message dialog.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.util.play.CollectServer;
import com.garvira.fennodex.util.play.PlayService;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.dramevia.ui.StandardVideoController;
import app.media.files.AppUtil;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class MyTeacherPresenter extends MessageTask {

    public MyTeacherContextActivity activity;
    public StandardVideoController videoController;
    /**
     * These profile fields start empty or zero and are overwritten by LoadProfileTask after a
     * successful load.
     */
    public int favoritesCount = 0;
    public boolean loaded = false;
    public String desc = "";
    public String avatar = "";//头像路径
    public String nickname = "";//昵称

    public MyTeacherPresenter(MyTeacherContextActivity activity) {
        super(activity);
        this.activity = activity;
        // One controller is created per presenter and reused by LoadProfileTask when it wires the
        // intro video.
        videoController = new StandardVideoController(activity);
    }


    /**
     * Language switch: a server call, stopping any playback, local language and preference
     * updates, then a jump to the main activity.
     */
    public void logout(String language) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                api.shiftSettingTimes();
            }

            @Override
            public void onResult(Object item) {
                String result = (String) item;
                afterResult();
            }

            public void afterResult() {
            }
        }.start2();

        AppUtils.resetFilters();
        // stop any running playback before switching
        final PlayService service = PlayServiceHolder.SingletonHolder.instance.playService;
        // The playback service and CollectServer are stopped only when the service exists and is
        // currently playing.
        if (service != null && service.isPlaying()) {
            service.stop();
            service.stopSelf();
            Intent intent = new Intent(activity, CollectServer.class);
            activity.stopService(intent);
        }
        // AppUtil.setLanguage runs as the log argument, so removing this line would also drop that
        // call.
        Log.e("_____srrsrr____", AppUtil.setLanguage(language));

        new UpdateLanguageTask(this,language).start2();

        // The language is written to the preference store opened with a null name, not to the
        // user_info store.
        new PrefsStore(null).put("language", language);

        AppUtils2.clearUserHomeStatics();

        // Opening the main activity comes last, after all the reset and update calls above.
        activity.openMainActivity();

    }

    /**
     * Shows the given text in the shared alert layout with a single acknowledge button. The
     * quxiaos view is passed View.GONE, and the queren button gets its label and a dismiss
     * handler.
     */
    public void showDialog(String dong) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity, R.style.newdialgsss);
        final AlertDialog dialog1 = AppHelper.showDialog(builder1, false);
        Window window = dialog1.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        TextView textView = window.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(textView, dong, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

}
