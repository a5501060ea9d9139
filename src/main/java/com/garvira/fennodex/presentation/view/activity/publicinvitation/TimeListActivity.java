/*
 * Shows public lesson invitations for one time range. onCreate reads the range, lesson type and an
 * optional language from the launching Intent, fills the header labels, then starts a
 * TimeListLoader with this activity. TimeAdapter draws each JSONObject in invitations as a row
 * with avatar, nickname, native language, lesson language and fee, and a tap on a row opens
 * InvitaionDetailActivity with that invitation's id. showDialogssssss pops up a small menu under
 * the tapped view that leads to publishing an invitation or to the user's own published
 * invitations.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invitation.task.TimeListLoader;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeListActivity extends BaseActivity {
    /**
     * Rows that TimeAdapter reads by position. getCount follows this list's size, so entries must
     * be in place before the adapter is asked to redraw.
     */
    public List<JSONObject> invitations = new ArrayList<>();
    public ListView listView;
    /**
     * onCreate replaces these empty defaults with the Intent extras, which are null when an extra
     * is absent.
     */
    public String beginTime = "";
    public String endTime = "";
    public String lessonType = "";
    public String lanName = "";
    public String lanId = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_list);

        beginTime = getIntent().getStringExtra("begin");
        endTime = getIntent().getStringExtra("end");
        lessonType = getIntent().getStringExtra("type");
        setTitle(R.string.PublicInvitationsforLessons);
        try {
            // lan_name and lan_id are optional. When lan_id is empty, the language falls back to
            // the static choice in InvitaionListActivity below.
            lanName = this.getIntent().getStringExtra("lan_name");
            lanId = this.getIntent().getStringExtra("lan_id");
        }catch (NullPointerException ignored){}

        // Only these three types change the label, and two of them share the learning text. Any
        // other value keeps the layout's own text.
        if (lessonType.equals("SEEK_A_TUTOR")) {

            ((TextView)findViewById(R.id.Tutoringlanguage)).setText(R.string.Learninglanguages);
        } else if (lessonType.equals("I_TUTOR")) {

            ((TextView)findViewById(R.id.Tutoringlanguage)).setText(R.string.Tutoringlanguages);
        }else if (lessonType.equals("PRACTICE_TOGETHER")){

            ((TextView)findViewById(R.id.Tutoringlanguage)).setText(R.string.Learninglanguages);
        }
       // Both ends go through StringUtils.formatTime and are joined with a newline, so the range
       // shows as two lines, begin above end.
       String timeRange=StringUtils.formatTime(beginTime)+"\n"+StringUtils.formatTime(endTime);
        ((TextView)findViewById(R.id.text_Timesss)).setText(timeRange);
        // Language source order: the Intent's lan_id, then the static langId of
        // InvitaionListActivity, else no language at all. The fallback copies id and name into
        // lanId and lanName so both fields agree with the label.
        if (StringUtils.isNotEmpty(lanId)) {
            ((TextView) findViewById(R.id.text_land)).setText(lanName);
        }else if (StringUtils.isNotEmpty(InvitaionListActivity.langId)){
            lanId=InvitaionListActivity.langId;
            lanName=InvitaionListActivity.langName;
            ((TextView) findViewById(R.id.text_land)).setText(InvitaionListActivity.langName);
        }
        else {
            // With no language from either source, the view with this id is hidden and the label
            // shows the no-limit string.
            findViewById(R.id.fdgdfgdfgdfg).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.text_land)).setText(R.string.nolimit);
        }


        // The list view is looked up before the loader is started, and the loader gets this
        // activity as its only argument.
        listView = (ListView) findViewById(R.id.time_list);
        new TimeListLoader(this).start();
    }

    @Override
    public void onPause() {
        super.onPause();

        //umeng
        MobclickAgent.onPageEnd("TimeListActivity");
        // For Umeng page tracking, the page end recorded here pairs with the page start in
        // onResume under the same name.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //umeng
        MobclickAgent.onPageStart("TimeListActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Builds a new PopupWindow on each call, sized to its content and anchored under the tapped
     * view. Each menu entry dismisses it after starting its activity.
     */
    public void showDialogssssss(View view){

        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.home_dynamic_dialog_bg_layout,null);

        PopupWindow popupWindow = new PopupWindow(v, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The inner helper's return value is the first argument of the outer one, so it runs
        // first. Together with the next line, these set which children of the inflated layout are
        // shown.
        AppHelper.setViewAndChildVisibility(
                AppHelper.setPopupBackgroundAndVisibility(popupWindow,v,R.id.home_shielding,View.GONE,R.id.mycontext_serr),
                View.VISIBLE,v,R.id.mycontext_feedback_shacr,View.VISIBLE);
        AppHelper.setTwoChildVisibilities(v,R.id.ckground_col_chatr,View.VISIBLE,R.id.home_dynamic_shielding,View.GONE);



        ((TextView)v.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.PublishAPublicInvitation);
        ((TextView)v.findViewById(R.id.mycontext_serr)).setText(R.string.AllPublicInvitationIpublished);

        // The publish entry opens SendInvitaionActivity with no extras.
        v.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(TimeListActivity.this,SendInvitaionActivity.class);
                TimeListActivity.this.startActivity(intent);

                popupWindow.dismiss();
            }
        });
        // This entry and the one below both open MyAllInvitaionActivity.
        v.findViewById(R.id.mycontext_serr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(TimeListActivity.this,MyAllInvitaionActivity.class);
                TimeListActivity.this.startActivity(intent);

                popupWindow.dismiss();
            }
        });

        v.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(TimeListActivity.this,MyAllInvitaionActivity.class);
                TimeListActivity.this.startActivity(intent);
                popupWindow.dismiss();
            }
        });
        // Tapping the popup's own root, outside the entries, just closes it.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Focus is set before showAsDropDown because PopupWindow applies it on the next show or
        // update. A focusable popup receives key events such as Back.
        popupWindow.setFocusable(true);
        // The popup is placed 0 pixels across and 26 pixels down from the anchor's bottom-left
        // corner.
        popupWindow.showAsDropDown(view,0, 26);
    }
    /**
     * Adapter over the activity's invitations list. It holds no rows of its own, so count and
     * items come straight from that list.
     */
    public class TimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return invitations.size();
        }

        @Override
        public Object getItem(int i) {
            return invitations.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is just the position, so ids do not stay with an invitation when the list
            // changes.
            return i;
        }

        /**
         * Reuses the recycled row when one is given. Parts set only under a condition (avatar,
         * native language, fee) are cleared when that condition fails.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View view1;
            if (view == null) {
                // The row is inflated without a parent, so the layout parameters of its root are
                // not resolved against the ListView.
                view1 = LayoutInflater.from(TimeListActivity.this).inflate(R.layout.time_list_tiem_layout, null);
            }else {
                view1=view ;
            }

            final JSONObject item= invitations.get(i);
            try {
                // A missing avatar key throws JSONException, which ends filling this row at this
                // point.
                String avaterUrl = MediaFiles.toImageUrlSafe(item.getString("avatar").toString());
                if (StringUtils.isNotEmpty(avaterUrl)) {
                    Glide.with(TimeListActivity.this)
                            .load(avaterUrl)
                            .into((ImageView) view1.findViewById(R.id.time_list_itm_icon));
                } else {
                    // Loading null still issues a Glide request into this ImageView. This replaces
                    // any earlier request on the recycled view, so the previous item's avatar does
                    // not stay.
                    Glide.with(TimeListActivity.this)
                            .load((String) null)
                            .into((ImageView) view1.findViewById(R.id.time_list_itm_icon));
                }
                ((TextView) view1.findViewById(R.id.time_list_itm_text_name)).setText(item.getString("nickname"));


                // One colour and one bold span serve both labels below. Each label gets its own
                // TextAppearanceSpan.
                ColorStateList colorStateList= ColorStateList.valueOf(0xff474747);
                StyleSpan styleSpan =new StyleSpan(Typeface.BOLD);

                //母语
                if (item.has("nativeLang")) {

                    // Example: label text L and nativeLang English give "L English". start is the
                    // index where English begins, so the colour and bold spans cover only the
                    // label and the space, leaving the language plain.
                    String tx =getString(R.string.Mothertongues) +" "+ item.getString("nativeLang");
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tx);

                    int start=tx.indexOf(item.getString("nativeLang"));
                    TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null,Typeface.NORMAL,0,colorStateList,null);
                    spannableStringBuilder.setSpan(appearanceSpan,0,start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(styleSpan,0,start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) view1.findViewById(R.id.time_list_itm_text_navi)).setText(spannableStringBuilder);
                } else {
                    ((TextView) view1.findViewById(R.id.time_list_itm_text_navi)).setText("");
                }


                //学习语言
                String tx="";
                // Each known type sets the verb prefix. The two paid types show the fee only when
                // present and blank otherwise, while PRACTICE_TOGETHER always shows a formatted
                // zero fee. An unknown type leaves tx empty, so the language label below is not
                // written.
                String lesType= item.getString("type");
                if(lesType.equals("SEEK_A_TUTOR")){
                    tx=getString(R.string.learns)+" "+item.getString("language");
                    if (item.has("fee")) {
                        ((TextView) view1.findViewById(R.id.feee)).setText(StringUtils.formatFee(item.getString("fee"))+" "+getString(R.string.RMB));
                    } else {
                        ((TextView) view1.findViewById(R.id.feee)).setText("");
                    }

                }else if(lesType.equals("I_TUTOR")){
                    tx=getString(R.string.tutors)+" "+item.getString("language");
                    if (item.has("fee")) {
                        ((TextView) view1.findViewById(R.id.feee)).setText(StringUtils.formatFee(item.getString("fee"))+" "+getString(R.string.RMB));
                    } else {
                        ((TextView) view1.findViewById(R.id.feee)).setText("");
                    }

                }else if (lesType.equals("PRACTICE_TOGETHER")){
                    tx=getString(R.string.Practicetogethers)+" "+item.getString("language");
                    ((TextView) view1.findViewById(R.id.feee)).setText(StringUtils.formatFee("0")+" "+getString(R.string.RMB));
                }

                if (StringUtils.isNotEmpty(tx)) {
                    final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tx);
                    // This uses the same split as the native-language label: the styled prefix
                    // runs up to the first index of the language text.
                    int start=tx.indexOf(item.getString("language"));
                    TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(null,Typeface.NORMAL,0,colorStateList,null);
                    spannableStringBuilder.setSpan(appearanceSpan,0,start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(styleSpan,0,start,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) view1.findViewById(R.id.time_list_itm_text_lan)).setText(spannableStringBuilder);
                }

                // The listener is replaced on every bind, so a recycled row opens the item it now
                // shows. item is the final local captured for this position.
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            try {
                                // A JSONException here, from a missing id, is printed and nothing
                                // opens.
                                startActivity(new Intent(TimeListActivity.this,InvitaionDetailActivity.class).putExtra("id",item.getString("id")));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }
                });

            } catch (JSONException e) {
                // A missing key ends filling at that point. The row is still returned with
                // whatever was set so far.
                e.printStackTrace();
            }

            return view1;
        }
    }
}
