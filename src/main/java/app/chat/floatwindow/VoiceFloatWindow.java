/*
 * Shows a floating voice player window that plays an audio clip described by a JSON string, with a
 * seek bar, play/pause, stop and a button that opens the clip's content page. The constructor
 * inflates the layout, wires the click listeners and calls loadUrl, which parses the JSON, keeps
 * it in dataJson and hands its url to startPlay. startPlay drives VoicePlayer through a
 * PlayerCallback whose start and stop switch the icons and start or cancel progressTimer, which
 * copies the player's position into the seek bar. Touch events drag the window through
 * WindowManager using layoutParams, which setParams must supply first, and a short tap toggles the
 * controls through openBigWindow.
 */
package app.chat.floatwindow;

import android.animation.LayoutTransition;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailContextActivity;

import app.util.CommonUtils;
import app.media.files.StringUtils;
import app.media.voice.VoicePlayer;
import app.media.voice.PlayerCallback;
import app.fennodex.core.AppLog;
import app.helper.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
   * 语音播放小悬浮窗
   */
  public class VoiceFloatWindow extends LinearLayout {

    /**
     * 记录小悬浮窗的宽度
     */
    public static int windowWidth;

    /**
     * 记录小悬浮窗的高度
     */
    public static int windowHeight;

    /**
     * 记录系统状态栏的高度
     */
    public static int statusBarHeight;

    /**
     * 小悬浮窗的参数
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * 用于更新小悬浮窗的位置
     */
    public WindowManager windowManager;

    /**
     * 小悬浮窗的View
     */
    public LinearLayout rootLayout;
    /**
     * rawX and rawY hold the latest finger position in screen pixels, with the status bar height
     * subtracted from Y; downRawX and downRawY keep the same for the press; touchOffsetX and
     * touchOffsetY are the press point inside this view, so the window's corner stays that far
     * from the finger while dragging.
     */
    public float rawX;
    public float rawY;
    public float downRawX;
    public float downRawY;
    public float touchOffsetY;
    public float touchOffsetX;
    public boolean dragging;
    /**
     * Size read from the root layout's params at construction and reapplied to the window while
     * dragging.
     */
    public int smallWidth;
    public int smallHeight;


    public ProgressBar progressBar;
    /**
     * Recreated by loadUrl if null; its prepared flag is what the play, stop and handler code test
     * to decide whether playback is running.
     */
    public VoicePlayer player;
    /**
     * Holds the raw JSON passed to the constructor until loadUrl replaces it with the JSON's "url"
     * value.
     */
    public String url ="";
    public ImageView bgImage;
    public SeekBar seekBar;
    public ImageView suspendedImage;

    /**
     * Parsed by loadUrl; the icon click reads its "id" and "type" keys.
     */
    public JSONObject dataJson;
    /*** 点击后进入对应内容页面的图标 */
    public ImageView iconImage;
    /**
     * An application context, not an Activity, which is why every intent started from here adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Context context = Application.instance.getApplicationContext();
    /**
     * Runs for at most five minutes, ticking every 80 ms; each tick copies the player's duration
     * and position into the seek bar, so after five minutes the bar stops following playback. It
     * is started by the player callback's start and cancelled by its stop.
     */
    public final CountDownTimer progressTimer = new CountDownTimer(5 * 60 * 1000, 80)
    {
      @Override
      public void onTick(long millisUntilFinished) {
        AppLog.logError("_____onTick_______", player.getDuration()+"____1_"+player.getPosition());
        seekBar.setMax(player.getDuration());
        seekBar.setProgress(player.getPosition());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          @Override
          public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags seek the MediaPlayer, so the setProgress calls made by the timer
            // itself never trigger a seek.
            if(fromUser)
            {
              if(player.mediaPlayer!=null)
              {
                // An IllegalStateException means the MediaPlayer is not in a state that allows
                // seeking; the drag is then ignored.
                try{
                  player.mediaPlayer.seekTo(progress);
                }catch(final IllegalStateException e) {
                }
              }
            }
          }

          @Override
          public void onStartTrackingTouch(SeekBar seekBar) {

          }

          @Override
          public void onStopTrackingTouch(SeekBar seekBar) {

          }
        });
      }

      @Override
      public void onFinish() {
        AppLog.logError("_______onTick__________", "_________onFinish___");
        }
    };

    /**
     * 为 true 时控制按钮处于收起状态
     */
    public boolean expanded = true;

    /**
     * json must be JSON text with at least a "url" key; loadUrl at the end parses it and starts
     * playback at once.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public VoiceFloatWindow(Context context, String json) {
      super(context);
      WindowManager service = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      windowManager = service;
      LayoutInflater.from(context).inflate(R.layout.voice_window_layout, this);
      this.url=json;
      player= new VoicePlayer();
      rootLayout = findViewById(R.id.small_window_layoutsss);
      bgImage = findViewById(R.id.voice_windwo_ay_bg_green);
      progressBar = findViewById(R.id.pergress_bar);
      iconImage = findViewById(R.id.voice_theog_icon_img);
      // Animates the children that appear when openBigWindow shows the controls.
      LayoutTransition transition = new LayoutTransition();
      transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
      rootLayout.setLayoutTransition(transition);
      seekBar = findViewById(R.id.voice_seek_bar);
      suspendedImage = findViewById(R.id.voice_suspended_img);
      iconImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // 进入相应的内容界面
          if(StringUtils.isNotEmpty(Application.instance.getMemberId()))
          {
            // Opens the page matching dataJson's "type"; unrecognised types do nothing, a missing
            // "id" or "type" key ends in the JSONException handler, and nothing happens at all
            // when no member id is set.
            try{
              String contentId = dataJson.getString("id");
              String  typesstr =  dataJson.getString("type");
              if(typesstr.equals("DYNAMIC")) {
                Intent intent = new Intent(VoiceFloatWindow.this.context, DynamicDetailedActivity.class);
                intent.putExtra("max", "0");
                intent.putExtra("progress", "0");
                intent.putExtra("id", contentId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }else   if(typesstr.equals("FOLLOWMEREAD")) {
                Intent intent = new Intent(VoiceFloatWindow.this.context, ReadMeContextActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("max", "0");
                intent.putExtra("progress", "0");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }else if(typesstr.equals("FOLLOWMEREADGENDU")){
                Intent intent = new Intent(VoiceFloatWindow.this.context, ReadMeComments.class);
                intent.putExtra("id", contentId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }
              else if(typesstr.equals("USERHOME")){
                Intent intent = new Intent(VoiceFloatWindow.this.context, IntroductionActivity.class);
                intent.putExtra("id", contentId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }else if(typesstr.equals("READMEREPLY")){
                Intent intent = new Intent(VoiceFloatWindow.this.context, ReadMeComments.class);
                intent.putExtra("id", contentId);
                intent.putExtra("type", contentId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }else if(typesstr.equals("MATCHLIST")){
                Intent intent = new Intent(VoiceFloatWindow.this.context, MatchDetailContextActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("inputtype", "noticelist");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VoiceFloatWindow.this.context.startActivity(intent);
              }
            }catch (JSONException e) {
              e.printStackTrace();
            }

          }
        }
      });
      suspendedImage.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Toggle: a prepared player is stopped, otherwise playback starts again from the loaded
          // url, and the callback resumes from the seek bar position.
          if(player.prepared)
          {
            player.stop();
          }else{
            startPlay(url,bgImage,seekBar,progressTimer);
          }
        }
      });
      findViewById(R.id.voice_stop_img).setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Stops playback, then ends FloatWindowService and removes the preview popup through
          // CommonUtils.
          if(player.prepared)
          {
            player.stop();
          }
          Intent intent = new Intent(getContext(), FloatWindowService.class);
          getContext().stopService(intent);
          CommonUtils.removePreviewPopup(getContext());
        }
      });
      // The static windowWidth and windowHeight are overwritten by every new instance; both pairs
      // start equal, so the drag code sets the same size whichever branch it takes.
      windowWidth = rootLayout.getLayoutParams().width;
      windowHeight = rootLayout.getLayoutParams().height;
      smallWidth = rootLayout.getLayoutParams().width;
      smallHeight = rootLayout.getLayoutParams().height;
      loadUrl(json);
    }

    /**
     * Bound to the looper of the thread that builds the view; message code 9888 stops playback and
     * collapses the controls the same way as the collapse branch of openBigWindow, and other codes
     * are ignored.
     */
    public Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 9888) {

          if(player!=null&&player.prepared)
          {
            player.stop();
          }
          bgImage.setBackgroundResource(R.drawable.stop_bg_green);

          expanded=true;
          //隐藏停止按钮、暂停按钮、图标和进度条
          findViewById(R.id.voice_stop_img).setVisibility(View.GONE);
          suspendedImage.setVisibility(View.GONE);
          iconImage.setVisibility(View.GONE);
          seekBar.setVisibility(View.GONE);
        }
      }
    };
    private int getStatusBarHeight() {
      // statusBarHeight is static and cached once non-zero; if the reflective lookup of the
      // internal status_bar_height dimen fails, it stays 0 and the lookup is retried on the next
      // call.
      if (statusBarHeight == 0) {
        try {
          Class<?> c = Class.forName("com.android.internal.R$dimen");
          Object o = c.newInstance();
          Field field = c.getField("status_bar_height");
          int x = (int) field.get(o);
          statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return statusBarHeight;
    }
    //等待播放的文件路径 和点击的按钮



    public  synchronized void  startPlay(String url, final ImageView bgImage, final SeekBar seekBar, final CountDownTimer  progressTimer){
      Log.e("____Pay_____2___",player.prepared+"________"+url);
      // A prepared player is stopped first, and the method calls itself again to take the else
      // branch with the same url.
      if(player.prepared)
      {
        player.stop();
        startPlay(url,bgImage,seekBar,progressTimer);
      }else{
        Log.e("____Pay_____2_3__",player.prepared+"________"+url);
        player.filePath = url;
        // The spinner stays visible until the callback's start fires.
        progressBar.setVisibility(View.VISIBLE);
        bgImage.setBackgroundResource(R.drawable.btn_play_72_ss);
        player.play(new PlayerCallback() {
          @Override
          public void start() {
            progressBar.setVisibility(View.GONE);
            // Resumes at the seek bar position unless fewer than 400 ms remain, in which case it
            // restarts from 0; for example duration 10000 and progress 9700 leave 300, so playback
            // starts at 0.
            if(seekBar.getProgress()>0){
              if((player.getDuration()-seekBar.getProgress())<400)
              {
                seekBar.setProgress(0);
              }
              player.seekTo(seekBar.getProgress());
            }
            suspendedImage.setBackgroundResource(R.drawable.suspended_icon);
            bgImage.setBackgroundResource(R.drawable.radio_play_img_bg);
            // The cast needs radio_play_img_bg to be an animation-list drawable.
            AnimationDrawable	icoa	=	(AnimationDrawable)	bgImage.getBackground();
            icoa.start();
            progressTimer.start();
          }

          @Override
          public void stop() {
            progressTimer.cancel();
            suspendedImage.setBackgroundResource(R.drawable.play_icons);
            // Picks the open or collapsed idle background from whether the seek bar is shown,
            // which openBigWindow ties to the controls being open.
            if(seekBar.getVisibility()==View.VISIBLE)
            {bgImage.setBackgroundResource(R.drawable.suoxiao_icon);}else {
              bgImage.setBackgroundResource(R.drawable.stop_bg_green);
            }
            // Parks the bar one millisecond before the end, e.g. 9999 of 10000; the next start
            // then sees 1 < 400 left and restarts from 0.
            seekBar.setProgress(player.getDuration()-1);
          }
        });
      }
    }

    /**
     * Despite the parameter name, url is the whole JSON text; a JSONException is only printed and
     * leaves playback untouched.
     */
    public void loadUrl(String url) {
      AppHelper.logErrorMessage("________", url, "____Pay_____1___");
      if(player==null){
        player= new VoicePlayer();
      }
      try {
        dataJson = new JSONObject(url);
        this.url=dataJson.getString("url");
        // Resets the position so the new clip starts from its beginning instead of resuming.
        seekBar.setProgress(0);
        startPlay(this.url,bgImage,seekBar,progressTimer);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }


    /**
     * 展开或收起悬浮窗的控制按钮
     */
    public final void openBigWindow() {
      AppLog.logError("____________", "_________openBigWindow_____");
      if(expanded){
        expanded =false;
        //显示停止按钮、图标和进度条
        seekBar.setVisibility(View.VISIBLE);
        iconImage.setVisibility(View.VISIBLE);
        // suoxiao_icon marks the open panel; the player callback's stop checks the seek bar
        // visibility set here to choose the same icon.
        bgImage.setBackgroundResource(R.drawable.suoxiao_icon);
        suspendedImage.setVisibility(View.VISIBLE);
        findViewById(R.id.voice_stop_img).setVisibility(View.VISIBLE);
      }else{
        bgImage.setBackgroundResource(R.drawable.stop_bg_green);
        expanded =true;
        //隐藏停止按钮、暂停按钮、图标和进度条
        findViewById(R.id.voice_stop_img).setVisibility(View.GONE);
        suspendedImage.setVisibility(View.GONE);
        iconImage.setVisibility(View.GONE);
        seekBar.setVisibility(View.GONE);
      }

    }

    /**
     * Returns bgImage's visibility, or -99 when the view has not been bound.
     */
    public int getVisibilitys()
    {
      if(bgImage!=null)
      {
        return bgImage.getVisibility();
      }else{
        return -99;
      }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
      // 获取相对屏幕的坐标，即以屏幕左上角为原点
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          // 按下的时候记录 坐标相当于前所在位置坐标
          dragging =true;
          touchOffsetX = event.getX();
          touchOffsetY = event.getY();
          downRawX = event.getRawX();
          // Y values drop the status bar height, e.g. raw Y 524 with a 24 px bar stores 500.
          int statusHeight = getStatusBarHeight();
          downRawY = event.getRawY() - statusHeight;
          rawX = event.getRawX();
          rawY = event.getRawY() - statusHeight;
          break;
        case MotionEvent.ACTION_MOVE:
          // 手指移动的时候更新小悬浮窗的位置
          rawX = event.getRawX();
          rawY = event.getRawY() - getStatusBarHeight();
          // dragging is set on ACTION_DOWN, so during a drag the first branch applies;
          // layoutParams must already have been given through setParams.
          if (dragging) {
            layoutParams.width = smallWidth;
            layoutParams.height = smallHeight;
            windowManager.updateViewLayout(this, layoutParams);
          }else {
            if (!dragging) {
              layoutParams.width = windowWidth;
              layoutParams.height = windowHeight;
              windowManager.updateViewLayout(this, layoutParams);
            }
          }
          // Keeps the touched point under the finger: a finger at raw X 300 with touchOffsetX 20
          // puts the window's x at 280.
          layoutParams.x = (int) (rawX - touchOffsetX);
          layoutParams.y = (int) (rawY - touchOffsetY);
          windowManager.updateViewLayout(this, layoutParams);
          break;
        case MotionEvent.ACTION_UP:
          // 抬起时移动距离很小则视为点击
          dragging =false;
          // rawX and rawY hold the last ACTION_MOVE position, or the press position when no move
          // came.
          float temRawX = Math.abs(downRawX - rawX);
          float temRawY = Math.abs(downRawY - rawY);
          if(temRawX ==0 && temRawY==0)
          {
            openBigWindow();
          }else {
            // A movement under 10 px on both axes counts as a tap, e.g. 6 px right and 3 px down
            // toggles the controls; a longer movement only moves the window.
            if(temRawX<10 && temRawY<10)
            {
              openBigWindow();
            }
          }
          break;
        default:
          break;
      }
      // Returning true consumes every event, so the window receives the whole gesture.
      return true;
    }

    /**
     * Must be called with the params the window was added with before the first drag, since the
     * move handling writes to them.
     */
    public void setParams(WindowManager.LayoutParams params) {
      layoutParams = params;
    }
  }
