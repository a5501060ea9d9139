/*
 * Loads the teacher's friends with getPersonalFriends(host.teacherId) and shows them in
 * host.friendsList as a three-column HomeUserAdapter grid. runInBackground emits the data string,
 * or null on failure. onResult expects that string to be a top-level JSON array and copies the
 * first objects in order. It logs each chosen entry, and the final count, through AppLog.logError.
 */
package app.teacher.profile;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.HomeUserAdapter;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class GridListCallback extends BackgroundTask {

    public final TeacherProfileFragment host;

    public GridListCallback( TeacherProfileFragment host )
    {
        this.host = host;
    }

    @Override
    public void runInBackground( Subscriber subscriber ) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalFriends( host.teacherId );
        subscriber.onNext( result.success ? result.data.toString() : null );
    }

    @Override
    public void onResult( Object obj ) {
        String result = (String) obj;
        try {
            // A JSONException is caught and logged below, so a parse error leaves the friends
            // grid as it was.
            JSONArray datas = new JSONArray( result );
            ArrayList<JSONObject> strings = new ArrayList<JSONObject>();
            // at most six entries are shown
            int size = datas.length();
            // Example: ten friends give size 6 and indices 0 to 5, while four friends keep size 4.
            if ( datas.length() > 6 ) {
                size = 6;
            }
            for ( int i = 0; i < size; ++i ) {
                JSONObject obj1 = datas.getJSONObject( i );
                AppLog.logError( "_____onBindViewHolder___",obj1.toString() );
                strings.add( obj1 );
            }
            // With three columns, the six-entry cap fills at most two rows.
            host.friendsList.setLayoutManager(new GridLayoutManager(host.getActivity(), 3));
            // The new adapter replaces any earlier one, so only this result's entries are shown.
            RecyclerView.Adapter gridAdapter33 = new HomeUserAdapter(strings, host.getActivity());
            host.friendsList.setAdapter(gridAdapter33);
            AppLog.logError( "_____onBindViewHolder___",strings.size() + "" );
            gridAdapter33.notifyDataSetChanged();
        } catch ( JSONException e ) {
            AppLog.logError( "_____onBindViewHolder___", "" + e );
        }
    }
}
