/*
 * Shows the code-entry step of password recovery, reached with either a phone or an email extra.
 * An empty email selects phone mode, which shows "00", the city code and the phone number, plus
 * three option links that set the static resultCode to 4, 5 or 6 and finish. Email mode shows the
 * address, a help link that opens a browser page, and option links for 1, 2 or 3. Next checks the
 * code in the background and opens SetPaawordActivity with the code, city code and phone or email.
 * The title icon opens STFeedBookActivity.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;
import app.helper.AppHelper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.STFeedBookActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.HashMap;
import java.util.regex.Pattern;

import rx.Subscriber;

//忘记密码 不管邮箱号还是电话号，拿到验证码，输入验证码
public class InputCodeActivity extends BaseActivity {
    /**
     * Static, so the value outlives this screen and is shared by every instance; the caller reads
     * it after the screen finishes. Nothing in this class resets it, so it holds the last option
     * chosen until written again.
     */
    public static int resultCode;

    public String phone;
    public String email;

    public String cityCode = "";
    /**
     * Holds the server-accepted code; it is written on the background path and read in onResult.
     */
    public String code;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InputCodeActivity");
        MobclickAgent.onPause(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("InputCodeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        setTitle(R.string.title_forget_pwd_validation);

        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");

        cityCode = getIntent().getStringExtra("city_code");

        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.facebbok);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InputCodeActivity.this, STFeedBookActivity.class));
            }
        });

        // isEmpty treats both null and "" as no email, so either case selects phone mode.
        if (TextUtils.isEmpty(email)) {
            // Hides the two rows used only in email mode.
            findViewById(R.id.llmailintothedustbin).setVisibility(View.GONE);
            findViewById(R.id.llmailintothedustbins).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.input_text_view)).setText(AppHelper.newBuilderFrom("  00").append(cityCode).append(" - ").append(phone).toString());
            ((TextView) findViewById(R.id.Notreceivedthemail)).setText(R.string.DidntreceiveSMS);
            ((TextView) findViewById(R.id.toobtainhver_code)).setText(R.string.Togetanewcaptchatextmessages);
            findViewById(R.id.toobtainhver_code).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toobtainhver_changetheemail)).setText(R.string.Useanothermobilephonenumberregistered);
            findViewById(R.id.toobtainhver_changetheemail).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.toobtainhver_stration)).setText(R.string.Usedforregistration);
            findViewById(R.id.toobtainhver_stration).setVisibility(View.VISIBLE);


            findViewById(R.id.toobtainhver_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取一个新的验证码短信
                    resultCode = 4;
                    finish();
                }
            });
            findViewById(R.id.toobtainhver_changetheemail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用另一个手机号玩信息注册
                    resultCode = 5;
                    finish();
                }
            });
            findViewById(R.id.toobtainhver_stration).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //忘记手机号是否注册
                    resultCode = 6;
                    finish();
                }
            });
        } else {
            ((TextView) findViewById(R.id.Notreceivedthemail)).setText(R.string.DidnreceiveemailsfromFennodex);//没有收到邮件
            // In email mode the "not received" label becomes a link to a help page opened in the
            // browser.
            findViewById(R.id.Notreceivedthemail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Uri uri = Uri.parse("http://www.chatapp.example/static/help/idx_not_recieve_email_from_chatapp.en.html");
                    Uri huatu = Uri.parse(AppUtils.stripHtml(uri.toString()));
                    Intent intent = AppHelper.createActionIntent(Intent.ACTION_VIEW);
                    intent.setData(huatu);
                    startActivity(intent);

                }
            });


            ((TextView) findViewById(R.id.input_text_view)).setText(email);
            findViewById(R.id.toobtainhver_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取一个新的验证码
                    resultCode = 1;
                    finish();
                }
            });
            findViewById(R.id.toobtainhver_changetheemail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //使用另一个电子邮件注册
                    resultCode = 2;
                    finish();
                }
            });
            findViewById(R.id.toobtainhver_stration).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //忘记注册的电子邮件地址
                    resultCode = 3;
                    finish();
                }
            });
        }
        findViewById(R.id.retrieve_pass_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputCode = ((EditText) findViewById(R.id.retroeve_password_text)).getText().toString();

                BackgroundTask bgTask = new BackgroundTask() {
                    @Override
                    public void runInBackground(Subscriber subscriber) throws Throwable {
                        // Runs off the UI thread; the typed code arrives through the attributes
                        // map.
                        String code = (String) attributes.get("code");
                        boolean isValid = false;
                        //验证码须为4位数字且通过服务端校验
                        if (code != null && Pattern.matches("^[0-9]{4}$", code)
                                && InstanceRegistry.getInstance(RemoteApi.class).checkValidCode(code).success) {
                            // The field is written before onNext, so onResult always sees the
                            // accepted code.
                            InputCodeActivity.this.code = code;
                            isValid = true;
                        }
                        subscriber.onNext(isValid);
                    }

                    @Override
                    public void onResult(Object isValidCode) {
                        // The task passes a Boolean, and false means either a malformed code or a
                        // server rejection.
                        if ((Boolean) isValidCode == false) {
                            AppUtils2.showLongToastText(getString(R.string.tip_invalid_code));
                        } else {
                            HashMap<String, Serializable> extras = new HashMap<>();
                            extras.put("code", InputCodeActivity.this.code);
                            extras.put("city_code", cityCode);

                            // Phone is checked before email, so when both extras are set the phone
                            // is sent even though the screen showed the email; with neither set, a
                            // valid code leads nowhere.
                            if (phone != null) {
                                extras.put("phone", phone);
                                CommonUtils.startActivityWithExtras(InputCodeActivity.this, SetPaawordActivity.class, extras, false);
                            } else if (email != null) {
                                extras.put("email", email);
                                CommonUtils.startActivityWithExtras(InputCodeActivity.this, SetPaawordActivity.class, extras, false);
                            }
                        }
                    }
                };
                bgTask.attributes.put("code", inputCode);
                bgTask.start2();
            }
        });

    }

}
