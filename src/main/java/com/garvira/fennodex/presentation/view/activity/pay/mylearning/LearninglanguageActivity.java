/*
 * Shows the list of languages the user is learning and lets them start a learning check. onCreate
 * binds the list view and wires two controls, learning_lans and Edites, to the same action:
 * starting a LearningCheckTask for this activity. onResume starts a LearnLanguagesLoader on every
 * return to the foreground. onResume and onPause also open and close an analytics page period
 * under one page name. The public `languages` list is the only data source for the inner adapter,
 * which reads it live for every row.
 */
package com.garvira.fennodex.presentation.view.activity.pay.mylearning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.evaluation.practice.LearnLanguagesLoader;
import app.evaluation.practice.LearningCheckTask;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LearninglanguageActivity extends BaseActivity {

    public TextView learningLansButton;

    public MyListView listView;
    /**
     * Backing data for LearningLanguageAdapter, one display string per row, with list order as row
     * order. The adapter reads it on every getCount and getView call.
     */
    public List<String> languages = new ArrayList<>();

    public LearningLanguageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(   R.layout.activity_learninglanguage);
        setTitle(R.string.Ilearningalanguage);

        listView = (MyListView) findViewById(R.id.learning_lang_list);

        learningLansButton = (TextView)findViewById(R.id.learning_lans);
        learningLansButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button and the Edites view below start identical tasks with this activity
                // as host, so both controls behave the same way.
                new LearningCheckTask(LearninglanguageActivity.this).start();
            }
        });

        findViewById(R.id.Edites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new LearningCheckTask(LearninglanguageActivity.this).start();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so each visible period is
        // reported as one page view.
        MobclickAgent.onPageEnd("LearninglanguageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs in onResume rather than onCreate, so the language data is requested again each time
        // the screen returns to the foreground.
        new LearnLanguagesLoader(this).start();

        MobclickAgent.onPageStart("LearninglanguageActivity");
        MobclickAgent.onResume(this);
    }

    public class LearningLanguageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int i) {
            return languages.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, so ids are not stable when `languages` changes.
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates only when the list hands back no recycled row. The text is still set below
            // on every call, so a reused row never keeps an old language name.
            if (view == null) {
                view = LayoutInflater.from(LearninglanguageActivity.this).inflate(R.layout.learning_item_list_layout, null);
            }

            TextView nameText = (TextView) view.findViewById(R.id.text_item);
            nameText.setText(languages.get(i));

            return view;
        }
    }
}
