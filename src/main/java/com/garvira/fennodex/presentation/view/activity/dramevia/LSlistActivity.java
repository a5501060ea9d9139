/*
 * Drives the main contest screen for one language. onCreate sets the title and calls readExtras,
 * and onNewIntent calls it again for each new intent. readExtras copies the contest id, period,
 * language id, language name and tag, wires the participate button, the title-bar menu and the
 * language picker, and fills four rule lines. Each onResume restarts ContestInfoLoadTask with the
 * current language id and period. The participate button's action depends on status, contestStatus
 * and videoId as they stand when it is tapped.
 */
package com.garvira.fennodex.presentation.view.activity.dramevia;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dramevia.ui.ContestInfoLoadTask;
import app.dramevia.ui.FilterClickListener;

import android.support.v4.content.ContextCompat;

import org.json.JSONObject;

public class LSlistActivity extends BaseActivity {
    public String contestId = "", period = "", languageId = "", languageName = "", tag = "", videoId = "", contestStatus = "";
    public JSONObject contestJson ;
    public String status;
    /**
     * Wraps text in spaces and puts the image span on the trailing space, so the icon follows the
     * text. For example, " English " has length 9, and the span covers 8 to 9. A
     * FilterClickListener holding the activity and the unwrapped text is attached.
     */
    public static void setIconSpanText(LSlistActivity activity, int viewId, String text) {
        SpannableString s = new SpannableString(AppHelper.concatThreeStringsPlain(" ", text, " "));
        int start = s.length() ;
        Drawable d = ContextCompat.getDrawable(activity, R.drawable.translationtnew);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        s.setSpan(span, start-1, start, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView)activity.findViewById(viewId);
        textView.setText(s);
        activity.findViewById(viewId).setOnClickListener(new FilterClickListener(activity,text));
        return;
    }

    /**
     * Runs from both onCreate and onNewIntent, so it registers the listeners again each time.
     * setOnClickListener replaces any earlier listener, so each view keeps one handler. Extras
     * missing from the intent become null, replacing the empty defaults.
     */
    public final void readExtras(Intent intent) {
        contestId = intent.getStringExtra("contestId");
        period = intent.getStringExtra("period");
        languageId = intent.getStringExtra("languageId");
        languageName  = intent.getStringExtra("languageName");
        try {
            tag  = intent.getStringExtra("tag");
        } catch(NullPointerException e) { }

        findViewById(R.id.wannabethefirs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status must be non-null when tapped. "PARTICIPATE" opens the entry screen with
                // the four contest extras, "MY_VIDEO" branches on contestStatus, and any other
                // status does nothing.
                if (status.equals("PARTICIPATE")) {
                    Intent intent2 = new Intent(LSlistActivity.this, LSCompetitionActivity.class);
                    intent2.putExtra("contestId", contestId);
                    intent2.putExtra("period", period);
                    intent2.putExtra("languageId", languageId);
                    intent2.putExtra("languageName", languageName);
                    startActivity(intent2);

                } else if (status.equals("MY_VIDEO")) {
                    // A running entry opens its detail by videoId. Pending, disapproved,
                    // transcoding and failed-transcode entries each get a dialog, with the two
                    // messages joined by a blank line. Any other contestStatus opens
                    // MyDrameViaActivity.
                    if (contestStatus.equals("STILL_RUNNING")) {
                        Intent intent2 = new Intent(LSlistActivity.this, LSDetailActivity.class);
                        intent2.putExtra("id", videoId);
                        startActivity(intent2);

                    } else if (contestStatus.equals("PENDING")) {
                        String entry_submitted = getString(R.string.Entrsubmittedisubmittedes) ;
                        showResultDialog(entry_submitted,contestStatus);

                    } else if (contestStatus.equals("DISAPPROVED")) {
                        String disapproved = getString(R.string.Thevideoyousubmittedisdisapproved) + "\n\n" + getString(R.string.Youcansubmitanewvideo);
                        showResultDialog(disapproved,contestStatus);

                    } else if (contestStatus.equals("BEING_TRANSCODE")) {
                        String beingtranscoded = getString(R.string.Thevideoyousubmittedisbeingtranscoded) + "\n\n" + getString(R.string.Thanksforyourpatience) ;
                        showResultDialog(beingtranscoded,contestStatus);

                    } else if (contestStatus.equals("TRANSCODE_FAIL")) {
                        String TRANSCODE_FAIL= getString(R.string.Thetranscodingofyourvideofailed) + "\n\n" + getString(R.string.Pleasesubmitanewvideo);
                        showResultDialog(TRANSCODE_FAIL,contestStatus);

                    } else {
                        Intent intent2 = new Intent(LSlistActivity.this, MyDrameViaActivity.class);
                        startActivity(intent2);
                    }
                }
            }
        });

        // The title-bar image view is shown with the menu icon, and tapping it opens the popup
        // anchored to it.
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.more_whit);

        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDrameViaPopup(v);
            }
        });

        findViewById(R.id.language_viewlslit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LSlistActivity.this, LSselectLanActivity.class));
            }
        });

        setPrefixedText(R.id.text_others3, getString(R.string.Talkeercontestantsvideosvarioussocialmedia));
        setPrefixedText(R.id.text_others4, getString(R.string.Thewinnersaredecidedclosed));
        setPrefixedText(R.id.text_others7, getString(R.string.Thecontestantinthevideomustbeyourself));
        setPrefixedText(R.id.text_others8, getString(R.string.Showyourfaceinthevideo));
    }

    /**
     * Puts the image on the leading space (index 0 to 1), so each rule line starts with a marker.
     * Setting the bounds gives the drawable its intrinsic size; without them the image takes no
     * space.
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

    /**
     * status must not be null. Disapproved and failed-transcode entries get a yellow "participate
     * again" button, while pending and transcoding entries only get an acknowledge button.
     */
    public void showResultDialog(String message, final String status) {
        final AlertDialog dialog = new AlertDialog.Builder(LSlistActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // show() must come before setContentView, because an AlertDialog installs its own content
        // when first shown and would overwrite an earlier layout.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_lan_activity);

        TextView  text  = (TextView) window.findViewById(R.id.alerdialg_text);
        text.setText(message);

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
                // Re-entering passes this screen's four extras to LSCompetitionActivity. The
                // dialog is dismissed either way.
                if (status.equals("DISAPPROVED") || status.equals("TRANSCODE_FAIL")) {
                    Intent intent2 = new Intent(LSlistActivity.this, LSCompetitionActivity.class);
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lslist);

        // The title view id comes from the framework's R and may not exist in this layout, hence
        // the null check.
        TextView titleTextView = (TextView) findViewById(com.garvira.framework.R.id.title_text);
        if (titleTextView != null) {
            titleTextView.setText("Language Show");
        }

        // Must follow setContentView, since readExtras looks up views in the layout.
        readExtras(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Android calls onResume after onNewIntent, so the reload there uses the language id and
        // period read here.
        readExtras(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, such as coming back from the language picker, so
        // the contest info is reloaded each time. "running", "1" and "10" are passed as they
        // stand.
        new ContestInfoLoadTask(this, "running", languageId, period, "1", "10").start();
    }

    public void showMyDrameViaPopup(final View v) {
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
        // The popup covers the whole screen, so a tap on its background reaches the listener below
        // that closes it.
        final PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        AppHelper.setViewAndChildVisibility(AppHelper.setPopupBackgroundAndVisibility(popupWindow, dialogView, R.id.mycontext_feedback_shacr, View.VISIBLE, R.id.mycontext_feedback), View.GONE, dialogView, R.id.ckground_col_chatr,View.GONE);

        ((TextView) dialogView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.MyDrameVia);
        dialogView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LSlistActivity.this, MyDrameViaActivity.class));
                popupWindow.dismiss();
            }
        });
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();

            }
        });
        // Focusability has to be set before showing to take effect, and it lets the popup take key
        // input such as back. The 30 is a pixel offset below the anchor.
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(v, 0, 30);
    }
}
