/*
 * Runs a screen for composing a reply to the item whose id arrives in the launching intent; the
 * reply can be typed text, a voice recording or both. The screen also shows the item's text, up to
 * six of its images and, when present, its own voice clip with a play button and seek bar.
 * Recording happens in CreateReadMeCommtesActivity, started with request code 9, and its result
 * fills recordPath and recordLength, which then drive the delete button, the exit confirmation and
 * the publish path. Publishing uploads the recording first when recordLength is above zero, then
 * calls publishComment, which posts in a background task and finishes the activity on success. One
 * VoicePlayer serves both play buttons, and two CountDownTimers copy its position into the
 * matching seek bar every 10 ms. exitHandler is handed to the delete and exit dialogs, and its two
 * message codes either clear the recording or close the screen.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.media.voice.PlayerCallback;
import app.media.voice.VoicePlayer;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.CreateReadMeCancelListener;
import app.dynamic.action.CreateReadMeRecordCallback;
import app.dynamic.action.DismissClickListener;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.FmreadApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.RequestParams;
import app.media.files.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class CreateReadMeComments extends BaseActivity {


    /**
     * Reply text; its trimmed content decides whether a text-only publish is allowed and whether
     * leaving asks for confirmation.
     */
    public EditText contentEditText;
    /**
     * Read only by the 99999 branch of exitHandler: when false, that branch brings back the first
     * layout and sets it true instead of finishing.
     */
    public boolean isCreating = true;
    /**
     * Static, so the false set after a successful publish stays visible after this activity has
     * finished.
     */
    public static boolean isNotPublished = true;
    /**
     * This holds the path returned by the recording screen. After a successful upload
     * publishComment sends the uploaded uri in its place, and the path stays for a retry.
     */
    public String recordPath = "";
    /**
     * Taken from the "id" extra and sent as the "id" parameter when publishing.
     */
    public String targetId = "";
    /**
     * The "second" extra, kept as text; onCreate parses it to decide whether the existing clip
     * panel shows, and it is also displayed beside that clip.
     */
    public String durationSeconds = "";
    public String existingRecord = "";

    /**
     * A single player for both clips; each play button stops whatever is prepared before it starts
     * its own file.
     */
    public VoicePlayer audioPlayer;
    /**
     * Seek bar for the existing clip, kept in step by contextProgressTimer and by togglePlayback.
     */
    public SeekBar contextSeekBar;
    /**
     * Seek bar for the new recording, kept in step by adapterProgressTimer and hidden whenever no
     * recording is held.
     */
    public SeekBar adapterSeekBar;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public ImageView imageFive;
    /**
     * Holds the image at index 5 of the images array, the sixth and last one shown.
     */
    public ImageView sexImage;
    public ImageView contextPayImage;
    /**
     * Visible from the moment togglePlayback asks to play until the player reports start.
     */
    public ProgressBar loadingProgress;

    public JSONArray images;
    /**
     * Length reported by the recording screen through "record_line"; any value above zero means a
     * recording is held, which turns on the delete dialog, the exit prompt and the upload before
     * publishing.
     */
    public int recordLength = 0;

    /**
     * Both branches run on the main thread, so they can change views directly.
     */
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the recording and hides its play button, seek bar, length label and delete
            // button, which is the same reset as the default branch of onActivityResult.
            if (msg.what == 999977) {
                recordLength = 0;
                recordPath = "";
                findViewById(R.id.pay_bg_green).setVisibility(View.INVISIBLE);
                adapterSeekBar.setVisibility(View.INVISIBLE);
                findViewById(R.id.read_me_adpter_twos__lengs).setVisibility(View.INVISIBLE);
                findViewById(R.id.create_read_me_comments_delete).setVisibility(View.INVISIBLE);
            }

            // When isCreating is false the message returns to the first layout instead of closing
            // the screen; otherwise the activity finishes.
            if (msg.what == 99999) {
                if (!isCreating) {
                    findViewById(R.id.create_read_me_layout_one).setVisibility(View.VISIBLE);
                    isCreating = true;
                    recordLength = 0;
                } else {
                    finish();
                }
            }
        }
    };

    /**
     * Runs for at most 120000 ms with a tick every 10 ms, so the bar tracks only the first two
     * minutes of playback. Each tick sets the maximum to the player's duration and the progress to
     * its position, e.g. duration 8000 and position 2000 put the thumb at one quarter.
     */
    public CountDownTimer adapterProgressTimer = new CountDownTimer(120000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            adapterSeekBar.setMax(audioPlayer.getDuration());
            adapterSeekBar.setProgress(audioPlayer.getPosition());
            adapterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress set by the tick arrives with fromUser false, so only a drag by the
                    // user seeks. An IllegalStateException from a player that is not ready to seek
                    // is ignored.
                    if (fromUser && audioPlayer.mediaPlayer != null) {
                        try {
                            audioPlayer.mediaPlayer.seekTo(progress);
                        } catch (IllegalStateException e) {}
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

        // Also called directly by the stop callback in togglePlayback, so the bar returns to zero
        // whenever playback ends.
        @Override
        public void onFinish() {
            adapterSeekBar.setProgress(0);
        }
    };

    /**
     * Same syncing as adapterProgressTimer, for the existing clip's bar, with the duration and
     * position logged on each tick.
     */
    public CountDownTimer contextProgressTimer = new CountDownTimer(120000, 10) {

        @Override
        public void onTick(long millisUntilFinished) {
            AppLog.logError("_____countTimer___________", audioPlayer.getDuration() + "____________________" + audioPlayer.getPosition());
            contextSeekBar.setMax(audioPlayer.getDuration());
            contextSeekBar.setProgress(audioPlayer.getPosition());
            contextSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && audioPlayer.mediaPlayer != null) {
                        try {
                            audioPlayer.mediaPlayer.seekTo(progress);
                        } catch (IllegalStateException e) {}
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    AppLog.logError("_______onStartTrackingTouch___________", seekBar.getProgress() + "_______");
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    AppLog.logError("_______onStopTrackingTouch___________", seekBar.getProgress() + "_______");
                }
            });
        }

        @Override
        public void onFinish() {
            contextSeekBar.setProgress(0);

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_read_me_comments);
        targetId = getIntent().getStringExtra("id");
        setTitleText(getIntent().getStringExtra("langName"));
        durationSeconds = getIntent().getStringExtra("second");
        existingRecord = (getIntent().getStringExtra("record"));
        // The clip panel is shown only when "record" is non-empty and "second" parses above zero,
        // e.g. "12" shows it and "0" hides it. A NullPointerException from a missing extra leaves
        // the panel as the layout sets it.
        try {
            if (StringUtils.isNotEmpty(existingRecord)) {
                if (Integer.parseInt(durationSeconds) > 0) {
                    String memberId = getIntent().getStringExtra("memberId");
                    // The avatar loads only when the converted url is non-empty; tapping it opens
                    // IntroductionActivity for the "memberId" extra.
                    String imageUrl = MediaFiles.toImageUrlSafe(getIntent().getStringExtra("avatar"));
                    if (StringUtils.isNotEmpty(imageUrl)) {
                        Glide.with(this).load(imageUrl).into((ImageView) findViewById(R.id.create_readme_image_view));
                    }
                    findViewById(R.id.create_readme_image_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CreateReadMeComments.this, IntroductionActivity.class);
                            intent.putExtra("id", memberId);
                            startActivity(intent);
                        }
                    });
                    if (StringUtils.isNotEmpty(existingRecord)) {
                        findViewById(R.id.create_me_linear).setVisibility(View.VISIBLE);
                    }
                } else {
                    findViewById(R.id.create_me_linear).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.create_me_linear).setVisibility(View.GONE);
            }
        } catch (NullPointerException nE) {
        }
        // Views and the player are bound here, before any listener or timer tick that reads them
        // can run; the timers exist from construction but touch these fields only once started.
        contentEditText = (EditText) findViewById(R.id.create_read_me_edit_text);
        adapterSeekBar = (SeekBar) findViewById(R.id.read_me_adpter_seekbar_twos);
        audioPlayer = new VoicePlayer();
        loadingProgress = (ProgressBar) findViewById(R.id.read_me_adpter_progressbar);
        contextSeekBar = (SeekBar) findViewById(R.id.read_me_context_seekbar);
        contextPayImage = (ImageView) findViewById(R.id.read_me_context_pay);
        imageOne = (ImageView) findViewById(R.id.read_image_one);
        imageTwo = (ImageView) findViewById(R.id.read_image_two);
        imageThree = (ImageView) findViewById(R.id.read_image_three);
        imageFour = (ImageView) findViewById(R.id.read_image_four);
        imageFive = (ImageView) findViewById(R.id.read_image_five);
        sexImage = (ImageView) findViewById(R.id.read_image_sex);
        TextView contexts = (TextView) findViewById(R.id.create_read_me_contexts);
        contexts.setText(getIntent().getStringExtra("text"));

        TextView lines = (TextView) findViewById(R.id.read_me_context_line);
        lines.setText(durationSeconds + "\u201d");

        // Deletion asks first, and only when a recording is held; with recordLength at zero the
        // tap does nothing.
        findViewById(R.id.create_read_me_comments_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordLength > 0) {
                    String message = getString(R.string.Suretodeletethevoice);
                    Handler handler = exitHandler;
                    // show() comes before window.setContentView so the custom layout replaces the
                    // dialog's own content, which would otherwise be installed on show and cover
                    // it.
                    AlertDialog dialog = new AlertDialog.Builder(CreateReadMeComments.this).create();
                    // A touch outside the dialog does not dismiss it, so the user has to pick one
                    // of its two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                    // Both buttons get the dialog and exitHandler, so the choice can reach this
                    // activity as a message.
                    window.findViewById(R.id.quxiaos)
                            .setOnClickListener(new CreateReadMeCancelListener(CreateReadMeComments.this, dialog, handler));
                    window.findViewById(R.id.queren)
                            .setOnClickListener(new DismissClickListener(CreateReadMeComments.this, dialog, handler));
                }
            }
        });

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });

        try {
            // Index 0 through 5 map to imageOne through sexImage, and entries past index 5 are
            // ignored. A slot becomes visible even when its converted url is empty, with no image
            // loaded. A JSONException stops the loop and leaves the remaining slots as the layout
            // sets them.
            images = new JSONArray(getIntent().getStringExtra("images"));
            for (int i = 0; i < images.length(); i++) {
                String imageUrl = images.getString(i);
                CommonUtils.getScreenWidth();
                CommonUtils.getScreenHeight();
                String imgUrl = MediaFiles.toImageUrlSafe(imageUrl);
                if (i == 0) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(imageOne);
                    }
                    imageOne.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(imageTwo);
                    }
                    imageTwo.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(imageThree);
                    }
                    imageThree.setVisibility(View.VISIBLE);
                }
                if (i == 3) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(imageFour);
                    }
                    imageFour.setVisibility(View.VISIBLE);
                }
                if (i == 4) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(imageFive);
                    }
                    imageFive.setVisibility(View.VISIBLE);
                }
                if (i == 5) {
                    if (StringUtils.isNotEmpty(imgUrl)) {
                        Glide.with(this).load(imgUrl).into(sexImage);
                    }
                    sexImage.setVisibility(View.VISIBLE);
                }
            }
        } catch (JSONException e) {

        }

        // Plays or stops the item's own clip and drives contextSeekBar through
        // contextProgressTimer.
        contextPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback(existingRecord, contextPayImage, contextProgressTimer);
            }

        });
        TextView saveText = (TextView) findViewById(R.id.title_layout_save);
        saveText.setText(R.string.published);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button is disabled while a request runs, which stops a second tap from
                // sending a duplicate; every failure path below enables it again.
                showProgressDialog(getString(R.string.load_more_text));
                findViewById(R.id.title_layout_save).setEnabled(false);
                // Three cases: a held recording is uploaded and then published, text alone is
                // published directly, and with neither the dialog closes and a toast asks for
                // content.
                if (recordLength > 0) {
                    MediaFiles.uploadFile(recordPath, "audio_commtens", "mp3", new RequestParams() {
                        @Override
                        public void reset() {
                            // Only the status "complete" leads to publishing; any other status
                            // ends the attempt and leaves the recording in place for another try.
                            if (((String) this.params.get("status")).equals("complete")) {
                                // Swap the recording path for the uploaded uri while publishing,
                                // since publishComment sends recordPath, then put the path back
                                // so a failed publish can be tried again with the recording.
                                String localPath = recordPath;
                                recordPath = (String) this.params.get("uri");
                                publishComment();
                                recordPath = localPath;
                            } else {
                                dismissProgressDialog();
                                findViewById(R.id.title_layout_save).setEnabled(true);
                            }
                        }

                    });
                } else if (StringUtils.isNotEmpty(contentEditText.getText().toString().trim())) {
                    publishComment();
                } else {
                    dismissProgressDialog();
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    AppUtils2.showLongToastText(getString(R.string.Contentcannotbeempty));
                }
            }
        });
        findViewById(R.id.my_recording_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recording screen gets the same extras this screen received, plus recordPath
                // and recordLength under the keys "record_path" and "record_line", which
                // onActivityResult reads back. Request code 9 is the one onActivityResult expects,
                // and overridePendingTransition(0, 0) switches off the opening animation.
                Intent intent = new Intent(CreateReadMeComments.this, CreateReadMeCommtesActivity.class);
                intent.putExtra("text", CreateReadMeComments.this.getIntent().getStringExtra("text"));
                intent.putExtra("images", CreateReadMeComments.this.getIntent().getStringExtra("images"));
                intent.putExtra("langName", CreateReadMeComments.this.getIntent().getStringExtra("langName"));
                intent.putExtra("second", CreateReadMeComments.this.getIntent().getStringExtra("second"));
                intent.putExtra("record", CreateReadMeComments.this.getIntent().getStringExtra("record"));
                AppHelper.appendAndPutExtra(AppHelper.putExtraAndNewBuilder(intent,"record_path", recordPath),recordLength,"",intent,"record_line");
                startActivityForResult(intent, 9);
                CreateReadMeComments.this.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * When something is prepared, the first branch stops it, resets the icon and copies the
     * stopped position into contextSeekBar. If the file that was playing is not this url, the
     * method calls itself again to start this one, so a single tap can switch clips. Otherwise it
     * shows the spinner, points the player at the download url and plays. The start callback hides
     * the spinner, shows the stop icon and starts the timer; the stop callback restores the play
     * icon, zeroes the bar and cancels the timer.
     */
    public void togglePlayback(String url, ImageView imageView, CountDownTimer timer) {
        if (audioPlayer.prepared) {
            audioPlayer.stop();
            contextSeekBar.setProgress(audioPlayer.getPosition());
            imageView.setImageResource(R.drawable.pay_bg_green);
            if (!audioPlayer.filePath.equals(MediaFiles.toDownloadUrl(url))) {
                togglePlayback(url, imageView, timer);
            }
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.btn_play_72_ss);
            audioPlayer.filePath = MediaFiles.toDownloadUrl(url);
            audioPlayer.play(new PlayerCallback() {
                @Override
                public void start() {
                    // Playback resumes from a bar left above zero, e.g. a thumb dragged to 3000
                    // before playing starts at 3000 in the player's own position units.
                    if (contextSeekBar.getProgress() > 0) {
                        audioPlayer.seekTo(contextSeekBar.getProgress());
                    }
                    loadingProgress.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.stop_bg_green);
                    timer.start();
                }

                @Override
                public void stop() {
                    imageView.setImageResource(R.drawable.pay_bg_green);
                    timer.onFinish();
                    timer.cancel();
                }
            });
        }
    }

    /**
     * Unsaved text or a held recording brings up the same confirmation with exitHandler; with
     * neither, the screen closes at once.
     */
    public void confirmExit() {
        if (StringUtils.isNotEmpty(contentEditText.getText().toString().trim())) {
            showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), exitHandler);
        } else if (recordLength > 0) {
            showConfirmDialog(getString(R.string.Therecordingwithoutsavingareyousureyouquit), exitHandler);
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 is handled; any other result, such as a cancelled recording screen,
        // leaves the current recording as it was.
        if (resultCode == 9) {
            switch (requestCode) {
                case 9:
                    // recordPath is replaced even when "record_line" comes back empty, and in that
                    // case recordLength keeps its old value.
                    recordPath = data.getStringExtra("record_path");
                    String general = data.getStringExtra("record_line");
                    if (StringUtils.isNotEmpty(general)) {
                        // A length of 15, for example, shows the play button, seek bar, delete
                        // button and a label reading 15; a length of 0 hides all four.
                        recordLength = Integer.parseInt(general);
                        if (recordLength > 0) {
                            findViewById(R.id.pay_bg_green).setVisibility(View.VISIBLE);
                            adapterSeekBar.setVisibility(View.VISIBLE);
                            findViewById(R.id.read_me_adpter_twos__lengs).setVisibility(View.VISIBLE);
                            findViewById(R.id.create_read_me_comments_delete).setVisibility(View.VISIBLE);
                            TextView adapterLine = (TextView) findViewById(R.id.read_me_adpter_twos__lengs);
                            AppHelper.appendIntAndSetText(new StringBuilder(), recordLength, "", adapterLine);
                            findViewById(R.id.pay_bg_green).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Plays recordPath as a local path with no url conversion. If
                                    // the player is already prepared, even for the other clip, a
                                    // tap only stops it.
                                    String url = recordPath;
                                    if (audioPlayer.prepared) {
                                        audioPlayer.stop();
                                        ((ImageView) findViewById(R.id.pay_bg_green)).setImageResource(R.drawable.pay_bg_green);
                                        adapterSeekBar.setProgress(audioPlayer.getPosition());
                                    } else {
                                        audioPlayer.filePath = url;
                                        ((ImageView) findViewById(R.id.pay_bg_green)).setImageResource(R.drawable.btn_play_72_ss);
                                        audioPlayer.play(new CreateReadMeRecordCallback(CreateReadMeComments.this));
                                    }
                                }
                            });
                        } else {
                            findViewById(R.id.pay_bg_green).setVisibility(View.INVISIBLE);
                            adapterSeekBar.setVisibility(View.INVISIBLE);
                            findViewById(R.id.read_me_adpter_twos__lengs).setVisibility(View.INVISIBLE);
                            findViewById(R.id.create_read_me_comments_delete).setVisibility(View.INVISIBLE);
                        }
                    }

                    break;
                // Result code 9 with any other request code drops the recording, just like message
                // 999977.
                default:
                    recordPath = "";
                    recordLength = 0;
                    findViewById(R.id.pay_bg_green).setVisibility(View.INVISIBLE);
                    adapterSeekBar.setVisibility(View.INVISIBLE);
                    findViewById(R.id.read_me_adpter_twos__lengs).setVisibility(View.INVISIBLE);
                    findViewById(R.id.create_read_me_comments_delete).setVisibility(View.INVISIBLE);
                    break;
            }
        }

    }

    /**
     * Playback is stopped when the screen goes away; onPause does the same, so audio never keeps
     * running off screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null && audioPlayer.prepared) {
            audioPlayer.stop();
        }
    }

    /**
     * The back key goes to confirmExit, which decides between asking and finishing; other keys get
     * no handling here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name given here must match the one passed to onPageStart in onResume for the
        // analytics pairing.
        MobclickAgent.onPageEnd("CreateReadMeComments");
        MobclickAgent.onPause(this);
        if (audioPlayer != null && audioPlayer.prepared) {
            audioPlayer.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CreateReadMeComments");
        MobclickAgent.onResume(this);
    }

    public void publishComment() {
        // summary and uri are read on the calling thread before the task runs. That is why the
        // upload callback can restore recordPath right after this call returns while the request
        // still sends the uploaded uri.
        final String summary = AppHelper.getTrimmedText(contentEditText);
        final String uri = recordPath;
        BackgroundTask task = new BackgroundTask() {

            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // looks up the registered API instance
                InstanceRegistry.get(RemoteApi.class);
                HttpApi api = ApiManager.getInstance().create(FmreadApi.class);
                // Sends id and uri, then second as the integer recordLength and summary as the
                // trimmed text, e.g. a text-only reply with recordLength 0 posts second 0.
                HashMap params = AppHelper.createTwoEntryMap("id", targetId, "uri", uri);
                params.put("second", recordLength);
                params.put("summary", summary);
                Log.e("______params________", "__________" + params.toString());
                // The reply passed to onNext is what onResult receives as its argument.
                subscriber.onNext(api.post("/fmread/follow/create.json", params));
            }

            @Override
            public void onResult(Object o) {
                dismissProgressDialog();
                // A reply the server refused (the post deleted, say) stays on screen to try again.
                if (!((HttpResult) o).success) {
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    return;
                }
                // On success, static flags on ReadMeContextActivity and
                // NoticeReadMeContextActivity are set and isNotPublished is cleared before the
                // screen finishes.
                ReadMeContextActivity.needRefresh = true;
                NoticeReadMeContextActivity.needsRefresh = true;
                isNotPublished = false;
                findViewById(R.id.title_layout_save).setEnabled(true);
                finish();
            }

            @Override
            public void onError2(Throwable e) {
                // A request that throws (no network) also leaves the reply on screen.
                dismissProgressDialog();
                findViewById(R.id.title_layout_save).setEnabled(true);
            }
        };
        // Nothing is sent until start2 is called; everything above only builds the task.
        task.start2();
    }

}
