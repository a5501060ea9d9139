/*
 * Lets the user pick the languages they are learning. onCreate reads the saved "learnLangs" value
 * into selectedLangs and starts LearningLanguagesLoader. The static loadLanguages fills
 * learningLangsName and learningLangsId from a JSON array. initViews then builds the checkable
 * list over those names and the saved selection, with save and item-click listeners. Both static
 * methods take the activity as an argument and work on its fields.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.LearningItemClickListener;
import app.account.action.LearningLanguagesLoader;
import app.account.action.LearningSaveClickListener;
import app.feed.ui.CheckableListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LearningActivity extends BaseActivity {
    /**
     * Filled in pairs with learningLangsId, name first, so index i in one is meant to match index
     * i in the other.
     */
    public ArrayList<String> learningLangsName = new ArrayList<>();
    public ArrayList<String> learningLangsId = new ArrayList<>();
    public ListView listView;
    public ArrayList<String> langs = new ArrayList<>();
    public ArrayList<String> langIds = new ArrayList<>();
    /**
     * Entries read from the saved value in onCreate, passed to the adapter as the current
     * selection.
     */
    public ArrayList<String> selectedLangs = new ArrayList<>();
    /**
     * Number of saved entries; stays 0 when nothing is saved. Example: a cut value of "en,fr"
     * splits into two entries, giving 2.
     */
    public int selected_no;
    public boolean mationFragment = true;
    public CharacterParser characterParser;
    public SortComparator pinyinComparator2;
    public CheckableListAdapter adapters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning);

        PrefsStore s = new PrefsStore("user_info");
        String langs = s.get2("learnLangs", "").toString();
        // The saved text is cut by AppHelper.substringFromEnd before splitting; only a non-empty
        // result is split on commas.
        langs = AppHelper.substringFromEnd(langs,1,1);
        if (StringUtils.isNotEmpty(langs)) {
            String[] arr = langs.split(",");
            int i;
            for (i = 0; i < arr.length; i++) {
                this.selected_no = arr.length;
                this.selectedLangs.add(arr[i]);
            }
        }
        // Both are set before the loader starts because loadLanguages uses them for every entry
        // past the twelfth.
        this.characterParser = CharacterParser.instance;
        this.pinyinComparator2 = new SortComparator();
        new LearningLanguagesLoader(this).start2();
    }

    public static void loadLanguages(LearningActivity learningActivity, JSONArray jsonArray) {
        // With more than 12 entries, the first 12 keep their array order and the rest are sorted.
        // Example: 15 entries keep positions 0 to 11 unchanged, then 12 to 14 sorted. Exactly 12
        // or fewer take the else branch with no sorting. A JSONException ends loading silently,
        // keeping whatever was already added.
        if (jsonArray.length() > 12)
            try {
                int i, j;
                for (i = 0; i < 12; i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    learningActivity.learningLangsName.add(jo.getString("name"));
                    learningActivity.learningLangsId.add(jo.getString("id"));
                }

                // the languages after the first twelve are sorted by their initial letter
                ArrayList<ShieldingItem> ShieldingItemList = new ArrayList<>();
                for (i = 12; i < jsonArray.length(); i++) {
                    ShieldingItem sourceDateList2 = new ShieldingItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    sourceDateList2.tag = jsonObject.getString("id");
                    sourceDateList2.name = jsonObject.getString("name");
                    // Uses the first character of the name's pinyin, upper-cased; anything outside
                    // A to Z is grouped under "#".
                    String pinyin3 = learningActivity.characterParser.toPinyin(jsonObject.getString("name")).substring(0, 1).toUpperCase();
                    if (pinyin3.matches("[A-Z]"))
                        sourceDateList2.letter = pinyin3.toUpperCase();
                    else {
                        sourceDateList2.letter = "#";
                    }

                    ShieldingItemList.add(sourceDateList2);
                }

                // pinyinComparator2 sorts only the tail entries, so the first 12 stay ahead of
                // them.
                Collections.sort(ShieldingItemList, learningActivity.pinyinComparator2);
                for (j = 0; j < ShieldingItemList.size(); j++) {
                    ShieldingItem ShieldingItem = ShieldingItemList.get(j);
                    learningActivity.learningLangsName.add(ShieldingItem.name);
                    learningActivity.learningLangsId.add(ShieldingItem.tag);
                }
            } catch (JSONException e) {
            }
        else {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Fewer than 13 entries are added in their array order.
                    JSONObject jo = jsonArray.getJSONObject(i);
                    learningActivity.learningLangsName.add(jo.getString("name"));
                    learningActivity.learningLangsId.add(jo.getString("id"));
                }
            } catch (JSONException e) {
            }

        }

    }

    /**
     * Looks up views with findViewById, so it needs the layout set in onCreate. The adapter gets
     * the name list and selectedLangs; the id list is not passed to it.
     */
    public static void initViews(LearningActivity learningActivity) {
        learningActivity.adapters = new CheckableListAdapter(learningActivity.learningLangsName, learningActivity.selectedLangs, learningActivity);
        ((TextView) learningActivity.findViewById(R.id.title_text)).setText(R.string.Learninglanguage);
        learningActivity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);

        learningActivity.findViewById(R.id.title_layout_save).setOnClickListener(new LearningSaveClickListener(learningActivity));

        learningActivity.listView = (ListView) learningActivity.findViewById(R.id.professor_recysview);

        learningActivity.listView.setAdapter(learningActivity.adapters);
        learningActivity.listView.setOnItemClickListener(new LearningItemClickListener(learningActivity));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LearningActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LearningActivity");
        MobclickAgent.onResume(this);
    }


}
