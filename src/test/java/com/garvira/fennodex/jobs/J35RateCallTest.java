package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RatingBar;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.CreateCommentsDetailsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
import com.garvira.fennodex.presentation.view.activity.pay.UserTablearActivity;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.MyEvaluationActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.PracticerecordsActivity;

import app.pay.flow.EvaluationListFragment;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * J35: after a paid call the caller rates her partner from the lesson history, and her practice
 * records list the call with its partner and length.
 */
public class J35RateCallTest extends AppTest {

    @Test
    public void rateCallPartnerAndSeePracticeRecords() throws Exception {
        String[] ada = newAccount("Ada");
        String[] ben = newAccount("Ben");
        long now = System.currentTimeMillis();
        JSONObject paidCall = keptLesson(ada[2], ben[2], now - 20 * 60 * 1000L, now - 10 * 60 * 1000L, 0)
                .put("status", "TEMPORARY_END").put("studyType", "PAYMENT_TEACHING_TEMP").put("payer", "");
        server.lessons.calls.add(new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("sid", ada[2])
                .put("rid", ben[2]).put("langId", "2").put("free", false).put("videoMode", "0")
                .put("createTime", String.valueOf(now - 20 * 60 * 1000L)).put("endTime", String.valueOf(now - 10 * 60 * 1000L))
                .put("second", "600").put("stars", "").put("scomment", "").put("rcomment", ""));
        tutor(ben[2], "2", "3000");
        // Ben thanks her from his own client; the IM service keeps it until she logs in.
        TIMMessage thanks = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText("Thanks for the call");
        thanks.addElement(text);
        TIMManager.getInstance().sendAs(ben[2], TIMConversationType.C2C, ada[2], thanks);
        MainActivity main = logIn(ada[0], ada[1]);

        // The call is in the lesson history; not yet rated, it opens its details, whose button rates it.
        MyilessonsActivity history = lessonCentre(main, 2);
        waitFor("the call in the history", () -> history.recyclerView.getChildCount() == 1);
        history.recyclerView.getChildAt(0).findViewById(R.id.mylisson_view).performClick();
        CreateCommentsDetailsActivity details = next(CreateCommentsDetailsActivity.class);
        details.findViewById(R.id.evaluation).performClick();
        CreateCommentsActivity rate = next(CreateCommentsActivity.class);
        ((RatingBar) rate.findViewById(R.id.ratingbar_Indicators)).setRating(4);
        ((EditText) rate.findViewById(R.id.input_text)).setText("Helpful and on time");
        rate.findViewById(R.id.submit).performClick();
        waitFor("the thanks", () -> dialogTexts().contains(rate.getString(R.string.ThankyouverymuchYourfeedbackisveryimportantforTalkeercommunity)));
        assertEquals("4.0", paidCall.getString("senderScore"));
        assertEquals("Helpful and on time", paidCall.getString("senderComment"));
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();

        // Ben's tutoring languages, from the menu of their conversation: his evaluations in English show the rating.
        chatWith(main, "Ben").getBinding().checkImage.performClick();
        popup(R.id.Tutoringlanguages).performClick();
        UserTablearActivity tutor = next(UserTablearActivity.class);
        tutor.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        MyEvaluationActivity evaluations = (MyEvaluationActivity) tutor.getLocalActivityManager().getCurrentActivity();
        waitFor("the English tab", () -> evaluations.fragments.size() == 1 && evaluations.fragments.get(0).getView() != null);
        EvaluationListFragment english = (EvaluationListFragment) evaluations.fragments.get(0);
        waitFor("the rating", () -> english.evaluations.size() == 1);
        assertEquals("English", evaluations.tabLayout.getTabAt(0).getText().toString());
        assertEquals("4.0", english.evaluations.get(0).getString("stars"));
        waitFor("the comment on screen", () -> texts(english.getView()).contains("Helpful and on time"));

        // The learning languages entry of her own page: the practice records tab.
        myPage(main, MycontextActivity.class).getBinding().infoLayout.performClick();
        MylearningLanActivity learning = next(MylearningLanActivity.class);
        learning.getTabHost().getTabWidget().getChildTabViewAt(1).performClick();
        PracticerecordsActivity records = (PracticerecordsActivity) learning.getLocalActivityManager().getCurrentActivity();
        waitFor("the call in the records", () -> texts(records.getWindow().getDecorView()).contains("Ben"));
        assertTrue(texts(records.getWindow().getDecorView()).toString(), texts(records.getWindow().getDecorView()).contains("English"));
    }
}
