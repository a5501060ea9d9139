/*
 * Drives the video submission on the teacher audit screen. uploadVideo copies the chosen video to
 * a file named by the current time and publishes that copy; on a zero result code it deletes the
 * copy, dismisses the dialog and shows an alert whose button closes the screen. Upload progress is
 * kept in the progress field as a percentage, which ProgressPollThread and UploadProgressHandler
 * read to switch the dialog between its waiting view and its progress view. getLocalizedText picks
 * a language variant from a shared comma-separated text table.
 */
package app.teacher.profile2;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.AuditTeacherActivity;

import app.chat.base.MessageTask;
import app.helper.AppHelper;
import app.home.dynamic.NewdynamicPresenter;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.video.VideoPublishListener;
import app.fennodex.core.video.VideoPublishRequest;
import app.fennodex.core.video.VideoPublishResult;
import app.fennodex.core.video.VideoPublisher;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public  class AuditTeacherPresenter extends MessageTask
{
	public AuditTeacherActivity activity;

	/**
	 * Percentage of the current upload, -1 until the first progress callback; only values above
	 * zero make the poller send its progress message.
	 */
	public int progress = -1;

	public boolean uploading = false;

	public AlertDialog dialog;

	public AuditTeacherPresenter(AuditTeacherActivity activity)
	{
		super(activity);
		this.activity = activity;
		this.dialog = new AlertDialog.Builder(this.activity, R.style.newdialgsss).create();

	}

	/**
	 * Looks up demoText in NewdynamicPresenter.languageConfig and splits the value on commas. With
	 * language "en" it returns the second part, otherwise the first, and an unset language counts
	 * as "zh": for a value "A,B" that gives "B" in English and "A" otherwise. A missing config,
	 * missing key or missing part yields an empty string.
	 */
	public String getLocalizedText(String demoText) {
		String queren ="";
		if(NewdynamicPresenter.languageConfig!=null){

			JSONObject jsonObject = NewdynamicPresenter.languageConfig;
			String[] strings = {};
			try {
				strings = jsonObject.getString(demoText).split(",") ;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String s = new PrefsStore(null).get2("language", "").toString();
			if (!StringUtils.isValid(s))
				s = "zh";
			if(s.equals("en")){
				queren = strings.length > 1 ? strings[1] : "";
			}else if(s.equals("zh")){
				queren = strings.length > 0 ? strings[0] : "";
			}else{
				queren = strings.length > 0 ? strings[0] : "";
			}
		}
		return queren;
	}


	public   void showAlert(String tx) {
		final AlertDialog altdia =AppHelper.showDialog(new AlertDialog.Builder(activity,R.style.newdialgsss), false);
		Window globalsaveau = altdia.getWindow();
		globalsaveau.setContentView(R.layout.alertdialog_activity);
		TextView textView = (TextView) globalsaveau.findViewById(R.id.alerdialg_text);
		AppHelper.setTextAndWindowChild(textView, tx, globalsaveau, R.id.quxiaos, View.GONE);
		((TextView) globalsaveau.findViewById(R.id.queren)).setText(R.string.Knowthe);
		globalsaveau.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				altdia.dismiss();
				// uploadVideo sets isSubmiting before showing the success alert, so dismissing
				// that alert also closes the screen.
				if(activity.isSubmiting)
					activity.finish();

			}
		});

	}

	public void uploadVideo(String rs)
	{
		VideoPublishRequest request = new VideoPublishRequest();
		request.sign = rs;


		// the upload signature is a credential and is not written to the log
		AppLog.logError("_____getVideosigngetVideosign__________", "signature received");
		final String fileTxt = activity.videoUrl;
		String newPath = "";
		final File file = new File(fileTxt);
		if (file.exists())
		{
			uploading =true;
			long dd = System.currentTimeMillis();
			File dir = file.getParentFile();

			// The copy is named by the current time in milliseconds and sits next to the source,
			// as <dir>/<millis>.mp4; this copy is the file that is published and later deleted.
			newPath = dir+"/"+dd+".mp4";
			StringUtils.copyFile(fileTxt,newPath);
			final File newFile = new File(newPath);
			AppLog.logError("_____________",newPath+"");
			if(newFile.exists()){
				request.filePath = newPath;
				VideoPublisher publisher = new VideoPublisher(this.activity, "upload_test");
				final String finalNewPath = newPath;
				publisher.listener = new VideoPublishListener() {
					@Override
					public void onPublishResult(VideoPublishResult result) {
						AppLog.logError("__________________", result.code+"_______________"+result.message);
						uploading = false;
						// Only code 0 counts as success; any other code just clears the uploading
						// flag and leaves the dialog open.
						if(result.code==0){
							File newFile2 = new File(finalNewPath);
							if(newFile2.exists()){
								newFile2.delete();
							}
							dialog.dismiss();
							activity.isSubmiting = true;

							String submittedMessage = activity.getString(R.string.Submitsdapplicationsss) + "\n\n" + activity.getString(R.string.Submitsdreviewsss);

							showAlert(submittedMessage);


						}


					}

					@Override
					public void onProgress(long uploaded, long total) {

						// uploaded*100 is computed as a long before the cast, so 512 of 2048 bytes
						// gives 25.
						AppLog.logError("___视频上传进度______________", (progress=(int)(uploaded*100/total))+"____________________________");

					}
				};
				publisher.publish(request);
			}


		}

	}


}
