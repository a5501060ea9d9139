/*
 * Topic search screen. Each edit that leaves text in the box swaps the search icon and starts a
 * TopicQueryTask with this activity and the typed text. SearchResultAdapter draws one row per
 * JSONObject in results. Each row is labelled in Chinese or English depending on the stored
 * language, followed by its count. Tapping a row tags that object with the language and returns it
 * as result code 3 before closing. The language comes from PrefsStore and falls back to "zh" when
 * empty.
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

import com.garvira.fennodex.R;

import app.dynamic.tasks.TopicQueryTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChaXunhuatiActivity extends BaseActivity {
    public EditText searchInput;            // 查找输入框
    public ImageView searchIcon;
    public ListView resultList;             // listview组件
    /**
     * Rows are read by position both in the adapter and in the click handler, so this list must
     * match what the list view shows.
     */
    public List<JSONObject> results = new ArrayList<>();        //搜索返回

    /**
     * Null when the caller did not put a "type" extra.
     */
    public String type = "";
    /**
     * Chooses between chineseText and englishText in each row, and is copied into the returned
     * JSON as "lan".
     */
    public String language = "";

    //监听输入框输入状态
    public TextWatcher textWatcher = new TextWatcher() {
        // onTextChanged runs before afterTextChanged on every edit, so this holds the current text
        // when afterTextChanged reads it.
        public CharSequence temp;//监听前的文本

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }


        @Override
        public void afterTextChanged(Editable s) {
            int editStart = searchInput.getSelectionStart();
            int editEnd = searchInput.getSelectionEnd();
            //如果输入框不为空时
            if (StringUtils.isNotEmpty(temp.toString())) {
                searchIcon.setImageResource(R.drawable.fsdfsdfd);
                //调用搜索方法
                new TopicQueryTask(ChaXunhuatiActivity.this, temp.toString()).start();
            } else {
                searchIcon.setImageResource(R.drawable.select_huise);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cha_xunhuati);

        type = getIntent().getStringExtra("type");

        language = new PrefsStore(null).get("language", "").toString();

        // An empty stored value becomes "zh", so rows then use chineseText.
        if (!StringUtils.isNotEmpty(language)) {

            language = "zh";

        }

        searchIcon = (ImageView) this.findViewById(R.id.fadsfesfscsdcsd);
        resultList = (ListView) this.findViewById(R.id.lisersfsefsfe);

        //获取输入框
        searchInput = (EditText) this.findViewById(R.id.fasfesfsdfesfs);

        //设置输入框监听器
        searchInput.addTextChangedListener(textWatcher);

        //设置查找按钮的响应点击事件
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });


        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Intent intent = new Intent();

                // The Intent object itself is kept as the result, so the json extra added below
                // still goes back with it when finish() runs.
                ChaXunhuatiActivity.this.setResult(3, intent);

                JSONObject jsonObject = results.get(position);

                try {
                    // This changes the object held in results, so the entry keeps the "lan" key
                    // after this.
                    jsonObject.put("lan", language);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                intent.putExtra("json", jsonObject.toString());

                ChaXunhuatiActivity.this.finish();

            }
        });

    }


    /**
     * Each row is one entry of results, and the row position doubles as its id.
     */
    public class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return results.size();
        }

        @Override
        public Object getItem(int i) {
            return results.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            View messageView = view;

            if (messageView == null) {
                // Inflates only when no recycled row view is passed in; otherwise the old view is
                // refilled.
                messageView = LayoutInflater.from(ChaXunhuatiActivity.this).inflate(R.layout.listsfe_code_item, null);
            }

            final JSONObject item = results.get(i);
            //标签
            TextView label = (TextView) messageView.findViewById(R.id.catalog);
            try {
                // Only "zh" shows chineseText; any other language shows englishText. Both append
                // ct in brackets, e.g. text "X" with ct "5" gives "X  ( 5 )". A missing key leaves
                // the label empty.
                label.setText(language.equals("zh") ? item.getString("chineseText") + "  ( " + item.getString("ct") + " )" : item.getString("englishText") + "  ( " + item.getString("ct") + " )");
            } catch (JSONException e) {
                label.setText("");
                e.printStackTrace();
            }


            return messageView;
        }
    }

}
