/*
 * Lets the user pick a native language from a list that LoadMotherTongueTask fetches and
 * loadLanguages fills. The stored "nativeLang" value in the "user_info" PrefsStore is split on
 * commas into selectedLanguages, which the checkable adapter receives. On save, if the name at
 * selectedIndex equals the stored string, the screen returns at once. Otherwise LoadDatabase first
 * sends the id to the profile, then stores the name locally. Both paths finish with result code
 * 565 and the "nativeLang" and "nativeLangId" extras.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.gallery.ui.ShieldingItem;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.LoadMotherTongueTask;
import app.account.action.task.MotherTongueItemClickListener;
import app.feed.ui.CheckableListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class MotherTongueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. onCreate resets it to 0, and both
     * save paths read it as an index into the two lists below.
     */
    public static int selectedIndex;
    public int lastPosition;
    /**
     * languageNames and languageIds are parallel: entry i of one belongs with entry i of the
     * other, because loadLanguages always appends to both together.
     */
    public ArrayList<String> languageNames = new ArrayList();
    public ArrayList<String> languageIds = new ArrayList();
    public ArrayList<String> selectedLanguages = new ArrayList();
    public ListView listView;
    public CheckableListAdapter adapter;
    public String userLanguages;
    public CharacterParser pinyinHelper;
    public SortComparator pinyinComparator;

    /**
     * Sends the id at selectedIndex to the server under the "nativeLang" profile field. Only after
     * that call returns does onResult save locally and close the screen.
     */
    class LoadDatabase extends BackgroundTask {
        LoadDatabase() {
        }

        @Override
        public void runInBackground(Subscriber subscriber) throws Throwable {
            InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("nativeLang", MotherTongueActivity.this.languageIds.get(MotherTongueActivity.selectedIndex).toString());
            subscriber.onNext(null);
        }

        @Override
        public void onResult(Object result) {
            saveAndFinish();
        }

        public void saveAndFinish() {
            // The local store keeps the language name, while the server was sent its id.
            new PrefsStore("user_info").put("nativeLang", MotherTongueActivity.this.languageNames.get(MotherTongueActivity.selectedIndex).toString());
            Intent i = new Intent();
            i.putExtra("nativeLang", MotherTongueActivity.this.languageNames.get(MotherTongueActivity.selectedIndex));
            i.putExtra("nativeLangId", MotherTongueActivity.this.languageIds.get(MotherTongueActivity.selectedIndex));
            // Uses the same code, 565, and the same extras as the no-change path in onClick, so
            // the caller receives one shape of result either way.
            MotherTongueActivity.this.setResult(565, i);
            MotherTongueActivity.this.finish();
        }
    }

    /**
     * Looks up views from the activity_mother_tongue layout, so it only works after onCreate has
     * set that layout. It builds the adapter over languageNames and selectedLanguages and wires
     * the back button, the save button and the list clicks.
     */
    public static void initViews(MotherTongueActivity activity) {
        activity.adapter = new CheckableListAdapter(activity.languageNames, activity.selectedLanguages, activity);
        ((TextView) activity.findViewById(R.id.title_text)).setText(R.string.Mothertongue);
        activity.findViewById(R.id.title_btn_backs).setOnClickListener(activity);
        activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.title_layout_save).setOnClickListener(activity);
        activity.listView = (ListView) activity.findViewById(R.id.professor_recysview);
        activity.listView.setAdapter(activity.adapter);
        activity.listView.setOnItemClickListener(new MotherTongueItemClickListener(activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_btn_backs:
                this.finish();
                break;
            case R.id.title_layout_save:
                // The whole stored string is compared with one name. For example, a stored
                // "English" with "English" selected counts as unchanged and skips the network
                // call.
                if (this.userLanguages.equals(this.languageNames.get(selectedIndex))) {
                    Intent i = new Intent();
                    i.putExtra("nativeLang", languageNames.get(selectedIndex));
                    i.putExtra("nativeLangId", languageIds.get(selectedIndex));
                    setResult(565, i);
                    finish();
                    return;
                }
                new LoadDatabase().start2();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother_tongue);
        // get2 falls back to "", and an empty value leaves selectedLanguages empty.
        this.userLanguages = new PrefsStore("user_info").get2("nativeLang", "").toString();
        if (StringUtils.isNotEmpty(this.userLanguages)) {
            String[] arrays = this.userLanguages.split(",");
            for (int i = 0; i < arrays.length; i++) {
                this.selectedLanguages.add(arrays[i]);
            }
        }
        selectedIndex = 0;
        this.pinyinHelper = CharacterParser.instance;
        this.pinyinComparator = new SortComparator();
        new LoadMotherTongueTask(this).start2();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MotherTongueActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MotherTongueActivity");
        MobclickAgent.onResume(this);
    }

    // The first 12 languages keep their order; any further ones are sorted by their initial letter.
    public static void loadLanguages(MotherTongueActivity context, JSONArray data) {
        // With 15 entries, entries 0 to 11 are appended in server order, while 12 to 14 become
        // ShieldingItems that are sorted with SortComparator and appended after them. With 12 or
        // fewer entries, every entry is appended in server order.
        try {
            List<ShieldingItem> cLanguages = new ArrayList();
            if (data.length() > 12) {
                int i;
                for (i = 0; i < 12; i++) {
                    JSONObject json = data.getJSONObject(i);
                    context.languageNames.add(json.getString("name"));
                    context.languageIds.add(json.getString("id"));
                }
                for (i = 12; i < data.length(); i++) {
                    ShieldingItem list = new ShieldingItem();
                    JSONObject langJson = data.getJSONObject(i);
                    list.tag = langJson.getString("id");
                    list.name = langJson.getString("name");
                    // The sort letter is the uppercased first character of the CharacterParser
                    // spelling. A spelling starting with "e" gets "E", while one starting with a
                    // digit or another non A-Z character gets "#".
                    String sortLetter = context.pinyinHelper.getSpelling(langJson.getString("name"));
                    if (sortLetter.substring(0, 1).toUpperCase().matches("[A-Z]")) {
                        list.letter = sortLetter.substring(0, 1).toUpperCase();
                    } else {
                        list.letter = "#";
                    }
                    cLanguages.add(list);
                }
                Collections.sort(cLanguages, context.pinyinComparator);
                for (i = 0; i < cLanguages.size(); i++) {
                    ShieldingItem list2 = cLanguages.get(i);
                    context.languageNames.add(list2.name);
                    context.languageIds.add(list2.tag);
                }
                return;
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject json = data.getJSONObject(i);
                context.languageNames.add(json.getString("name"));
                context.languageIds.add(json.getString("id"));
            }
            return;
        } catch (JSONException e) {
            return;
        }
    }
}
