/*
 * Loads one course's details and fills the teacher course detail screen from the JSON reply.
 * runInBackground gets RemoteApi from InstanceRegistry, asks for the course by the activity's
 * courseId and creatorMemberId, and passes the HttpResult to the subscriber. On success, onResult
 * parses the data and writes the price, cover, texts, reviews, students and slides into the
 * activity's binding. Along the way it stores the nickname, avatar, cover URL and students on the
 * shared presenter and rebuilds the static KCDetileActivity.photos list. On failure it maps three
 * error codes to dialogs.
 */
package app.course.detail;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.KCDetileActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.TeacherKCdetileActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.MediaFiles;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class TeacherCourseDetailSubscriber extends BackgroundTask<HttpResult> {
    /**
     * Shared with the other course detail classes: activity supplies the ids that are read here
     * and the views that are written, and onResult stores parsed values back into the presenter's
     * fields.
     */
    public final TeacherCourseDetailPresenter presenter;

    public TeacherCourseDetailSubscriber(TeacherCourseDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        TeacherKCdetileActivity activity = presenter.activity;
        // courseId and creatorMemberId are read when the task runs, not when it is built, so they
        // must already hold values on the activity by then.
        HttpResult response = remoteApi.getUserCourseDetails(activity.courseId, activity.creatorMemberId);
        if (response.success) {
            response.data.toString();
        }
        // The response goes to onNext whether it succeeded or not, so a failed reply raises no
        // exception here and is left for onResult to handle through isSuccess.
        subscriber.onNext(response);
    }


    @Override
    public void onResult(HttpResult response) {
        if (response.isSuccess()) {
            String result = response.getData().toString();
            // An empty data string leaves the whole screen unchanged, because none of the parsing
            // below runs.
            if (StringUtils.isNotEmpty(result)) {
                AppLog.logError("_____ifStringNULL______", result);
                // A single try covers all the parsing. A missing key or a wrong type throws
                // JSONException at that point and everything after it is skipped, while views that
                // were already set keep their new values.
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // The top-level object holds courseName, courseObjective,
                    // courseSuitableStudents and courseDescription. extendMap holds nickname,
                    // avatar, courseCoverObj, teachThisLang, languageName, comments, students and
                    // courseSlidesObj.
                    JSONObject extendMap = jsonObject.getJSONObject("extendMap");

                    // nickname and avatar are only stored on the presenter and are not shown by
                    // this method.
                    presenter.nickname = extendMap.getString("nickname");
                    presenter.avatar = extendMap.getString("avatar");
                    String courseImg = extendMap.getJSONObject("courseCoverObj").getString("courseImg");

                    JSONObject teachThisLang = extendMap.getJSONObject("teachThisLang");

                    // The same price string feeds both labels: priceText shows it with a leading "￥" and
                    // padding spaces, and usdPriceText shows the USD approximation followed by a string
                    // resource.
                    presenter.activity.getBinding().priceText.setText(" ￥" + StringUtils.formatPrice(teachThisLang.getString("price")) + " ");
                    presenter.activity.getBinding().usdPriceText.setText(AppUtils.formatUsdWithApprox(StringUtils.formatPrice(teachThisLang.getString("price"))) + presenter.activity.getString(R.string.languddsdssdsage));

                    // The resolved cover URL is kept on the presenter as well as loaded into Learning.
                    presenter.courseImageUrl = MediaFiles.toImageUrlSafe(courseImg);
                    Glide.with(presenter.activity)
                            .load(presenter.courseImageUrl)
                            .into(presenter.activity.getBinding().Learning);

                    presenter.activity.getBinding().languageText.setText(extendMap.getString("languageName"));
                    presenter.activity.getBinding().courseNameText.setText(jsonObject.getString("courseName"));

                    // goalText and goalMoreText hold the same text. Only goalText's line count is measured, and the toggle
                    // swaps which of the two is visible.
                    presenter.activity.getBinding().goalText.setText(jsonObject.getString("courseObjective"));
                    presenter.activity.getBinding().goalMoreText.setText(jsonObject.getString("courseObjective"));

                    // long texts get a fold/unfold toggle
                    if (presenter.activity.getBinding().goalText.getLineCount() >= 5) {
                        presenter.activity.getBinding().goalFoldText.setVisibility(View.VISIBLE);
                        // The listener is attached only in the branch where the toggle is visible.
                        // Each click flips which of the pair is shown, so clicks alternate between
                        // the short and the full view.
                        presenter.activity.getBinding().goalFoldText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If goalText is showing, the click hides it, shows goalMoreText and sets the label
                                // to sdsdsdspack. Otherwise it does the reverse.
                                if (presenter.activity.getBinding().goalText.getVisibility() == View.VISIBLE) {
                                    presenter.activity.getBinding().goalFoldText.setText(R.string.sdsdsdspack);
                                    presenter.activity.getBinding().goalText.setVisibility(View.GONE);
                                    presenter.activity.getBinding().goalMoreText.setVisibility(View.VISIBLE);
                                } else {
                                    presenter.activity.getBinding().goalFoldText.setText(R.string.unsdsdssdsdfold);
                                    presenter.activity.getBinding().goalText.setVisibility(View.VISIBLE);
                                    presenter.activity.getBinding().goalMoreText.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        presenter.activity.getBinding().goalFoldText.setVisibility(View.GONE);
                    }

                    // Same two-view fold/unfold pattern as goalText/goalMoreText and goalFoldText, using the audience views.
                    presenter.activity.getBinding().audienceText.setText(jsonObject.getString("courseSuitableStudents"));
                    presenter.activity.getBinding().audienceMoreText.setText(jsonObject.getString("courseSuitableStudents"));
                    if (presenter.activity.getBinding().audienceText.getLineCount() >= 5) {
                        presenter.activity.getBinding().audienceFoldText.setVisibility(View.VISIBLE);
                        presenter.activity.getBinding().audienceFoldText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (presenter.activity.getBinding().audienceText.getVisibility() == View.VISIBLE) {
                                    presenter.activity.getBinding().audienceFoldText.setText(R.string.sdsdsdspack);
                                    presenter.activity.getBinding().audienceText.setVisibility(View.GONE);
                                    presenter.activity.getBinding().audienceMoreText.setVisibility(View.VISIBLE);
                                } else {
                                    presenter.activity.getBinding().audienceFoldText.setText(R.string.unsdsdssdsdfold);
                                    presenter.activity.getBinding().audienceText.setVisibility(View.VISIBLE);
                                    presenter.activity.getBinding().audienceMoreText.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        presenter.activity.getBinding().audienceFoldText.setVisibility(View.GONE);
                    }

                    // Same two-view fold/unfold pattern, using the intro views.
                    presenter.activity.getBinding().introText.setText(jsonObject.getString("courseDescription"));
                    presenter.activity.getBinding().introMoreText.setText(jsonObject.getString("courseDescription"));
                    AppLog.logError("_______courseDescription____", presenter.activity.getBinding().introText.getLineCount()  + "____" + jsonObject.getString("courseDescription"));
                    // The same five-line rule as goalText applies, measured on introText straight
                    // after its setText.
                    if (presenter.activity.getBinding().introText.getLineCount() >= 5) {
                        presenter.activity.getBinding().introFoldText.setVisibility(View.VISIBLE);
                        presenter.activity.getBinding().introFoldText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (presenter.activity.getBinding().introText.getVisibility() == View.VISIBLE) {
                                    presenter.activity.getBinding().introFoldText.setText(R.string.sdsdsdspack);
                                    presenter.activity.getBinding().introText.setVisibility(View.GONE);
                                    presenter.activity.getBinding().introMoreText.setVisibility(View.VISIBLE);
                                } else {
                                    presenter.activity.getBinding().introFoldText.setText(R.string.unsdsdssdsdfold);
                                    presenter.activity.getBinding().introText.setVisibility(View.VISIBLE);
                                    presenter.activity.getBinding().introMoreText.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        presenter.activity.getBinding().introFoldText.setVisibility(View.GONE);
                    }

                    // comments holds the row list plus totalSize and maxCommentLimit. totalSize is
                    // the count shown in reviewsText and in the limit note, while list holds only
                    // the rows drawn here.
                    JSONObject comments = extendMap.getJSONObject("comments");

                    // Clearing the container first means a repeated result replaces the review
                    // rows instead of appending a second set.
                    presenter.activity.getBinding().commonUsersLayout.removeAllViews();
                    JSONArray list = comments.getJSONArray("list");
                    for (int i = 0; i < list.length(); i++) {
                        // One row is inflated per review with no parent and is added to
                        // commonUsersLayout at the end of the iteration.
                        View adapterLayout = LayoutInflater.from(presenter.activity).inflate(R.layout.kecheng_detile_adpter_layout, null);

                        JSONObject mao = list.getJSONObject(i);
                        MediaFiles.toImageUrlSafe(mao.getString("ridAvatar"));
                        JSONObject finalMao = mao;
                        adapterLayout.findViewById(R.id.fsadfesfsdgfdgfdgfg).setVisibility(View.GONE);
                        // At click time the review's rid is compared with the current member id
                        // from Application.instance2. On a match it opens
                        // MyTeacherContextActivity, otherwise TeacherHomeActivity, and both carry
                        // the id under the extra "id". A missing rid is printed and nothing opens.
                        adapterLayout.findViewById(R.id.fsadfesfsdgfdgfdgfg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    String s = finalMao.getString("rid");
                                    if (s.equals(Application.instance2.getMemberId())) {
                                        presenter.activity.startActivity(new Intent(presenter.activity, MyTeacherContextActivity.class).putExtra("id", s));
                                    } else {
                                        presenter.activity.startActivity(new Intent(presenter.activity, TeacherHomeActivity.class).putExtra("id", s));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        ((TextView) adapterLayout.findViewById(R.id.fasdfesfsdfesfdf)).setText(mao.getString("ridName"));
                        adapterLayout.findViewById(R.id.fasdfesfsdfesfdf).setVisibility(View.GONE);
                        ((TextView) adapterLayout.findViewById(R.id.asdfegsdgfdgdfgdf)).setText(StringUtils.formatDate(mao.getString("begin")));
                        String url = MediaFiles.toImageUrlSafe(mao.getString("sidAvatar"));
                        Glide.with(presenter.activity).load(url).into((CircleImageView) adapterLayout.findViewById(R.id.asdfegdfgsdfgdsgdfg));
                        JSONObject finalMao1 = mao;
                        // Same routing as the rid handler, but it uses the review's sid and is
                        // attached to the avatar loaded from sidAvatar.
                        adapterLayout.findViewById(R.id.asdfegdfgsdfgdsgdfg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    String s = finalMao1.getString("sid");
                                    if (s.equals(Application.instance2.getMemberId())) {
                                        presenter.activity.startActivity(new Intent(presenter.activity, MyTeacherContextActivity.class).putExtra("id", s));
                                    } else {
                                        presenter.activity.startActivity(new Intent(presenter.activity, TeacherHomeActivity.class).putExtra("id", s));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        String sidName = mao.getString("sidName");
                        // Names longer than 10 characters are cut to 9 characters plus "...". For
                        // example, "abcdefghijkl" (12 characters) becomes "abcdefghi...", while a
                        // name of exactly 10 characters is kept whole.
                        if (sidName.length() > 10) {
                            sidName = sidName.substring(0, 9) + "...";
                        }

            ((TextView) adapterLayout.findViewById(R.id.adsfgfdgdfgdfgdf)).setText(sidName);
                        ((TextView) adapterLayout.findViewById(R.id.asdfegsdgfdgdfgdf)).setText(StringUtils.formatDate(mao.getString("begin")));

                        ((RatingBar) adapterLayout.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(mao.getString("stars")));
                        ((TextView) adapterLayout.findViewById(R.id.asdfegdsgfdgdsgdsgdfgfd)).setText(mao.getString("comment"));

                        presenter.activity.getBinding().commonUsersLayout.addView(adapterLayout);
                    }

                    // noReviewsText is shown only when the comment list is empty.
                    if (list.length() > 0) {
                        presenter.activity.getBinding().noReviewsText.setVisibility(View.GONE);
                    } else {
                        presenter.activity.getBinding().noReviewsText.setVisibility(View.VISIBLE);
                    }
                    int totalSize = comments.getInt("totalSize");
                    String maxCommentLimit = comments.getString("maxCommentLimit");
                    // maxCommentLimit is also a string. A non-numeric value throws
                    // NumberFormatException here, outside the JSONException handling.
                    int i = Integer.parseInt(maxCommentLimit);
                    String sincommonwith = presenter.activity.getString(R.string.Sdsdsdsdsdssincommonwith);
                    // The note appears only when the total exceeds the limit. For example,
                    // totalSize 25 with limit "20" formats the string with "20", while 20 or fewer
                    // hides commonCountText.
                    if (totalSize > i) {
                        // The limit is passed to String.format as a String, so the sincommonwith
                        // resource must use a string conversion such as %s.
                        String format = String.format(sincommonwith, "" + maxCommentLimit);
                        presenter.activity.getBinding().commonCountText.setText(format);
                        presenter.activity.getBinding().commonCountText.setVisibility(View.VISIBLE);
                    } else {
                        presenter.activity.getBinding().commonCountText.setVisibility(View.GONE);
                    }
                    // Uses totalSize rather than the row count. For example, totalSize 25 gives
                    // the Reviews string followed by "( 25 )".
                    presenter.activity.getBinding().reviewsText.setText(presenter.activity.getString(R.string.dsdsdsReviews) + "( " + comments.getString("totalSize") + " )");


                    // Each entry must carry studentAvatar. The array stays on the presenter after
                    // this method returns.
                    presenter.students = extendMap.getJSONArray("students");
                    // Cleared first, so a repeated result redraws the avatars instead of adding to
                    // them.
                    presenter.activity.getBinding().studentsLayout.removeAllViews();
                    for (int j = 0; j < presenter.students.length(); j++) {
                        View adapterLayout = LayoutInflater.from(presenter.activity).inflate(R.layout.kecheng_teacht_icon_layout, null);
                        String studentAvatar = MediaFiles.toImageUrlSafe(presenter.students.getJSONObject(j).getString("studentAvatar"));
                        Glide.with(presenter.activity).load(studentAvatar).into((CircleImageView) adapterLayout.findViewById(R.id.fasdfesfsdfsdfds));
                        presenter.activity.getBinding().studentsLayout.addView(adapterLayout);
                    }

                    if (presenter.students.length() > 0) {
                        // For example, 3 students gives the Students string followed by "(3)". An
                        // empty array takes the else branch and gives "(0)".
                        presenter.activity.getBinding().studentsText.setText(presenter.activity.getString(R.string.Students) + "(" + presenter.students.length() + ")");
                    } else {
                        presenter.activity.getBinding().studentsText.setText(presenter.activity.getString(R.string.Students) + "(0)");
                    }

                    JSONArray courseSlidesObj = extendMap.getJSONArray("courseSlidesObj");

                    // at most four slide thumbnails are shown
                    int slidesEnd = courseSlidesObj.length();
                    // slidesEnd is min(length, 4), the number of thumbnail slots Money, Teacher, Video and Weixin.
                    if (slidesEnd >= 4) {
                        slidesEnd = 4;
                    }
                    if (slidesEnd > 0) {
                        // The count of hidden slides is the length minus 4. For example, 6 slides
                        // fill all four slots and show " +2", while 3 slides fill Money, Teacher
                        // and Video and show " ".
                        if (courseSlidesObj.length() - 4 > 0) {
                            presenter.activity.getBinding().slidesMoreText.setText(" +" + (courseSlidesObj.length() - 4));
                        } else {
                            presenter.activity.getBinding().slidesMoreText.setText(" ");
                        }
                        presenter.activity.getBinding().slidesLayout.setVisibility(View.VISIBLE);
                    } else {
                        presenter.activity.getBinding().slidesMoreText.setText(" ");
                        // slidesLayout is hidden only when there are no slides at all.
                        presenter.activity.getBinding().slidesLayout.setVisibility(View.GONE);
                    }

                    // photos is a static list on KCDetileActivity, so every instance sees the same
                    // list. It is cleared here so that it holds only this course's slides.
                    KCDetileActivity.photos.clear();
                    // Slots past slidesEnd are not touched. With 2 slides, for example, Video and
                    // Weixin keep whatever visibility and image they already had.
                    for (int j = 0; j < slidesEnd; j++) {
                        String courseImgSlide = MediaFiles.toImageUrlSafe(courseSlidesObj.getJSONObject(j).getString("courseImg"));
                        // Index j maps to the slots in order: 0→Money, 1→Teacher, 2→Video, 3→Weixin.
                        if (j == 0) {
                            presenter.activity.getBinding().Money.setVisibility(View.VISIBLE);
                            Glide.with(presenter.activity)
                                    .load(courseImgSlide)
                                    .into(presenter.activity.getBinding().Money);
                        }
                        if (j == 1) {
                            presenter.activity.getBinding().Teacher.setVisibility(View.VISIBLE);
                            Glide.with(presenter.activity)
                                    .load(courseImgSlide)
                                    .into(presenter.activity.getBinding().Teacher);
                        }
                        if (j == 2) {
                            presenter.activity.getBinding().Video.setVisibility(View.VISIBLE);
                            Glide.with(presenter.activity)
                                    .load(courseImgSlide)
                                    .into(presenter.activity.getBinding().Video);
                        }
                        if (j == 3) {
                            presenter.activity.getBinding().Weixin.setVisibility(View.VISIBLE);
                            Glide.with(presenter.activity)
                                    .load(courseImgSlide)
                                    .into(presenter.activity.getBinding().Weixin);
                        }
                    }

                    // every slide goes into the shared photo list
                    for (int j = 0; j < courseSlidesObj.length(); j++) {
                            // Unlike the thumbnail loop, this loop covers every slide. Each map
                            // holds the resolved image under "uri" and an empty "likeCount".
                            String courseImgSlide = MediaFiles.toImageUrlSafe(courseSlidesObj.getJSONObject(j).getString("courseImg"));
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("uri", courseImgSlide);
                            hashMap.put("likeCount", "");
                            KCDetileActivity.photos.add(hashMap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // On failure the data string is compared with three codes, and each code opens a
            // dialog with its own string resource. Any other value, or an empty string, shows
            // nothing.
            String result = response.getData().toString();
            if (StringUtils.isNotEmpty(result)) {
                if (result.equals("-1001")) {
                    presenter.activity.showKnowDialog(presenter.activity.getString(R.string.comdsdsdfdsfsdplete));
                } else if (result.equals("-1002")) {
                    presenter.activity.showKnowDialog(presenter.activity.getString(R.string.comdsdsdfdsfsddsdsdsdsplete));
                } else if (result.equals("-1003")) {
                    presenter.activity.showKnowDialog(presenter.activity.getString(R.string.comdsdsdfdsfasdafsdfdfdfsdplete));
                }
            }
        }
    }
}
