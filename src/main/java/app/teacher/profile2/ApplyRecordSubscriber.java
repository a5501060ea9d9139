/*
 * Requests the applyLastFailRecord endpoint and loads its "val" object into the audit screen.
 * runInBackground sends an empty parameter map and emits the HttpResult. onResult stores the
 * taught languages and certificates on host.activity, renders them into its binding, and starts
 * CourseSelectTask when an origin area id has text. TeacherBasicInfoSubscriber starts this task at
 * the end of its own onResult, so these fields are filled after the basic profile fields.
 */
package app.teacher.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.databinding.CircleAvatarBinding;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ApplyRecordSubscriber extends BackgroundTask {

    /**
     * Presenter whose activity owns the fields and the binding that onResult writes to.
     */
    public final AuditTeacherPresenter host;

    public ApplyRecordSubscriber(AuditTeacherPresenter host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi api = ApiManager.getInstance().getApi(AccountApi.class);
        // The response object is passed to onNext as returned, with no parsing here.
        subscriber.onNext(api.request("/teaching_qualification/applyLastFailRecord.json", new HashMap<>()));
    }

    @Override
    public void onResult(Object data) {
        // Unchecked cast: onResult expects the HttpResult that runInBackground emitted.
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                // A successful result with null data leaves the screen as it was.
                if (result.data != null) {
                    JSONObject obj = new JSONObject(result.data.toString());
                    AppLog.logError("_____jsonObject_______", obj.toString());
                    if (obj.has("val")) {
                        JSONObject val = obj.getJSONObject("val");
                        if (val.has("teachLangs")) {
                            // The array is kept on the activity as well as shown in labelText2.
                            host.activity.teachLangs = val.getJSONArray("teachLangs");
                            String langText = "";
                            for (int i = 0; i < host.activity.teachLangs.length(); i++) {
                                JSONObject item = host.activity.teachLangs.getJSONObject(i);
                                // Each langId goes through getLocalizedText and is followed by a
                                // space, so two languages X and Y give "X Y " with a trailing
                                // space.
                                langText += host.getLocalizedText(item.getString("langId")) + " ";
                                AppLog.logError("___JSONObject________", item.toString());
                            }
                            host.activity.getBinding().labelText2.setText(langText);
                        }
                        if (val.has("certificates")) {
                            // Stored before the length check, so an empty array still replaces any
                            // earlier value on the activity.
                            host.activity.certificatesJson = val.getJSONArray("certificates");
                            if (host.activity.certificatesJson.length() > 0) {
                                if (host.activity.certificatesJson.length() > 0) {
                                    // The placeholder label is hidden and headerLayout is emptied
                                    // before rows are added, so a repeated call does not duplicate
                                    // certificate rows.
                                    host.activity.getBinding().labelText1.setVisibility(View.GONE);
                                    host.activity.getBinding().headerLayout.removeAllViews();
                                    for (int i = 0; i < host.activity.certificatesJson.length(); i++) {
                                        // One inflated row per certificate, with cerName as title
                                        // and cerIssuer as brief; a missing key throws
                                        // JSONException, which ends the loop and keeps the rows
                                        // added so far.
                                        View certView = LayoutInflater.from(host.activity).inflate(R.layout.flow_work_view_layout, null);
                                        TextView certTitle = (TextView) certView.findViewById(R.id.flow_work_view_title_);
                                        JSONObject item = host.activity.certificatesJson.getJSONObject(i);
                                        certTitle.setText(item.getString("cerName"));
                                        TextView certBrief = (TextView) certView.findViewById(R.id.text_view_layout_s);
                                        certBrief.setText(item.getString("cerIssuer"));
                                        host.activity.getBinding().headerLayout.addView(certView);
                                    }
                                } else {
                                    host.activity.getBinding().labelText1.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // With no certificates only labelText4 is cleared; labelText1
                                // keeps whatever visibility it had.
                                host.activity.getBinding().labelText4.setText("");
                            }
                        }
                        // getString throws when fromAreaId is absent; the catch below then ends
                        // the method, but everything above it is already applied.
                        if (StringUtils.hasText(val.getString("fromAreaId"))) {
                            String areaId = val.getString("fromAreaId");
                            new CourseSelectTask(host, areaId).start();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
