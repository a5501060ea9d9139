/*
 * Lets the user pick languages from a checkable list. onCreate only sets the layout and starts a
 * LoadLanguageListTask, and setUpLanguageList later builds the list and attaches the save and
 * item-click listeners. The list content comes from the static allLanguages, and initialCount from
 * the static savedLanguages, so both must be filled before setup runs. Instances share these
 * static lists.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.feed.ui.CheckableListAdapter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.question.context.ChooseLanguageClickListener;
import app.question.context.ChooseLanguageItemClickListener;
import app.question.context.LoadLanguageListTask;

import java.util.ArrayList;

public class ChooselanguaeActivity extends BaseActivity {

    public ListView listView;

    public ArrayList<String> selectedLanguages = new ArrayList<>();

    public CheckableListAdapter adapter;

    /**
     * Appends every entry of allLanguages to the instance's languages list, so a second call on
     * the same activity duplicates every row. The adapter is given selectedLanguages and languages
     * themselves, so later changes to those lists are what it sees. initialCount records how many
     * languages were saved at the time of setup.
     */
    public static void setUpLanguageList(ChooselanguaeActivity activity) {
        activity.setTitle(R.string.Selectthelanguage);
        activity.listView = (ListView) activity.findViewById(R.id.professor_recysview);
        for (int i = 0; i < allLanguages.size(); i++) {
            activity.languages.add(allLanguages.get(i));
        }
        activity.adapter = new CheckableListAdapter(activity.selectedLanguages, activity.languages, activity);
        activity.listView.setAdapter(activity.adapter);
        activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.title_layout_save).setOnClickListener(new ChooseLanguageClickListener(activity));
        activity.initialCount = savedLanguages.size();
        activity.listView.setOnItemClickListener(new ChooseLanguageItemClickListener(activity));
    }


    public ArrayList<String> otherLanguages = new ArrayList<>();

    public ArrayList<String> languages = new ArrayList<>();

    public int initialCount;

    /**
     * Static lists are shared by every instance and are kept after the activity finishes.
     */
    public static ArrayList<String> savedLanguages = new ArrayList<>();

    public static ArrayList<String> allLanguages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chooselanguae);
        new LoadLanguageListTask(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChooselanguaeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChooselanguaeActivity");
        MobclickAgent.onResume(this);
    }
}
