/*
 * Shows a question and lets the user write a reply to it. onCreate reads the question id, focuses
 * the reply box, wires the back and submit buttons and starts a LoadAnswerTask. When message
 * 564564 reaches handler, populateAnswer fills the title, the body and up to six image slots from
 * data. Leaving with text in the box opens showConfirmDialog, whose give-up button posts 99999 to
 * the same handler, which finishes with result 199 and an empty read_context. submitStatus moves
 * from -1 to 1 when a PublishAnswerSubscriber starts, and later taps start no other one while it
 * is not -1.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.question;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.question.context.LoadAnswerTask;
import app.question.context.PublishAnswerSubscriber;
import app.fennodex.core.AppUtils2;
import app.util.CommonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.bumptech.glide.Glide;

public class AnswerActivity extends BaseActivity {
    public static boolean enabled = true;

    /**
     * Set from the intent extra "id" in onCreate, so it is null if the caller did not pass that
     * extra.
     */
    public String questionId = "";

    public EditText editText;

    /**
     * Loaded response; populateAnswer expects a "datas" array whose first object holds content,
     * subject and images, and it fails if it runs before this is set.
     */
    public JSONObject data;

    /**
     * Throws JSONException when datas is missing or empty or when any of the three keys is absent,
     * because org.json's get methods throw rather than return null.
     */
    public static void populateAnswer(AnswerActivity activity) throws JSONException {
        JSONObject data = activity.data.getJSONArray("datas").getJSONObject(0);
        TextView textView = (TextView) activity.findViewById(R.id.update_tanslations);
        textView.setText(data.getString("content"));
        ((TextView) activity.findViewById(R.id.update_tanslations_title)).setText(data.getString("subject"));
        // images is first read as text and only parsed as an array when that text is longer than
        // five characters, so "[]" (2 characters) skips all image work while ["a.jpg"] (9) is
        // parsed; a value longer than five characters that is not an array makes getJSONArray
        // throw.
        if (data.getString("images").length() > 5) {
            JSONArray array = data.getJSONArray("images");
            if (array.length() >= 1) {
                for (int i = 0; i < array.length(); i = i + 1) {
                    String str = null;
                    try {
                        // If reading entry i fails, the error is only logged and the loop goes on
                        // with str still null.
                        str = array.getString(i);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    int sWidth = CommonUtils.getScreenWidth();
                    int sHeight = CommonUtils.getScreenHeight();
                    String format = MediaFiles.toImageUrlSafe(str);
                    // Indices 0 to 5 map to the six image views. Entries from index 6 on get no
                    // slot here, but they still appear in the preview list that
                    // setImageClickListener builds from the whole array.
                    if (i == 0) {
                        if (StringUtils.isValid(format)) {
                            // Glide is only called when the converted URL passes
                            // StringUtils.isValid; otherwise the slot is still shown and clickable
                            // but gets no image from here.
                            Glide.with(activity).load(format).into(activity.imageOne);
                        }
                        // A slot is made visible only when the array has an entry at its index.
                        activity.imageOne.setVisibility(View.VISIBLE);
                        activity.setImageClickListener(activity.imageOne, 0, array);
                    } else if (i == 1) {
                        if (StringUtils.isValid(format)) {
                            Glide.with(activity).load(format).into(activity.imageTwo);
                        }
                        activity.imageTwo.setVisibility(View.VISIBLE);
                        activity.setImageClickListener(activity.imageTwo, 1, array);
                    } else if (i == 2) {
                        if (StringUtils.isValid(format)) {
                            Glide.with(activity).load(format).into(activity.imageThree);
                        }
                        activity.setImageClickListener(activity.imageThree, 2, array);
                        activity.imageThree.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        if (StringUtils.isValid(format)) {
                            Glide.with(activity).load(format).into(activity.imageFour);
                        }
                        activity.setImageClickListener(activity.imageFour, 3, array);
                        activity.imageFour.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        if (StringUtils.isValid(format)) {
                            Glide.with(activity).load(format).into(activity.imageFive);
                        }
                        activity.setImageClickListener(activity.imageFive, 4, array);
                        activity.imageFive.setVisibility(View.VISIBLE);
                    } else if (i == 5) {
                        if (StringUtils.isValid(format)) {
                            // Slot five uses a different order from the other slots: the click
                            // listener is attached only for a valid URL, while the Glide load and
                            // VISIBLE run in every case.
                            activity.setImageClickListener(activity.imageSex, 5, array);
                        }
                        Glide.with(activity).load(format).into(activity.imageSex);
                        activity.imageSex.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public ImageView imageFive;
    public ImageView imageSex;

    /**
     * Each click rebuilds the converted URL list from every entry and opens previewImages at
     * position, so tapping the third slot opens the preview at index 2. An entry that fails to
     * read is left out of the list, which moves the entries after it down by one relative to
     * position.
     */
    public void setImageClickListener(ImageView imageView, final int position, final JSONArray imageUrls) {
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ArrayList<String> arrayList = new ArrayList<>();
                if (imageUrls.length() >= 1) {
                    for (int i = 0; i < imageUrls.length(); i++) {
                        try {
                            String url = imageUrls.getString(i);
                            int width = CommonUtils.getScreenHeight() / 2;
                            int height = CommonUtils.getScreenHeight() / 2;
                            arrayList.add(MediaFiles.toImageUrlSafe(url));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                AnswerActivity.this.previewImages(arrayList, position);
            }
        });
    }

    /**
     * Created while the activity is being constructed, so it handles messages on that thread's
     * looper. Message 99998 from the dialog's other button falls to default and does nothing, so
     * that button only closes the dialog.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 564564: loaded data is ready to show; 99999: the user chose to give up
            switch (msg.what) {
                case 564564:
                    try {
                        // A malformed response is only logged, and the screen keeps its layout
                        // state.
                        AnswerActivity.populateAnswer(AnswerActivity.this);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                case 99999:
                    Intent intent = new Intent();
                    intent.putExtra("read_context", "");
                    // Same result as the back path when the box fails AppHelper.isEditTextValid:
                    // result code 199 with an empty read_context.
                    AnswerActivity.this.setResult(199, intent);
                    AnswerActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        setTitle(R.string.Addareply);
        this.questionId = getIntent().getStringExtra("id");
        this.editText = (EditText) findViewById(R.id.update_tanslation);
        this.editText.setFocusable(true);
        this.editText.setFocusableInTouchMode(true);
        this.editText.requestFocus();
        // The box is made focusable and given focus first, so the keyboard opens on it as the
        // screen appears.
        AppUtils2.showSoftKeyboard(this.editText);
        this.imageOne = (ImageView) findViewById(R.id.read_image_one);
        this.imageTwo = (ImageView) findViewById(R.id.read_image_two);
        this.imageThree = (ImageView) findViewById(R.id.read_image_three);
        this.imageFour = (ImageView) findViewById(R.id.read_image_four);
        this.imageFive = (ImageView) findViewById(R.id.read_image_five);
        this.imageSex = (ImageView) findViewById(R.id.read_image_sex);
        findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.title_layout_save)).setText(R.string.submit);
        // The user is asked to confirm only when AppHelper.isEditTextValid accepts the box.
        // Otherwise the screen closes at once.
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AppHelper.isEditTextValid(AnswerActivity.this.editText)) {
                    AnswerActivity answerActivity = AnswerActivity.this;
                    answerActivity.showConfirmDialog(answerActivity.getString(R.string.Contentwithoutsavingwhethertogiveup), AnswerActivity.this.handler);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                AnswerActivity.this.setResult(199, intent);
                AnswerActivity.this.finish();
            }
        });
        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The button is disabled before the checks so that repeated taps are ignored.
                // Every rejecting branch enables it again, and the accepting branch leaves it
                // disabled.
                AnswerActivity.this.findViewById(R.id.title_layout_save).setEnabled(false);
                String trim = AnswerActivity.this.editText.getText().toString();
                if (!StringUtils.isValid(trim)) {
                    AnswerActivity.this.findViewById(R.id.title_layout_save).setEnabled(true);
                    AppUtils2.showLongToastText(AnswerActivity.this.getString(R.string.Atleast10charactersupto500characters));
                } else if (trim.length() < 1) {
                    AnswerActivity.this.findViewById(R.id.title_layout_save).setEnabled(true);
                    AppUtils2.showLongToastText(AnswerActivity.this.getString(R.string.dynamic_Saysomething));
                } else if (trim.length() < 2001) {
                    int currentStatus = AnswerActivity.this.submitStatus;
                    AnswerActivity answerActivity = AnswerActivity.this;
                    // This guard stops a second PublishAnswerSubscriber from starting for the same
                    // screen, even when the button is re-enabled from elsewhere.
                    if (currentStatus == -1) {
                        answerActivity.submitStatus = 1;
                        new PublishAnswerSubscriber(answerActivity, trim).start();
                    }
                } else {
                    AnswerActivity.this.findViewById(R.id.title_layout_save).setEnabled(true);
                    AppUtils2.showLongToastText(AnswerActivity.this.getString(R.string.Upto2000characters));
                }
            }
        });
        // Started only after every image field has been bound, because populateAnswer writes to
        // those fields.
        new LoadAnswerTask(this).start();
    }

    /**
     * -1 means no submission has started. The submit listener sets it to 1 before starting the
     * publisher.
     */
    public int submitStatus = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppHelper.isEditTextValid(this.editText)) {
                showConfirmDialog(getString(R.string.Contentwithoutsavingwhethertogiveup), this.handler);
            } else {
                Intent intent = new Intent();
                intent.putExtra("read_context", "");
                setResult(199, intent);
                finish();
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden on every pause, so it does not stay open over whatever screen
        // comes next.
        AppUtils2.hideKeyboardFromView(this.editText);
        MobclickAgent.onPageEnd("AnswerActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AnswerActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void showConfirmDialog(String str, final Handler handler) {
        final AlertDialog create = new AlertDialog.Builder(this).create();
        create.setCanceledOnTouchOutside(false);
        create.show();
        Window window = create.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                create.dismiss();
                handler.sendEmptyMessage(99998);
            }
        });
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Togiveup);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                create.dismiss();
                handler.sendEmptyMessage(99999);
            }
        });
    }
}
