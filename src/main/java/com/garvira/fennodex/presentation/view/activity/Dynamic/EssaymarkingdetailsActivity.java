/*
 * Shows one essay marking: it reads the marking, comment and article ids from the launching
 * intent, starts MarkingDetailsLoadTask and EssayMarkingLoader, and lists comments through
 * EssayMarkingCommentListAdapter. The handler is the shared entry point for deletion, translation,
 * scrolling to a comment and inserting an @mention into the comment box, and the adapter is given
 * that handler along with the ids. Liking toggles the button and count locally and starts
 * EssayReviseLikeTask, and sending starts CommentCreateTask with the box's text. Because reviseId
 * is static, each instance keeps its own copy in ownReviseId and writes it back in onResume.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.StringUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.dynamic.action.AtTagHandler;
import app.dynamic.action.CommentCreateTask;
import app.dynamic.action.EssayReviseLikeTask;
import app.dynamic.action.EssayMarkingDeleteTask;
import app.dynamic.action.EssayMarkingLoader;
import app.dynamic.action.MarkingDetailsLoadTask;
import app.feed.ui.EssayMarkingCommentListAdapter;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.fennodex.core.HighlightSpan;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EssaymarkingdetailsActivity extends BaseActivity {
    public MyListView dynamicListView;
    public EditText dynamicEditText;
    public List<HashMap<String, Object>> items=new ArrayList<>();
    public Button likeButton ;
    public EssayMarkingCommentListAdapter adapter ;

    /**
     * Current like state and the like count as a decimal string. The like click does nothing while
     * likeCount is null and parses it with Integer.parseInt, so once set it must hold an integer.
     */
    public boolean liked;
    public String likeCount;
    public String userId="";
    public String commentId="";
    public String mentionName;
    /**
     * Zero-based row index of the comment to scroll to, parsed as an integer when the handler gets
     * message 5, so it must hold a number by then; the empty default does not parse.
     */
    public String position="";
    public String articleId="";
    /**
     * Static, so every instance of this activity shares one value, and the most recently created
     * or resumed instance sets it. The adapter and the mention handler below both read it.
     */
    public static String reviseId="";
    /**
     * Snapshot of this instance's reviseId, taken in onCreate after the intent is read, so
     * onResume can restore the shared static value after another instance has replaced it.
     */
    private String ownReviseId;

    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 99999 starts deleting the marking, 21324 shows the translate dialog
            // for the text in msg.obj, 5 scrolls to the row at position, and 989777 inserts an
            // @mention for the name in msg.obj.
            switch (msg.what) {
                case 99999:
                    new EssayMarkingDeleteTask(EssaymarkingdetailsActivity.this).start2();
                    break;
                case 21324:
                    showTranslateDialog(false, msg.obj.toString());
                    break;
                case 5:
                    // The scroll offset is the title block height plus the heights of rows 0
                    // through position. For example, position "2" with row heights 100, 80 and 120
                    // and a 200-pixel title gives 500. adapter.itemHeights needs at least position
                    // + 1 entries, or list.get throws.
                    int fs=0;
                    List<Integer> list = adapter.itemHeights;
                    int index=Integer.parseInt(position) + 1;
                    AppLog.logError("_________1______fs____" , ""+list.size());
                   for (int i=0;i<index;i++) {
                       fs += list.get(i);
                   }
                    LinearLayout titleLayout = (LinearLayout) findViewById(R.id.activity_question_lilayout);
                    fs =  titleLayout.getHeight() + fs;
                    StringUtils.scrollTo(0,fs ,(ScrollView) findViewById(R.id.dynamin_scrollview));
                    // The list's own selection is set to index, which is the row after position.
                    dynamicListView.setSelection(index);
                    break;
                case 989777:
                    AppUtils2.showSoftKeyboard(dynamicEditText);
                    dynamicEditText.getText();
                    mentionName = AppHelper.newBuilderFrom("@").append(msg.obj.toString())
                            .toString();

                    // Making the field focusable first lets requestFocus take effect.
                    dynamicEditText.setFocusable(true);
                    dynamicEditText.setFocusableInTouchMode(true);
                    dynamicEditText.requestFocus();
                    // The name, already prefixed with "@", is wrapped in an at tag so that
                    // Html.fromHtml passes it to AtTagHandler, which gets the current static
                    // reviseId and the mention text.
                    String textString = AppHelper.concatThreeStringsPlain("<at mid=''>", mentionName, "</at>");
                    AtTagHandler handle = new AtTagHandler(EssaymarkingdetailsActivity.this);
                    handle.name = reviseId;
                    handle.data = mentionName;
                    Spanned spanned = Html.fromHtml(textString, null, handle);
                    int curPos = dynamicEditText.getSelectionStart();
                    int startPos = dynamicEditText.getSelectionEnd();
                    // With no selection, curPos equals startPos and this is a plain insert. A space
                    // follows the mention.
                    dynamicEditText.getText().replace(curPos, startPos, spanned).insert(curPos + spanned.length(), " ");
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EssaymarkingdetailsActivity");
        MobclickAgent.onPause(this);
        AppUtils2.hideKeyboardFromView(dynamicEditText);
    }

    @Override
    public void onResume() {
        super.onResume();
        reviseId = ownReviseId;
        MobclickAgent.onPageStart("EssaymarkingdetailsActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);

        setContentView(R.layout.activity_essaymarkingdetails);
        String text = "";
        // With no extraMap extra, text is null, and logging a null message can throw
        // NullPointerException. The empty catch swallows that, and the emptiness check then sends
        // control to the separate extras.
        try {
            text = getIntent().getStringExtra("extraMap");
            Log.e("_______________key_id____",text);
        } catch (NullPointerException e) {
        }

        if (StringUtils.isNotEmpty(text)) {
            JSONObject object = null;
            try {
                // The keys are read in the order reviseId, commentId, articleId. The first missing
                // key throws JSONException, leaving that field and the ones after it at the values
                // they had before.
                object = new JSONObject(text);
                reviseId = object.getString("reviseId");
                commentId = object.getString("commentId");
                articleId = object.getString("articleId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The fallback reads the ids from the separate extras "id", "cid" and "mainid".
            // getStringExtra returns null for any that is absent, replacing the empty defaults.
            reviseId = getIntent().getStringExtra("id");
            try {
                commentId=getIntent().getStringExtra("cid");
            } catch (NullPointerException e) {
            }
            try {
                articleId = getIntent().getStringExtra("mainid");
            } catch (NullPointerException e) {
            }
        }

        ownReviseId = reviseId;
        setTitle(R.string.correcting);
        // The link to the full essay appears only when both commentId and articleId are non-empty.
        // It opens EssayContextActivity with the article id.
        if (StringUtils.isNotEmpty(commentId)&&StringUtils.isNotEmpty(articleId)) {
            findViewById(R.id.text_start_home).setVisibility(View.VISIBLE);
            findViewById(R.id.text_start_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startActivity(new Intent(EssaymarkingdetailsActivity.this, EssayContextActivity.class).putExtra("id", articleId));

                       }
            });
        }

        dynamicListView = (MyListView) findViewById(R.id.dynamic_mylist_view);
        dynamicEditText = (EditText) findViewById(R.id.dynamic_edit_text);
        likeButton = (Button) findViewById(R.id.dynaic_zan);

        adapter = new EssayMarkingCommentListAdapter(this, items);
        dynamicListView.setAdapter(adapter);
        adapter.memberKey = articleId;
        adapter.currentText = reviseId;
        adapter.handler = handler;
        // Opens CorrectingActivity with type "2", the marking id and the text shown in
        // dynamic_text, read at the time of the click.
        findViewById(R.id.essay_contrasttoth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EssaymarkingdetailsActivity.this, CorrectingActivity.class).putExtra("type", "2").putExtra("id", reviseId).putExtra("context", ((TextView) EssaymarkingdetailsActivity.this.findViewById(R.id.dynamic_text)).getText().toString()));
            }
        });
        // editing inside a mention removes its span
        dynamicEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // count == 0 with after > 0 is a pure insertion. An insert at either end of the
                // text cannot fall inside a span, so it is left alone.
                if (count == 0) {
                    if (after > 0) {
                        if ((start == 0) || (start == s.length())) {
                            return;
                        }
                        // A span found both on the character before and on the character after the
                        // insertion point encloses that point. For example, with "@Ann" spanned
                        // over 0 to 4, typing at 2 finds the same span on both sides and removes
                        // it, keeping the letters, while typing at 4 finds no span after and keeps
                        // it.
                        HighlightSpan[] myspans_before = dynamicEditText.getText().getSpans(start - 1, start, HighlightSpan.class);
                        HighlightSpan[] myspans_after = dynamicEditText.getText().getSpans(start, start + 1, HighlightSpan.class);
                        for (HighlightSpan span_after : myspans_before) {
                            for(HighlightSpan span_before : myspans_after)
                            if(span_after.equals(span_before)) {
                                dynamicEditText.getText().removeSpan(span_after);
                            }
                        }
                    }
                } else if (count > 0) {
                    // Any deletion or replacement removes every HighlightSpan that overlaps the
                    // changed range, so deleting one character of a mention unmarks the whole
                    // mention.
                    HighlightSpan[] myspans = dynamicEditText.getText().getSpans(start, start + count, HighlightSpan.class);
                    for (HighlightSpan span : myspans) {
                        dynamicEditText.getText().removeSpan(span);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                return;
            }
        });
        // Details and comments load through two separate tasks. This one starts after the views,
        // adapter and text watcher are set up, and EssayMarkingLoader starts last in onCreate.
        MarkingDetailsLoadTask task = new MarkingDetailsLoadTask(this);
        task.start2();
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Optimistic toggle: the icon and count change at once, without waiting for
                // EssayReviseLikeTask.
                if (likeCount == null) {
                    return;
                }
                if (liked) {
                    liked = false;
                    likeButton.setBackgroundResource(R.drawable.btn_praise_bg);

                    EssayReviseLikeTask task = new EssayReviseLikeTask(EssaymarkingdetailsActivity.this, false, reviseId);
                    task.start2();

                    // For example, "7" becomes "6" here and "8" in the like branch. The count view
                    // is looked up again on each click.
                    int count = Integer.parseInt(likeCount);
                    likeCount = "" + (count - 1);

                    TextView likeCountText = (TextView) EssaymarkingdetailsActivity.this.findViewById(R.id.likeCount);
                    likeCountText.setText(likeCount);
                } else {
                    // Only liking shows the tip popup.
                    AppUtils.showTipPopup(v);
                    liked = true;
                    likeButton.setBackgroundResource(R.drawable.praise_on);

                    EssayReviseLikeTask task = new EssayReviseLikeTask(EssaymarkingdetailsActivity.this, true, reviseId);
                    task.start2();

                    int count = Integer.parseInt(likeCount);
                    likeCount = "" + (count + 1);

                    TextView likeCountText = (TextView) EssaymarkingdetailsActivity.this.findViewById(R.id.likeCount);
                    likeCountText.setText(likeCount);
                }
            }
        });

        findViewById(R.id.dynamic_sends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The send button is disabled first, so a second tap cannot start another
                // CommentCreateTask. This listener re-enables it only for empty input, and the
                // text sent is the plain string, with no mention spans.
                findViewById(R.id.dynamic_sends).setEnabled(false);
                String text = dynamicEditText.getText().toString();
                if (StringUtils.isNotEmpty(text)) {
                    CommentCreateTask task = new CommentCreateTask(EssaymarkingdetailsActivity.this, text);
                    task.start2();
                } else {
                    EssaymarkingdetailsActivity.this.findViewById(R.id.dynamic_sends).setEnabled(true);
                    AppUtils2.showLongToast(R.string.Contentcannotbeempty);
                }
            }
        });

        // The name and the avatar both open IntroductionActivity for userId, which starts as an
        // empty string, with empty nickname and avatar extras.
        findViewById(R.id.fends_item_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EssaymarkingdetailsActivity.this,
                        IntroductionActivity.class).putExtra("id", userId).putExtra("nickname", "").putExtra("avatar", ""));
            }
        });

        findViewById(R.id.activity_detailed_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EssaymarkingdetailsActivity.this,
                        IntroductionActivity.class).putExtra("id", userId).putExtra("nickname", "").putExtra("avatar", ""));
            }
        });
        EssayMarkingLoader task2 = new EssayMarkingLoader(this);
        task2.start2();
    }

}
