/*
 * Loads the teacher's spoken languages and redraws them as rows in the edit-information screen's
 * flow container. runInBackground emits the response data as a string when the request succeeded,
 * and null otherwise. onResult parses it as a JSON array, clears the container and inflates one
 * row per entry showing the language name and a level icon. The first entry always gets the
 * muyudengji3 icon regardless of its level. Later entries get an icon chosen from their level
 * value.
 */
package app.account.action;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.FlowLayoutBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class LanguageLevelLoadSubscriber extends BackgroundTask {
    public final EditInformationActivity activity;

    public LanguageLevelLoadSubscriber(EditInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult r = InstanceRegistry.getInstance(RemoteApi.class)
                .getTeacherSpeakLang();
        subscriber.onNext(r.success ? r.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        if (StringUtils.isNotEmpty(json)) {
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Clearing happens only after the text has parsed as an array. This keeps rows
                // from an earlier load from piling up.
                activity.getBinding().flowContainer.removeAllViews();
                for (int i = 0; i < jsonArray.length(); i++) {
                    TextView language;
                    ImageView speckLevel;
                    // The row is inflated with a null parent, so the root's layout params from the
                    // row XML are not kept. addView then gives it the container's default params.
                    View view = LayoutInflater.from(activity).inflate(R.layout.new_home_wojiang_layout, null);
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    language = view.findViewById(R.id.wojiangnae);
                    language.setText(jsonObject.getString("langName"));
                    // Index 0 never reads a level field, so that entry needs only langName.
                    if (i == 0) {
                        speckLevel = view.findViewById(R.id.muyudengji3);
                        speckLevel.setImageResource(R.drawable.muyudengji3);
                    } else {
                        // Levels are compared as text, so "1", "2" and "3" pick dengji1, dengji2
                        // or dengji3. A numeric level of 2 also works, because getString turns it
                        // into "2". Any other value leaves the image as the layout defines it.
                        String level = jsonObject.getString("level");
                        if (level.equals("1")) {
                            speckLevel = view.findViewById(R.id.muyudengji3);
                            speckLevel.setImageResource(R.drawable.dengji1);
                        } else if (level.equals("2")) {
                            speckLevel = view.findViewById(R.id.muyudengji3);
                            speckLevel.setImageResource(R.drawable.dengji2);
                        } else if (level.equals("3")) {
                            speckLevel = view.findViewById(R.id.muyudengji3);
                            speckLevel.setImageResource(R.drawable.dengji3);
                        }
                    }
                    activity.getBinding().flowContainer.addView(view);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Logs the raw response text, null included, whether or not it was used.
        AppHelper.logErrorMessage("________________", json, "______onNextonNext_____");
    }
}
