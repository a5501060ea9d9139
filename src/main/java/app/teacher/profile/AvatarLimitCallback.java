/*
 * Fetches the teacher configuration limits through RemoteApi and shows the avatar-change limit, in
 * whole days, in the avatarsavatar TextView of EditIconsActivity. runInBackground emits the raw
 * HttpResult, and onResult casts it back and parses data as a JSON object. The label is written
 * only when the request succeeded and limit_days_of_modify_avatar is present and non-empty;
 * otherwise it is left untouched.
 */
package app.teacher.profile;

import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.EditIconsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AvatarLimitCallback extends BackgroundTask {

    public final EditIconsActivity activity;

    public AvatarLimitCallback(EditIconsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void runInBackground( Subscriber subscriber ) throws Throwable {
        subscriber.onNext( InstanceRegistry.getInstance(RemoteApi.class).getTeachersCfgLimit() );
    }

    @Override
    public void onResult( Object obj ) {
        HttpResult result = (HttpResult) obj;
        if (result.success) {
            try {
                JSONObject config = new JSONObject(result.data.toString());
                if (config.has("limit_days_of_modify_avatar")) {
                    String str = config.getString("limit_days_of_modify_avatar");

                    if (StringUtils.isNotEmpty(str)) {
                        // the limit arrives in milliseconds and is shown in days
                        long changeinteger = (long)Double.parseDouble(str);
                        // Example: 216000000 ms is 2.5 days, and integer division gives 2. The +
                        // "" turns the long into the String passed to format.
                        String limitText =   String.format(  activity.getString(R.string.avatarsavatar), changeinteger / 1000 / 60 / 60 / 24+ "");
                        TextView tv = ( TextView ) activity.findViewById( R.id.avatarsavatar );
                        tv.setText( limitText );
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
    }
}
