/*
 * Shows the contest rules screen. onCreate reads the contest id, period, language id and language
 * name from the launching intent and fills four rule lines with a leading image through
 * setPrefixedText. It then starts RulesContestLoadTask for that language and period, and the
 * participate button is handled by RulesParticipateClickListener. showResultDialog opens a custom
 * dialog whose button, for a disapproved or failed-transcode entry, also opens
 * LSCompetitionActivity with the extras kept in the fields.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.main.ui.TranslateActivity;
import app.dramevia.ui.RulesContestLoadTask;
import app.dramevia.ui.RulesParticipateClickListener;
import app.dramevia.ui.RulesFilterClickListener;

import android.support.v4.content.ContextCompat;

import org.json.JSONObject;

public class LSRulesActivity extends TranslateActivity {
    public String contestId = "", period = "", languageId = "", statusText = "", languageName = "", statusLabel = "";
    public String text;
    public JSONObject jsonObject;
    /**
     * Wraps text in spaces and puts an image span on the trailing space, so the icon shows after
     * the text. For example, "English" becomes " English " of length 9, and the span covers index
     * 8 to 9. The view also gets a RulesFilterClickListener carrying the activity and the
     * unwrapped text.
     */
    public static void setIconSpanText(LSRulesActivity activity, int viewId, String text) {
        SpannableString s = new SpannableString(AppHelper.concatThreeStringsPlain(" ", text, " "));
        int start = s.length() ;
        Drawable d = ContextCompat.getDrawable(activity, R.drawable.translationtnew);
        // An ImageSpan draws its drawable inside the drawable's bounds, and those bounds start
        // empty, so without this the icon would take no space.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        s.setSpan(span, start-1, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView)activity.findViewById(viewId);
        textView.setText(s);
        activity.findViewById(viewId).setOnClickListener(new RulesFilterClickListener(activity,text));
        return;
    }

    /**
     * Wraps the text the same way as setIconSpanText, but the image replaces the leading space
     * (index 0 to 1). This puts a marker in front of each rule line and adds no click handling.
     */
    public final void setPrefixedText(int viewId, String text) {
        SpannableString s = new SpannableString(AppHelper.concatThreeStringsPlain(" ", text, " "));
        int start = s.length() ;
        Drawable d = ContextCompat.getDrawable(this, R.drawable.yuandianssl);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        s.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) findViewById(viewId);
        textView.setText(s);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsrules);
        // A missing extra returns null, which replaces the empty-string default.
        contestId = getIntent().getStringExtra("contestId");
        period = getIntent().getStringExtra("period");
        languageId = getIntent().getStringExtra("languageId");
        languageName  = getIntent().getStringExtra("languageName");

        setPrefixedText(R.id.text_others3, getString(R.string.Talkeercontestantsvideosvarioussocialmedia));
        setPrefixedText(R.id.text_others4, getString(R.string.Thewinnersaredecidedclosed));
        setPrefixedText(R.id.text_others7, getString(R.string.Thecontestantinthevideomustbeyourself));
        setPrefixedText(R.id.text_others8, getString(R.string.Showyourfaceinthevideo));

        findViewById(R.id.wannabethefirs).setOnClickListener(new RulesParticipateClickListener(this));

        // The status "running" and the literal arguments "1" and "10" are passed as they stand.
        new RulesContestLoadTask(this, "running", languageId, period, "1", "10").start();

    }

    /**
     * status must not be null, because equals is called on it both here and when the button is
     * clicked.
     */
    public void showResultDialog(String message, final String status) {
        final AlertDialog dialog = new AlertDialog.Builder(LSRulesActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() has to come before setContentView on the window. An AlertDialog installs its own
        // content when it is first shown, so a layout set earlier would be overwritten.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);

        TextView  text  = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(message);

        // Only these two statuses turn the button into a yellow "participate again" action. Any
        // other status keeps a plain acknowledge button.
        if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Participateagain);
            ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        } else {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
            ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
        }

        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-entering passes on the same four extras this screen received. The dialog is
                // dismissed in either case.
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
                    Intent intent2 = new Intent(LSRulesActivity.this, LSCompetitionActivity.class);
                    intent2.putExtra("contestId", contestId);
                    intent2.putExtra("period", period);
                    intent2.putExtra("languageId", languageId);
                    intent2.putExtra("languageName", languageName);
                    startActivity(intent2);

                }
                dialog.dismiss();

            }
        });
    }
}
