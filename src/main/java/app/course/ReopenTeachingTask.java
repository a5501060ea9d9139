/*
 * Calls /member/teacher/reopenTeaching.json with a GET and no parameters. On success it shows a
 * custom dialog over TeacheCloseActivity. The dialog uses the kecheng_alertdialog_activity layout
 * and shows the abouasdfasfsdfdt string. Its quxiaos view is wired to CloseDialogClickListener,
 * which sets the restart flag, dismisses the dialog and finishes the activity.
 */
package app.course;

import android.app.AlertDialog;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacheCloseActivity;

import java.util.HashMap;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

public class ReopenTeachingTask extends BackgroundTask {

    public final TeacheCloseActivity activity;

    public ReopenTeachingTask(TeacheCloseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi httpApi = ApiManager.getInstance().create(AccountApi.class);
        subscriber.onNext(httpApi.get("/member/teacher/reopenTeaching.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        // On failure no dialog appears and the activity stays as it is.
        if(result.success){
            String mesString = activity.getString(R.string.abouasdfasfsdfdt);
            final AlertDialog alertDialog$Builder = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
            // Touching outside the dialog does not close it. Only its own button or the back key
            // ends it.
            alertDialog$Builder.setCanceledOnTouchOutside(false);
            alertDialog$Builder.show();
            // The custom layout is set on the window after show(), so it replaces the content that
            // AlertDialog installs when it is shown.
            final Window dialog = alertDialog$Builder.getWindow();
            dialog.setContentView(R.layout.kecheng_alertdialog_activity);
            ((TextView)dialog.findViewById(R.id.alerdialgdsdssdsds_text)).setText(mesString);
            dialog.findViewById(R.id.quxiaos).setOnClickListener(new CloseDialogClickListener(activity,alertDialog$Builder));
        }
    }

}
