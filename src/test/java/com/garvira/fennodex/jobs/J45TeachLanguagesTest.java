package com.garvira.fennodex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.AppTest;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.garvira.fennodex.presentation.view.activity.pay.AddlanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.MyProfessorActivity;
import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;
import com.garvira.fennodex.presentation.view.activity.pay.SelectlanguageActivity;

import app.databinding.MycontextActivityBinding;
import app.media.files.PrefsStore;

import org.json.JSONObject;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J45: add a language I teach with its price (whole units, not below the lowest), then change the price. */
public class J45TeachLanguagesTest extends AppTest {

    JSONObject taught(String memberId) throws Exception {
        for (JSONObject t : server.lessons.teaching) {
            if (t.getString("memberId").equals(memberId)) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void teachLanguageAndPrice() throws Exception {
        String[] pia = newAccount("Pia");
        MainActivity main = logIn(pia[0], pia[1]);

        // The tutoring languages entry of her profile's editing screen, from her own page.
        ((MycontextActivityBinding) myPage(main, MycontextActivity.class).getBinding()).learnButton.performClick();
        EditInformationActivity edit = next(EditInformationActivity.class);
        edit.getBinding().rowLayout3.performClick();
        ProfessorTabActivity tabs = next(ProfessorTabActivity.class);
        MyProfessorActivity mine = (MyProfessorActivity) tabs.getLocalActivityManager().getCurrentActivity();
        mine.findViewById(R.id.add__TextView).performClick();
        ActivityController<AddlanguageActivity> add = Robolectric.buildActivity(AddlanguageActivity.class, nextIntent()).setup();
        // The tab host passes its pause and resume on to the tab's screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        waitFor("the lowest price", () -> add.get().minPrice.equals("10"));

        add.get().findViewById(R.id.select_language).performClick();
        SelectlanguageActivity picker = next(SelectlanguageActivity.class);
        add.pause();
        waitFor("the languages", () -> picker.adapter != null);
        ListView languages = picker.listView;
        int french = picker.allLanguages.indexOf("French");
        languages.performItemClick(languages.getAdapter().getView(french, null, languages), french, french);
        assertTrue(picker.isFinishing());
        add.resume();
        assertEquals("French", add.get().languageText.getText().toString());

        // A price below the lowest is refused.
        add.get().minuteEdit.setText("5");
        add.get().findViewById(R.id.omplete).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains(String.format(add.get().getString(R.string.submitsvpriceuccess), "10")));
        assertEquals(null, taught(pia[2]));

        // Prices are whole units: the point of a typed 62.5 does not go in.
        add.get().minuteEdit.setText("");
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("62.5".toCharArray())) {
            add.get().minuteEdit.dispatchKeyEvent(key);
        }
        assertEquals("625", add.get().minuteEdit.getText().toString());
        add.get().minuteEdit.setText("45");
        add.get().findViewById(R.id.omplete).performClick();
        waitFor("the kept language", add.get()::isFinishing);
        assertEquals("5", taught(pia[2]).getString("langId"));
        assertEquals("4500", taught(pia[2]).getString("price"));

        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        waitFor("the listed language", () -> mine.professors.size() == 1);
        // The profile's taught languages are kept on the phone for the profile screens.
        waitFor("the kept names", () -> "[French]".equals(new PrefsStore("user_info").get("teachLangs", "").toString()));
        ListView list = mine.professorList;
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("French", ((TextView) row.findViewById(R.id.text_language)).getText().toString());
        assertEquals("45.00", ((TextView) row.findViewById(R.id.Price_of_skills)).getText().toString());

        row.findViewById(R.id.Price_of_skills).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        first(dialog.getWindow().getDecorView(), EditText.class).setText("50");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the new price", () -> {
            try {
                return taught(pia[2]).getString("price").equals("5000") && mine.professors.get(0).getString("price").equals("5000");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
