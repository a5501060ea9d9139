package app.home.dynamic;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.chat.base.MessageTask;
import app.dynamic.action.ReadMeFragment;
import app.dynamic.action.SendReadHomeListener;
import app.dynamic.action.SendReadShareClick;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;

import java.util.List;

import rx.Subscriber;

/**
 * Publishes a read-along post and, on success, shows a dialog offering to invite friends.
 */
public class SendReadPresenter extends MessageTask {

    public SendReadActivity activity;
    public SendReadPresenter(SendReadActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public void publishReading(String title, String content, String images, List<String> textdescription, String textlanguage, String subjecttext ) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api= InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult body;
                // The request holds the lock of the shared RemoteApi instance. It can't overlap
                // other blocks that lock the same object, such as InitSettingChecker.
                synchronized (api) {
                    body = ApiManager.getInstance().getApi(FmreadApi.class).createFmread(title,content,images,textdescription,textlanguage,subjecttext);
                }
                subscriber.onNext(body);
            }

            @Override
            public void onResult(Object value) {
                HttpResult body = (HttpResult) value;
                if (body.success ) {
                    // The flag is cleared only after a successful publish.
                    ReadMeFragment.refreshPending = false;
                    final SendReadActivity frag = activity;
                    final String des = frag.getString(R.string.Wanttoinvitefriendsparticipateinthispronunciationpractice);
                    // body.data is used as the new post's id and passed, with the title and
                    // images, to the share click.
                    final String fmreadId = body.data.toString();
                    final String text = title;
                    final String text1 = images;
                    final AlertDialog.Builder builder = new AlertDialog.Builder(frag, R.style.newdialgsss);
                    AlertDialog alertDialog = builder.create();
                    // Outside taps won't close this dialog, so it is left to the two button
                    // listeners.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // The custom layout is set after show(), because the dialog installs its own
                    // content when first shown.
                    window.setContentView(R.layout.alertdialog_activity);
                    TextView alerdialg_text = (TextView) window.findViewById(R.id.alerdialg_text);
                    AppHelper.setTextAndWindowChild(alerdialg_text, des, window, R.id.alerdialg_title, View.VISIBLE);
                    ((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Publishedsuccessfully);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new SendReadHomeListener(frag,alertDialog));
                    window.findViewById(R.id.queren).setOnClickListener(new SendReadShareClick(frag,fmreadId, text, text1,alertDialog));
                } else {
                    // On failure the save button is enabled again for a retry, and the progress
                    // dialog is closed.
                    activity.saveButton.setEnabled(true);
                    String errorMsg = body.data.toString();
                    activity.dismissProgressDialog();
                }
            }
        }.start2();
    }
}
