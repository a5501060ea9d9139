/*
 * Shows one tutoring-lesson booking and starts its call. The booking id comes from the "id" extra,
 * or from the "id" field of the JSON in "extraMap". onResume records the page with Umeng analytics
 * and starts NewBookingLoader each time. messageHandler turns what-4545 messages into a countdown
 * label. When nothing is left to format, it shows the "already started" text, clears active and
 * loads the booking again. Permission results either start a call through startCallWithType or
 * show a denial dialog, and a title-bar menu opens the class list.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.support.v4.app.ActivityCompat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.CreateAppointmentIdTask;
import app.timetab.tasks.NewBookingLoader;
import app.timetab.tasks.StartCallTask;
import app.fennodex.core.NoticeDialog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class NewbookingActivity extends BaseActivity {

    /**
     * Booking fields kept public; startCallWithType sends senderId and receiverId to both tasks it
     * starts, with id as the booking.
     */
    public String id = "";
    public String senderId = "";
    public String callStatus = "";
    public String receiverId = "";
    public String extraText = "";
    public String courseId = "";
    public String partnerId = "";
    // 当前界面是不是活跃着
    public boolean active = true;


    /**
     * Created with the no-argument Handler constructor while the activity is built, so it runs
     * messages on that thread's looper; only what 4545 is handled, with the remaining time in
     * msg.obj.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4545) {
                // An empty formatted value means the start time has been reached.
                String str = DateUtils.formatClock(msg.obj.toString());
                if (StringUtils.isNotEmpty(str)) {
                    ((TextView) findViewById(R.id.newbookIng_dd_type)).setText(str);
                } else {
                    ((TextView) findViewById(R.id.newbookIng_dd_type)).setText(R.string.ItalreadystartedCallnow);
                    findViewById(R.id.Justamomentplease).setVisibility(View.INVISIBLE);
                    active = false;
                    // The booking is fetched once more so the screen can move to its started
                    // state.
                    new NewBookingLoader(NewbookingActivity.this).start();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newbooking);
        setTitle(R.string.ATutoringLesson);


        id = getIntent().getStringExtra("id");
        // Fallback when "id" is absent or empty: the "extraMap" extra is parsed as JSON and its
        // "id" used; a parse failure is only logged and id keeps its earlier value.
        if(!StringUtils.isNotEmpty(id))
        {
            String g = getIntent().getStringExtra("extraMap");
            if(StringUtils.isNotEmpty(g))
            {
                try {
                    JSONObject j = new JSONObject(g);
                    id= j.getString("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopup(v);
            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart and onResume in onResume so the analytics session matches
        // visibility.
        MobclickAgent.onPageEnd("NewbookingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("NewbookingActivity");
        MobclickAgent.onResume(this);
        // Reloaded on every resume, so returning from another screen refreshes the booking.
        new NewBookingLoader(this).start();
    }


    public void startCallWithType(String type) {
        // Requests an appointment id, then starts the call task right away without waiting for it.
        new CreateAppointmentIdTask(this, senderId, receiverId).start();

        // Call type mapping: "2" is sent as "1" and any other value as "0"; e.g.
        // startCallWithType("1") sends "0".
        if (type.equals("2")) {
            type = "1";
        } else {
            type = "0";
        }
        // Seconds since the epoch, passed as text.
        long time = new Date().getTime() / 1000;
        new StartCallTask(this, senderId, receiverId, time + "", type, id).start();
    }

    public void showAlertDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // The dialog is shown before its window's content is set, since an AlertDialog installs
        // its own content when first shown.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        // The cancel button (quxiaos) is hidden, leaving only the confirm button, which just
        // dismisses.
        AppHelper.setTextAndWindowChild((TextView) AppHelper.setContentViewAndVisibility(window, R.layout.alertdialog_activity, R.id.alerdialg_title, View.VISIBLE, R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }


    public void showErrorDialog(String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();

        // Same layout as showAlertDialog, but the confirm button also opens a NoticeDialog after
        // dismissing.
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));


        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                new NoticeDialog(NewbookingActivity.this).show();



            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array (an interrupted request) is ignored.
        if (grantResults.length == 0) {
            return;
        }
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when no entry
        // was denied.
        int results = 0;
        // grantResults is indexed by the permissions position, one entry per requested permission.
        for (int i = 0; i < permissions.length; i++) {
            AppHelper.appendIntAndLog(AppHelper.concatIntAndString(requestCode, "_______________").append(permissions[i]).append("_____________"), grantResults[i],
                    "_________permissionspermissions_______122___________");

            results += grantResults[i];
        }
        // E.g. two granted entries sum to 0 and pass, while one denied entry makes the sum -1.
        if (results == 0) {
            if (requestCode == 199) {
                // Code 199 starts the call only if audio recording is also granted; otherwise it
                // asks for that one permission under code 198, whose grant then starts the same
                // call.
                if (hasRecordAudioPermission()) {
                    startCallWithType("2");
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO"}, 198);
                }
            } else if (requestCode == 198) {
                startCallWithType("2");
            } else if (requestCode == 177) {
                startCallWithType("1");
            }
        } else {
            // Each request code maps to its own denial message; codes not listed show nothing.
            AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_____拒绝了______"), permissions.length, "__________");
            if (requestCode == 199)   //检查录音和摄像头
            {
                showErrorDialog(getString(R.string.UnabletoopenthecamerapleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            } else if (requestCode == 198) {
                showErrorDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            } else if (requestCode == 177) {
                showErrorDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            } else if (requestCode == 100) {
                showErrorDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            } else if (requestCode == 1123) {
                showErrorDialog(getString(R.string.Sharemydsdsddsdspage));
            } else if (requestCode == 1125) {
                showErrorDialog(getString(R.string.Sharemydsdsddsdspage));
            } else if (requestCode == 158) {
                showErrorDialog(getString(R.string.ThemicrophonenosoundpleaseopenTalkeerrecordinginthemobilephoneapplicationauthorizationmanagementauthority));
            }

        }
    }

    public void showMenuPopup(View view)
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupWindowView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The AppHelper calls set the popup background and show the feedback entry while hiding
        // the other entries.
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow,popupWindowView,R.id.mycontext_feedback_shacr,View.VISIBLE,R.id.mycontext_feedback), View.GONE, popupWindowView, R.id.ckground_col_chatr, View.GONE);
        ((TextView)AppHelper.setChildVisibility(popupWindowView, R.id.Allmyupcominglessons, View.GONE, R.id.mycontext_feedback_shacr)).setText(R.string.Almyclasses);
        ((TextView)popupWindowView.findViewById(R.id.mycontext_serr)).setText(R.string.createchats);
        // Opens MyClassActivity and closes the menu.
        popupWindowView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(NewbookingActivity.this,MyClassActivity.class));
                popupWindow.dismiss();
            }
        });

        // The popup's root view fills the screen, so a tap outside the entries closes it.
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view, 0, 0);
    }
}
