/*
 * Builds a user's own profile page and keeps it current. onCreateView inflates the layout, looks
 * up every section view, wires the click and scroll listeners, and starts the first background
 * tasks. fillProfile turns a profile JSON object into the header, description, gender and age,
 * languages, teaching sections, hobbies, education and work, then calls loadCounts, which fills
 * the per-section counts and starts the list loaders. The teachingState field links these steps:
 * fillProfile sets it before loadCounts, the scroll listener and onClick read it, and values "1",
 * "2" and "3" pick different sets of visible sections. pickAction links onClick to onResult for
 * picked images, and onResume restarts refresh tasks and recomputes the wallet notification dot
 * from stored preferences.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.PhotoEditingActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.My.work.EducationListActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.My.work.WorkListActivity;
import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;
import com.garvira.fennodex.presentation.view.activity.invite.NewusersListActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.MyKechengActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacheCloseActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyWalletActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.LanguageCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.UpdeteCertificatesActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.ui.base.BaseActivity;
import app.media.files.App;
import app.media.files.BackgroundTask;
import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.RequestParams;
import app.media.files.StoragePaths;
import app.media.files.StringUtils;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.fennodex.core.AppLog;
import app.fennodex.core.UuidUtil;
import app.presentation.base.BaseTalkActivity;
import app.presentation.base.DismissDialogListener;
import com.garvira.fennodex.presentation.view.widget.controller.player.VideoPlayerManager;

/**
 * The class is its own View.OnClickListener. onCreateView registers it on the audio row and on
 * many buttons, and onClick tells them apart by view id. Any id registered there that has no case
 * in the switch falls through to the default branch and does nothing.
 */
public class ProfileFragment extends BaseTalkActivity implements View.OnClickListener {

    public View teachingSectionAnchor;
    public boolean showNotice;
    public LoadMoreRecyclerView photosRecycler;
    public LoadMoreRecyclerView followersRecycler;
    public LoadMoreRecyclerView chatRecycler;
    public LoadMoreRecyclerView teachingPostsRecycler;
    public LoadMoreRecyclerView friendsRecycler;
    public RecyclerView postsRecycler;
    public LoadMoreRecyclerView likesRecycler;
    public TextView nameText;
    public TextView fromAreaText;
    public TextView atAreaText;
    public TextView nativeLangText;
    public TextView descriptionText;
    public TextView descriptionMoreText;
    public TextView genderAgeText;
    public TextView audioDurationText;
    public TextView teachingVideoCountText;
    public LinearLayout sectionLayout;
    public LinearLayout infoLayout;
    public LinearLayout chatRoomLayout;
    public LinearLayout aboutLayout;
    public LinearLayout postsSectionLayout;
    public LinearLayout skillsLayout;
    public LinearLayout chatSectionLayout;
    public View qualificationView;
    public View honorsView;
    public String nickname;
    /**
     * Starts empty and is replaced by the "id" fragment argument in onCreateView when arguments
     * exist. Its only reader here is the teaching-score card listener, which passes it as the
     * memberId extra. loadCounts and loadTeacherComments use the logged-in member id from
     * Application.instance2 instead.
     */
    public String memberId = "";
    /**
     * Read only in onClick, when teachingState is "3" and closeCode is "2400". It is then
     * serialized with toString and sent as the "jsar" extra to TeacheCloseActivity, so it must be
     * non-null by then.
     */
    public JSONArray closeJson;

    public FlowLayout awardsFlow;
    public FlowLayout certificatesFlow;
    public FlowLayout educationFlow;
    public FlowLayout workFlow;
    public FlowLayout learnLangsFlow;

    public View noScoreView;
    public View teacherInfoView;
    public View followView;

    // Profile core
    public TeacherImageViewOnline avatarView;
    /**
     * Raw avatar value from the profile's "avatar" field. It is passed through
     * MediaFiles.toImageUrl before Glide loads it into avatarView.
     */
    public String avatarUrl;
    public ImageView coinsIcon;
    public LinearLayout profileLayout;
    public View courseDividerView;
    public View tutorSectionView;
    public LinearLayout photoLayout;
    // Sections / layouts relevant to teaching status
    public LinearLayout courseLayout;
    public LinearLayout qualifyLayout;
    public LinearLayout teachLanguageLayout;
    public LinearLayout qualificationLayout;
    public LinearLayout teachingCoursesLayout;
    public LinearLayout teachingVideoLayout;
    public LinearLayout postsLayout;
    public LinearLayout friendsInviteLayout;
    public LinearLayout teachingVideoEmptyLayout;

    // Counts and UI indicators
    public TextView applyTutorText;         // Apply-to-be-a-tutor / Reopen button label
    public TextView certificatesButton;
    public TextView certificatesEmptyText;
    public ImageView notificationDot;
    public ImageView newNotificationDot;
    public LinearLayout inviteLayout;       // Invite
    public LinearLayout newUsersLayout;
    public View chatView;
    public View commentsView;
    public TextView chatRoomCountText;
    public TextView friendsCountText;
    public TextView postsCountText;
    public TextView followersCountText;
    public TextView albumCountText;
    public TextView focusCountText;
    public TextView workEmptyText;
    public TextView educationEmptyText;

    /**
     * An empty value means the profile has no voice clip. fillProfile then hides audioLayout, and
     * onClick ignores taps on the audio row until the value is non-empty again.
     */
    public String audioUrl = "";

    /**
     * Chooses which screen the invite row opens: InviteTabActivity when true,
     * MySharInvitefriendsActivity when false, which is the starting value.
     */
    public boolean inviteTabEnabled = false;

    /**
     * Read only by the qualification button in onClick while teachingState is "3". "1200" opens a
     * notice dialog, "2400" opens the closure screen, and any other non-empty value, or empty,
     * opens the service dialog.
     */
    public String closeCode = "";
    /**
     * Set by fillProfile from teachingQulification.closeUntilTime in state "3" when that key
     * exists, and otherwise kept as it was. onClick formats it twice into the closure message.
     */
    public String closeUntilTime = "";

    /**
     * Empty until fillProfile runs. The code's own comments mark "1" as the learner page and "2"
     * as the teacher page, and "3" as a closed teaching account. loadCounts, the scroll listener
     * and onClick all branch on it, so fillProfile must assign it before they need it.
     */
    public String teachingState = "";

    /**
     * Never reset after use. onResult reads it for every picture in a result, so the last button
     * pressed decides whether pictures are cropped or edited.
     */
    public int pickAction = 0; // 1 crops and uploads the picked image, 2 opens it in the photo editor

    public LinearLayout likeClickLayout;
    public LinearLayout followingLayout;

    public NestedScrollView scrollView;
    public View likesAnchor;
    public View albumAnchor;
    public View friendsAnchor;
    public View fansAnchor;
    public View chatSectionView;
    public View postsAnchor;
    public View teachingLanguagesView;
    public LinearLayout myCourseLayout;

    public LinearLayout focusLayout;
    public LinearLayout postsClickLayout;
    public LinearLayout friendsClickLayout;
    public LinearLayout followersClickLayout;
    public LinearLayout followersLayout;
    public LinearLayout fansLayout;
    public LinearLayout rewardLayout;
    public LinearLayout albumLayout;
    public TextView expandButton;
    public LinearLayout audioLayout;
    public TextView hobbyTopicsButton;
    public TextView educationButton;

    public FlowLayout hobbiesFlow;
    public LinearLayout honorsLayout;
    public LinearLayout commentsLayout;

    public TextView worksButton;
    public TextView inviteText;
    public FlowLayout careerTopicsFlow;
    public TextView walletText;

    public ImageView hobbyArrow;
    public ImageView workArrow;
    public ImageView educationArrow;
    public ImageView certificateArrow;

    public LinearLayout teacherCoursesLayout;

    /**
     * Handles only messages whose what is 3254435 and ignores every other code. It logs msg.obj
     * and shows the translate dialog with false and that text, so a message with that code must
     * carry a non-null obj.
     */
    public Handler copyHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3254435:
                    AppLog.logError("___Copytranslation________", msg.obj.toString());
                    showTranslateDialog(false, msg.obj.toString());
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Static entry point for code that holds a fragment reference. It only forwards to
     * fillProfile, so every rule of fillProfile applies here too.
     */
    public static void applyProfile(ProfileFragment fragment, JSONObject profile) {
        fragment.fillProfile(profile);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Reacts only to the "fsdfsdfdsfd" action and expects a HashMap whose "id" entry is "1" to
     * "8". Any other object type fails the cast. Except for "1", the code scrolls to a target
     * found by adding the current heights of the blocks above that section, plus a few pixels.
     * Heights are 0 before the first layout pass, so an early broadcast scrolls only by that small
     * constant.
     */
    @Override
    public void handleBroadcast(String action, Serializable object) {
        super.handleBroadcast(action, object);
        if (action.equals("fsdfsdfdsfd")) {
            // toString on the "id" value fails if the key is missing, so senders must always
            // include it.
            String jsonstr = ((HashMap) object).get("id").toString();
            if (jsonstr.equals("1")) {
                // "1" uses fullScroll instead of an offset, so it reaches the top even if content
                // above has changed height.
                scrollView.fullScroll(View.FOCUS_UP);
            } else if (jsonstr.equals("2")) {
                // Example for "2": with profileLayout 300 px, infoLayout 200 px and courseLayout
                // 150 px, the scroll goes to 300 + 200 + 4 + 150 = 654 px.
                int teacherCount = profileLayout.getHeight();
                teacherCount += infoLayout.getHeight() + 4;
                teacherCount += courseLayout.getHeight();
                scrollView.scrollTo(0, teacherCount);
            } else if (jsonstr.equals("3")) {
                // "3" stops below aboutLayout, and "4" adds postsSectionLayout on top of the same
                // sum, so "4" always lands lower than "3" by exactly that block's height.
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += aboutLayout.getHeight();
                scrollView.scrollTo(0, followCount + 5);
            } else if (jsonstr.equals("4")) {
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += aboutLayout.getHeight();
                followCount += postsSectionLayout.getHeight();
                scrollView.scrollTo(0, followCount + 5);
            } else if (jsonstr.equals("5")) {
                // "5" to "8" build on teacherCoursesLayout rather than courseLayout or
                // aboutLayout, so these targets follow the teacher-course block's height.
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += teacherCoursesLayout.getHeight();
                scrollView.scrollTo(0, followCount + 5);
            } else if (jsonstr.equals("6")) {
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += teacherCoursesLayout.getHeight();
                followCount += albumLayout.getHeight();
                followCount += photoLayout.getHeight();
                // For "6" the recycler's own height is added as a block, so the offset changes as
                // photos load or are removed.
                followCount += photosRecycler.getHeight();
                followCount += skillsLayout.getHeight();
                scrollView.scrollTo(0, followCount + 4);
            } else if (jsonstr.equals("7")) {
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += teacherCoursesLayout.getHeight();
                followCount += fansLayout.getHeight();
                scrollView.scrollTo(0, followCount + 4);
            } else if (jsonstr.equals("8")) {
                // "8" is the longest chain. It passes fans, followers and their recycler, then
                // chatView, and lands 4 px past them.
                int followCount = profileLayout.getHeight();
                followCount += infoLayout.getHeight();
                followCount += teacherCoursesLayout.getHeight();
                followCount += fansLayout.getHeight();
                followCount += followersClickLayout.getHeight();
                followCount += followersLayout.getHeight();
                followCount += followersRecycler.getHeight();
                followCount += chatView.getHeight();
                scrollView.scrollTo(0, followCount + 4);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** The counts load of loadCounts; the header click listeners reach this fragment through it. */
    public class ProfileSection extends BackgroundTask {
        /**
         * Captured from the outer instance when the task is built. Code that receives only the
         * task object, such as the count-click listeners built with this, can still reach the
         * fragment through it.
         */
        public final ProfileFragment fragment = ProfileFragment.this;
    }

    /**
     * 加载各种数量
     *
     * @param userId
     */
    public void loadCounts(String userId) {
        // The task is an anonymous ProfileSection, so inside onResult the word this is that task,
        // not the fragment. Each click listener built with this therefore receives the task, and
        // the loaders receive ProfileFragment.this explicitly.
        new ProfileSection() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                // userId is the only input to the request. fillProfile always passes the logged-in
                // member id.
                HttpResult result = api.getUserInfoCount(userId);
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object object) {

                HttpResult res = (HttpResult) object;
                // When the request fails nothing is touched, so counts, placeholders and listeners
                // from an earlier load stay on screen.
                if (res.success) {
                    AppLog.logError("__Getnumber________", res.data.toString());
                    try {
                        // Each count is read with getInt, so a missing or non-numeric key throws.
                        // That skips every section after it, and those sections keep their
                        // previous state.
                        JSONObject obj = new JSONObject(res.data.toString());
                        // The teaching-video block is skipped only for learners ("1"). If
                        // teachingState is still empty it runs, which is why fillProfile assigns
                        // the state before calling this method.
                        if (!teachingState.equals("1")) {
                            /* teaching video count */
                            int teachingVideoCount = obj.getInt("teachingVideoCount");

                            // Every section follows one pattern. A positive count hides the empty
                            // placeholder, writes the label with the count (3 gives "<label>(3)"),
                            // starts that section's list loader and sets a click listener that
                            // carries the count. A count of 0 shows the placeholder and writes
                            // "(0)".
                            if (teachingVideoCount > 0) {

                                teachingVideoEmptyLayout.setVisibility(View.GONE);
                                teachingVideoCountText.setText(getString(R.string.TeachingVideo) + "(" + teachingVideoCount + ")");
                                new CourseListLoader(ProfileFragment.this).start2();
                                teachingVideoLayout.setOnClickListener(new TeachViewClickListener(this, teachingVideoCount));
                            } else {

                                teachingVideoEmptyLayout.setVisibility(View.VISIBLE);
                                teachingVideoCountText.setText(getString(R.string.TeachingVideo) + "(0)");
                            }
                        }

                        /* dynamic count */
                        int dynamicCount = obj.getInt("dynamicCount");
                        // Here postsLayout is the placeholder, not the list. postsRecycler is not
                        // toggled, and the loader is started only when there is at least one post.
                        if (dynamicCount > 0) {

                            postsLayout.setVisibility(View.GONE);
                            postsCountText.setText(getString(R.string.POSTS) + "(" + dynamicCount + ")");
                            new PracticeFeedCallback(ProfileFragment.this).start2();
                            postsClickLayout.setOnClickListener(new DynamicClickListener(this, dynamicCount));
                        } else {

                            postsLayout.setVisibility(View.VISIBLE);
                            postsCountText.setText(getString(R.string.POSTS) + "(0)");
                        }

                        /* friends count */
                        int friendCount = obj.getInt("friendCount");
                        // Unlike posts, the friends section also switches friendsRecycler itself,
                        // so an empty result hides any rows left from an earlier load.
                        if (friendCount > 0) {

                            followingLayout.setVisibility(View.GONE);
                            friendsCountText.setText(getString(R.string.friends) + "(" + friendCount + ")");
                            friendsRecycler.setVisibility(View.VISIBLE);
                            new RecentItemsLoader(ProfileFragment.this).start2();
                            friendsClickLayout.setOnClickListener(new FendListClickListener(this, friendCount));
                        } else {

                            friendsRecycler.setVisibility(View.GONE);
                            followingLayout.setVisibility(View.VISIBLE);
                            friendsCountText.setText(getString(R.string.friends) + "(0)");
                        }

                        /* followers count */
                        int followerCount = obj.getInt("wholikeCount");
                        // The followers section toggles only its placeholder. followersRecycler
                        // keeps whatever visibility it had.
                        if (followerCount > 0) {

                            followersLayout.setVisibility(View.GONE);
                            followersCountText.setText(getString(R.string.FOLLOWERS) + "(" + followerCount + ")");
                            new FriendsDataLoader(ProfileFragment.this).start2();
                            followersClickLayout.setOnClickListener(new FfensiListClickListener(this, followerCount));
                        } else {
                            followersCountText.setText(getString(R.string.FOLLOWERS) + "(0)");
                            followersLayout.setVisibility(View.VISIBLE);
                        }

                        /* photo count */
                        int galleryCount = obj.getInt("galleryCount");
                        // For the album, the click listener goes on albumLayout, the block that
                        // handleBroadcast "6" also measures.
                        if (galleryCount > 0) {

                            photoLayout.setVisibility(View.GONE);
                            albumCountText.setText(getString(R.string.Photoalbum) + "(" + galleryCount + ")");
                            new DynamicListCallback(ProfileFragment.this).start2();
                            albumLayout.setOnClickListener(new MyAlbumClickListener(this, galleryCount));
                        } else {

                            photoLayout.setVisibility(View.VISIBLE);
                            albumCountText.setText(getString(R.string.Photoalbum) + "(0)");
                        }

                        /* likes count */
                        int likeCount = obj.getInt("likeCount");
                        // Likes behave like friends: likesRecycler is shown or hidden along with
                        // the placeholder.
                        if (likeCount > 0) {

                            focusLayout.setVisibility(View.GONE);
                            focusCountText.setText(getString(R.string.Focuson) + "(" + likeCount + ")");
                            likesRecycler.setVisibility(View.VISIBLE);
                            new GuanzhuDataLoader(ProfileFragment.this).start2();
                            likeClickLayout.setOnClickListener(new GuanzhuClickListener(this, likeCount));
                        } else {

                            likesRecycler.setVisibility(View.GONE);
                            focusLayout.setVisibility(View.VISIBLE);
                            focusCountText.setText(getString(R.string.Focuson) + "(0)");
                        }
                        // The chat-room section gets a loader when its count is positive, but this
                        // method sets no click listener for it.
                        int chattingroom = obj.getInt("chattingRoomCount");
                        if (chattingroom > 0) {
                            chatRoomCountText.setText(getString(R.string.Thechatroom) + "(" + chattingroom + ")");

                            chatRoomLayout.setVisibility(View.GONE);
                            new RecommendListLoader(ProfileFragment.this).start2();
                        } else {
                            chatRoomCountText.setText(getString(R.string.Thechatroom) + "(0)");

                            chatRoomLayout.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // A parse failure only prints the stack trace, leaving the sections not
                        // yet reached unchanged.
                        e.printStackTrace();
                    }


                }
            }
        }.start2();

    }

    /**
     * Runs once per view creation. It reads the "id" argument into memberId when arguments exist,
     * binds views, registers listeners and starts two tasks. Profile data is not filled here; that
     * happens through fillProfile.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        if (getArguments() != null) {
            this.memberId = getArguments().getString("id");
        }
        View view = inflater.inflate(R.layout.new_teacher_fragment, container, false);

        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);

        teachingSectionAnchor = view.findViewById(R.id.asdfsadfsdfsdafjiaoxue);
        likesAnchor = view.findViewById(R.id.asdfsadfvsaddsfiew);

        chatSectionView = view.findViewById(R.id.sadfsdfaliaotshi);
        chatView = view.findViewById(R.id.fenfsfsvifewchat);
        courseLayout = (LinearLayout) view.findViewById(R.id.jiaoxuershipfkecheng);
        // The course block starts hidden.
        courseLayout.setVisibility(View.GONE);
        inviteLayout = (LinearLayout) view.findViewById(R.id.set_personas_refer_user);
        coinsIcon = (ImageView) view.findViewById(R.id.coins);
        newNotificationDot = (ImageView) view.findViewById(R.id.dian_red_iconnew);
        postsAnchor = view.findViewById(R.id.asdfdsavsvsiewtiezi);
        inviteText = (TextView) view.findViewById(R.id.Referusersandgetrewarded);
        expandButton = (TextView) view.findViewById(R.id.unsdsdssdsdfold);
        hobbyTopicsButton = (TextView) view.findViewById(R.id.Careertopicsofinterest);
        educationButton = (TextView) view.findViewById(R.id.Educationexperience);
        walletText = (TextView) view.findViewById(R.id.new_teahc_wodqianbao);
        genderAgeText = (TextView) view.findViewById(R.id.new_tehat_sexnannv);
        friendsInviteLayout = (LinearLayout) view.findViewById(R.id.new_thear_yaoqinghaoyou);
        newUsersLayout = (LinearLayout) view.findViewById(R.id.set_new_user);
        nameText = (TextView) view.findViewById(R.id.teacsdsdhet_new_name);
        fromAreaText = (TextView) view.findViewById(R.id.newtawetwtlaizi);
        descriptionMoreText = (TextView) view.findViewById(R.id.asdfadfgerenjieshaomore);
        nativeLangText = (TextView) view.findViewById(R.id.teachLanmuyufgs);
        descriptionText = (TextView) view.findViewById(R.id.asdfadfgerenjieshao);
        teachingLanguagesView = view.findViewById(R.id.Teachinglanguareregeview);
        certificatesEmptyText = (TextView) view.findViewById(R.id.abinformationout_zizhi);
        profileLayout = (LinearLayout) view.findViewById(R.id.asfasvisdfiverw);
        sectionLayout = (LinearLayout) view.findViewById(R.id.asfsadcsafsdfsdf);
        infoLayout = (LinearLayout) view.findViewById(R.id.asfasvierewifsdf);
        rewardLayout = (LinearLayout) view.findViewById(R.id.asdfafasdfsdafsdf);
        chatRoomLayout = (LinearLayout) view.findViewById(R.id.fensifsfsviewchat);
        fansLayout = (LinearLayout) view.findViewById(R.id.asdfsdafsdafsdffensi);
        aboutLayout = (LinearLayout) view.findViewById(R.id.asdfsdfsdafsdf);
        postsSectionLayout = (LinearLayout) view.findViewById(R.id.asdfasdvasdftiezi);
        skillsLayout = (LinearLayout) view.findViewById(R.id.asdfasdfafsadfsd);
        chatSectionLayout = (LinearLayout) view.findViewById(R.id.newhomefensisafchat);
        qualificationView = view.findViewById(R.id.newwetvsiew);
        honorsView = view.findViewById(R.id.asfasfsviewfsf);
        teacherInfoView = view.findViewById(R.id.asfsfasasfsdf);
        friendsAnchor = view.findViewById(R.id.fsdafasdfsdhaiyou);
        followView = view.findViewById(R.id.fasdfafgguanzhu);
        albumAnchor = view.findViewById(R.id.asdfsdafsdfdxiangce);
        fansAnchor = view.findViewById(R.id.asdfsavasfewfensi);
        courseDividerView = view.findViewById(R.id.jiaoutsdfavuew);
        tutorSectionView = view.findViewById(R.id.fafafasfvuew);
        commentsView = view.findViewById(R.id.fasdfasdfasfsadfasdf);

        educationEmptyText = (TextView) view.findViewById(R.id.abinformationout_jiaoyu);
        noScoreView = view.findViewById(R.id.asdfasfasview);
        teachingVideoCountText = (TextView) view.findViewById(R.id.jiaoxueshipcount);

        chatRoomCountText = (TextView) view.findViewById(R.id.fadsfawefewfensichat);

        focusCountText = (TextView) view.findViewById(R.id.guanzhusdfersr);
        applyTutorText = (TextView) view.findViewById(R.id.Applytobeatutor);
        postsCountText = (TextView) view.findViewById(R.id.texttiezicounts);
        worksButton = (TextView) view.findViewById(R.id.Worksfsfsf);
        certificatesButton = (TextView) view.findViewById(R.id.TeachingCertificates);
        followersCountText = (TextView) view.findViewById(R.id.fadsfawefewfensi);
        albumCountText = (TextView) view.findViewById(R.id.textxicanwtewvount);
        friendsCountText = (TextView) view.findViewById(R.id.fdasfaasdffendis);
        atAreaText = (TextView) view.findViewById(R.id.teahtfdfdfdfform);
        audioDurationText = (TextView) view.findViewById(R.id.persinsdsal_text_second);
        learnLangsFlow = (FlowLayout) view.findViewById(R.id.fasdfxuersf1);

        awardsFlow = (FlowLayout) view.findViewById(R.id.asfsdflowwr);
        teacherCoursesLayout = (LinearLayout) view.findViewById(R.id.sadfascascasdfs);
        followersLayout = (LinearLayout) view.findViewById(R.id.fensifsfsview);
        audioLayout = (LinearLayout) view.findViewById(R.id.fragment_layouts);
        focusLayout = (LinearLayout) view.findViewById(R.id.gusanhuzffasf);
        photoLayout = (LinearLayout) view.findViewById(R.id.zhapersefsfnul);
        likeClickLayout = (LinearLayout) view.findViewById(R.id.guanzhulienafvvie);
        albumLayout = (LinearLayout) view.findViewById(R.id.xiangcelisnerview);


        followingLayout = (LinearLayout) view.findViewById(R.id.haooutearevw1);

        certificatesFlow = (FlowLayout) view.findViewById(R.id.asfafsdzizhi);
        postsLayout = (LinearLayout) view.findViewById(R.id.tieziviesdsdsw1);
        workEmptyText = (TextView) view.findViewById(R.id.abinformationout_gognzuo);
        postsClickLayout = (LinearLayout) view.findViewById(R.id.teafaefwafawfs);
        teachingVideoEmptyLayout = (LinearLayout) view.findViewById(R.id.jiaoxuesviewssvs1);
        friendsClickLayout = (LinearLayout) view.findViewById(R.id.lieanerviavahaiyou);
        qualificationLayout = (LinearLayout) view.findViewById(R.id.jiaoxueaerneirong);
        honorsLayout = (LinearLayout) view.findViewById(R.id.newafsfwojiang);
        teachingCoursesLayout = (LinearLayout) view.findViewById(R.id.jiaoxuekeshivuew);
        commentsLayout = (LinearLayout) view.findViewById(R.id.gongxuejiaoxuekeshivuew);
        followersClickLayout = (LinearLayout) view.findViewById(R.id.newhomefensisaf);
        teachLanguageLayout = (LinearLayout) view.findViewById(R.id.Teachinglanguarerege);

        careerTopicsFlow = (FlowLayout) view.findViewById(R.id.zhiyehuatifalowlayout);
        educationFlow = (FlowLayout) view.findViewById(R.id.jiaoxuezhiaihaohuati);
        workFlow = (FlowLayout) view.findViewById(R.id.jiiaihaogongzuohuati);
        hobbiesFlow = (FlowLayout) view.findViewById(R.id.xingfuaihaohuati);
        qualifyLayout = (LinearLayout) view.findViewById(R.id.new_thear_yaoqingfssshaoyou);
        teachingVideoLayout = (LinearLayout) view.findViewById(R.id.jiaoxuershipf);
        notificationDot = (ImageView) view.findViewById(R.id.dian_red_icon);
        certificateArrow = (ImageView) view.findViewById(R.id.asdfadsfsadfsdf);

        myCourseLayout = (LinearLayout) view.findViewById(R.id.new_thear_yaokecheng);

        // Taps on the audio row go through onClick under the fragment_layouts case, which plays
        // the clip only when audioUrl is non-empty.
        audioLayout.setOnClickListener(this);
        photosRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.xiangcesRecylierview);
        followersRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.fensissfRecylierview);
        chatRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.fensissfRecylierviewchat);
        teachingPostsRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.jiaoxuelitiezffserview);
        friendsRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.haiyoutRecylierview);
        postsRecycler = (RecyclerView) view.findViewById(R.id.tiezRecylitiezffserview);
        likesRecycler = (LoadMoreRecyclerView) view.findViewById(R.id.guanzhutRecylierview);
        avatarView = (TeacherImageViewOnline) view.findViewById(R.id.teacherImageViesdsdwOnline);

        workArrow = (ImageView) view.findViewById(R.id.gongzuoiantou);
        hobbyArrow = (ImageView) view.findViewById(R.id.huatijiantou);
        educationArrow = (ImageView) view.findViewById(R.id.jaoyuuoiantou);

        // All three arrows are made visible here. fillProfile later changes only certificateArrow,
        // so these three stay visible in every teaching state.
        hobbyArrow.setVisibility(View.VISIBLE);
        workArrow.setVisibility(View.VISIBLE);
        educationArrow.setVisibility(View.VISIBLE);

        // Each arrow opens the same screen as its text button in onClick: hobbies open
        // HobbyActivity, work opens WorkListActivity and education opens EducationListActivity.
        hobbyArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HobbyActivity.class);

                startActivity(intent);

            }
        });
        workArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WorkListActivity.class);

                startActivity(intent);


            }
        });
        educationArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EducationListActivity.class);

                startActivity(intent);


            }
        });

        // Every id registered here, plus myCourseLayout, teachLanguageLayout and qualifyLayout
        // below, has a matching case in onClick. A new button added here also needs a case there,
        // or it falls to the default branch and does nothing.
        view.findViewById(R.id.new_thear_wodeqianbao).setOnClickListener(this);
        view.findViewById(R.id.new_thear_yaoqinghaoyou).setOnClickListener(this);
        view.findViewById(R.id.yaourafsafhaoyouo).setOnClickListener(this);
        view.findViewById(R.id.new_thear_bianjigerenxinxi).setOnClickListener(this);

        view.findViewById(R.id.Careertopicsofinterest).setOnClickListener(this);
        view.findViewById(R.id.Worksfsfsf).setOnClickListener(this);
        view.findViewById(R.id.Educationexperience).setOnClickListener(this);
        myCourseLayout.setOnClickListener(this);
        teachLanguageLayout.setOnClickListener(this);
        view.findViewById(R.id.shangchuangierers).setOnClickListener(this);

        view.findViewById(R.id.fabusfsTeachwithvideo).setOnClickListener(this);
        view.findViewById(R.id.fasfewfapost).setOnClickListener(this);
        view.findViewById(R.id.fafafavararaavv).setOnClickListener(this);
        view.findViewById(R.id.adfdfddsfsf).setOnClickListener(this);

        qualifyLayout.setOnClickListener(this);
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no section
        // broadcasts are sent while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Broadcast which section has scrolled past the top of the page
                    ChatConstants.EventType type = ChatConstants.EventType.huagongahusr;
                    // While teachingState is empty, before fillProfile has run, the first check is
                    // skipped entirely.
                    if (StringUtils.isNotEmpty(teachingState)) {
                        if (!teachingState.equals("1")) {
                            Rect rect = new Rect();
                            // getLocalVisibleRect fills rect in the anchor's own coordinates. A
                            // visible rect with bottom under 10 means fewer than 10 px of the
                            // anchor remain on screen, which sends "0". When the anchor is not
                            // visible at all, "1" is sent only if rect.bottom came back negative.
                            if (teachingSectionAnchor.getLocalVisibleRect(rect)) {
                                if (rect.bottom < 10) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "0");
                                    BaseActivity.sendSystemBroadcast(type, map);
                                }
                            } else {
                                if (rect.bottom < 0) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "1");
                                    BaseActivity.sendSystemBroadcast(type, map);
                                }
                            }
                        } else {
                            // Learners have no teaching section, so for them the posts anchor
                            // decides when "0" is sent.
                            Rect rect1 = new Rect();
                            if (postsAnchor.getLocalVisibleRect(rect1)) {
                                if (rect1.bottom < 10) {
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("id", "0");
                                    BaseActivity.sendSystemBroadcast(type, map);
                                }
                            }
                        }
                    }
                    // From here on the checks run for every teaching state. Each sends its id when
                    // its anchor is fully off screen with a negative bottom: posts "2", friends
                    // "3", album "4", likes "5", fans "6" and the chat section "7".
                    Rect rect1 = new Rect();
                    if (postsAnchor.getLocalVisibleRect(rect1)) {
                    } else {
                        if (rect1.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "2");
                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                    Rect rect2 = new Rect();
                    if (friendsAnchor.getLocalVisibleRect(rect2)) {

                    } else {
                        if (rect2.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "3");
                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                    Rect rect3 = new Rect();
                    if (albumAnchor.getLocalVisibleRect(rect3)) {

                    } else {
                        if (rect3.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "4");

                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                    Rect rect4 = new Rect();
                    if (likesAnchor.getLocalVisibleRect(rect4)) {

                    } else {
                        if (rect4.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "5");
                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                    Rect rect5 = new Rect();
                    if (fansAnchor.getLocalVisibleRect(rect5)) {

                    } else {
                        if (rect5.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "6");
                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                    Rect rect6 = new Rect();
                    if (chatSectionView.getLocalVisibleRect(rect6)) {

                    } else {
                        if (rect6.bottom < 0) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("id", "7");
                            BaseActivity.sendSystemBroadcast(type, map);
                        }
                    }

                }
            });
        }

        // 邀请
        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // inviteTabEnabled is read at tap time, so changing it later affects the next tap
                // without rebinding the listener.
                if (inviteTabEnabled) {
                    Intent intent = new Intent(getActivity(), InviteTabActivity.class);

                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), MySharInvitefriendsActivity.class);

                    startActivity(intent);
                }


            }
        });

        // 查看全部新用户
        newUsersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewusersListActivity.class);

                startActivity(intent);
            }
        });

        // The lock is held only while start2 is called on the suspension task. The same pattern
        // surrounds the bind-status task in onClick.
        synchronized (this) {
            new TeachingSuspendTask(this).start2();
        }

        // Starts the recruit-status task on every view creation. It takes the fragment as its only
        // argument.
        new RecruitStatusSubscriber(this).start2();


        return view;
    }

    /**
     * 绑定手机号的dialog对话框
     *
     * @param handler
     * @param jsonObject
     */
    public void showBindPhoneDialog(Handler handler, JSONObject jsonObject) {
        // Touches outside the dialog do not close it, so the user must choose one of the buttons.
        // The custom layout is put on the window only after show().
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
        Log.e("______ShowBingPhoneDialog______", jsonObject.toString());
        Window window = dialog.getWindow();
        window.setContentView(R.layout.show_binphone_dialog);
        try {
            // uiMsg and all four tips are required. A missing key throws and skips the optional
            // skip button, but the close and confirm listeners below are still attached because
            // they sit outside the try.
            JSONObject uiObj = jsonObject.getJSONObject("uiMsg");
            ((TextView) window.findViewById(R.id.tips1)).setText(uiObj.getString("tips1"));
            ((TextView) window.findViewById(R.id.tips2)).setText(uiObj.getString("tips2"));
            ((TextView) window.findViewById(R.id.tips3)).setText(uiObj.getString("tips3"));
            ((TextView) window.findViewById(R.id.tips4)).setText(uiObj.getString("tips4"));

            // The skip button appears only when allowSkip is exactly "1". It sends 100, and the
            // handler built in onClick for learners reacts to 100 by starting AuditStatusTask.
            if (jsonObject.has("allowSkip")) {
                if (jsonObject.getString("allowSkip").equals("1")) {
                    window.findViewById(R.id.quxiaos).setVisibility(View.VISIBLE);
                    ((TextView) window.findViewById(R.id.quxiaos)).setText(uiObj.getString("btnDoItLater"));
                    window.findViewById(R.id.quxiaos).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handler.sendEmptyMessage(100);
                                    dialog.dismiss();
                                }
                            }
                    );
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The close control sends 111. The onClick handler reacts only to 100, so closing this way
        // starts no audit task.
        window.findViewById(R.id.aleradiaolo_hied_view).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(111);
                        dialog.dismiss();
                    }
                }
        );

        // Confirm closes the dialog without messaging the handler and opens Bind2Activity with
        // type "phone".
        window.findViewById(R.id.queren).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(Application.instance2, Bind2Activity.class).putExtra("type", "phone"));
                    }
                }
        );

    }

    /** The comments load of loadTeacherComments; the comment card's listener reaches this fragment through it. */
    public class ProfileFragmentHolder extends BackgroundTask {
        /**
         * Final and set at construction, so listeners given only this task, like the comment
         * card's, always reach the fragment that started the load.
         */
        public final ProfileFragment fragment = ProfileFragment.this;
    }

    /**
     * 查询课程的最新评价
     */
    public void loadTeacherComments() {

        new ProfileFragmentHolder() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String result = null;
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                // Uses the logged-in member id, not memberId, so the card reflects the current
                // user's own lesson history.
                HttpResult httpResult = api.getCooperationHistory(Application.instance2.getMemberId());
                if (httpResult.success) {
                    result = httpResult.data.toString();
                }
                // On failure null is emitted, and onResult skips all work for an empty result, so
                // the comments area keeps its previous content.
                subscriber.onNext(result);
            }

            @Override
            public void onResult(Object object) {
                String jsonResult = (String) object;
                if (StringUtils.isNotEmpty(jsonResult)) {
                    try {

                        JSONObject respObject = new JSONObject(jsonResult);
                        JSONArray commentArray = respObject.getJSONArray("commentList");
                        JSONArray complaintArray = respObject.getJSONArray("complaintList");
                        JSONObject lastObj = null;

                        // tag 0 means neither list has entries, 1 means show the first comment,
                        // and 2 means show the first complaint. With both present, the one with
                        // the larger createTime wins. Example: comment 200 against complaint 150
                        // gives 1. Equal times give 2, because the test is a strict greater-than.
                        int tag = 0;
                        if (commentArray.length() > 0) {
                            lastObj = commentArray.getJSONObject(0);
                            if (complaintArray.length() > 0) {
                                JSONObject complaintObj = complaintArray.getJSONObject(0);
                                double stime0 = lastObj.getDouble("createTime");
                                double stime1 = complaintObj.getDouble("createTime");
                                if (stime0 > stime1) {
                                    tag = 1;
                                } else {
                                    lastObj = complaintObj;
                                    tag = 2;
                                }
                            } else {
                                tag = 1;
                            }
                        } else {
                            if (complaintArray.length() > 0) {
                                lastObj = complaintArray.getJSONObject(0);
                                tag = 2;
                            } else {
                                tag = 0;
                            }
                        }

                        // With something to show, the area is cleared and one card is built.
                        // totalCount and avgStar come from the top-level response, while name,
                        // avatar, time and stars come from the chosen entry.
                        if (tag > 0) {

                            commentsLayout.setVisibility(View.VISIBLE);
                            commentsLayout.removeAllViews();
                            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                            ((TextView) layout.findViewById(R.id.newjiaoxuever_lang)).setText(R.string.APracticesadsadTogetherLessons);
                            ((TextView) layout.findViewById(R.id.newasdfasfkeshi)).setText(respObject.getString("totalCount") + " " + getActivity().getString(R.string.Lessons));
                            ((RatingBar) layout.findViewById(R.id.ratingBfddfdar)).setRating(Float.parseFloat(respObject.getString("avgStar")));
                            ((TextView) layout.findViewById(R.id.dfsdffefpingfen)).setText(respObject.getString("avgStar"));
                            CircleImageView avatar = (CircleImageView) layout.findViewById(R.id.sadfasdffimageice);

                            Glide.with(ProfileFragment.this.getContext()).load(MediaFiles.toImageUrl(lastObj.getString("avatar"))).into(avatar);
                            ((TextView) layout.findViewById(R.id.fasdfasfaname)).setText(lastObj.getString("nickname"));
                            ((TextView) layout.findViewById(R.id.fasdfafdfdsfaname)).setText("");
                            ((TextView) layout.findViewById(R.id.nefewtimesfsa)).setText(StringUtils.formatTime(lastObj.getString("appointment_begin")));

                            layout.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                            ((RatingBar) layout.findViewById(R.id.fwaafwafwebar)).setRating(Float.parseFloat(lastObj.getString("stars")));
                            // The two lists store their text under different keys, comment for
                            // comments and reasonContent for complaints, which is why tag must be
                            // kept rather than only lastObj.
                            if (tag == 1) {
                                ((TextView) layout.findViewById(R.id.congertseres)).setText(lastObj.getString("comment"));
                            } else {
                                if (tag == 2) {
                                    ((TextView) layout.findViewById(R.id.congertseres)).setText(lastObj.getString("reasonContent"));
                                }
                            }


                            // The listener receives this task, a ProfileFragmentHolder, and
                            // reaches the fragment through its fragment field.
                            layout.setOnClickListener(new CommentsClickListener(this));
                            commentsLayout.addView(layout);


                        } else {
                            // With no entries, a card showing "0" lessons is shown with its detail
                            // block hidden, so the section stays visible with a zero state.
                            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                            ((TextView) layout.findViewById(R.id.newjiaoxuever_lang)).setText(R.string.APracticesadsadTogetherLessons);
                            ((TextView) layout.findViewById(R.id.newasdfasfkeshi)).setText("0 " + getActivity().getString(R.string.Lessons));
                            layout.findViewById(R.id.ifeffafasdfivew).setVisibility(View.GONE);
                            commentsLayout.removeAllViews();
                            commentsLayout.addView(layout);
                            commentsLayout.setVisibility(View.VISIBLE);
                        }
                        // Both branches end up showing the comments divider once parsing succeeds.
                        commentsView.setVisibility(View.VISIBLE);

                    } catch (JSONException e) {
                        AppLog.logError("_____", e.toString());
                    }

                }
            }
        }.start2();
    }

    /**
     * 加载语言的等级
     */
    public void loadLanguageLevels() {
        // A plain BackgroundTask, since no listener here needs to reach the fragment through the
        // task. A failed request emits null, so onResult leaves awardsFlow untouched.
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult httpResult = api.getTeacherSpeakLang();
                subscriber.onNext(httpResult.success ? httpResult.data.toString() : null);
            }

            @Override
            public void onResult(Object object) {
                String res = (String) object;

                if (StringUtils.isNotEmpty(res)) {
                    try {
                        JSONArray jsonArray = new JSONArray(res);
                        // The flow is cleared before adding rows, so repeated loads replace rows
                        // instead of stacking duplicates.
                        awardsFlow.removeAllViews();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.new_home_wojiang_layout, null);

                            JSONObject jsObj = jsonArray.getJSONObject(i);
                            ((TextView) layout.findViewById(R.id.wojiangnae)).setText(jsObj.getString("langName"));
                            // The first entry always gets the muyudengji3 drawable whatever its
                            // level. Later entries map level "1", "2" and "3" to dengji1 to
                            // dengji3, and any other level keeps the layout's own image.
                            if (i == 0) {
                                ((ImageView) layout.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.muyudengji3);
                            } else {
                                String level = jsObj.getString("level");
                                if (level.equals("1")) {
                                    ((ImageView) layout.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji1);
                                } else if (level.equals("2")) {
                                    ((ImageView) layout.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji2);
                                } else if (level.equals("3")) {
                                    ((ImageView) layout.findViewById(R.id.muyudengji3)).setImageResource(R.drawable.dengji3);
                                }
                            }

                            awardsFlow.addView(layout);
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Logs after every result, including a null one from a failed request.
                AppHelper.logErrorMessage("________________", res, "______onNextonNext_____");

            }
        }.start2();

    }

    /**
     * 填充个人档案
     *
     * @param profile
     */
    public final void fillProfile(JSONObject profile) {
        // Order inside the try matters: every required key is read with getString or getJSONArray,
        // so a missing key throws and skips everything after it. Missing "desc", for example, also
        // skips teachingState, loadCounts and the hobby, education and work sections.
        try {
            nickname = profile.getString("nickname");
            nameText.setText(nickname);
            avatarUrl = profile.getString("avatar");
            // getContext is null once the fragment is detached. The image load is then skipped
            // while the text fields are still set.
            if (getContext() != null) {
                Glide.with(getContext()).load(MediaFiles.toImageUrl(avatarUrl)).into(avatarView);
            }

            // The avatar is marked online for every profile, with no field from the JSON involved.
            avatarView.setIfonline(true);

            nativeLangText.setText(profile.getString("nativeLang"));

            // An empty fromArea leaves the text view as it was rather than clearing it; atArea
            // below behaves the same way.
            if (StringUtils.isNotEmpty(profile.getString("fromArea"))) {

                fromAreaText.setText(profile.getString("fromArea"));
            }

            if (StringUtils.isNotEmpty(profile.getString("atArea"))) {
                atAreaText.setText(profile.getString("atArea"));

            }
            // Both description views get the same text. The short one starts visible, and the full
            // one is hidden at the end of this block until the expand button swaps them. A long
            // press on either shows the translate dialog with true.
            if (StringUtils.isNotEmpty(profile.getString("desc"))) {
                descriptionText.setText(profile.getString("desc"));
                descriptionMoreText.setText(profile.getString("desc"));
                descriptionText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            showTranslateDialog(true, profile.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                descriptionMoreText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        try {
                            showTranslateDialog(true, profile.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });

                AppLog.logError("__asdfadfgerenjieshao_____", descriptionMoreText.getText().toString() + "_______" + descriptionMoreText.getLineCount());
                // The line count comes from the full view's current text layout. Only more than 5
                // lines shows the expand button; otherwise the button is hidden.
                if (descriptionMoreText.getLineCount() > 5) {
                    expandButton.setVisibility(View.VISIBLE);
                    expandButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button flips between the two views and swaps its label, so the
                            // label always names the next action.
                            if (descriptionText.getVisibility() == View.VISIBLE) {
                                expandButton.setText(R.string.sdsdsdspack);
                                descriptionText.setVisibility(View.GONE);
                                descriptionMoreText.setVisibility(View.VISIBLE);
                            } else {
                                expandButton.setText(R.string.unsdsdssdsdfold);
                                descriptionText.setVisibility(View.VISIBLE);
                                descriptionMoreText.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    expandButton.setVisibility(View.GONE);
                }
                descriptionMoreText.setVisibility(View.GONE);
            } else {

                descriptionText.setVisibility(View.GONE);
                descriptionMoreText.setVisibility(View.GONE);
            }
            String sex = profile.getString("sex");
            String birthday = profile.getString("birthday");
            audioUrl = profile.getString("audio");
            // Only a non-empty audio value shows the row, and the "second" field is formatted as
            // its duration.
            if (StringUtils.isNotEmpty(audioUrl)) {
                audioLayout.setVisibility(View.VISIBLE);
                audioDurationText.setText(StringUtils.formatDuration(profile.getString("second")));
            } else {
                audioLayout.setVisibility(View.GONE);
            }

            // getString on an array field returns its JSON text, so this check passes for any
            // present value, even "[]". The loop and the loadTeacherComments call then run only
            // when the array has at least one language.
            if (StringUtils.isNotEmpty(profile.getString("learnLangs"))) {

                JSONArray jsarray = profile.getJSONArray("learnLangs");
                learnLangsFlow.removeAllViews();
                if (jsarray.length() > 0) {
                    for (int i = 0; i < jsarray.length(); i++) {
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.newhome_layout_grad, null);
                        ((TextView) view.findViewById(R.id.newhomersers)).setText(jsarray.getString(i));
                        learnLangsFlow.addView(view);
                    }
                    loadTeacherComments();
                }
            }

            // gender only decides whether the line is shown at all, and the visible text is built
            // in birthday. Example: sex "0" with a birthday giving age 25 yields birthday " 25
            // <age>" and then "<man> /  25 <age>". A sex value other than "0" or "1" with a
            // birthday shows " 25 <age>" alone, and with no birthday the line is hidden.
            String gender = null;
            // sex: "0" male, "1" female

            if (getContext() != null && StringUtils.isNotEmpty(birthday)) {
                birthday = " " + StringUtils.calculateAge(StringUtils.parseBirthday(birthday)) + " " + getContext().getString(R.string.age);
                gender = sex + birthday;
            } else {
                gender = sex;
            }
            if (getContext() != null) {
                if (StringUtils.isNotEmpty(gender)) {
                    if (sex.equals("0")) {
                        if (StringUtils.isNotEmpty(birthday)) {
                            birthday = getContext().getString(R.string.man) + " / " + birthday;
                        } else {
                            birthday = getContext().getString(R.string.man);
                        }
                    } else if (sex.equals("1")) {
                        if (StringUtils.isNotEmpty(birthday)) {
                            birthday = getContext().getString(R.string.female) + " / " + birthday;
                        } else {
                            birthday = getContext().getString(R.string.female);
                        }
                    }

                    if (StringUtils.isNotEmpty(birthday)) {
                        genderAgeText.setVisibility(View.VISIBLE);
                        genderAgeText.setText(birthday);
                    } else {
                        genderAgeText.setVisibility(View.GONE);
                    }
                } else {
                    genderAgeText.setVisibility(View.GONE);

                }
            }


            // Assigned before loadCounts below, which reads it to decide whether to show the
            // teaching-video count.
            teachingState = profile.getString("teachingState");

            teachingCoursesLayout.removeAllViews();
            // Teachers ("2") get one score card per entry in the "score" JSON array string, each
            // built from that entry's langName and its langInfo.
            if (teachingState.equals("2")) {//老师
                myCourseLayout.setVisibility(View.VISIBLE);
                if (profile.has("score")) {
                    String scoreText = profile.getString("score");

                    if (StringUtils.isNotEmpty(scoreText)) {
                        // The score field holds a JSON array as text, so it is parsed again here.
                        // An empty array leaves noScoreView as it was.
                        JSONArray jsArry = new JSONArray(scoreText);
                        if (jsArry.length() > 0) {
                            noScoreView.setVisibility(View.GONE);
                            for (int i = 0; i < jsArry.length(); i++) {

                                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                                JSONObject obj = jsArry.getJSONObject(i);
                                JSONObject obj1 = obj.getJSONObject("langInfo");
                                ((TextView) layout.findViewById(R.id.newjiaoxuever_lang)).setText(getActivity().getString(R.string.Tutoring) + " " + obj.getString("langName"));
                                ((TextView) layout.findViewById(R.id.newasdfasfkeshi)).setText(obj1.getString("totalSize") + " " + getActivity().getString(R.string.Lessons));
                                ((RatingBar) layout.findViewById(R.id.ratingBfddfdar)).setRating((float) obj1.optDouble("avgScore", 0));
                                ((TextView) layout.findViewById(R.id.dfsdffefpingfen)).setText(obj1.getString("avgScore"));
                                // The card prefers the latest comment. Only without one does it
                                // fall back to the latest complaint, and with neither the detail
                                // block is hidden.
                                JSONArray jsonarray = obj1.getJSONArray("lastComment");
                                if (jsonarray.length() > 0) {

                                    layout.findViewById(R.id.ifeffafasdfivew).setVisibility(View.VISIBLE);
                                    CircleImageView avatar = (CircleImageView) layout.findViewById(R.id.sadfasdffimageice);

                                    JSONObject commentObj = jsonarray.getJSONObject(0);
                                    if (getContext() != null) {
                                        Glide.with(getContext()).load(MediaFiles.toImageUrl(commentObj.getString("avatar"))).into(avatar);
                                    }

                                    ((TextView) layout.findViewById(R.id.fasdfasfaname)).setText(commentObj.getString("nickname"));
                                    ((TextView) layout.findViewById(R.id.fasdfafdfdsfaname)).setText("");
                                    ((TextView) layout.findViewById(R.id.nefewtimesfsa)).setText(StringUtils.formatTime(commentObj.getString("time")));

                                    layout.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                                    ((RatingBar) layout.findViewById(R.id.fwaafwafwebar)).setRating(Float.parseFloat(commentObj.getString("stars")));
                                    ((TextView) layout.findViewById(R.id.congertseres)).setText(commentObj.getString("content"));


                                } else {
                                    JSONArray jsonarray1 = obj1.getJSONArray("lastComplaint");
                                    if (jsonarray1.length() > 0) {

                                        layout.findViewById(R.id.ifeffafasdfivew).setVisibility(View.VISIBLE);
                                        CircleImageView avatar = (CircleImageView) layout.findViewById(R.id.sadfasdffimageice);

                                        JSONObject commentObj = jsonarray1.getJSONObject(0);

                                        if (getContext() != null) {
                                            Glide.with(getContext()).load(MediaFiles.toImageUrl(commentObj.getString("avatar"))).into(avatar);
                                        }

                                        ((TextView) layout.findViewById(R.id.fasdfasfaname)).setText(commentObj.getString("nickname"));
                                        ((TextView) layout.findViewById(R.id.fasdfafdfdsfaname)).setText("");
                                        ((TextView) layout.findViewById(R.id.nefewtimesfsa)).setText(StringUtils.formatTime(commentObj.getString("time")));

                                        layout.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                                        ((RatingBar) layout.findViewById(R.id.fwaafwafwebar)).setRating(Float.parseFloat(commentObj.getString("stars")));
                                        ((TextView) layout.findViewById(R.id.congertseres)).setText(commentObj.getString("content"));


                                    } else {
                                        layout.findViewById(R.id.ifeffafasdfivew).setVisibility(View.GONE);
                                    }
                                }


                                // The listener keeps this entry's obj, so each card opens
                                // LanguageCommentsActivity for its own langId and langName,
                                // together with memberId and nickname.
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), LanguageCommentsActivity.class);
                                        try {
                                            intent.putExtra("memberId", memberId);
                                            intent.putExtra("langId", obj.getString("langId"));
                                            intent.putExtra("langName", obj.getString("langName"));
                                            intent.putExtra("nickname", nickname);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        startActivity(intent);
                                    }
                                });
                                teachingCoursesLayout.addView(layout);
                            }
                        }

                    }
                }

            } else {
                myCourseLayout.setVisibility(View.GONE);
                //学员的页面
            }
            // Always called with the logged-in member id once the teaching branch has finished, so
            // counts reload every time the profile is filled.
            loadCounts(Application.instance2.getMemberId());

            // Learners lose every teacher-only block and keep qualifyLayout, the apply button that
            // onClick handles.
            if (teachingState.equals("1")) {//学员
                qualificationView.setVisibility(View.GONE);
                honorsLayout.setVisibility(View.GONE);
                teachLanguageLayout.setVisibility(View.GONE);
                qualifyLayout.setVisibility(View.VISIBLE);
                teachingLanguagesView.setVisibility(View.GONE);
                teachingVideoLayout.setVisibility(View.GONE);

                courseDividerView.setVisibility(View.GONE);

                certificatesButton.setVisibility(View.GONE);
                certificateArrow.setVisibility(View.GONE);

            } else {
                // Teachers get both certificate entry points, each opening
                // UpdeteCertificatesActivity. They also get the teaching-language block and a
                // fresh load of language levels.
                if (teachingState.equals("2")) {//老师
                    qualificationView.setVisibility(View.VISIBLE);
                    honorsLayout.setVisibility(View.VISIBLE);
                    certificatesButton.setVisibility(View.VISIBLE);
                    certificatesButton.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 打开老师资格证管理页面
                                    startActivity(new Intent(getActivity(), UpdeteCertificatesActivity.class));
                                }
                            }
                    );
                    certificateArrow.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 打开老师资格证管理页面
                                    startActivity(new Intent(getActivity(), UpdeteCertificatesActivity.class));
                                }
                            }
                    );
                    teachingVideoLayout.setVisibility(View.VISIBLE);
                    certificateArrow.setVisibility(View.VISIBLE);

                    courseDividerView.setVisibility(View.VISIBLE);
                    qualifyLayout.setVisibility(View.GONE);
                    teachLanguageLayout.setVisibility(View.VISIBLE);
                    teachingLanguagesView.setVisibility(View.VISIBLE);
                    loadLanguageLevels();

                    // teachingQulification is read as a string and parsed. An empty string yields
                    // null, which skips the language rows and leaves jsClar null.
                    if (profile.has("teachingQulification")) {
                        String teachingQulification = profile.getString("teachingQulification");
                        JSONObject qualificationObj = StringUtils.isNotEmpty(teachingQulification) ? new JSONObject(teachingQulification) : null;

                        if (qualificationObj != null) {
                            qualificationLayout.removeAllViews();
                            JSONArray jsr = qualificationObj.getJSONArray("teachLangs");
                            for (int i = 0; i < jsr.length(); i++) {
                                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.newsfs_form_experience_layout, null);
                                JSONObject jsObj = jsr.getJSONObject(i);
                                ((TextView) layout.findViewById(R.id.teafjiaoxueyuan)).setText(jsObj.getString("langName"));


                                if (StringUtils.isNotEmpty(jsObj.getString("price"))) {
                                    // The normalized price is divided by 30 and shown with exactly
                                    // two decimals. Example: if normalizePrice returns "45", the
                                    // row shows "￥ 1.50/".
                                    double tempPrice0 = Double.parseDouble(StringUtils.normalizePrice(jsObj.getString("price")));
                                    DecimalFormat df = new DecimalFormat("######0.00");
                                    double rmbPrice = tempPrice0 / 30;
                                    ((TextView) layout.findViewById(R.id.jiaocaerjine)).setText("￥ " + df.format(rmbPrice) + "/");

                                }
                                qualificationLayout.addView(layout);

                            }
                        }
                        JSONArray jsClar = null;
                        // With no certificates value, jsClar stays null. The flow is still
                        // cleared, but the empty-state text keeps its previous visibility.
                        if (qualificationObj != null && StringUtils.isNotEmpty(qualificationObj.getString("certificates"))) {
                            jsClar = qualificationObj.getJSONArray("certificates");

                        }


                        certificatesFlow.removeAllViews();

                        if (jsClar != null) {
                            if (jsClar.length() > 0) {
                                certificatesEmptyText.setVisibility(View.GONE);
                                for (int i = 0; i < jsClar.length(); i++) {
                                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.flow_work_view_layout, null);
                                    TextView title = (TextView) layout.findViewById(R.id.flow_work_view_title_);
                                    JSONObject claerObj = jsClar.getJSONObject(i);

                                    title.setText(claerObj.getString("cerName"));


                                    ((TextView) layout.findViewById(R.id.text_view_layout_s)).setText(claerObj.getString("cerIssuer"));
                                    certificatesFlow.addView(layout);
                                }
                            } else {
                                certificatesEmptyText.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                } else {
                    //关闭教学账号
                    if (teachingState.equals("3")) {
                        // A closed account ("3") relabels the apply button to the reopen text and
                        // keeps the teaching-video block. It records closeUntilTime for the
                        // message onClick builds. Any state other than "1", "2" or "3" leaves all
                        // of these views unchanged.
                        qualificationView.setVisibility(View.VISIBLE);
                        honorsLayout.setVisibility(View.GONE);
                        certificatesButton.setVisibility(View.GONE);
                        qualifyLayout.setVisibility(View.VISIBLE);
                        courseDividerView.setVisibility(View.GONE);
                        teachingLanguagesView.setVisibility(View.GONE);
                        teachingVideoLayout.setVisibility(View.VISIBLE);
                        applyTutorText.setText(R.string.Reopeningteacherqualifications);

                        JSONObject tempJsTeaching = profile.getJSONObject("teachingQulification");
                        teachLanguageLayout.setVisibility(View.GONE);
                        if (tempJsTeaching.has("closeUntilTime")) {
                            closeUntilTime = tempJsTeaching.getString("closeUntilTime");
                        }


                    }
                }
            }

            // An empty hobby array shows a placeholder layout whose second message is visible,
            // instead of leaving the flow blank.
            JSONArray hobbyJsarr = profile.getJSONArray("hobbyTopics");
            careerTopicsFlow.removeAllViews();
            if (hobbyJsarr.length() > 0) {
                for (int i = 0; i < hobbyJsarr.length(); i++) {
                    JSONObject hobbyObj = hobbyJsarr.getJSONObject(i);
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.text_view_layout_grad, null);
                    ((TextView) layout.findViewById(R.id.text_view_layout_s)).setText(hobbyObj.getString("topicText"));
                    careerTopicsFlow.addView(layout);
                }
            } else {
                View layout = LayoutInflater.from(getActivity()).inflate(R.layout.null_work_view_layout, null);
                layout.findViewById(R.id.abinformationout).setVisibility(View.GONE);
                layout.findViewById(R.id.abinformationout1).setVisibility(View.VISIBLE);

                careerTopicsFlow.addView(layout);
            }
            // The raw hobby, education and work arrays are stored under "user_info" as JSON text
            // each time the profile is filled.
            JSONArray jsArrayhoy = profile.getJSONArray("hobbyTopics");
            PrefsStore.of("user_info").put("hobbyTopics", jsArrayhoy.toString());
            JSONArray jsArray = profile.getJSONArray("educationExperiences");
            PrefsStore.of("user_info").put("educationExperiences", jsArray.toString());

            educationFlow.removeAllViews();
            if (jsArray.length() > 0) {
                for (int i = 0; i < jsArray.length(); i++) {
                    // Hiding the placeholder inside the loop has the same effect as hiding it
                    // once, since the loop runs only for a non-empty array.
                    educationEmptyText.setVisibility(View.GONE);
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.flow_work_view_layout, null);
                    TextView title = (TextView) layout.findViewById(R.id.flow_work_view_title_);

                    JSONObject obj = jsArray.getJSONObject(i);

                    // isFinish "0" picks the R.string.iss prefix and any other value picks
                    // R.string.Onceinths, each followed by the school name.
                    if (obj.getString("isFinish").toString().equals("0")) {

                        title.setText(getString(R.string.iss) + " " + obj.getString("schoolName"));
                    } else {

                        title.setText(getString(R.string.Onceinths) + " " + obj.getString("schoolName"));
                    }
                    ((TextView) layout.findViewById(R.id.text_view_layout_s)).setText(obj.getString("briefInfo"));
                    educationFlow.addView(layout);
                }
            } else {
                educationEmptyText.setVisibility(View.VISIBLE);
            }

            JSONArray jsArrayn = profile.getJSONArray("workExperiences");
            PrefsStore.of("user_info").put("workExperiences", jsArrayn.toString());
            workFlow.removeAllViews();
            if (jsArrayn.length() > 0) {
                for (int i = 0; i < jsArrayn.length(); i++) {
                    workEmptyText.setVisibility(View.GONE);
                    View layout = LayoutInflater.from(getActivity()).inflate(R.layout.flow_work_view_layout, null);
                    TextView title = (TextView) layout.findViewById(R.id.flow_work_view_title_);
                    JSONObject obj = jsArrayn.getJSONObject(i);

                    // isLeave works the same way for jobs: "0" picks R.string.is and anything else
                    // picks R.string.Onceinthe before the company name.
                    if (obj.getString("isLeave").toString().equals("0")) {
                        title.setText(getString(R.string.is) + " " + obj.getString("companyName"));
                    } else {

                        title.setText(getString(R.string.Onceinthe) + " " + obj.getString("companyName"));
                    }
                    ((TextView) layout.findViewById(R.id.text_view_layout_s)).setText(obj.getString("mainResp"));
                    workFlow.addView(layout);
                }
            } else {
                workEmptyText.setVisibility(View.VISIBLE);
            }

        } catch (JSONException e) {
            // Any missing key ends up here, so sections after the failing read keep whatever they
            // showed before.
            e.printStackTrace();
        }

    }

    /**
     * Two-button dialog. The left button only closes it. The right one opens a chat with
     * MycontextActivity.customerServiceId when that id is non-empty, and closes the dialog either
     * way.
     */
    public void showServiceDialog(String tips) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(tips);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);
        AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.quxiaos), R.string.Knowthe, window, R.id.fasdfgfdgasfdfsdf, View.VISIBLE);
        window.findViewById(R.id.quxiaos).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
        ((TextView) window.findViewById(R.id.queren)).setText("Parlo Service");
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.Lightbluedsdsdsd));
        window.findViewById(R.id.queren).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {
                            Intent intent = new Intent(getActivity(), CustomerIMActivity.class);
                            intent.putExtra("memberId", MycontextActivity.customerServiceId);
                            startActivity(intent);
                        }

                        dialog.dismiss();
                    }
                }
        );

    }

    /**
     * Single-button variant: the cancel button is hidden and the confirm button, labelled with
     * R.string.Knowthe, only closes the dialog.
     */
    public void showAlertDialog(String tips) {
        AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);

        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(tips);
        ((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * Releases the shared VideoPlayerManager instance when this screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlayerManager.getInstance().release();
    }

    /**
     * Every resume starts the balance, profile and visibility tasks again, then recomputes the
     * notification dot. The dot ends up visible exactly when any of mant_show,
     * memberWalletChangeNotification or memberWithdrawSuccessNotification is stored as "1".
     */
    @Override
    public void onResume() {
        super.onResume();

        new BalanceTask(this).start2();
        new ProfileInfoTask(this).start2();
        String mant_show = new PrefsStore("user_info").get2("mant_show", "").toString();

        new PointVisibilityTask(this).start2();

        // Example: mant_show "1" sets showNotice to false, so the wallet and withdraw checks are
        // skipped and the dot is shown by the final else.
        if (StringUtils.isNotEmpty(mant_show)) {
            if (mant_show.equals("1")) {
                showNotice = false;
            } else {
                showNotice = true;
            }
        } else {
            showNotice = true;
        }
        if (showNotice) {

            String memberWalletChangeNotification = new PrefsStore("user_info").get2("memberWalletChangeNotification", "").toString();

            if (StringUtils.isNotEmpty(memberWalletChangeNotification)) {
                if (memberWalletChangeNotification.equals("1")) {
                    showNotice = false;
                } else {
                    showNotice = true;
                }
            } else {
                showNotice = true;
            }
        }
        if (showNotice) {

            // The withdraw flag is consulted only when both earlier flags were not "1". Its value
            // alone then decides the dot.
            String memberWithdrawSuccessNotification = new PrefsStore("user_info").get2("memberWithdrawSuccessNotification", "").toString();
            notificationDot.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(memberWithdrawSuccessNotification)) {
                if (memberWithdrawSuccessNotification.equals("1")) {
                    notificationDot.setVisibility(View.VISIBLE);
                } else {
                    notificationDot.setVisibility(View.GONE);
                }
            } else {
                notificationDot.setVisibility(View.GONE);
            }
        } else {
            notificationDot.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Only "picture" results are handled, with the picked paths in the "files" list. Each path is
     * cropped then uploaded (pickAction 1) or opened in the photo editor (pickAction 2). Other
     * values do nothing.
     */
    @Override
    public void onResult(String type, Map map) {

        if ("picture".equals(type)) {
            ArrayList<String> list = (ArrayList<String>) map.get("files");
            for (String pic : list) {
                if (pickAction == 1) {
                    // The upload callback is built before the crop starts. Its reset looks up the
                    // "path" entry and, when that file exists, shows a waiting dialog and uploads
                    // it as the avatar.
                    RequestParams request = new RequestParams() {
                        @Override
                        public void reset() {
                            String path = (String) params.get("path");
                            File input = new File(path);

                            if (input.exists()) {

                                String msg = getString(R.string.Aretryingtouploadthevideo);

                                dialog = new AlertDialog.Builder(getActivity(),
                                        R.style.Transparenttm).create();
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                Window window = dialog.getWindow();
                                window.setContentView(R.layout.alert_waiting_layout);
                                ((TextView) window.findViewById(R.id.alerdialg_text))
                                        .setText(msg);
                                window.setWindowAnimations(R.style.dialog_style);
                                window.findViewById(R.id.alert_layout).setOnClickListener(
                                        new DismissDialogListener(ProfileFragment.this));
                                MediaFiles.uploadAvatar(input.getAbsolutePath(), new RequestParams() {
                                    @Override
                                    public void reset() {

                                        String status = (String) params.get("status");

                                        // The "complete" status closes the waiting dialog and
                                        // passes the uploaded uri on. Other statuses only close
                                        // the dialog.
                                        if (status.equals("complete")) {

                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            String uri = (String) params.get("uri");
                                            new AvatarUploadSubscriber(ProfileFragment.this, uri).start2();

                                        } else if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    };


                    // The floating window service is stopped before the crop screen opens.
                    Intent floatIntent = new Intent(getActivity(), FloatWindowService.class);
                    getActivity().stopService(floatIntent);

                    File oldFile = new File(pic);
                    File dir = oldFile.getParentFile();

                    // Creates the parent folder of the picked file if it is missing.
                    if (!dir.exists()) dir.mkdirs();
                    // The request is kept in pendingCallback before the crop activity starts. Each
                    // output file gets a random UUID name in the image directory, so one crop
                    // never overwrites another.
                    pendingCallback = request;
                    File newFile = new File(StoragePaths.imageDir(), UuidUtil.randomUuid() + ".jpg");
                    request.params.put("path", newFile);

                    // Asks for a square 1:1 crop scaled to 400 by 400, written as JPEG to newFile
                    // rather than returned as data. From Android 7.0 a content uri from
                    // FileProvider with a read grant is required, because file uris cannot be
                    // handed to another app there.
                    Intent cropIntent = new Intent("com.android.camera.action.CROP");
                    cropIntent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(getActivity(), "com.garvira.fennodex.fileProvider", oldFile) :
                            Uri.fromFile(oldFile), "image/*");//设置源文件

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                    // 以下是裁剪图片的设置：
                    cropIntent.putExtra("crop", "true");
                    cropIntent.putExtra("aspectX", 1);
                    cropIntent.putExtra("aspectY", 1);
                    cropIntent.putExtra("outputX", 400);
                    cropIntent.putExtra("outputY", 400);
                    cropIntent.putExtra("scale", true);
                    cropIntent.putExtra("scale", true);
                    cropIntent.putExtra("return-data", false);//设置为不返回数据
                    cropIntent.putExtra("output", Uri.fromFile(newFile));
                    cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // face detection
                    cropIntent.putExtra("noFaceDetection", true);
                    // 8194 is the request code the crop result comes back with.
                    startActivityForResult(cropIntent, 8194);


                } else if (pickAction == 2) {

                    // The editor receives the original picked path, with no crop step.
                    Intent intent = new Intent(getActivity(), PhotoEditingActivity.class);
                    intent.putExtra("image_path", pic);
                    startActivity(intent);

                }
            }
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_layouts:
                // The float player gets a JSON object holding the app name as id, the type
                // "USERHOME" and the download url built from audioUrl.
                if (StringUtils.isNotEmpty(audioUrl)) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", "" + App.instance.getAppName());
                        jsonObject.put("type", "USERHOME");
                        jsonObject.put("url", MediaFiles.toDownloadUrl(audioUrl));
                        startFloatAudio(jsonObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.shangchuangierers:
                // Learners pick an image straight away with pickAction 1. For other states the
                // avatar status task is started with "2" and no picker is opened here.
                if (teachingState.equals("1")) {
                    pickAction = 1;
                    openImagePicker(true, 1);
                } else {
                    new AvatarStatusSubscriber(this, "2").start2();
                }

                break;
            case R.id.fabusfsTeachwithvideo:
                Intent intent = new Intent(getActivity(), SendTeachingVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.fasfewfapost:
                startActivity(new Intent(getActivity(), SendDynamicActivity.class));
                break;
            case R.id.new_thear_wodeqianbao:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.yaourafsafhaoyouo:
                startActivity(new Intent(getActivity(), MySharInvitefriendsActivity.class));
                break;
            case R.id.new_thear_yaoqinghaoyou:
                startActivity(new Intent(getActivity(), MySharInvitefriendsActivity.class));
                break;
            case R.id.fafafavararaavv:
                pickAction = 2;
                openImagePicker(true, 1);
                break;
            case R.id.new_thear_bianjigerenxinxi://编辑个人信息

                startActivity(new Intent(getActivity(), EditInformationActivity.class));


                break;
            case R.id.Careertopicsofinterest:
                startActivity(new Intent(getActivity(), HobbyActivity.class));
                break;

            case R.id.Worksfsfsf:
                startActivity(new Intent(getActivity(), WorkListActivity.class));
                break;
            case R.id.Educationexperience:
                startActivity(new Intent(getActivity(), EducationListActivity.class));
                break;
            case R.id.new_thear_yaokecheng:
                startActivity(new Intent(getActivity(), MyKechengActivity.class));
                break;
            case R.id.new_thear_yaoqingfssshaoyou:
                // For learners, the handler reacts only to message 100, the skip button of the
                // bind-phone dialog, by starting the audit task. The bind-status task receives the
                // handler.
                if (teachingState.equals("1")) {
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 100) {
                                new AuditStatusTask(ProfileFragment.this).start2();
                            }
                        }
                    };
                    synchronized (this) {
                        new BindStatusSubscriber(this, handler).start2();
                    }

                } else {
                    // Only state "3" is handled here. The layout hides this button for teachers,
                    // and any other state does nothing on tap.
                    if (teachingState.equals("3")) {
                        // The format string receives the formatted closeUntilTime twice, once for
                        // each placeholder.
                        String format = String.format(getString(R.string.automaticallyautomatically), StringUtils.formatTime(closeUntilTime), StringUtils.formatTime(closeUntilTime));
                        if (StringUtils.isNotEmpty((closeCode))) {
                            if (closeCode.equals("1200")) {
                                String string = getString(R.string.aYourteachingaccountfasdgdfut);

                                // Built inline rather than through showServiceDialog so the title
                                // row can be shown. Its buttons use DismissPopupListener and
                                // ContactCustomerClickListener, each given this fragment and the
                                // dialog.
                                AlertDialog closeDialog = AppHelper.showDialog(new AlertDialog.Builder(getActivity(), R.style.newdialgsss), false);
                                Window window = closeDialog.getWindow();
                                ((TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_text)).setText(string);
                                AppHelper.setTextAndWindowVisibility((TextView) window.findViewById(R.id.quxiaos), R.string.Knowthe, window, R.id.fasdfgfdgasfdfsdf, View.VISIBLE);
                                window.findViewById(R.id.quxiaos).setOnClickListener(new DismissPopupListener(this, closeDialog));
                                ((TextView) window.findViewById(R.id.queren)).setText("Parlo Service");
                                ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.Lightbluedsdsdsd));
                                window.findViewById(R.id.queren).setOnClickListener(new ContactCustomerClickListener(this, closeDialog));

                            } else {
                                if (closeCode.equals("2400")) {
                                    Intent intent1 = new Intent(getActivity(), TeacheCloseActivity.class);
                                    intent1.putExtra("jsar", closeJson.toString());
                                    startActivity(intent1);
                                } else {
                                    showServiceDialog(format);
                                }
                            }

                        } else {

                            //关闭流程
                            showServiceDialog(format);
                        }
                    }
                }

                break;
            case R.id.adfdfddsfsf:
                // Opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP and the "starttype" extra, so an
                // existing MainActivity is brought forward and the activities above it are
                // cleared.
                Intent intentmain = new Intent(getActivity(), MainActivity.class);
                startActivity(intentmain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "UserHomeActivity"));
                break;
            case R.id.Teachinglanguarerege:
                // SelectTouringActivity receives the "tag" extra "MyTeacherContextActivity".
                Intent intentone = new Intent(getActivity(), SelectTouringActivity.class);
                intentone.putExtra("tag", "MyTeacherContextActivity");
                startActivity(intentone);
                break;
            default:
                break;
        }
    }
}
