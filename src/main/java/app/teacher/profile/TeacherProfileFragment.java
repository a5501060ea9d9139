/*
 * Builds a teacher's profile page. onCreateView reads the teacher id from the arguments, binds the
 * section views and hides several follow and friend blocks. It then wires the follow, friend and
 * course-entry buttons and starts two background tasks with that id. Each public load method runs
 * one RemoteApi call inside a BackgroundTask, passes the response data string to onResult and
 * rebuilds one section from that JSON; the relationship flags, totalCourseSize and the bound views
 * are shared fields. On Android M and later a scroll listener broadcasts which section has
 * scrolled off the top, and handleBroadcast scrolls the page to a section chosen by an id.
 */
package app.teacher.profile;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeachKechengActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.CustomRoundAngleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.feed.ui.MemberListAdapter;
import app.presentation.base.BaseTalkActivity;
import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.io.Serializable;
import java.util.HashMap;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import static app.ui.base.BaseActivity.sendSystemBroadcast;
import com.bumptech.glide.Glide;

//老师
public class TeacherProfileFragment extends BaseTalkActivity implements View.OnClickListener {

    /**
     * Outer scroller of the page: handleBroadcast moves it to computed offsets, and on M and later
     * onCreateView attaches the listener that reports sections leaving the top.
     */
    public NestedScrollView scrollView;
    public TextView introText, personalDescText, qualificationText, educationText;


    public LoadMoreRecyclerView courseList, followersList, friendsList, fansList, chatFansList, albumList;
    public RecyclerView postList;
    public MemberListAdapter courseAdapter;
    public TextView followButton, friendButton, introMoreText, certificatesText, noChatRoomsText;
    /**
     * handleBroadcast adds up the heights of headerContainer, profileHeaderContainer,
     * courseListBlock, postContainer, workInfoContainer, fansContainer, friendSectionContainer and
     * fansSection to find scroll targets. Those targets assume the blocks lie above the section
     * being jumped to.
     */
    public LinearLayout lessonContainer, commentContainer, teachingInfoContainer, tagsContainer, fansContainer, chatFansContainer, postContainer, courseListContainer, personalInfoContainer, hobbyContainer, skillContainer, followLayout, friendsContainer, chatFriendsContainer, friendSectionContainer, albumContainer, postListContainer, fansSection;
    public TextView postCountText, courseCountSummary, courseCountText, fansCountText, outlineText, workInfoText, genderText, statusText, columnText, visitorCountText, chatFansCountText, teachingFormText;
    public FlowLayout happinessTagsLayout, teachingHobbyTagsLayout, workHobbyTagsLayout, qualificationTagsLayout, careerTagsLayout, skillTagsLayout;
    public LinearLayout workInfoContainer, outlineContainer, headerContainer, profileHeaderContainer, courseEntryLayout, courseListBlock;
    /**
     * courseSection, teachingSection, postSection, friendsSection, albumSection and chatSection
     * are the markers whose local visible rectangle the scroll listener tests.
     */
    public View courseSection, chatSection, friendsSection, postSection, teachingSection, albumSection, reviewSection, detailSection, commentSection, headerView, bodyView;

    public LinearLayout teacherInfoLayout, courseSummaryLayout, noCourseLayout;


    /**
     * shareUrl holds the intro audio; it starts empty, which keeps the play action inactive until it is filled.
     */
    public String teacherId = "", shareUrl = "";

    /**
     * Sent as the "name" extra when the course entry is tapped; it keeps its empty initial value
     * unless something assigns it first.
     */
    public String teacherName = "";
    /**
     * Written by loadCourses from the response's totalSize and sent as the "totalSize" extra, so a
     * tap before that load finishes sends 0.
     */
    public int totalCourseSize = 0;
    /**
     * Only the exact value "2" selects the first branch of the scroll listener; the empty default
     * and any other value take the post-section branch.
     */
    public String layoutMode = "";

    /**
     * All three start false. loadFollowStatus sets them from the relationship response, and the
     * follow and friend button handlers read them to pick an action.
     */
    public boolean isInvitationSent, isFollowing, isFriend;

    /**
     * Scrolls the page to one section, chosen by the id carried in a broadcast. Offsets are
     * computed from the current heights of the blocks above the target, so they follow whatever is
     * laid out at the time of the call.
     */
    @Override
    public void handleBroadcast(final String action, Serializable serializable) {
        super.handleBroadcast(action, serializable);
        AppLog.logError("______onSystemReceiver_____", action);
        // Only this one action string is acted on; any other action does nothing after the super
        // call and the log line.
        if (action.equals("fsdfsdfdsfd")) {
            HashMap<String, Serializable> map = (HashMap<String, Serializable>) serializable;
            // The payload must be a HashMap that holds an "id" entry; its toString form picks the
            // target, and ids not listed below leave the scroll position unchanged.
            String id = map.get("id").toString();
            if (id.equals("1")) {
                scrollView.fullScroll(View.FOCUS_UP);
            } else if (id.equals("2")) {
                // Target sits just below the two header blocks plus 8 pixels; for example, heights
                // 200 and 300 give a scroll y of 508.
                scrollView.scrollTo(0, (headerContainer.getHeight())+(profileHeaderContainer.getHeight()+8));
            } else if (id.equals("3")) {
                // Adds courseListBlock below the headers, plus 2; with heights 200, 300 and 150
                // the page scrolls to 652.
                scrollView.scrollTo(0, headerContainer.getHeight() +profileHeaderContainer.getHeight()+courseListBlock.getHeight()+2);
            } else if (id.equals("4")) {
                // Continues past postContainer as well, with 8 extra pixels.
                scrollView.scrollTo(0, headerContainer.getHeight()+profileHeaderContainer.getHeight()+courseListBlock.getHeight()+postContainer.getHeight()+8);
            } else if (id.equals("5")) {
                // Lands right after workInfoContainer, with no extra padding.
                scrollView.scrollTo(0, headerContainer.getHeight()+profileHeaderContainer.getHeight()+workInfoContainer.getHeight());
            } else if (id.equals("6")) {
                // Sums eight block heights plus 6. A block hidden with GONE measures 0 after
                // layout and so adds nothing to the offset.
                scrollView.scrollTo(0,(headerContainer.getHeight()+profileHeaderContainer.getHeight())+workInfoContainer.getHeight()+fansContainer.getHeight()+friendSectionContainer.getHeight()+fansSection.getHeight()+fansList.getHeight()+reviewSection.getHeight()+6);
            } else if (id.equals("12")) {

                // Stops just 35 pixels past the top header, ignoring every other block.
                scrollView.scrollTo(0, (headerContainer.getHeight())+35);
            }
        }
    }


    /**
     * Created with the no-argument Handler constructor, so it posts onto the Looper of the thread
     * that builds the fragment.
     */
    public Handler copyHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only this message code is handled and any other what value is ignored. msg.obj
                // must be non-null because both lines call toString on it, and its text is shown
                // through showTranslateDialog with false as the first argument.
                case 3254435: //翻译
                    AppLog.logError("___Copytranslation________", msg.obj.toString());
                    showTranslateDialog(false, msg.obj.toString());
                    break;
            }
        }
    };


    /**
     * Inflates and binds the page, hides the follow and friend blocks, sets the click handlers and
     * starts the first loads. The scroll listener part is only reached on M and later, which the
     * annotation reflects.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments teacherId stays "", and that empty id is what the loads and the course
        // intent then receive.
        if (getArguments() != null) {
            teacherId = getArguments().getString("id");
        }
        View view = inflater.inflate(R.layout.newuser_teacher_fragment, container, false);
        headerView = view.findViewById(R.id.fafafasfvuew);
        bodyView = view.findViewById(R.id.newwetvsiew);
        courseSection = view.findViewById(R.id.asdfsadfsdfsdafjiaoxuekecheng);
        friendSectionContainer = (LinearLayout) view.findViewById(R.id.newhomefensisaf);
        noCourseLayout = (LinearLayout) view.findViewById(R.id.jiaoxuesviewssvs1kecheng);
        chatSection = view.findViewById(R.id.sadfsdfaliaotshi);
        albumSection = view.findViewById(R.id.asdfsdafsdfdxiangce);
        friendsSection = view.findViewById(R.id.fsdafasdfsdhaiyou);
        postSection = view.findViewById(R.id.asdfdsavsvsiewtiezi);
        teachingSection = view.findViewById(R.id.asdfsadfsdfsdafjiaoxue);
        scrollView = (NestedScrollView) view.findViewById(R.id.nestescrollwow);
        hobbyContainer = (LinearLayout) view.findViewById(R.id.lieanerarareview);
        postListContainer = (LinearLayout) view.findViewById(R.id.tieziviesdsdsw1);
        commentContainer = (LinearLayout) view.findViewById(R.id.gongxuejiaoxuekeshivuew);
        albumContainer = (LinearLayout) view.findViewById(R.id.xiangcelisnerview);
        followButton = (TextView) view.findViewById(R.id.guanzhutextvewe);
        courseSummaryLayout = (LinearLayout) view.findViewById(R.id.jiaoxuershipfkecheng);
        courseEntryLayout = (LinearLayout) view.findViewById(R.id.asfsadcsafsdfsdfkecheng); //课程入口
        tagsContainer = (LinearLayout) view.findViewById(R.id.teafaefwafawfs);
        headerContainer = (LinearLayout) view.findViewById(R.id.asfasvisdfiverw);
        outlineContainer = (LinearLayout) view.findViewById(R.id.haooutearevw1);
        profileHeaderContainer = (LinearLayout) view.findViewById(R.id.asfasvierewifsdf);
        friendsContainer = (LinearLayout) view.findViewById(R.id.lieanerviavahaiyou);
        teachingFormText = (TextView) view.findViewById(R.id.teahtfdfdfdfform);
        friendButton = (TextView) view.findViewById(R.id.haiyouhutextvewe);
        noChatRoomsText = (TextView) view.findViewById(R.id.Youhavenocnotyetjoinedanychatrooms);
        courseCountText = (TextView) view.findViewById(R.id.jiaoxueshipcountkecheng);
        outlineText = (TextView) view.findViewById(R.id.unsdsdssdsdfold);
        workInfoText = (TextView) view.findViewById(R.id.abinformationout_gognzuo);
        courseListBlock = (LinearLayout) view.findViewById(R.id.asdfsdfsdafsdf);
        lessonContainer = (LinearLayout) view.findViewById(R.id.jiaoxuekeshivuew);
        fansCountText = (TextView) view.findViewById(R.id.fdasfaasdffendis);
        qualificationText = (TextView) view.findViewById(R.id.abinformationout_zizhi);
        introText = (TextView) view.findViewById(R.id.asdfadfgerenjieshao);
        introMoreText = (TextView) view.findViewById(R.id.asdfadfgerenjieshaomore);
        personalInfoContainer = (LinearLayout) view.findViewById(R.id.zhapersefsfnul);
        visitorCountText = (TextView) view.findViewById(R.id.textxicanwtewvount);
        chatFansCountText = (TextView) view.findViewById(R.id.fadsfawefewfensichat);
        chatFriendsContainer = (LinearLayout) view.findViewById(R.id.newhomefensisafchat);
        courseCountSummary = (TextView) view.findViewById(R.id.jiaoxueshipcount);
        postContainer = (LinearLayout) view.findViewById(R.id.asdfasdvasdftiezi);
        courseListContainer = (LinearLayout) view.findViewById(R.id.jiaoxuelitiezffserviewkecheng);
        albumList = (LoadMoreRecyclerView) view.findViewById(R.id.xiangcesRecylierview);
        fansList = (LoadMoreRecyclerView) view.findViewById(R.id.fensissfRecylierview);
        chatFansList = (LoadMoreRecyclerView) view.findViewById(R.id.fensissfRecylierviewchat);
        courseList = (LoadMoreRecyclerView) view.findViewById(R.id.jiaoxuelitiezffserview);
        friendsList = (LoadMoreRecyclerView) view.findViewById(R.id.haiyoutRecylierview);
        postList = (RecyclerView) view.findViewById(R.id.tiezRecylitiezffserview);
        followersList = (LoadMoreRecyclerView) view.findViewById(R.id.guanzhutRecylierview);
        teacherInfoLayout = (LinearLayout) view.findViewById(R.id.jiaoxuesviewssvs1);
        certificatesText = (TextView) view.findViewById(R.id.TeachingCertificates);
        skillTagsLayout = (FlowLayout) view.findViewById(R.id.fasdfxuersf1);
        educationText = (TextView) view.findViewById(R.id.abinformationout_jiaoyu);
        skillContainer = (LinearLayout) view.findViewById(R.id.asfsadcsafsdfsdf);
        detailSection = view.findViewById(R.id.asfasfsviewfsf);
        commentSection = view.findViewById(R.id.jiaoutsdfavuew);
        fansContainer = (LinearLayout) view.findViewById(R.id.asdfsdafsdafsdffensi);
        statusText = (TextView) view.findViewById(R.id.newtawetwtlaizi);
        teachingHobbyTagsLayout = (FlowLayout) view.findViewById(R.id.jiaoxuezhiaihaohuati);
        reviewSection = view.findViewById(R.id.fenfsfsvifewchat);
        qualificationTagsLayout = (FlowLayout) view.findViewById(R.id.asfafsdzizhi);
        personalDescText = (TextView) view.findViewById(R.id.persinsdsal_text_second);
        workHobbyTagsLayout = (FlowLayout) view.findViewById(R.id.jiiaihaogongzuohuati);
        chatFansContainer = (LinearLayout) view.findViewById(R.id.fensifsfsviewchat);
        workInfoContainer = (LinearLayout) view.findViewById(R.id.sadfascascasdfs);
        teachingInfoContainer = (LinearLayout) view.findViewById(R.id.jiaoxuershipf);
        LinearLayout guanzhuLayout = (LinearLayout) view.findViewById(R.id.guanzhulienafvvie);
        fansSection = (LinearLayout) view.findViewById(R.id.fensifsfsview);
        // These three blocks are hidden as soon as they are bound, before any data arrives.
        friendSectionContainer.setVisibility(View.GONE);
        guanzhuLayout.setVisibility(View.GONE);
        view.findViewById(R.id.fenfsfsvifew).setVisibility(View.GONE);

        // The view returned by this helper gets this fragment as its click listener, and onClick
        // only acts on R.id.fragment_layouts.
        followLayout = (LinearLayout) AppHelper.setChildVisibility(view, R.id.fasdfafgguanzhu, View.GONE, R.id.fragment_layouts);
        happinessTagsLayout = (FlowLayout) view.findViewById(R.id.xingfuaihaohuati);
        genderText = (TextView) view.findViewById(R.id.new_tehat_sexnannv);
        postCountText = (TextView) view.findViewById(R.id.texttiezicounts);
        columnText = (TextView) view.findViewById(R.id.teachLanmuyufgs);
        careerTagsLayout = (FlowLayout) view.findViewById(R.id.zhiyehuatifalowlayout);
        // Each call hides two more child views by id, so four views in total across these two
        // lines.
        AppHelper.setTwoChildVisibilities(view, R.id.fasfewfapost, View.GONE, R.id.yaourafsafhaoyouo, View.GONE);
        AppHelper.setTwoChildVisibilities(view, R.id.fafafavararaavv, View.GONE, R.id.fabusfsTeachwithvideo, View.GONE);

        followLayout.setOnClickListener(this);


        // Follows immediately when isFollowing is false; otherwise it first asks for confirmation
        // in a custom dialog.
        followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFollowing) {
                    new ProfileFollowTask(TeacherProfileFragment.this, teacherId).start2();
                } else {
                    // The unfollow dialog reuses alertdialog_activity: the cancel view gets
                    // DialogDismissListener and the confirm view gets
                    // ProfileUnfollowConfirmListener, both given this fragment and the dialog.
                    final String txt = getString(R.string.Suretounfollow);
                    android.app.AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    final TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
                    text.setText(txt);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DialogDismissListener(TeacherProfileFragment.this, alertDialog));
                    window.findViewById(R.id.queren).setOnClickListener(new ProfileUnfollowConfirmListener(TeacherProfileFragment.this, alertDialog));
                }
            }
        });

        // The branches are tested in order: an existing friendship wins over a pending invitation,
        // and only when both flags are false is a new request sent.
        friendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFriend) {
                    final String txt = getString(R.string.Suretounfriend);
                    android.app.AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    final TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
                    text.setText(txt);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissAlertListener(TeacherProfileFragment.this, alertDialog));
                    window.findViewById(R.id.queren).setOnClickListener(new DeleteBuddyClickListener(TeacherProfileFragment.this, alertDialog));
                } else if (isInvitationSent) {
                    String txt = getString(R.string.Invitationalreadysend);
                    android.app.AlertDialog alertDialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
                    Window window = alertDialog.getWindow();
                    window.setContentView(R.layout.alertdialog_activity);
                    final TextView text = (TextView) window.findViewById(R.id.alerdialg_text);
                    AppHelper.setTextAndWindowChild(text, txt, window, R.id.quxiaos, View.GONE);
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                    window.findViewById(R.id.queren).setOnClickListener(new DismissDialogListener(TeacherProfileFragment.this, alertDialog));
                } else {
                    // Sends the friend invitation and starts a follow at the same time, so adding
                    // a friend also follows the teacher.
                    new InvitationSubscriber(TeacherProfileFragment.this, teacherId).start2(); // addFriend friend
                    new ProfileFollowTask(TeacherProfileFragment.this, teacherId).start2(); //关注
                }
            }
        });
        // Both tasks start with teacherId right after binding, and their results can arrive after
        // the remaining listeners are set.
        new TeacherInfoLoader(this, teacherId).start2();
        new ProfileCountsLoader(this, teacherId).start2();
        // Opens the course list screen with the teacher's id, name and total course count as
        // extras.
        courseEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent teachIntent = new Intent(getActivity(), TeachKechengActivity.class);
                teachIntent.putExtra("id", teacherId);
                teachIntent.putExtra("name", teacherName);
                teachIntent.putExtra("totalSize", totalCourseSize);
                startActivity(teachIntent);
            }
        });

        // View.setOnScrollChangeListener exists only from API 23, so on older devices no section
        // broadcasts are sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Every broadcast below uses this same event type and differs only in the "id"
                    // entry. While a condition holds, each scroll step sends it again.
                    ChatConstants.EventType huagongahuaji = ChatConstants.EventType.huagongahusr;
                    // In layout mode "2" the course and teaching sections are tested; in any other
                    // mode the post section is tested for the top-edge case.
                    if (layoutMode.equals("2")) {  //布局2

                        Rect courseSectionRect = new Rect();
                        // getLocalVisibleRect returns false when no part of the section is on
                        // screen; a negative bottom is then taken to mean it has scrolled past the
                        // top, which sends id 12.
                        if (!courseSection.getLocalVisibleRect(courseSectionRect)) {//这个值可为 正 或者 负

                            if (courseSectionRect.bottom < 0) { //消失
                                HashMap map = new HashMap<String, Serializable>();
                                map.put("id", "12");
                                sendSystemBroadcast(huagongahuaji, map);
                            }
                        } else {
                            // The section is visible, but less than 10 pixels of it remain; for
                            // example, a bottom of 6 sends id 0.
                            if (courseSectionRect.bottom < 10) {
                                HashMap map = new HashMap<String, Serializable>();
                                map.put("id", "0");
                                sendSystemBroadcast(huagongahuaji, map);
                            }
                        }
                        Rect teachinggourl = new Rect();
                        // Nothing happens while the teaching section is visible; once it is off
                        // screen with a negative bottom, id 1 is sent.
                        if (teachingSection.getLocalVisibleRect(teachinggourl)) {

                        }//这个值可为 正 或者 负
                        else {
                            if (teachinggourl.bottom < 0) { //消失
                                HashMap map = new HashMap<String, Serializable>();
                                map.put("id", "1");
                                sendSystemBroadcast(huagongahuaji, map);
                            }
                        }
                    } else {

                        // Mirrors the id 0 check for layouts other than "2", using the post
                        // section instead of the course section.
                        Rect postgourl = new Rect();
                        if (postSection.getLocalVisibleRect(postgourl)) {
                            if (postgourl.bottom < 10) {
                                HashMap map = new HashMap<String, Serializable>();
                                map.put("id", "0");
                                sendSystemBroadcast(huagongahuaji, map);
                            }
                        } //这个值可为 正 或者 负
                    }
                    // This check and the ones after it run in both layout modes.
                    Rect postgourl = new Rect();
                    if (postSection.getLocalVisibleRect(postgourl)) {

                    }//这个值可为 正 或者 负
                    else {
                        if (postgourl.bottom < 0) { //消失
                            HashMap map = new HashMap<String, Serializable>();
                            map.put("id", "2");
                            sendSystemBroadcast(huagongahuaji, map);
                        }
                    }


                    // Friends section fully above the viewport sends id 3.
                    Rect friendsgourl = new Rect();
                    if (friendsSection.getLocalVisibleRect(friendsgourl)) {

                    }//这个值可为 正 或者 负
                    else {
                        if (friendsgourl.bottom < 0) { //消失
                            HashMap map = new HashMap<String, Serializable>();
                            map.put("id", "3");
                            sendSystemBroadcast(huagongahuaji, map);
                        }
                    }


                    // Album section fully above the viewport sends id 4.
                    Rect albugourl = new Rect();
                    if (albumSection.getLocalVisibleRect(albugourl)) {

                    }//这个值可为 正 或者 负
                    else {
                        if (albugourl.bottom < 0) { //消失
                            HashMap map = new HashMap<String, Serializable>();
                            map.put("id", "4");
                            sendSystemBroadcast(huagongahuaji, map);
                        }
                    }


                    // Chat section fully above the viewport sends id 5.
                    Rect chatgourl = new Rect();
                    if (chatSection.getLocalVisibleRect(chatgourl)) {

                    }//这个值可为 正 或者 负
                    else {
                        if (chatgourl.bottom < 0) { //消失
                            HashMap map = new HashMap<String, Serializable>();
                            map.put("id", "5");
                            sendSystemBroadcast(huagongahuaji, map);
                        }
                    }


                }
            });
        }

        return view;
    }


    /**
     * Fetches the viewer's relationship to the given id and restyles the follow and friend buttons
     * from the likeShip, friendShip and isSendFriendInvitation booleans.
     */
    public void loadFollowStatus(final String id) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber de) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getPersonalRelationship(id);
                // A failed call passes null to onResult instead of a data string.
                de.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object data) {
                String rs = (String) data;
                try {
                    // Each flag is stored before its button is styled. If a later key is missing,
                    // the JSONException is swallowed, and the earlier flags and buttons keep their
                    // new state.
                    JSONObject jsonObject = new JSONObject(rs);
                    isFollowing = jsonObject.getBoolean("likeShip");
                    // Following uses the grey background and grey text; not following uses the
                    // blue background with yellow text.
                    if (isFollowing) {
                        followButton.setText(R.string.Following);
                        followButton.setText(R.string.Following);
                        followButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                        followButton.setTextColor(getResources().getColor(R.color.text_color_huise));
                    } else {
                        followButton.setText(R.string.Follow);
                        followButton.setText(R.string.Follow);
                        followButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                        followButton.setTextColor(getResources().getColor(R.color.yellow));
                    }
                    isFriend = jsonObject.getBoolean("friendShip");
                    if (isFriend) {
                        friendButton.setText(R.string.deletebuddy);
                        friendButton.setText(R.string.deletebuddy);
                        friendButton.setBackgroundResource(R.drawable.new_gresn_homes_bg);
                        friendButton.setTextColor(getResources().getColor(R.color.text_color_huise));

                    } else {
                        friendButton.setText(R.string.Addbuddy);
                        friendButton.setText(R.string.Addbuddy);
                        friendButton.setBackgroundResource(R.drawable.new_bule_homes_bg);
                        friendButton.setTextColor(getResources().getColor(R.color.yellow));
                    }
                    // Checked last, so a pending invitation relabels the friend button as
                    // Requested while keeping the colours set by the friendShip branch. For
                    // example, friendShip false with an invitation sent gives a blue button
                    // reading Requested.
                    isInvitationSent = jsonObject.getBoolean("isSendFriendInvitation");
                    if (isInvitationSent) {
                        friendButton.setText(R.string.Requested);
                        friendButton.setText(R.string.Requested);
                    }
                } catch (JSONException e) {
                }
                // The raw response is logged even when parsing failed.
                AppLog.logError("__rs___", rs);
            }
        }.start2();
    }


    /** The comments load of loadComments; the comment card's listener reaches this fragment through it. */
    public class SectionHolder extends BackgroundTask {
        /**
         * Holds the enclosing fragment instance at construction, so listeners given the task can
         * reach the fragment.
         */
        public final TeacherProfileFragment fragment = TeacherProfileFragment.this;
    }

    /**
     * Loads the teacher's cooperation history and shows one card. The card holds the total lesson
     * count, the average star rating, and either the newest comment or the newest complaint.
     */
    public void loadComments(final String id) {
        new SectionHolder() {
            @Override
            public void runInBackground(Subscriber de) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getCooperationHistory(id);
                de.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object data) {
                JSONObject jsonObject ;
                String rs = (String) data;
                JSONObject js, commentObj = null;
                JSONArray commentList, complaintList;
                // An empty or missing response leaves the comment area exactly as it was.
                if (StringUtils.isNotEmpty(rs)) {
                    try {
                        // type picks the text source at the end: 1 reads "comment", 2 reads
                        // "reasonContent", and 0 means neither list had entries.
                        int type = 0; //1 comment 2 complaint
                        jsonObject = new JSONObject(rs);
                        commentList = jsonObject.getJSONArray("commentList");
                        complaintList = jsonObject.getJSONArray("complaintList");
                        // Only the first entry of each list is compared; the comment is kept only
                        // if its createTime is strictly greater.
                        if (commentList.length() > 0) {
                            js = commentList.getJSONObject(0);
                            type = 1;
                            commentObj = js;
                            if (complaintList.length() > 0) {
                                js = complaintList.getJSONObject(0);
                                // On equal createTime the complaint wins; for example, 1000
                                // against 1000 sets type to 2.
                                if (commentObj.getDouble("createTime") > js.getDouble("createTime")) {

                                } else {
                                    type = 2;
                                    commentObj = js;
                                }
                            }
                        } else {
                            if (complaintList.length() > 0) {
                                commentObj = complaintList.getJSONObject(0);
                                type = 2;
                            }
                        }
                        // Any earlier card is removed first, so repeated loads show a single card.
                        if (type > 0) {
                            commentContainer.setVisibility(View.VISIBLE);
                            commentContainer.removeAllViews();
                            js = commentObj;
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                            TextView titleText = (TextView) view.findViewById(R.id.newjiaoxuever_lang);
                            titleText.setText(R.string.APracticesadsadTogetherLessons);
                            TextView countText = (TextView) view.findViewById(R.id.newasdfasfkeshi);
                            // totalCount and avgStar come from the top-level object, while the
                            // avatar, time, nickname and stars come from the chosen entry.
                            countText.setText(jsonObject.getString("totalCount") + " " + getActivity().getString(R.string.Lessons));

                            RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBfddfdar);
                            // avgStar is read as a string and parsed to a float for the bar, and
                            // the same string is shown unchanged as the score.
                            ratingBar.setRating(Float.parseFloat(jsonObject.getString("avgStar")));

                            TextView score = (TextView) view.findViewById(R.id.dfsdffefpingfen);
                            score.setText(jsonObject.getString("avgStar"));

                            CircleImageView image = (CircleImageView) view.findViewById(R.id.sadfasdffimageice);
                            // The avatar value is turned into a loadable URL by
                            // MediaFiles.toImageUrl before Glide loads it.
                            Glide.with(getContext()).load(MediaFiles.toImageUrl(js.getString("avatar"))).into(image);

                            TextView time = (TextView) view.findViewById(R.id.nefewtimesfsa);
                            time.setText(StringUtils.formatTime(js.getString("appointment_begin")));

                            TextView courseName = (TextView) view.findViewById(R.id.fasdfasfaname);
                            courseName.setText(js.getString("nickname"));

                            // The per-entry rating bar is made visible here and filled from the
                            // entry's stars string.
                            view.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                            RatingBar studentBar = (RatingBar) view.findViewById(R.id.fwaafwafwebar);
                            studentBar.setRating(Float.parseFloat(js.getString("stars")));
                            TextView reason = (TextView) view.findViewById(R.id.congertseres);
                            if (type == 1) {
                                reason.setText(js.getString("comment"));
                            } else if (type == 2) {
                                reason.setText(js.getString("reasonContent"));
                            }

                            // The listener gets this task, and through its fragment field it
                            // reaches the fragment.
                            view.setOnClickListener(new LanguageGongxueOpenListener(this));
                            commentContainer.addView(view);
                        } else {
                            // With no entries, commentSection is hidden, but commentContainer
                            // still gets a card reading 0 lessons with one inner block hidden.
                            commentSection.setVisibility(View.GONE);
                            commentContainer.removeAllViews();
                            View view = LayoutInflater.from(getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                            TextView titleText = (TextView) view.findViewById(R.id.newjiaoxuever_lang);
                            titleText.setText(R.string.APracticesadsadTogetherLessons);
                            TextView countText = (TextView) view.findViewById(R.id.newasdfasfkeshi);
                            countText.setText("0 " + getActivity().getString(R.string.Lessons));
                            view.findViewById(R.id.ifeffafasdfivew).setVisibility(View.GONE);


                            commentContainer.addView(view);
                            commentContainer.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // A JSON failure partway through can leave the container cleared without a
                        // card added.
                        AppLog.logError("_____", e.toString());
                    }
                }
            }
        }.start2();
    }


    /** The course load of loadCourses; the course card's listener reaches this fragment and the course creator through it. */
    public class CourseItemHolder extends BackgroundTask {
        public final TeacherProfileFragment fragment = TeacherProfileFragment.this;
        /**
         * Set from the id that loadCourses passes in, so a listener given this task can read it.
         */
        public final String creatorMemberId;

        public CourseItemHolder(String creatorMemberId) {
            this.creatorMemberId = creatorMemberId;
        }
    }

    /**
     * Loads the teacher's latest courses, records the total for the course entry, and shows either
     * the first course card or the empty-course layout.
     */
    public void loadCourses(String tid) {
        new CourseItemHolder(tid) {
            @Override
            public void runInBackground(Subscriber de) throws Throwable {
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult result = remoteApi.getUserLastCourses(tid);
                de.onNext(result.success ? result.data.toString() : null);
            }

            @Override
            public void onResult(Object data) {
                String rs = (String) data;
                JSONObject jsonObject, js;
                JSONArray jsonArray;
                try {
                    jsonObject = new JSONObject(rs);
                    // Stored before the branch, so the course entry sends this value even if
                    // building the card fails later.
                    totalCourseSize = jsonObject.getInt("totalSize");
                    if (totalCourseSize > 0) { //有
                        courseSummaryLayout.setVisibility(View.VISIBLE);
                        // A totalSize of 7 shows the Courses string followed by "(7)".
                        courseCountText.setText(getString(R.string.Courses) + "(" + totalCourseSize + ")");

                        noCourseLayout.setVisibility(View.GONE);
                        courseListContainer.setVisibility(View.VISIBLE);
                        courseListContainer.removeAllViews();

                        View view = LayoutInflater.from(getContext()).inflate(R.layout.kecheng_main_viewsdf, null);
                        // Only the first element of datas is rendered. If datas is empty while
                        // totalSize is positive, getJSONObject throws and the cleared container
                        // stays visible and empty.
                        jsonArray = jsonObject.getJSONArray("datas");
                        js = jsonArray.getJSONObject(0);
                        TextView title = (TextView) view.findViewById(R.id.adfasfadsfsdfds);
                        title.setText(js.getString("courseName"));
                        // The cover image path is nested under extendMap, then courseCoverObj,
                        // then courseImg, and converted with MediaFiles.toImageUrl.
                        JSONObject coverObj = js.getJSONObject("extendMap").getJSONObject("courseCoverObj");
                        String imgUrl = MediaFiles.toImageUrl(coverObj.getString("courseImg"));
                        CustomRoundAngleImageView customRoundImageView = (CustomRoundAngleImageView) view.findViewById(R.id.chat_grid_imageview);
                        Glide.with(getContext()).load(imgUrl).into(customRoundImageView);
                        // The click handler receives this task and the course JSON object.
                        view.findViewById(R.id.asdfasdfasdfsdafdfdf).setOnClickListener(new CourseDetailClickListener(this, js));
                        courseListContainer.addView(view);
                    } else {
                        courseSummaryLayout.setVisibility(View.GONE);
                        // With no courses the label shows the updafdffdfte string followed by
                        // "(0)", and the empty layout replaces the course list.
                        courseCountText.setText(getString(R.string.updafdffdfte) + "(0)");

                        noCourseLayout.setVisibility(View.VISIBLE);
                        courseListContainer.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.start2();
    }


    @Override
    public void onClick(View v) {
        // Only the view registered in onCreateView calls this, and the only case handled is
        // R.id.fragment_layouts.
        switch (v.getId()) {


            case R.id.fragment_layouts:
                // Playback of the intro audio is skipped while shareUrl is still empty. Appending "" turns a null app
                // name into the text "null" instead of a missing "id" value.
                if (StringUtils.isNotEmpty(shareUrl)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", App.instance.getAppName() + "");
                        // The floating player payload is a JSON string with the fields id, type and url.
                        jsonObject.put("type", "USERHOME");
                        jsonObject.put("url", MediaFiles.toDownloadUrl(shareUrl));
                        startFloatAudio(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }
}
