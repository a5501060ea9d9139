/*
 * Shows a suggestion from another member, chosen by the "tag" extra:
 * "adviceTeachLanguageNotification" or "adviceLearnLanguageNotification". The "contentJson" extra
 * supplies the member's avatar, name and id, plus, for the teach case, a langId that is looked up
 * in NewdynamicPresenter.languageConfig. The member's name is bolded in the message, and so is the
 * language in the teach case. Tapping the avatar opens IntroductionActivity for that member. The
 * first button launches TeachingStateTask for teach and opens MylearningLanActivity otherwise. The
 * second button asks for confirmation, then launches DisableAdviseTask with a flag chosen from
 * tag.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.MylearningLanActivity;

import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.home.dynamic.NewdynamicPresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.chat.history.DisableAdviseTask;
import app.chat.history.TeachingStateTask;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class SuggestActivity extends BaseActivity {


    /**
     * Takes a string resource id and shows a one-button notice. The second button, queren, is
     * hidden.
     */
    public void showTipDialog(int s) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        // The layout is set on the window after show(), so the custom content replaces what the
        // dialog installs when it is first shown.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容,编辑框、按钮等
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);

        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        ((TextView) window.findViewById(R.id.queren)).setVisibility(View.GONE);
    }

    /**
     * Here quxiaos acts as the confirm button and queren as the cancel button, styled with the
     * yellow background.
     */
    public void showConfirmDialog(String s) {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口里的内容,编辑框、按钮等
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(s);
        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Sure);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                // tag is read when the button is clicked. Any tag other than the teach one,
                // including the learn tag, disables the learn suggestions.
                if (tag.equals("adviceTeachLanguageNotification")) {
                    DisableAdviseTask task = new DisableAdviseTask(SuggestActivity.this,
                            "DISABLE_RECEIVE_OTHER_SEND_TEACH_LANG_ADVISE");
                    task.launch();
                } else {
                    DisableAdviseTask task = new DisableAdviseTask(SuggestActivity.this,
                            "DISABLE_RECEIVE_OTHER_SEND_LEARN_LANG_ADVISE");
                    task.launch();

                }
            }
        });

        ((TextView) window.findViewById(R.id.queren)).setText(R.string.cancel);
        ((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Filled from the intent in onCreate and then parsed once there.
     */
    public String contentJson = "";

    /**
     * Filled from the intent in onCreate and read again by the click listeners, which choose their
     * action from it.
     */
    public String tag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        String id = getIntent().getStringExtra("id");

        tag = getIntent().getStringExtra("tag");


        contentJson = getIntent().getStringExtra("contentJson");

        // Fallback avatar, used when the avatar URL comes back empty.
        Integer icons = R.drawable.chan_icons;

        if (tag.equals("adviceTeachLanguageNotification")) {

            ((TextView) findViewById(R.id.Iwanttobeatutor)).setText(R.string.Iwanttobeatutor);
            ((TextView) findViewById(R.id.Stopreceivingsuggestionstotutorlanguages)).setText(R.string.Stopreceivingsuggestionstotutorlanguages);

            // Declared final so the avatar click listener can read currentMemberId from it when
            // tapped.
            final JSONObject json;
            try {
                // getString throws JSONException for a missing key, and the outer catch then skips
                // every remaining setup step in this branch, including the avatar click listener.
                json = new JSONObject(contentJson);
                String pic_url = MediaFiles.toImageUrl(json.getString("currentMemberAvatar"));
                if (StringUtils.isNotEmpty(pic_url)) {
                    Glide.with(this).load(pic_url)
                            .into(((ImageView) findViewById(R.id.suggest_icon)));
                } else {
                    Glide.with(this).load(icons)
                            .into(((ImageView) findViewById(R.id.suggest_icon)));
                }

                String languages = "";

                // The languageConfig entry is comma-separated: index 0 is used for zh and any
                // other language, index 1 for en. For example, "X,Y" shows Y under en and X
                // otherwise.
                if (StringUtils.isNotEmpty(json.getString("langId"))) {
                    String lanId = json.getString("langId");

                    if (NewdynamicPresenter.languageConfig != null) {
                        // Starts empty, so when the lookup throws, languages stays an empty
                        // string.
                        String[] languageArray = {};
                        try {
                            languageArray = NewdynamicPresenter.languageConfig.getString(lanId).split(",");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // An empty stored language is treated as zh.
                        String language = new PrefsStore(null).getValue("language", "").toString();
                        if (!StringUtils.isNotEmpty(language)) {
                            language = "zh";
                        }
                        if (language.equals("en")) {
                            languages = languageArray.length > 1 ? languageArray[1] : "";
                        } else if (language.equals("zh")) {
                            languages = languageArray.length > 0 ? languageArray[0] : "";
                        } else {
                            languages = languageArray.length > 0 ? languageArray[0] : "";
                        }
                    }


                }

                // The message is built as name + space + suggestion text + space + language, and
                // the spans below index into this string.
                String sug_text = json.getString("currentMemberName").toString() + " " + getString(R.string.suggestthatyouteach) + " " + languages;
                int color = 0xff343434;
                ColorStateList tempColors = ColorStateList.valueOf(color);
                ((TextView) findViewById(R.id.suggest_name)).setText(json.getString("currentMemberName"));
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                // Replacing each newline with a single space keeps the length unchanged, so
                // offsets computed on sug_text still fit the builder.
                SpannableStringBuilder style = new SpannableStringBuilder(sug_text.replace("\n", " "));
                // Bolds the characters from 0 to the name's length. For example, the name "Ana"
                // covers 0 to 3.
                style.setSpan(span, 0, json.getString("currentMemberName").toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, tempColors, null), 0, json.getString("currentMemberName").toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                int color2 = 0xff343434;
                StyleSpan span2 = new StyleSpan(Typeface.BOLD);
                ColorStateList tempColors2 = ColorStateList.valueOf(color2);
                // Takes the first occurrence of the language text. If the name or suggestion text
                // contains the same text earlier, that earlier spot is bolded instead. An empty
                // language gives index 0 and an empty span.
                int xx = sug_text.indexOf(languages);
                style.setSpan(span2, xx, xx + languages.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, tempColors2, null), xx, xx + languages.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ((TextView) this.findViewById(R.id.sugeess))
                        .setText(style);
                // The member id is read from the JSON only when the avatar is tapped. A missing id
                // is logged and nothing opens.
                this.findViewById(R.id.suggest_icon).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(SuggestActivity.this,
                                            IntroductionActivity.class).putExtra("id", json.getString("currentMemberId").toString());
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }


        } else if (tag.equals("adviceLearnLanguageNotification")) {
            ((TextView) findViewById(R.id.Iwanttobeatutor)).setText(R.string.Ilearningalanguage);
            ((TextView) findViewById(R.id.Stopreceivingsuggestionstotutorlanguages)).setText(R.string.paiLearningLearningsd);

            final JSONObject json;
            try {
                json = new JSONObject(contentJson);
                String pic_url = MediaFiles.toImageUrl(json.getString("currentMemberAvatar"));
                if (StringUtils.isNotEmpty(pic_url)) {
                    Glide.with(this).load(pic_url)
                            .into(((ImageView) findViewById(R.id.suggest_icon)));
                } else {
                    Glide.with(this).load(icons)
                            .into(((ImageView) findViewById(R.id.suggest_icon)));
                }
                // The message here is name + space + suggestion text, and only the name range is
                // styled below.
                String sug_text = json.getString("currentMemberName").toString() + " " + getString(R.string.learninglearninglearning);
                int color = 0xff343434;
                ColorStateList tempColors = ColorStateList.valueOf(color);
                ((TextView) findViewById(R.id.suggest_name)).setText(json.getString("currentMemberName"));
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                SpannableStringBuilder style = new SpannableStringBuilder(sug_text.replace("\n", " "));
                style.setSpan(span, 0, json.getString("currentMemberName").toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new TextAppearanceSpan(null, Typeface.NORMAL, 0, tempColors, null), 0, json.getString("currentMemberName").toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ((TextView) this.findViewById(R.id.sugeess))
                        .setText(style);
                this.findViewById(R.id.suggest_icon).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Intent intent = new Intent(SuggestActivity.this,
                                            IntroductionActivity.class).putExtra("id", json.getString("currentMemberId").toString());
                                    startActivity(intent);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Any tag other than the teach one opens MylearningLanActivity, so the learn case and
        // unknown tags go there.
        this.findViewById(R.id.Iwanttobeatutor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag.equals("adviceTeachLanguageNotification")) {
                    TeachingStateTask task = new TeachingStateTask(SuggestActivity.this);
                    task.launch();
                } else {
                    startActivity(new Intent(SuggestActivity.this, MylearningLanActivity.class));
                }
            }
        });
        // Tags other than the two known ones make this button do nothing.
        this.findViewById(R.id.Stopreceivingsuggestionstotutorlanguages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tag.equals("adviceTeachLanguageNotification")) {
                    String szStr = getString(R.string.Areyousurenottoreceivesuggestions);
                    // Confirming in this dialog then launches DisableAdviseTask with the teach
                    // flag, because tag is still the teach value.
                    showConfirmDialog(szStr);
                } else if (tag.equals("adviceLearnLanguageNotification")) {
                    String szStr = getString(R.string.remindsremindsreminds);
                    // Confirming here falls into the non-teach branch of the dialog, which
                    // disables learn suggestions.
                    showConfirmDialog(szStr);

                }
            }
        });
    }
}
