/*
 * A screen for picking one location from a list loaded from the server and saving it as the user's
 * "atArea" profile field. onCreate reads the stored value into choosearrayList and starts
 * LiveLanguagesLoader. The static helpers initferce and initView take the activity: the first
 * fills the parallel name and id lists from a JSON array, the second binds them to a
 * CheckableListAdapter with a LiveItemClickListener. The static pos is the index read by the save
 * handler, which uploads the id in the background, stores the name in prefs and closes.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.account.action.LiveItemClickListener;
import app.account.action.LiveLanguagesLoader;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.feed.ui.CheckableListAdapter;
import app.gallery.ui.ShieldingItem;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Live location
 */

public class LiveActivity extends BaseActivity implements View.OnClickListener {


    public CheckableListAdapter adapter;
    public ListView listView;
    public String headhe;
    public int index;
    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate resets it to
     * 0. The save path uploads and stores only when pos is greater than 0.
     */
    public static int pos = 0;
    public CharacterParser characterParser;
    public SortComparator pinyinComparator3;
    /**
     * arrayList (names) and idlist (ids) are parallel: the name at index i belongs to the id at
     * the same index, because initferce always appends to both together.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    public ArrayList<String> idlist = new ArrayList<>();
    /**
     * Values already saved, handed to the adapter as the checked entries.
     */
    public ArrayList<String> choosearrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        PrefsStore prefsStore = new PrefsStore("user_info");
            // A stored value of "A,B" becomes choosearrayList [A, B].
            headhe = prefsStore.get2("atArea", "").toString();
            pos = 0;

            // Guards against the empty default, which split would turn into one empty entry.
            if (StringUtils.isNotEmpty(headhe)) {
                String temps[] = headhe.split(",");
                for (int i = 0; i < temps.length; i++) {
                    choosearrayList.add(temps[i]);
                }
            }

        characterParser = CharacterParser.instance;
        pinyinComparator3 = new SortComparator();
        new LiveLanguagesLoader(this).start2();
    }

    /**
     * Fills the name and id lists: the first 12 entries keep their order,
     * the rest are sorted by their initial letter.
     *
     * @param activity
     * @param obj
     */
    public static void initferce(LiveActivity activity, JSONArray obj) {
        int i;
        try {
            // With more than 12 entries, the first 12 keep the server's order and only the rest
            // are sorted. For example, 15 entries keep indexes 0 to 11 in place, then append 12 to
            // 14 after sorting.
            if (obj.length() > 12) {
                for (i = 0; i < 12; i++) {
                    JSONObject object = obj.getJSONObject(i);
                    activity.arrayList.add(object.getString("name"));
                    activity.idlist.add(object.getString("id"));
                }
                ArrayList<ShieldingItem> smodel = new ArrayList<>();
                for (i = 12; i < obj.length(); i++) {
                    ShieldingItem aa = new ShieldingItem();
                    JSONObject object = obj.getJSONObject(i);
                    aa.tag = object.getString("id");
                    aa.name = object.getString("name");
                    // The letter comes from the first character of the text getSelling returns for
                    // the name. Anything outside A to Z falls into the "#" group.
                    String word = activity.characterParser.getSelling(object.getString("name"));
                    String fl = word.substring(0, 1).toUpperCase();
                    if (fl.matches("[A-Z]")) {
                        aa.letter = fl.toUpperCase();
                    } else {
                        aa.letter = "#";
                    }
                    smodel.add(aa);
                }
                // Sorting whole items keeps each name paired with its id, so the parallel lists
                // stay aligned when they are refilled below.
                Collections.sort(smodel, activity.pinyinComparator3);
                for (int j = 0; j < smodel.size(); j++) {
                    ShieldingItem cache = (smodel.get(j));
                    activity.arrayList.add(cache.name);
                    activity.idlist.add(cache.tag);
                }
            } else {
                for (i = 0; i < obj.length(); i++) {
                    JSONObject object = obj.getJSONObject(i);
                    activity.arrayList.add(object.getString("name"));
                    activity.idlist.add(object.getString("id"));
                }
            }
        } catch (JSONException ignored) {
        }
    }

    /**
     * View initialization
     */
    public static void initView(LiveActivity activity) {
        // The adapter gets the names together with the saved choices, so entries that were saved
        // before can show as checked.
        activity.adapter = new CheckableListAdapter(activity.arrayList, activity.choosearrayList, activity);
        ((TextView) (activity.findViewById(R.id.title_text))).setText(R.string.Editingislocated);
        activity.findViewById(R.id.title_btn_backs).setOnClickListener(activity);
        activity.findViewById(R.id.title_layout_save).setOnClickListener(activity);
        activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        activity.listView = (ListView) activity.findViewById(R.id.professor_recysview);
        activity.listView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();
        activity.listView.setOnItemClickListener(new LiveItemClickListener(activity));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_backs:
                finish();
                break;
            case R.id.title_layout_save:
                // A negative position, or one past the loaded list, closes the screen without saving.
                if (pos < 0 || pos >= arrayList.size()) {
                    finish();
                } else {
                    // headhe is the whole stored string, so picking the same single value it
                    // already holds closes the screen without a request.
                    if (headhe.equals(arrayList.get(pos))) {
                        finish();
                    } else {
                        new BackgroundTask() {

                            @Override
                            public void runInBackground(Subscriber subscriber) throws Throwable {
                                // Index 0 skips the upload. saveAndFinish skips the prefs write
                                // for the same case, and the screen still closes.
                                if (pos > 0) {
                                    String id = idlist.get(pos).toString();
                                    RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                                    api.updateProfileField("atArea", id);
                                }
                                // Emitting a result is what lets onResult run and close the screen
                                // once the upload has returned.
                                subscriber.onNext(null);
                            }

                            @Override
                            public void onResult(Object result) {
                                saveAndFinish();
                            }

                            public void saveAndFinish() {
                                if (pos > 0) {
                                    PrefsStore prefsStore = new PrefsStore("user_info");
                                    // Stores the name, not the id, so the stored value can be
                                    // compared with names on the next save.
                                    prefsStore.put("atArea", arrayList.get(pos).toString());
                                }

                                finish();
                            }
                        }.start2();


                    }
                }
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume started, keeping every start paired with an end.
        MobclickAgent.onPageEnd("LiveActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LiveActivity");
        MobclickAgent.onResume(this);
    }
}
