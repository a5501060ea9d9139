/*
 * Presents a searchable list of JSON entries loaded through a LoadLanguageListTask and returns the
 * chosen entry to the caller. onCreate starts the task, wires the search box, clear icon and list,
 * and finally reads the display language from PrefsStore with "zh" as the fallback. searchWatcher
 * rebuilds the adapter from allItems whenever the text changes. LanguageListAdapter tags each
 * row's catalog view with its JSONObject, and the item click handler reads that tag to put "id"
 * and "name" into the result before finishing.
 */
package com.garvira.fennodex.presentation.view.activity.User;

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
import app.ui.callbacks.LoadLanguageListTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SlectUserLanguageActivity extends BaseActivity {

    /**
     * Source list for every adapter built here: the whole list when the search box is empty, or a
     * filtered copy of its entries otherwise.
     */
    public List<JSONObject> allItems = new ArrayList<JSONObject>();

//    System definition
    public String pickType = "";

//    View definition
    public ImageView searchIcon;
    public EditText searchInput;
    public ListView listView;

    public String language = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slect_user_language);
//        获取用户传递的语言类型
        pickType = getIntent().getStringExtra("type");
        setTitle(R.string.Selectthelanguage);
        // Both values of type start the same task, so the title stays Selectthelanguage either
        // way.
        if (pickType.equals("1")){
            new LoadLanguageListTask(this).start();
        }else {
            new LoadLanguageListTask(this).start();
        }

//        搜索图标
        searchIcon = (ImageView)findViewById(R.id.fadsfesfscsdcsd);
        listView = (ListView) findViewById(R.id.lisersfsefsfe);
//        搜索输入框
        searchInput = (EditText) findViewById(R.id.fasfesfsdfesfs);
        searchInput.addTextChangedListener(searchWatcher);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box fires searchWatcher with empty text, which restores the full
                // list and the grey icon.
                searchInput.setText("");
            }
        });

//        选择
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Result code 3 is set before the extras are put. The same Intent object is
                // delivered when finish() runs, so the later extras are included.
                setResult(3,intent);
                View tv = view.findViewById(R.id.catalog);
                JSONObject obj = (JSONObject) tv.getTag(R.string.about);
                try {
                    // "id" comes from the entry's _id. "name" takes chineseText when language is
                    // "zh" and englishText otherwise.
                    intent.putExtra("id",obj.getString("_id"));
                    if (language.equals("zh")){
                        intent.putExtra("name",obj.getString("chineseText"));
                    }else {
                        intent.putExtra("name",obj.getString("englishText"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        // The language is read after the listeners are attached. This is still in time, because
        // rows and clicks only read it later.
        language = new PrefsStore(null).get("language","").toString();
        if (!StringUtils.isNotEmpty(language)){
            language = "zh";
        }
    }

    /**
     * onTextChanged saves the text in src and afterTextChanged filters with it. src is null until
     * the first edit, so afterTextChanged relies on onTextChanged having run first.
     */
    public TextWatcher searchWatcher = new TextWatcher(){
        public CharSequence src;
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            this.src = charSequence;
        }
        @Override
        public void afterTextChanged(Editable editable) {
            int selectionStart = searchInput.getSelectionStart();
            int selection = searchInput.getSelectionEnd();
            String src_str = src.toString();
            // Any non-empty text keeps the entries whose name contains it as a case-sensitive
            // substring. For example, "ng" keeps "English" because indexOf gives 1.
            if (StringUtils.isNotEmpty(src_str)) {
                searchIcon.setImageResource(R.drawable.fsdfsdfd);
                List<JSONObject> cityList = new ArrayList<JSONObject>();
                for (int i = 0; i < allItems.size(); i++) {
                    JSONObject obj = allItems.get(i);
                    String name = "";
                    // The name compared here is chosen by Application.getLanguage(), not by the
                    // language field used when drawing rows.
                    if (Application.getLanguage().equals("zh")){
                        try {
                            name = obj.getString("chineseText");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            name = obj.getString("englishText");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (name.indexOf(src.toString()) != -1){
                        cityList.add(obj);
                    }
                    listView.setAdapter(new LanguageListAdapter(cityList));
                }
            }else {
                searchIcon.setImageResource(R.drawable.select_huise);
                listView.setAdapter(new LanguageListAdapter(allItems));
            }
        }
    };

    /**
     * Adapter that draws the list reference it was built with. getItem and getCount read that same
     * list.
     */
    public class LanguageListAdapter extends BaseAdapter {

        public List<JSONObject> items;

        public LanguageListAdapter(List<JSONObject> list) {
            items = list;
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
            // The item id is just the row position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                // Only new rows are inflated, and convertView rows are reused.
                view = LayoutInflater.from(SlectUserLanguageActivity.this).inflate(R.layout.listsfe_code_item, null);
            }
            JSONObject obj = items.get(i);
            String name = "";
            TextView tv = (TextView) view.findViewById(R.id.catalog);
            try {
                String ct = obj.getString("ct");
                if (language.equals("zh")){
                    name = obj.getString("chineseText");
                }else {
                    name = obj.getString("englishText");
                }
                // The JSONObject is stored under R.string.about so that onItemClick can find the
                // tapped entry without using the position.
                tv.setTag(R.string.about,obj);
                // For example, name "French" with ct "33" shows as "French    ( 33 ) ".
                tv.setText(name+"    " + "( "+ct+" )"+" ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return view;
        }

    }
}
