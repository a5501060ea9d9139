/*
 * Plays a recorded video whose URI arrives in the "path" intent extra, shows the contest subject
 * and requirements from a JSON extra, and gates submission on a duration check. The visibility of
 * the lenar_views view works as a busy flag: while it is visible, the title back button, the
 * submit button and the hardware back key all do nothing. Upload feedback arrives through the
 * VideoPublishListener callbacks: onProgress draws a percentage on progressView, and
 * onPublishResult picks a result dialog by code and hides lenar_views again after a failure.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.CompletedView;

import app.fennodex.core.AppLog;
import app.fennodex.core.video.VideoPublishListener;
import app.fennodex.core.video.VideoPublishResult;
import app.fennodex.core.video.VideoPublisher;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.DialogDismissListener;
import app.dramevia.ui.PlayVideoCancelListener;
import app.dramevia.ui.PlayVideoStopListener;
import app.dramevia.ui.VideoDialogDismissListener;
import app.media.files.StringUtils;
import app.helper.AppHelper;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LSPlayVideoActivity extends BaseActivity implements VideoPublishListener  {
	
	public VideoView videoView;
	public String videoPath = "";
	public String contestId = "";
	public String period = "";
	public String languageId = "";
	public String videoLength = "";
	public String maxDuration = "";
	public String minDuration = "";
	public String filePath = "";
	public CompletedView progressView;
	public VideoPublisher uploadHelper = null;
	/**
	 * Pads the text with a space on each side and replaces the trailing space with an image span,
	 * so "abc" becomes " abc " (length 5) with the icon on index 4. A click passes the unpadded
	 * text to showTranslateDialog.
	 */
	public final void showLinkedText(int ret, final String text) {
		SpannableString spannableString = new SpannableString(AppHelper.concatThreeStringsPlain( " ", text, " "));
		int pos = spannableString.length();
		Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.translationtnew);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
		spannableString.setSpan(imageSpan, pos-1, pos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		TextView textView = (TextView) findViewById(ret);
		textView.setText(spannableString);

		findViewById(ret).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTranslateDialog( false, text);
			}
		});
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lsplay_video);

		setTitle(R.string.Preview);
		((TextView) findViewById(R.id.title_layout_save)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);

		// Read first because the back-button handler below tests it and the video URI is parsed
		// from it.
		videoPath = getIntent().getStringExtra("path");
		
		
		findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The else belongs to the inner if, so while lenar_views is visible a click does
				// nothing. With an empty path it finishes at once, and otherwise it asks for
				// confirmation first.
				if (findViewById(R.id.lenar_views).getVisibility() != View.VISIBLE)
					if(StringUtils.isNotEmpty(videoPath) ){
					LSPlayVideoActivity activity = LSPlayVideoActivity.this;
					String message = activity.getString(R.string.Notsubmitedyet);
					AlertDialog dialog = new AlertDialog.Builder(activity).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();

					Window window = dialog.getWindow();
					window.setContentView(R.layout.alertdialog_activity);

					((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
					((TextView) window.findViewById(R.id.quxiaos)).setTextColor(activity.getResources().getColor(R.color.text_color));
					window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissListener(activity, dialog));
					((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
					((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.text_color));
					window.findViewById(R.id.queren).setOnClickListener(new VideoDialogDismissListener(activity, dialog));
				}else{
					finish();

				}
			}
		});
		progressView = (CompletedView) findViewById(R.id.tasks_view);
		contestId = getIntent().getStringExtra("contestId");
		period = getIntent().getStringExtra("period");
		languageId = getIntent().getStringExtra("languageId");
		// The value is discarded; the language name shown on screen comes from the JSON extra
		// instead.
		getIntent().getStringExtra("languageName");
		videoLength = getIntent().getStringExtra("lengs");
		maxDuration = getIntent().getStringExtra("maxDuration");
		minDuration = getIntent().getStringExtra("minDuration");
		videoView = (VideoView)findViewById(R.id.valid);
		// Supplies the play and seek controls; the empty completion listener leaves playback
		// stopped at the end.
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
			}
		});
		Uri uri = Uri.parse(videoPath);
		videoView.setVideoURI(uri);
		videoView.start();
		
		findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (findViewById(R.id.lenar_views).getVisibility() != View.VISIBLE){
					
					// Integer.parseInt throws NumberFormatException on a null or non-numeric
					// extra, so all three extras must be integer strings in the same unit.
					int maxDurationMs = Integer.parseInt(maxDuration);
					int minDurationMs = Integer.parseInt(minDuration);
					int videoDurationMs = Integer.parseInt(videoLength);
					
					// Both bounds are exclusive. With min 10 and max 60, a length of 30 opens the
					// confirmation dialog, while 10 or 60 falls to the error branch.
					if(videoDurationMs <maxDurationMs &&  videoDurationMs>minDurationMs){
						LSPlayVideoActivity activity = LSPlayVideoActivity.this;
						String message = activity.getString(R.string.uploadinguploading);
						AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.show();

						Window window = dialog.getWindow();
						window.setContentView(R.layout.alertdialog_activity_title);

						((TextView) window.findViewById(R.id.alerdialg_title)).setText(R.string.Attention);
						((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
						// The cancel and confirm buttons are each handed the activity and the
						// dialog, so those listener classes decide what happens next.
						window.findViewById(R.id.quxiaos).setOnClickListener(new PlayVideoCancelListener(activity, dialog));
						((TextView) window.findViewById(R.id.queren)).setText(R.string.submit);
						((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.white));
						((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
						window.findViewById(R.id.queren).setOnClickListener(new PlayVideoStopListener(activity, dialog));
					}
					
					else{
						// With min 10 and max 60 this builds "10 ~ 60", which is inserted into the
						// localized message.
						String maxMinSeconds =(minDurationMs+" ~ "+ maxDurationMs);
						String no_Duration_shorter =  String.format(getString(R.string.ShThanksowyourfVideoaceinthevideo),maxMinSeconds);

						// Passing false keeps the activity open and left-aligns the longer
						// message.
						showResultDialog(no_Duration_shorter, false);
					}
				}
			}
		});
		
		// The first missing key throws JSONException, and every later field is left unset. For
		// example, a missing "subject" also leaves the requirements text empty.
		try {
			JSONObject object = new JSONObject(getIntent().getStringExtra("jsonObject"));
			
			((TextView)findViewById(R.id.periods)).setText(getString(R.string.di)+" " +object.getString("period") +" "+ getString(R.string.qi));
			((TextView)findViewById(R.id.text_lans)).setText(object.getString("languageName") +" Language Show");
			showLinkedText(R.id.subjecttext, object.getString("subject"));
			showLinkedText(R.id.Requirementstext, object.getString("requirements"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
				
	}
	
	/**
	 * Shows a one-button notice whose confirm button only dismisses the dialog. It never finishes
	 * the activity or touches the competition flag.
	 */
	public void showAlertDialog(String str) {
		AlertDialog dialog = new AlertDialog.Builder(this,R.style.Transparenttm).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);

		TextView quedings = (TextView) window.findViewById(R.id.alerdialg_text);
		AppHelper.setTextAndWindowChild(quedings, str,window,R.id.quxiaos,View.GONE);

		TextView confirmButton = (TextView) window.findViewById(R.id.queren);
		confirmButton.setText(R.string.Knowthe);

		window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	/**
	 * The button calls dismiss(), which also fires the dismiss listener below. Both paths
	 * therefore run the same finish check and set the same flag, however the dialog closes.
	 */
	public void showResultDialog(String txt, final boolean shouldFinish) {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		Window window = dialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);

		TextView quedings = (TextView) window.findViewById(R.id.alerdialg_text);
		quedings.setText(txt);

		// Only the non-finishing case is left-aligned; in this class that is the duration error
		// text.
		if (!shouldFinish)
			((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);

		TextView confirmButton = (TextView) AppHelper.setWindowChildVisibility(window, R.id.quxiaos, View.GONE, R.id.queren);
		confirmButton.setText(R.string.Knowthe);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (shouldFinish)
					finish();

				// This static flag is set to true on every close, whether the dialog reported
				// success or the duration error.
				LSCompetitionActivity.shouldFinish = true;
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (shouldFinish)
				finish();
				LSCompetitionActivity.shouldFinish = true;
			}
		});
	}
	
	
	

	@Override
	public void onProgress(long current, long max) {
		
		// The first progress event replaces the uploading indicator with the progress ring.
		findViewById(R.id.uploading).setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		// Computes a whole percentage with long arithmetic before the int cast, so 250 of 1000
		// gives 25. A max of 0 throws ArithmeticException.
		progressView.setProgress((int) (current * 100L / max));
	}

	@Override
	public void onPublishResult(VideoPublishResult r) {
		AppLog.logError("________onPublishComplete______", r.code+"___________coverURL____"+r.coverUrl+"________coverURL_____"+r.videoUrl);
		
		// Code 0 is success, 1015 is the special-character error, and any other code shows the
		// publisher's own message.
		switch (r.code) {
		case 0: {
			// Removes the file at filePath only when the path is non-empty and the file exists;
			// the result of delete is not checked.
			if (StringUtils.isNotEmpty(filePath)) {
				File file = new File(filePath);
				if (file.exists())
					file.delete();
			}
			
			// Passing true closes this activity once the success dialog is dismissed.
			showResultDialog( getString(R.string.submitsuccess) +  "\n\n" + getString(R.string.Talkeerpeoplewillpossible),true);
			break;
		}
		// the file name contains a special character
		case 1015:
			showAlertDialog( getString(R.string.filenamecontainsspecialcharacter));
			// Hiding lenar_views makes the back and submit handlers respond again, so the user can
			// retry or leave.
			findViewById(R.id.lenar_views).setVisibility(View.GONE);
			break;
		default:
			showAlertDialog( r.message);
			findViewById(R.id.lenar_views).setVisibility(View.GONE);
			break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While lenar_views is visible this returns false without calling finish or super, so the
		// activity stays open. Otherwise the back key finishes it directly and skips the
		// confirmation dialog used by the title back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (findViewById(R.id.lenar_views).getVisibility() == View.VISIBLE) {
				return false;
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
