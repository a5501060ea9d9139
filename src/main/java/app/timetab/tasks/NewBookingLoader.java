/*
 * onSuccess parses the detail JSON and fills times, language, an optional recommended course, the
 * remark, and the partner's name and avatar. It stores courseId, senderId, receiverId and
 * partnerId on the activity alongside the listeners it attaches. Comparing sid with the session's
 * member id decides which party is the partner and which action listener the button gets. The
 * status field then starts a begin-time notifier thread, marks the lesson as already started, or,
 * for other codes of 7 or more, replaces the screen with ContractdetailsActivity.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.garvira.fennodex.presentation.view.widget.RoundImageView;

import com.bumptech.glide.Glide;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Loads one appointment by activity.id and fills the booking screen. Emits null when
 * the server reports failure.
 */
public class NewBookingLoader extends BackgroundTask<String> {
    public final NewbookingActivity activity;

    public NewBookingLoader(NewbookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber<? super String> results) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult httpResult = remoteApi.getAppointmentDetail(activity.id);
        results.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onSuccess(String detailJson) {
        // A missing key anywhere below throws JSONException, which stops filling at that point and
        // leaves the later views and listeners untouched.
        try {
            JSONObject jsonObject = new JSONObject(detailJson);
            TextView begins = activity.findViewById(R.id.begins);
            // begin is also parsed as a long further down, so it must hold numeric text, not only
            // text that formatTime accepts.
            begins.setText(activity.getString(R.string.frosm) + " " + StringUtils.formatTime(jsonObject.getString("begin")));
            TextView end = activity.findViewById(com.tubb.smrv.R.id.end);
            end.setText(activity.getString(R.string.reach) + " " + StringUtils.formatTime(jsonObject.getString("end")));
            TextView langName = activity.findViewById(R.id.langName);
            langName.setText(jsonObject.getString("langName"));
            // courseId is stored on the activity and also decides below whether the
            // recommended-course block is shown.
            activity.courseId = jsonObject.getString("courseId");
            TextView note = activity.findViewById(R.id.remark);
            if (StringUtils.isNotEmpty(activity.courseId)) {
                //非空推荐课程
                activity.findViewById(R.id.asdfsadfefsdfsdfdsfds).setVisibility(View.VISIBLE);
                // A non-empty courseId requires courseMain.extendMap.courseCoverObj.courseImg; if
                // any level is missing, the rest of onSuccess is skipped.
                JSONObject courseMain = jsonObject.getJSONObject("courseMain");
                JSONObject extendMap = courseMain.getJSONObject("extendMap");
                JSONObject courseCoverObj = extendMap.getJSONObject("courseCoverObj");
                String coverUrl = MediaFiles.toImageUrlSafe(courseCoverObj.getString("courseImg"));
                Glide.with(activity).load(coverUrl).into((RoundImageView) activity.findViewById(R.id.headImg));
                TextView recommend = activity.findViewById(R.id.fasdfsdfsdafsdfds);
                recommend.setText(activity.getString(R.string.fdfdsdsdsfesddsdsfdsfd) + "\n" + courseMain.getString("courseName"));
                activity.findViewById(R.id.asdfsadfefsdfsdfdsfds).setOnClickListener(new OpenCourseDetailListener(this));
            } else {
                //推荐课程为空，课程隐藏掉
                activity.findViewById(R.id.asdfsadfefsdfsdfdsfds).setVisibility(View.GONE);
            }
            // remark must be present even when empty; an empty value hides the note row instead of
            // showing blank text.
            if (StringUtils.isNotEmpty(jsonObject.getString("remark"))) {
                activity.findViewById(R.id.note).setVisibility(View.VISIBLE);
                note.setText(jsonObject.getString("remark"));
            } else {
                activity.findViewById(R.id.note).setVisibility(View.GONE);
            }
            String str = jsonObject.getString("begin");
            Date date = new Date();
            final long secondDate = Long.parseLong(str);
            long firstDate = date.getTime();
            // Date.getTime is in milliseconds, so cha is the time left in milliseconds. With begin
            // 1,000,000 and now 400,000, cha is 600,000, exactly the ten-minute threshold, which
            // does not pass the strict less-than check below.
            long cha = secondDate - firstDate;
            Log.e("____jsonObject_____", "" + cha);
            String studyType = jsonObject.getString("studyType");
            activity.senderId = jsonObject.getString("sid");
            activity.receiverId = jsonObject.getString("rid");
            TextView messagesTextTip;
            String partnerAvatarUrl;
            // If sid differs from the logged-in member, the partner is the sender and
            // sNickname/sAvatar are used; otherwise the rid, rNickname and rAvatar fields are.
            if (!jsonObject.getString("sid").toString().equals(Application.session.getMemberId())) {
                //我接受的（我是老师）
                messagesTextTip = activity.findViewById(R.id.newbook_js_type);
                messagesTextTip.setText(R.string.Yoututor);
                activity.partnerId = jsonObject.getString("sid").toString();
                TextView get_nickname = activity.findViewById(R.id.received_nickname);
                get_nickname.setText(jsonObject.getString("sNickname").toString());
                partnerAvatarUrl = jsonObject.getString("sAvatar").toString();
                String my = jsonObject.getString("sNickname");
                String text = String.format(activity.getString(R.string.YournativelaPleasenguageissetas), my);
                TextView messagesTextTip1 = activity.findViewById(R.id.text_tips1s);
                messagesTextTip1.setText(text);
                View qrbtn = activity.findViewById(R.id.sdfsefsdfsdfsdfdsf);
                // In this branch the action button gets CancelAppointmentListener; the other
                // branch gives it RejectAppointmentListener with its own tip text.
                qrbtn.setOnClickListener(new CancelAppointmentListener(this, text));
                String.format(activity.getString(R.string.ClosingAftertime), StringUtils.formatFee(jsonObject.getString("fee")), AppUtils.formatUsdAmount(StringUtils.formatFee(jsonObject.getString("fee"))));
            } else {
                //我发送的（我是学生）
                messagesTextTip = activity.findViewById(R.id.newbook_js_type);
                messagesTextTip.setText(R.string.Youlearn);
                activity.partnerId = jsonObject.getString("rid").toString();
                TextView get_nickname = activity.findViewById(R.id.received_nickname);
                get_nickname.setText(jsonObject.getString("rNickname").toString());
                partnerAvatarUrl = jsonObject.getString("rAvatar").toString();
                String my = jsonObject.getString("rNickname");
                String text = String.format(activity.getString(R.string.YournativelaPleasenguageissetas), my);
                TextView messagesTextTip1 = activity.findViewById(R.id.text_tips1s);
                messagesTextTip1.setText(text);
                View qrbtn = activity.findViewById(R.id.sdfsefsdfsdfsdfdsf);
                qrbtn.setOnClickListener(new RejectAppointmentListener(this, text));
            }
            //形式
            if (studyType.equals("COOPERATIVE_TEACHING")) {
                //receivedTips1s;隐藏
                TextView receivedTips1s = activity.findViewById(R.id.langName);
                receivedTips1s.setVisibility(View.GONE);
                TextView messagesTextTip2 = activity.findViewById(R.id.newbook_js_type);
                messagesTextTip2.setText(activity.getString(R.string.PracticeSss) + " " + jsonObject.getString("langName") + " " + activity.getString(R.string.together));
                activity.setTitle(R.string.APracticeTogetherLessonssss);
                String my;
                // This repeats the partner choice with the comparison inverted: a user who is the
                // sender sees the receiver's nickname.
                if (jsonObject.getString("sid").equals(Application.session.getMemberId())) {
                    my = jsonObject.getString("rNickname");
                } else {
                    my = jsonObject.getString("sNickname");
                }
                String text = String.format(activity.getString(R.string.YournativelaPleasenguageissetas), my);
                TextView messagesTextTip1 = activity.findViewById(R.id.text_tips1s);
                messagesTextTip1.setText(text);
                View qrbtn = activity.findViewById(R.id.sdfsefsdfsdfsdfdsf);
                qrbtn.setOnClickListener(new ShowMessageClickListener(this, text));
                activity.findViewById(R.id.text_tips2s).setVisibility(View.GONE);
            }
            // Both role branches assign partnerAvatarUrl, so it is definitely set here.
            String avatarUrl = MediaFiles.toImageUrlSafe(partnerAvatarUrl);
            Glide.with(activity).load(avatarUrl).into((CircleImageView) activity.findViewById(R.id.received_iconss));
            activity.findViewById(R.id.received_iconss).setOnClickListener(new OpenIntroductionClickListener(this));
            String status = jsonObject.getString("status");
            // Status is compared as text first, so "4" and "15" are handled before the numeric
            // check; that keeps 15 out of the redirect even though it is at least 7.
            if (status.equals("4")) {
                // Status 4 starts BeginTimeNotifierThread with this loader and the parsed detail.
                // The overlay view appears only when under ten minutes remain, for example when
                // cha is 300,000.
                Thread t = new BeginTimeNotifierThread(this, jsonObject);
                t.start();
                if (cha < 10 * 60 * 1000) {
                    activity.findViewById(R.id.newbooking_view).setVisibility(View.VISIBLE);
                }
            } else if (status.equals("15")) {
                TextView dd_type = activity.findViewById(R.id.newbookIng_dd_type);
                dd_type.setText(R.string.ItalreadystartedCallnow);
                activity.findViewById(R.id.Justamomentplease).setVisibility(View.INVISIBLE);
                if (cha < 10 * 60 * 1000) {
                    activity.findViewById(R.id.newbooking_view).setVisibility(View.VISIBLE);
                }
            } else if (Integer.parseInt(status) >= 7) {
                // Any remaining status of 7 or more leaves this screen: contract details open for
                // the same id and this activity finishes.
                Intent intent = new Intent(activity, ContractdetailsActivity.class);
                intent.putExtra("id", activity.id);
                activity.startActivity(intent);
                activity.finish();
            }
            // The call buttons receive the start time and the time onSuccess ran, so their checks
            // use the load time, not the moment of the click.
            activity.findViewById(R.id.newbook_video_call).setOnClickListener(new RecordPermissionClickListener(this, secondDate, firstDate));
            activity.findViewById(R.id.newbook_yy_call).setOnClickListener(new SingleRecordClickListener(this, secondDate, firstDate));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
