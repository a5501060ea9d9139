/*
 * Loads the current group's info in the background and applies it to a GroupInfoFragment.
 * runInBackground passes on the response data as text, or null if the request failed. applyResult
 * parses it as a JSON object and updates owner state, language and introduction.
 */
package app.chat.groupsettings;

import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GroupInfoLoader extends BackgroundTask {
    public final GroupInfoFragment fragment;

    public GroupInfoLoader(GroupInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult request = api.getCourseInfo(GroupDataActivity.groupId);
        subscriber.onNext(request.success ? request.data.toString() : null);

    }

    @Override
    public void applyResult(Object result) {
        String groupInfo = (String) result;
        try {
            JSONObject infoObject = new JSONObject(groupInfo);
            // The member counts as owner when groupOwner equals the signed-in member id. The edit
            // entry is only ever made visible here, never hidden.
            if (infoObject.getString("groupOwner").equals(Application.instance.getMemberId())) {
                GroupInfoFragment.isGroupOwner = true;
                fragment.editLayout.setVisibility(View.VISIBLE);
            } else {
                GroupInfoFragment.isGroupOwner = false;
            }
            fragment.langNameView.setText(infoObject.getString("langName"));
            fragment.langId = infoObject.getString("languageId");

            // An empty introduction hides the summary view rather than leaving a blank line.
            if (StringUtils.isNotEmpty(infoObject.getString("introduction"))) {
                fragment.summaryView.setText(infoObject.getString("introduction"));
                fragment.summaryView.setVisibility(View.VISIBLE);
            } else {
                fragment.summaryView.setVisibility(View.GONE);
            }
        } catch (JSONException e) {

        }
    }
}
