/*
 * Lets a user pick the languages they teach from a server-loaded list and save the selection.
 * onCreate reads the current teaching languages from "user_info" and starts
 * LanguageListLoadSubscriber. The static helpers loadLanguages and initViews fill the parallel
 * name and id lists and then build the checkable list. Tapping save collects the checked positions
 * into selectedIds and selectedNames and starts TeachLanguagesSaveSubscriber, with canSave
 * guarding against repeated taps.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.LanguageListLoadSubscriber;
import app.account.action.ProfessorLanguageItemClickListener;
import app.account.action.TeachLanguagesSaveSubscriber;
import app.feed.ui.CheckableListAdapter;
import app.fennodex.core.CharacterParser;
import app.fennodex.core.SortComparator;
import app.gallery.ui.ShieldingItem;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfessorLanguageActivity extends BaseActivity implements View.OnClickListener {
	public ListView languageList;
	/**
	 * Rebuilt on each save; selectedIds and selectedNames are filled in step, index for index.
	 */
	public ArrayList<String> selectedIds;
	/**
	 * languageNames and languageIds are parallel: index i in both refers to the same language and
	 * to list position i.
	 */
	public ArrayList<String> languageNames = new ArrayList<>();
	public ArrayList<String> languageIds = new ArrayList<>();
	public ArrayList<String> selectedNames = new ArrayList<>();
	/**
	 * The stored teaching languages, passed to the adapter in initViews.
	 */
	public ArrayList<String> teachLangs = new ArrayList<>();
	/**
	 * Ends as the number of comma-separated entries read from preferences, or 0 when none are
	 * stored.
	 */
	public int teachLangCount;
	public SortComparator pinyinComparator4;
	public CharacterParser pinyinHelper2;
	public CheckableListAdapter languageAdapter;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_professor_language);
		String teachLangs1 = new PrefsStore("user_info").get("teachLangs", "").toString();
		if (StringUtils.isNotEmpty(teachLangs1)) {
			// For "a,b,c" this adds three entries and sets teachLangCount to 3.
			String[] split = teachLangs1.split(",");
			for (int i = 0; i < split.length; i++) {
				teachLangCount = split.length;
				teachLangs.add(split[i]);
			}
		}
		pinyinHelper2 = CharacterParser.instance;
		pinyinComparator4 = new SortComparator();
		new LanguageListLoadSubscriber(ProfessorLanguageActivity.this).start();
	}

	// The first ten languages keep their order, the rest are sorted by their first letter
	public static void loadLanguages(final ProfessorLanguageActivity context, JSONArray result2) {
		try {
			// With 10 or fewer entries, the else branch copies them all in their original order.
			if (result2.length() > 10) {
				for (int i = 0; i < 10; i++) {
					JSONObject jsonObject = result2.getJSONObject(i);
					context.languageNames.add(jsonObject.getString("name"));
					context.languageIds.add(jsonObject.getString("id"));
				}
				ArrayList<ShieldingItem> compareList = new ArrayList<>();
				for (int i = 10; i < result2.length(); i++) {
					ShieldingItem shieldingItem = new ShieldingItem();
					JSONObject jsonObject = result2.getJSONObject(i);
					shieldingItem.tag = jsonObject.getString("id");
					shieldingItem.name = jsonObject.getString("name");
					// The sort letter is the first character of the converted name, upper-cased,
					// and anything outside A-Z falls into "#"; for example, a name converting to
					// "fa..." gets "F".
					String pinyin = context.pinyinHelper2.convert(jsonObject.getString("name"));
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						shieldingItem.letter = sortString.toUpperCase();
					} else {
						shieldingItem.letter = "#";
					}
					compareList.add(shieldingItem);
				}
				// Only entries from index 10 onward are sorted, then appended after the first ten;
				// ShieldingItem keeps each name paired with its id through the sort.
				Collections.sort(compareList, context.pinyinComparator4);
				for (int i = 0; i < compareList.size(); i++) {
					ShieldingItem shieldingItem = compareList.get(i);
					context.languageNames.add(shieldingItem.name);
					context.languageIds.add(shieldingItem.tag);
				}
			} else {
				for (int i = 0; i < result2.length(); i++) {
					JSONObject jsonObject = result2.getJSONObject(i);
					context.languageNames.add(jsonObject.getString("name"));
					context.languageIds.add(jsonObject.getString("id"));
				}
			}
		} catch (JSONException ignored) {
		}
	}
	public static void initViews(ProfessorLanguageActivity context) {
		// Needs loadLanguages to have filled languageNames first.
		context.languageAdapter = new CheckableListAdapter(context.languageNames, context.teachLangs, context);
		((TextView) context.findViewById(R.id.title_text)).setText(R.string.Professorlanguage);
		context.findViewById(R.id.title_btn_backs).setOnClickListener(context);
		context.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
		context.findViewById(R.id.title_layout_save).setOnClickListener(context);
		context.languageList = context.findViewById(R.id.professor_recysview);
		context.languageList.setAdapter(context.languageAdapter);
		context.languageList.setOnItemClickListener(new ProfessorLanguageItemClickListener(context));
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.title_btn_backs:
				finish();
				break;
			case R.id.title_layout_save:
				// canSave and clickability are cleared before saving so a second tap is ignored.
				// With no language checked they are restored at once and the dialog is dismissed.
				if (canSave) {
					canSave = false;
					((TextView) findViewById(R.id.title_layout_save)).setClickable(false);
					showProgressDialog(getString(R.string.load_more_text));
					// Fresh lists on each save, so a retry does not accumulate ids from an earlier
					// attempt.
					selectedIds = new ArrayList<>();
					selectedNames = new ArrayList<>();
					// Each position is looked up in the adapter's static checkedMap by the same
					// index used for languageNames.
					for (int i = 0; i < languageNames.size(); i++) {
						if (CheckableListAdapter.checkedMap.get(i)) {
							selectedIds.add(languageIds.get(i));
							selectedNames.add(languageNames.get(i));
						}
					}
					if (selectedIds.size() > 0) {
						new TeachLanguagesSaveSubscriber(ProfessorLanguageActivity.this).start();
					} else {
						canSave = true;
						((TextView) findViewById(R.id.title_layout_save)).setClickable(true);
						dismissProgressDialog();
					}
				}
				break;
		}
	}

	/**
	 * False while a save is pending.
	 */
	public boolean canSave = true;

	@Override public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProfessorLanguageActivity");
		MobclickAgent.onResume(this);          //统计时长
	}

	@Override public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProfessorLanguageActivity");
		MobclickAgent.onPause(this);
	}
}
