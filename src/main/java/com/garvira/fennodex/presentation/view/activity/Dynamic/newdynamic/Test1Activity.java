/*
 * Asks for a code shown in a downloaded image and checks it for the phone and country code passed
 * in the intent. Images come from DownloadBitmapTask, both on start and from the refresh view, and
 * only when both extras are non-empty. Once the PhoneCode widget reports a complete entry,
 * CheckValidCodeTask is started. A background thread waits 300 ms and posts message 43 to handler,
 * which opens the keyboard on the code field on the main thread.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.DialogActivity;
import com.garvira.fennodex.presentation.view.widget.PhoneCode;

import app.media.files.StringUtils;
import app.dynamic.tasks.CheckValidCodeTask;
import app.dynamic.tasks.DownloadBitmapTask;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

public class Test1Activity extends DialogActivity {
    public PhoneCode phoneCode;
    public ImageView codeImage;

    public String phone = "";
    public String cityCode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        // These extras supply the account and country code for both the image request and the
        // check.
        phone = getIntent().getStringExtra("phone");
        cityCode = getIntent().getStringExtra("city_code");
        phoneCode = (PhoneCode)findViewById(R.id.pc_1);
        codeImage = (ImageView)findViewById(R.id.test_image_code);
        // 关闭activity page
        findViewById(R.id.test_image_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Test1Activity.this.finish();
            }
        });
        findViewById(R.id.hengguange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh does nothing unless both phone and cityCode are non-empty.
                if (StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(cityCode)) {
                    String build = AppHelper.newBuilderFrom("http://www.service.example/auth/getPicBeforeSendMessage?account=").append(phone).append("&countryCode=").append(cityCode).toString();
                    AppHelper.logErrorMessage("_________",build,"_____serr____");
                    // The old entry is cleared and the widget color reset to 0 before the new
                    // image loads.
                    phoneCode.setETtext("");
                    phoneCode.setColor(0);
                    new DownloadBitmapTask(Test1Activity.this,build).start();
                }
            }
        });
        phoneCode.setOnInputListener(new PhoneCode.InputListener() {
            @Override
            public void onComplete(String code) {
                // Called with the whole typed code, which is checked together with phone and
                // cityCode.
                new CheckValidCodeTask(Test1Activity.this, phone, cityCode, code).start();
            }

            @Override
            public void onLoss() {
            }
        });


        if (StringUtils.isNotEmpty(phone) && StringUtils.isNotEmpty(cityCode)) {
            String build = AppHelper.newBuilderFrom("http://www.service.example/auth/getPicBeforeSendMessage?account=").append(phone).append("&countryCode=").append(cityCode).toString();
            new DownloadBitmapTask(Test1Activity.this,build).start();
            AppUtils2.showKeyboard(phoneCode.getEt_code());
        }

        // Opens the keyboard again after a 300 ms delay. If the sleep is interrupted, no message
        // is sent.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                    handler.sendEmptyMessage(43);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
    /**
     * Created while the activity is constructed, so it runs on that thread's looper. It ignores
     * the message code, so any message opens the keyboard.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppUtils2.showKeyboard(phoneCode.getEt_code());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls showKeyboard on the code field after super.onDestroy.
        AppUtils2.showKeyboard(phoneCode.getEt_code());
    }
}
