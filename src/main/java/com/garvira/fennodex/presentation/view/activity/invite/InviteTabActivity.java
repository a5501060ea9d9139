/*
 * Runs the invite page, which switches between an invite tab and a share tab by recolouring the
 * two tab labels, moving a coloured underline between two views, and toggling which panel and the
 * submit button are shown. onCreate starts two loaders, wires the title button and tab labels to
 * listeners, and selects the invite tab. It then builds styled text: a sentence with one bold
 * coloured phrase, and two lines that end in an inline image. The same step text goes to two
 * listeners, and onPause and onResume report page views under this class's name.
 */
package com.garvira.fennodex.presentation.view.activity.invite;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import android.support.v4.content.ContextCompat;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invite.ExchangeRateLoader;
import app.invite.NewUsersClickListener;
import app.invite.RecruitInfoLoader;
import app.invite.InviteShareClickListener;
import app.invite.ShowInviteInfoClickListener;
import app.invite.ShowInviteRulesClickListener;
import app.invite.ShareInfoClickListener;
import app.invite.ShowNewUsersClickListener;
import app.invite.ShowNewUsersListClickListener;
import app.invite.ShareTextClickListener;
import app.invite.ShareTextCopyClickListener;

public class InviteTabActivity extends BaseActivity{
    /**
     * Static mirror of showInviteTab. The share label turns yellow, the underline moves to the
     * second view, the submit button and first panel are hidden, the second panel is shown and the
     * hint text is swapped, so any change to one tab's layout must be matched in the other method.
     */
    public static void showShareTab(InviteTabActivity activity){
        ((TextView)activity.findViewById(R.id.Sharecontents)).setTextColor(activity.getResources().getColor(R.color.yellow));
        ((TextView)activity.findViewById(R.id.invitefriends)).setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.findViewById(R.id.invite_view_1).setBackgroundColor(activity.getResources().getColor(R.color.transparent));
        activity.findViewById(R.id.invite_view_2).setBackgroundColor(activity.getResources().getColor(R.color.yellow));

        activity.findViewById(R.id.submit).setVisibility(View.GONE);
        activity.findViewById(R.id.intite_tab_1).setVisibility(View.GONE);
        activity.findViewById(R.id.intite_tab_2).setVisibility(View.VISIBLE);
        ((TextView)activity.findViewById(R.id.ClickthebuttonInviteFriends)).setText(R.string.ShareTalkeerpagestovariosdsdsdsdsdussocialmedia);
    }
    public final void showInviteTab(){
        ((TextView)findViewById(R.id.Sharecontents)).setTextColor(getResources().getColor(R.color.text_color));
        ((TextView)findViewById(R.id.invitefriends)).setTextColor(getResources().getColor(R.color.yellow));
        findViewById(R.id.invite_view_1).setBackgroundColor(getResources().getColor(R.color.yellow));
        findViewById(R.id.invite_view_2).setBackgroundColor(getResources().getColor(R.color.transparent));

        findViewById(R.id.submit).setVisibility(View.VISIBLE);
        findViewById(R.id.intite_tab_1).setVisibility(View.VISIBLE);
        findViewById(R.id.intite_tab_2).setVisibility(View.GONE);

        ((TextView)findViewById(R.id.ClickthebuttonInviteFriends)).setText(R.string.ClickthebuttonInviteFriends);
    }
    /**
     * Delegates to showInviteTab, giving callers that hold only an activity reference a static
     * entry point like showShareTab.
     */
    public  static  void  refreshInviteTab(InviteTabActivity activity) {
        activity.showInviteTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_tab);
        new ExchangeRateLoader(this).execute();

        // The title bar's save slot is made visible and reused as a button labelled with the
        // referred-users text.
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.NewusersIreferred);
        findViewById(R.id.title_layout_save).setOnClickListener(new NewUsersClickListener(this));

        findViewById(R.id.invitefriends).setOnClickListener(new ShowInviteInfoClickListener(this));
        findViewById(R.id.Sharecontents).setOnClickListener(new ShowInviteRulesClickListener(this));

        findViewById(R.id.submit).setOnClickListener(new InviteShareClickListener(this));
        // Called here so the invite tab is the state shown when the page opens.
        showInviteTab();

        new RecruitInfoLoader(this).execute();
        String ChecktheNewusersIreferredlistregularly=this.getString(R.string.ChecktheNewusersIreferredlistregularly);
        SpannableStringBuilder builder = new SpannableStringBuilder(ChecktheNewusersIreferredlistregularly);
        ColorStateList redColors = ColorStateList.valueOf(0xff026394);
        // A text size of 0 leaves the size unchanged and a null family keeps the typeface, so this
        // span only changes the colour.
        TextAppearanceSpan redSpan
                = new TextAppearanceSpan(null, Typeface.NORMAL,0,redColors , null);

        StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
        // The phrase is located inside the sentence at run time; for example, with the phrase at
        // index 10 and 5 characters long, both spans cover 10 to 15. If a translation does not
        // contain the phrase word for word, indexOf returns -1 and setSpan throws.
        int beginIndex=ChecktheNewusersIreferredlistregularly.indexOf(this.getString(R.string.NewusersIreferred));
        int endIndex=beginIndex+this.getString(R.string.NewusersIreferred).length();
        // The differing inclusive and exclusive flags only matter if text is later inserted at the
        // span edges, and nothing in this method edits the builder again.
        builder.setSpan(redSpan, beginIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(boldSpan, beginIndex, endIndex,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.ChecktheNewusersI1)).setText(builder);
        ((TextView)findViewById(R.id.ChecktheNewusersI1)).setOnClickListener(new ShowNewUsersClickListener(this));

        ((TextView)findViewById(R.id.ChecktheNewusersI)).setText(builder);
        ((TextView)findViewById(R.id.ChecktheNewusersI)).setOnClickListener(new ShowNewUsersListClickListener(this));


        // A space is appended so the image span has a character to replace: for a 40 character
        // sentence the length becomes 41 and the span covers 40 to 41, the added space.
        String Cashoutanytime=this.getString(R.string.Cashoutanytimeandasoftenasyoulike) + " ";
        SpannableString spannableString = new SpannableString(Cashoutanytime);
        int imageGravity = ImageSpan.ALIGN_BASELINE;
        int start = spannableString.length();
        int end = start;
        Drawable translationtnew= ContextCompat.getDrawable(this, R.drawable.translationtnew);
        // ImageSpan draws the drawable within its bounds, so without setBounds it would have no
        // size; here it takes its intrinsic size.
        translationtnew.setBounds(0, 0, translationtnew.getIntrinsicWidth(), translationtnew.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(translationtnew, imageGravity),start-1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView)findViewById(R.id.Cashoutanytime)).setText(spannableString);
        // The three steps are joined under a heading with blank lines between them, and the same
        // text goes to both a share listener and a copy listener below.
        String Stepstogo=this.getString(R.string.Stepstogo)+"\n\n";
        Stepstogo+=this.getString(R.string.ClickthebuttonInviteFriends) + "\n\n";
        Stepstogo+=this.getString(R.string.ChecktheNewusersIreferredlistregularly) + "\n\n";
        Stepstogo+=this.getString(R.string.Cashoutanytimeandasoftenasyoulike);

        findViewById(R.id.Cashoutanytime).setOnClickListener(new ShareTextClickListener(this,Stepstogo));

          ((TextView)findViewById(R.id.anytimeandasoftenasyou)).setText(spannableString);
            findViewById(R.id.anytimeandasoftenasyou).setOnClickListener(new ShareTextCopyClickListener(this,Stepstogo));



        // Same image-at-the-end pattern as above, applied to the share line with its own drawable
        // instance.
        String ShareTalkeerpagestovarioussocialmedia= this.getString(R.string.ShareTalkeerpagestovarioussocialmedia)+" ";
        SpannableString spannableString2 = new SpannableString(ShareTalkeerpagestovarioussocialmedia);
        int imageGravity2 = ImageSpan.ALIGN_BASELINE;
        int start2 = spannableString2.length();
        int end2 = start2;
        Drawable translationtnew2= ContextCompat.getDrawable(this, R.drawable.translationtnew);
        translationtnew2.setBounds(0, 0, translationtnew2.getIntrinsicWidth(), translationtnew2.getIntrinsicHeight());
        spannableString2.setSpan(new ImageSpan(translationtnew2, imageGravity2),start2-1, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView ShareTalkeerpagestovs= ((TextView)findViewById(R.id.ShareTalkeerpagestov));
        ShareTalkeerpagestovs.setText(spannableString2);
        ShareTalkeerpagestovs.setOnClickListener( new ShareInfoClickListener(this));

    }

    public void onPause() {
        super.onPause();
        // Page end and page start use the same name so the analytics library can pair them into
        // one page visit.
        MobclickAgent.onPageEnd("InviteTabActivity");
        MobclickAgent.onPause(this);
    }
    public  void  onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InviteTabActivity");
        MobclickAgent.onResume(this);
    }



}
