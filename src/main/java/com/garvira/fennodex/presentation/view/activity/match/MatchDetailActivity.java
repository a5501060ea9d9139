/*
 * Shows one contest's details and a paged list of its entries, and routes taps on the header and
 * on entries to the presenter. onCreate takes the contest id from an "extraMap" JSON extra or a
 * plain "id" extra, then builds the entry adapter and hands it messageHandler. Entry rows post
 * coded messages to that handler to follow or unfollow, vote, report or play audio. onResume puts
 * this instance's id back into the static contestId, then reloads the detail and the entries with
 * the default sort. The header actions read contestId and the presenter's loaded contestDetail.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Chat.ChatHomeActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.ShareActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.databinding.SettingsBinding;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.MatchEntryListAdapter;
import app.match.detail.presenter.MatchDetailPresenter;
import app.match.detail.presenter.SilentToggleFollowSubscriber;
import app.match.detail.presenter.ToggleFollowSubscriber;
import app.match.detail.presenter.ReportReadAloudListener;
import app.dynamic.feed.MatchPopupClickListener;
import app.dynamic.feed.MatchDetailScrollListener;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for one read-aloud contest: its details, its entries list and the actions on them. The
 * contest shown is whatever the static contestId holds, so a second instance overwrites it until the
 * first resumes.
 */
public class MatchDetailActivity extends BaseActivity<MatchDetailPresenter, SettingsBinding> {
    /**
     * Backing list of matchAdapter. The report case reads it by msg.arg1, so its order must match
     * the adapter's rows.
     */
    public List<JSONObject> items = new ArrayList<>();
    public MatchEntryListAdapter matchAdapter;
    public MyListView listView;
    /**
     * Paging cursor. OnTotop sets it back to 1 whenever the sort changes, so the reload starts
     * from the first page.
     */
    public int page = 1;
    public int pageSize = 10;
    /**
     * Only "updateFirst" and "voteFirst" are used here. The value is passed to loadComments, and
     * onResume resets it to "updateFirst".
     */
    public String sortMode = "updateFirst";
    public static String contestId = "";
    public static String selectedContestId = "";
    /**
     * This instance's copy of contestId, taken in onCreate and written back to the static field in
     * onResume.
     */
    private String ownContestId = "";
    /**
     * When non-empty, the screen opens showing only the user's entry, and the detail loads for
     * this user instead of the signed-in member.
     */
    public String userId = "";
    /**
     * The handler is created during field initialisation on the main thread, so the adapter's
     * messages are handled on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Each case except the report case calls msg.obj.toString(), so those messages must
            // carry a non-null obj.
            switch (msg.what) {
                case 6546:
                    // 6546 and 65463 run the same follow subscriber on msg.obj, with true and
                    // false respectively.
                    new ToggleFollowSubscriber(getViewModel(), true, msg.obj.toString()).start2();
                    break;
                case 65463:
                    new ToggleFollowSubscriber(getViewModel(), false, msg.obj.toString()).start2();
                    break;
                case 43524:
                    // Report dialog for the selected entry
                    int position = msg.arg1;
                    // arg1 must be a valid index into items, otherwise get throws
                    // IndexOutOfBoundsException.
                    JSONObject object = items.get(position);
                    MatchDetailPresenter presenter = getViewModel();
                    AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity, R.style.newdialgsss),
                            true);
                    Window window = dialog.getWindow();
                    // The shared dialog layout is trimmed by hiding its translation, copy and
                    // delete views. delete_report receives a listener that holds the entry object
                    // and the dialog.
                    AppHelper.setContentViewAndVisibility(window, R.layout.dynamic_dialog_activity, R.id.translationss, View.GONE,
                            R.id.delete_report_viewws).setVisibility(View.GONE);
                    window.findViewById(R.id.delete_report).setOnClickListener(new ReportReadAloudListener(presenter, object, dialog));
                    AppHelper.setWindowTwoVisibilities(window, R.id.delete_view_copy, View.GONE, R.id.delete_copy, View.GONE);
                    AppHelper.setWindowTwoVisibilities(window, R.id.delete_view, View.GONE, R.id.delete_view_copy, View.GONE);
                    window.findViewById(R.id.delete).setVisibility(View.GONE);
                    break;
                case 23344:
                    // 23344 and 23 both vote on the static contestId for the entry in msg.obj,
                    // with false and true respectively.
                    getViewModel().setVote(contestId, msg.obj.toString(), false);
                    break;
                case 23:
                    getViewModel().setVote(contestId, msg.obj.toString(), true);
                    break;
                case 98989899:
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
            }
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before the binding is made, so setViewModel receives a non-null
        // value.
        viewModel = new MatchDetailPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_match_detail);
        getBinding().setViewModel(getViewModel());

        setTitle(R.string.ReadAloudContest);
        String extraMap = "";
        try {
            extraMap = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException e) {

        }
        // If parsing fails, the error is only printed and contestId keeps whatever value the
        // static field held before.
        if (StringUtils.isNotEmpty(extraMap)) {
            try {
                JSONObject object;
                object = new JSONObject(extraMap);
                contestId = object.getString("contestId");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            contestId = getIntent().getStringExtra("id");
        }
        // The snapshot is taken after both branches, so onResume restores the id this instance
        // actually resolved.
        ownContestId = contestId;
        try{
        userId = getIntent().getStringExtra("userid");
        // Content and entries stay hidden until OnShow reveals them and hides the show button.
        if (StringUtils.isNotEmpty(userId)) {
            getBinding().userEntryLayout.setVisibility(View.VISIBLE);
            getBinding().contentLayout.setVisibility(View.GONE);
            getBinding().entriesLayout.setVisibility(View.GONE);
            getBinding().showButton.setVisibility(View.VISIBLE);
        }}catch (NullPointerException e){

        }
        matchAdapter = new MatchEntryListAdapter(this, items);
        listView = findViewById(R.id.match_listview);
        listView.setAdapter(matchAdapter);
        // Without this handler, the adapter's row actions would have no receiver for their message
        // codes.
        matchAdapter.handler = messageHandler;
        findViewById(R.id.title_layout_image_view).setVisibility(View.VISIBLE);
        ((ImageView)findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
        findViewById(R.id.title_layout_image_view).setOnClickListener(new MatchPopupClickListener(this));
        getBinding().scrollView.setOnScrollListener(new MatchDetailScrollListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MatchDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MatchDetailActivity");
        MobclickAgent.onResume(this);
        // Another instance may have overwritten the static id, so it is restored before any load
        // reads it.
        contestId = ownContestId;
        if (StringUtils.isNotEmpty(userId)) {
            // Example: a "userid" extra of "42" gives loadDetail(contestId, "42"). Without that
            // extra, the signed-in member id from Application.instance2 is used.
            getViewModel().loadDetail(contestId, userId);
        }else
            getViewModel().loadDetail(contestId, Application.instance2.getMemberId());
        // The sort goes back to updated-first on every resume, even if the user had switched to
        // most-voted. page is not reset here.
        sortMode = "updateFirst";
        getBinding().sortText.setText(R.string.Updatedfirst);
        getViewModel().loadComments(sortMode);
        // When ChatHomeActivity.needsRefresh is set, the screen closes right after starting the
        // loads above.
        if (ChatHomeActivity.needsRefresh) {
            finish();
        }
    }

    @Override
    public void shareContentWithImage(String path1, final String title, final String ctx,
                                      final String type, final String path2) {
        // ShareActivity receives the id, title, text, type tag and image URL as string extras.
        final Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("id", path1);
        intent.putExtra("title", title);
        intent.putExtra("context", ctx);
        intent.putExtra("type", type);
        intent.putExtra("img_url", path2);
        startActivity(intent);
    }

    public void OnInvite(View view) {
        // Does nothing until the presenter has loaded contestDetail.
        if (getViewModel().contestDetail == null) {
            return;
        }
        try {
            // The title is taken from the on-screen name TextView. The avatar path is turned into
            // a URL by MediaFiles.toImageUrl.
            shareContentWithImage(contestId, ((TextView) findViewById(R.id.fends_item_namess)).getText().toString(),
                    getViewModel().contestDetail.getString("content").toString(), "matchinvite", MediaFiles.toImageUrl(getViewModel().contestDetail.getString("avatar")));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void OnMoreCommmd(View view) {
        startActivity(new Intent(this, MatchMoreCommdsActivity.class).putExtra("id", contestId));
    }

    //点赞
    public void OnPraise(View view) {
        //活动结束
        if (getBinding().contestStatusText.getText().toString().equals(getString(R.string.Contestclosed))) {
            // Whether the contest is closed is decided by comparing the status text with the
            // Contestclosed string, so it depends on that text having been set.
            getViewModel().showWinnersDialog();
            return;
        }

        // On unlike, the local flag is cleared before the request starts. On like, the flag is not
        // set here, and only the tip popup is shown.
        if (getViewModel().liked) {
            getViewModel().liked = false;
            new SilentToggleFollowSubscriber(getViewModel(), false, contestId).start2();
        } else {
            new SilentToggleFollowSubscriber(getViewModel(), true, contestId).start2();
            AppUtils.showTipPopup(view);
        }
    }

    public void OnShare(View view) {
        if (getViewModel().contestDetail == null) {
            return;
        }
        try {
            // Example: a langName of "English" gives the AReadAloudContest string followed by
            // "(English)" as the share title.
            shareContentWithImage(contestId, getString(R.string.AReadAloudContest) + "(" + getViewModel().contestDetail.getString("langName") + ")",
                    getViewModel().contestDetail.getString("content").toString(), "readAloud", MediaFiles.toImageUrl(getViewModel().contestDetail.getString("avatar")));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void OnShow(View view) {
        getBinding().contentLayout.setVisibility(View.VISIBLE);
        getBinding().entriesLayout.setVisibility(View.VISIBLE);
        getBinding().showButton.setVisibility(View.GONE);
    }

    public void OnStartUserHome(View view) {
        try {
            // Opens the contest owner's introduction screen unless the owner is
            // MycontextActivity.customerServiceId.
            if (!getViewModel().contestDetail.getString("memberId").toString().equals(MycontextActivity.customerServiceId)) {
                Intent intent = new Intent(this, IntroductionActivity.class);
                intent.putExtra("id", getViewModel().contestDetail.getString("memberId").toString());
                startActivity(intent);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void OnTake(View view) {
        if (getBinding().contestStatusText.getText().toString().equals(getString(R.string.Contestclosed))) {
            getViewModel().showWinnersDialog();
            return;
        }

        // When canJoin is false, JoinMatchActivity opens with request code 56 and receives the
        // contest text and id. When it is true, the sorry tip is shown instead.
        if (!getViewModel().canJoin) {
            startActivityForResult(new Intent(this, JoinMatchActivity.class)
                    .putExtra("context", getBinding().contentText.getText().toString()).putExtra("id", contestId), 56);
        } else {
            getViewModel().showTipDialog(false, "", getString(R.string.Imsorryyouvebeenthegame));
        }
    }

    public void OnTotop(View view) {
        // Switches between the two sort modes and updates the label to match.
        if (sortMode.equals("updateFirst")) {
            sortMode = "voteFirst";
            getBinding().sortText.setText(R.string.Mostvotedfirst);
        } else {
            sortMode = "updateFirst";
            getBinding().sortText.setText(R.string.Updatedfirst);
        }
        page = 1;
        getViewModel().loadComments(sortMode);
    }

    public void OnUserHome(View view) {
        try {
            // Same owner check and navigation as OnStartUserHome.
            if (!getViewModel().contestDetail.getString("memberId").toString().equals(MycontextActivity.customerServiceId)) {
                Intent intent = new Intent(this, IntroductionActivity.class);
                intent.putExtra("id", getViewModel().contestDetail.getString("memberId").toString());
                startActivity(intent);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    public void OnWinners(View view) {
        try {
            // Passes the "winners" array to the winners list as a JSON string.
            startActivity(new Intent(MatchDetailActivity.this, MatchWinnersListActivity.class)
                    .putExtra("winners", getViewModel().contestDetail.getJSONArray("winners").toString()));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 9 is handled, whatever the request code. It shows the "record_line" and
        // "record_path" extras in one long toast.
        if (9 == resultCode) {

            String path = data.getStringExtra("record_path");
            AppUtils2.showLongToastText(data.getStringExtra("record_line") + "____________" + path);

        }
    }
}
