/*
 * Shows the details of a rejected teaching-data application, with a title line and a body text
 * chosen by the "tag" extra. The "lanid" and "text" extras change roles by tag. For a language
 * rejection, lanid is a key into NewdynamicPresenter.languageConfig and text is the body. For a
 * certificate rejection, text is a JSON object and lanid is the body, and for avatar and
 * intro-video rejections lanid is the body under a fixed title. Two buttons work in every mode:
 * one opens a chat with MycontextActivity.customerServiceId when it is set, the other passes the
 * displayed body text to showTranslateDialog.
 */
package com.garvira.fennodex.presentation.view.activity.teacher;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.home.dynamic.NewdynamicPresenter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class TeachLangsAppActivity extends BaseActivity {
    /**
     * Both are filled from intent extras in onCreate, and what each holds depends on tag.
     */
    public String lanId = "",text = "";
    /**
     * Shared by the spans built in onCreate to style the name appended after each fixed title
     * prefix.
     */
    public ColorStateList textColor = ColorStateList.valueOf(0xFF343434);
    public StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
    public String tag = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teach_langs_app);
        lanId = getIntent().getStringExtra("lanid");
        text = getIntent().getStringExtra("text");

        tag = getIntent().getStringExtra("tag");
        if (StringUtils.isNotEmpty(tag)){
            if (tag.equals("teachingDataTeachLangsApplyFailNotification")){
                if (StringUtils.isNotEmpty(lanId)){
                    String language = "";
                        // languageConfig maps a language id to a comma-separated pair; when it is
                        // null no name is found and this branch leaves the views untouched.
                        JSONObject languageJson = NewdynamicPresenter.languageConfig;
                        if (languageJson != null) {
                            try {
                                language = languageJson.getString(lanId);
                                String[] split = language.split(",");;
                                // The stored "language" preference picks one half of the pair,
                                // with an empty value treated as "zh": for an entry "A,B", "en"
                                // shows "B" and any other value shows "A".
                                String language3 = new PrefsStore(null).get2("language", "").toString();
                                if (!StringUtils.isNotEmpty(language3)) {
                                    language3 = "zh";
                                }
                                if (language3.equals("en")) {
                                    language = split[1];
                                } else {
                                    language = split[0];
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    // When the id is empty, the lookup failed or the name came out empty, the
                    // title and body keep whatever the layout defines.
                    if (StringUtils.isNotEmpty(language)){
                        String s = getString(R.string.Yournewtutoringlanguageisapproved) + language;
                        // The highlight starts right after the fixed prefix, so only the appended
                        // language name is bold and colored.
                        int indexOfKey = getString(R.string.Yournewtutoringlanguageisapproved).length();
                        // Replacing newlines with spaces keeps the length unchanged, so the
                        // offsets computed from s still fit the builder.
                        StringBuilder stringBuilder = new StringBuilder(s.replace("\n", " "));

                        SpannableStringBuilder spab = new SpannableStringBuilder(stringBuilder);
                        // Both spans cover the range from the prefix length to the end; they
                        // differ only in whether they widen for text inserted at their start or at
                        // their end.
                        spab.setSpan(boldSpan,indexOfKey, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, this.textColor, null);
                        spab.setSpan(highlightSpan, indexOfKey, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                        ((TextView)findViewById(R.id.teahc_lante)).setText(spab);
                        ((TextView)findViewById(R.id.teahc_text)).setText(text);
                    }
                }
            }else if (tag.equals("teachingDataCertificateApplyFailNotification")){
                String cerName = "";
                if (StringUtils.isNotEmpty(text)){
                    try {
                        // text must be a JSON object here. cerName is optional, but a missing
                        // cerIssuer or url throws at that point, so the image stays hidden while
                        // the title still uses any cerName already read.
                        JSONObject jsonObject = new JSONObject(text);
                        if (jsonObject.has("cerName")){
                            cerName = jsonObject.getString("cerName");
                        }
                        findViewById(R.id.text_conerser).setVisibility(View.VISIBLE);
                        ((TextView)findViewById(R.id.text_conerser)).setText(jsonObject.getString("cerIssuer"));
                        findViewById(R.id.teaer_images).setVisibility(View.VISIBLE);
                        // MediaFiles.toImageUrl converts the stored url for loading, but the raw
                        // value is what ImageActivity receives on tap.
                        Glide.with(this).load(MediaFiles.toImageUrl(jsonObject.getString("url"))).into((ImageView) findViewById(R.id.teaer_images));
                        findViewById(R.id.teaer_images).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Re-reads "url" from the captured JSON object; the try is
                                    // needed because getString declares JSONException.
                                    startActivity(new Intent(TeachLangsAppActivity.this, ImageActivity.class).putExtra("key", "2")
                                            .putExtra("url", jsonObject.getString("url")));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This title is built even when text is empty or unparsable, in which case the
                // highlighted part is empty.
                String s = getString(R.string.Yournewcertifiatedisapprovedisapproved) + cerName;
                int indexOfKey = getString(R.string.Yournewcertifiatedisapprovedisapproved).length();
                StringBuilder stringBuilder = new StringBuilder(s.replace("\n", " "));

                SpannableStringBuilder spab = new SpannableStringBuilder(stringBuilder);
                spab.setSpan(boldSpan,indexOfKey, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, Typeface.NORMAL, 0, this.textColor, null);
                spab.setSpan(highlightSpan, indexOfKey, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                ((TextView)findViewById(R.id.teahc_lante)).setText(spab);
                ((TextView)findViewById(R.id.teahc_text)).setText(lanId);
            }else if (tag.equals("teachingDataAvatarApplyFailNotification")){
                ((TextView)findViewById(R.id.teahc_lante)).setText(R.string.Yournewavdisapprovedatarisapprovsssssed);
                ((TextView)findViewById(R.id.teahc_text)).setText(lanId);
            }else if (tag.equals("teachingDataIntroVideoApplyFailNotification")){
                ((TextView)findViewById(R.id.teahc_lante)).setText(R.string.Yournewselfintroductionvideoisapproved);
                ((TextView)findViewById(R.id.teahc_text)).setText(lanId);
            }
        }

        AppLog.logError("_____________________",lanId+"_______________"+text);

        findViewById(R.id.chatsercsr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the static customerServiceId is empty, a toast is shown instead of opening
                // the chat.
                if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)){
                    // 打开客服界面
                    Intent istext = new Intent(TeachLangsAppActivity.this, CustomerIMActivity.class);
                    istext.putExtra("memberId", MycontextActivity.customerServiceId);
                    startActivity(istext);
                }else {
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }
            }
        });
        findViewById(R.id.teahc_text_views).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the body from the view rather than from the extras, so it translates
                // whatever the current branch displayed and does nothing for empty text.
                String string = ((TextView) findViewById(R.id.teahc_text)).getText().toString();
                if (StringUtils.isNotEmpty(string)){
                    showTranslateDialog(false,string);
                }
            }
        });
    }
}
