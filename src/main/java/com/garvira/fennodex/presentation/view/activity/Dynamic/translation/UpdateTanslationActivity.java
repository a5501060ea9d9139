/*
 * Edits a translation: TranslationLoadTask fills the screen when it opens, and the title's submit
 * button sends the text through SubmitTranslationTask. The back key and the back button both go
 * through confirmExit. confirmExit closes at once when the input is empty, and otherwise shows a
 * dialog whose buttons post 99998 or 99999 to finishHandler. Only 99999 closes the screen, and
 * canSubmit lets only the first submit tap start a task.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.translation;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.translation.listeners.SubmitTranslationTask;
import app.dynamic.translation.listeners.TranslationLoadTask;
import app.fennodex.core.AppUtils2;

public class UpdateTanslationActivity extends BaseActivity {

	/**
	 * Taken from the "id" extra, and null when that extra is absent.
	 */
	public String translationId;

	public static boolean isActive = true;
	public ImageView imageOne, imageTwo, imageThree, imageFour, imageFive, sexImage;
	public EditText translationInput;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_update_tanslation);
		translationId = getIntent().getStringExtra("id");

		translationInput = (EditText) findViewById(R.id.update_tanslation);
		StringUtils.setEditHint(translationInput, getString(R.string.Thenthetranslationandcommentary));

		setTitle(R.string.translationss);
		findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
		findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled after a submission starts and is re-enabled only when
				// the text is empty.
				findViewById(R.id.title_layout_save).setEnabled(false);
				String translation = translationInput.getText().toString();
				if (StringUtils.isNotEmpty(translation)) {
					// Only a tap made while canSubmit is true starts a submission.
					if (canSubmit) { // 防止频繁多次提交
						canSubmit = false;
						new SubmitTranslationTask(UpdateTanslationActivity.this, translation).start2();
					}
				} else {
					findViewById(R.id.title_layout_save).setEnabled(true);
					AppUtils2.showLongToastText(getString(R.string.Translationcantbeempty));
				}
			}
		});
		// 回退事件
		findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBackAction(UpdateTanslationActivity.this);
			}
		});
		imageOne = (ImageView) findViewById(R.id.read_image_one);
		imageTwo = (ImageView) findViewById(R.id.read_image_two);
		imageThree = (ImageView) findViewById(R.id.read_image_three);
		imageFour = (ImageView) findViewById(R.id.read_image_four);
		imageFive = (ImageView) findViewById(R.id.read_image_five);
		sexImage = (ImageView) findViewById(R.id.read_image_sex);
		// Loads the existing translation into this activity's views.
		new TranslationLoadTask(this).start2();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UpdateTanslationActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils2.hideKeyboardFromView(translationInput);
		MobclickAgent.onPageStart("UpdateTanslationActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean onKeyDown(int kayCode, KeyEvent event) {
		if (kayCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
		}
		return false;
	}

	/**
	 * 处理返回事件
	 */
	public static void handleBackAction(UpdateTanslationActivity activity) {
		activity.confirmExit();
	}

	public final void confirmExit() {
		// Only non-empty text asks for confirmation before discarding, and an empty input closes
		// the screen directly.
		if (StringUtils.isNotEmpty(translationInput.getText().toString())) {
			showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), finishHandler);
		} else {
			finish();
		}
	}

	@Override
	public void showConfirmDialog(String message, final Handler handler) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// Touches outside the dialog do not dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
		window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 99998 has no case in finishHandler, so cancelling only closes the dialog and
				// keeps the typed text.
				handler.sendEmptyMessage(99998);
			}
		});
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
		window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 99999 makes finishHandler close the screen, discarding the text.
				handler.sendEmptyMessage(99999);
			}
		});
	}

	public boolean canSubmit = true;
	/**
	 * Receives the dialog's choice, and every code other than 99999 is ignored.
	 */
	public Handler finishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 99999:
				// 关闭界面
				finish();
				break;
			}
		}
	};

}
