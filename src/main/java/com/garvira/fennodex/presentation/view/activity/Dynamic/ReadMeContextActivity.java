/*
 * Shows one pronunciation-practice post with its text, images, voice recording, counters and a
 * page of follow-read replies, and hands each menu, dialog and button to a separate action object.
 * onCreate reads the post id from the intent and wires the controls that need no post data.
 * onResume, while the static needRefresh flag is set, starts ReadMeContextLoader with targetId.
 * populateView reads detailMap, so it needs detailMap filled first; it binds every detail view,
 * builds commentAdapter and calls loadComments, which fetches a page of replies in the background
 * and renders up to six of them. Listeners, dialogs and list rows report back through the public
 * fields and through messageHandler, whose message codes select playback, translation, the reply
 * menu and deletions.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;
import com.garvira.fennodex.presentation.view.activity.misc.DynamicReportActivity;
import com.garvira.fennodex.presentation.view.activity.misc.SortingActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.media.voice.VoicePlayer;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.ReadMeContentTranslateListener;
import app.dynamic.action.ReadMeUnhideRequest;
import app.dynamic.action.DismissReadMeClickListener;
import app.dynamic.action.DismissReadMeDialogListener;
import app.dynamic.action.ReadMeContextFollowDeleteTask;
import app.dynamic.action.OpenIntroductionClickListener;
import app.dynamic.action.OpenIntroductionFromMemberClickListener;
import app.dynamic.action.ReadMeUnsaveConfirmListener;
import app.dynamic.action.ReadMeCommandsClickListener;
import app.dynamic.action.ReadMeContextCancelClickListener;
import app.dynamic.action.ReadMeContextDeleteClickListener;
import app.dynamic.action.ReadMeContextLoader;
import app.dynamic.action.ReadMeContextDeleteTask;
import app.dynamic.action.ReadMeTranslateClickListener;
import app.dynamic.action.LoadReadMeStateRequest;
import app.dynamic.action.ReadMeEditListener;
import app.dynamic.action.ReadMeFavoriteTask;
import app.dynamic.action.ReadMeLikeToggleListener;
import app.dynamic.action.ReadMeLinkSpan;
import app.dynamic.action.ReadMeLoadTask;
import app.dynamic.action.ReadMeMainLinkSpan;
import app.dynamic.action.ReadMePageJumpClick;
import app.dynamic.action.ReadMeRecordClickListener;
import app.dynamic.action.ReadMeReportClickListener;
import app.dynamic.action.ReadMePostReportClickListener;
import app.dynamic.action.ReadMeShareClickListener;
import app.dynamic.action.ReadMeTopicListener;
import app.dynamic.action.SendReadMeMessageListener;
import app.dynamic.action.ConfirmHideReadMeListener;
import app.feed.ui.ReadMeAdapter;
import app.feed.ui.ReadMePostAdapter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/*
 * 跟读上下文  看法详情
 * */
public class ReadMeContextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the post shown, used in every request, report, share and photo view started here;
     * static, so opening another instance overwrites it for all instances.
     */
    public static String targetId = "";
    /**
     * Set from detailMap's langName in populateView; static, so it always holds the language of
     * the post bound most recently.
     */
    public static String currentLangName = "";//语言
    public MyListView commentListView, moreListView;
    public ReadMeAdapter commentAdapter;
    public TextView praiseCountView, commentCountView;
    public Button praiseButton;
    /**
     * Parsed post details, null until loaded; only shareContent checks for null, while showDialog,
     * loadComments, the handler cases and populateView dereference it directly and must run after
     * loading.
     */
    public HashMap<String, Object> detailMap;
    /**
     * Image URLs of the post in display order, each map holding a uri and an empty likeCount;
     * static, cleared in onCreate and again before refilling in populateView.
     */
    public static List<HashMap<String, Object>> imageList = new ArrayList<HashMap<String, Object>>();
    /**
     * One-shot reload flag read in onResume; set true in onCreate and onDestroy, and public static
     * so other screens can force the next resume to reload the post.
     */
    public static boolean needRefresh = true;
    public ImageView payImageView;
    /**
     * Chooses both the label and the action of the hide entry in showDialog: Unhide sends a
     * request at once, Hide asks for confirmation first.
     */
    public boolean hidden = false;
    public ImageView contentImageView, imageOne, imageTwo, imageThree, imageFour, imageFive;
    public ProgressBar progressBar;
    public List<HashMap<String, Object>> moreItems = new ArrayList<>();
    /**
     * Page requested by loadComments; replaced by the server's pageNo whenever a page has rows,
     * and preset in populateView when totalCountText exceeds 10.
     */
    public int pageNo = 1, pageSize = 10;
    /**
     * Rows of the reply list; positions match the list's click positions and selectedIndex, so
     * removals must go through this list before notifying commentAdapter.
     */
    public List<HashMap<String, Object>> commentItems = new ArrayList<HashMap<String, Object>>();
    public ReadMePostAdapter moreAdapter;
    /**
     * Position and data of the reply picked through SELECT_PROFILE; DELETE_COMMENT relies on that
     * earlier message having set both.
     */
    public int selectedIndex = 0;
    public HashMap<String, Object> selectedMap;
    public SeekBar seekBar;
    /**
     * Seek bar range and position taken from the intent's max and progress extras; a positive
     * initialProgress also makes populateView start the post's own recording.
     */
    public int maxProgress = 0, initialProgress = 0;
    public String followId = "";
    /**
     * When non-empty, populateView opens the practice list once and then clears it.
     */
    public String startType;
    /**
     * True when the post has a recording length above zero, false otherwise; set in populateView.
     */
    public boolean hasSecond = false;
    /**
     * Total reply count as decimal text; populateView parses it with Integer.parseInt, so it must
     * be empty or a valid integer.
     */
    public String totalCountText = "";
    /**
     * Player for the post's recording; onPause and onDestroy stop it only when it is prepared.
     */
    public VoicePlayer audioPlayer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_me_context);

        String key = "";

        // A JSON payload in extraMap takes priority over the plain id and fid extras; a
        // NullPointerException raised while reading or logging it is swallowed so onCreate
        // continues.
        try {
            key = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____", key);
        } catch (NullPointerException e) {


        }

        if (StringUtils.isNotEmpty(key)) {
            try {

                // Both keys are read with getString, which throws when a key is absent; if fmrId
                // exists but fmrFollowId does not, targetId is already set and followId keeps its
                // previous value.
                JSONObject jonObj = new JSONObject(key);
                String key1 = jonObj.getString("fmrId");
                targetId = key1;
                followId = jonObj.getString("fmrFollowId");


            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            // Without a payload the post id comes from the id extra and the follow id from fid.
            targetId = getIntent().getStringExtra("id");

            try {
                followId = getIntent().getStringExtra("fid");
            } catch (NullPointerException e) {

            }
        }


        // max is read first, so when it is absent the NullPointerException also skips progress and
        // start_type, leaving startType null; a value that is not an integer is not caught here.
        try {
            maxProgress = Integer.parseInt(getIntent().getStringExtra("max").toString());
            initialProgress = Integer.parseInt(getIntent().getStringExtra("progress").toString());


            startType = getIntent().getStringExtra("start_type");
        } catch (NullPointerException e) {

        }


        commentListView = (MyListView) this.findViewById(R.id.dynamic_mylist_view);
        // A tapped reply opens ReadMeComments with the reply's id and the post's id as mainid;
        // position i indexes commentItems directly.
        commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {

                HashMap<String, Object> review = commentItems.get(i);


                Intent intent = new Intent(ReadMeContextActivity.this, ReadMeComments.class);
                Intent intent1 = intent.putExtra("id", review.get("id").toString());
                intent1.putExtra("mainid", targetId);
                startActivity(intent1);
            }
        });


        seekBar = (SeekBar) findViewById(R.id.read_me_context_seekbar);

        // The bar is configured only when both values are positive; e.g. max 60 with progress 0
        // leaves the layout's defaults.
        if (maxProgress > 0 && initialProgress > 0) {

            seekBar.setMax(maxProgress);
            seekBar.setProgress(initialProgress);
        }

        audioPlayer = new VoicePlayer();

        // imageList is static, so images left by a previous instance are dropped before this
        // post's are added.
        imageList.clear();

        moreListView = (MyListView) findViewById(R.id.match_more_list);
        moreAdapter = new ReadMePostAdapter(this, moreItems);
        moreListView.setAdapter(moreAdapter);
        // Both the share layout and the share button go through shareContent, which does nothing
        // until detailMap is loaded.
        findViewById(R.id.readme_liear_layout_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();
            }
        });

        findViewById(R.id.btn_shar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareContent();
            }
        });

        // Opens the sort screen for the fmr list type.
        findViewById(R.id.read_me_orting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ReadMeContextActivity.this, SortingActivity.class);
                intent.putExtra("type", "fmr");
                startActivity(intent);
            }
        });
        // Guarantees that the onResume following onCreate starts the loader for this instance.
        needRefresh = true;

        // Long-pressing the post text opens the menu layout with only translate and report active;
        // the delete entries are hidden because this menu is about the post, not a reply.
        findViewById(R.id.read_me_context_text).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                AlertDialog alertDialog = new AlertDialog.Builder(ReadMeContextActivity.this).create();
                alertDialog.setCanceledOnTouchOutside(true);

                alertDialog.show();
                Window window = alertDialog.getWindow();
                // 设置窗口里的内容,编辑框、按钮、文本框等,该方法在show方法后调用才有效
                window.setContentView(R.layout.dynamic_dialog_activity);

                window.findViewById(R.id.translationss).setOnClickListener(new ReadMeTranslateClickListener(ReadMeContextActivity.this, alertDialog));

                window.findViewById(R.id.delete_report).setOnClickListener(new ReadMePostReportClickListener(ReadMeContextActivity.this, alertDialog));

                window.findViewById(R.id.delete_view).setVisibility(View.GONE);
                window.findViewById(R.id.delete).setVisibility(View.GONE);

                // Returning false reports the long press as not handled by this listener.
                return false;
            }
        });


        final View matchDetailView = findViewById(R.id.MatchDeltailView);
        MyScrollView scrollView = (MyScrollView) findViewById(R.id.read_me_scrplview);
        // The language label is hidden once the scroll offset passes the top of MatchDeltailView;
        // e.g. with the view at y=800, scrollY 900 hides the label and scrollY 700 shows it again.
        scrollView.setOnScrollListener(new MyScrollView.ScrollListener() {
            @Override
            public void onVerticalScroll(int scrollY) {
                AppLog.logError("__scrollYscrollY_______", matchDetailView.getY() + "__________" + scrollY);

                if (matchDetailView.getY() < scrollY) {
                    findViewById(R.id.read_me_adpter_learningsss).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.read_me_adpter_learningsss).setVisibility(View.VISIBLE);

                }
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set again so the next instance of this screen reloads its post on first resume.
        needRefresh = true;
        // Playback is left running while PhotoActivity is shown, because openPhoto sets
        // PhotoActivity.isVisible before leaving this screen.
        if (null != audioPlayer && audioPlayer.prepared && !PhotoActivity.isVisible)
            audioPlayer.stop();
        // Resets the publish flag of CreateReadMeComments whenever this screen closes.
        CreateReadMeComments.isNotPublished = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ReadMeContextActivity");
        MobclickAgent.onPause(this);
        // audioPlayer is created in onCreate, so it is not null here; the same PhotoActivity
        // exception as in onDestroy keeps audio playing while a photo is viewed.
        if (audioPlayer.prepared && !PhotoActivity.isVisible)
            audioPlayer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ReadMeContextActivity");
        MobclickAgent.onResume(this);

        // The flag is cleared before the loader starts, so later resumes reload only if some class
        // sets it again.
        if (needRefresh) {
            needRefresh = false;
            new ReadMeContextLoader(this, targetId).start2();
        }

        // A pending chat refresh closes this screen whenever it resumes.
        if (ChatHomeActivity.needsRefresh)
            finish();
    }


    /**
     * The follow-read page load; the listeners it creates reach this screen through it.
     */
    public abstract class ContextHolder extends BackgroundTask<Object> {
        /**
         * Captures the outer activity so each anonymous subclass, and each listener it creates,
         * can reach this screen's fields and views.
         */
        public final ReadMeContextActivity activity = ReadMeContextActivity.this;
    }

    /**
     * Fetches page pageNo of the post's follow-reads with pageSize 10 on a background task and
     * renders up to six rows from the result; b only decides whether the first page also posts
     * message 56562 to messageHandler. It needs detailMap, commentAdapter and commentCountView,
     * which populateView sets before it calls this method.
     */
    public synchronized void loadComments(final boolean b) {
        // Requesting the first page hides the more button until populateView decides again from
        // totalCountText.
        if (pageNo == 1)
            findViewById(R.id.dynamic_detailed_more).setVisibility(View.GONE);

        new ContextHolder() {

            @Override
            public void runInBackground(
                    Subscriber<? super Object> subscriber)
                    throws Throwable {

                String content = null;
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                // A failed request leaves content null, which onResult treats like an empty body,
                // so the current rows stay unchanged.
                HttpResult hr = api.getFmFollowPage(detailMap.get("id").toString(), pageNo, pageSize);
                if (hr.success)
                    content = hr.data.toString();
                subscriber.onNext(content);
            }

            @Override
            public void onResult(Object data) {
                String content = (String) data;
                if (StringUtils.isNotEmpty(content)) {

                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(content);
                        JSONArray arry = obj.getJSONArray("datas");

                        // The page number follows the server only when rows came back; an empty
                        // page leaves pageNo unchanged.
                        if (arry.length() > 0)
                            pageNo = obj.getInt("pageNo");

                        // Only the first page replaces the list; later pages append to it.
                        if (pageNo == 1)
                            commentItems.clear();
                        // At most six rows are added even when the page holds more; e.g. a page of
                        // 8 adds 6 rows and, because 8 is above 6, shows the view-all link below.
                        int num = arry.length();
                        if (num > 6)
                            num = 6;
                        for (int i = 0; i < num; i++) {
                            JSONObject item = arry.getJSONObject(i);
                            HashMap<String, Object> map = new HashMap<String, Object>();
                            // Every key is required: a row missing one throws JSONException, which
                            // is caught below and skips the remaining rows and all visibility
                            // updates.
                            map.put("summary", item.getString("summary"));
                            map.put("id", item.getString("id"));
                            map.put("totalLikers", item.getInt("totalLikers"));
                            map.put("createTime", item.getString("createTime"));
                            map.put("totalComments", item.getInt("totalComments"));
                            map.put("second", item.getInt("second"));
                            map.put("voice", item.getString("voice"));
                            map.put("nickname", item.getString("nickname"));
                            map.put("liked", item.getBoolean("liked"));
                            map.put("memberId", item.getString("memberId"));
                            map.put("avatar", item.getString("avatar"));
                            map.put("comments", item.getString("comments"));
                            map.put("lastSecComment", item.getString("lastSecComment"));
                            commentItems.add(map);
                        }

                        if (pageNo == 1 && b) {
                            messageHandler.sendEmptyMessage(56562);
                        }
                        commentAdapter.notifyDataSetChanged();

                        // An empty page shows the no-answers view and hides the count link.
                        if (arry.length() == 0) {
                            findViewById(R.id.Noanswers).setVisibility(View.VISIBLE);
                            findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.Noanswers).setVisibility(View.GONE);

                            if (arry.length() > 6) {
                                findViewById(R.id.match_deitail_commd_count).setVisibility(View.VISIBLE);
                                // The link text embeds whatever commentCountView shows, which is
                                // blank when the post has no followers.
                                String ss = commentCountView.getText().toString();// 评论数
                                String werwer = String.format(getString(R.string.Viewadynanswersairecordingsmicllcomments), ss);
                                ((TextView) findViewById(R.id.match_deitail_commd_count)).setText(werwer);
                                findViewById(R.id.match_deitail_commd_count).setOnClickListener(new ReadMeCommandsClickListener(this));
                            } else
                                findViewById(R.id.match_deitail_commd_count).setVisibility(View.GONE);

                        }


                    } catch (JSONException e) {

                    }

                }
            }

        }.start2();
    }


    /**
     * Builds the post's overflow popup under anchor, with entries to invite, write a new practice,
     * see more practices, report, hide or unhide, save or unsave, and, for the author only,
     * delete. Each entry dismisses the popup after acting.
     */
    public void showDialog(final View anchor) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.essayontextctivity_dialog_layout, null);
        // The popup is sized to its content and closes on outside touches.
        final PopupWindow changeMoneyPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        changeMoneyPop.setOutsideTouchable(true);
        view.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.GONE);
        view.findViewById(R.id.essayontextcivity_view_four).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.mycontext_set)).setText(R.string.Talkeershareittofriends);
        ((TextView) view.findViewById(R.id.mycontext_feedback)).setText(R.string.Writethenewpronunciationpractice);
        ((TextView) view.findViewById(R.id.more_essay)).setText(R.string.Toviewmorepronunciationpractice);

        view.findViewById(R.id.more_essay_four_report).setVisibility(View.VISIBLE);

        view.findViewById(R.id.essayontextcivity_view_fousssr_report).setVisibility(View.VISIBLE);
        // A report targets the post's author with audit type 30 and the post id as firstId; every
        // other field is sent empty.
        view.findViewById(R.id.more_essay_four_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReadMeContextActivity.this, DynamicReportActivity.class);
                intent.putExtra("toId", detailMap.get("memberId").toString());
                intent.putExtra("auditObjectType", "30");
                intent.putExtra("firstId", targetId);
                intent.putExtra("secondId", "");
                intent.putExtra("thirdId", "");
                intent.putExtra("text", "");
                intent.putExtra("imgUrl", "");
                intent.putExtra("audioUrl", "");
                startActivity(intent);
                changeMoneyPop.dismiss();
            }
        });
        if (hidden) {
            ((TextView) view.findViewById(R.id.more_essay_four_hied)).setText(R.string.Unhide);
        } else {
            ((TextView) view.findViewById(R.id.more_essay_four_hied)).setText(R.string.Hidethispost);
        }
        view.findViewById(R.id.more_essay_four_hied).setVisibility(View.VISIBLE);
        view.findViewById(R.id.essayontextc_heid).setVisibility(View.VISIBLE);
        view.findViewById(R.id.more_essay_four_hied).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Unhide is sent directly, while hiding first asks for confirmation in a dialog
                // whose two buttons are handled by the dismiss and confirm listeners.
                if (hidden) {
                    new ReadMeUnhideRequest(ReadMeContextActivity.this, targetId).start2();
                    changeMoneyPop.dismiss();
                } else {
                    String message = getString(R.string.Suretohidethispost) + "\n\n" + getString(R.string.Bybeinghiddenthispostwillnotshowinyournewsfeed);

                    final AlertDialog alertDialog = new AlertDialog.Builder(ReadMeContextActivity.this).create();
                    // Outside taps are ignored so the user must pick one of the two buttons.
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // 设置窗口里的内容,编辑框、按钮、文本框等,该方法在show方法后调用才有效
                    window.setContentView(R.layout.alertdialog_activity);

                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hide);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissReadMeDialogListener(ReadMeContextActivity.this, alertDialog));

                    window.findViewById(R.id.queren).setOnClickListener(new ConfirmHideReadMeListener(ReadMeContextActivity.this, alertDialog));
                    changeMoneyPop.dismiss();

                }
                changeMoneyPop.dismiss();
            }
        });

        // The invite screen receives the post id.
        view.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReadMeContextActivity.this, InvitereadmeActivity.class).putExtra("id", targetId));
                changeMoneyPop.dismiss();
            }
        });
        view.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ReadMeContextActivity.this, SendReadActivity.class));
                changeMoneyPop.dismiss();
            }
        });

        view.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and switches both the main tab host and the dynamic pager to
                // index 2.
                finish();
                MainActivity.tabHost.setCurrentTab(2);
                DynamicMainActivity.viewPager.setCurrentItem(2);

                changeMoneyPop.dismiss();
            }
        });

        // isFavorite is read when the popup is built, so both the label and the action chosen on
        // click follow the state at that moment; detailMap must hold a Boolean here or the cast
        // fails.
        final boolean b = (boolean) detailMap.get("isFavorite");
        if (b) {
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.Unsave);

        } else {
            ((TextView) view.findViewById(R.id.more_essay_foussssr)).setText(R.string.collection);
        }

        view.findViewById(R.id.more_essay_foussssr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unsaving asks for confirmation first.
                if (b) {
                    String message = getString(R.string.Suretounsavethispost);
                    final AlertDialog alertDialog = new AlertDialog.Builder(ReadMeContextActivity.this).create();
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // 设置窗口里的内容,编辑框、按钮、文本框等,该方法在show方法后调用才有效
                    window.setContentView(R.layout.alertdialog_activity);

                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);

                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissReadMeDialogListener(ReadMeContextActivity.this, alertDialog));
                    window.findViewById(R.id.queren).setOnClickListener(new ReadMeUnsaveConfirmListener(ReadMeContextActivity.this, alertDialog));
                } else {
                    // Saving happens at once with type fmr, without a dialog.
                    new ReadMeFavoriteTask(ReadMeContextActivity.this, targetId, "fmr").start2();

                }
                changeMoneyPop.dismiss();
            }
        });

        // Only the post's author, compared by member id with the signed-in member, gets the delete
        // entry and its views.
        if (detailMap.get("memberId").toString().equals(Application.instance2.getMemberId())) {

            view.findViewById(R.id.essayontextcivity_view_three).setVisibility(View.VISIBLE);
            view.findViewById(R.id.essayontextcivity_view_two).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.more_essay_three)).setText(R.string.delete);
            view.findViewById(R.id.more_essay_three).setVisibility(View.VISIBLE);
            view.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup is closed first so the confirmation dialog is the only window left
                    // in front.
                    changeMoneyPop.dismiss();

                    String message = getString(R.string.Suretodelete);

                    final AlertDialog alertDialog = new AlertDialog.Builder(ReadMeContextActivity.this).create();
                    alertDialog.setCanceledOnTouchOutside(false);

                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // 设置窗口里的内容,编辑框、按钮、文本框等,该方法在show方法后调用才有效
                    window.setContentView(R.layout.alertdialog_activity);

                    ((TextView) window.findViewById(R.id.alerdialg_text)).setText(message);

                    // Both buttons receive messageHandler so their listeners can post results back
                    // to this screen.
                    window.findViewById(R.id.quxiaos).setOnClickListener(new ReadMeContextDeleteClickListener(ReadMeContextActivity.this, alertDialog, messageHandler));
                    window.findViewById(R.id.queren).setOnClickListener(new ReadMeContextCancelClickListener(ReadMeContextActivity.this, alertDialog, messageHandler));


                }
            });

        }
        // Focusable is set before showAsDropDown because PopupWindow applies it when the window is
        // shown; the popup then takes focus, and the back key closes it.
        changeMoneyPop.setFocusable(true);
        changeMoneyPop.showAsDropDown(anchor);
    }


    /*
     * Fills the detail views from detailMap and loads the first page of follow-reads.
     * */
    public void populateView() {
        // ReadMeLoadTask is started with this activity before any view is bound.
        new ReadMeLoadTask(this).start2();
        currentLangName = detailMap.get("langName").toString();

        String message = getString(R.string.Pronunciationpractice);
        setTitleText(message);

        // The label joins the title and the language with a full-width colon; e.g. for Practice
        // and English the colon is at index 8, so characters 0 to 7 get ReadMeLinkSpan and index 8
        // to the end, colon included, gets ReadMeMainLinkSpan, both drawn in the same dark grey.
        String labelText = message + "：" + currentLangName;

        SpannableStringBuilder style = new SpannableStringBuilder(labelText);
        int index = labelText.indexOf("：");

        style.setSpan(new ReadMeLinkSpan(ReadMeContextActivity.this), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ReadMeMainLinkSpan(ReadMeContextActivity.this), index, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#363636")), index, labelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ((TextView) this.findViewById(R.id.read_me_adpter_learningsss)).setText(style);
        ((TextView) this.findViewById(R.id.read_me_adpter_learningsss)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) this.findViewById(R.id.read_me_adpter_learningsss)).setHighlightColor(getResources().getColor(android.R.color.transparent));


        progressBar = (ProgressBar) findViewById(R.id.read_me_adpter_progressbar);

        payImageView = (ImageView) findViewById(R.id.read_me_context_pay);
        payImageView.setOnClickListener(new ReadMeRecordClickListener(ReadMeContextActivity.this));
        // A positive progress from the intent starts the post's recording as soon as the details
        // are bound.
        if (initialProgress > 0) {
            sendFollowRequest(detailMap.get("record").toString());
        }
        praiseCountView = (TextView) findViewById(R.id.praise_count);
        commentCountView = (TextView) findViewById(R.id.dinmic_layout_comments);
        contentImageView = (ImageView) findViewById(R.id.image_contezt);
        imageOne = (ImageView) findViewById(R.id.dinamic_layout_image_one);
        imageTwo = (ImageView) findViewById(R.id.dinamic_layout_image_two);
        imageThree = (ImageView) findViewById(R.id.dinamic_layout_image_three);
        imageFour = (ImageView) findViewById(R.id.dinamic_layout_image_for);
        imageFive = (ImageView) findViewById(R.id.dinamic_layout_image_five);
        contentImageView.setOnClickListener(this);
        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        findViewById(R.id.read_me_context_more).setOnClickListener(this);

        praiseButton = (Button) findViewById(R.id.dinamic_praise);

        findViewById(R.id.read_me_context_icon).setOnClickListener(new OpenIntroductionClickListener(ReadMeContextActivity.this));
        findViewById(R.id.read_me_context_name).setOnClickListener(new OpenIntroductionFromMemberClickListener(ReadMeContextActivity.this));


        ((TextView) findViewById(R.id.read_me_daily)).setText(detailMap.get("subject").toString());
        ((TextView) findViewById(R.id.read_me_context_name)).setText(detailMap.get("nickname").toString());
        ((TextView) findViewById(R.id.read_me_context_text)).setText(detailMap.get("text").toString());

        findViewById(R.id.translationss_qa).setVisibility(View.VISIBLE);
        findViewById(R.id.translationss_qa).setOnClickListener(new ReadMeShareClickListener(ReadMeContextActivity.this));
        String shareCount = detailMap.get("shareCount").toString();
        if (null != shareCount) {
            // A share count of 0 is shown as blank, not as a zero.
            if (!shareCount.equals("0")) {
                ((TextView) findViewById(R.id.readme_text_share_count)).setText(shareCount);
            } else {
                ((TextView) findViewById(R.id.readme_text_share_count)).setText("");
            }
        }
        ((TextView) findViewById(R.id.read_me_context_time)).setText(StringUtils.formatTime(detailMap.get("createTime").toString()));
        // second is the recording length in seconds: a positive value shows the formatted duration
        // and shows the player row only if a record URL exists, while 0 or less hides the row and
        // starts LoadReadMeStateRequest instead.
        int mvoiceDuration = Integer.parseInt(detailMap.get("second").toString());
        if (mvoiceDuration > 0) {
            ((TextView) findViewById(R.id.read_me_context_line)).setText(StringUtils.formatDuration(mvoiceDuration + ""));
            hasSecond = true;
            if (StringUtils.isNotEmpty(detailMap.get("record").toString()))
                findViewById(R.id.read_me_contestsivew).setVisibility(View.VISIBLE);
            else
                findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
        } else {
            hasSecond = false;
            new LoadReadMeStateRequest(this, targetId).start2();
            findViewById(R.id.read_me_contestsivew).setVisibility(View.INVISIBLE);
        }
        // liked and likers are cast directly, so detailMap must hold a Boolean and an Integer for
        // them.
        boolean liked = (boolean) detailMap.get("liked");
        if (liked) {
            praiseButton.setBackgroundResource(R.drawable.praise_on);
        } else
            praiseButton.setBackgroundResource(R.drawable.btn_praise_bg);

        praiseButton.setOnClickListener(new ReadMeLikeToggleListener(ReadMeContextActivity.this));
        int likers = (int) detailMap.get("likers");
        // Likes and followers both show blank when zero; the follower text is later reused by
        // loadComments in its view-all link.
        if (likers > 0)
            praiseCountView.setText("" + likers);
        else
            praiseCountView.setText("");

        int num = (int) detailMap.get("followers");
        if (num > 0)
            commentCountView.setText("" + num);
        else
            commentCountView.setText("");

        // An empty avatar URL falls back to the bundled default icon.
        String iconUrl = detailMap.get("avatar").toString();
        if (StringUtils.isNotEmpty(iconUrl))
            Glide.with(this).load(iconUrl).into((ImageView) findViewById(R.id.read_me_context_icon));
        else
            Glide.with(this).load(R.drawable.chan_icons).into((ImageView) findViewById(R.id.read_me_context_icon));


        // The thumbnail row starts hidden and becomes visible only when a second image exists.
        findViewById(R.id.read_me_layout).setVisibility(View.GONE);
        JSONArray arry = (JSONArray) detailMap.get("images");
        // Image 0 fills the large view, images 1 to 5 go to the five thumbnails, and any beyond
        // the sixth are still added to imageList but not shown; with no images the large view is
        // hidden and imageList keeps its previous contents.
        if (arry.length() >= 1) {
            imageList.clear();
            for (int i = 0; i < arry.length(); i++) {

                HashMap<String, Object> map = new HashMap<>();
                try {

                    String nonRelativeUrl = arry.getString(i);
                    map.put("uri", nonRelativeUrl);
                    map.put("likeCount", "");
                    imageList.add(map);
                    if (i == 0) {

                        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) contentImageView.getLayoutParams();
                        // The large image is half the screen height; e.g. a 1920-pixel-tall screen
                        // gives a 960-pixel view.
                        params1.height = CommonUtils.getScreenHeight() / 2;
                        contentImageView.setLayoutParams(params1);

                        final int Zoom = CommonUtils.getScreenHeight() / 2;
                        final int zoom9 = CommonUtils.getScreenHeight() / 2;
                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);


                        Glide.with(this).load(glideViewUrl).into(contentImageView);


                        contentImageView.setVisibility(View.VISIBLE);
                    }

                    if (i == 1) {
                        findViewById(R.id.read_me_layout).setVisibility(View.VISIBLE);
                        int w9 = CommonUtils.getScreenWidth() / 3;
                        final int zoom6 = CommonUtils.getScreenHeight() / 3;
                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);

                        imageOne.setVisibility(View.VISIBLE);
                        if (
                                StringUtils.isNotEmpty(glideViewUrl))
                            Glide.with(this).load(glideViewUrl).into(imageOne);

                    }
                    if (i == 2) {
                        imageTwo.setVisibility(View.VISIBLE);
                        int w9 = CommonUtils.getScreenWidth() / 3;
                        final int zoom7 = CommonUtils.getScreenHeight() / 3;

                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);
                        if (
                                StringUtils.isNotEmpty(glideViewUrl))
                            Glide.with(this).load(glideViewUrl).into(imageTwo);

                    }
                    if (i == 3) {
                        imageThree.setVisibility(View.VISIBLE);
                        int w9 = CommonUtils.getScreenWidth() / 3;
                        final int zoom8 = CommonUtils.getScreenHeight() / 3;
                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);

                        Glide.with(this).load(glideViewUrl).into(imageThree);
                    }
                    if (i == 4) {
                        imageFour.setVisibility(View.VISIBLE);
                        int w9 = CommonUtils.getScreenWidth() / 3;
                        final int zoom6 = CommonUtils.getScreenHeight() / 3;
                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);
                        if (
                                StringUtils.isNotEmpty(glideViewUrl))
                            Glide.with(this).load(glideViewUrl).into(imageFour);

                    }
                    if (i == 5) {
                        imageFive.setVisibility(View.VISIBLE);
                        int w9 = CommonUtils.getScreenWidth() / 3;
                        final int zoom5 = CommonUtils.getScreenHeight() / 3;
                        final String glideViewUrl = MediaFiles.toImageUrlSafe(nonRelativeUrl);
                        if (
                                StringUtils.isNotEmpty(glideViewUrl))
                            Glide.with(this).load(glideViewUrl).into(imageFive);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            contentImageView.setVisibility(View.GONE);
        }
        // The adapter is rebuilt on every bind and receives the post id and messageHandler so its
        // rows can post to this screen.
        commentAdapter = new ReadMeAdapter(this, commentItems);
        commentAdapter.mainId = targetId;

        commentAdapter.handler = messageHandler;
        commentListView.setAdapter(commentAdapter);
        findViewById(R.id.read_me_submit).setOnClickListener(new ReadMeEditListener(ReadMeContextActivity.this));

        // startType is cleared before launching, so binding the same instance again does not
        // reopen the practice list.
        if (StringUtils.isNotEmpty(startType)) {
            startType = "";
            Intent intent = new Intent(ReadMeContextActivity.this, PronunciatioPnracticeListActivity.class);
            intent.putExtra("id", detailMap.get("id").toString());
            intent.putExtra("langName", detailMap.get("langName").toString());

            intent.putExtra("images", detailMap.get("images").toString());
            intent.putExtra("second", detailMap.get("second").toString());
            intent.putExtra("record", detailMap.get("record").toString());
            intent.putExtra("text", detailMap.get("text").toString());


            startActivity(intent);
        }
        findViewById(R.id.huati_icon_layout).setOnClickListener(new ReadMeTopicListener(ReadMeContextActivity.this));
        // The more button opens the page jump; it is shown just below only when there are over ten
        // replies.
        findViewById(R.id.dynamic_detailed_more).setOnClickListener(new ReadMePageJumpClick(this));
        dismissProgressDialog();
        // Starts the reply list at the last page of ten; e.g. a total of 25 gives pageNo 25/10+1 =
        // 3, while a total of 10 or less leaves pageNo unchanged and the more button hidden.
        if (StringUtils.isNotEmpty(totalCountText)) {
            int count = Integer.parseInt(totalCountText);

            if (count > 10) {
                findViewById(R.id.dynamic_detailed_more).setVisibility(View.VISIBLE);
                pageNo = (count / 10) + 1;
            }
        }
        // Called last because it needs commentAdapter and commentCountView, both bound above.
        loadComments(true);
    }


    /**
     * Wraps the post id, the FOLLOWMEREAD type and the download URL of urls in a JSON string and
     * hands it to playAudioWithFloatWindow; if a put fails, the string still goes out with the
     * fields set before it.
     */
    public void sendFollowRequest(String urls) {
        JSONObject ob = new JSONObject();
        try {
            ob.put("id", targetId);
            ob.put("type", "FOLLOWMEREAD");
            ob.put("url", MediaFiles.toDownloadUrl(urls));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        playAudioWithFloatWindow(ob.toString());
    }

    /**
     * Opens PhotoActivity at index i, which equals the image's position in the images array and in
     * imageList. Tag, title and member id go through PhotoActivity's static pending fields, and
     * isVisible is set so onPause and onDestroy leave playback running while the photo is shown.
     */
    public final void openPhoto(int i) {
        Intent intent = new Intent(this, PhotoActivity.class);
        intent.putExtra("index", i + "");


        PhotoActivity.pendingTag = targetId;
        PhotoActivity.pendingTitle = "FOLLOWMEREAD";
        intent.putExtra("tag", "ReadMeContextActivity");
        PhotoActivity.pendingUrl = detailMap.get("memberId").toString();
        PhotoActivity.isVisible = true;
        startActivity(intent);
    }

    /**
     * Created when the activity object is built, so the no-argument Handler binds to that thread's
     * looper, the main thread for activities; listeners, the adapter and the dialogs post to it
     * with the codes declared below.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case ACTION_RECORD_STOPPED:
                    if (audioPlayer.prepared)
                        audioPlayer.stop();
                    break;

                // msg.obj is turned into a string and played through playAudioWithFloatWindow, the
                // same entry point sendFollowRequest uses.
                case ACTION_RECORD_STARTED:

                    String json = msg.obj.toString();

                    playAudioWithFloatWindow(json);

                    break;

                case SUBMIT_TEXT_TRANSLATION:
                    showTranslateDialog(false, msg.obj.toString());
                    break;

                // Stores the tapped reply and its position for later DELETE_COMMENT messages, then
                // opens the reply menu; an empty summary hides translationss, delete_view and
                // delete_report_viewws, and replies by other members lose the delete entry.
                case SELECT_PROFILE:
                    selectedMap = (HashMap<String, Object>) msg.obj;
                    selectedIndex = msg.arg1;
                    final AlertDialog alertDialog = new AlertDialog.Builder(ReadMeContextActivity.this).create();
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.show();
                    Window window = alertDialog.getWindow();
                    // 设置窗口里的内容,编辑框、按钮、文本框等,该方法在show方法后调用才有效
                    window.setContentView(R.layout.dynamic_dialog_activity);
                    String content = selectedMap.get("summary").toString();
                    if (!StringUtils.isNotEmpty(content)) {
                        window.findViewById(R.id.translationss).setVisibility(View.GONE);
                        window.findViewById(R.id.delete_view).setVisibility(View.GONE);
                        window.findViewById(R.id.delete_report_viewws).setVisibility(View.GONE);
                    } else {

                        window.findViewById(R.id.translationss).setVisibility(View.VISIBLE);
                    }
                    window.findViewById(R.id.translationss).setOnClickListener(new ReadMeContentTranslateListener(ReadMeContextActivity.this, content, alertDialog));

                    if (!selectedMap.get("memberId").toString().equals(Application.instance2.getMemberId())) {
                        window.findViewById(R.id.delete).setVisibility(View.GONE);
                        window.findViewById(R.id.delete_view).setVisibility(View.GONE);
                    }

                    window.findViewById(R.id.delete).setOnClickListener(new SendReadMeMessageListener(ReadMeContextActivity.this, alertDialog));

                    window.findViewById(R.id.delete_report).setOnClickListener(new ReadMeReportClickListener(ReadMeContextActivity.this, selectedMap, alertDialog));

                    break;

                case DELETE_COMMENT:

                    // Uses selectedMap and selectedIndex from the last SELECT_PROFILE; the row is
                    // removed locally right after the delete task starts, without waiting for its
                    // result.
                    ReadMeContextFollowDeleteTask followDeleteTask = new ReadMeContextFollowDeleteTask(ReadMeContextActivity.this, detailMap.get("id").toString(), selectedMap.get("id").toString());
                    followDeleteTask.start2();
                    commentItems.remove(selectedIndex);
                    commentAdapter.notifyDataSetChanged();
                    break;
                // Deletes the whole post, identified by its detail id.
                case CLOSE_FLOAT_DESCRIPTION:
                    new ReadMeContextDeleteTask(ReadMeContextActivity.this, detailMap.get("id").toString()).start2();

                    break;
            }
        }
    };
    /**
     * Message codes for messageHandler; each must stay distinct from the others and from other
     * codes posted to the handler, such as 56562 from loadComments.
     */
    private static final int SELECT_PROFILE = 865;
    private static final int ACTION_RECORD_STOPPED = 898;
    private static final int SUBMIT_TEXT_TRANSLATION = 2454;
    private static final int ACTION_RECORD_STARTED = 98989899;

    private static final int DELETE_COMMENT = 99999;
    private static final int CLOSE_FLOAT_DESCRIPTION = 99996;

    /**
     * Maps the large image to photo index 0, the five thumbnails to 1 to 5, and the more button to
     * the overflow popup anchored on it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.read_me_context_more:
                showDialog(v);
                break;

            case R.id.dinamic_layout_image_one:
                openPhoto(1);

                break;
            case R.id.dinamic_layout_image_two:
                openPhoto(2);

                break;
            case R.id.dinamic_layout_image_three:
                openPhoto(3);

                break;
            case R.id.dinamic_layout_image_for:
                openPhoto(4);

                break;
            case R.id.dinamic_layout_image_five:
                openPhoto(5);

                break;
            case R.id.image_contezt:
                openPhoto(0);

                break;
        }
    }

    /*
     * 分享
     * */
    public void shareContent() {
        // detailMap is null until the post is loaded, so sharing before then does nothing.
        if (detailMap == null) {
            return;
        }
        // The author's avatar is the image shared, together with the post's subject and text under
        // type fmr.
        String url = detailMap.get("avatar").toString();
        shareContentWithImage(targetId, detailMap.get("subject").toString(), detailMap.get("text").toString(), url, "fmr");
    }
}
