/*
 * Account-deletion screen that lists the account's friends or likers. The "type" extra chooses
 * which: "0" means friends, any other value means likers. The "context" JSON supplies a tip text
 * and a user list, shown as up to three cards. The confirm button starts
 * CheckAccountDeletableTask. showDeleteSuccessDialog is not called within this class. It shows a
 * one-button dialog whose action code decides which screen opens after the dialog is dismissed.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.pay.Withdrawal_List_Activity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.task.CheckAccountBindingTask;
import app.account.action.task.CheckAccountDeletableTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;
import app.helper.AppHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeleteAccountActivity extends BaseActivity {
    /**
     * Holds the raw "type" extra and is compared only against "0".
     */
    public String listType = "";
    /**
     * Stays null unless the "context" extra is present and parses as JSON.
     */
    public JSONObject contextData;

    /**
     * Starts CheckAccountDeletableTask with this activity; the confirm button calls it.
     */
    public static void confirmDeleteFriends(final DeleteAccountActivity activity) {
        new CheckAccountDeletableTask(activity).start();
    }

    public static void confirmDeleteLikers(final DeleteAccountActivity activity) {
        new CheckAccountBindingTask(activity).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        listType = getIntent().getStringExtra("type");
        String context = getIntent().getStringExtra("context");
        if (StringUtils.isNotEmpty(context)) {
            try {
                contextData = new JSONObject(context);
                // "0" shows friendsTips1, makes asdfsdfasdfd visible and fills the cards from
                // friendsList. Any other value uses likerTips1 and likersList and hides that view
                // with INVISIBLE, which keeps its space in the layout.
                if (listType.equals("0")) {
                    ((TextView) findViewById(R.id.friendsTips1)).setText(contextData.getString("friendsTips1"));
                    findViewById(R.id.asdfsdfasdfd).setVisibility(View.VISIBLE);
                    showUserCards(contextData.getJSONArray("friendsList"));
                } else {
                    ((TextView) findViewById(R.id.friendsTips1)).setText(contextData.getString("likerTips1"));
                    findViewById(R.id.asdfsdfasdfd).setVisibility(View.INVISIBLE);
                    showUserCards(contextData.getJSONArray("likersList"));
                }
            } catch (JSONException e) {
                // A missing key ends setup at that point. For example, with "friendsList" absent,
                // the tip text is set but no cards are filled.
                e.printStackTrace();
            }
        }
        setTitle(R.string.Deleteccount);
        findViewById(R.id.fasdfasdfsdgdsf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDeleteFriends(DeleteAccountActivity.this);
            }
        });
    }

    /**
     * Fills at most three fixed card slots from the array; entries past index 2 are ignored. The
     * first slot is used as laid out, and the second and third slot containers are made visible
     * only when an item exists for them, so a two-item array shows two cards. Each item needs
     * nickname, languageName and avatar here; id is read only when the avatar is tapped.
     */
    public void showUserCards(JSONArray lcards) {
        for (int i = 0; i < lcards.length(); i++) {
            try {
                // The try wraps each item on its own, so a malformed item leaves only its own slot
                // unfilled and the loop continues with the next index.
                final JSONObject item = lcards.getJSONObject(i);
                if(i == 0){
                    ((TextView) findViewById(R.id.textdeltename1)).setText(item.getString("nickname"));
                    ((TextView) findViewById(R.id.textdeltenauge1)).setText(item.getString("languageName"));
                    ImageView imageView = (CircleImageView) findViewById(R.id.imagesdelte1);
                    // The stored avatar value is turned into a loadable URL by
                    // MediaFiles.toImageUrl, and Glide then loads it into the circular image view.
                    String url = MediaFiles.toImageUrl(item.getString("avatar"));
                    Glide.with(this).load(url).into(imageView);
                    // Tapping the avatar opens IntroductionActivity for that user. The listener
                    // captures the final item, so each card opens its own user.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DeleteAccountActivity.this, IntroductionActivity.class);
                            // Extras are added one at a time. If "id" is missing, the exception
                            // skips the extras that follow it, but the screen still opens.
                            try {
                                intent.putExtra("id", item.getString("id"));
                                intent.putExtra("avatar", item.getString("avatar"));
                                intent.putExtra("nickname", item.getString("nickname"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                }else if(i == 1){
                    // The second slot's container is made visible only once a second item exists,
                    // so a one-item list shows a single card.
                    findViewById(R.id.layoutsvifew1).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textdeltename2)).setText(item.getString("nickname"));
                    ((TextView) findViewById(R.id.textdeltenauge2)).setText(item.getString("languageName"));
                    ImageView imageView = (CircleImageView) findViewById(R.id.imagesdelte2);
                    String url = MediaFiles.toImageUrl(item.getString("avatar"));
                    Glide.with(this).load(url).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DeleteAccountActivity.this, IntroductionActivity.class);
                            try {
                                intent.putExtra("id", item.getString("id"));
                                intent.putExtra("avatar", item.getString("avatar"));
                                intent.putExtra("nickname", item.getString("nickname"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                }else if(i == 2){
                    // Same pattern as the second slot, for the third item.
                    findViewById(R.id.layoutsvifew2).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.textdeltename3)).setText(item.getString("nickname"));
                    ((TextView) findViewById(R.id.textdeltenauge3)).setText(item.getString("languageName"));
                    ImageView imageView = (CircleImageView) findViewById(R.id.imagesdelte3);
                    String url = MediaFiles.toImageUrl(item.getString("avatar"));
                    Glide.with(this).load(url).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(DeleteAccountActivity.this, IntroductionActivity.class);
                            try {
                                intent.putExtra("id", item.getString("id"));
                                intent.putExtra("avatar", item.getString("avatar"));
                                intent.putExtra("nickname", item.getString("nickname"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            startActivity(intent);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a modal dialog that does not close on an outside touch; the single button is the only
     * way to dismiss it and to trigger the follow-up action.
     */
    public void showDeleteSuccessDialog(String tips, final String action) {
        final AlertDialog dialog = new AlertDialog.Builder(DeleteAccountActivity.this, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        // The custom layout is set on the window after show(), because the AlertDialog builds its
        // own content when it is first shown, and that would replace a layout set earlier.
        dialog.show();
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.kecheng_alertdialog_activity);
        TextView textView = (TextView) window.findViewById(R.id.alerdialgdsdssdsds_text);
        AppHelper.setTextAndWindowChild(textView, tips, window, R.id.alerdialg_title, View.GONE);
        ((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Gdsdsoandview);
        window.findViewById(R.id.quxiaos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Action "1" opens MainActivity with starttype "MyinvitationsTabActivity", "2"
                // opens it with "MyilessonsTabActivity", and "3" opens Withdrawal_List_Activity.
                // Any other value only closes the dialog. FLAG_ACTIVITY_CLEAR_TOP finishes the
                // activities above an existing MainActivity in the task.
                if(action.equals("1")){
                    Intent intent3 = new Intent(DeleteAccountActivity.this, MainActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyinvitationsTabActivity");
                    DeleteAccountActivity.this.startActivity(intent3);
                }else if(action.equals("2")){
                    Intent intent3 = new Intent(DeleteAccountActivity.this, MainActivity.class);
                    intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "MyilessonsTabActivity");
                    DeleteAccountActivity.this.startActivity(intent3);
                }else if(action.equals("3")){
                    Intent intent3 = new Intent(DeleteAccountActivity.this, Withdrawal_List_Activity.class);
                    DeleteAccountActivity.this.startActivity(intent3);
                }
            }
        });
    }
}
