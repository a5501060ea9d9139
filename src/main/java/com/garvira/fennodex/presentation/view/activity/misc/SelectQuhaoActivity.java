package com.garvira.fennodex.presentation.view.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.pulload.PullLoadMoreRecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.AreaCodeAdapter;
import app.gallery.ui.ShieldingItem;
import app.media.files.PrefsStore;
import app.presentation.actions.SelectQuhaoLoadSubscriber;

/**
 * Country code search, opened from AreacodeActivity: the countries whose name or code contains the
 * typed text. The chosen one goes back as "name" and "code" with result code 19.
 */
public class SelectQuhaoActivity extends BaseActivity {

    public PullLoadMoreRecyclerView listView;
    public EditText searchInput;
    public List<JSONObject> allCountries = new ArrayList<>();
    public List<ShieldingItem> countries = new ArrayList<>();
    public SortComparator util = new SortComparator();

    public Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 23) {
                ShieldingItem item = (ShieldingItem) msg.obj;
                setResult(19, new Intent().putExtra("name", item.name).putExtra("code", item.path));
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_quhao);
        setTitle(R.string.Chooseanarea);
        listView = (PullLoadMoreRecyclerView) findViewById(R.id.fragment_list_rv);
        listView.initLayout();
        listView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                new SelectQuhaoLoadSubscriber(SelectQuhaoActivity.this).start2();
            }

            @Override
            public void onLoadMore() {
                listView.finishLoading();
            }
        });
        searchInput = (EditText) findViewById(R.id.edit_input);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCountries(countries);
            }
        });
        if (AreacodeActivity.countryJsons.size() > 0) {
            allCountries.addAll(AreacodeActivity.countryJsons);
            countries = buildCountryList(this, allCountries);
            Collections.sort(countries, util);
            showCountries(countries);
        } else {
            new SelectQuhaoLoadSubscriber(this).start2();
        }
    }

    public void showCountries(List<ShieldingItem> list) {
        String text = searchInput.getText().toString().trim().toLowerCase();
        List<ShieldingItem> shown = new ArrayList<>();
        for (ShieldingItem item : list) {
            if (item.name.toLowerCase().contains(text) || item.path.contains(text)) {
                shown.add(item);
            }
        }
        AreaCodeAdapter adapter = new AreaCodeAdapter(this, shown);
        adapter.handler = selectHandler;
        listView.setAdapter(adapter);
    }

    /**
     * One entry per country, named in Chinese (COUNTRY_CN) unless another language than "zh" is
     * stored, with its code and the index letter of its name.
     */
    public static List<ShieldingItem> buildCountryList(SelectQuhaoActivity activity, List<JSONObject> list) {
        String language = new PrefsStore(null).get("language", "").toString();
        boolean isChinese = language.isEmpty() || language.equals("zh");
        List<ShieldingItem> items = new ArrayList<>();
        for (JSONObject country : list) {
            ShieldingItem item = new ShieldingItem();
            item.name = country.optString(isChinese ? "COUNTRY_CN" : "COUNTRY");
            item.path = country.optString("COUNTRY_CODE");
            item.note = country.optString("COUNTRY_SHORT_CUT");
            String letter = CharacterParser.instance.toPinyin(item.name).substring(0, 1).toUpperCase();
            item.letter = letter.matches("[A-Z]") ? letter : "#";
            items.add(item);
        }
        return items;
    }
}
