/*
 * Screen where the user rates and reviews a teaching session with the person named in the
 * "user_name" extra, submitting the session "id", the star rating and the text through
 * ChatEvaluationSubscriber. A watcher shows the running character count out of 500 and turns it
 * red past the limit, and submit enforces the same limit. Both exit buttons ask for confirmation
 * before discarding text when AppHelper reports the field valid, and close directly otherwise.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.main.ui.TranslateActivity;
import app.media.files.StringUtils;
import app.pay.flow.ChatEvaluationSubscriber;
import app.fennodex.core.AppUtils2;

public class ChatEndEvaluationActivity extends TranslateActivity {

	public EditText content;
	public TextView num;
	public RatingBar ratingBar;
	public String user_name = "";
	public String user_id = "";
	public String id = "";
	/**
	 * Two-button dialog: cancel only closes the dialog, while confirm closes both the screen and
	 * the dialog, discarding the typed text.
	 */
	public void showExitDialog(String text) {
		final AlertDialog builder = new AlertDialog.Builder(this).create();
		builder.show();
		Window window = builder.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(text);
		window.findViewById(R.id.quxiaos).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				builder.dismiss();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_end_evaluation);
		id = getIntent().getStringExtra("id");
		user_id = getIntent().getStringExtra("user_id");
		user_name = getIntent().getStringExtra("user_name");
		((TextView) findViewById(R.id.user_name)).setText(getString(R.string.Pleaseto) + " " + user_name + " " + getString(R.string.Theteachingevaluation));
		content = (EditText) findViewById(R.id.chat_ends);
		num = (TextView) findViewById(R.id.haractersu);
		content.addTextChangedListener(contentWatcher);
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		findViewById(R.id.ay_button).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppHelper.isEditTextValid(content)) {
					showExitDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
				} else {
					finish();
				}
			}
		});
		findViewById(R.id.cross29).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AppHelper.isEditTextValid(content)) {
					showExitDialog(getString(R.string.Contentwithoutsavingwhethertogiveup));
				} else {
					finish();
				}
			}
		});
		findViewById(R.id.ay_buttonsubmit).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String con = content.getText().toString();
				if (StringUtils.isNotEmpty(con)) {
					// 500 characters are accepted and 501 are rejected, matching the point where
					// the watcher switches colour.
					if (con.length() <= 500) {
						// The float rating is sent as text, so 4 stars gives "4.0".
						new ChatEvaluationSubscriber(ChatEndEvaluationActivity.this, id, "" + ratingBar.getRating(), con).execute();
					} else {
						AppUtils2.showLongToastText(getString(R.string.Atleast20charactersupto500characterss));
					}
				} else {
					AppUtils2.showLongToastText(getString(R.string.Saysomethin));
				}
			}
		});
	}

	/**
	 * onTextChanged stores the current text so afterTextChanged can count it.
	 */
	public TextWatcher contentWatcher = new TextWatcher() {
		public CharSequence temp;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			temp = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			int editStart = content.getSelectionStart();
			int editEnd = content.getSelectionEnd();
			// Both branches write the same "length/500" counter, e.g. "120/500"; only the colour
			// differs, grey up to 500 and red from 501.
			if (temp.length() < 501) {
				AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/500", num);
				num.setTextColor(getResources().getColor(R.color.text_color_huise));
			} else {
				AppHelper.appendSequenceLengthAndSetText(temp, new StringBuilder(), "/500", num);
				num.setTextColor(getResources().getColor(R.color.red));
			}
		}
	};

	@Override
	public void onPause() {
		super.onPause();
		// Umeng page tracking, ended here and started again in onResume under the same page name.
		MobclickAgent.onPageEnd("ChatEndEvaluationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChatEndEvaluationActivity");
		MobclickAgent.onResume(this);
	}

}
