/*
 * Fetches a member's personal profile in the background and, on success, parses the returned JSON
 * and fills the TeacherProfileFragment's views section by section. The teachingState value, kept
 * in profile.layoutMode, decides which layout parts are visible and whether courses, certificates
 * and per-language score rows are built. Along the way it starts further loads on the fragment
 * (courses, follow status, comments), stores the hobby, education and work arrays in the
 * "user_info" PrefsStore, and attaches translate, fold and comment-list listeners. All parsing
 * sits in one try, so a JSONException ends filling where it occurs.
 */
package app.teacher.profile;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.LanguageCommentsActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import rx.Subscriber;
import com.bumptech.glide.Glide;

/**
 * Typed on HttpResult, so runInBackground emits the raw API response and onResult receives it
 * without a cast.
 */
public class TeacherInfoLoader extends BackgroundTask<HttpResult> {
    /**
     * The fragment whose public view fields and load methods this task drives; every UI change
     * goes through it.
     */
    public final TeacherProfileFragment profile;
    /**
     * Member whose profile is fetched; it is also passed to the course, follow-status and comment
     * loads and to LanguageCommentsActivity.
     */
    public final String memberId;

    public TeacherInfoLoader(TeacherProfileFragment profile, String memberId) {
        this.profile = profile;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        // One HttpResult is emitted per run; any exception from the API call propagates out of
        // runInBackground.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(memberId));
    }

    @Override
    public void onResult(final HttpResult result) {
        // A failed response leaves every view as it was; nothing below runs.
        if (!result.isSuccess()) return;
        try {
            // getData() is turned into text and parsed again, so it must serialize to a JSON
            // object or the catch at the end skips all filling.
            final JSONObject info = new JSONObject(result.getData().toString());
            AppLog.logError("_______jsonObject________", info.toString());
            // Without teachingState, layoutMode is not updated and none of these visibility
            // changes happen; the later layoutMode checks then read whatever value it already
            // held.
            if (info.has("teachingState")) {
                profile.layoutMode = info.getString("teachingState");
                // Mode "2" shows the header and teaching info, hides hobbies and gender, starts
                // the course load and builds the certificate tags.
                if (profile.layoutMode.equals("2")) {
                    profile.loadCourses(memberId);

                    profile.headerView.setVisibility(View.VISIBLE);
                    profile.teachingInfoContainer.setVisibility(View.VISIBLE);
                    profile.hobbyContainer.setVisibility(View.GONE);
                    profile.genderText.setVisibility(View.GONE);
                    //设置资格能力布局
                    profile.certificatesText.setVisibility(View.VISIBLE);
                    // On Android's org.json, getString returns an array value as its JSON text, so
                    // an array passes the emptiness check below; for example "[]" passes, then has
                    // length 0 and gets the placeholder row.
                    JSONObject jsonObject = info.getJSONObject("teachingQulification");
                    if (StringUtils.isNotEmpty(jsonObject.getString("certificates"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("certificates");
                        // Cleared before adding, so a repeated load does not stack duplicate tags.
                        profile.qualificationTagsLayout.removeAllViews();
                        if (jsonArray.length() > 0) {
                            profile.qualificationText.setVisibility(View.GONE);
                            // A NullPointerException inside the loop stops adding tags but keeps
                            // those already added; a JSONException still escapes to the outer
                            // catch.
                            try {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each certificate inflates one flow_work_view_layout with
                                    // cerName as its title and cerIssuer beneath it.
                                    View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.flow_work_view_layout, null);
                                    TextView flow_work_view_title_ = nullInformationView.findViewById(R.id.flow_work_view_title_);
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    flow_work_view_title_.setText(jsonObject1.getString("cerName"));
                                    TextView text_view_layout_s = nullInformationView.findViewById(R.id.text_view_layout_s);
                                    text_view_layout_s.setText(jsonObject1.getString("cerIssuer"));

                                    profile.qualificationTagsLayout.addView(nullInformationView);
                                }
                            } catch (NullPointerException ignored) {

                            }

                        } else {
                            // An empty certificates array gets the same placeholder row as an
                            // empty value: abinformationout hidden, abinformationout1 shown.
                            profile.qualificationText.setVisibility(View.GONE);
                            profile.qualificationTagsLayout.removeAllViews();
                            View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.null_work_view_layout, null);
                            nullInformationView.findViewById(R.id.abinformationout).setVisibility(View.GONE);
                            nullInformationView.findViewById(R.id.abinformationout1).setVisibility(View.VISIBLE);

                            profile.qualificationTagsLayout.addView(nullInformationView);
                        }
                    } else {
                        // An empty certificates value shows the same placeholder after clearing
                        // the layout.
                        profile.qualificationText.setVisibility(View.GONE);
                        profile.qualificationTagsLayout.removeAllViews();
                        View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.null_work_view_layout, null);
                        nullInformationView.findViewById(R.id.abinformationout).setVisibility(View.GONE);
                        nullInformationView.findViewById(R.id.abinformationout1).setVisibility(View.VISIBLE);

                        profile.qualificationTagsLayout.addView(nullInformationView);
                    }
                } else {
                    // Any mode other than "2" shows hobbies, hides certificates and loads the
                    // follow status; "3" also keeps the header and teaching info visible, while
                    // any other value hides both.
                    if (profile.layoutMode.equals("3")) {
                        profile.teachingInfoContainer.setVisibility(View.VISIBLE);

                        profile.headerView.setVisibility(View.VISIBLE);
                    } else {
                        profile.headerView.setVisibility(View.GONE);
                        profile.teachingInfoContainer.setVisibility(View.GONE);
                    }
                    profile.hobbyContainer.setVisibility(View.VISIBLE);
                    profile.certificatesText.setVisibility(View.GONE);
                    profile.loadFollowStatus(memberId);
                    //性别
                    String gender = info.getString("sex");
                    String birthday = info.getString("birthday");
                    String genderAndAge;
                    // birthday is reused as the display string. Example: sex "0" and an age of 30
                    // give " 30 " plus the age word, then the man label, " / " and that text. Sex
                    // "1" uses the female label; any other sex keeps only the age part; an empty
                    // birthday leaves just the gender label, or nothing.
                    if (StringUtils.isNotEmpty(birthday)) {
                        // The birthday value must be something StringUtils.parseDate accepts; the
                        // age is padded with spaces and followed by the localized age word.
                        birthday = " " + StringUtils.calculateAge(StringUtils.parseDate(birthday)) + " " + profile.getContext().getString(R.string.age);
                        genderAndAge = gender + birthday;
                    } else {
                        genderAndAge = gender;
                    }

                    // genderAndAge only decides whether anything can be shown; the text itself
                    // comes from birthday, and with both sex and birthday empty genderText is
                    // hidden.
                    if (StringUtils.isNotEmpty(genderAndAge)) {
                        if (gender.equals("0")) {
                            if (StringUtils.isNotEmpty(birthday)) {
                                birthday = profile.getContext().getString(R.string.man) + " / " + birthday;
                            } else {
                                birthday = profile.getContext().getString(R.string.man);
                            }
                        } else if (gender.equals("1")) {
                            if (StringUtils.isNotEmpty(birthday)) {
                                birthday = profile.getContext().getString(R.string.female) + " / " + birthday;
                            } else {
                                birthday = profile.getContext().getString(R.string.female);
                            }
                        }

                        if (StringUtils.isNotEmpty(birthday)) {
                            profile.genderText.setText(birthday);
                            profile.genderText.setVisibility(View.VISIBLE);
                        } else {
                            profile.genderText.setVisibility(View.GONE);
                        }
                    } else {
                        profile.genderText.setVisibility(View.GONE);
                    }
                }
            }
            //老师信息
            //母语
            if (StringUtils.isNotEmpty(info.getString("nativeLang"))) {
                profile.columnText.setText(info.getString("nativeLang"));
            }
            //昵称
            profile.teacherName = info.getString("nickname");
            //地址
            if (StringUtils.isNotEmpty(info.getString("fromArea"))) {
                profile.statusText.setText(info.getString("fromArea"));
            }
            if (StringUtils.isNotEmpty(info.getString("atArea"))) {
                profile.teachingFormText.setText(info.getString("atArea"));
            }
            //说明
            if (StringUtils.isNotEmpty(info.getString("desc"))) {
                // The same description goes into introText and introMoreText; the fold toggle
                // decides which is visible and both offer translation.
                profile.introText.setText(info.getString("desc"));
                profile.introMoreText.setText(info.getString("desc"));
                // info is captured final, so the long click reads desc again from the same parsed
                // object; returning true consumes the long click.
                profile.introText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        try {

                            profile.showTranslateDialog(true, info.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                // Same translate action on the second copy, so it works in either fold state.
                profile.introMoreText.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        try {
                            profile.showTranslateDialog(true, info.getString("desc"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                });
                // More than five lines offers the fold toggle. post defers the count until the
                // description has been laid out, so getLineCount reflects the wrapped text.
                profile.introText.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a description that wraps to six lines shows outlineText; five
                        // or fewer hides it.
                        if (profile.introText.getLineCount() > 5) {
                            profile.outlineText.setVisibility(View.VISIBLE);
                            profile.outlineText.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Clicking while introText shows swaps to introMoreText and
                                    // relabels the toggle; the next click swaps back, the same
                                    // scheme as ExpandClickListener.
                                    if (profile.introText.getVisibility() == View.VISIBLE) {
                                        profile.outlineText.setText(R.string.sdsdsdspack);
                                        profile.introText.setVisibility(View.GONE);
                                        profile.introMoreText.setVisibility(View.VISIBLE);
                                    } else {

                                        profile.outlineText.setText(R.string.unsdsdssdsdfold);
                                        profile.introText.setVisibility(View.VISIBLE);
                                        profile.introMoreText.setVisibility(View.GONE);
                                    }

                                }
                            });
                        } else {
                            profile.outlineText.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // An empty desc hides only introText; introMoreText and outlineText keep whatever
                // visibility they had.
                profile.introText.setVisibility(View.GONE);
            }

            // skillTagsLayout is cleared here and refilled from learnLangs after the audio block.
            profile.skillTagsLayout.removeAllViews();
            // The audio value is kept on the fragment as shareUrl; a non-empty value shows
            // followLayout with the duration formatted from "second".
            profile.shareUrl = info.getString("audio");
            if (StringUtils.isNotEmpty(profile.shareUrl)) {
                profile.followLayout.setVisibility(View.VISIBLE);
                String formatDuration = StringUtils.formatDuration(info.getString("second"));
                profile.personalDescText.setText(formatDuration);
            } else {
                profile.followLayout.setVisibility(View.GONE);
            }
            // learnLangs is checked as text first, then read as an array; comments are loaded only
            // when at least one language tag was added, so "[]" adds no tags and loads no
            // comments.
            if (StringUtils.isNotEmpty(info.getString("learnLangs"))) {
                JSONArray learnLangs = info.getJSONArray("learnLangs");
                if (learnLangs.length() > 0) {
                    for (int i = 0; i < learnLangs.length(); i++) {
                        View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.newhome_layout_grad, null);
                        TextView newhomersers = nullInformationView.findViewById(R.id.newhomersers);
                        newhomersers.setText(learnLangs.getString(i));
                        profile.skillTagsLayout.addView(nullInformationView);
                    }
                    profile.loadComments(memberId);
                }
            }
            // Per-language tutoring rows are built only in mode "2", and only when score is
            // present and non-empty.
            if (profile.layoutMode.equals("2")) {
                if (info.has("score")) {
                    profile.lessonContainer.removeAllViews();
                    String score = info.getString("score");
                    if (StringUtils.isNotEmpty(score)) {
                        // score may arrive as JSON text or as an embedded array, since getString
                        // returns an array as its JSON text; either way it is parsed into the
                        // array here.
                        JSONArray jsonArray = new JSONArray(score);
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each score entry inflates one row with the tutoring label and
                                // langName, totalSize lessons, the average rating, and the latest
                                // comment or complaint.
                                View view = LayoutInflater.from(profile.getActivity()).inflate(R.layout.hewjiaoxue_view_layout, null);
                                //数据处理
                                final JSONObject jsonObject = jsonArray.getJSONObject(i);
                                JSONObject langInfo = jsonObject.getJSONObject("langInfo");
                                //授课
                                TextView newjiaoxuever_lang = view.findViewById(R.id.newjiaoxuever_lang);
                                newjiaoxuever_lang.setText(profile.getActivity().getString(R.string.Tutoring) + " " + jsonObject.getString("langName"));
                                //课时
                                TextView lessonCountText = view.findViewById(R.id.newasdfasfkeshi);
                                lessonCountText.setText(langInfo.getString("totalSize") + " " + profile.getActivity().getString(R.string.Lessons));
                                //评分
                                RatingBar scoreRatingBar = view.findViewById(R.id.ratingBfddfdar);
                                // A language with no ratings yet has an empty avgScore, which
                                // shows as 0.
                                scoreRatingBar.setRating((float) langInfo.optDouble("avgScore", 0));
                                TextView scoreText = view.findViewById(R.id.dfsdffefpingfen);
                                // The label shows avgScore as sent, so an empty value leaves it
                                // blank while the bar above shows 0.
                                scoreText.setText(langInfo.getString("avgScore"));
                                //最新评论
                                JSONArray lastComment = langInfo.getJSONArray("lastComment");
                                // Only the first lastComment entry is shown; if there is none, the
                                // first lastComplaint entry fills the same views, and with neither
                                // the review area is hidden.
                                if (lastComment.length() > 0) {
                                    View viewlayout = view.findViewById(R.id.ifeffafasdfivew);
                                    viewlayout.setVisibility(View.VISIBLE);
                                    CircleImageView commenterAvatar = view.findViewById(R.id.sadfasdffimageice);
                                    //头像
                                    JSONObject jsonObject1 = lastComment.getJSONObject(0);
                                    // The avatar value is converted by MediaFiles.toImageUrl and
                                    // loaded by Glide into the round avatar view.
                                    Glide.with(profile.getContext()).load(MediaFiles.toImageUrl(jsonObject1.getString("avatar"))).into(commenterAvatar);
                                    //用户名
                                    TextView commenterNameText = view.findViewById(R.id.fasdfasfaname);
                                    commenterNameText.setText(jsonObject1.getString("nickname"));
                                    //评论者
                                    TextView commenterLanguageText = view.findViewById(R.id.fasdfafdfdsfaname);
                                    commenterLanguageText.setText(profile.getActivity().getString(R.string.Nativess) + jsonObject1.getString("natLanName"));
                                    commenterLanguageText.setText("");
                                    TextView commentTimeText = view.findViewById(R.id.nefewtimesfsa);
                                    commentTimeText.setText(StringUtils.formatTime(jsonObject1.getString("time")));
                                    ///绑定评分
                                    view.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                                    RatingBar commentRatingBar = view.findViewById(R.id.fwaafwafwebar);
                                    // stars is a string parsed as a float, so "4.5" sets the bar
                                    // to 4.5.
                                    commentRatingBar.setRating(Float.parseFloat(jsonObject1.getString("stars")));
                                    //绑定评论内容
                                    TextView commentContentText = view.findViewById(R.id.congertseres);
                                    commentContentText.setText(jsonObject1.getString("content"));
                                } else {
                                    //需要处理投诉数据
                                    JSONArray lastComplaint = langInfo.getJSONArray("lastComplaint");
                                    if (lastComplaint.length() > 0) {
                                        View viewlayout = view.findViewById(R.id.ifeffafasdfivew);
                                        viewlayout.setVisibility(View.VISIBLE);
                                        CircleImageView commenterAvatar = view.findViewById(R.id.sadfasdffimageice);
                                        //头像
                                        JSONObject jsonObject1 = lastComplaint.getJSONObject(0);
                                        Glide.with(profile.getContext()).load(MediaFiles.toImageUrl(jsonObject1.getString("avatar"))).into(commenterAvatar);
                                        //用户名
                                        TextView commenterNameText = view.findViewById(R.id.fasdfasfaname);
                                        commenterNameText.setText(jsonObject1.getString("nickname"));
                                        //评论者
                                        TextView commenterLanguageText = view.findViewById(R.id.fasdfafdfdsfaname);
                                        commenterLanguageText.setText(profile.getActivity().getString(R.string.Natsdsdsivess) + jsonObject1.getString("natLanName"));
                                        commenterLanguageText.setText("");
                                        TextView commentTimeText = view.findViewById(R.id.nefewtimesfsa);
                                        commentTimeText.setText(StringUtils.formatTime(jsonObject1.getString("time")));
                                        ///绑定评分
                                        view.findViewById(R.id.fwaafwafwebar).setVisibility(View.VISIBLE);
                                        RatingBar commentRatingBar = view.findViewById(R.id.fwaafwafwebar);
                                        commentRatingBar.setRating(Float.parseFloat(jsonObject1.getString("stars")));
                                        //绑定评论内容
                                        TextView commentContentText = view.findViewById(R.id.congertseres);
                                        commentContentText.setText(jsonObject1.getString("content"));
                                    } else {
                                        view.findViewById(R.id.ifeffafasdfivew).setVisibility(View.GONE);
                                    }
                                }
                                // jsonObject is captured final, so langId and langName are read
                                // when the row is clicked; a JSONException there is printed and
                                // the activity still starts with the extras set so far.
                                view.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(profile.getActivity(), LanguageCommentsActivity.class);
                                        try {
                                            intent.putExtra("memberId", memberId);
                                            intent.putExtra("langId", jsonObject.getString("langId"));
                                            intent.putExtra("langName", jsonObject.getString("langName"));
                                            // teacherName is read at click time, so it holds the
                                            // nickname from the latest completed load.
                                            intent.putExtra("nickname", profile.teacherName);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        profile.startActivity(intent);
                                    }
                                });
                                profile.lessonContainer.addView(view);
                            }
                        }
                    }
                }
            } else {
                // Hides the tutoring rows for non-teachers; lessonContainer is not cleared on this
                // path.
                profile.lessonContainer.setVisibility(View.GONE);
            }
            //兴趣爱好
            JSONArray hobbyTopics = info.getJSONArray("hobbyTopics");
            profile.careerTagsLayout.removeAllViews();
            // Each topic shows its topicText in one tag; an empty list shows the shared
            // placeholder row instead.
            if (hobbyTopics.length() > 0) {
                for (int i = 0; i < hobbyTopics.length(); i++) {
                    JSONObject jsonObject1 = hobbyTopics.getJSONObject(i);
                    View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.text_view_layout_grad, null);
                    TextView text_view_layout_s = nullInformationView.findViewById(R.id.text_view_layout_s);
                    text_view_layout_s.setText(jsonObject1.getString("topicText"));

                    profile.careerTagsLayout.addView(nullInformationView);
                }
            } else {
                View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.null_work_view_layout, null);
                nullInformationView.findViewById(R.id.abinformationout).setVisibility(View.GONE);
                nullInformationView.findViewById(R.id.abinformationout1).setVisibility(View.VISIBLE);

                profile.careerTagsLayout.addView(nullInformationView);
            }
            //保存兴趣爱好
            JSONArray hobbyTopics1 = info.getJSONArray("hobbyTopics");
            PrefsStore.of("user_info").put("hobbyTopics", hobbyTopics1.toString());
            //教育经历
            JSONArray educationExperiences = info.getJSONArray("educationExperiences");
            // Stored before drawing, so the saved copy is written even if an entry below fails to
            // parse.
            PrefsStore.of("user_info").put("educationExperiences", educationExperiences.toString());
            profile.teachingHobbyTagsLayout.removeAllViews();
            if (educationExperiences.length() > 0) {
                for (int i = 0; i < educationExperiences.length(); i++) {
                    // Hiding educationText inside the loop has the same effect as hiding it once:
                    // it is hidden whenever there is at least one entry.
                    profile.educationText.setVisibility(View.GONE);
                    View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.flow_work_view_layout, null);
                    TextView flow_work_view_title_ = nullInformationView.findViewById(R.id.flow_work_view_title_);
                    JSONObject jsonObject1 = educationExperiences.getJSONObject(i);
                    // isFinish "0" prefixes schoolName with R.string.iss; any other value uses
                    // R.string.Onceinths.
                    if (jsonObject1.getString("isFinish").toString().equals("0")) {
                        flow_work_view_title_.setText(profile.getString(R.string.iss) + " " + jsonObject1.getString("schoolName"));
                    } else {
                        flow_work_view_title_.setText(profile.getString(R.string.Onceinths) + " " + jsonObject1.getString("schoolName"));
                    }

                    // briefInfo goes into both text views; the posted ExpandCheckRunnable shows
                    // the fold toggle only when the text takes more than two lines, for example
                    // three.
                    final TextView viewById = nullInformationView.findViewById(R.id.text_view_layout_s);
                    viewById.setText(jsonObject1.getString("briefInfo"));
                    final TextView alternateText = nullInformationView.findViewById(R.id.text_view_layoutfd);
                    alternateText.setText(jsonObject1.getString("briefInfo"));
                    final TextView foldToggle = nullInformationView.findViewById(R.id.unsdsdssdsdfold);
                    // Posting delays the check until viewById is laid out; before layout
                    // getLineCount returns 0, which would always hide the toggle.
                    viewById.post(new ExpandCheckRunnable(TeacherInfoLoader.this, viewById, foldToggle, alternateText));
                    profile.teachingHobbyTagsLayout.addView(nullInformationView);
                }
            } else {
                // No education entries: the educationText placeholder is shown instead of rows.
                profile.educationText.setVisibility(View.VISIBLE);
            }
            //设置工作经历
            JSONArray workExperiences = info.getJSONArray("workExperiences");
            // Work entries follow the education pattern, but they use isLeave, companyName and
            // mainResp, hide workInfoText once before the loop, and use the Work variants of the
            // fold classes.
            PrefsStore.of("user_info").put("workExperiences", workExperiences.toString());
            profile.workHobbyTagsLayout.removeAllViews();
            if (workExperiences.length() > 0) {
                profile.workInfoText.setVisibility(View.GONE);
                for (int i = 0; i < workExperiences.length(); i++) {
                    View nullInformationView = LayoutInflater.from(profile.getActivity()).inflate(R.layout.flow_work_view_layout, null);
                    TextView flow_work_view_title_ = nullInformationView.findViewById(R.id.flow_work_view_title_);
                    JSONObject jsonObject1 = workExperiences.getJSONObject(i);
                    if (jsonObject1.getString("isLeave").toString().equals("0")) {
                        flow_work_view_title_.setText(profile.getString(R.string.is) + " " + jsonObject1.getString("companyName"));
                    } else {
                        flow_work_view_title_.setText(profile.getString(R.string.Onceinthe) + " " + jsonObject1.getString("companyName"));
                    }

                    final TextView viewById = nullInformationView.findViewById(R.id.text_view_layout_s);
                    viewById.setText(jsonObject1.getString("mainResp"));
                    final TextView alternateText = nullInformationView.findViewById(R.id.text_view_layoutfd);
                    alternateText.setText(jsonObject1.getString("mainResp"));
                    final TextView foldToggle = nullInformationView.findViewById(R.id.unsdsdssdsdfold);
                    viewById.post(new WorkExpandCheckRunnable(TeacherInfoLoader.this, viewById, foldToggle, alternateText));
                    profile.workHobbyTagsLayout.addView(nullInformationView);
                }
            } else {
                profile.workInfoText.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
