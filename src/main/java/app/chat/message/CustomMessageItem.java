/*
 * Turns the JSON payload of a Tencent IM message's first custom element into chat UI, and builds
 * such messages for sending. Every path branches on the payload's "NewTypeMessageType" key, which
 * the two building constructors write. getSummary and getDisplayText produce list text, while
 * showMessage and bindView reveal one card in their holder and pass the raw JSON to the topic,
 * appointment, comment, proposal or call binders. Appointment wording comes from
 * buildConventionText, and language names come from getLanguageName, which reads the shared
 * NewdynamicPresenter.languageConfig and the stored "language" preference. Taps open detail
 * activities or, after permission checks, go through requestCall.
 */
package app.chat.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.im.activity.ProcessDialogActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDetailedActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.QuestionContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ProposalDetailActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import app.chat.adapter.ChatMessageAdapter;
import app.chat.adapter.MessageAdapter;
import app.chat.menu.ChatPresenter;
import app.helper.AppHelper;
import app.home.dynamic.NewdynamicPresenter;
import com.bumptech.glide.Glide;
import app.media.files.CallConfigHolder;
import app.media.files.ChatConstants;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;
import app.ui.base.BaseActivity;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chat message whose first element is a TIMCustomElem carrying a JSON payload. The payload's
 * "NewTypeMessageType" key picks how it is summarised and drawn, for example "topic", "share",
 * "convention", "comments", "videos", "proposal", "dramevia" or "Hobby".
 */
public class CustomMessageItem extends ChatMessage{
    /**
     * Wraps an existing message, such as one received from the IM SDK. Nothing is parsed here, so
     * the payload is read again each time getSummary, showMessage or bindView runs.
     */
    public CustomMessageItem(TIMMessage timMessage){
        message = timMessage;
    }

    /**
     * The click handlers below call this with this item and "1" for a video call or "0" for a
     * voice call. Each call creates and starts a new CallRequest. The handlers, not this method,
     * skip the call while NewCallActivity.isAlive is true.
     */
    public static void requestCall(CustomMessageItem item, String type) {
        new CallRequest(item, type).start();
    }

    // Builds the description of a lesson appointment message for the given status.
    public String buildConventionText(boolean isTutoring, boolean isFrom, String sNickName, String rNickName, String status, String langName) {
        // The text is assembled from string resources and the two nicknames with AppHelper
        // builders, with a single space between parts. isTutoring picks the tutoring wording over
        // the practice-together wording, and isFrom picks whose nickname appears. Example: status
        // "0" with isTutoring and isFrom both true gives sNickName, a space, the
        // invites-you-to-tutor resource, a space and langName, so "<s>" and "<lang>" give "<s>
        // <resource> <lang>". bindContractView passes isFrom as true when sid differs from
        // getAppName(), while the constructors pass true when sid equals it.
        String text;
        // Status "0" is a new invitation. The tutoring wording with isFrom true ends with
        // langName. The tutoring wording with isFrom false never mentions the language. Both
        // practice-together wordings place langName before the closing together resource.
        if (status.equals("0")) {
            if (isTutoring) {
                if (isFrom) {
                    text = AppHelper.newBuilderWithString(sNickName, " ").append(Application.instance2.getString(R.string.Peterinvitesyoutotutor))
                            .append(" ").append(langName).toString();
                } else {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Yousentatutoringlessoninvitationto, builder, " ", rNickName);
                    builder.append(" ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.Ateachingappointmentwassent, builder);
                }
            } else if (isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.inviteyoutopracticEnglish, builder, " ", langName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.together, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youinvite, builder, " ", rNickName);
                builder.append(" ");
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.topractice, builder, " ", langName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.together, builder);
            }
        } else if (status.equals("1")) {
            if (isTutoring) {
                if (isFrom) {
                    StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.withdrewaninvitation, builder);
                } else {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youwithdrewatutoringinvitationyousentto, builder, " ", rNickName);
                    builder.append(" ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.Teachinginvitation, builder);
                }
            } else if (isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.withdrewaninvitationtopracticetogether, builder);
            } else {
                text = Application.instance2.getString(R.string.YouwithdrewaninvitationforaPracticeTogetherLesson);
            }
        } else if (status.equals("2")) {
            if (isTutoring) {
                if (!isFrom) {
                    StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.declinedatutoringlessoninvitation, builder);
                } else {
                    text = Application.instance2.getString(R.string.Youdeclinedtutoringlessoninvitation);
                }
            } else if (!isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.declinedaninvitationforaPracticeTogetherLesson, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youdeclindedaninvitationfrom, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.foranPracticeTogetherLesson, builder);
            }
        } else if (status.equals("3")) {
            if (!isFrom) {
                text = Application.instance2.getString(R.string.FionaPenghadnotacceptedAndtheinvitationexpired);
            } else {
                text = Application.instance2.getString(R.string.YouhadnotacceptedAndtheinvitationexpired);
            }
        } else if (status.equals("4")) {
            if (isTutoring) {
                if (isFrom) {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.YouacceptatutoringLessoninvitationfrom, builder, " ", sNickName);
                    builder.append(" ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.Ateachinginvitations, builder);
                } else {
                    StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.acceptedyourtutoringlessoninvitation, builder);
                }
            } else if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youacceptedaninvitation, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.foraPracticeTogetherLesson, builder);
            } else {
                StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.acceptinvitationpracticetogether, builder);
            }
        } else if (status.equals("5")) {
            if (isTutoring) {
                if (isFrom) {
                    StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.cancelledutoringlesson, builder);
                } else {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youcancelledatutoringlessonwith, builder, " ", rNickName);
                    builder.append(" ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.Ateachinghosur, builder);
                }
            } else if (isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.cancelledaPracticeTogetherLessonwithyou, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.YoucancelledaPracticeTogetherLessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.Atotalclasshour, builder);
            }
        } else if (status.equals("6")) {
            if (isTutoring) {
                if (isFrom) {
                    StringBuilder builder = new StringBuilder();
                    AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youcancelledtutoringlessonwith, builder, " ", sNickName);
                    builder.append(" ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.Ateachinghourss, builder);
                } else {
                    StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                    text = AppHelper.appendAppString(Application.instance2, R.string.cancelledutoringlesson, builder);
                }
            } else if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.YoucancelledaPracticeTogetherLessonwith, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.Atotalclasshour, builder);
            } else {
                StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.cancelledaPracticeTogetherLessonwithyou, builder);
            }
        } else if (status.equals("7")) {
            if (message.getSender().equals(Application.instance2.getAppName())) {
                message.remove();
            }
            if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.ends, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.ends, builder);
            }
        } else if (status.equals("9")) {
            if (isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.confirmedcompletionoftutoringlesson, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Youconfirmedcomletionoftutoringlessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.Ateachinghouriscompleted, builder);
            }
        } else if (status.equals("10")) {
            if (isFrom) {
                StringBuilder builder = AppHelper.newBuilderWithString(sNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.complainedabouttutoringlesson, builder);
            } else {
                text = Application.instance2.getString(R.string.Youcomplainedabouttutoringlesson);
            }
        } else if (status.equals("12")) {
            if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.closed, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.closed, builder);
            }
        } else if (status.equals("13")) {
            if (isFrom) {
                text = Application.instance2.getString(R.string.Yourespondedtoatutoringlessoncomplaint);
            } else {
                StringBuilder builder = AppHelper.newBuilderWithString(rNickName, " ");
                text = AppHelper.appendAppString(Application.instance2, R.string.respondedtoaTutoringlessoncomplaint, builder);
            }
        } else if (status.equals("14")) {
            if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.wasarbitrated, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.Atutoringlessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.wasarbitratedsss, builder);
            }
        } else if (status.equals("16")) {
            if (message.getSender().equals(Application.instance2.getAppName())) {
                message.remove();
            }
            if (isFrom) {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.APracticeTogetherLessonwith, builder, " ", sNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.endsss, builder);
            } else {
                StringBuilder builder = new StringBuilder();
                AppHelper.appendAppResourceAndStrings(Application.instance2, R.string.APracticeTogetherLessonwith, builder, " ", rNickName);
                builder.append(" ");
                text = AppHelper.appendAppString(Application.instance2, R.string.endsss, builder);
            }
        } else {
            // Any other status gives an empty string rather than an error. That includes "8", "11"
            // and "15", values beyond "16", and differently written numbers such as "07", since
            // equals compares exact text.
            text = "";
        }
        return text;
    }

    /**
     * Produces the one-line text for this message by branching on the payload type key. Each
     * branch builds plain text from resources and payload fields, with no spans applied.
     */
    @Override
    public SpannableStringBuilder getSummary(float textSize) {
        // Element 0 is cast straight to TIMCustomElem, so this item must only wrap messages whose
        // first element is custom.
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        JSONObject jsObject = null;
        // The element's description is the fallback key. It stays in jsonStr when the data does
        // not parse or has no "NewTypeMessageType" entry, and it is then compared against the same
        // keys below.
        String jsonStr = elem.getDesc();
        try {
            // The bytes are decoded with the platform default charset, which matches the
            // getBytes() call the constructors use when they store the payload.
            jsObject = new JSONObject(new String(elem.getData()));
            jsonStr = jsObject.getString("NewTypeMessageType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonStr.equals("topic")) {
            return new SpannableStringBuilder(Application.instance2.getString(R.string.anewtopic));
        } else if (jsonStr.equals("convention")) {
            // This generic appointment text is returned when reading the payload throws before any
            // status branch assigns tempStr. That happens, for example, when "status", "sid",
            // "studyType", "langName", "sNickname" or "rNickname" is missing. A status with no
            // branch also keeps this text.
            String tempStr = Application.instance2.getString(R.string.Achatagreement);
            try {

                String status = jsObject.getString("status");
                // isFrom is true when the payload's sid differs from getAppName(). The branches
                // below test !isFrom first.
                boolean isFrom = !jsObject.getString("sid").toString().equals(Application.instance2.getAppName());
                String studyType = jsObject.getString("studyType");
                String langName = jsObject.getString("langName");
                String sNickName = jsObject.getString("sNickname");
                String rNickName = jsObject.getString("rNickname");
                String languageId  = "";
                // When "langId" is present and NewdynamicPresenter.languageConfig has been loaded,
                // the display name from that shared config replaces the payload's langName. A
                // langId absent from the config makes getString throw, which jumps to the catch
                // below and leaves the generic appointment text.
                if(jsObject.has("langId")){
                    languageId =  jsObject.getString("langId");
                    if(NewdynamicPresenter.languageConfig != null) {
                        // Each config entry holds names separated by commas, read as index 0 and
                        // index 1. For an entry "A,B", the code picks "B" when the stored language
                        // is "en", and "A" for "zh" or any other value, so "fr" also gets "A".
                        String[] s = NewdynamicPresenter.languageConfig.getString(languageId).split(",");
                        String language2 = PrefsStore.of(null).get2("language", "").toString();
                        // An unset or empty "language" preference is treated as "zh", which then
                        // selects index 0.
                        if (!StringUtils.isNotEmpty(language2)) {
                            language2 = "zh";
                        }
                        if (language2.equals("en")) {
                            langName = s[1];
                        } else if (language2.equals("zh")) {
                            langName = s[0];

                        } else {
                            langName = s[0];
                        }
                    }
                }

                // COOPERATIVE_TEACHING payloads use the practice-together wording, and every other
                // studyType falls to the tutoring branch further down. Each summary is wrapped in
                // square brackets with a space after the opening bracket, except for statuses "14"
                // and "16", which have none.
                if(studyType.equals("COOPERATIVE_TEACHING")){
                    // These summaries are built by plain concatenation and do not call
                    // buildConventionText. A wording change for the appointment card therefore has
                    // to be made in both places.
                    if (status.equals("0")) {
                        if (!isFrom) {
                            tempStr = "[ "+Application.getInstance().getString(R.string.Youinvite)+" " +rNickName+" "+Application.getInstance().getString(R.string.topractice)
                                    +" "+langName+" "+Application.getInstance().getString(R.string.together)+"]"  ;
                        } else {
                            tempStr = "[ "+sNickName+" "+Application.getInstance().getString(R.string.inviteyoutopracticEnglish)+" "+langName+" "+Application.getInstance().getString(R.string.together)+"]"  ;
                        }
                    } else if (status.equals("1")) {
                        if (!isFrom) {
                            tempStr = "[ "+Application.instance2.getString(R.string.Youwithdrewaninvitation) +"]" ;
                        } else {
                            tempStr = "[ "+sNickName+" "+Application.instance2.getString(R.string.withdrewaninvitationss)+"]" ;
                        }
                    } else if (status.equals("2")) {
                        if (!isFrom) {
                            tempStr = "[ "+rNickName+" "+Application.instance2.getString(R.string.declinedaninvitation)+"]" ;
                        } else {
                            tempStr = "[ "+Application.instance2.getString(R.string.Youdeclinedaninvitation)+" "+sNickName+" "+Application.instance2.getString(R.string.Theinvitation)+"]" ;
                        }
                    } else if (status.equals("3")) {
                        if (!isFrom) {
                            tempStr = "[ "+Application.getInstance().getString(R.string.FionaPenghadnotacceptedAndtheinvitationexpired)+"]" ;
                        } else {
                            tempStr = "[ "+Application.getInstance().getString(R.string.YouhadnotacceptedAndtheinvitationexpired)+"]"  ;
                        }
                    } else if (status.equals("4")) {

                        if (!isFrom) {
                            tempStr = "[ "+rNickName+" "+Application.instance2.getString(R.string.acceptsinvitationpracticetogether)+"]"  ;
                        } else {
                            tempStr = "[ "+Application.instance2.getString(R.string.Youacceptedinvitationpracticetogether)+"]"  ;
                        }
                    } else if (status.equals("5")) {
                        if (!isFrom) {
                            tempStr = "[ "+ Application.instance2.getString(R.string.YoucancelledPracticeTogetherLesson)+"]"  ;
                        } else {
                            tempStr = "[ "+ sNickName + " "+Application.instance2.getString(R.string.cancelledaPracticeTogetherLessonwithyou)+"]"  ;
                        }
                    } else if (status.equals("7")) {
                        if (!isFrom) {
                            tempStr = "[ "+Application.getInstance().getString(R.string.Atutoringlessonends)+"]"  ;
                        } else {
                            tempStr = "[ "+Application.getInstance().getString(R.string.Atutoringlessonends)+"]"  ;
                        }
                    } else if (status.equals("6")) {
                        if (!isFrom) {
                            tempStr = "[ "+ rNickName +" "+Application.getInstance().getString(R.string.cancelledaPracticeTogetherLessonwithyou)+"]"  ;
                        } else {
                            tempStr = "[ "+ Application.getInstance().getString(R.string.YoucancelledPracticeTogetherLesson)+"]"  ;
                        }
                    } else if (status.equals("9")) {

                        if (!isFrom) {
                            tempStr = "[ "+ Application.instance2.getString(R.string.Youconfirmedcomletionoftutoringlessonwith) + " "+rNickName
                                    +" "+ Application.instance2.getString(R.string.Ateachinghouriscompleted)+"]"  ;
                        } else {
                            tempStr = "[ "+ sNickName + " "+ Application.instance2.getString(R.string.confirmedcompletionoftutoringlesson)+"]"  ;

                        }

                    } else if (status.equals("10")) {

                        if (!isFrom) {
                            tempStr = "[ "+ Application.instance2.getString(R.string.Youcomplainedabouttutoringlesson)+"]" ;
                        } else {
                            tempStr = "[ "+ sNickName +" "+ Application.instance2.getString(R.string.complainedabouttutoringlesson)+"]"  ;

                        }

                    } else if (status.equals("12")) {
                        if (!isFrom) {
                            tempStr = "[ "+ Application.instance2.getString(R.string.Atutoringlessonclosed)+"]"  ;

                        } else {
                            tempStr = "[ "+ Application.instance2.getString(R.string.Atutoringlessonclosed)+"]"   ;

                        }
                    } else if (status.equals("13")) {
                        if (!isFrom) {
                            tempStr = "[ "+ rNickName + " "+Application.instance2.getString(R.string.respondedtoaTutoringlessoncomplaint)+"]"  ;

                        } else {
                            tempStr = "[ "+ Application.instance2.getString(R.string.Yourespondedtoatutoringlessoncomplaint)+"]"  ;

                        }

                    } else if (status.equals("14")) {
                        if (message.getSender().equals(Application.instance2.getAppName())) {
                            message.remove();
                        }
                        if (!isFrom) {
                            tempStr = "["+ Application.instance2.getString(R.string.Atutoringlessonasarbitratedsss)+"]"  ;

                        } else {
                            tempStr = "["+ Application.instance2.getString(R.string.Atutoringlessonasarbitrated)   +"]"  ;

                        }
                    } else if (status.equals("16")) {
                        if (!isFrom) {
                            tempStr = "["+ Application.instance2.getString(R.string.APracticeTogetherLessonends) +"]"   ;

                        } else {
                            tempStr = "["+ Application.instance2.getString(R.string.APracticeTogetherLessonends) +"]" ;

                        }

                    }
                }else {
                    // This is the tutoring branch, taken for any studyType other than
                    // COOPERATIVE_TEACHING, including an empty one. It covers the same status
                    // values as the branch above.
                    if (status.equals("0")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Yousentutoringessoninvitation)+ "]";
                        } else {
                            tempStr = "[ " + sNickName + " " + Application.instance2.getString(R.string.Peterinvitesyoutotutor) + " " + langName + "]";
                        }
                    } else if (status.equals("1")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youwithdrewtutoringinvitation) + "]";
                        } else {
                            // This reads "sNickname" from the payload again instead of using
                            // sNickName. Both hold the same value, since the variable was read
                            // from the same key above.
                            tempStr = "[ " + jsObject.getString("sNickname") + " " + Application.instance2.getString(R.string.withdrewaninvitation) + "]";
                        }

                    } else if (status.equals("2")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.FionaPengeclinedtutoringlessoninvitation) + "]";
                        } else {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youdeclinedtutoringlessoninvitation) + "]";
                        }

                    } else if (status.equals("3")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.getInstance().getString(R.string.FionaPenghadnotacceptedAndtheinvitationexpired) + "]";
                        } else {
                            tempStr = "[ " + Application.getInstance().getString(R.string.YouhadnotacceptedAndtheinvitationexpired) + "]";
                        }
                    } else if (status.equals("4")) {
                        if (!isFrom) {
                            tempStr = "[ " + rNickName + " " + Application.instance2.getString(R.string.acceptedyourinvitation) + "]";
                        } else {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youaccepttutoringlessoninvitation) + "]";
                        }
                    } else if (status.equals("5")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youcancelledtutoringlesson) + "]";
                        } else {
                            tempStr = "[ " + sNickName + " " + Application.instance2.getString(R.string.cancelledtutoringlesson) + "]";

                        }
                    } else if (status.equals("7")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.getInstance().getString(R.string.Atutoringlessonends) + "]";
                        } else {
                            tempStr = "[ " + Application.getInstance().getString(R.string.Atutoringlessonends) + "]";

                        }
                    } else if (status.equals("6")) {
                        if (!isFrom) {
                            tempStr = "[ " + rNickName + " " + Application.instance2.getString(R.string.cancelledutoringlesson) + "]";
                        } else {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youcancelledtutoringlesson) + "]";
                        }

                    } else if (status.equals("9")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youconfirmedcomletionoftutoringlessonwith) + " " + rNickName + " " + Application.instance2.getString(R.string.Ateachinghouriscompleted) + "]";
                        } else {
                            tempStr = "[ " + sNickName + " " + Application.instance2.getString(R.string.confirmedcompletionoftutoringlesson) + "]";

                        }

                    } else if (status.equals("10")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Youcomplainedabouttutoringlesson) + "]";
                        } else {
                            tempStr = "[ " + sNickName + " " + Application.instance2.getString(R.string.complainedabouttutoringlesson) + "]";

                        }
                    } else if (status.equals("12")) {
                        if (!isFrom) {
                            tempStr = "[ " + Application.instance2.getString(R.string.Atutoringlessonclosed) + "]";

                        } else {
                            tempStr = "[ " + Application.instance2.getString(R.string.Atutoringlessonclosed) + "]";

                        }
                    } else if (status.equals("13")) {
                        if (!isFrom) {
                            tempStr = "[ " + rNickName + " " + Application.instance2.getString(R.string.respondedtoaTutoringlessoncomplaint) + "]"  ;

                        } else {
                            tempStr = "[ " + Application.instance2.getString(R.string.Yourespondedtoatutoringlessoncomplaint) + "]";

                        }
                    } else if (status.equals("14")) {
                        if (message.getSender().equals(Application.instance2.getAppName())) {
                            message.remove();
                        }
                        if (!isFrom) {
                            tempStr = "[" + Application.instance2.getString(R.string.Atutoringlessonasarbitratedsss) + "]";

                        } else {
                            tempStr = "[" + Application.instance2.getString(R.string.Atutoringlessonasarbitrated) + "]";

                        }
                    } else if (status.equals("16")) {
                        if (!isFrom) {
                            tempStr = "[" + Application.instance2.getString(R.string.APracticeTogetherLessonends) + "]";

                        } else {
                            tempStr = "[" + Application.instance2.getString(R.string.APracticeTogetherLessonends) + "]";

                        }

                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Status values with no branch, such as "8" or "11", reach this return with the
            // generic appointment text.
            return new SpannableStringBuilder(tempStr);
        }else if (jsonStr.equals("comments")) {
            return new SpannableStringBuilder(Application.instance2.getString(R.string.Areviewlanguageteaching));
        } else if (jsonStr.equals("share")) {
            return new SpannableStringBuilder(Application.instance2.getString(R.string.Acontentsharing));
        } else if (jsonStr.equals("videos")) {
            // Starts empty, so a payload without "type" returns an empty summary rather than a
            // default.
            String tempStr = "";
            try {
                // Only the exact value "sendvideo" counts as video. Any other type, including an
                // empty one, is summarised as a voice call.
                if (jsObject.getString("type").toString().equals("sendvideo")) {
                    tempStr = Application.instance2.getString(R.string.Videocallchats);
                } else {
                    tempStr = Application.instance2.getString(R.string.voicecallschats);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new SpannableStringBuilder(tempStr);

        } else if (jsonStr.equals("proposal")) {
            String tempStr = "";
            try {
                // When memberId equals getAppName(), the summary uses the you-propose wording;
                // otherwise the payload's nickname leads. Both wordings call getLanguageName,
                // which gives an empty name when the config is not loaded or lacks the id. The
                // result then ends with a space before the bracket, for example "[<resource> ]".
                if (jsObject.getString("memberId").equals(Application.instance2.getAppName())) {
                    tempStr = "["+Application.instance2.getString(R.string.Youproposetotutorsss) + " " + getLanguageName(jsObject.getString("languageId")) + "]";

                } else {
                    tempStr ="["+ jsObject.getString("nickname") + " " + Application.instance2.getString(R.string.proposestotutoryou) + " " + getLanguageName(jsObject.getString("languageId")) + "]" ;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new SpannableStringBuilder(tempStr);
        } else if (jsonStr.equals("Hobby")) {
            String tempStr = "";
            // The stored "language" preference chooses the text. "zh", which is also the default
            // when the preference is empty, takes "chineseText", and any other value takes
            // "englishText". A missing key leaves tempStr empty, so the template is still filled,
            // with an empty pair of quotes.
            String language2 = PrefsStore.of(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(language2)) {
                language2 = "zh";
            }

            if (language2.equals("zh")) {
                try {
                    tempStr = jsObject.getString("chineseText");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tempStr = jsObject.getString("englishText");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String htmlString = "";
            // One of two format templates is chosen by whether the message's sender equals
            // getAppName(). The chosen text, joined with curly quote marks on each side through
            // AppHelper.concatThreeStringsPlain, fills the template's format specifier.
            if (message.getSender().equals(Application.instance2.getAppName())) {
                htmlString = String.format(Application.instance2.getString(R.string.fasfdsddsdsutordyet), AppHelper.concatThreeStringsPlain("“", tempStr, "”"));
            } else {
                htmlString = String.format(Application.instance2.getString(R.string.fasfdsdddsddsdsutordyet), AppHelper.concatThreeStringsPlain("“", tempStr, "”"));
            }
            return new SpannableStringBuilder(htmlString);
        } else {
            try {
                // Payloads with an unknown or missing type key are parsed again to look for a call
                // record carrying "UserAction".
                JSONObject jsObject2 = new JSONObject(new String(elem.getData()));

                if (jsObject2.has("UserAction")) {

                    String type = jsObject2.getString("CallType");

                    // Only CallType "2" is summarised as video; "1", "0" or any other value is a
                    // voice call. A "UserAction" payload without "CallType" throws and falls
                    // through to the description.
                    if (type.equals("2")) {
                        return new SpannableStringBuilder(Application.instance2.getString(R.string.Videocallchats));
                    } else {
                        return new SpannableStringBuilder(Application.instance2.getString(R.string.voicecallschats));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The final fallback shows the element's description as it was stored with setDesc,
            // for example by one of the constructors below.
            return new SpannableStringBuilder(elem.getDesc());
        }
    }
    @Override
    public String getDisplayText() {
        // Flattens the summary to a plain String, so any spans are dropped. The 30 is the text
        // size handed to getSummary.
        SpannableStringBuilder summary = getSummary(30);
        return new String(summary+"");
    }
    /**
     * Below API 23 (M), permissions are granted at install time, so the check is skipped.
     */
    public boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(Application.instance2, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Applies the same API-level rule as hasCameraPermission, to RECORD_AUDIO. The video-call
     * handlers require both checks, and voice calls require only this one.
     */
    public boolean hasMicPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(Application.instance2, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Binds this message into a ChatMessageAdapter holder. The type key chooses at most one card
     * to reveal, then the raw JSON goes to the matching binder along with the card's time label.
     */
    @Override
    public void showMessage(final ChatMessageAdapter.ViewHolder holder, Context context) {
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        // Every card and panel is hidden first, so a holder that showed another message before
        // keeps none of its old cards visible.
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.shareView.setVisibility(View.GONE);
        holder.topicView.setVisibility(View.GONE);
        holder.shareLeftView.setVisibility(View.GONE);
        holder.reservationCard.setVisibility(View.GONE);
        holder.commentsCard.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.GONE);
        // Unlike getSummary, there is no fallback to the description here. A payload that fails
        // to parse or lacks the key leaves jsonStr empty and nothing is shown.
        String jsonStr = "";
        try {
            JSONObject jsObject = new JSONObject(new String(elem.getData()));
            // has() guards the key, so a valid payload without it leaves jsonStr empty without an
            // exception. Only malformed JSON reaches the catch.
            if (jsObject.has("NewTypeMessageType")) {
                jsonStr = jsObject.getString("NewTypeMessageType");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Passes the sender, the chosen key and the full raw payload to AppLog.logError on every
        // bind.
        AppLog.logError("______elem.getDesc________", message.getSender() + "_________" + jsonStr
                + "______" + new String(elem.getData()));
        // The time label in each card is filled from message.timestamp() through
        // AppUtils2.formatSecondsTime. Each card layout must contain a view with id createtiime,
        // or findViewById returns null and setText throws.
        if (jsonStr.equals("topic")) {
            holder.topicView.setVisibility(View.VISIBLE);
            TextView createtiime = holder.topicView.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
            bindTopicView(holder.topicView, new String(elem.getData()), "topic");
        } else if (jsonStr.equals("share")) {
            // Shares are the one type split by side. isSelf() shows shareView, otherwise
            // shareLeftView, and bindTopicView fills whichever was chosen with kind "share", which
            // skips the topic header.
            if (message.isSelf()) {
                holder.shareView.setVisibility(View.VISIBLE);
                TextView createtiime = holder.shareView.findViewById(R.id.createtiime);

                createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
                bindTopicView(holder.shareView, new String(elem.getData()), "share");
            } else {
                holder.shareLeftView.setVisibility(View.VISIBLE);
                TextView createtiime = holder.shareLeftView.findViewById(R.id.createtiime);
                createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
                bindTopicView(holder.shareLeftView, new String(elem.getData()), "share");
            }
        } else if (jsonStr.equals("convention")) {
            // Appointments and proposals share reservationCard. bindContractView sets its title,
            // begin and end times and tap target, and then the time label is set.
            holder.reservationCard.setVisibility(View.VISIBLE);
            bindContractView(holder.reservationCard, new String(elem.getData()));
            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("comments")) {
            // commentsCard is filled by bindCommentView, which leaves the rating bar hidden and
            // the title unchanged when "stars" is empty.
            holder.commentsCard.setVisibility(View.VISIBLE);
            bindCommentView(new String(elem.getData()), holder.commentsCard);
            TextView createtiime = holder.commentsCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("videos")) {
            // Call records are parsed a second time into a JSONObject and handed to
            // bindVideoCallItem. An empty payload skips binding and leaves every card hidden.
            String tempString = new String(elem.getData());
            if (StringUtils.isNotEmpty(tempString)) {
                try {
                    JSONObject json = new JSONObject(tempString);
                    bindVideoCallItem(holder, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (jsonStr.equals("proposal")) {
            // Proposals reuse the appointment card, so bindProposalView sets the same title, begin
            // and end views. The title stays unchanged when memberId matches getAppName() and
            // "teachNickname" is absent.
            holder.reservationCard.setVisibility(View.VISIBLE);
            bindProposalView(holder.reservationCard, new String(elem.getData()));
            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("dramevia")) {
            // For "dramevia" only the reservation card's time label is set here.
            holder.reservationCard.setVisibility(View.VISIBLE);

            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));

        } else if (jsonStr.equals("Hobby")) {
            // Hobby payloads use the centred systemMessage text view with a blue background
            // instead of a card. The text and template follow the same rules as the Hobby summary
            // in getSummary.
            String tempString = new String(elem.getData());
            holder.systemMessage.setVisibility(View.VISIBLE);
            holder.systemMessage.setBackgroundResource(R.drawable.chat_new_text_vie_bule);
            holder.systemMessage.setTextColor(context.getResources().getColor(R.color.Lightbluedsdsdsd));
            try {
                JSONObject jsObject2 = new JSONObject(tempString);
                // A missing "chineseText" or "englishText" key throws before setText, so
                // systemMessage is visible but keeps whatever text it had.
                String language2 = new PrefsStore(null).get2("language", "").toString();
                if (!StringUtils.isNotEmpty(language2)) {
                    language2 = "zh";
                }
                String text = "";
                if (language2.equals("zh")) {
                    text = jsObject2.getString("chineseText");
                } else {
                    text = jsObject2.getString("englishText");
                }
                String htmlString = "";
                if (message.getSender().equals(Application.instance2.getAppName())) {
                    htmlString = String.format(Application.instance2.getString(R.string.fasfdsddsdsutordyet), "“" + text + "”");
                } else {
                    htmlString = String.format(Application.instance2.getString(R.string.fasfdsdddsddsdsutordyet), "“" + text + "”");
                }
                holder.systemMessage.setText(htmlString);
                holder.systemMessage.setGravity(Gravity.CENTER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Follows the same dispatch as showMessage, for a MessageAdapter holder whose cards are named
     * shareCard, topicCard and shareLeftCard. The only difference in behaviour is that call
     * records go to bindVideoCallItemCompact.
     */
    @Override
    public void bindView(final MessageAdapter.MessageViewHolder holder, Context context) {
        TIMCustomElem elem = (TIMCustomElem) message.getElement(0);
        holder.leftPanel.setVisibility(View.GONE);
        holder.rightPanel.setVisibility(View.GONE);
        holder.shareCard.setVisibility(View.GONE);
        holder.topicCard.setVisibility(View.GONE);
        holder.shareLeftCard.setVisibility(View.GONE);
        holder.reservationCard.setVisibility(View.GONE);
        holder.commentsCard.setVisibility(View.GONE);
        holder.systemMessage.setVisibility(View.GONE);
        String jsonStr = "";
        try {
            JSONObject jsObject = new JSONObject(new String(elem.getData()));
            if (jsObject.has("NewTypeMessageType")) {
                jsonStr = jsObject.getString("NewTypeMessageType");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLog.logError("______elem.getDesc________", message.getSender() + "_________" + jsonStr
                + "______" + new String(elem.getData()));
        if (jsonStr.equals("topic")) {
            holder.topicCard.setVisibility(View.VISIBLE);
            TextView createtiime = holder.topicCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
            bindTopicView(holder.topicCard, new String(elem.getData()), "topic");
        } else if (jsonStr.equals("share")) {
            if (message.isSelf()) {
                holder.shareCard.setVisibility(View.VISIBLE);
                TextView createtiime = holder.shareCard.findViewById(R.id.createtiime);

                createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
                bindTopicView(holder.shareCard, new String(elem.getData()), "share");
            } else {
                holder.shareLeftCard.setVisibility(View.VISIBLE);
                TextView createtiime = holder.shareLeftCard.findViewById(R.id.createtiime);
                createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
                bindTopicView(holder.shareLeftCard, new String(elem.getData()), "share");
            }
        } else if (jsonStr.equals("convention")) {
            holder.reservationCard.setVisibility(View.VISIBLE);
            bindContractView(holder.reservationCard, new String(elem.getData()));
            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("comments")) {
            holder.commentsCard.setVisibility(View.VISIBLE);
            bindCommentView(new String(elem.getData()), holder.commentsCard);
            TextView createtiime = holder.commentsCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("videos")) {
            String tempString = new String(elem.getData());
            if (StringUtils.isNotEmpty(tempString)) {
                try {
                    JSONObject json = new JSONObject(tempString);
                    bindVideoCallItemCompact(holder, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else if (jsonStr.equals("proposal")) {
            holder.reservationCard.setVisibility(View.VISIBLE);
            bindProposalView(holder.reservationCard, new String(elem.getData()));
            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));
        } else if (jsonStr.equals("dramevia")) {
            holder.reservationCard.setVisibility(View.VISIBLE);

            TextView createtiime = holder.reservationCard.findViewById(R.id.createtiime);
            createtiime.setText(AppUtils2.formatSecondsTime(message.timestamp()));

        } else if (jsonStr.equals("Hobby")) {
            String tempString = new String(elem.getData());
            holder.systemMessage.setVisibility(View.VISIBLE);
            holder.systemMessage.setBackgroundResource(R.drawable.chat_new_text_vie_bule);
            holder.systemMessage.setTextColor(context.getResources().getColor(R.color.Lightbluedsdsdsd));
            try {
                JSONObject jsObject2 = new JSONObject(tempString);
                String language2 = new PrefsStore(null).get2("language", "").toString();
                if (!StringUtils.isNotEmpty(language2)) {
                    language2 = "zh";
                }
                String text = "";
                if (language2.equals("zh")) {
                    text = jsObject2.getString("chineseText");
                } else {
                    text = jsObject2.getString("englishText");
                }
                String htmlString = "";
                if (message.getSender().equals(Application.instance2.getAppName())) {
                    htmlString = String.format(Application.instance2.getString(R.string.fasfdsddsdsutordyet), "“" + text + "”");
                } else {
                    htmlString = String.format(Application.instance2.getString(R.string.fasfdsdddsddsdsutordyet), "“" + text + "”");
                }
                holder.systemMessage.setText(htmlString);
                holder.systemMessage.setGravity(Gravity.CENTER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Opens ProcessDialogActivity for a one-to-one call with the peer held in
     * ChatPresenter.currentPeerId. type "1" sends callType "1", and any other value, such as "0"
     * or "2", sends "0".
     */
    public void startCall(String type) {
        Intent intent = new Intent(Application.instance2, ProcessDialogActivity.class);
        // HostId is read from the shared CallConfigHolder.instance when the call starts.
        intent.putExtra("HostId", CallConfigHolder.instance.getHostId());
        if (type.equals("1")) {
            intent.putExtra("callType", "1");
        } else {
            intent.putExtra("callType", "0");
        }
        intent.putExtra("user_id", ChatPresenter.currentPeerId);
        // CallNumbers is an ArrayList with exactly one entry, the same peer id as user_id. It is
        // passed as a Serializable extra.
        ArrayList<String> callNumbers = new ArrayList<>();
        callNumbers.add(ChatPresenter.currentPeerId);
        intent.putExtra("CallNumbers", callNumbers);
        // The activity is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tag", "ChatActivity");
        intent.putExtra("user_name", ChatPresenter.nickname);
        Application.instance2.startActivity(intent);
    }
    /**
     * Fills a comment card from JSON with "comment", "stars", "s_id", "t_name", "s_name" and "id".
     * The comment text is set first, so it appears even when a later key is missing and the catch
     * skips the rest.
     */
    public void bindCommentView(String contractJson, View view) {
        AppLog.logError("______CommentsJS_______", contractJson);
        if (StringUtils.isNotEmpty(contractJson)) {
            try {
                final JSONObject json = new JSONObject(contractJson);
                TextView reservations_titie = view.findViewById(R.id.reservations_titie);
                TextView reservation_end = view.findViewById(R.id.reservation_end);

                reservation_end.setText(json.getString("comment"));
                String stars = json.getString("stars");
                // The rating, the title and the tap target all require a non-empty "stars" value.
                // The value is parsed as a float, so "4" sets a rating of 4.0.
                if (StringUtils.isNotEmpty(stars)) {
                    view.findViewById(R.id.ratingBar).setVisibility(View.VISIBLE);
                    ((RatingBar) view.findViewById(R.id.ratingBar)).setRating(Float.parseFloat(stars));
                    String strng = "";
                    // When s_id equals getAppName(), the sentence names the other party through
                    // t_name; otherwise s_name leads the sentence.
                    if (json.getString("s_id").equals(Application.instance2.getAppName())) {
                        strng = Application.instance2.getString(R.string.Didyoureview) + " " + json.getString("t_name") + " " + Application.instance2.getString(R.string.Alanguageteaching);
                    } else {
                        strng = json.getString("s_name") + " " + Application.instance2.getString(R.string.Commentedyourlanguageteachinime);
                    }
                    reservations_titie.setText(strng);

                    // json is final so the listener can read "id" when the card is tapped. A
                    // missing id is only printed at that point, and no activity opens.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Application.instance2.startActivity(new Intent(Application.instance2, CommentdetailsActivity.class).putExtra("id", json.getString("id")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } else {
                    view.findViewById(R.id.ratingBar).setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Reads "begin", "end", "memberId", "nickname", "languageId", "id" and, optionally,
     * "teachNickname". The begin and end lines are set before the title, so they survive a failure
     * while the title is built.
     */
    public void bindProposalView(View view, String contractJson) {
        if (StringUtils.isNotEmpty(contractJson)) {
            try {
                final JSONObject json = new JSONObject(contractJson);
                TextView reservations_titie = view.findViewById(R.id.reservations_titie);
                TextView reservation_begin = view.findViewById(R.id.reservation_begin);
                TextView reservation_end = view.findViewById(R.id.reservation_end);
                // Each time line is a resource prefix, a space, and StringUtils.formatTime applied
                // to the raw payload value.
                reservation_begin.setText(Application.instance2.getString(R.string.frosm) + " " + StringUtils.formatTime(json.getString("begin")));
                reservation_end.setText(Application.instance2.getString(R.string.reach) + " " + StringUtils.formatTime(json.getString("end")));
                // When memberId matches getAppName(), the title is set only if "teachNickname"
                // exists; otherwise the title view keeps its previous text. The other side's title
                // reads the nickname, the proposes resource and the language name from
                // getLanguageName.
                if (json.getString("memberId").equals(Application.instance2.getAppName())) {
                    if (json.has("teachNickname")) {
                        reservations_titie.setText(Application.instance2.getString(R.string.Youproposetotutorsss) + " " + json.getString("teachNickname") + " " + getLanguageName(json.getString("languageId")));
                    }
                } else {
                    reservations_titie.setText(json.getString("nickname") + " " + Application.instance2.getString(R.string.proposestotutoryou) + " " + getLanguageName(json.getString("languageId")));
                }
                // Tapping opens ProposalDetailActivity with the payload "id".
                // FLAG_ACTIVITY_NEW_TASK is needed because the application context starts it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Application.instance2.startActivity(new Intent(Application.instance2, ProposalDetailActivity.class).putExtra("id", json.getString("id").toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Binds the lesson-appointment card. It sets begin and end like bindProposalView, then the
     * title from buildConventionText. "status", "sid", "sNickname", "rNickname", "langName" and
     * "studyType" are all required, and a missing one stops the method before the title and the
     * tap listener are set.
     */
    public void bindContractView(View view, String contractJson) {
        if (StringUtils.isNotEmpty(contractJson)) {
            try {
                final JSONObject json = new JSONObject(contractJson);
                TextView reservations_titie = view.findViewById(R.id.reservations_titie);
                TextView reservation_begin = view.findViewById(R.id.reservation_begin);
                TextView reservation_end = view.findViewById(R.id.reservation_end);
                reservation_begin.setText(Application.instance2.getString(R.string.frosm) + " " + StringUtils.formatTime(json.getString("begin")));
                reservation_end.setText(Application.instance2.getString(R.string.reach) + " " + StringUtils.formatTime(json.getString("end")));
                String status = json.getString("status").toString();
                // isFromOther is true when sid differs from getAppName(), and it is passed
                // straight through as buildConventionText's isFrom.
                boolean isFromOther = !json.getString("sid").toString().equals(Application.instance2.getAppName());
                String sNickName = json.getString("sNickname").toString();
                String rNickName = json.getString("rNickname").toString();
                String langName = json.getString("langName").toString();
                String studyType = json.getString("studyType");
                // A "langId" replaces langName with the result of getLanguageName. That result is
                // empty when the shared config is not loaded or lacks the id, so the title then
                // has no language name instead of falling back to the payload's langName.
                if (json.has("langId")) {
                    langName = getLanguageName(json.getString("langId"));
                }
                // Every studyType except COOPERATIVE_TEACHING is passed as tutoring. For example,
                // "COOPERATIVE_TEACHING" with status "4" and isFromOther true gives the
                // practice-together accepted sentence that names sNickName.
                reservations_titie.setText(buildConventionText(!studyType.equals("COOPERATIVE_TEACHING"), isFromOther, sNickName, rNickName, status, langName));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Application.instance2.startActivity(new Intent(Application.instance2, ContractdetailsActivity.class)
                                    .putExtra("id", json.getString("id").toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a call-record bubble inside the ChatMessageAdapter holder. valuedObjvideo runs first,
     * then isContentHidden() is checked, and when it returns true the method stops before
     * inflating anything. Otherwise a new item is inflated on every bind and added to
     * getContentLayout(holder), after which finishBinding(holder) runs.
     */
    public void bindVideoCallItem(ChatMessageAdapter.ViewHolder holder, final JSONObject json) {
        valuedObjvideo(holder);
        if(isContentHidden()){
            return;
        }
        // The item is inflated without a parent, so layout_ attributes on the XML root are not
        // applied. The view gets default layout parameters when addView attaches it below.
        View view = LayoutInflater.from(Application.instance2).inflate(R.layout.video_chat_item_layout, null);
        try {
            // Only the exact type "sendvideo" shows the video label and icons, and anything else
            // is treated as voice. A missing "type" throws and skips all icon setup, leaving the
            // layout's defaults.
            if (json.getString("type").equals("sendvideo")) {
                ((TextView) view.findViewById(R.id.view_chat_itme_text)).setText(R.string.Videocallchat);
                // The sides are swapped by sender. Own messages show the left icon with the white
                // drawable and hide the right one, while other people's messages show the right
                // icon with the blue drawable.
                if (isSelf()) {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.GONE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_left)).setImageResource(R.drawable.video_whit);
                } else {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_right)).setImageResource(R.drawable.video_bule);
                }
            } else {
                ((TextView) view.findViewById(R.id.view_chat_itme_text)).setText(R.string.voicecallschat);

                if (isSelf()) {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.GONE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_left)).setImageResource(R.drawable.voice_whit);
                } else {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_right)).setImageResource(R.drawable.voice_bule);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((TextView) view.findViewById(R.id.view_chat_itme_text)).setTextColor(Application.instance2.getResources().getColor(isSelf() ? R.color.white : R.color.text_gray2));
        // Only the label is tappable, not the whole item. Its colour, set just above, is white on
        // own messages and text_gray2 otherwise.
        view.findViewById(R.id.view_chat_itme_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts a call of the recorded kind. Video needs the camera and then the
                // microphone, and voice needs only the microphone. The camera is checked first, so
                // a user missing both permissions gets only the camera event.
                final ChatConstants.EventType noVoicePermission;
                Object objc;
                noVoicePermission = ChatConstants.EventType.meiyouluyinquanx;
                try {
                    // NewCallActivity.isAlive is a static flag read at tap time. While it is true,
                    // the tap is ignored entirely and no broadcast is sent.
                    if (!NewCallActivity.isAlive) {
                        if (json.getString("type").equals("sendvideo")) {
                            if (hasCameraPermission()) {
                                if (hasMicPermission()) {
                                    requestCall(CustomMessageItem.this, "1");
                                } else {
                                    // A missing permission is reported by
                                    // BaseActivity.sendSystemBroadcast with an event type and a
                                    // map holding one entry, "id" to "1". The map is the same for
                                    // the camera and microphone events.
                                    objc = new HashMap<>();
                                    ((HashMap) objc).put("id", "1");
                                    BaseActivity.sendSystemBroadcast(noVoicePermission, (HashMap) objc);
                                }
                            } else {
                                objc = new HashMap<>();
                                ((HashMap) objc).put("id", "1");

                                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.meiyoushexiangtouquanx, (HashMap) objc);
                            }
                        } else {
                            if (hasMicPermission()) {

                                requestCall(CustomMessageItem.this, "0");
                            } else {
                                objc = new HashMap<>();
                                ((HashMap) objc).put("id", "1");
                                BaseActivity.sendSystemBroadcast(noVoicePermission, (HashMap) objc);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // addView appends. This method removes nothing from getContentLayout(holder) before
        // adding.
        getContentLayout(holder).addView(view);

        finishBinding(holder);
        return;
    }
    /**
     * Works like bindVideoCallItem for a MessageAdapter holder, using valuedObjvideoCompact,
     * isCompactContentHidden, getContentLayoutCompact and finishBindingCompact. Here the label is
     * white on both sides, and both sides use the white icon drawables.
     */
    public void bindVideoCallItemCompact(MessageAdapter.MessageViewHolder holder, final JSONObject json) {
        valuedObjvideoCompact(holder);
        if(isCompactContentHidden()){
            return;
        }
        View view = LayoutInflater.from(Application.instance2).inflate(R.layout.video_chat_item_layout, null);
        try {
            if (json.getString("type").equals("sendvideo")) {
                ((TextView) view.findViewById(R.id.view_chat_itme_text)).setText(R.string.Videocallchat);
                if (isSelf()) {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.GONE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_left)).setImageResource(R.drawable.video_whit);
                } else {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_right)).setImageResource(R.drawable.video_whit);
                }
            } else {
                ((TextView) view.findViewById(R.id.view_chat_itme_text)).setText(R.string.voicecallschat);

                if (isSelf()) {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.GONE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.VISIBLE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_left)).setImageResource(R.drawable.voice_whit);
                } else {
                    view.findViewById(R.id.view_chat_itme_right).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.view_chat_itme_left).setVisibility(View.GONE);
                    ((ImageView) view.findViewById(R.id.view_chat_itme_right)).setImageResource(R.drawable.voice_whit);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ((TextView) view.findViewById(R.id.view_chat_itme_text)).setTextColor(Application.instance2.getResources().getColor(isSelf() ? R.color.white : R.color.white));
        // Tap handling matches bindVideoCallItem. Nothing happens while NewCallActivity.isAlive is
        // true; otherwise the permission checks run, then requestCall with "1" for video or "0"
        // for voice.
        view.findViewById(R.id.view_chat_itme_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ChatConstants.EventType noVoicePermission;
                Object objc;
                noVoicePermission = ChatConstants.EventType.meiyouluyinquanx;
                try {
                    if (!NewCallActivity.isAlive) {
                        if (json.getString("type").equals("sendvideo")) {
                            if (hasCameraPermission()) {
                                if (hasMicPermission()) {
                                    requestCall(CustomMessageItem.this, "1");
                                } else {
                                    objc = new HashMap<>();
                                    ((HashMap) objc).put("id", "1");
                                    BaseActivity.sendSystemBroadcast(noVoicePermission, (HashMap) objc);
                                }
                            } else {
                                objc = new HashMap<>();
                                ((HashMap) objc).put("id", "1");

                                BaseActivity.sendSystemBroadcast(ChatConstants.EventType.meiyoushexiangtouquanx, (HashMap) objc);
                            }
                        } else {
                            if (hasMicPermission()) {

                                requestCall(CustomMessageItem.this, "0");
                            } else {
                                objc = new HashMap<>();
                                ((HashMap) objc).put("id", "1");
                                BaseActivity.sendSystemBroadcast(noVoicePermission, (HashMap) objc);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        getContentLayoutCompact(holder).addView(view);

        finishBindingCompact(holder);
        return;
    }
    /**
     * Looks up a display name for a language id in the shared NewdynamicPresenter.languageConfig.
     * It returns "" when the config is not loaded or the id is absent. Otherwise it returns index
     * 1 of the entry, split at commas, for "en", or index 0 for "zh" and every other setting.
     */
    public String getLanguageName(String id) {
        String tempS = "";
        if (NewdynamicPresenter.languageConfig != null) {
            String[] s = new String[]{};
            try {
                // getString throws JSONException for an unknown id, and the early return avoids
                // indexing into the empty array.
                s = NewdynamicPresenter.languageConfig.getString(id).split(",");
            } catch (JSONException e1) {
                e1.printStackTrace();
                return tempS;
            }

            // An unset or empty "language" value counts as "zh". Example: entry "A,B" gives "B"
            // for "en" and "A" for "zh" or "de".
            String language2 = new PrefsStore(null).get2("language", "").toString();
            if (!StringUtils.isNotEmpty(language2)) {
                language2 = "zh";
            }
            if (language2.equals("en")) {
                tempS = s[1];
            } else if (language2.equals("zh")) {
                tempS = s[0];
            } else {
                tempS = s[0];
            }
        }
        return tempS;
    }
    /**
     * Builds an outgoing message. desc selects the human-readable description stored with setDesc,
     * and the json payload is stored with "NewTypeMessageType" set to desc. desc values with no
     * branch here, including "dramevia", leave the description unset.
     */
    public CustomMessageItem(String desc, String json, String language) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        if (desc.equals("topic")) {
            elem.setDesc(Application.instance2.getString(R.string.Shareatopicforyou));
        } else if (desc.equals("share")) {

            // language is read only here. "zh" picks the Chinese literal, and any other value,
            // including an empty one, picks the English literal.
            if (language.equals("zh")) {
                elem.setDesc("分享给你一个帖子");
            } else {
                elem.setDesc("Share a post for you");
            }

        } else if (desc.equals("convention")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                String status = jsObject.getString("status").toString();
                // Here isFrom is true when sid equals getAppName(). langName comes from the
                // payload without the langId lookup that bindContractView applies.
                boolean isFrom = jsObject.getString("sid").toString().equals(Application.instance2.getAppName());
                String sNickName = jsObject.getString("sNickname").toString();
                String rNickName = jsObject.getString("rNickname").toString();
                String langName = jsObject.getString("langName");
                elem.setDesc(buildConventionText(!jsObject.getString("studyType").equals("COOPERATIVE_TEACHING"), isFrom, sNickName, rNickName, status, langName));
            } catch (JSONException e) {
                e.printStackTrace();
                // Any missing appointment key replaces the whole description with the generic
                // send-appointment resource.
                elem.setDesc(Application.instance2.getString(R.string.Sendyouachatappointment));
            }
        } else if (desc.equals("comments")) {
            elem.setDesc(Application.instance2.getString(R.string.Areviewlanguageteaching));
        } else if (desc.equals("videos")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                // A missing "type" throws before setDesc, leaving the description unset. Any type
                // other than "sendvideo" is described as a voice call.
                if (jsObject.getString("type").equals("sendvideo")) {
                    elem.setDesc(Application.instance2.getString(R.string.Videocallchat));
                } else {
                    elem.setDesc(Application.instance2.getString(R.string.voicecallschat));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (desc.equals("proposal")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                // The proposal description always uses the payload's nickname with the proposes
                // wording, whoever sends it. getSummary later chooses between its two wordings by
                // memberId.
                elem.setDesc(jsObject.getString("nickname") + " " + Application.instance2.getString(R.string.proposestotutoryou) + " " + getLanguageName(jsObject.getString("languageId")));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else if (desc.equals("Hobby")) {
            elem.setDesc(Application.instance2.getString(R.string.topics));
        }

        // "NewTypeMessageType" is written into the payload itself so that getSummary and the
        // bind methods on the receiving side can dispatch on it. getBytes() and the new
        // String(elem.getData()) calls used for reading both use the platform default charset, so
        // the two sides agree. If json does not parse, the element is still added but carries no
        // data.
        try {
            JSONObject jsObject = new JSONObject(json);
            jsObject.put("NewTypeMessageType", desc);
            elem.setData(jsObject.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.addElement(elem);
    }
    /**
     * Same as the three-argument constructor, but the share description comes from a string
     * resource, and "dramevia" gets its own description.
     */
    public CustomMessageItem(String desc, String json) {
        message = new TIMMessage();
        TIMCustomElem elem = new TIMCustomElem();
        if (desc.equals("topic")) {
            elem.setDesc(Application.instance2.getString(R.string.Shareatopicforyou));
        } else if (desc.equals("share")) {
            // The share description here comes from a resource, so it follows the app's locale
            // rather than a language argument.
            elem.setDesc(Application.instance2.getString(R.string.Shareapostforyou));

        } else if (desc.equals("convention")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                String status = jsObject.getString("status").toString();
                boolean isFrom = jsObject.getString("sid").toString().equals(Application.instance2.getAppName());
                String sNickName = jsObject.getString("sNickname").toString();
                String rNickName = jsObject.getString("rNickname").toString();
                String langName = jsObject.getString("langName");
                elem.setDesc(buildConventionText(!jsObject.getString("studyType").equals("COOPERATIVE_TEACHING"), isFrom, sNickName, rNickName, status, langName));
            } catch (JSONException e) {
                e.printStackTrace();
                elem.setDesc(Application.instance2.getString(R.string.Sendyouachatappointment));
            }
        } else if (desc.equals("comments")) {
            elem.setDesc(Application.instance2.getString(R.string.Areviewlanguageteaching));
        } else if (desc.equals("videos")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                if (jsObject.getString("type").equals("sendvideo")) {
                    elem.setDesc(Application.instance2.getString(R.string.Videocallchat));
                } else {
                    elem.setDesc(Application.instance2.getString(R.string.voicecallschat));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (desc.equals("proposal")) {
            try {
                JSONObject jsObject = new JSONObject(json);
                elem.setDesc(jsObject.getString("nickname") + " " + Application.instance2.getString(R.string.proposestotutoryou) + " " + getLanguageName(jsObject.getString("languageId")));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else if (desc.equals("dramevia")) {
            // dramevia gets a description only in this constructor.
            elem.setDesc(Application.instance2.getString(R.string.Sharewithyouavideo));

        } else if (desc.equals("Hobby")) {
            elem.setDesc(Application.instance2.getString(R.string.topics));
        }

        // As in the three-argument constructor, desc is written into the payload under
        // "NewTypeMessageType". put replaces any value the incoming JSON already had for that key.
        try {
            JSONObject jsObject = new JSONObject(json);
            jsObject.put("NewTypeMessageType", desc);
            elem.setData(jsObject.toString().getBytes());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (message.addElement(elem) != 0) {
        }
    }
    /**
     * Fills a topic or share card from its JSON. kind "topic" adds the header line with the
     * poster's name and avatar, and then "type" chooses which fields fill the shared content, icon
     * and name views and where a tap goes. Any JSONException stops the rest, so a failure before
     * the listener is attached leaves the card without a tap handler from this call.
     */
    public final void bindTopicView(View view, String json, final String kind) {
        try {
            final JSONObject jsonO = new JSONObject(json);
            // The highlight size is the screen width in pixels divided by 22, truncated, so a
            // 1080-pixel-wide screen gives 1080 / 22 = 49.
            int fontSize = CommonUtils.getScreenWidth() / 22;
            // This is a fixed ARGB colour whose 0xff alpha byte makes it fully opaque.
            ColorStateList colorStateList = ColorStateList.valueOf(0xff343434);
            if (kind.equals("topic")) {
                String tempStr = jsonO.getString("username") + " " + Application.instance2.getString(R.string.justproposedhetopicbelowfordiscussion);
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                // The span covers only the username prefix. Username "abc" and resource text "x"
                // give "abc x", with indices 0 to 3 highlighted.
                builder.setSpan(highlightSpan, 0, jsonO.getString("username").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                TextView textView = view.findViewById(R.id.chat_user_names);
                textView.setText(builder);

                if (jsonO.has("useravatar")) {

                    // The avatar loads only when the URL from MediaFiles.toImageUrlSafe is
                    // non-empty; otherwise iv_avatar keeps its previous image.
                    String icon = MediaFiles.toImageUrlSafe(jsonO.getString("useravatar"));
                    if (StringUtils.isNotEmpty(icon)) {
                        ImageView iconv = view.findViewById(R.id.iv_avatar);
                        Glide.with(Application.instance2).load(icon).into(iconv);
                    }
                }
            }

            // type is read outside the topic check, so both shares and topics need "type". A
            // missing one throws before any content or listener is set.
            final String type = jsonO.getString("type");
            if (type.equals("dynamic")) {
                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonO.getString("text"));
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("avatar"))).into(chat_topic_iten_user_icon);
                String tempStr = Application.instance2.getString(R.string.dynamicchatadpter) + " " + jsonO.getString("nickname");
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                // The span starts at the prefix's length, so it covers the space and the nickname.
                // A prefix of length 5 and nickname "abc" make a 9-character string with indices 5
                // to 9 highlighted.
                builder.setSpan(highlightSpan, Application.instance2.getString(R.string.dynamicchatadpter).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            } else if (type.equals("fmr")) {
                // fmr, article, qa and traslation keep their data in the first object of the
                // "datas" array, and an empty array makes getJSONObject(0) throw. fmr reads
                // "text", and the other three read "content".
                JSONArray arr = jsonO.getJSONArray("datas");
                final JSONObject jsonOb = arr.getJSONObject(0);
                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonOb.getString("text"));
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonOb.getString("avatar"))).into(chat_topic_iten_user_icon);

                String tempStr = Application.instance2.getString(R.string.fmrchatadpter) + " " + jsonOb.getString("nickname");
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                builder.setSpan(highlightSpan, Application.instance2.getString(R.string.fmrchatadpter).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            } else if (type.equals("article")) {
                JSONArray arr = jsonO.getJSONArray("datas");
                final JSONObject jsonOb = arr.getJSONObject(0);


                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonOb.getString("content"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonOb.getString("avatar"))).into(chat_topic_iten_user_icon);


                String tempStr = Application.instance2.getString(R.string.articlechatadpter) + " " + jsonOb.getString("nickname");
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                builder.setSpan(highlightSpan, Application.instance2.getString(R.string.articlechatadpter).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            } else if (type.equals("qa")) {
                JSONArray arr = jsonO.getJSONArray("datas");
                final JSONObject jsonOb = arr.getJSONObject(0);

                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonOb.getString("content"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonOb.getString("avatar"))).into(chat_topic_iten_user_icon);

                String tempStr = Application.instance2.getString(R.string.qachatadpter) + " " + jsonOb.getString("nickname");
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                builder.setSpan(highlightSpan, Application.instance2.getString(R.string.qachatadpter).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            } else if (type.equals("traslation")) {
                JSONArray arr = jsonO.getJSONArray("datas");
                final JSONObject jsonOb = arr.getJSONObject(0);
                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonOb.getString("content"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonOb.getString("avatar"))).into(chat_topic_iten_user_icon);

                String tempStr = Application.instance2.getString(R.string.traslationchatadpter) + " " + jsonOb.getString("nickname");
                SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, fontSize, colorStateList, null);
                builder.setSpan(highlightSpan, Application.instance2.getString(R.string.traslationchatadpter).length(), tempStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            } else if (type.equals("group")) {
                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonO.getString("introduction"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("faceUrl"))).into(chat_topic_iten_user_icon);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(jsonO.getString("name"));

            } else if (type.equals("member")) {

                // For member, the description is set only when it is non-empty, so an empty "desc"
                // leaves the content view's earlier text in place.
                if (StringUtils.isNotEmpty(jsonO.getString("desc"))) {
                    TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                    chat_topic_iten_user_context.setText(jsonO.getString("desc"));
                }

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("avatar"))).into(chat_topic_iten_user_icon);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(jsonO.getString("nickname"));
            } else if (type.equals("readAloud")) {

                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonO.getString("content"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("avatar"))).into(chat_topic_iten_user_icon);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                // The readAloud title adds the language in parentheses, so resource text "x" and
                // langName "es" give "x (es)".
                tv.setText(Application.instance2.getString(R.string.AReadAloudContest) + " (" + jsonO.getString("langName") + ")");
            } else if (type.equals("teachingVideo")) {
                // teachingVideo sets the icon and the content, but never the name view.
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("avatar"))).into(chat_topic_iten_user_icon);

                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonO.getString("subject"));
            } else if (type.equals("matchinvite")) {

                TextView chat_topic_iten_user_context = (TextView) view.findViewById(R.id.chat_topic_iten_user_context);
                chat_topic_iten_user_context.setText(jsonO.getString("content"));

                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrlSafe(jsonO.getString("avatar"))).into(chat_topic_iten_user_icon);
                if (jsonO.has("invite_name")) {
                    String username = jsonO.getString("invite_name");
                    String tempStr = username + " " + Application.instance2.getString(R.string.participatesinaReadAloudContest);
                    SpannableStringBuilder builder = new SpannableStringBuilder(tempStr);
                    // A text size of 0 leaves the TextView's own size, because TextAppearanceSpan
                    // applies a size only when it is positive. This span adds just the colour, and
                    // the StyleSpan below adds bold over the same range.
                    TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);

                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                    builder.setSpan(highlightSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(styleSpan, 0, username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                    tv.setText(builder);
                }


            } else if (type.equals("dramevia")) {

                // "dramevia" keeps its data in nested "video" and "contest" objects rather
                // than at the top level.
                JSONObject videojson = jsonO.getJSONObject("video");
                ImageView chat_topic_iten_user_icon = view.findViewById(R.id.chat_topic_iten_user_icon);
                Glide.with(Application.instance2).load(MediaFiles.toImageUrl(videojson.getString("avatar").toString())).into(chat_topic_iten_user_icon);
                // Newlines are removed from the contest subject, so "a\nb" becomes "ab" and a
                // subject on several lines shows as one. The whole subject is then coloured and
                // bold.
                String username = jsonO.getJSONObject("contest").getString("subject").replaceAll("\n", "");
                AppLog.logError("__getStringgetStringgetString______2____", username);
                SpannableStringBuilder builder = new SpannableStringBuilder(username);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, colorStateList, null);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                builder.setSpan(highlightSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(styleSpan, 0, username.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                TextView tv = view.findViewById(R.id.chat_topic_iten_user_name);
                tv.setText(builder);
            }

            // The listener is attached for every type, but only the types listed below start an
            // activity, so a tap on any other type does nothing. Fields are read again from jsonO
            // at tap time, and a missing one is only printed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (type.equals("dynamic")) {
                            Intent intent = new Intent(Application.instance2, DynamicDetailedActivity.class);
                            // dynamic and fmr pass "max" and "progress" as the string "0". The
                            // other targets get "id", plus "userid" for matchinvite.
                            intent.putExtra("max", "0");
                            intent.putExtra("progress", "0");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));

                            Application.instance2.startActivity(intent);
                        } else if (type.equals("fmr")) {
                            JSONArray arr = jsonO.getJSONArray("datas");
                            final JSONObject jsonOb = arr.getJSONObject(0);
                            Intent intent = new Intent(Application.instance2, ReadMeContextActivity.class);
                            intent.putExtra("id", jsonOb.getString("id"));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("max", "0");
                            intent.putExtra("progress", "0");
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("article")) {
                            JSONArray arr = jsonO.getJSONArray("datas");
                            final JSONObject jsonOb = arr.getJSONObject(0);
                            Intent intent = new Intent(Application.instance2, EssayContextActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonOb.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("qa")) {
                            JSONArray arr = jsonO.getJSONArray("datas");
                            final JSONObject jsonOb = arr.getJSONObject(0);
                            Intent intent = new Intent(Application.instance2, QuestionContextActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonOb.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("traslation")) {
                            JSONArray arr = jsonO.getJSONArray("datas");
                            final JSONObject jsonOb = arr.getJSONObject(0);
                            Intent intent = new Intent(Application.instance2, TranslationContextActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonOb.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("group")) {
                            Intent intent = new Intent(Application.instance2, GroupDataActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("member")) {
                            Intent intent = new Intent(Application.instance2, IntroductionActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("readAloud")) {
                            Intent intent = new Intent(Application.instance2, MatchDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("matchinvite")) {
                            Intent intent = new Intent(Application.instance2, MatchDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));
                            // invite_id becomes the optional "userid" extra. readAloud opens the
                            // same MatchDetailActivity without it.
                            if (jsonO.has("invite_id")) {
                                intent.putExtra("userid", jsonO.getString("invite_id"));
                            }
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("dramevia")) {
                            Intent intent = new Intent(Application.instance2, LSDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // The id for "dramevia" comes from the nested "video" object, not
                            // from the top level.
                            JSONObject jsj = jsonO.getJSONObject("video");
                            intent.putExtra("id", jsj.getString("id"));
                            Application.instance2.startActivity(intent);
                        } else if (type.equals("teachingVideo")) {
                            Intent intent = new Intent(Application.instance2, TeacherVideoDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("id", jsonO.getString("id"));
                            Application.instance2.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } catch (JSONException e) {
            // Any JSON failure while filling the card ends here, after whichever views were
            // already set.
            e.printStackTrace();
        }


    }
}
