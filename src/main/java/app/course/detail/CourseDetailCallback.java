/*
 * Loads one course's details and fills the course screen's binding from the returned JSON.
 * runInBackground requests the course by presenter.activity.courseId and passes on the response
 * data as a string, or null when the request fails. onResult parses that string and writes, in
 * order, the title, cover, language, three foldable texts, comments, teacher avatars and slide
 * previews. Along the way it calls back into CourseDetailPresenter to decide whether the
 * teach-this-course button shows, and stores the cover URL and teacher array on the presenter. It
 * also refills the static KCDetileActivity.photos list, and it clears its containers before
 * refilling them, so the task can run again on the same screen.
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
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.databinding.InfoBaseBinding;
import app.home.dynamic.HomePresenter;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Holds the presenter whose activity supplies the course id and the binding that every view update
 * goes through.
 */
public class CourseDetailCallback extends BackgroundTask<String> {
    public final CourseDetailPresenter presenter;

    public CourseDetailCallback(CourseDetailPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getCourseDetails(presenter.activity.courseId);
        // A failed request emits null instead of the error data, so onResult sees nothing to show
        // and leaves the screen unchanged.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(String str) {
        // Null or empty input skips all parsing. Inside, a missing or mistyped key throws
        // JSONException at that point and control jumps to the catch at the end, so the sections
        // after the failing key keep whatever they showed before.
        if (StringUtils.isNotEmpty(str)) {
            AppLog.logError("_____ifStringNULL______", str);
            try {
                JSONObject jSONObject = new JSONObject(str);
                // exclusive courses never show the teach-this-course button
                if (jSONObject.has("exclusive")) {
                    String exclusive = jSONObject.getString("exclusive");
                    if (StringUtils.isNotEmpty(exclusive)) {
                        // Only the exact value "1" hides the button here. Any other non-empty
                        // value asks the server through checkTeacherButton, which shows or hides
                        // the button when its answer arrives. An absent or empty value does
                        // neither.
                        if (exclusive.equals("1")) {
                            presenter.activity.getBinding().nameText.setVisibility(View.GONE);
                        } else {
                            presenter.checkTeacherButton(presenter.activity.courseId);
                        }
                    }
                }

                JSONObject extendMap = jSONObject.getJSONObject("extendMap");
                String courseImg = extendMap.getJSONObject("courseCoverObj").getString("courseImg");
                // The converted cover URL is kept in the presenter's public courseImage field as
                // well as being loaded below.
                presenter.courseImage = MediaFiles.toImageUrlSafe(courseImg);
                // Glide loads the cover into avatarImage, tied to the activity's lifecycle.
                Glide.with(presenter.activity).load(presenter.courseImage).into(presenter.activity.getBinding().avatarImage);

                presenter.activity.getBinding().signText.setText(extendMap.getString("languageName"));
                presenter.activity.getBinding().phoneText.setText(jSONObject.getString("courseName"));
                // long texts get a fold/unfold toggle between the short and the full view
                presenter.activity.getBinding().languageText.setText(jSONObject.getString("courseObjective"));
                // The same text goes into two views, languageText and countryText. The toggle
                // below swaps which of the two is visible, so the fold state is held by visibility
                // alone.
                presenter.activity.getBinding().countryText.setText(jSONObject.getString("courseObjective"));
                // Five or more lines show the toggle label; with fewer, the label is hidden and
                // the two views keep the visibility the layout gave them.
                if (presenter.activity.getBinding().languageText.getLineCount() >= 5) {
                    presenter.activity.getBinding().rowLabel4.setVisibility(View.VISIBLE);
                    presenter.activity.getBinding().rowLabel4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // While languageText is visible, a tap switches to countryText and
                            // changes the label; the next tap switches back. Each load assigns a
                            // fresh listener, which replaces any listener set by an earlier load.
                            if (presenter.activity.getBinding().languageText.getVisibility() == View.VISIBLE) {
                                presenter.activity.getBinding().rowLabel4.setText(R.string.sdsdsdspack);
                                presenter.activity.getBinding().languageText.setVisibility(View.GONE);
                                presenter.activity.getBinding().countryText.setVisibility(View.VISIBLE);
                            } else {
                                presenter.activity.getBinding().rowLabel4.setText(R.string.unsdsdssdsdfold);
                                presenter.activity.getBinding().languageText.setVisibility(View.VISIBLE);
                                presenter.activity.getBinding().countryText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    presenter.activity.getBinding().rowLabel4.setVisibility(View.GONE);
                }

                // This is the same two-view fold as above, applied to the suitable-students text
                // with addressText, genderText and rowLabel5.
                presenter.activity.getBinding().addressText.setText(jSONObject.getString("courseSuitableStudents"));
                presenter.activity.getBinding().genderText.setText(jSONObject.getString("courseSuitableStudents"));
                if (presenter.activity.getBinding().addressText.getLineCount() >= 5) {
                    presenter.activity.getBinding().rowLabel5.setVisibility(View.VISIBLE);
                    presenter.activity.getBinding().rowLabel5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (presenter.activity.getBinding().addressText.getVisibility() == View.VISIBLE) {
                                presenter.activity.getBinding().rowLabel5.setText(R.string.sdsdsdspack);
                                presenter.activity.getBinding().addressText.setVisibility(View.GONE);
                                presenter.activity.getBinding().genderText.setVisibility(View.VISIBLE);
                            } else {
                                presenter.activity.getBinding().rowLabel5.setText(R.string.unsdsdssdsdfold);
                                presenter.activity.getBinding().addressText.setVisibility(View.VISIBLE);
                                presenter.activity.getBinding().genderText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    presenter.activity.getBinding().rowLabel5.setVisibility(View.GONE);
                }


                // The same fold applies again to the description, using emailText, cityText and
                // rowLabel3.
                presenter.activity.getBinding().emailText.setText(jSONObject.getString("courseDescription"));
                presenter.activity.getBinding().cityText.setText(jSONObject.getString("courseDescription"));
                if (presenter.activity.getBinding().emailText.getLineCount() >= 5) {
                    presenter.activity.getBinding().rowLabel3.setVisibility(View.VISIBLE);
                    presenter.activity.getBinding().rowLabel3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (presenter.activity.getBinding().emailText.getVisibility() == View.VISIBLE) {
                                presenter.activity.getBinding().rowLabel3.setText(R.string.sdsdsdspack);
                                presenter.activity.getBinding().emailText.setVisibility(View.GONE);
                                presenter.activity.getBinding().cityText.setVisibility(View.VISIBLE);
                            } else {
                                presenter.activity.getBinding().rowLabel3.setText(R.string.unsdsdssdsdfold);
                                presenter.activity.getBinding().emailText.setVisibility(View.VISIBLE);
                                presenter.activity.getBinding().cityText.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    presenter.activity.getBinding().rowLabel3.setVisibility(View.GONE);
                }

                // The language check runs only when HomePresenter.defaultType is "2", and it can
                // only hide the button, never show it.
                if (HomePresenter.defaultType.equals("2")) {
                    String languageId = jSONObject.getString("languageId");
                    presenter.checkTeachingLanguage(languageId);
                }

                JSONObject comments = extendMap.getJSONObject("comments");
                // The container is cleared first so that a repeat run, such as the one started
                // after a successful teaching application, does not stack comment rows.
                presenter.activity.getBinding().avatarLayout.removeAllViews();
                final JSONArray jSONArray = comments.getJSONArray("list");
                for (int i = 0; i < jSONArray.length(); i++) {
                    // One row layout is inflated per comment without a parent and added to
                    // avatarLayout at the end of the iteration.
                    View inflate = LayoutInflater.from(presenter.activity).inflate(R.layout.kecheng_detile_adpter_layout, null);
                    // The entry is declared final so that the click listeners below can read its
                    // "rid" and "sid" keys when tapped.
                    final JSONObject item = jSONArray.getJSONObject(i);

                    // Each avatar value goes through MediaFiles.toImageUrlSafe before loading,
                    // just as the cover and slide images do.
                    String url2 = MediaFiles.toImageUrlSafe(item.getString("ridAvatar"));
                    Glide.with(presenter.activity)
                            .load(url2)
                            .into((CircleImageView) inflate.findViewById(R.id.fsadfesfsdgfdgfdgfg));
                    // Tapping this avatar routes by the entry's "rid" value; a JSONException at
                    // tap time is only printed.
                    inflate.findViewById(R.id.fsadfesfsdgfdgfdgfg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                String rid = item.getString("rid");
                                // The comparison with Application.instance2.getMemberId() picks
                                // the screen: a match opens MyTeacherContextActivity and any other
                                // id opens TeacherHomeActivity, both receiving the id as the "id"
                                // extra.
                                if (rid.equals(Application.instance2.getMemberId())) {
                                    presenter.activity.startActivity(new Intent(presenter.activity, MyTeacherContextActivity.class).putExtra("id", rid));
                                } else {
                                    presenter.activity.startActivity(new Intent(presenter.activity, TeacherHomeActivity.class).putExtra("id", rid));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    String ridName = item.getString("ridName");
                    // Names over ten characters are cut to nine plus an ellipsis: a
                    // twelve-character name shows its first nine characters followed by "...",
                    // while a ten-character name is kept whole.
                    if (ridName.length() > 10) {
                        ridName = ridName.substring(0, 9) + "...";
                    }
                    ((TextView) inflate.findViewById(R.id.fasdfesfsdfesfdf)).setText(ridName);

                    ((TextView) inflate.findViewById(R.id.asdfegsdgfdgdfgdf)).setText(StringUtils.formatDate(item.getString("begin")));

                    String url3 = MediaFiles.toImageUrlSafe(item.getString("sidAvatar"));
                    Glide.with(presenter.activity)
                            .load(url3)
                            .into((CircleImageView) inflate.findViewById(R.id.asdfegdfgsdfgdsgdfg));
                    inflate.findViewById(R.id.asdfegdfgsdfgdsgdfg).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                // The routing is the same as for the first avatar, but it is keyed
                                // on "sid".
                                String rid = item.getString("sid");
                                if (rid.equals(Application.instance2.getMemberId())) {
                                    presenter.activity.startActivity(new Intent(presenter.activity, MyTeacherContextActivity.class).putExtra("id", rid));
                                } else {
                                    presenter.activity.startActivity(new Intent(presenter.activity, TeacherHomeActivity.class).putExtra("id", rid));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // The second name is trimmed the same way. Below, "stars" is read as a string
                    // and parsed, so "4.5" gives a rating of 4.5, and the finished row is then
                    // added.
                    String sidName = item.getString("sidName");
                    if (sidName.length() > 10) {
                        sidName = sidName.substring(0, 9) + "...";
                    }
                    ((TextView) inflate.findViewById(R.id.adsfgfdgdfgdfgdf)).setText(sidName);
                    ((TextView) inflate.findViewById(R.id.asdfegsdgfdgdfgdf)).setText(StringUtils.formatDate(item.getString("begin")));
                    ((RatingBar) inflate.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(item.getString("stars")));
                    ((TextView) inflate.findViewById(R.id.asdfegdsgfgdsgdsgdfgfd)).setText(item.getString("comment"));
                    presenter.activity.getBinding().avatarLayout.addView(inflate);
                }

                if (jSONArray.length() > 0) {
                    presenter.activity.getBinding().rowLabel2.setVisibility(View.GONE);
                } else {
                    presenter.activity.getBinding().rowLabel2.setVisibility(View.VISIBLE);
                }

                // totalSize is read as an int, while maxCommentLimit arrives as a string and is
                // parsed separately.
                int intValue = comments.getInt("totalSize");
                String stringValue = comments.getString("maxCommentLimit");
                int intValue2 = Integer.parseInt(stringValue);
                String string = presenter.activity.getString(R.string.Sdsdsdsdsdssincommonwith);
                // The extra label appears only when there are more comments than the limit: with
                // totalSize 25 and maxCommentLimit "20", the format string receives "20" and
                // rowLabel1 shows, while at 20 or fewer it is hidden.
                if (intValue > intValue2) {
                    stringValue = String.format(string, new Object[]{"" + stringValue});
                    presenter.activity.getBinding().rowLabel1.setText(stringValue);
                    presenter.activity.getBinding().rowLabel1.setVisibility(View.VISIBLE);
                } else {
                    presenter.activity.getBinding().rowLabel1.setVisibility(View.GONE);
                }

                // The header is the reviews string followed by the total, so a totalSize of 25
                // appends "( 25 )".
                string = presenter.activity.getString(R.string.dsdsdsReviews) + "( " + comments.getString("totalSize") + " )";
                presenter.activity.getBinding().nickText.setText(string);

                // The teacher array is stored on the presenter, but only each entry's avatar is
                // drawn, as one inflated icon per teacher in rowLayout, which is cleared first. An
                // empty array shows statusText instead.
                presenter.teachers = extendMap.getJSONArray("teachers");
                presenter.activity.getBinding().rowLayout.removeAllViews();
                if (presenter.teachers.length() > 0) {
                    presenter.activity.getBinding().statusText.setVisibility(View.GONE);
                    for (int j = 0; j < presenter.teachers.length(); j++) {
                        View inflate2 = LayoutInflater.from(presenter.activity).inflate(R.layout.kecheng_teacht_icon_layout, null);
                        // Each teacher object must have an "avatar" key, which is converted the
                        // same way as the other images.
                        String url = MediaFiles.toImageUrlSafe(presenter.teachers.getJSONObject(j).getString("avatar"));
                        Glide.with(presenter.activity)
                                .load(url)
                                .into((CircleImageView) inflate2.findViewById(R.id.fasdfesfsdfsdfds));

                        presenter.activity.getBinding().rowLayout.addView(inflate2);
                    }
                } else {
                    presenter.activity.getBinding().statusText.setVisibility(View.VISIBLE);
                }

                // up to four slide previews, plus a count of the remaining ones
                JSONArray jSONArray3 = extendMap.getJSONArray("courseSlidesObj");
                int length = jSONArray3.length();
                // Clamping to four does not change this test, so any non-empty slide array shows
                // signLayout. With seven slides the counter reads " +3", and with one to four
                // slides it is a single space.
                if ((length >= 4 ? 4 : length) > 0) {
                    if (jSONArray3.length() > 4) {
                        presenter.activity.getBinding().birthText.setText(" +" + (jSONArray3.length() - 4));
                    } else {
                        presenter.activity.getBinding().birthText.setText(" ");
                    }
                    presenter.activity.getBinding().signLayout.setVisibility(View.VISIBLE);
                } else {
                    presenter.activity.getBinding().birthText.setText(" ");
                    presenter.activity.getBinding().signLayout.setVisibility(View.GONE);
                }
                // photos is a static list on KCDetileActivity and is cleared so that a reload
                // replaces it rather than extends it. Every slide is added to it, including those
                // past the fourth that get no preview icon.
                KCDetileActivity.photos.clear();
                for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                    String url3 = MediaFiles.toImageUrlSafe(jSONArray3.getJSONObject(i4).getString("courseImg"));
                    // Only indices 0 to 3 fill rowIcon1 to rowIcon4 and make them visible.
                    if (i4 == 0) {
                        presenter.activity.getBinding().rowIcon1.setVisibility(View.VISIBLE);
                        Glide.with(presenter.activity)
                                .load(url3)
                                .into(presenter.activity.getBinding().rowIcon1);
                    } else if (i4 == 1) {
                        presenter.activity.getBinding().rowIcon2.setVisibility(View.VISIBLE);
                        Glide.with(presenter.activity)
                                .load(url3)
                                .into(presenter.activity.getBinding().rowIcon2);
                    } else if (i4 == 2) {
                        presenter.activity.getBinding().rowIcon3.setVisibility(View.VISIBLE);
                        Glide.with(presenter.activity)
                                .load(url3)
                                .into(presenter.activity.getBinding().rowIcon3);
                    } else if (i4 == 3) {
                        presenter.activity.getBinding().rowIcon4.setVisibility(View.VISIBLE);
                        Glide.with(presenter.activity)
                                .load(url3)
                                .into(presenter.activity.getBinding().rowIcon4);
                    }
                    // Each entry carries the image URL under "uri" and an empty "likeCount".
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("uri", url3);
                    map.put("likeCount", "");
                    KCDetileActivity.photos.add(map);
                }
            } catch (JSONException e2) {
                // A parse failure is only printed, and views already updated keep their new
                // values.
                e2.printStackTrace();
            }
        }
    }
}
