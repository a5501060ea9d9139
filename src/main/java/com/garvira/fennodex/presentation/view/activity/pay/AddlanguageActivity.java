/*
 * Screen for picking a language to teach and setting a price for it, then either handing the
 * choice back to the calling screen or sending it off through a subscriber. The caller's "tag"
 * extra decides which path runs: SelectTouringActivity and AuditTeacherActivity get a JSON result,
 * MyTeacherContextActivity goes through TeachLanguageSubscriber, and an empty tag goes through
 * LanguageSubmitSubscriber. The language comes back from SelectlanguageActivity through its two
 * static lists. This class clears those lists before launching the picker and on destroy, and
 * reads them in onResume. A text watcher on the price field keeps the per-minute and
 * converted-price labels in step with the input.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;
import app.pay.flow.LanguageCommissionSubscriber;
import app.pay.flow.LanguageSubmitSubscriber;
import app.pay.flow.LowestPriceSubscriber;
import app.pay.flow.TeachLanguageSubscriber;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddlanguageActivity extends BaseActivity {

    public TextView languageText;
    public EditText minuteEdit;
    /**
     * Filled in onResume from the picker's lists; while languageId is empty, the complete button
     * only shows a toast.
     */
    public String languageName = "";
    public String languageId = "";    //语言代码
    /**
     * Caller's "tag" extra, compared against activity names to choose both how the picker is
     * opened and where the result goes.
     */
    public String sourceTag = "";

    /**
     * Pattern "######0.00" prints two decimals and at least one integer digit, e.g. 45 / 30 prints
     * "1.50".
     */
    public DecimalFormat priceFormat;

    /**
     * One-button notice dialog that can't be dismissed by touching outside, only by the confirm
     * button, which is relabelled here.
     */
    public void showAlertDialog(String string) {
        final AlertDialog builder = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        builder.setCanceledOnTouchOutside(false);
        builder.show();
        Window window = builder.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), string, window, R.id.quxiaos, View.GONE);
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlanguage);

        priceFormat = new DecimalFormat("######0.00");

        setTitle(R.string.Addlanguage);
        try {
            sourceTag = getIntent().getStringExtra("tag");
            listJson = getIntent().getStringExtra("list");
        } catch (NullPointerException ignored) {
        }
        ((TextView) findViewById(R.id.addlan_text)).setText(AppUtils.formatUsdWithApprox("0"));
        languageText = (TextView) findViewById(R.id.lectthelanguage);          //选择语言

        minuteEdit = (EditText) findViewById(R.id.anminute);
        minuteEdit.addTextChangedListener(minuteWatcher);                     //文本改变监听器

        //选择语言监听器
        findViewById(R.id.select_language).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the shared lists first means onResume only sees a language picked
                // during this new trip to the picker.
                SelectlanguageActivity.languageCodes.clear();         //语言名
                SelectlanguageActivity.languageNames.clear();         //语言ID
                if (StringUtils.isNotEmpty(sourceTag)) {
                    if (sourceTag.equals("AuditTeacherActivity")) {         //老师资质审核
                        // Only the audit flow forwards its list and tag to the picker; every other
                        // caller opens it bare.
                        startActivity(new Intent(AddlanguageActivity.this, SelectlanguageActivity.class).putExtra("list", listJson).putExtra("tag", sourceTag));
                    } else {
                        startActivity(new Intent(AddlanguageActivity.this, SelectlanguageActivity.class));
                    }
                } else {
                    startActivity(new Intent(AddlanguageActivity.this, SelectlanguageActivity.class));
                }
            }
        });


        //判断选择的语言
        findViewById(R.id.omplete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(languageId)) {              //有语言ID则语言已选择.
                    String content = minuteEdit.getText().toString();

                    // An empty price field gets the same minimum-price notice as a price that is
                    // too low.
                    if (StringUtils.isNotEmpty(content)) {
                        // minPrice starts as "0", so until it is replaced any whole number of zero
                        // or more passes; with minPrice "20", entering 15 shows the notice and 20
                        // goes on.
                        int m = Integer.parseInt(minPrice);    //最低价格
                        if (Integer.parseInt(content) < m) {           //小于语言最低
                            String s = String.format(getString(R.string.submitsvpriceuccess), minPrice);
                            showAlertDialog(s);
                        } else {            //判断来源
                            if (StringUtils.isNotEmpty(sourceTag)) {
                                if (sourceTag.equals("SelectTouringActivity") || sourceTag.equals("AuditTeacherActivity")) {
                                    Intent intent = new Intent();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("langName", languageName);
                                        jsonObject.put("langId", languageId);
                                        jsonObject.put("status", "1");
                                        // The entered price is multiplied by 100 here, so 50 is
                                        // sent as "5000"; the LanguageSubmitSubscriber path below
                                        // passes the typed value unchanged.
                                        jsonObject.put("price", String.valueOf(Integer.parseInt(content) * 100));
                                        intent.putExtra("json", jsonObject.toString());
                                        // The calling screen receives result code 87 with the JSON
                                        // under "json"; finish runs only if every put succeeded.
                                        setResult(87, intent);
                                        finish();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (sourceTag.equals("MyTeacherContextActivity")) {
                                    JSONObject object = new JSONObject();
                                    try {
                                        object.put("langId", languageId);
                                        object.put("status", "1");
                                        object.put("price", String.valueOf(Integer.parseInt(content) * 100));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    List<JSONObject> jsonObjects = new ArrayList<>();
                                    jsonObjects.add(object);
                                    // The one-object list prints as a JSON array string such as
                                    // [{"langId":...}], which is URL-encoded twice before being
                                    // handed to the subscriber.
                                    String s = URLEncoder.encode(URLEncoder.encode(jsonObjects.toString()));
                                    new TeachLanguageSubscriber(AddlanguageActivity.this, s).execute();
                                }
                            } else {             //真正添加教授的语言
                                // Reached only when no tag was given; a non-empty tag matching
                                // none of the three names does nothing on this click.
                                new LanguageSubmitSubscriber(AddlanguageActivity.this, languageId, content).execute();
                            }
                        }
                    } else {
                        String s = String.format(getString(R.string.submitsvpriceuccess), minPrice);
                        showAlertDialog(s);
                    }
                } else {
                    AppUtils2.showLongToastText(getString(R.string.Selectthelanguage));
                }
            }
        });
        // In the MyTeacherContextActivity flow the button is relabelled to submit, since that flow
        // sends to a subscriber instead of returning a result.
        if (StringUtils.isNotEmpty(sourceTag)) {
            if (sourceTag.equals("MyTeacherContextActivity")) {
                ((TextView) findViewById(R.id.omplete)).setText(R.string.submit);
            }
        }

        new LowestPriceSubscriber(this).execute();
        new LanguageCommissionSubscriber(this).execute();
    }

    /**
     * Caller's "list" extra, passed on to the picker only in the AuditTeacherActivity flow.
     */
    public String listJson = "";

    /**
     * onTextChanged keeps the latest text and afterTextChanged reads it; when the field is cleared
     * or the value is zero, the labels keep showing the last positive value.
     */
    public TextWatcher minuteWatcher = new TextWatcher() {
        public CharSequence text;

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            this.text = text;
        }

        @Override
        public void afterTextChanged(Editable edit) {

            try {
                if (text.length() > 0) {
                    String ming = text.toString();
                    double v = Double.parseDouble(ming);
                    if (v > 0) {
                        ((TextView) findViewById(R.id.uanyuanminute)).setText(priceFormat.format(v / 30));   //保留两位小数
                        ((TextView) findViewById(R.id.addlan_text)).setText(AppUtils.formatUsdWithApprox(edit.toString()));
                    }
                }
            } catch (NullPointerException ignored) {

            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here keeps a selection made on this screen out of the next screen that reads
        // these static lists.
        SelectlanguageActivity.languageCodes.clear();       //语言名
        SelectlanguageActivity.languageNames.clear();      //语言代码
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddlanguageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first entry of languageCodes becomes the displayed name and the first of
        // languageNames becomes the ID sent with the price.
        if (SelectlanguageActivity.languageCodes.size() > 0) {         //获取选择的语言
            languageName = SelectlanguageActivity.languageCodes.get(0);
            languageId = SelectlanguageActivity.languageNames.get(0);
            languageText.setText(languageName);
        }
        // Umeng page tracking pairs onPageStart here with onPageEnd in onPause under the same page
        // name.
        MobclickAgent.onPageStart("AddlanguageActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Minimum price as a string, parsed as an int on each complete click and inserted into the
     * notice text.
     */
    public String minPrice = "0";
}
