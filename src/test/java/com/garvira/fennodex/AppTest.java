package com.garvira.fennodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import backend.server.BackendServer;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.ContactActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;
import com.garvira.fennodex.presentation.view.activity.Contact.MsgCategoryActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewHomActivity2;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;
import com.garvira.fennodex.presentation.view.activity.WelcomeActivity;
import com.garvira.fennodex.presentation.view.activity.misc.IntroduceActivity;
import com.garvira.fennodex.presentation.view.activity.misc.LoginActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsActivity;
import com.garvira.fennodex.presentation.view.activity.myilessons.MyilessonsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.framework.data.Repositories;

import app.feed.ui.MsgCategoryAdapter;
import app.home.dynamic.HomePresenter;
import app.home.dynamic.NewHomePresenter;
import app.media.files.PrefsStore;
import app.net.http.ApiManager;

import chat.message.MessageNotifier;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The one way every test and the start command bring the app up: the backend replacement running
 * on loopback as the JVM's HTTP proxy, the application from the manifest, activities started as the
 * app starts them, and a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
        RealTabs.RealActivityGroup.class, RealTabs.ChildActivities.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** One backend for the run; members outlive a test, so each test makes its own. */
    public static BackendServer server;

    @Before
    public void startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start();
        }
        server.useAsProxy();
        // Accounts bound to the device in an earlier test belong to another install.
        server.devices.clear();
        // Each test is a new device with its own Android id, from which the app derives its device
        // id, so accounts bound on another test's device are not offered here.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, Long.toHexString(System.nanoTime()));
        // As on a device, the media player can play what it is given (Robolectric's wants each source named).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Each test is a fresh install in a new process: the app's caches of the last test's files go.
        Repositories.baseRepository = null;
        Repositories.memberRepository = null;
        ApiManager.defaultInstance = ApiManager.timeoutInstance = ApiManager.keyedInstance = null;
        // The file provider keeps the paths of the last test's data folder.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // The last test's screens, never paused, still watch the IM messages and would each file every notice again.
        MessageNotifier.getInstance().deleteObservers();
        // A new process starts with the home screen's default member type, not the last test's tutor's.
        HomePresenter.defaultType = NewHomePresenter.defaultType = "1";
        // Each screen is checked as a person finds it when the next one starts, and again when the test ends.
        screens.clear();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) {
                if (activity.getParent() == null) {
                    checkScreens();
                    screens.add(activity);
                }
            }
            @Override public void onActivityStarted(Activity activity) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivityStopped(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) { screens.remove(activity); }
        });
    }

    /** The screens (not the tabs' child activities) that this test opened and that are still there. */
    private static final List<Activity> screens = new ArrayList<>();

    @After
    public void checkScreensAtEnd() {
        shadowOf(Looper.getMainLooper()).idle();
        checkScreens();
    }

    private static void checkScreens() {
        for (Activity screen : new ArrayList<>(screens)) {
            if (!screen.isFinishing()) {
                assertReachable(screen);
            }
        }
    }

    /**
     * Fails when a text, a field or a button with text that a person should see on the screen (it and
     * its parents VISIBLE) has no width or height, sits in a parent of no width or height, or lies below
     * or beside the window with nothing that scrolls to bring it into sight.
     */
    public static void assertReachable(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // the layout pass that the next frame would make
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        List<String> faults = new ArrayList<>();
        reach(root, root, faults);
        if (!faults.isEmpty() && System.getenv("REACH_REPORT") != null) {
            System.out.println("REACH " + activity.getClass().getSimpleName() + ": " + faults);
        } else if (!faults.isEmpty()) {
            fail(activity.getClass().getSimpleName() + ": " + faults);
        }
    }

    private static void reach(View view, View root, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText || view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String fault = null;
            // the outermost parents that scroll down and across, which bring the inner ones into sight
            View down = null;
            View across = null;
            for (View at = view; at != root && fault == null; at = (View) at.getParent()) {
                if (at.getWidth() == 0 || at.getHeight() == 0) {
                    fault = at == view ? "no size" : "in a parent of no size";
                } else if (at != view && (at instanceof HorizontalScrollView || at instanceof ViewPager || at instanceof com.tubb.smrv.SwipeMenuLayout
                        || at instanceof RecyclerView && ((RecyclerView) at).getLayoutManager() != null
                        && ((RecyclerView) at).getLayoutManager().canScrollHorizontally())) {
                    across = at;
                } else if (at != view && (at instanceof ScrollView || at instanceof android.support.v4.widget.NestedScrollView
                        || at instanceof AbsListView || at instanceof RecyclerView)) {
                    down = at;
                }
            }
            int[] place = new int[2];
            view.getLocationInWindow(place);
            int[] downPlace = new int[2];
            int[] acrossPlace = new int[2];
            if (down != null) {
                down.getLocationInWindow(downPlace);
            }
            if (across != null) {
                across.getLocationInWindow(acrossPlace);
            }
            if (fault == null && (down == null ? place[1] + view.getHeight() : downPlace[1] + 1) > root.getHeight()) {
                fault = down == null ? "below the window" : "its scrolling parent is below the window";
            } else if (fault == null && (across == null ? place[0] + view.getWidth() : acrossPlace[0] + 1) > root.getWidth()) {
                fault = across == null ? "beside the window" : "its scrolling parent is beside the window";
            }
            if (fault != null) {
                faults.add(view.getClass().getSimpleName() + " " + name(view) + " '" + ((TextView) view).getText() + "' " + fault);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                reach(((ViewGroup) view).getChildAt(i), root, faults);
            }
        }
    }

    /** The view's id, else its tag, else the nearest named parent's. */
    private static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                // an id the code made at run time
            }
        }
        if (view.getTag() instanceof String) {
            return (String) view.getTag();
        }
        return view.getParent() instanceof View ? "in " + name((View) view.getParent()) : "?";
    }

    /**
     * Runs the main thread's queue, background results included, until done holds; fails after 20 s.
     * The main thread's clock moves on with the time waited, so that frames are drawn (images are
     * sized and loaded then) and timers fire as on a phone.
     */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity that the manifest names, as a tap on the app's icon does. */
    public static Activity launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg));
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app asked to start (waiting for it), not yet started. */
    public static Intent nextIntent() {
        Intent[] next = new Intent[1];
        waitFor("an activity to be started", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the next activity the app asked for, which must be of the expected class. */
    public static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected.cast(start(intent));
    }

    /** A new member made through the server's endpoints: a code mailed to the address, then registration. */
    public static String[] newAccount(String nickname) throws Exception {
        String email = nickname.toLowerCase() + System.nanoTime() + "@example.org";
        String password = "secret-" + nickname;
        server.post("/auth/rvc/add.json", "email", email);
        String mail = server.outbox.get(server.outbox.size() - 1);
        JSONObject answer = server.post("/auth/reg/add.json", "email", email, "pwd", password,
                "verification", mail.substring(mail.indexOf(": ") + 2), "nickname", nickname, "natLanId", "2");
        assertTrue(answer.toString(), answer.getBoolean("success"));
        String id = answer.getJSONObject("msg").getString("id");
        pickTopic(id);
        return new String[]{email, password, id};
    }

    /** The member picks a topic to talk about, so the app no longer asks for one (J20 tests that prompt). */
    public static void pickTopic(String id) throws Exception {
        postAs(id, "/member/topics_insert.json", "tagsId", server.me.tags.get(3).getString("id"));
    }

    /** Makes the member a tutor, approved by the operator, of the language with this id, at this price (fen) a lesson. */
    public static void tutor(String id, String langId, String price) throws Exception {
        server.members.get(id).put("teachingState", "2");
        server.lessons.teaching.add(new JSONObject().put("id", "teach-" + id).put("memberId", id).put("langId", langId)
                .put("price", price).put("status", "1").put("createTime", String.valueOf(System.currentTimeMillis())));
    }

    /** A first launch: the intro, whose last page leads to the welcome screen. */
    public static WelcomeActivity throughIntro() {
        launch();
        IntroduceActivity intro = next(IntroduceActivity.class);
        ViewPager pager = first(intro.getWindow().getDecorView(), ViewPager.class);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        waitFor("the intro's last page", () -> shown(pager, R.id.welcome_page_items_btn) != null);
        shown(pager, R.id.welcome_page_items_btn).performClick();
        return next(WelcomeActivity.class);
    }

    public static LoginActivity openLogin(WelcomeActivity welcome) {
        welcome.getBinding().secondButton.performClick();
        return next(LoginActivity.class);
    }

    /** Types the account and password, ticks the terms if needed and taps log in. */
    public static void submitLogin(LoginActivity login, String account, String password) {
        login.getBinding().accountInput.setText(account);
        login.getBinding().passwordInput.setText(password);
        if (!login.agreedToTerms) {
            login.findViewById(R.id.checkbox_offss).performClick();
        }
        login.getBinding().loginButton.performClick();
    }

    /** From a first launch through the login screen to the main screen. */
    public static MainActivity logIn(String account, String password) {
        LoginActivity login = openLogin(throughIntro());
        submitLogin(login, account, password);
        return next(MainActivity.class);
    }

    /**
     * From the main screen's home tab, once it has the member's profile, through the avatar to her own page
     * (MycontextActivity; a tutor's is MyTeacherContextActivity).
     */
    public static <T extends Activity> T myPage(MainActivity main, Class<T> page) {
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(0).performClick();
        NewHomActivity2 home = (NewHomActivity2) main.getLocalActivityManager().getCurrentActivity();
        waitFor("the home screen's profile", () -> !"".equals(new PrefsStore("user_info").get("teachingState", "")));
        home.getBinding().avatarImage.performClick();
        return next(page);
    }

    /** From the main screen through the avatar to the "me" screen and its menu's settings entry. */
    public static SetActivity openSettings(MainActivity main) {
        MycontextActivity me = myPage(main, MycontextActivity.class);
        me.getBinding().moreButton.performClick();
        popup(R.id.mycontext_set).performClick();
        return next(SetActivity.class);
    }

    /** The one-to-one chat with the member of this nickname, from the conversation list of the main screen's messages tab. */
    public static ChatActivity chatWith(MainActivity main, String nickname) {
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(4).performClick();
        ContactActivity contact = (ContactActivity) main.getLocalActivityManager().getCurrentActivity();
        MessTabsdActivity messages = (MessTabsdActivity) contact.getLocalActivityManager().getCurrentActivity();
        RecyclerView list = ((MsgCategoryActivity) messages.getLocalActivityManager().getCurrentActivity()).getBinding().swipeMenuRecycleViews;
        waitFor(nickname + "'s conversation", () -> texts(list).contains(nickname));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nickname)) {
                ((MsgCategoryAdapter.CategoryViewHolder) list.getChildViewHolder(list.getChildAt(i))).binding.itemLayout.performClick();
            }
        }
        ChatActivity chat = next(ChatActivity.class);
        waitFor("the peer's name", () -> chat.getBinding().labelText.getText().toString().equals(nickname));
        return chat;
    }

    /** The view with this id in the pop-up menu shown last. */
    public static View popup(int id) {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    /** The texts a person sees under view, in screen order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of the dialog shown last (none when no dialog is up). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? Collections.emptyList() : texts(dialog.getWindow().getDecorView());
    }

    /** The first view under root with this id that a person can see, or null. */
    public static View shown(View root, int id) {
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A paid lesson the server keeps as booked and accepted: the learner's fee (fen, frozen in the
     * learner's wallet) for the tutor's time from begin to end (ms).
     */
    public static JSONObject keptLesson(String learner, String tutor, long begin, long end, long fee) throws Exception {
        JSONObject lesson = new JSONObject().put("id", String.valueOf(server.ids.incrementAndGet())).put("sid", learner).put("rid", tutor)
                .put("begin", begin).put("end", end).put("status", "4").put("studyType", "PAYMENT_TEACHING").put("languageId", "2")
                .put("fee", String.valueOf(fee)).put("payer", learner).put("remark", "").put("courseId", "").put("publicInvitationId", "")
                .put("invitationProposalId", "").put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("isSenderChecked", "0").put("isReceiverChecked", "0").put("reasonType", new JSONArray()).put("simgs", new JSONArray())
                .put("reasonContent", "").put("willingPay", "0").put("responseContent", "").put("needPay", "").put("arbitrationPay", "0")
                .put("stars", "").put("comment", "").put("senderScore", "").put("senderComment", "").put("receiverScore", "").put("receiverComment", "");
        server.money.book(learner, "recharge", fee, 0, "");
        server.money.book(learner, "appointment_freeze", -fee, fee, "Lesson " + lesson.getString("id"));
        server.appointments.add(lesson);
        return lesson;
    }

    /** The lesson centre's list (0 upcoming, 1 in process, 2 history), opened through the main screen's tabs. */
    public static MyilessonsActivity lessonCentre(MainActivity main, int list) {
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(1).performClick();
        LessonsInvitationsTabActivity lessons = (LessonsInvitationsTabActivity) main.getLocalActivityManager().getCurrentActivity();
        LessonsInvitationsTabActivity.tabHost.getTabWidget().getChildTabViewAt(2).performClick();
        MyilessonsTabActivity centre = (MyilessonsTabActivity) lessons.getLocalActivityManager().getCurrentActivity();
        centre.getTabHost().getTabWidget().getChildTabViewAt(list).performClick();
        return (MyilessonsActivity) centre.getLocalActivityManager().getCurrentActivity();
    }

    /**
     * Another member's phone on the call service: it logs in under the member's id, keeps the call
     * invitations it receives and answers them when told, and can call a member itself.
     */
    public static class PeerPhone implements RtmClientListener, RtmCallEventListener {
        public final RtmClient client;
        public final List<RemoteInvitation> received = new java.util.concurrent.CopyOnWriteArrayList<>();
        public final List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();

        public PeerPhone(String memberId) {
            client = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "", this);
            client.getRtmCallManager().setEventListener(this);
            client.login(null, memberId, null);
        }

        /** Whether the member's app is logged in to the call service, so it can be called. */
        public boolean sees(String memberId) {
            boolean[] online = new boolean[1];
            client.queryPeersOnlineStatus(Collections.singleton(memberId), new ResultCallback<java.util.Map<String, Boolean>>() {
                @Override public void onSuccess(java.util.Map<String, Boolean> status) { online[0] = Boolean.TRUE.equals(status.get(memberId)); }
                @Override public void onFailure(ErrorInfo error) {}
            });
            return online[0];
        }

        public LocalInvitation call(String memberId, String channel, String content) {
            LocalInvitation invitation = client.getRtmCallManager().createLocalInvitation(memberId);
            invitation.setChannelId(channel);
            invitation.setContent(content);
            client.getRtmCallManager().sendLocalInvitation(invitation, null);
            return invitation;
        }

        public void hangUp() {
            client.logout(null);
        }

        @Override public void onRemoteInvitationReceived(RemoteInvitation invitation) { received.add(invitation); }
        @Override public void onLocalInvitationAccepted(LocalInvitation invitation, String response) { answers.add("accepted " + response); }
        @Override public void onLocalInvitationRefused(LocalInvitation invitation, String response) { answers.add("refused " + response); }
        @Override public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {}
        @Override public void onLocalInvitationCanceled(LocalInvitation invitation) {}
        @Override public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) { answers.add("failed " + errorCode); }
        @Override public void onRemoteInvitationAccepted(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationRefused(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationCanceled(RemoteInvitation invitation) {}
        @Override public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {}
        @Override public void onConnectionStateChanged(int state, int reason) {}
        @Override public void onMessageReceived(RtmMessage message, String peerId) {}
        @Override public void onTokenExpired() {}
        @Override public void onTokenPrivilegeWillExpire() {}
        @Override public void onPeersOnlineStatusChanged(java.util.Map<String, Integer> status) {}
    }

    /**
     * Makes binding to the service work as on a device, where binding creates the service and
     * hands its binder to the caller (Robolectric alone hands over no binder).
     */
    public static void bindsLikeDevice(Class<? extends android.app.Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        android.app.Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                intent.getComponent(), service.onBind(intent));
    }

    /** Draws the activity's window as a person sees it into a PNG (needs native graphics). */
    public static void saveScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the item at position of a list or grid as a person does. */
    public static void clickItem(android.widget.AdapterView<?> list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A form POST to the server as the app of the member with this id sends it, in a session of theirs. */
    public static JSONObject postAs(String memberId, String path, String... keyValues) throws Exception {
        String session = java.util.UUID.randomUUID().toString();
        server.sessions.put(session, memberId);
        return server.postIn(session, path, keyValues);
    }

    /** A small file of the phone's, named name after a unique prefix. */
    public static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), System.nanoTime() + name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /** Hands the result that finished set to the activity that started it for a result, as the system does on return. */
    public static void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Another member's page as the app leads there: the member's row in the square (the main screen's
     * tab 3), which lists the newest members first.
     */
    public static com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity openMember(MainActivity main, String[] member) {
        MainActivity.tabHost.getTabWidget().getChildTabViewAt(3).performClick();
        com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity square =
                (com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity)
                ((com.garvira.fennodex.presentation.view.activity.User.SocialActivity) main.getLocalActivityManager().getCurrentActivity())
                .getLocalActivityManager().getCurrentActivity();
        int[] row = new int[1];
        waitFor("the member in the square", () -> {
            row[0] = square.users.size() - 1;
            while (row[0] >= 0 && !member[2].equals(String.valueOf(square.users.get(row[0]).get("id")))) {
                row[0]--;
            }
            return row[0] >= 0;
        });
        android.support.v7.widget.RecyclerView list = square.getBinding().recyclerList;
        android.support.v7.widget.RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, row[0]);
        card.itemView.findViewById(R.id.home_user_item_layoutss).performClick();
        return next(com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity.class);
    }
}
