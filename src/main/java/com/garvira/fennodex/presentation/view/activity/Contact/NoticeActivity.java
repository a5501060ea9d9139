/*
 * Shows a notification list in a pull-to-refresh RecyclerView that can load more pages.
 * loadNotices fetches a page from NotificationService and, on a first-page call, clears the shared
 * notices list. It then goes through each item's title and starts background lookups that fill
 * display fields in the same item, and finally posts message 78 to the activity's handler. The
 * handler turns 78 into 8987 after a short wait; 8987 redraws the adapter, restores the saved
 * scroll offset and turns load-more back on. Paging state lives in lastId, lastStatus and hasMore,
 * which refresh, broadcasts, onResume and handler message 10 reset before reloading.
 */
package com.garvira.fennodex.presentation.view.activity.Contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;
import com.umeng.analytics.MobclickAgent;

import android.databinding.DataBindingUtil;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.cache.model.AppointmentInfo;
import app.cache.model.Attachment;
import app.cache.model.ShareContent;
import app.chat.ChatRoomSyncer;
import app.chat.NotificationService;
import app.chat.history.NoticeUnreadTask;
import app.contact.presenters.AgreeCheckBoxListener;
import app.contact.presenters.NoticePresenter;
import app.contact.presenters.SpeakSwitchListener;
import app.databinding.RefreshListBinding;
import app.feed.ui.NoticeAdapter;
import app.helper.AppHelper;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * onCreate assigns the inherited viewModel and binding fields before any list work, and every
 * later getBinding() call in this class runs after that point.
 */
public class NoticeActivity extends BaseActivity<NoticePresenter, RefreshListBinding> {
    /**
     * Its items field points at the notices list itself, so changes made to notices show up once
     * notifyDataSetChanged runs.
     */
    public NoticeAdapter adapter;
    /**
     * Paging cursor. Integer.MAX_VALUE is the first-page sentinel: loadNotices clears notices when
     * called with it, and after each load this field is overwritten with lastStatus.
     */
    public int lastId = Integer.MAX_VALUE;
    /**
     * Every listNotifications call in this class gets this field as its page size.
     */
    public int pageSize = 10;
    /**
     * Status of the last item of the most recent non-empty page. It starts at 1, picks which of
     * the two branches in loadNotices handles a whole page, and also becomes the next lastId.
     */
    public int lastStatus = 1;
    /**
     * Static, so every instance shares this flag; onResume only acts when it has been set to
     * false, and then re-arms hasMore.
     */
    public static boolean pageActive = true;
    /**
     * In the status-1 branch of loadNotices, items are only added while this is true, and it is
     * cleared at the last index of that page. So only one status-1 page is accepted until a reset
     * sets it back to true.
     */
    public boolean hasMore = true;
    /**
     * Filled from MsgCategoryActivity.lastRefreshTime, cast to int, just before the unread task
     * starts in messages 10 and 11.
     */
    public int unreadCount = 0;
    /**
     * Vertical scroll offset captured in message 10 and reapplied by message 8987, so a reload
     * keeps the position; it stays 0 until message 10 has run.
     */
    public int scrollOffset = 0;
    /**
     * Set to onRefresh or Doubleclick by the refresh paths; message 8987 re-attaches the adapter
     * only while this is empty.
     */
    public String refreshReason = "";
    /**
     * Backing list shared with the adapter; cleared on a first-page load and appended to in the
     * order the pages arrive.
     */
    public List<AppointmentInfo> notices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base activity is set up first, before the presenter and the layout binding are
        // created here.
        super.onCreate(savedInstanceState);
        viewModel = new NoticePresenter(this);
        // Inflating through DataBindingUtil returns the binding that every later getBinding() call
        // relies on, so the presenter can be set on it right away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice);
         binding.setViewModel(getViewModel());
         // The extraMap extra is read into memberJson; if reading it throws a
         // NullPointerException, the value falls back to an empty string.
         String memberJson = "";
        try {
            memberJson = getIntent().getStringExtra("extraMap");
        } catch (NullPointerException e) {
            memberJson = "";
        }
        // The adapter is handed the same handler that loadNotices posts to. Its items are pointed
        // at notices, so the adapter and this activity work on one list object.
        adapter = new NoticeAdapter(this, handler);
        adapter.items = notices;
        adapter.activity = this;
        // A vertical LinearLayoutManager is set before the adapter, and load-more is switched on;
        // message 8987 switches it on again after each redraw.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        getBinding().recyclerView.setLayoutManager(manager);
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLoadMoreEnabled(true);
        // Every time page refresh will request data from service
        getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on,
                R.color.yellow_off, R.color.yellow_on);
        // A pull resets hasMore and the cursor to the sentinel and reloads from the first page,
        // but only when AppUtils2 reports a connection; offline it only shows a toast.
        getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppUtils2.isNetworkConnected()) {
                    refreshReason = "onRefresh";
                    hasMore = true;
                    lastId = Integer.MAX_VALUE;
                    loadNotices(lastId, pageSize);
                    // The spinner is stopped as soon as loadNotices returns; the redraw itself
                    // comes later through messages 78 and 8987.
                    getBinding().refreshLayout.setRefreshing(false);

                } else {
                    AppUtils2.showLongToastRes(R.string.Pleasecheckyournetwork);
                }

            }
        });

        // Load-more passes the current lastId, which after a load holds the last item's status
        // rather than the sentinel, so notices is kept and the page is appended. Example: a page
        // of 10 whose last item has status 1 leaves lastId at 1, so the next call is
        // listNotifications(1, 10).
        getBinding().recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNotices(lastId, pageSize);
            }
        });

        // Initial load. refreshReason is set before it, so by the time message 8987 runs it holds
        // a non-empty value.
        refreshReason = "onRefresh";
        lastId = Integer.MAX_VALUE;
        loadNotices(lastId, pageSize);

    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume, so that MobclickAgent
        // pairs the end with the start.
        MobclickAgent.onPageEnd("NewdynamicActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When pageActive has been cleared, coming back re-arms hasMore, so the next status-1 page
        // is accepted again.
        if (!pageActive) {
            pageActive = true;
            hasMore = true;
        }
        MobclickAgent.onPageStart("NewdynamicActivity");
        MobclickAgent.onResume(this);
        // Message 11 refreshes the unread count without reloading the list.
        handler.sendEmptyMessage(11);
    }

    @Override
    public void onBroadcastReceived(String action, Serializable data) {
        // A notification broadcast reloads from the first page without the network check that the
        // Doubleclick path makes. data is cast to HashMap, so a payload of any other type throws
        // here.
        if ("notification".equals(action)) {
            HashMap<String, String> map = (HashMap) data;
            String type = map.get("type");
            hasMore = true;
            lastId = Integer.MAX_VALUE;
            loadNotices(lastId, pageSize);
        } else if (action.equals("Doubleclick")) {
            // refreshReason is set before the network check, so it stays Doubleclick even when the
            // device is offline and nothing loads.
            refreshReason = action;
            if (AppUtils2.isNetworkConnected()) {
                hasMore = true;
                lastId = Integer.MAX_VALUE;
                loadNotices(lastId, pageSize);
            } else {
                AppUtils2.showLongToastRes(R.string.Pleasecheckyournetwork);
            }
        } else {
            // Any other action is handled by BaseActivity.
            super.onBroadcastReceived(action, data);
        }
    }

    /**
     * Fetches one page by calling NotificationService directly on the calling thread, then decides
     * for each item which lookups to start. The caller controls paging: a lastId1 of
     * Integer.MAX_VALUE means start over, and any other value appends to the current list.
     */
    public void loadNotices(final int lastId1, final int pageSize1) {
        try {
            // If this call throws, the catch at the end swallows it before notices is touched, so
            // the old list stays and no redraw is posted.
            List<AppointmentInfo> list = InstanceRegistry.getInstance(NotificationService.class).listNotifications(lastId1, pageSize1);
            // Clearing happens only after the fetch has returned, and only for the sentinel
            // cursor. If the returned list is null, size() throws right after this clear, leaving
            // notices empty with no redraw.
            if (lastId1 == Integer.MAX_VALUE) {
                notices.clear();
            }
            // On an empty page lastStatus keeps its earlier value, so the cursor below repeats it.
            // Example: a first call that returns nothing leaves lastStatus at 1 and sets lastId to
            // 1.
            if (list.size() >= 1) {
                lastStatus = list.get(list.size() - 1).getStatus();
            }
            // The next cursor is the last item's getStatus() value, and it replaces the sentinel
            // even after a first-page load.
            lastId = lastStatus;
            for (int i = 0; i < list.size(); i++) {
                AppointmentInfo item = list.get(i);
                 // lastStatus does not change inside the loop, so every item of the page goes
                 // through the same branch, the one chosen by the last item's status.
                 if (lastStatus == 1) {
                    // hasMore is cleared on the last index, yet that last item is still added.
                    // Example: a 3-item page adds items 0, 1 and 2, with hasMore turning false at
                    // i = 2; a later status-1 page then adds nothing until a reset.
                    if (hasMore) {
                        if (i == list.size() - 1) {
                            hasMore = false;
                        }
                        // The title decides which lookups start. Most titles start only
                        // loadActorInfo, and only when getToken() is non-empty. Titles not in the
                        // chain are added with no lookup.
                        if ("friendInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("dynamicLike".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            // Like and comment items also start checkSelfMember, which sets vip by
                            // whether the referenced dynamic belongs to the current member.
                            if (!StringUtils.isEmpty(item.getToken())) {
                                checkSelfMember(item);
                            }
                        } else if ("joinChattroom".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            // Chatroom titles also start loadSenderInfo when getGender() is
                            // non-empty; its result writes the chatroom's url and thumbnail into
                            // country and gender.
                            if (!StringUtils.isEmpty(item.getGender())) {
                                loadSenderInfo(item);
                            }
                        } else if ("createChatroom".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            if (!StringUtils.isEmpty(item.getGender())) {
                                loadSenderInfo(item);
                            }
                        } else if ("createDynamic".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("dynamicComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            if (!StringUtils.isEmpty(item.getToken())) {
                                checkSelfMember(item);
                            }
                        } else if ("chatroomInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            if (!StringUtils.isEmpty(item.getGender())) {
                                loadSenderInfo(item);
                            }
                        } else if ("profile".equals(item.getTitle())) {
                            // Profile items need no lookup: the region text is parsed as JSON and
                            // its msg string becomes the reason. If that text is not JSON with a
                            // msg string, the exception reaches the outer catch. The rest of the
                            // page is then skipped and message 78 is not posted.
                            JSONObject object1 = new JSONObject(item.getRegion().toString());
                            String longContent = object1.getString("msg").toString();
                            item.setReason(longContent);
                        } else if ("acceptInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("phoneLike".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("friend".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                            // Friend items also start loadFriendInfo when getCountry() is
                            // non-empty; that lookup replaces country and gender with the member
                            // info's fileName and md5.
                            if (!StringUtils.isEmpty(item.getCountry())) {
                                loadFriendInfo(item);
                            }
                        } else if ("createPhoto".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createFmr".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createFmrFollow".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createFmrFc".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createArticle".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("articleInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createArtComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createArtRevise".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createTranslation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("translationInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createTranslated".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("fmrInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createQa".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("qaInvitation".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createAnswer".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createArticleReviseComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createArticleComComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createQaAnswerComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("createTranslatedComment".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("addWorkExperienceNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("addEducationExperienceNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("tagAuditPassNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("tagUseExistingTagNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("readAloudPracticeCommentNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("readAloudPracticeCommentOtherReviewerNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudPracticeVoteNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestPublishNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudMaterialAdoptNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestRewardNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestEndNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingCreateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("appointmentPaymentTeachingCancessNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingComplainNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingComplainResponseNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentCooperationTeachingCreateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentCooperationTeachingCancessNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("appointmentEndEvaluateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaVideoPublishNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaVideoLikeNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaVideoCommentNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaMyFriendsAndLikersCommentNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("drameViaVideoFirstOrSecondClassCommentNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaContestCreateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("drameViaJoinContestNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaContestEndNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("drameViaContestRewardNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("userSubmitLanguageAcceptNotification".equals(item.getTitle())) {
                            // This is the one title whose actor lookup starts without first
                            // checking the token.
                            loadActorInfo(item);
                        }
                        // The item is added right after its lookups are started. The tasks write
                        // into this same object, so whatever they set reaches the adapter's list
                        // without a copy.
                        notices.add(item);
                    }
                } else {
                     // This branch checks a different set of titles from the status-1 branch
                     // above. It adds the two readAloudContestJoin titles and leaves out the
                     // drameVia titles and userSubmitLanguageAcceptNotification. An unlisted
                     // title is still added, just without any lookup.
                     if ("friendInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("dynamicLike".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getToken())) {
                            checkSelfMember(item);
                        }
                    } else if ("joinChattroom".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getGender())) {
                            loadSenderInfo(item);
                        }
                    } else if ("createChatroom".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getGender())) {
                            loadSenderInfo(item);
                        }
                    } else if ("createDynamic".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("dynamicComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getToken())) {
                            checkSelfMember(item);
                        }
                    } else if ("chatroomInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getGender())) {
                            loadSenderInfo(item);
                        }
                    } else if ("profile".equals(item.getTitle())) {
                        // Same msg extraction as in the status-1 branch, with the same outcome
                        // when parsing fails.
                        JSONObject object1 = new JSONObject(item.getRegion().toString());
                        String longContent = object1.getString("msg").toString();
                        item.setReason(longContent);
                    } else if ("acceptInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("phoneLike".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("friend".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                        if (!StringUtils.isEmpty(item.getCountry())) {
                            loadFriendInfo(item);
                        }
                    } else if ("createPhoto".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createFmr".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createFmrFollow".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createFmrFc".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createArticle".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("articleInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createArtComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createArtRevise".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createTranslation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("translationInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createTranslated".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("fmrInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createQa".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("qaInvitation".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createAnswer".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createArticleReviseComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createArticleComComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createQaAnswerComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("createTranslatedComment".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    } else if ("addWorkExperienceNotification".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    }else if ("addEducationExperienceNotification".equals(item.getTitle())) {
                        if (!StringUtils.isEmpty(item.getToken())) {
                            loadActorInfo(item);
                        }
                    }else if ("tagAuditPassNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("tagUseExistingTagNotification".equals(item.getTitle())) {
                                if (!StringUtils.isEmpty(item.getToken())) {
                                    loadActorInfo(item);
                                }
                            } else if ("readAloudPracticeCommentNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("readAloudPracticeCommentOtherReviewerNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudPracticeVoteNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestPublishNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudMaterialAdoptNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestJoinFriendAndLikerNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestRewardNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("readAloudContestJoinOtherParticipantNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("readAloudContestEndNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingCreateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        } else if ("appointmentPaymentTeachingCancessNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingComplainNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentPaymentTeachingComplainResponseNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentCooperationTeachingCreateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentCooperationTeachingCancessNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }else if ("appointmentEndEvaluateNotification".equals(item.getTitle())) {
                            if (!StringUtils.isEmpty(item.getToken())) {
                                loadActorInfo(item);
                            }
                        }
                    // In this branch every item is added whatever hasMore is, and hasMore is left
                    // unchanged.
                    notices.add(item);
                }

            }
            // Message 78 starts the delayed redraw; it is only sent when the whole page went
            // through without an exception.
            handler.sendEmptyMessage(78);
        } catch (Exception e) {

        }
    }

    /**
     * Built as a field with the no-argument Handler constructor, so it is bound to the looper of
     * the thread that creates the activity, and its cases run there one message at a time. Codes
     * without a case are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 10:

                    // Message 10 refreshes the unread count, then saves the current scroll offset
                    // before reloading from the first page, so that 8987 can scroll back to it.
                    unreadCount = (int) MsgCategoryActivity.lastRefreshTime;
                    BackgroundTask task = new NoticeUnreadTask(NoticeActivity.this);
                    task.start2();

                    hasMore = true;
                    scrollOffset = getBinding().recyclerView.computeVerticalScrollOffset();
                    lastId = Integer.MAX_VALUE;
                    loadNotices(lastId, pageSize);

                    break;
                case 11://onresume 重置未读
                    // The unread task is given this activity and started with start2; the list and
                    // the paging state are left as they are.
                    unreadCount = (int) MsgCategoryActivity.lastRefreshTime;
                    BackgroundTask unreadTask = new NoticeUnreadTask(NoticeActivity.this);
                    unreadTask.start2();
                    break;
                case 77:
                    // Message 77 only sets the reason and schedules 8987, so the current list is
                    // redrawn without a new fetch.
                    refreshReason = "Doubleclick";

                    Log.e("____________postAtTimepostAtTime_______", "________2_________");
                    // postAtTime takes an absolute SystemClock.uptimeMillis time, so 1500 names a
                    // moment already past and the runnable is queued to run at once. The 500 ms
                    // sleep inside it then blocks this handler's thread before 8987 is sent.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                handler.sendEmptyMessage(8987);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);

                    break;
                case 78:

                    // Message 78, posted by loadNotices, is scheduled the same way as 77: queued
                    // at once, a 500 ms sleep on the handler's thread, then 8987.
                    Log.e("____________postAtTimepostAtTime_______", "________2_________");
                    //第2步：进行刷新哦
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(500);
                                handler.sendEmptyMessage(8987);//第3步：去刷新，显示位置
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 1500);

                    break;
                case 8987://第3步：显示位置，同时刷新数据
                    // Logs the scroll offset that is about to be restored.
                    AppHelper.appendIntAndLog(AppHelper.newBuilderFrom("_______3__________"), scrollOffset, "____________postAtTimepostAtTime_______");
                    // loadNotices sets lastId to the last item's status before it posts 78. So
                    // this re-attach runs only when that status equals Integer.MAX_VALUE, or when
                    // 8987 came through 77 while lastId still held the sentinel.
                    if (lastId == Integer.MAX_VALUE) {
                        getBinding().recyclerView.setAdapter(adapter);
                    }
                    adapter.notifyDataSetChanged();//刷新适配

                    // Every path in this class that assigns refreshReason gives it a non-empty
                    // value, and onCreate does so before the first load. So within this class this
                    // branch runs only if the public field is cleared elsewhere.
                    if (StringUtils.isEmpty(refreshReason)) {
                        refreshReason = "";
                        getBinding().recyclerView.setAdapter(adapter);
                    }
                    // The offset captured by message 10 is reapplied; it is 0 when no message 10
                    // has run yet.
                    getBinding().recyclerView.scrollTo(0, scrollOffset);
                    // Load-more is turned back on after every redraw, whichever path led here.
                    getBinding().recyclerView.setLoadMoreEnabled(true);
                    break;


                case 5656:// mark the item at the given position

                    // msg.obj must print as a decimal index into notices. Text that is not a
                    // number throws NumberFormatException, and an index outside 0 to size minus 1
                    // throws IndexOutOfBoundsException.
                    int position1 = Integer.parseInt(msg.obj.toString());
                    AppointmentInfo info1 = notices.get(position1);
                    // The item is marked by setting remark to 1. The remove and re-add put the
                    // same object back at the same index, so the order is unchanged before the
                    // adapter redraws.
                    info1.remark = "1";
                    notices.remove(position1);
                    notices.add(position1, info1);
                    adapter.notifyDataSetChanged();
                    break;
                case 343:// show the check dialog
                    // msg.obj carries the text shown as the dialog title, and arg1 carries the
                    // check state to display.
                    String reason = msg.obj.toString();//理由
                    NoticePresenter presenter = getViewModel();
                    int checkState = msg.arg1;
                    // The dialog is built on the parent of the presenter's activity, which is the
                    // hosting activity when that activity is embedded as a child.
                    AlertDialog checkDialog = AppHelper.showDialog(new AlertDialog.Builder(presenter.activity.getParent(),
                            R.style.newdialgsss), false);
                    Window checkWindow = checkDialog.getWindow();
                    checkWindow.setContentView(R.layout.sperk_alertdialog_activity);
                    ((TextView) checkWindow.findViewById(R.id.alerdialg_title)).setText(reason);
                    // An arg1 of 0 sets presenter.checked to true and shows weigouxuan; any other
                    // value sets it to false and shows yigouxuan.
                    if (checkState == 0) {
                        presenter.checked = true;
                        ((ImageView) checkWindow.findViewById(R.id.asdfasfimgaews))
                                .setImageResource(R.drawable.weigouxuan);
                    } else {
                        presenter.checked = false;
                        ((ImageView) checkWindow.findViewById(R.id.asdfasfimgaews))
                                .setImageResource(R.drawable.yigouxuan);
                    }
                    // Both click listeners share the presenter whose checked flag was just set;
                    // the first is given the window and the second the dialog.
                    checkWindow.findViewById(R.id.knowviewrsasr).setOnClickListener(new AgreeCheckBoxListener(presenter, checkWindow));
                    checkWindow.findViewById(R.id.queren).setOnClickListener(new SpeakSwitchListener(presenter, checkDialog));
                    break;

                case 2453://显示提示框
                    // Message 2453 passes msg.obj's text to showKnowDialog and skips it when the
                    // text is empty.
                    String content = msg.obj.toString();
                    if (!StringUtils.isEmpty(content)) {
                        showKnowDialog(content);
                    }


            }
        }
    };

    @Override
    public void showKnowDialog(String content) {
        // One-button dialog on the parent activity. The content goes into alerdialg_text, and the
        // quxiaos id is passed with View.GONE to AppHelper.setTextAndWindowChild. The queren
        // button is relabelled with Knowthe and only dismisses the dialog.
        final AlertDialog dialog = AppHelper.showDialog(new AlertDialog.Builder(getParent()), false);
        Window winDow = dialog.getWindow();
        winDow.setContentView(R.layout.alertdialog_activity);
        TextView contntText = (TextView) winDow.findViewById(R.id.alerdialg_text);
        AppHelper.setTextAndWindowChild(contntText, content, winDow, R.id.quxiaos, View.GONE);
        ((TextView) winDow.findViewById(R.id.queren)).setText(R.string.Knowthe);
        winDow.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * load the friend's member info
     */
    public void loadFriendInfo(final AppointmentInfo item) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Looks up the member named by item.nickname for the current member id, with the
                // refresh flag set to true.
                Attachment cachedInfo = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), item.nickname, true);
                subscriber.onNext(cachedInfo);
            }

            @Override
            public void onResult(Object result) {
                // The result's fileName and md5 overwrite country and gender, the same fields that
                // loadSenderInfo writes and that loadNotices tested before starting this lookup.
                Attachment friendAtt = (Attachment) result;
                item.country = friendAtt.fileName;
                item.gender = friendAtt.md5;


            }
        };
        task.start2();
    }

    /**
     * get actor's info
     */
    public void loadActorInfo(final AppointmentInfo item) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // The actor is looked up by item.avatar rather than nickname, through the same
                // member-info call that loadFriendInfo uses.
                Attachment cachedInfo = InstanceRegistry.getInstance(RemoteApi.class).getMemberInfoWithRefresh(Application.instance2.getMemberId(), item.avatar, true);
                subscriber.onNext(cachedInfo);
            }

            @Override
            public void onResult(Object result) {
                // fileName goes to city and md5 to token, replacing the token whose presence made
                // loadNotices start this lookup.
                Attachment friendAtt = (Attachment) result;
                item.city = friendAtt.fileName;
                item.token = friendAtt.md5;
            }
        };
        task.start2();
    }

    /**
     * check whether the dynamic belongs to the current member
     */
    public void checkSelfMember(final AppointmentInfo item) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                // Fetches the dynamic identified by item.nickname; an unsuccessful response sends
                // null onward instead of the data.
                HttpResult hr = InstanceRegistry.getInstance(RemoteApi.class).getDynamicDetail(item.nickname, "");
                String content = null;
                if (hr.success) {
                    content = hr.data.toString();
                }
                subscriber.onNext(content);
            }

            @Override
            public void onResult(Object result) {
                // A null result, or JSON without a memberId string, leaves vip unchanged.
                if (result != null) {
                    try {
                        JSONObject js = new JSONObject(String.valueOf(result));
                        String memberId = js.getString("memberId");
                        // vip ends up true only when the dynamic's memberId equals the current
                        // member's id.
                        if (!Application.instance2.getMemberId().equals(memberId)) {
                            item.vip = false;
                        } else {
                            item.vip = true;
                        }
                    } catch (JSONException e) {

                    }
                }
            }
        };
        task.start2();
    }

    /**
     * Loads the chatroom named by item.nickname through ChatRoomSyncer and copies its url and
     * thumbnail into country and gender, the fields that loadFriendInfo writes for friend items.
     */
    public void loadSenderInfo(final AppointmentInfo item) {
        BackgroundTask task = new BackgroundTask() {
            @Override
            public void runInBackground(Subscriber subscriber) throws Throwable {
                ShareContent cachedInfo = InstanceRegistry.getInstance(ChatRoomSyncer.class).loadChatRoom(Application.instance2.getMemberId(), item.nickname, true);
                subscriber.onNext(cachedInfo);
            }

            @Override
            public void onResult(Object result) {
                // The result is cast straight to ShareContent, so loadChatRoom is expected to
                // produce that type.
                ShareContent si = (ShareContent) result;
                item.country = si.url;
                item.gender = si.thumbnail;
            }
        };
        task.start2();
    }
}
