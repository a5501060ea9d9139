/*
 * Shows a searchable list of language entries, held as JSONObjects, and returns the one the user
 * taps. onCreate starts LanguageListTask with this activity, wires the search box, clear button
 * and list, and reads the display language preference. allItems is the unfiltered source:
 * searchWatcher builds a fresh LanguageAdapter from it on every text change. A tap returns result
 * code 3 with the entry's _id and its Chinese or English text, then finishes.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;

import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.tasks.LanguageListTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTeachLanguageActivity extends BaseActivity {
    public ListView listView;
    public EditText searchEdit;
    public ImageView clearButton;
    public List<JSONObject> allItems = new ArrayList<>();
    /**
     * Taken from the caller's "type" extra, which SelectTeacherActivity sets to "1" or "2".
     */
    public String type = "";

    /**
     * Set from the stored "language" preference, falling back to "zh". It picks chineseText when
     * "zh" and englishText otherwise, both for row labels and for the returned name.
     */
    public String language = "";

    /*
    * Filters the language list whenever the search text changes
    *
    * */
    public TextWatcher searchWatcher = new TextWatcher() {
        // Captured in onTextChanged so afterTextChanged can read the full new text.
        public CharSequence currentText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            currentText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int i1 = searchEdit.getSelectionStart();
            int i2 = searchEdit.getSelectionEnd();
            // A non-empty query keeps the entries whose title contains it, case-sensitively. The
            // title field is picked by Application.getLanguage(), not by the language field. For
            // example, "an" keeps "Spanish" but not "English". If the field is missing, the title
            // stays "" and the entry never matches.
            if (StringUtils.isNotEmpty(currentText.toString())) {
                clearButton.setImageResource(R.drawable.fsdfsdfd);
                List<JSONObject> tempList = new ArrayList<>();
                for (int i = 0 ; i< allItems.size() ;  i++){
                    JSONObject   jsonObject = allItems.get(i);
                    String  titleName = "";
                    if (Application.getLanguage().equals("zh")) {
                        try {
                            titleName = jsonObject.getString("chineseText");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            titleName = jsonObject.getString("englishText");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    int t_indexs = titleName.indexOf(currentText.toString());
                    if (t_indexs != -1){
                        tempList.add(jsonObject);
                    }
                    // A new adapter is set on every pass, so after the last pass the list shows
                    // every match. With an empty allItems no adapter is set and the previous list
                    // stays.
                    LanguageAdapter languageAdapter = new LanguageAdapter(tempList);
                    listView.setAdapter(languageAdapter);
                }
            }else {
                // An empty query restores the full list.
                LanguageAdapter languageAdapter = new LanguageAdapter(allItems);
                listView.setAdapter(languageAdapter);
                clearButton.setImageResource(R.drawable.select_huise);
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teach_language);
        type = getIntent().getStringExtra("type");
        type.equals("1");
        new LanguageListTask(this).start();

        clearButton = (ImageView) findViewById(R.id.fadsfesfscsdcsd);
        listView = (ListView) findViewById(R.id.lisersfsefsfe);
        searchEdit = (EditText) findViewById(R.id.fasfesfsdfesfs);
        searchEdit.addTextChangedListener(searchWatcher);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires searchWatcher, which restores the full list and the grey
                // clear icon.
                searchEdit.setText("");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                SelectTeachLanguageActivity.this.setResult(3,intent);
                // The row's JSONObject is read back from the tag that getView stored on its
                // catalog TextView.
                JSONObject jsonObject = (JSONObject) view.findViewById(R.id.catalog).getTag(R.string.about);
                try {
                    intent.putExtra("id",jsonObject.getString("_id"));
                    if (language.equals("zh")) {
                        intent.putExtra("name",jsonObject.getString("chineseText"));
                    }else {
                        intent.putExtra("name",jsonObject.getString("englishText"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                SelectTeachLanguageActivity.this.finish();

            }
        });
        // If the stored preference is empty, language falls back to "zh".
        PrefsStore s = new PrefsStore(null);
        String  v = s.get2("language", "").toString();
        if (!StringUtils.isNotEmpty(v)) {
            v = "zh";
        }
        language = v;

    }




    /**
     * Wraps the given list without copying it; item ids are just positions.
     */
    public class LanguageAdapter extends BaseAdapter{


        public List<JSONObject> items;
        public LanguageAdapter(List<JSONObject> items){
            this.items = items;
        }
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Inflates a row only when there is no recycled view to reuse.
            if (view == null){
                view = LayoutInflater.from(SelectTeachLanguageActivity.this).inflate(R.layout.listsfe_code_item,null);
            }
             JSONObject optJSONObject = items.get(i);
            String ct = "";
            String chineseText = "";
            TextView  catlog = (TextView) view.findViewById(R.id.catalog);
            try {
                // The label is name, four spaces, then ct in parentheses, e.g. "French" and "FR"
                // give "French    ( FR ) ". If a field is missing, the tag and text are not
                // updated, so a recycled row keeps its old entry.
                ct = optJSONObject.getString("ct");
                if(language.equals("zh")) {
                    chineseText = optJSONObject.getString("chineseText");
                }else {
                    chineseText = optJSONObject.getString("englishText");
                }
                catlog.setTag(R.string.about,optJSONObject);
                catlog.setText(chineseText +"    "+"( "+ct+" ) ");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }
    }

}
