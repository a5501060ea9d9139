/*
 * Composes and publishes an essay made of a title, body text, a chosen learning language and up to
 * six local pictures. The publish button checks the language first, then the title, then that
 * there is body text or at least one picture. With pictures, each file is uploaded through
 * MediaFiles.uploadEssay with its own EssayImageUploadListener. Without pictures, PublishEssayTask
 * runs directly. Picked pictures arrive through onResult and go into the static selectedPictures
 * list that the grid adapter shares. Leaving with unsaved input goes through showConfirmDialog,
 * whose "give up" button sends 99999 to exitHandler, which finishes the activity.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.databinding.DataBindingUtil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.misc.ImageActivity;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;
import app.media.files.RequestParams;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.databinding.EditPostBaseBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.contact.model.ContactEntry;
import app.dynamic.action.PublishEssayTask;
import app.dynamic.action.DismissSendEssayDialogListener;
import app.dynamic.action.CancelSendEssayDialogListener;
import app.dynamic.action.EssayImageUploadListener;
import app.feed.ui.ImageGridAdapter;
import app.home.dynamic.SendEssayPresenter;
import app.helper.AppHelper;
import app.fennodex.core.AppUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布文章界面
 */
public class Send_Essay_Activity extends BaseActivity<SendEssayPresenter, EditPostBaseBinding> {

    /**
     * Body text view. It is read on publish and on back, and countWatchers keeps the character
     * counter in step with it.
     */
    public TextView send_essay;

    /**
     * Sized to the picture count each time an upload batch starts.
     */
    public String[] uploads;

    /**
     * Static, so it outlives any one activity instance; onCreate clears it before handing it to
     * ImageGridAdapter, and the adapter and this class then read the same list. Each entry is a
     * JSONObject whose "image_src" key holds an absolute file path.
     */
    public static List<JSONObject> selectedPictures = new ArrayList<JSONObject>();
    public ImageGridAdapter adapter;

    /**
     * Cleared at the start of every upload batch so ids from an earlier attempt are not mixed into
     * a new one.
     */
    public List<String> fileIds = new ArrayList<String>();

    /**
     * Puts the title hint back to grey after the publish check has turned it red for an empty
     * title.
     */
    public void InputTheme(View view) {
        getBinding().titleEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
    }

    /**
     * Id of the chosen learning language. It is set by chooase or by the "lan_id" extra, and while
     * it is empty publishing is refused.
     */
    public String lan = "";
    /**
     * Picture limit; the picker is only asked for the slots that are still free.
     */
    public int MAXCOUNT = 6;
    public boolean doubleClick = true;


    @Override
    public void onResult(String resultType, Map result) {
        // Only "picture" results are handled. Paths whose file no longer exists are skipped
        // without notice, so picking three paths of which one was deleted adds two entries.
        if("picture".equals(resultType)){
            ArrayList<String> list = (ArrayList<String>) result.get("files");
            for(String string : list){
                File file = new File(string);
                if(file.exists()){
                    JSONObject json = new JSONObject();
                    try {
                        json.put("image_src",file.getAbsolutePath());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    selectedPictures.add(json);
                }

            }
            // Called once after the loop so the grid redraws a single time for the whole batch.
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * 选择语言
     */
    public void chooase(View view) {
        // Undoes the red colour the publish check sets when no language was chosen.
        getBinding().counterText.setTextColor(getResources().getColor(R.color.text_color));
        showLanguageSelectDialogWithNoLimit(false, new RequestParams() {

            @Override
            public void reset() {
                // The picker hands back a ContactEntry under "data". Its userId becomes the
                // language id sent on publish, and its name is shown in the counter view.
                ContactEntry data = (ContactEntry) params.get("data");
                lan = data.userId;
                getBinding().counterText.setText(data.name);
                getBinding().counterText.setTextColor(getResources().getColor(R.color.black));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // Both request codes return their text under "read_context"; 199 fills the body and 888
        // fills the title.
        if (requestCode == 199) {
            String content = resultIntent.getStringExtra("read_context");
            send_essay.setText(content);
        } else if (requestCode == 888) {
            String title = resultIntent.getStringExtra("read_context");
            getBinding().titleEdit.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the binding is created, because setViewModel receives it
        // right after.
        viewModel = new SendEssayPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_send__essay_);
        getBinding().setViewModel(getViewModel());

        send_essay = (TextView)findViewById(R.id.send_essay);
        // The watcher writes to send_essay_count, which is assigned on the next line before the
        // user can type.
        send_essay.addTextChangedListener(countWatchers);
        send_essay_count=(TextView)findViewById(R.id.send_essay_count);

        setTitle(R.string.Editessay);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.published);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setTextColor(getResources().getColor(R.color.startblue_bg));
        ((TextView) findViewById(R.id.title_layout_save)).setBackgroundResource(R.drawable.btn_send_green_bg);

        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled at once so repeated taps can't start a second publish. Each validation
                // failure below enables it again.
                findViewById(R.id.title_layout_save).setEnabled(false);
                if(StringUtils.isNotEmpty(lan))
                {
                    String subject = getBinding().titleEdit.getText().toString().trim();
                    //标题
                    if(StringUtils.isNotEmpty(subject))
                    {


                        String essay_context = send_essay.getText().toString().trim();
                        // Publishing needs text or at least one picture; only when both are
                        // missing does the notice dialog appear.
                        if (!StringUtils.isNotEmpty(essay_context) && selectedPictures.size() == 0) {
                            //没有内容

                            findViewById(R.id.title_layout_save).setEnabled(true);
                            String title= getString(R.string.Providetextorpicture);
                            // show() runs before setContentView so the dialog window exists when
                            // its content is replaced by the custom layout.
                            final AlertDialog alertDialog = new AlertDialog.Builder(Send_Essay_Activity.this).create();
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.show();
                            Window window = alertDialog.getWindow();
                            window.setContentView(R.layout.alertdialog_activity);
                            TextView text = (TextView)window.findViewById(R.id.alerdialg_text);
                            AppHelper.setTextAndWindowChild(text,
                                    title,window,R.id.quxiaos, View.GONE);
                            window.findViewById(R.id.quxiaos).setOnClickListener(new DismissSendEssayDialogListener(Send_Essay_Activity.this, alertDialog));
                            ((TextView)window.findViewById(R.id.queren)).setText(R.string.Knowthe);
                            window.findViewById(R.id.queren).setOnClickListener(new CancelSendEssayDialogListener(Send_Essay_Activity.this, alertDialog));
                            // Red hints mark the missing content; onInput and a tap on the picture
                            // area set them back to grey.
                            getBinding().contentEdit.setHintTextColor(getResources().getColor(R.color.red));
                            getBinding().tipText.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            if (selectedPictures.size() > 0) {
                                //有图片
                                uploads = new String[selectedPictures.size()];
                                fileIds.clear();
                                showProgressDialog(getString(R.string.uploading));
                                // Uploads are started one after another in a loop and not awaited
                                // here. Each listener gets the subject, the text and the picture's
                                // index as a string, so the third picture carries "2".
                                for (int i = 0; i < selectedPictures.size(); i++) {
                                    JSONObject json = selectedPictures.get(i);
                                    File file = null;

                                    try {
                                        file = new File(json.getString("image_src"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    String filePath = file.getAbsolutePath();

                                    RequestParams requestParams = new EssayImageUploadListener(Send_Essay_Activity.this, subject, essay_context);
                                    // Index built from the loop counter, giving "0", "1", ... up
                                    // to one less than the picture count.
                                    String index = AppHelper.concatStringAndInt("",i);
                                    requestParams.params.put("index", index);
                                    MediaFiles.uploadEssay(filePath, requestParams);
                                }
                            } else {
                                //没有图片
                                new PublishEssayTask(Send_Essay_Activity.this, subject, essay_context).execute();
                            }
                        }
                    }else
                    {
                        // Empty title: red hint, button enabled again, and a toast.
                        getBinding().titleEdit.setHintTextColor(getResources().getColor(R.color.red));
                        findViewById(R.id.title_layout_save).setEnabled(true);
                        String tips = Send_Essay_Activity.this.getString(R.string.Subjectcannotbeempty);
                        AppUtils2.showLongToastText(tips);
                    }


                }else {
                    //没有选择语言
                    findViewById(R.id.title_layout_save).setEnabled(true);
                    // No language chosen: the language label turns red and a toast explains why.
                    getBinding().counterText.setTextColor(getResources().getColor(R.color.red));
                    String title = Send_Essay_Activity.this.getString(R.string.Learningalanguagecantbeempty);
                    AppUtils2.showLongToastText(title);
                }
            }
        });
        // Title-bar back button, same rule as onKeyDown. Joining lan, subject and text means any
        // one non-empty value asks for confirmation; for example, only a chosen language still
        // asks. Pictures are checked on their own.
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String subject = getBinding().titleEdit.getText().toString().trim();
                String essay_context = send_essay.getText().toString().trim();
                if(StringUtils.isNotEmpty(lan + subject + essay_context)){
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), exitHandler);
                }else if(selectedPictures.size()>0)
                {
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), exitHandler);
                }else {
                    finish();
                }
            }
        });

        // Clearing here drops pictures that are still in the static list from an earlier instance.
        selectedPictures.clear();
        adapter = new ImageGridAdapter(this, selectedPictures);
        getBinding().imageGrid.setAdapter(adapter);
        // Tapping a picture opens ImageActivity with "key" set to "1" and that picture's path.
        getBinding().imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Send_Essay_Activity.this, ImageActivity.class);
                JSONObject json = selectedPictures.get(position);
                intent.putExtra("key", "1");
                try {
                    intent.putExtra("image_src", json.getString("image_src"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                startActivity(intent);
            }
        });
        // Picture area: resets the red hints, then opens the picker for the remaining slots. With
        // 4 pictures it asks for 2; at 6 it only shows a toast.
        findViewById(R.id.linear_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().contentEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
                getBinding().tipText.setTextColor(getResources().getColor(R.color.text_color_huise));
                if (selectedPictures.size() < MAXCOUNT) {
                    openPhotoPicker(true, MAXCOUNT - selectedPictures.size());
                } else {
                    AppUtils2.showLongToastRes(R.string.choosemax6pictures);
                }


            }
        });
        TextView text_name = (TextView) findViewById(R.id.text_name);
        // Nickname and avatar come from the "user_info" preferences; the avatar is loaded with
        // Glide only when it is non-empty.
        String nickname = new PrefsStore("user_info").get2("nickname", "").toString();
        text_name.setText(nickname);

        String avatar = AppHelper.getEncodedSdkValue(new PrefsStore("user_info"), "avatar", "");
        if(StringUtils.isNotEmpty(avatar)){
            ImageView icon = (ImageView)findViewById(R.id.imge_icon);
            Glide.with(this).load(avatar).into(icon);
        }
        // Both "lan_name" and "lan_id" must be non-empty for the language to be preselected;
        // otherwise lan stays empty.
        try {
            String lan_name = getIntent().getStringExtra("lan_name");
            String lan_id = getIntent().getStringExtra("lan_id");
            if (StringUtils.isNotEmpty(lan_name) && StringUtils.isNotEmpty(lan_id)) {
                lan = lan_id;
                getBinding().counterText.setText(lan_name);
            }
        } catch (NullPointerException ignored) {
        }

        // Enter in the title hides the keyboard and is consumed by returning true. The key action
        // is not checked, so both press and release are handled.
        getBinding().titleEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager manager = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    return true;

                }
                return false;
            }
        });


    }

    /**
     * Counter shown as length plus "/3000". It stays grey up to 3000 characters and turns red from
     * 3001, so 3000 is grey and 3001 is red. Longer text is still allowed.
     */
    public TextWatcher countWatchers = new TextWatcher() {
        public CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Holds the latest text so that afterTextChanged can measure it.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(temp.length() < 3001){
                StringBuilder num = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, num, "/3000", send_essay_count);
                send_essay_count.setTextColor(getResources().getColor(R.color.text_color_huise));
            }else{
                StringBuilder num = new StringBuilder();
                AppHelper.appendSequenceLengthAndSetText(temp, num, "/3000", send_essay_count);
                send_essay_count.setTextColor(getResources().getColor(R.color.red));
            }

        }
    };

    public TextView send_essay_count;

    /**
     * Only 99999, the "give up" choice, finishes the activity. The 99998 sent by the cancel button
     * matches no case, so the screen stays open.
     */
    public Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 99999:
                    finish();
            }
        }


    };



    /**
     * Back key uses the same unsaved-input check as the title-bar back button. It returns false
     * for every key without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                String subject = getBinding().titleEdit.getText().toString().trim();
                String essay_context = send_essay.getText().toString().trim();
                if(StringUtils.isNotEmpty(lan+ subject + essay_context)){
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), exitHandler);
                }else if(selectedPictures.size()>0)
                {
                    showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), exitHandler);
                }else {
                    finish();
                }

        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page end and pause, paired with the start and resume calls in onResume.
        MobclickAgent.onPageEnd("Send_Essay_Activity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Send_Essay_Activity");
        MobclickAgent.onResume(this);
    }

    /**
     * Resets the content hint and tip colours that the empty-content check turns red.
     */
    public void onInput(View view) {
        getBinding().contentEdit.setHintTextColor(getResources().getColor(R.color.text_color_huise));
        getBinding().tipText.setTextColor(getResources().getColor(R.color.text_color_huise));
    }

    @Override
    public void showConfirmDialog(String msg, final Handler handler) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView)window.findViewById(R.id.alerdialg_text)).setText(msg);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView)window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });

    }

}
