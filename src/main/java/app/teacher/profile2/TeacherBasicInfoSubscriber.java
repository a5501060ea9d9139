/*
 * Loads the member profile and fills the teacher audit screen, then starts ApplyRecordSubscriber.
 * runInBackground emits the getMemberProfile HttpResult. onResult copies native language, avatar,
 * introduction and origin area into host.activity fields and labels, and rebuilds the education
 * and work lists as inflated rows. The chained task starts after the try block whether or not the
 * profile request succeeded, so the application-record data is always applied after these fields.
 */
package app.teacher.profile2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.api.model.HttpResult;
import app.databinding.CircleAvatarBinding;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.api.InstanceRegistry;
import app.api.RemoteApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class TeacherBasicInfoSubscriber extends BackgroundTask {

    public final AuditTeacherPresenter host;

    public TeacherBasicInfoSubscriber(AuditTeacherPresenter host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult result = api.getMemberProfile();
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                JSONObject obj = new JSONObject(result.data.toString());
                // The stored id and label change only when nativeLangId has text; getString throws
                // if nativeLang itself is missing.
                if (obj.has("nativeLangId") && StringUtils.hasText(obj.getString("nativeLangId"))) {
                    host.activity.nativeLangId = obj.getString("nativeLangId");
                    host.activity.getBinding().valueText1.setText(obj.getString("nativeLang"));
                }
                // avatarPath is overwritten even when empty, but the image loads only when it has
                // text.
                host.activity.avatarPath = obj.getString("avatar");
                if (StringUtils.hasText(host.activity.avatarPath)) {
                    // The stored path is passed through MediaFiles.toImageUrl before Glide loads
                    // it into avatarImage.
                    Glide.with(host.activity)
                            .load(MediaFiles.toImageUrl(host.activity.avatarPath))
                            .into(host.activity.getBinding().avatarImage);
                }
                // getString throws when desc is absent, which skips every later field in this try,
                // including both experience lists.
                if (StringUtils.hasText(obj.getString("desc"))) {
                    host.activity.introduction = obj.getString("desc");
                    host.activity.getBinding().valueText2.setText(host.activity.introduction);
                }
                if (StringUtils.hasText(obj.getString("fromAreaId"))) {
                    // fromAreaId is stored, and its display name fromArea is shown in
                    // subtitleText.
                    host.activity.fromAreaId = obj.getString("fromAreaId");
                    host.activity.getBinding().subtitleText.setText(obj.getString("fromArea"));
                }
                // A missing educationExperiences key throws here, so the work list below is left
                // as it was.
                JSONArray educations = obj.getJSONArray("educationExperiences");
                if (educations != null) {
                    if (educations.length() > 0) {
                        // Hiding the empty-state label and clearing bodyLayout first makes a
                        // reload replace rows instead of appending them.
                        host.activity.getBinding().valueText3.setVisibility(View.GONE);
                        host.activity.getBinding().bodyLayout.removeAllViews();
                        for (int i = 0; i < educations.length(); i++) {
                            // Each row reuses flow_work_view_layout, with schoolName as title and
                            // briefInfo as brief.
                            View eduView = LayoutInflater.from(host.activity).inflate(R.layout.flow_work_view_layout, null);
                            TextView eduTitle = (TextView) eduView.findViewById(R.id.flow_work_view_title_);
                            JSONObject item = educations.getJSONObject(i);
                            eduTitle.setText(item.getString("schoolName"));
                            TextView eduBrief = (TextView) eduView.findViewById(R.id.text_view_layout_s);
                            eduBrief.setText(item.getString("briefInfo"));
                            host.activity.getBinding().bodyLayout.addView(eduView);
                        }
                    } else {
                        // An empty array shows the empty-state label but leaves any earlier rows
                        // in bodyLayout.
                        host.activity.getBinding().valueText3.setVisibility(View.VISIBLE);
                    }
                }
                JSONArray works = obj.getJSONArray("workExperiences");
                // Same pattern for work history: companyName and mainResp fill footerLayout after
                // it is cleared, and valueText4 shows when the array is empty.
                if (works.length() > 0) {
                    host.activity.getBinding().valueText4.setVisibility(View.GONE);
                    host.activity.getBinding().footerLayout.removeAllViews();
                    for (int i = 0; i < works.length(); i++) {
                        View workView = LayoutInflater.from(host.activity).inflate(R.layout.flow_work_view_layout, null);
                        TextView workTitle = (TextView) workView.findViewById(R.id.flow_work_view_title_);
                        JSONObject item = works.getJSONObject(i);
                        workTitle.setText(item.getString("companyName"));
                        TextView workBrief = (TextView) workView.findViewById(R.id.text_view_layout_s);
                        workBrief.setText(item.getString("mainResp"));
                        host.activity.getBinding().footerLayout.addView(workView);
                    }
                } else {
                    host.activity.getBinding().valueText4.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only JSONException is caught above, so parse errors still reach this call and the chain
        // continues.
        new ApplyRecordSubscriber(host).start();
    }

}
