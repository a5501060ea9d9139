/*
 * Lets the user pick their origin area from a list loaded from the server and saves the choice to
 * their profile. onCreate reads the saved "fromArea" value from preferences into selectedAreas,
 * prepares the pinyin parser and the comparator, and starts LoadLanguagesTask. The static helpers
 * loadAreaList and initViews fill the parallel names and ids lists and build the checkable list
 * adapter. The save button reads the static selectedIndex to choose which id to send and which
 * name to store.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.EditFormItemClickListener;
import app.account.action.task.LoadLanguagesTask;
import app.feed.ui.CheckableListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.gallery.ui.ShieldingItem;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class EditFormActivity extends BaseActivity implements View.OnClickListener {
    /**
     * names and ids are parallel lists: the same index refers to the same area, and loadAreaList
     * appends to both for each entry.
     */
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> ids = new ArrayList<>();
    public ListView listView;
    public SortComparator pinyinComparator5;
    public CheckableListAdapter adapter;
    /**
     * Holds the parts of the saved comma-separated value and is passed to the adapter together
     * with names.
     */
    public ArrayList<String> selectedAreas = new ArrayList<>();
    public String originalArea;
    public int initialIndex;
    public CharacterParser pinyinHelper3;
    /**
     * Static, so it is shared across instances and survives the screen closing; onCreate resets it
     * to 0.
     */
    public static int selectedIndex = 0;

    /**
     * Appends to the existing lists rather than replacing them, so a second call adds every area
     * again.
     */
    public static void loadAreaList(final EditFormActivity activity, final JSONArray jsonData) {
        try {
            // The first 12 entries keep their order; the rest are sorted by pinyin initial.
            if (jsonData.length() > 12) {
                for (int i = 0; i < 12; i++) {
                    JSONObject book = jsonData.getJSONObject(i);
                    activity.names.add(book.getString("name"));
                    activity.ids.add(book.getString("id"));
                }
                ArrayList<ShieldingItem> list = new ArrayList<>();
                for (int i = 12; i < jsonData.length(); i++) {
                    ShieldingItem sourceDateList = new ShieldingItem();
                    JSONObject book = jsonData.getJSONObject(i);
                    sourceDateList.tag = book.getString("id");
                    sourceDateList.name = book.getString("name");
                    // The first character of the pinyin is uppercased. If it is a letter A–Z it
                    // becomes the group letter; otherwise the group letter is "#". For example, a
                    // name whose pinyin starts with "b" gets "B".
                    String pinyin3 = activity.pinyinHelper3.convert(book.getString("name"));
                    Log.e("____pinyin", "_____________" + pinyin3 + "___________________");
                    String sortString = pinyin3.substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        sourceDateList.letter = sortString.toUpperCase();
                    } else {
                        sourceDateList.letter = "#";
                    }
                    list.add(sourceDateList);
                }
                // The remaining entries are sorted with SortComparator and appended after the
                // first 12, so the first 12 keep their server order at the top of the list.
                Collections.sort(list, activity.pinyinComparator5);
                for (int i = 0; i < list.size(); i++) {
                    ShieldingItem item = list.get(i);
                    activity.names.add(item.name);
                    activity.ids.add(item.tag);
                }
            } else {
                // With 12 entries or fewer, nothing is sorted and every area keeps its server
                // order.
                for (int i = 0; i < jsonData.length(); i++) {
                    JSONObject book = jsonData.getJSONObject(i);
                    activity.names.add(book.getString("name"));
                    activity.ids.add(book.getString("id"));
                }
            }
        } catch (JSONException t) {
        }
    }

    /**
     * Builds the adapter over names and selectedAreas, shows the save button, routes back and save
     * clicks to this activity, and sends list item taps to EditFormItemClickListener.
     */
    public static void initViews(EditFormActivity activity) {
        activity.adapter = new CheckableListAdapter(activity.names, activity.selectedAreas, activity);
        ((TextView) activity.findViewById(R.id.title_text)).setText(R.string.froms);
        activity.findViewById(R.id.title_btn_backs).setOnClickListener(activity);
        activity.findViewById(R.id.title_layout_save).setOnClickListener(activity);
        activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);

        activity.listView = (ListView) activity.findViewById(R.id.professor_recysview);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(new EditFormItemClickListener(activity));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_form);
        // Reads the stored "fromArea" string, or "" when none is stored, through get2's default.
        originalArea = new PrefsStore("user_info").get2("fromArea", "").toString();
        // Reset here because the static field would otherwise carry over the index chosen on an
        // earlier visit to this screen.
        selectedIndex = 0;
        if (StringUtils.isNotEmpty(originalArea)) {
            // For example, a stored value of "A,B" gives selectedAreas [A, B].
            String[] _originalArea = originalArea.split(",");
            for (int i = 0; i < _originalArea.length; i++)
                selectedAreas.add(_originalArea[i]);
        }
        pinyinHelper3 = CharacterParser.instance;
        pinyinComparator5 = new SortComparator();
        new LoadLanguagesTask(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditFormActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditFormActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_backs:
                finish();
                break;
            case R.id.title_layout_save:
                // A negative index, or one past the loaded list, closes the screen without saving.
                if (selectedIndex < 0 || selectedIndex >= names.size()) {
                    finish();
                    return;
                }
                // When the chosen name equals the whole stored string, the screen closes without a
                // network call. Because the comparison uses the whole string, a stored multi-part
                // value such as "A,B" never equals a single name.
                if (originalArea.equals(names.get(selectedIndex))) {
                    finish();
                    return;
                }
                // runInBackground sends the profile update through RemoteApi and then emits null
                // through the subscriber; onResult writes the name to preferences and closes the
                // screen.
                new BackgroundTask() {
                    @Override
                    public void runInBackground(Subscriber subscriber) throws Throwable {
                        // Only a positive index sends an update. The server receives the id and
                        // preferences receive the name: index 3 sends ids[3] and stores names[3].
                        // With index 0, nothing is sent or stored, but the screen still closes.
                        if (selectedIndex > 0)
                            InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("fromArea", ids.get(selectedIndex).toString());
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onResult(Object result) {
                        saveAndFinish();
                    }

                    public void saveAndFinish() {
                        if (selectedIndex > 0)
                            new PrefsStore("user_info").put("fromArea", names.get(selectedIndex).toString());
                        finish();
                    }
                }.start();
                break;
        }
    }
}
