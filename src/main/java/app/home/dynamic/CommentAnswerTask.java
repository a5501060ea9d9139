/*
 * Loads one teaching video's detail and its paged list of answers for a
 * NotieTeacherVideoDetailActivity, then fills that activity's bound views and sets up its video
 * player. loadDetail runs the detail request in the background and parses the reply into
 * videoDetail. On success it resets pageNo to 1 and calls loadAnswerPage, which reads
 * videoDetail's id, so answers can only load after a detail has been parsed. Page 1 reattaches the
 * adapter and clears answers, and later pages append. messageHandler is handed to the adapter, and
 * the message it handles opens showAnswerDialog for one answer.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.NotieTeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.account.action.LaunchFlags;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.FmreadApi;
import app.chat.base.MessageTask;
import app.databinding.MediaDetailLayoutBinding;
import app.dynamic.teachingvideo.TeacherVideoFragment;
import app.feed.ui.TeachingVideoPostAdapter;
import app.helper.AppHelper;
import app.dramevia.listeners.media.MuteState;
import app.dramevia.ui.StandardVideoController;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;
import com.bumptech.glide.Glide;
import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CommentAnswerTask extends MessageTask {

    public NotieTeacherVideoDetailActivity activity;
    /**
     * Parsed detail reply, null until the first successful loadDetail; click handlers,
     * loadAnswerPage and showConfirmDialog read it at the time they run.
     */
    public JSONObject videoDetail;

    public IjkVideoView videoView;
    public PlayerConfig playerOptions;

    /**
     * Position in the answer list to scroll to; -1 means no scroll, and it is only set when the
     * detail carries teachingVideoAnswerIndex.
     */
    public int answerIndex = -1;
    /**
     * Overwritten by the pageNo the server returns, so it tracks the page the server actually sent
     * rather than the one requested.
     */
    public int pageNo      = 1;
    public int pageSize    = 10;

    public TeachingVideoPostAdapter answerAdapter;
    /**
     * The same list object is passed to answerAdapter and is only mutated in place (clear/add),
     * each time followed by notifyDataSetChanged.
     */
    public List<JSONObject> answers = new ArrayList<JSONObject>();

    /**
     * The detail load and the answer page load; listeners they create reach this presenter
     * through them.
     */
    public abstract class DynamicVideoHolder extends BackgroundTask {
        public final CommentAnswerTask presenter = CommentAnswerTask.this;
    }

    /**
     * Base for the answer-page request in loadAnswerPage; presenter gives the anonymous subclass a
     * named reference to the outer task.
     */
    public abstract class MemberCardHolder extends BackgroundTask {
        public final CommentAnswerTask presenter = CommentAnswerTask.this;
    }

    /**
     * Builds the player settings (looping, cache, saved progress, no audio focus) once, for reuse
     * on every detail load.
     */
    public CommentAnswerTask(NotieTeacherVideoDetailActivity activity) {
        super(activity);
        this.activity = activity;

        PlayerConfig config = new PlayerConfig();
        config.looping = true;
        config.enableCache = true;
        config.savingProgress = true;
        config.enableAudioFocus = false;
        playerOptions = new PlayerConfig(config);
        answerAdapter = new TeachingVideoPostAdapter(activity,answers);
        // messageHandler is a field initializer, so it has already run before this constructor
        // body and is non-null here.
        answerAdapter.handler = messageHandler;
    }

     /**
      * mainId is the video id; answerId is optional and is sent only when non-empty.
      */
     public void loadDetail(String mainId, String answerId) {
     	new DynamicVideoHolder() {

     		@Override
     		public void runInBackground(Subscriber subscriber) throws Throwable {
     			InstanceRegistry.getInstance(RemoteApi.class);
     			HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
     			HashMap map = AppHelper.createSingleEntryMap("id", mainId);
     			if (StringUtils.isNotEmpty(answerId)) {
     				map.put("teachingAnswerId", answerId);
     			}
     			// The raw reply is emitted for onResult to handle.
     			subscriber.onNext(api.request("/teaching_video/detail.json", map));
     		}

     		@Override
     		public void onResult(Object data) {
     			HttpResult hResult = (HttpResult)data;

     			// Within this branch any missing key makes getString/getInt/getBoolean throw
     			// JSONException, which skips the rest of the setup, including loadAnswerPage.
     			if (hResult.success) {
                    AppLog.logError("______rsssrsss___________", AppHelper.newBuilderFrom("__________").append(hResult.data.toString()).toString());

                       try {
                           videoDetail  = new JSONObject(hResult.data.toString());
                           // Builds "<label> ：<langName>", which makeLinkSpans then splits at " ："
                           // into two clickable parts.
                           activity.getBinding().moreText.setText(activity.getString(R.string.TeachingVideo)+" ："+videoDetail.getString("langName"));
                           makeLinkSpans(activity.getBinding().moreText);
                           // The view names do not match their contents: durationText gets
                           // nickname, timeText gets content, and likeText gets the formatted
                           // createTime.
                           activity.getBinding().infoText.setText(videoDetail.getString("subject"));
                           Glide.with(activity).load(MediaFiles.toImageUrl(videoDetail.getString("avatar"))).into(activity.getBinding().avatarImage);
                           activity.getBinding().durationText.setText(videoDetail.getString("nickname"));
                           activity.getBinding().timeText.setText(videoDetail.getString("content"));
                           activity.getBinding().likeText.setText(StringUtils.formatTime(videoDetail.getString("createTime")));


                        // Content is read from videoDetail when the button is clicked. If it is
                        // missing or empty, no translate dialog is shown.
                        activity.findViewById(R.id.translationss_qa).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String contentStr = null;

                                try {
                                    contentStr = videoDetail.getString("content").toString();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (StringUtils.isNotEmpty(contentStr)) {
                                    activity.showTranslateDialog(false,contentStr);
                                }

                            }
                        });


                           if(videoDetail.getBoolean("liked")){
                               activity.getBinding().followButton.setBackgroundResource(R.drawable.praise_on);
                           }else {
                               activity.getBinding().followButton.setBackgroundResource(R.drawable.btn_praise_bg);
                           }
                        // likeShip -1 hides the follow label, 0 shows Follow, and any other value
                        // shows Followed with a different background.
                        int likeShip = videoDetail.getInt("likeShip");
                        if (likeShip == -1) {
                            activity.getBinding().nameText.setVisibility(View.INVISIBLE);
                        } else if (likeShip == 0) {

                            activity.getBinding().nameText.setVisibility(View.VISIBLE);
                            activity.getBinding().nameText.setText(R.string.Follow);
                            activity.getBinding().nameText.setBackgroundResource(R.drawable.green_btn_on);
                        } else {

                            activity.getBinding().nameText.setVisibility(View.VISIBLE);
                            activity.getBinding().nameText.setText(R.string.Followed);
                            activity.getBinding().nameText.setBackgroundResource(R.drawable.my_ctextc_text_name_bg);
                        }
                           // Each count is only written when its string is non-empty, so an empty
                           // value leaves the view's previous text in place.
                           if (StringUtils.isNotEmpty(videoDetail.getString("likeCount"))){
                               activity.getBinding().progressText.setText(videoDetail.getString("likeCount"));
                           }
                           if (StringUtils.isNotEmpty(videoDetail.getString("shareCount"))){
                               activity.getBinding().countText.setText(videoDetail.getString("shareCount"));
                           }
                           if (StringUtils.isNotEmpty(videoDetail.getString("answersCount"))){
                               activity.getBinding().subtitleText.setText(videoDetail.getString("answersCount"));
                           }
                           // A non-empty videoUrl shows and configures the player. Otherwise the
                           // player is hidden. Either way the chosen visibility is also stored as
                           // a string tag under R.string.Aboutlearning.
                           if (StringUtils.isNotEmpty(videoDetail.getString("videoUrl").toString())) {
                            activity.getBinding().videoView.setVisibility(View.VISIBLE);
                           activity.getBinding().videoView.setTag(R.string.Aboutlearning, "VISIBLE");
                           activity.getBinding().videoView.setPlayerConfig(playerOptions);
                           activity.getBinding().videoView.setUrl(videoDetail.getString("videoUrl").toString());

                        String imgUrl = videoDetail.getString("videoCover").toString();

                           StandardVideoController controller = new StandardVideoController(activity);
                           // The cover image from videoCover is loaded into the controller's
                           // thumbnail.
                           Glide.with(activity).load(MediaFiles.toImageUrl(imgUrl)).into(controller.getThumb());

                               // LaunchFlags.guideShown picks which play icon the controller uses.
                               if (LaunchFlags.guideShown) {
                                   controller.setPlayIcon(R.drawable.voice_open);
                               }else{
                                   controller.setPlayIcon(R.drawable.voice_close);
                               }
                              activity.getBinding().videoView.setVideoListener(new PlayerListener() {
                               public void onVisibilityChanged(boolean visible) {
                               }

                               public void onChangeCurrent(int index) {
                               }
                           });
                           // The play button's selected state is set to the opposite of the global
                           // MuteState.muted flag.
                           controller.setOnplayButtonSelect(!MuteState.muted );
                           if (StringUtils.isNotEmpty(videoDetail.getString("videoUrl").toString())) {
                               activity.getBinding().videoView.setVideoController(controller);
                           }

                           controller.setOnClickListener(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                               }
                           });
                           controller.setFullsetOncLiner(new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // MuteState.muted is set to the opposite of the button's
                                   // current selection, and the button is set to match. Example:
                                   // selected → muted false → setOnplayButtonSelect(true);
                                   // unselected → muted true → setOnplayButtonSelect(false).
                                   if (controller.playButton.isSelected()) {
                                       MuteState.muted = false;
                                       controller.setOnplayButtonSelect(!MuteState.muted);
                                   } else {
                                       MuteState.muted = true;
                                       controller.setOnplayButtonSelect(!MuteState.muted);
                                   }
                               }
                           });
                           controller.setOnfullScreenButtonOncliner(new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                   activity.getBinding().videoView.startFullScreen();
                               }
                           });
                           }else{
                               activity.getBinding().videoView.setVisibility(View.GONE);
                               activity.getBinding().videoView.setTag(R.string.Aboutlearning, "GONE");
                           }

                           // When the detail names an answer position, it is kept so the answer
                           // list can scroll to it after loading.
                           if (videoDetail.has("teachingVideoAnswerIndex")) {
                        	   answerIndex = videoDetail.getInt("teachingVideoAnswerIndex");
                           }

                           // Every detail load starts the answer list again from page 1, using the
                           // current pageSize.
                           pageNo = 1;
                           loadAnswerPage(""+pageNo, ""+pageSize);
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
     			} else {

                   // On failure the title text is shown and the scroll content and bottom bar are
                   // hidden.
                   activity.getBinding().titleText.setVisibility(View.VISIBLE);
                   activity.getBinding().scrollView.setVisibility(View.GONE);
                   activity.getBinding().bottomLayout.setVisibility(View.GONE);
     			}
     		}

     	}
     	.start2();
     }

    @SuppressLint("ResourceAsColor")
    public void makeLinkSpans(TextView text){
        String cityInfo1 =text.getText().toString();
        final SpannableStringBuilder citySpan=new SpannableStringBuilder(cityInfo1);
        int cityIndex=cityInfo1.indexOf(" ：");
        cityIndex=cityIndex+2;
        if (cityIndex > 0) {


            ClickableSpan clic1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The left part clears the keyword and condition, so the list opens with no
                    // language filter.
                    TeacherVideoFragment.keyword = "";
                    TeacherVideoFragment.conditionText = "";

                    TeacherVideoFragment.conditionChanged=true;
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


                }


                @Override
                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去掉下划线
                    ds.clearShadowLayer();//去掉文字的阴影
                }
            };
            StyleSpan bold1 = new StyleSpan(Typeface.BOLD);
            // The end index cityIndex - 2 is where the separator starts, so the separator itself
            // gets no bold, link or color.
            citySpan.setSpan(bold1, 0, cityIndex - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//将当前字体加粗
            citySpan.setSpan(clic1, 0, cityIndex - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击(当前内容加粗)
            ForegroundColorSpan fore = new ForegroundColorSpan(Color.parseColor("#363636"));//准备颜色
            citySpan.setSpan(fore, 0, cityIndex - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色



            ClickableSpan clic2 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The right part filters by this video's language: langId becomes the
                        // keyword and langName the shown condition.
                        TeacherVideoFragment.keyword = videoDetail.getString("langId").toString();
                        TeacherVideoFragment.conditionText = videoDetail.getString("langName").toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The flag is set even if reading langId/langName threw, so the fragment is
                    // still told its condition changed.
                    TeacherVideoFragment.conditionChanged=true;
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("starttype", "TeacherVideoDetailActivity").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                }


                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去掉下划线
                    ds.clearShadowLayer();//去掉文字的阴影
                }
            };
            StyleSpan bold2 = new StyleSpan(Typeface.BOLD);
            // Runs from just after " ：" to the end of the text.
            citySpan.setSpan(bold2, cityIndex, cityInfo1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//将当前字体加粗
            citySpan.setSpan(clic2, cityIndex, cityInfo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregd = new ForegroundColorSpan(Color.parseColor("#363636"));//准备颜色
            citySpan.setSpan(foregd, cityIndex, cityInfo1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色


            text.setText(citySpan);
            //一定要添加这个不如点击无效
            text.setMovementMethod(LinkMovementMethod.getInstance());

               // Sets the color shown while a link is pressed.
               text.setHighlightColor(activity.getResources().getColor(R.color.background_colors));


            AppLog.logError("_______beg_1beg_1beg_1______________",cityIndex+"___________________________"+cityInfo1+"__________"+citySpan.toString());

        }


    }

    /**
     * Opens a dialog for one answer object with a translate action and a report action, and hides
     * the delete action.
     */
    public void showAnswerDialog(JSONObject nobj) {

    	final JSONObject answer = nobj;
    	final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity), true);
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dynamic_dialog_activity);
        window.findViewById(R.id.translationss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String contentStr = null;

                try {
                    // The answer's content is read when the button is clicked; missing or empty
                    // content just closes the dialog.
                    contentStr = answer.getString("content").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (StringUtils.isNotEmpty(contentStr)) {
                    activity.showTranslateDialog(false,contentStr);
                }
                dialog.dismiss();

            }
        });
        // Hides both the delete button and delete_view, so only translate and report remain.
        AppHelper.setWindowTwoVisibilities(window, R.id.delete, View.GONE, R.id.delete_view, View.GONE);
        
        window.findViewById(R.id.delete_report).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(activity, DynamicReportActivity.class);
				// If any of these keys is missing, the later extras in this block are skipped, but
				// imgUrl/audioUrl are still added and the report screen still opens.
				try {
  					intent.putExtra("toId", answer.getString("memberId").toString());
				  	intent.putExtra("auditObjectType", "101");
					// firstId is the activity's video id and secondId is the answer's id.
					intent.putExtra("firstId",activity.videoId);
					intent.putExtra("secondId", answer.getString("id").toString());
					intent.putExtra("thirdId", "");
					intent.putExtra("text", answer.getString("content").toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				intent.putExtra("imgUrl", "");
				intent.putExtra("audioUrl", "");
				activity.startActivity(intent);
                dialog.dismiss();
			}
		});


    }
    
	/**
	 * tag is the message shown. Confirming starts NoticeTeacherVideoUnfavoriteTask for this video, and both buttons
	 * close the dialog.
	 */
	public void showConfirmDialog(String tag) {
		final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(activity), false);
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
		
    	TextView alertText1 = (TextView) window.findViewById(R.id.alerdialg_text);
		alertText1.setText(tag);
		
		window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		        try {
					// Needs videoDetail from a successful loadDetail to read the id.
					new NoticeTeacherVideoUnfavoriteTask(CommentAnswerTask.this, videoDetail.getString("id")).start2();
				} catch (JSONException e) {
					e.printStackTrace();
				}
		        
				dialog.dismiss();
			}
		});
	}
     
     /**
      * Takes page number and size as strings and requests that page of answers for the current
      * videoDetail's id.
      */
     public void loadAnswerPage(String pageNo, String pageSize) {
         new MemberCardHolder() {
             @Override
             public void runInBackground(Subscriber subscriber) throws Throwable {
                 // Reads videoDetail's id, so a detail must already be loaded.
                 subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoAnswerCard(pageNo, pageSize, videoDetail.getString("id")));
             }

             @Override
             public void onResult(Object data) {
                 HttpResult hResult = (HttpResult) data;
                 try {
                     if (hResult.success) {
                         JSONObject obj  = new JSONObject(hResult.data.toString());
                         JSONArray  arr  = obj.getJSONArray("datas");
                         int        size = arr.length();
                         // The outer field is qualified because the pageNo parameter shadows it.
                         CommentAnswerTask.this.pageNo = obj.getInt("pageNo");
                         
                         // Page 1 (re)attaches the adapter and drops earlier answers. Other pages
                         // keep the list and append to it.
                         if (CommentAnswerTask.this.pageNo == 1) {
                        	 activity.getBinding().commentList.setAdapter(answerAdapter);
                        	 answers.clear();
                         }
                         
                         for(int i = 0; i < size; i++)
                        	 answers.add(arr.getJSONObject(i));
                         
                         // An empty list shows levelText instead of the list.
                         if (answers.size() > 0) {
                             activity.getBinding().levelText.setVisibility(View.GONE);
                             activity.getBinding().commentList.setVisibility(View.VISIBLE);
                             answerAdapter.mainId = activity.videoId;
                         } else {
                             activity.getBinding().levelText.setVisibility(View.VISIBLE);
                             activity.getBinding().commentList.setVisibility(View.GONE);
                         }
                         
                         answerAdapter.notifyDataSetChanged();
                         // answerIndex is not cleared here, so every page loaded afterwards
                         // schedules the same scroll again.
                         if(answerIndex >= 0)
                        	 new DelayedRefreshThread().start();
                     }
                 } catch (JSONException e) {
                     e.printStackTrace();
                 }
             }
         }.start2();
     }

     // Scrolls the answer list to the requested answer after a short delay
     class DelayedRefreshThread extends Thread {
    	@Override
    	public void run() {
            try {
                // setSelection is posted to the UI thread 500 ms after the thread starts, which is after
                // notifyDataSetChanged has been called.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The wait runs on a background thread, so setSelection is posted back to the list's
            // UI thread.
            activity.getBinding().commentList.post(() -> activity.getBinding().commentList.setSelection(answerIndex));
    	}
     }
     

    
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this task, and
     * handleMessage runs there.
     */
    public Handler messageHandler = new Handler() {
         @Override
         public void handleMessage(Message msg) {
             super.handleMessage(msg);

             // Only messages whose what equals 234324 are handled. msg.obj's string form is parsed
             // as one answer, and malformed JSON only prints a stack trace without opening the
             // dialog.
             if (msg.what==234324) {
             	try {
             		JSONObject nobj = new JSONObject(msg.obj.toString());
             		showAnswerDialog(nobj);
             	} catch (JSONException e) {
             		e.printStackTrace();
             	}
             }
         }
     };
}
