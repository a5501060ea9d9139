/*
 * Lists languages the user can add as spoken languages and records one with a chosen level.
 * SpeakLangLoadSubscriber starts only after the adapter and click listener are in place. Tapping a
 * row whose checkbox is visible opens a level dialog, whose three buttons pass the dialog and that
 * row to their level listeners; any other row shows an "already selected" notice. saveSpeakLang
 * posts the language id and level in the background and closes the screen when the task returns
 * its result.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.SelectSpeckDialogDismissListener;
import app.account.action.SelectSpeckDismissClickListener;
import app.account.action.SpeakLangLevel1ClickListener;
import app.account.action.SpeakLangLevel2ClickListener;
import app.account.action.SpeakLangLevel3ClickListener;
import app.account.action.SpeakLangLoadSubscriber;
import app.feed.ui.NameCheckAdapter;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AccountApi;
import app.media.files.BackgroundTask;
import app.helper.AppHelper;

import java.util.ArrayList;

import org.json.JSONObject;

import rx.Subscriber;

public class SelectSpeckActivity extends BaseActivity {
	/**
	 * Row data for NameCheckAdapter, read by position in the click handler.
	 */
	public ArrayList<JSONObject> langList = new ArrayList<>();
	public ArrayList<String> selectedNames = new ArrayList<>();
	public ListView listView;
	public NameCheckAdapter speakAdapter;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_speck);
		setTitle(R.string.Selectthelanguage);
		listView = findViewById(R.id.professor_recysview);
		speakAdapter = new NameCheckAdapter(langList, selectedNames, this);
		listView.setAdapter(speakAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				// The row's checkbox visibility decides which dialog appears; a hidden checkbox
				// leads to the notice.
				if (view.findViewById(R.id.item_cb).getVisibility() == View.VISIBLE) {
					// Captured for the level listeners so they act on the tapped row.
					final JSONObject item = langList.get(position);
					final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(SelectSpeckActivity.this).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					Window window = dialog.getWindow();
					// The layout is set after show(), as with the notice dialog below, so it
					// replaces the dialog's default content.
					window.setContentView(R.layout.select_langialog);
					window.findViewById(R.id.cross29sdsds).setOnClickListener(new SelectSpeckDismissClickListener(SelectSpeckActivity.this, dialog));
					window.findViewById(R.id.primary).setOnClickListener(new SpeakLangLevel1ClickListener(SelectSpeckActivity.this, dialog, item));
					window.findViewById(R.id.intedsdrmediate).setOnClickListener(new SpeakLangLevel2ClickListener(SelectSpeckActivity.this, dialog, item));
					window.findViewById(R.id.advancdsdsdsdsed).setOnClickListener(new SpeakLangLevel3ClickListener(SelectSpeckActivity.this, dialog, item));
				} else {
					String message = getString(R.string.Havebeenselected);
					AlertDialog dialog = new AlertDialog.Builder(SelectSpeckActivity.this).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alertdialog_activity);
					AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
					((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
					window.findViewById(R.id.queren).setOnClickListener(new SelectSpeckDialogDismissListener(SelectSpeckActivity.this, dialog));
				}
			}
		});
		new SpeakLangLoadSubscriber(SelectSpeckActivity.this).start();
	}


	public void saveSpeakLang(final String langId, final String level) {
		new BackgroundTask() {
			// Runs in the background; onNext delivers an empty value only after the post call
			// returns without throwing.
			@Override public void runInBackground(Subscriber subscriber) throws Throwable {
				InstanceRegistry.getInstance(RemoteApi.class);
				HttpApi api = ApiManager.getInstance().create(AccountApi.class);
				// langId and level are sent together as a two-entry map.
				api.post("/teaching_qualification/insertTeacherSpeakLang.json", AppHelper.createTwoEntryMap("langId", langId, "level", level));
				subscriber.onNext("");
			}

			@Override public void onResult(Object result) {
				// Closing this screen brings MySpeckActivity, when it opened this one, back to the
				// front, and its onResume reloads the list.
				finish();
			}
		}.start();
	}

}
