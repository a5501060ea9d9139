/*
 * Drives the course draft edit screen. The constructor starts CourseLimitsLoader, which fills the
 * slide limit and the price tip. loadDraftDetails fetches a saved draft and fills either the slide
 * list or the cover, language and text fields. saveCourse posts the edited fields back, and
 * refreshDraft adds a slide and then reloads the slide list. Four TextWatchers keep the length
 * counters beside the text fields current. State is shared through the activity's public fields,
 * the static imagePaths list and the static SendKechengPresenter.price.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.kecheng.CaogaoDetileActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.AccountApi;
import app.databinding.FormRecyclerBinding;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.chat.base.MessageTask;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class CourseDraftPresenter extends MessageTask {

    /**
     * Holds the draft's "exclusive" value as last loaded. It stays empty until a loaded draft
     * contains that key.
     */
    public String exclusiveFlag = "";
    public CaogaoDetileActivity activity;
    /**
     * Slides from the most recent loadDraftDetails(true). It stays null until that call finds a
     * non-empty courseSlidesObj.
     */
    public JSONArray slides;

    public CourseDraftPresenter(CaogaoDetileActivity activity) {
        super(activity);
        this.activity = activity;
        // Starting the limits request in the constructor lets the limit label and price tip fill
        // in while the draft itself is still loading.
        new CourseLimitsLoader(this).start2();
    }

    /**
     * Sends every draft field in one modifyCourseDraft call on a background task. With isSubmit
     * "0" a success closes the screen. Any other value shows the alert from showAlert, whose
     * button closes the screen. progressDialog3 must be non-null, since it is dismissed on both
     * outcomes.
     */
    public void saveCourse(final String courseName, final String courseOption, final String courseObjective, final String courseDegree, final String languageId, final String languageName, final String courseApiId, final String isSubmit) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                String exclusive;
                // The checkbox maps in reverse: checked sends exclusive "0" and unchecked sends
                // "1". This matches loadDraftDetails, which turns "0" back into a checked box.
                if (activity.agreementChecked2) {
                    exclusive = "0";
                } else {
                    exclusive = "1";
                }
                RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
                HttpResult body;
                // The request runs while holding the lock of the shared RemoteApi instance, so it
                // cannot overlap other code that synchronizes on that same instance.
                synchronized (remoteApi) {
                    body = ApiManager.getInstance().create(AccountApi.class).modifyCourseDraft(courseName, courseOption, courseObjective, courseDegree, languageId, languageName, courseApiId, isSubmit, exclusive);
                }
                subscriber.onNext(body);
            }

            @Override
            public void onResult(Object obj) {
                HttpResult body = (HttpResult) obj;
                if (body.success) {
                    activity.progressDialog3.dismiss();
                    if (isSubmit.equals("0")) {
                        activity.finish();
                    } else {
                        showAlert(activity.getString(R.string.langudsdsdsdsage));
                    }

                    AppLog.logError("_____getMsg_________", body.data.toString());

                } else {
                    activity.progressDialog3.dismiss();
                    // On failure the server's data text is shown as the dialog message.
                    activity.showKnowDialog(body.data.toString());
                }
            }
        }.start2();


    }


    /**
     * Fetches the draft for activity.courseId. With isSlwe true only the slide list is rebuilt;
     * with false the cover, language and four text fields are filled. Both modes check the cover
     * object and set the exclusive checkbox. Empty response data skips every update.
     */
    public void loadDraftDetails(final boolean isSlwe) {
        new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                InstanceRegistry.getInstance(RemoteApi.class);
                String courseId = activity.courseId;
                HttpApi api = ApiManager.getInstance().create(AccountApi.class);
                HashMap<String, Object> map = new HashMap<>();
                map.put("courseId", courseId);
                subscriber.onNext(api.request("/course/courseDraftDetails.json", map));
            }

            @Override
            public void onResult(Object obj) {
                HttpResult body = (HttpResult) obj;
                if (body.success) {

                    String getMsg = body.data.toString();


                    if (StringUtils.isNotEmpty(getMsg)) {
                        AppLog.logError("_____ifStringNULL______", getMsg);
                        try {
                            JSONObject jsonObject = new JSONObject(getMsg);
                            // Cover, slides and language name all sit under extendMap. If
                            // extendMap is missing, a JSONException is thrown and all later steps
                            // are skipped, including the exclusive checkbox.
                            JSONObject response = jsonObject.getJSONObject("extendMap");
                            JSONObject s1 = null;
                            // The cover counter reads "0/1" when courseCoverObj is absent or
                            // empty, in both modes. When a cover is present, s1 keeps it for the
                            // non-slide branch.
                            if (response.has("courseCoverObj")) {
                                if (StringUtils.isNotEmpty(response.getString("courseCoverObj"))) {
                                    s1 = response.getJSONObject("courseCoverObj");
                                } else {
                                    activity.getBinding().footerText.setText("0/" + "1");
                                }

                            } else {
                                activity.getBinding().footerText.setText("0/" + "1");
                            }


                            if (isSlwe) {
                                if (response.has("courseSlidesObj")) {
                                    // An empty courseSlidesObj leaves imagePaths and the adapter
                                    // untouched, so the earlier slides stay on screen.
                                    if (StringUtils.isNotEmpty(response.getString("courseSlidesObj"))) {
                                        slides = response.getJSONArray("courseSlidesObj");
                                        int length = slides.length();
                                        // labelText shows the slide count here. In the other
                                        // branch the same view shows the description length.
                                        activity.getBinding().labelText.setText("" + length);
                                        // imagePaths is static, so it is cleared before
                                        // rebuilding. Index 0 is always an empty entry, so three
                                        // slides give four items: "", img1, img2, img3.
                                        CaogaoDetileActivity.imagePaths.clear();
                                        CaogaoDetileActivity.imagePaths.add("");
                                        for (int i = 0; i < length; i++) {
                                            JSONObject o = slides.getJSONObject(i);
                                            CaogaoDetileActivity.imagePaths.add(o.getString("courseImg"));
                                        }
                                        // Setting the adapter again makes the list rebind to the
                                        // rebuilt imagePaths.
                                        activity.getBinding().recyclerView.setAdapter(activity.mediaAdapter);
                                    }
                                }
                            } else {
                                if (s1 != null) {
                                    // The raw cover id and path are kept on the activity, while
                                    // the image view loads the full URL built by
                                    // MediaFiles.toImageUrl.
                                    activity.fileId = s1.getString("id");
                                    activity.coverUrl = s1.getString("courseImg");
                                    String imageUrl = MediaFiles.toImageUrl(s1.getString("courseImg"));
                                    Glide.with(activity).load(imageUrl).into(activity.getBinding().iconImage);
                                    activity.getBinding().avatarImage.setVisibility(View.GONE);
                                }

                                // languageId is read from the top level but languageName from
                                // extendMap. Each is set only when its key exists, so a missing
                                // key keeps the activity's earlier value.
                                if (jsonObject.has("languageId")) {
                                    activity.languageId = jsonObject.getString("languageId");
                                }

                                if (response.has("languageName")) {
                                    activity.languageName = response.getString("languageName");
                                    activity.getBinding().nameText.setText(response.getString("languageName"));
                                }

                                // Each counter is set to the loaded length before the text is set,
                                // so a 12-character name shows "12". Setting the text also fires
                                // any watcher attached to that field.
                                if (jsonObject.has("courseName")) {
                                    activity.getBinding().fourthLabel.setText("" + jsonObject.getString("courseName").length());
                                    activity.getBinding().thirdEdit.setText(jsonObject.getString("courseName"));
                                }
                                if (jsonObject.has("courseObjective")) {
                                    activity.getBinding().thirdLabel.setText("" + jsonObject.getString("courseObjective").length());
                                    activity.getBinding().secondEdit.setText(jsonObject.getString("courseObjective"));
                                }
                                if (jsonObject.has("courseSuitableStudents")) {
                                    activity.getBinding().footerLabel.setText("" + jsonObject.getString("courseSuitableStudents").length());
                                    activity.getBinding().fourthEdit.setText(jsonObject.getString("courseSuitableStudents"));
                                }
                                if (jsonObject.has("courseDescription")) {
                                    activity.getBinding().labelText.setText("" + jsonObject.getString("courseDescription").length());
                                    activity.getBinding().firstEdit.setText(jsonObject.getString("courseDescription"));
                                }

                            }

                            // "0" checks the box, any other non-empty value unchecks it, and an
                            // empty value leaves the box as it was.
                            if (jsonObject.has("exclusive")) {
                                exclusiveFlag = jsonObject.getString("exclusive");
                                if (StringUtils.isNotEmpty(exclusiveFlag)) {
                                    if (exclusiveFlag.equals("0")) {
                                        activity.agreementChecked2 = true;
                                        activity.getBinding().arrowImage.setImageResource(R.drawable.checkbox_onss);
                                    } else {
                                        activity.agreementChecked2 = false;
                                        activity.getBinding().arrowImage.setImageResource(R.drawable.checkbox_offss);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    activity.showKnowDialog(body.data.toString());
                }

            }
        }.start2();

    }

    /**
     * slideId is the second argument of CourseDraftRefreshRequest, next to activity.courseId. On
     * success that request calls loadDraftDetails(true).
     */
    public void refreshDraft(String slideId) {
        new CourseDraftRefreshRequest(this, slideId).start2();

    }

    /**
     * CourseLimitsLoader stores the static price before it calls this method. The price is parsed
     * as an integer and multiplied by 100, so "5" becomes "500". That value is formatted by
     * StringUtils.formatMoney and by AppUtils.formatUsdAmount, both results fill the first
     * template, and that text goes into the second template. A non-integer price throws
     * NumberFormatException.
     */
    public void showPriceTip() {
        String price = "" + Integer.parseInt(SendKechengPresenter.price) * 100;

        String gbprice = AppUtils.formatUsdAmount(StringUtils.formatMoney(price));
        String tip3 = String.format(activity.getString(R.string.Pdsdsdrizeintddsdsdotality), StringUtils.formatMoney(price), gbprice);
        String string = String.format(activity.getString(R.string.Doidsdsdsdstlater), tip3);
        SpannableStringBuilder ssb = new SpannableStringBuilder(string);

        String exit = activity.getString(R.string.dkplaysdsdsder_retry);
        int start = string.indexOf(exit);

        int length = exit.length();
        activity.getBinding().titleText.setText(ssb);
    }

    /**
     * Keeps fourthLabel showing the course name's length. Up to 100 characters the count uses
     * text_color, and from 101 it turns red. Longer text is not cut, so it stays in the field.
     */
    public TextWatcher titleWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // temp holds the latest text so afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = activity.getBinding().thirdEdit.getSelectionStart();
            int editEnd = activity.getBinding().thirdEdit.getSelectionEnd();
            // For example, 100 characters keeps the normal color and 101 turns the count red.
            if (temp.length() < 101) {
                TextView textView = activity.getBinding().fourthLabel;
                StringBuilder sb = new StringBuilder();
                // AppHelper.appendSequenceLengthAndSetText writes the count in both branches; the
                // branches differ only in the color.
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().fourthLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                TextView textView = activity.getBinding().fourthLabel;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().fourthLabel.setTextColor(activity.getResources().getColor(R.color.red));

            }
        }
    };

    /**
     * Uses the same pattern for secondEdit and thirdLabel with a 500-character limit: 500 keeps
     * text_color and 501 turns red.
     */
    public TextWatcher objectiveWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = activity.getBinding().secondEdit.getSelectionStart();
            int editEnd = activity.getBinding().secondEdit.getSelectionEnd();
            if (temp.length() < 501) {
                TextView textView = activity.getBinding().thirdLabel;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().thirdLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                TextView textView = activity.getBinding().thirdLabel;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().thirdLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Uses the same pattern for fourthEdit and footerLabel with a 500-character limit.
     */
    public TextWatcher suitableWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = activity.getBinding().fourthEdit.getSelectionStart();
            int editEnd = activity.getBinding().fourthEdit.getSelectionEnd();
            if (temp.length() < 501) {
                TextView textView = activity.getBinding().footerLabel;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().footerLabel.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                TextView textView = activity.getBinding().footerLabel;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().footerLabel.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Uses the same pattern for firstEdit and labelText with a 500-character limit.
     * loadDraftDetails(true) also writes the slide count into labelText, so each of the two
     * overwrites the other.
     */
    public TextWatcher descriptionWatcher = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int editStart = activity.getBinding().firstEdit.getSelectionStart();
            int editEnd = activity.getBinding().firstEdit.getSelectionEnd();
            if (temp.length() < 501) {
                TextView textView = activity.getBinding().labelText;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().labelText.setTextColor(activity.getResources().getColor(R.color.text_color));
            } else {
                TextView textView = activity.getBinding().labelText;
                StringBuilder sb = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, sb, "", textView);
                activity.getBinding().labelText.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }
    };

    /**
     * Shows s in a left-aligned dialog with a fixed title. The one button wired here closes both
     * the dialog and the activity. It is called after a submit that is not a plain save and after
     * a failed slide add.
     */
    public void showAlert(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.newdialgsss);
        final AlertDialog alertDialog = AppHelper.showDialog(builder, false);
        Window window = alertDialog.getWindow();
        // setContentView on the dialog's window replaces its default layout, which is why the
        // views are looked up on the window.
        window.setContentView(R.layout.kecheng_alertdialog_activity);
        TextView title = window.findViewById(R.id.alerdialg_title);
        title.setText(R.string.langdsdsdsuage);
        TextView content = window.findViewById(R.id.alerdialgdsdssdsds_text);
        content.setText(s);
        content.setGravity(Gravity.LEFT);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                activity.finish();
            }
        });
    }


}
