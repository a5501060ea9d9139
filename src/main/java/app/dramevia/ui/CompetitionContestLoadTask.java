/*
 * Loads one contest card in the background and fills the competition screen from it.
 * runInBackground fetches the card with the five constructor values and passes the HttpResult to
 * the subscriber. onResult then reads btnStatus and the nested contest object. It stores the
 * participation state, entry id, review status, durations, contest JSON and contest id on the
 * activity and writes the labels. A failed result leaves the screen and the fields as they were.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSCompetitionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

@SuppressWarnings("unchecked")
public class CompetitionContestLoadTask extends BackgroundTask {
    public final LSCompetitionActivity activity;
    public final String contestId;
    public final String period;
    public final String userId;
    public final String languageId;
    public final String status;

    public CompetitionContestLoadTask(LSCompetitionActivity activity, String contestId, String period, String userId, String languageId, String status) {
        this.activity = activity;
        this.contestId = contestId;
        this.period = period;
        this.userId = userId;
        this.languageId = languageId;
        this.status = status;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // RulesContestLoadTask makes the same getArticleCard call; the five values go to the
        // server unchanged.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getArticleCard(contestId, period, userId, languageId, status);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object obj) {
        HttpResult result = (HttpResult) obj;
        // Only a successful result is handled; on failure no label or field changes.
        if (result.success) {
            try {
                // data is turned back into text and parsed. Any JSONException from a missing key
                // stops the remaining labels, and fields set before it keep their new values.
                JSONObject entryJson = new JSONObject(result.data.toString());
                activity.participationState = entryJson.getString("btnStatus");

                // btnStatus chooses the main button text. A value other than the three checked
                // leaves that text as it was.
                if (activity.participationState.equals("PARTICIPATE")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.Uploadmyvideo);
                } else if (activity.participationState.equals("MY_VIDEO")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.myvideo);
                    // myVideoId and myVideoStatus are optional; when absent, entryId and
                    // reviewStatus keep whatever values they held before.
                    if (entryJson.has("myVideoId")) {
                        activity.entryId = entryJson.getString("myVideoId");
                    }
                    if (entryJson.has("myVideoStatus")) {
                        activity.reviewStatus = entryJson.getString("myVideoStatus");
                    }

                    // For a disapproved entry or a failed transcode, the button goes back to the
                    // upload text set for PARTICIPATE.
                    if (activity.reviewStatus.equals("DISAPPROVED")) {
                        textView.setText(R.string.Uploadmyvideo);

                    } else if (activity.reviewStatus.equals("TRANSCODE_FAIL")) {
                        textView.setText(R.string.Uploadmyvideo);
                    }
                } else if (activity.participationState.equals("ALREADY_CLOSED")) {
                    TextView textView = (TextView) activity.findViewById(R.id.wannabethefirs);
                    textView.setText(R.string.alreadyclosed);
                }
                // From here on activity.entryJson holds only the nested contest object, not the
                // whole card.
                activity.entryJson = entryJson.getJSONObject("contest");
                activity.maxDuration = activity.entryJson.getString("maxDuration");
                activity.minDuration = activity.entryJson.getString("minDuration");
                TextView text_datas = (TextView) activity.findViewById(R.id.periods);
                // The label is built as the di string, the period, then the qi string, joined by
                // single spaces.
                text_datas.setText(activity.getString(R.string.di) + " " + activity.entryJson.getString("period") + " " + activity.getString(R.string.qi));
                TextView text_lans = (TextView) activity.findViewById(R.id.text_lans);
                text_lans.setText(activity.entryJson.getString("languageName") + " Language Show");
                LSCompetitionActivity.setTranslateText(activity, R.id.subjecttext, activity.entryJson.getString("subject"));
                LSCompetitionActivity.setTranslateText(activity, R.id.Requirementstext, activity.entryJson.getString("requirements"));
                // Example: minDuration 30 and maxDuration 60 fill the format with "30 ~  60", with
                // two spaces after the tilde.
                String videolengthseconds = String.format(activity.getString(R.string.videolengthseconds), activity.entryJson.getString("minDuration") + " ~  " + activity.entryJson.getString("maxDuration"));
                activity.setBulletText(R.id.text_others1, videolengthseconds);
                String Prizeintotality = String.format(activity.getString(R.string.Prizeintotality), activity.entryJson.getString("bonus"), activity.entryJson.getString("bonusUSD"));
                activity.setBulletText(R.id.text_others2, Prizeintotality);
                String mTimeZone = StringUtils.currentZoneShortName();
                // endTime goes through StringUtils.formatTime and is followed by the device's
                // short time zone name.
                String Closingtime = String.format(activity.getString(R.string.Closingtime), StringUtils.formatTime(activity.entryJson.getString("endTime")), mTimeZone);
                activity.setBulletText(R.id.text_others5, Closingtime);
                String IfyournativelanguageisEnglishyouarenoteligible = String.format(activity.getString(R.string.IfyournativelanguageisEnglishyouarenoteligible), activity.entryJson.getString("languageName"));
                activity.setBulletText(R.id.text_others6, IfyournativelanguageisEnglishyouarenoteligible);
                // The eligibility line is filled in but then hidden.
                activity.findViewById(R.id.text_others6).setVisibility(View.GONE);
                // contestId is replaced with the id from the response, so later uses read the
                // server's value.
                activity.contestId = activity.entryJson.getString("id");
                try {
                    // The entry load runs only when the screen came with tag
                    // "MyDrameViaActivity". The tag is cleared first, so reloading the card
                    // does not repeat it.
                    if (StringUtils.isNotEmpty(activity.tag)&&activity.tag.equals("MyDrameViaActivity")) {
                        activity.tag = "";
                        activity.loadNativeLanguage();
                    }
                } catch (NullPointerException e) {

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
