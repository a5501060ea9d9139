/*
 * Screen for an open invitation: onCreate loads day labels from DateUtils.getDayLabels, makes this
 * activity the click handler for two text views and starts OpenInvitationLoader. Tapping the
 * set-time view opens a full-screen popup whose five buttons show the first five labels. Each
 * button has its own slot listener; a sixth handles a time choice, and a tap on the background
 * goes to a dismiss listener. Every listener receives this activity and the popup, and the popup
 * slides up into view. Tapping edit-info opens EditInformationActivity, and onPause and onResume
 * report the page to Umeng analytics.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditInformationActivity;
import com.umeng.analytics.MobclickAgent;

import app.media.files.DateUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.OpenInvitationLoader;
import app.timetab.tasks.FirstSlotClickListener;
import app.timetab.tasks.SecondSlotClickListener;
import app.timetab.tasks.ThirdSlotClickListener;
import app.timetab.tasks.FourthSlotClickListener;
import app.timetab.tasks.FifthSlotClickListener;
import app.timetab.tasks.OpenInvitationTimeClickListener;
import app.timetab.tasks.OpenInvitationDismissListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class OpeninvitationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate; the popup reads indexes 0 to 4, so it needs at least five labels.
     */
    public List<String> list;


    /**
     * Joins the array's entries, each followed by a space.
     */
    public String joinStrings(JSONArray jsonArray) {
        // E.g. ["Mon","Tue"] gives "Mon Tue " with a trailing space; an empty array gives "", and
        // an entry that cannot be read is skipped.
        String cc = "";
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                cc = cc + jsonArray.getString(i).toString() + " ";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return cc;
    }


    @Override
    public void onClick(View v) {
        // A new popup is built on each tap of the set-time view.
        if(v.getId() == R.id.text_settimetab)
        {
            LayoutInflater inflater =  (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            View popupWindowView = inflater.inflate(R.layout.choose_time_dialog_layout, null);
            final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                    ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

            // A background drawable plus focus lets the popup take outside touches and the back
            // key.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            ((Button)popupWindowView.findViewById(R.id.set_check_one)).setText(list.get(0));
            ((Button)popupWindowView.findViewById(R.id.set_check_two)).setText(list.get(1));
            ((Button)popupWindowView.findViewById(R.id.set_check_three)).setText(list.get(2));
            ((Button)popupWindowView.findViewById(R.id.set_check_four)).setText(list.get(3));
            ((Button)popupWindowView.findViewById(R.id.set_check_five)).setText(list.get(4));
            popupWindowView.findViewById(R.id.set_check_one).setOnClickListener(new FirstSlotClickListener(this, popupWindow));
            popupWindowView.findViewById(R.id.set_check_two).setOnClickListener(new SecondSlotClickListener(this, popupWindow));
            popupWindowView.findViewById(R.id.set_check_three).setOnClickListener(new ThirdSlotClickListener(this, popupWindow));
            popupWindowView.findViewById(R.id.set_check_four).setOnClickListener(new FourthSlotClickListener(this, popupWindow));
            popupWindowView.findViewById(R.id.set_check_five).setOnClickListener(new FifthSlotClickListener(this, popupWindow));
            popupWindowView.findViewById(R.id.set_check_codes).setOnClickListener(new OpenInvitationTimeClickListener(this, popupWindow));
            popupWindowView.setOnClickListener(new OpenInvitationDismissListener(this, popupWindow));


            popupWindow.setFocusable(true);
            // The popup is anchored to the title view and lifted up by the offset.
            popupWindow.showAsDropDown(findViewById(R.id.title_text), 0, -170);
            // Y moves from one full view height below its place to its place, so the content
            // slides up over 200 ms.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            // Fill-after keeps the view in its final position when the animation ends.
            animation.setFillAfter(true);
            animation.setFillEnabled(true);
            popupWindowView.startAnimation(animation);
        }
        else if(v.getId() == R.id.text_editInfo)
        {
            startActivity(new Intent(this, EditInformationActivity.class));
        }
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_openinvitation);
        setTitle(R.string.Openinvitationtostick);
        // Must run before any tap on the set-time view, since the popup reads this list.
        list = DateUtils.getDayLabels();
        findViewById(R.id.text_settimetab).setOnClickListener(this);
        findViewById(R.id.text_editInfo).setOnClickListener(this);
        new OpenInvitationLoader(this).start();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart and onResume in onResume so analytics match the page's visible
        // time.
        MobclickAgent.onPageEnd("OpeninvitationActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OpeninvitationActivity");
        MobclickAgent.onResume(this);
    }
}
