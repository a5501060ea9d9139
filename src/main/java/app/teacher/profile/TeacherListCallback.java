/*
 * Requests a teacher's teaching videos with getTeachingVideoList("1", "1", "", host.teacherId) and
 * passes the whole HttpResult to onResult. On success, each object in datas goes, in order and
 * with no cap, into a FeedAdapter bound to host.courseList with a vertical layout and
 * host.copyHandler. On failure, the data is logged through AppHelper.logAppendedObject, and
 * message codes 0000001 to 0000004 open LoginActivity.
 */
package app.teacher.profile;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.FeedAdapter;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherListCallback extends BackgroundTask {

    public final TeacherProfileFragment host;

    public TeacherListCallback( TeacherProfileFragment host )
    {
        this.host = host;
    }

    @Override
    public void runInBackground( Subscriber subscriber ) throws Throwable {
        subscriber.onNext( InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoList("1","1","",host.teacherId) );
    }

    @Override
    public void onResult( Object obj ) {
        HttpResult httpResult = (HttpResult) obj;
        if (httpResult.success) {
            try {
                // If data is not a JSON object or has no datas array, the empty catch leaves
                // courseList with its previous adapter.
                JSONObject response = new JSONObject(httpResult.data.toString());
                Log.e("_____86_____",response.toString());

                ArrayList<JSONObject> strings = new ArrayList<JSONObject>();

                JSONArray datas = response.getJSONArray("datas");

                for ( int i = 0; i < datas.length(); i++)
                    strings.add(datas.getJSONObject(i));

                FeedAdapter adapter = new FeedAdapter( host.getActivity(), strings, host.copyHandler);
                LinearLayoutManager layoutManager = new LinearLayoutManager( host.getActivity() );
                host.courseList.setLayoutManager( layoutManager );
                host.courseList.setAdapter( adapter );

            } catch (JSONException e) {}

        } else {

            StringBuilder sb = new StringBuilder();
            AppHelper.logAppendedObject(httpResult.data, sb, "");
            // Only these four exact strings open the login screen; any other failure message ends
            // after logging.
            if ( httpResult.message.toString().equals("0000001") || httpResult.message.toString().equals("0000002")  || httpResult.message.toString().equals("0000003") || httpResult.message.toString().equals("0000004")  ) {

                host.startActivity( new Intent( host.getContext(), LoginActivity.class ) );
            }
        }
    }
}
