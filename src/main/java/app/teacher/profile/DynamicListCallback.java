/*
 * Loads photos with getGalleryPhotos(1, 5) for a ProfileFragment and shows them in
 * host.photosRecycler as a three-column grid. runInBackground emits the response data as a string,
 * or null on failure. onResult parses it, refills the shared SpeakLangCache.speakLangs with one
 * map per photo, and builds an AlbumPhotoGridAdapter whose list also starts with an empty map. A
 * PhotoHandler receives that same list.
 */
package app.teacher.profile;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.account.action.SpeakLangCache;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.feed.ui.AlbumPhotoGridAdapter;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class DynamicListCallback extends BackgroundTask {

    public final ProfileFragment host;

    public DynamicListCallback( ProfileFragment host )
    {
        this.host = host;
    }

    @Override
    public void runInBackground( Subscriber subscriber ) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getGalleryPhotos( 1, 5 );
        subscriber.onNext( result.success ? result.data.toString() : null );
    }

    @Override
    public void onResult( Object obj ) {
        String result = (String) obj;
        try {
            if( StringUtils.isNotEmpty(result ) ) {
                JSONObject jsonObject = new JSONObject(result);

                // The value is discarded; the call only makes a missing or non-numeric pageNo
                // throw before the cache is cleared.
                jsonObject.getInt("pageNo");
                // The cache is cleared before the entries are parsed, so an entry missing a field
                // leaves the cache holding only the entries before it.
                SpeakLangCache.speakLangs.clear();
                JSONArray temJson = jsonObject.getJSONArray("datas");
                ArrayList speakLangs = new ArrayList<>();

                JSONObject jsonObject2;
                // An empty datas array leaves the cache empty and the recycler on its old adapter.
                if (temJson.length() > 0) {
                    // Example: three photos give a four-item adapter list with the photos at
                    // positions 1 to 3, and a three-item cache with them at 0 to 2.
                    speakLangs.add(0, new HashMap<String, Object>());
                    for (int i = 0; i < temJson.length(); i++) {
                        jsonObject2 = temJson.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // Every field is read with getString, so each value is stored as a string
                        // and any missing key throws and ends the loop.
                        map.put("summary", jsonObject2.getString("summary"));
                        map.put("id", jsonObject2.getString("id"));
                        map.put("createTime", jsonObject2.getString("createTime"));
                        map.put("memberId", jsonObject2.getString("memberId"));
                        map.put("uri", jsonObject2.getString("uri"));
                        map.put("likeCount", jsonObject2.getString("likeCount"));
                        map.put("browses", jsonObject2.getString("browses"));
                        speakLangs.add(map);
                        SpeakLangCache.speakLangs.add(map);
                    }

                    // PhotoHandler gets this callback and the same speakLangs list, leading empty
                    // map included.
                    RecyclerView.Adapter gridadapter = new AlbumPhotoGridAdapter(speakLangs, host.getActivity(), new
                            PhotoHandler(this, speakLangs));

                    host.photosRecycler.setLayoutManager(new GridLayoutManager(host.getActivity(), 3));
                    host.photosRecycler.setAdapter(gridadapter);
                    gridadapter.notifyDataSetChanged();
                }
            }
        } catch ( JSONException e ) {}
    }
}
