/*
 * Search screen for topic labels. Each edit of the input text starts a new TagSearchTask with the
 * full current text, and the results are presumably shown in listView. Clearing the input hides
 * both the clear icon and the list, and the clear icon is handled by SelectLabelClearListener.
 */
package com.garvira.fennodex.presentation.view.activity.My.work;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.garvira.fennodex.R;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.my.work.listeners.SelectLabelClearListener;
import app.my.work.listeners.TagSearchTask;

public class SelectLableActivity extends BaseActivity {

    public ListView listView;
    public EditText searchInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_lable);
        setTitle(R.string.search);
        searchInput = findViewById(R.id.edit_input);
        searchInput.addTextChangedListener(textWatcher);
        listView = findViewById(R.id.list_views);
        findViewById(R.id.image_delete).setOnClickListener(new SelectLabelClearListener(this));
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.e("____code_textwatchar_________", editable.toString());
            String text = editable.toString();
            // The negated isNotEmpty check sends empty text to the hide branch. Any other text,
            // even a single character, starts a search.
            if (!StringUtils.isNotEmpty(text)) {
                findViewById(R.id.image_delete).setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            } else {
                findViewById(R.id.image_delete).setVisibility(View.VISIBLE);
                // A task is started for every change. Several can be running at once while the
                // user types.
                new TagSearchTask(SelectLableActivity.this, text).execute();
            }
        }
    };

}
