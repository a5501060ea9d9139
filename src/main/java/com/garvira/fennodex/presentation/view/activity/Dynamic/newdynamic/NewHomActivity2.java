/*
 * Runs a home feed screen that shows people as JSON rows in a RecyclerView and offers dialogs, a
 * popup menu and shortcuts into many other screens. Views come from a data binding, and work goes
 * to a HomePresenter and to subscriber or task objects that each begin with start(). Small string
 * flags kept in the "user_info" preference store decide which badges and which cover image are
 * shown; broadcasts write these flags, and onResume and the popup read them back. Requests posted
 * to a main-thread Handler, which the list adapter also receives, are dispatched by message code
 * to open profiles, play audio or show dialogs. The filter picker opens for a result with request
 * code 432, and its reply updates the static filter fields and the header texts, then reloads the
 * list.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic;

import android.databinding.DataBindingUtil;
import android.support.v4.app.NotificationCompat;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.Send_Essay_Activity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.SendQuestionActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.SendTeachingVideoActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.SendTandlation_Activity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.EditNameActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.ModifyEmailActivity;
import com.garvira.fennodex.presentation.view.activity.My.bind.Bind2Activity;
import com.garvira.fennodex.presentation.view.activity.My.work.HobbyActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.kecheng.KechengListActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.lSRunningActivity;
import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.activity.pay.mylearning.LearninglanguageActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.LessonsInvitationsTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.NewbookingActivity;
import com.garvira.fennodex.util.play.PlayService;

import app.databinding.UserProfileBinding;
import app.media.files.RequestParams;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.contact.model.ContactEntry;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.LanguageDialogLoader;
import app.main.ui.TotalSizeLoader;
import app.feed.ui.HomeTeacherAdapter;
import app.dynamic.tasks.CourseCheckTask;
import app.dynamic.tasks.DismissDialogClickListener;
import app.dynamic.tasks.ShowRotatingDialogListener;
import app.home.dynamic.HomePresenter;
import app.home.dynamic.DismissDialogListener;
import app.home.dynamic.ConfirmClickListener;
import app.home.dynamic.HelpOnClickListener;
import app.home.dynamic.CustomerServiceListener;
import app.home.dynamic.AtAreaUpdateTask;
import app.home.dynamic.WhyTeachHelpListener;
import app.home.dynamic.HelpLinkClickListener;
import app.home.dynamic.OpenRadioClickListener;
import app.home.dynamic.TeacherAuditSubscriber;
import app.home.dynamic.DismissPopupListener;
import app.home.dynamic.ProfileLoadSubscriber;
import app.home.dynamic.ReadAloudSettingsSubscriber;
import app.home.dynamic.PointBadgeSubscriber;
import app.home.dynamic.CourseListSubscriber;
import app.home.dynamic.ActivityLanguageSubscriber;
import app.home.dynamic.AppointmentNotifySubscriber;
import app.service.holder.PlayServiceHolder;
import app.fennodex.core.AppLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two type arguments set what getViewModel() and getBinding() return here: the HomePresenter
 * created in onCreate and the binding inflated from activity_new_hom2, with no cast needed.
 */
public class NewHomActivity2 extends BaseActivity<HomePresenter, UserProfileBinding> {
    /**
     * These filter selections are static, so other screens and later instances of this activity
     * see the same values. onActivityResult fills the professor, specialty and hobby pairs, and an
     * empty string means no selection.
     */
    public static String hobbyName = "";
    public static String hobbyId = "";
    public static String professorName = "";
    public static String professorId = "";
    public static String specialtyId = "";
    public static String specialtyName = "";
    public static String filterKeyword = "";
    public static String filterLanguage = "";
    public static String filterArea = "";
    public static String filterType = "";
    /**
     * Rows of the feed. The same list instance is passed to the adapter, so it must be changed in
     * place rather than replaced. The CLICK message reads a row from it by position.
     */
    public List<JSONObject> items = new ArrayList<>();
    public HomeTeacherAdapter adapter;
    public String pendingAction = "";
    /** Member id of the online customer service (CustomerServiceIdSubscriber), empty while none. */
    public String customerServiceId = "";
    /**
     * Shared dialog slot. ShowDialog32 creates it once and reuses it, and showKnowDialog dismisses
     * it before opening its own dialog. The local dialogs in showTeachingDialog and showDialog
     * hide this name and are never stored here.
     */
    public AlertDialog alertDialog;

    /**
     * Runs only on Android 8.0 (API 26) and later, where a channel must exist before posting; on
     * older versions nothing happens. Creating the same channel id again leaves the existing
     * channel as it is. The notification always uses id 1, so a repeated tap replaces the earlier
     * notification rather than adding a new one.
     */
    public void ClickMe(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "007";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "James Bond", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
            builder.setContentTitle("What is 5G ?");
            builder.setContentText("But before we get to the smart phones, let's simply figure out what 5G is.");
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.drawable.logo);
            builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.logo));
            builder.setAutoCancel(true);
            // notify() shows the notification through the channel registered above, and
            // setAutoCancel removes it once the user taps it.
            notificationManager.notify(1, builder.build());
        }
    }

    /**
     * Shows a confirm dialog whose button label and action depend on type. "1" opens language
     * learning, "2" opens hobbies and "4" opens name editing. "3" adds a chooser row and sends the
     * picked user's id to AtAreaUpdateTask. type must not be null because equals is called on it.
     * Any other value keeps the default label, and confirm then only closes the dialogs.
     */
    public void showKnowDialog(String contxt, final String title, final String type) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // A new local dialog is used here, apart from the shared alertDialog field, so the cancel
        // and confirm handlers can close both of them.
        final AlertDialog alertDialog2 = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog2.setCanceledOnTouchOutside(false);
        // show() runs before setContentView because the AlertDialog installs its own layout during
        // its first show(), which would overwrite content set earlier.
        alertDialog2.show();
        Window window = alertDialog2.getWindow();
        window.setContentView(R.layout.dialog_know_select_activity);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(contxt);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setGravity(Gravity.CENTER);
        // An empty title hides the title view with INVISIBLE, so its space stays in the layout
        // instead of collapsing as GONE would.
        if (StringUtils.isNotEmpty(title)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(title);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);

        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
        }

        window.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog2.dismiss();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });

        // This first switch sets only the confirm label. The matching actions are chosen again
        // from the same codes in the confirm listener below.
        if (type.equals("1")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.add);
        } else if (type.equals("2")) {
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.add);
        } else if (type.equals("3")) {
            // Only type "3" shows the chooser row. Its click opens LanguageDialogLoader, and the
            // loader's callback writes the picked name as text and the userId as a tag on one
            // TextView. The confirm button reads that tag later.
            window.findViewById(R.id.asdfesfserserf)
                    .setVisibility(View.VISIBLE);
            window.findViewById(R.id.asdfesfserserf)
                    .setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            // The anonymous RequestParams works as the loader's callback. reset()
                            // takes a ContactEntry from params under the key "data" and copies its
                            // name and userId into the dialog, which is still open.
                            RequestParams listener = new RequestParams() {
                                @Override
                                public void reset() {
                                    ContactEntry data = (ContactEntry) this.params.get("data");
                                    ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).setText(data.name);
                                    ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).setTag(R.string.about, data.userId);
                                }
                            };
                            stopBackgroundServices();
                            // The loader gets this activity, a label from R.string.formhome, the
                            // flag true and the callback above.
                            new LanguageDialogLoader(NewHomActivity2.this, getString(R.string.formhome), true, listener).start();
                        }
                    });
            ((TextView) window.findViewById(R.id.queren)).setText(R.string.confirm);
        } else if (type.equals("4")) {

            ((TextView) window.findViewById(R.id.queren)).setText(R.string.updafdffdfte);
        }
        // Confirm closes both dialogs first and then acts on the same type codes used for the
        // label above.
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                alertDialog2.dismiss();
                if (type.equals("1")) {
                    startActivity(new Intent(NewHomActivity2.this, LearninglanguageActivity.class));
                } else if (type.equals("2")) {
                    startActivity(new Intent(NewHomActivity2.this, HobbyActivity.class));
                } else if (type.equals("3")) {
                    // If no user was picked, getTag returns null and toString throws
                    // NullPointerException. The catch swallows it, so confirm just closes the
                    // dialogs and does not start AtAreaUpdateTask.
                    try {
                        String newComment = ((TextView) window.findViewById(R.id.sdfawersdfdsfdsf)).getTag(R.string.about).toString();
                        HomePresenter homePresenter = getViewModel();
                        new AtAreaUpdateTask(homePresenter, newComment).start();
                    } catch (NullPointerException e) {
                    }
                } else if (type.equals("4")) {
                    startActivity(new Intent(NewHomActivity2.this, EditNameActivity.class));
                }
            }
        });
    }

    /**
     * Opens the booking screen for the appointment id stored under
     * appointmentReadyStartNotification. If no id is stored, the tap does nothing.
     */
    public void Newbooking(View v) {
        String appointmentId = new PrefsStore("user_info").get2("appointmentReadyStartNotification", "").toString();
        if (StringUtils.isNotEmpty(appointmentId))
            startActivity(new Intent(NewHomActivity2.this, NewbookingActivity.class)
                    .putExtra("id", appointmentId));
    }

    /**
     * Clears the contest badge flag, which onBroadcastReceived sets to "1", and hides the cover
     * image. It then opens the teacher profile screen when defaultType is "2", and the regular
     * screen for any other value or an empty one.
     */
    public void OnHelp(View v) {
        new PrefsStore("user_info").put("contestRedPointNotification", "0");
        this.getBinding().coverImage.setVisibility(View.INVISIBLE);
        if (StringUtils.isNotEmpty(this.getViewModel().defaultType)) {
            if (this.getViewModel().defaultType.equals("2")) {
                startActivity(new Intent(this, MyTeacherContextActivity.class));
            } else {
                startActivity(new Intent(this, MycontextActivity.class));
            }
        } else {
            startActivity(new Intent(this, MycontextActivity.class));
        }
    }

    /**
     * Builds a new popup menu on every call. Which entries are visible depends on the stored
     * unread count, presenter.enabled and defaultType. Each entry's listener gets the presenter
     * and the popup.
     */
    public void Onmores(View v) {
        HomePresenter presenter = getViewModel();
        View contentView = ((LayoutInflater) presenter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dynamic_more_dialog, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        contentView.findViewById(R.id.home_dynamic_shielding).setOnClickListener(new HelpOnClickListener(presenter, popup));

        // The unread count is stored as a decimal string, and the red dot shows only for a value
        // above zero. For example, "3" shows it, while "0" or an empty value hides it. The stored
        // value must be empty or an integer string, because parseInt throws on anything else.
        String server_im_message = new PrefsStore("user_info").get2("server_im_message", "").toString();
        if (StringUtils.isNotEmpty(server_im_message)) {
            int messageNumber = Integer.parseInt(server_im_message);
            if (messageNumber > 0) {
                contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.VISIBLE);
            } else {
                contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
            }
        } else {
            contentView.findViewById(R.id.newdynamiec_red).setVisibility(View.GONE);
        }

        contentView.findViewById(R.id.mycontext_serr).setOnClickListener(new CustomerServiceListener(presenter, popup));

        // enabled shows or hides an entry and its background row together.
        if (presenter.enabled) {
            contentView.findViewById(R.id.home_dynamic_shieldingjb).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ckground_col).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.home_dynamic_shieldingjb).setVisibility(View.GONE);
            contentView.findViewById(R.id.ckground_col).setVisibility(View.GONE);
        }

        // The extra entry and its row appear only when the static defaultType is "1". For any
        // other value they keep the layout's default visibility and get no listener here.
        if (HomePresenter.defaultType.equals("1")) {
            contentView.findViewById(R.id.home_dynamic_shielding3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ckground_coljb3).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.home_dynamic_shielding3).setOnClickListener(new WhyTeachHelpListener(presenter, popup));
        }

        contentView.findViewById(R.id.home_dynamic_shielding34).setOnClickListener(new HelpLinkClickListener(presenter, popup));
        contentView.findViewById(R.id.home_dynamic_shieldingjb).setOnClickListener(new OpenRadioClickListener(presenter, popup));
        // This listener covers taps on the content view itself, outside the individual entries.
        contentView.setOnClickListener(new DismissPopupListener(presenter, popup));
        // Setting a background drawable together with focusable and outside-touchable lets a touch
        // outside the popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // The popup opens under the tapped view, shifted 26 pixels down.
        popup.showAsDropDown(v, 0, 26);

    }

    /**
     * Opens the course list screen.
     */
    public void ShowDddiaadkecets(View v) {
        startActivity(new Intent(NewHomActivity2.this, KechengListActivity.class));
    }

    /**
     * Jumps to the lessons tab with the lesson filter reset to "all" and the filter-changed flag
     * cleared. The outer MainActivity tab host moves to index 1 first, then the inner invitations
     * tab host moves to index 0. Both tab hosts are static fields and must already be set up.
     */
    public void ShowDddiaadsds(View v) {
        PublicinvitationTabActivity.lessonType = "all";
        PublicinvitationTabActivity.filterChanged = false;
        MainActivity.tabHost.setCurrentTab(1);
        LessonsInvitationsTabActivity.tabHost.setCurrentTab(0);
    }

    /**
     * Delegates to showDialog, the publish menu.
     */
    public void ShowDialog(View v) {
        showDialog(v);

    }

    /**
     * Shows the reminder dialog in the shared alertDialog slot and creates it only the first time,
     * so repeated calls reuse one dialog object that showKnowDialog can later dismiss.
     */
    public void ShowDialog32(View v) {
        final String content = getString(R.string.abodsdsdsdsut);
        final String title = getString(R.string.Reminder);
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.setCanceledOnTouchOutside(false);
        // As in showKnowDialog, the dialog is shown before its window content is replaced.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_know_select_activity);
        ((TextView) window.findViewById(R.id.dialogknow_context)).setText(content);
        if (StringUtils.isNotEmpty(title)) {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setText(title);
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) window.findViewById(R.id.dialogknow_titile)).setVisibility(View.INVISIBLE);
        }
        // The cancel and confirm listeners are separate classes. They get this activity, and
        // confirm also gets the window so it can read the dialog's views.
        window.findViewById(R.id.cancel).setOnClickListener(new DismissDialogClickListener(this));
        window.findViewById(R.id.queren).setOnClickListener(new ShowRotatingDialogListener(this, window));
    }

    /**
     * Opens the invite-friends screen.
     */
    public void ShowDiasddss(View v) {
        startActivity(new Intent(NewHomActivity2.this, MySharInvitefriendsActivity.class));

    }

    /**
     * Hides the info banner and its divider, whatever value currentType holds.
     */
    public void TtileTipes1(View v) {
        if (this.getViewModel().currentType.equals("10") ||
                this.getViewModel().currentType.equals("11") ||
                this.getViewModel().currentType.equals("20") ||
                this.getViewModel().currentType.equals("21")) {
        }
        getBinding().infoLayout.setVisibility(View.GONE);
        getBinding().dividerView.setVisibility(View.GONE);
    }

    /**
     * Chooses a screen from currentType. "10" and "11" open email editing, "20" and "21" open
     * binding with type phone, and any other value opens nothing. The banner and divider are
     * hidden in every case.
     */
    public void TtileTipes2(View v) {

        if (this.getViewModel().currentType.equals("10")) {
            startActivity(new Intent(NewHomActivity2.this, ModifyEmailActivity.class));

        } else if (this.getViewModel().currentType.equals("11")) {
            startActivity(new Intent(NewHomActivity2.this, ModifyEmailActivity.class));

        } else if (this.getViewModel().currentType.equals("20")) {
            startActivity(new Intent(NewHomActivity2.this, Bind2Activity.class).putExtra("type", "phone"));
        } else if (this.getViewModel().currentType.equals("21")) {
            startActivity(new Intent(NewHomActivity2.this, Bind2Activity.class).putExtra("type", "phone"));
        }
        getBinding().infoLayout.setVisibility(View.GONE);
        getBinding().dividerView.setVisibility(View.GONE);
    }

    /**
     * Handles only the reply from SelectTeacherActivity, which the SELECT message opens with
     * request code 432. The picker answers with result code 19; every other pair is only logged.
     * The extras come as id and name pairs for language, specialty and hobby.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        AppLog.logError("_______onActivityResult______", requestCode + "__________" + resultCode);
        // The intent is read only inside this branch. For example, professor_id "5", an empty
        // sper_id and hoby_id "7" set the professor and hobby filters, clear the specialty filter
        // and restore its grey style, then reload the list.
        if (requestCode == 432 && resultCode == 19) {
            String language_id = intent.getStringExtra("professor_id");
            String language_name = intent.getStringExtra("professor_name");

            String specialty_id = intent.getStringExtra("sper_id");
            String specialty_name = intent.getStringExtra("sper_name");
            String hobby_id = intent.getStringExtra("hoby_id");
            String hobby_name = intent.getStringExtra("hoby_name");
            // An empty language id keeps the earlier professor filter and header. Specialty and
            // hobby work differently: they are cleared below when their id is empty.
            if (StringUtils.isNotEmpty(language_id)) {
                professorId = language_id;
                professorName = language_name;
                //本页数据显示
                adapter.selectedLang = language_name;
                // notifyDataSetChanged rebinds every row so that each one picks up the new
                // selectedLang.
                adapter.notifyDataSetChanged();
                this.getBinding().nameText.setText(getString(R.string.tudsdstors) + " : " + professorName);
            }

            if (StringUtils.isNotEmpty(specialty_id)) {
                specialtyId = specialty_id;
                specialtyName = specialty_name;
                // A chosen specialty turns the chip blue and adds the name after a colon.
                this.getBinding().likeText.setVisibility(View.VISIBLE);
                this.getBinding().likeText.setText(getString(R.string.ssdsdsdpsseak) + " : " + specialtyName);
                this.getBinding().likeText.setBackgroundResource(R.drawable.bules_text_home);
                this.getBinding().likeText.setTextColor(getResources().getColor(R.color.Lightbluedsdsdsd));

            } else {
                // Clearing resets both static fields and restores the placeholder label with the
                // grey chip style, so old values cannot outlive the new selection.
                specialtyId = "";
                specialtyName = "";
                this.getBinding().likeText.setText(getString(R.string.ssdsdsdpsseak));
                this.getBinding().likeText.setBackgroundResource(R.drawable.edit_text_bgs);
                this.getBinding().likeText.setTextColor(getResources().getColor(R.color.text_color_huise));
            }
            if (StringUtils.isNotEmpty(hobby_id)) {
                hobbyId = hobby_id;
                hobbyName = hobby_name;
                this.getBinding().subtitleText.setVisibility(View.VISIBLE);
                this.getBinding().subtitleText.setText(hobby_name);
                this.getBinding().subtitleText.setBackgroundResource(R.drawable.bules_text_home);
                this.getBinding().subtitleText.setTextColor(getResources().getColor(R.color.Lightbluedsdsdsd));

            } else {
                // The hobby chip follows the same rule: it shows the hobby name alone when one is
                // set, and the topics placeholder in grey when not.
                hobbyId = "";
                hobbyName = "";
                this.getBinding().subtitleText.setText("");
                this.getBinding().subtitleText.setText(getString(R.string.topics));
                this.getBinding().subtitleText.setBackgroundResource(R.drawable.edit_text_bgs);
                this.getBinding().subtitleText.setTextColor(getResources().getColor(R.color.text_color_huise));
            }


            // The list reloads only after all three filters are settled.
            getViewModel().loadDynamicList();

        }
    }

    /**
     * Creates the presenter before inflating the binding, because the binding's view model and
     * every subscriber are given getViewModel(). Then it wires the list, pull-to-refresh, the app
     * bar and the scroll behaviour. Last, it sets the cover image from the stored newestversion
     * flag.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel and binding are not declared in this class. Every later call in this method
        // relies on these two assignments having run first.
        viewModel = new HomePresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_hom2);
        HomePresenter homePresenter = getViewModel();
        new AppointmentNotifySubscriber(homePresenter).start();
        this.getBinding().setViewModel(getViewModel());
        HomePresenter homePresenter2 = getViewModel();
        // CourseListSubscriber also runs on each pull-to-refresh, after the page has been reset.
        new CourseListSubscriber(homePresenter2).start();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        getBinding().postList.setLayoutManager(mLayoutManager);

        this.getBinding().refreshLayout.setColorSchemeResources(R.color.yellow_off, R.color.yellow_on, R.color.yellow_off, R.color.yellow_on);
        // Pull-to-refresh resets paging and starts a new CourseListSubscriber. The spinner is
        // stopped right away, not when loading ends.
        this.getBinding().refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {


                NewHomActivity2.this.getViewModel().resetPage();
                HomePresenter homePresenter = getViewModel();
                new CourseListSubscriber(homePresenter).start();

                NewHomActivity2.this.getBinding().refreshLayout.setRefreshing(false);
            }
        });

        // Swipe refresh is allowed only while the app bar is fully expanded, at offset 0. Any
        // collapse gives a negative offset and turns refresh off, so a downward drag opens the bar
        // instead of starting a refresh.
        this.getBinding().appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0)
                    NewHomActivity2.this.getBinding().refreshLayout.setEnabled(true);
                else
                    NewHomActivity2.this.getBinding().refreshLayout.setEnabled(false);
            }
        });
        // The adapter shares the items list and gets the handler. The handler already exists here
        // because field initializers run before onCreate.
        adapter = new HomeTeacherAdapter(items, this, handler);
        this.getBinding().postList.setAdapter(adapter);

        homePresenter = this.getViewModel();
        new ActivityLanguageSubscriber(homePresenter).start();

        // Tapping the tab strip sends SELECT, just as onSelect does, which opens the filter
        // picker.
        this.getBinding().tabScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final android.view.View v) {
                handler.sendEmptyMessage(SELECT);
            }
        });

        // Shows or hides the follow and fans labels by scroll direction. Nothing changes while the
        // first visible row's top is exactly 0.
        this.getBinding().postList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                LinearLayoutManager mLayoutManager = (LinearLayoutManager) getBinding().postList.getLayoutManager();
                View topView = mLayoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
                if (topView.getTop() == 0) {

                } else {

                    // dy below 0 means the content moves down. The labels then scale in from their
                    // centres, but only if they are hidden.
                    if (dy < 0) {
                        if (getBinding().followText.getVisibility() == View.GONE) {
                            // One ScaleAnimation instance starts on both views, so they grow
                            // together over 100 ms.
                            ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(100);
                            getBinding().followText.startAnimation(animation);
                            getBinding().followText.setVisibility(View.VISIBLE);
                            getBinding().fansText.startAnimation(animation);
                            getBinding().fansText.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // When scrolling toward later rows, the labels scale out only while
                        // bottomBar is visible and the labels are showing, so a hidden bar leaves
                        // them alone.
                        if ((getBinding().bottomBar.getVisibility() == View.VISIBLE) && getBinding().followText.getVisibility() == View.VISIBLE) {
                            ScaleAnimation animation = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            animation.setDuration(100);
                            getBinding().followText.startAnimation(animation);
                            getBinding().followText.setVisibility(View.GONE);
                            getBinding().fansText.startAnimation(animation);
                            getBinding().fansText.setVisibility(View.GONE);
                        }
                    }

                    // overlayView hides while scrolling toward later rows (dy of 1 or more) and
                    // shows again for a dy of 0 or less.
                    if (dy >= 1) {
                        getBinding().overlayView.setVisibility(View.GONE);
                    } else {
                        getBinding().overlayView.setVisibility(View.VISIBLE);
                    }
                }


            }

        });
        // Shows the cover image only when newestversion is "1". onResume always runs after
        // onCreate and sets the cover image again from other flags.
        String newestVersion = new PrefsStore("user_info").get2("newestversion", "").toString();
        if (StringUtils.isNotEmpty(newestVersion)) {
            if (newestVersion.equals("1")) {
                this.getBinding().coverImage.setVisibility(View.VISIBLE);
            } else {
                this.getBinding().coverImage.setVisibility(View.INVISIBLE);
            }
        } else {
            this.getBinding().coverImage.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * On every resume, starts the profile, appointment, read-aloud and point-badge subscribers. It
     * also recomputes the cover image, the unread dot and the radio icon from the stored flags.
     */
    @Override
    public void onResume() {
        super.onResume();
        HomePresenter homePresenter = this.getViewModel();
        new ProfileLoadSubscriber(homePresenter).start();

        homePresenter = getViewModel();
        new AppointmentNotifySubscriber(homePresenter).start();

        homePresenter = getViewModel();
        new ReadAloudSettingsSubscriber(homePresenter).start();

        String mantShow = new PrefsStore("user_info").get2("mant_show", "").toString();
        // ifshow starts true and turns false when mant_show, memberWithdrawSuccessNotification or
        // memberWalletChangeNotification is "1". Later checks are skipped once it is false. For
        // example, mant_show "0", an empty withdraw flag and a wallet flag of "1" end with ifshow
        // false, so the cover image shows.
        boolean ifshow = true;
        if (StringUtils.isNotEmpty(mantShow)) {
            AppLog.logError("_______ifshow___", mantShow + "__a______________true");
            if (mantShow.equals("1")) {
                ifshow = false;
            }
        }
        AppLog.logError("_______ifshow___", "__a______________" + ifshow);
        if (ifshow) {
            String memberWithdrawSuccessNotification = new PrefsStore("user_info").get2("memberWithdrawSuccessNotification", "").toString();
            if (StringUtils.isNotEmpty(memberWithdrawSuccessNotification)) {
                if (memberWithdrawSuccessNotification.equals("1")) {
                    ifshow = false;
                }
            }
        }
        AppLog.logError("_______ifshow___", "___b_____________" + ifshow);
        // The unread dot follows the same rule as the popup: it shows only for a stored count
        // above zero.
        String server_im_message = new PrefsStore("user_info").get2("server_im_message", "").toString();
        if (StringUtils.isNotEmpty(server_im_message)) {
            int messageNumber = Integer.parseInt(server_im_message);
            if (messageNumber > 0) {
                getBinding().genderIcon.setVisibility(View.VISIBLE);
            } else {
                getBinding().genderIcon.setVisibility(View.GONE);
            }
        } else {
            getBinding().genderIcon.setVisibility(View.GONE);
        }
        AppLog.logError("_______ifshow___", "___c_____________" + ifshow);
        if (ifshow) {
            String memberWalletChangeNotification = new PrefsStore("user_info").get2("memberWalletChangeNotification", "").toString();
            AppLog.logError("_______ifshow___", "________________" + memberWalletChangeNotification);
            if (StringUtils.isNotEmpty(memberWalletChangeNotification)) {
                if (memberWalletChangeNotification.equals("1")) {
                    ifshow = false;
                }

            }
        }
        // A false ifshow, meaning at least one flag was "1", shows the cover image; otherwise it
        // is hidden.
        if (!ifshow) {
            this.getBinding().coverImage.setVisibility(View.VISIBLE);
        } else {
            this.getBinding().coverImage.setVisibility(View.INVISIBLE);
        }

        // The play service comes from a singleton holder and can be null. When it is null, the
        // icon keeps whatever background it had.
        PlayService playService = PlayServiceHolder.SingletonHolder.instance.playService;
        if (playService != null) {
            Boolean isPlay = playService.isPlaying();
            if (isPlay) {
                // The animated background is set first and then read back to start it. The cast
                // needs radio_play_img_whit_bg to be an animation-list drawable.
                getBinding().vipIcon.setBackgroundResource(R.drawable.radio_play_img_whit_bg);
                final AnimationDrawable mAnimationBack = (AnimationDrawable) getBinding().vipIcon.getBackground();
                mAnimationBack.start();
            } else {
                getBinding().vipIcon.setBackgroundResource(R.drawable.mored_home);
            }
        }

        homePresenter = getViewModel();
        new PointBadgeSubscriber(homePresenter).start();
    }

    /**
     * Posts SELECT, which opens the filter picker through the handler.
     */
    public void onSelect(View view) {
        handler.sendEmptyMessage(SELECT);
    }

    /**
     * For "notification" broadcasts, obj must be a HashMap with a String under "type". Each known
     * type stores a flag in "user_info" and updates its view at once, so onResume and Onmores
     * later see the same state. "pub" and unknown types change nothing.
     */
    @Override
    public void onBroadcastReceived(String type, Serializable obj) {
        super.onBroadcastReceived(type, obj);
        if (type.equals("notification")) {
            String value = (String) ((HashMap) obj).get("type");
            AppLog.logError("_______ifshow___", "________1________" + value);
            if (!value.equals("pub")) {
                if (value.equals("contestRedPointNotification")) {
                    new PrefsStore("user_info").put("contestRedPointNotification", "1");
                } else if (value.equals("unread")) {
                    // Stores "1" as the unread count so the parseInt checks in onResume and
                    // Onmores show the dot.
                    new PrefsStore("user_info").put("server_im_message", "1");
                    this.getBinding().genderIcon.setVisibility(View.VISIBLE);
                } else if (value.equals("appointmentReadyStartNotification")) {
                    // This type only shows nameText; no flag is stored here.
                    this.getBinding().nameText.setVisibility(View.VISIBLE);
                } else if (value.equals("memberWithdrawSuccessNotification")) {
                    new PrefsStore("user_info").put("memberWithdrawSuccessNotification", "1");
                    this.getBinding().coverImage.setVisibility(View.VISIBLE);
                } else if (value.equals("memberWalletChangeNotification")) {
                    new PrefsStore("user_info").put("memberWalletChangeNotification", "1");
                    this.getBinding().coverImage.setVisibility(View.VISIBLE);
                } else if (value.equals("memberWalletCourseIncomingNotification")) {
                    // Course income reuses the memberWalletChangeNotification key, so onResume
                    // treats it the same as a wallet change.
                    new PrefsStore("user_info").put("memberWalletChangeNotification", "1");
                    this.getBinding().coverImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (type.equals("Doubleclick")) {
            // A double tap goes back to the top: it expands the app bar, jumps the list to row 0,
            // resets paging and reloads.
            this.getBinding().appBar.setExpanded(true, true);
            this.getBinding().postList.scrollToPosition(0);
            getViewModel().resetPage();
            getViewModel().loadDynamicList();
            this.getBinding().refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Codes for msg.what in handler. The switch only needs them to be different from each other.
     */
    private final static int SELECT = 6834;
    private final static int CLICK = 10;
    private final static int PLAYERVOICE = 98989899;
    private final static int PLAYBEADY = 19876;
    private final static int YINCG = 78032;
    private final static int PLAYBQUTTON = 3425;
    /**
     * Built during construction on the main thread, so it is bound to the main looper. Every case
     * therefore runs on the UI thread, where starting activities and touching views is allowed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int flag = msg.what;
            String id = new String();
            switch (flag) {
                case SELECT:
                    // Request code 432 is the value onActivityResult checks to pick up the filter
                    // reply.
                    startActivityForResult(new Intent(NewHomActivity2.this, SelectTeacherActivity.class), 432);
                    break;
                case CLICK:
                    // msg.obj must hold an Integer position inside items. When the row's id equals
                    // Application.instance.getAppName(), the own-profile screens open; otherwise
                    // the other-user screens open. In both cases teachingState "2" chooses the
                    // teacher version. Every path passes id, avatar and nickname extras.
                    int position = (int) (msg.obj);
                    JSONObject item = items.get(position);
                    try {
                        id = item.getString("id").toString();
                        if (id.equals(Application.instance.getAppName())) {
                            if (item.getString("teachingState").toString().equals("2")) {
                                Intent intent = new Intent(NewHomActivity2.this, MyTeacherContextActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("avatar", items.get(position).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(position).getString("nickname").toString());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewHomActivity2.this, MycontextActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("avatar", items.get(position).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(position).getString("nickname").toString());
                                startActivity(intent);
                            }
                        } else {
                            if (item.getString("teachingState").toString().equals("2")) {
                                Intent intent = new Intent(NewHomActivity2.this, TeacherHomeActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("avatar", items.get(position).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(position).getString("nickname").toString());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewHomActivity2.this, IntroductionActivity.class);
                                intent.putExtra("id", id);
                                intent.putExtra("avatar", items.get(position).getString("avatar").toString());
                                intent.putExtra("nickname", items.get(position).getString("nickname").toString());

                                startActivity(intent);
                            }

                        }
                    } catch (JSONException e) {
                        // A missing key throws JSONException before startActivity runs, so the tap
                        // opens nothing and the error is only printed.
                        e.printStackTrace();
                    }
                    break;
                case PLAYERVOICE:
                    // Passes the text form of msg.obj to playAudioWithFloatWindow.
                    playAudioWithFloatWindow(msg.obj.toString());
                    break;
                case PLAYBEADY:
                    // The teaching dialog is given followText as its view argument.
                    showTeachingDialog(getBinding().followText);
                    break;
                case YINCG:
                    HomePresenter homePresenter = getViewModel();
                    // The hide confirmation dialog is built on the parent of the presenter's
                    // activity. Its cancel and confirm listeners both get the presenter and this
                    // dialog.
                    AlertDialog hideDialog = new AlertDialog.Builder(homePresenter.activity.getParent(), R.style.newdialgsss).create();
                    hideDialog.setCanceledOnTouchOutside(false);
                    hideDialog.show();
                    Window window = hideDialog.getWindow();
                    window.setContentView(R.layout.hider_alertdialog_activity);
                    window.findViewById(R.id.quxiaos).setOnClickListener(new DismissDialogListener(homePresenter, hideDialog));
                    ((TextView) window.findViewById(R.id.queren)).setText(R.string.Hideit);
                    window.findViewById(R.id.queren).setOnClickListener(new ConfirmClickListener(homePresenter, hideDialog));
                    break;
                case PLAYBQUTTON:
                    String title = msg.obj.toString();
                    // An empty title does nothing. Otherwise TotalSizeLoader starts with this
                    // activity, the title and the string "NewHomActivity2".
                    if (StringUtils.isNotEmpty(title)) {
                        new TotalSizeLoader(NewHomActivity2.this, title, "NewHomActivity2").start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows a full-width dialog at the bottom of the screen for teacher applications. The dialog
     * is local and separate from the alertDialog field, so showKnowDialog does not close it.
     */
    public void showTeachingDialog(View v) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.home_teacher_dialog_layout);
        window.setGravity(Gravity.BOTTOM); //底部对齐
        window.setWindowAnimations(R.style.dialog_style);
        View decorView = window.getDecorView();
        // Zero decor padding plus MATCH_PARENT width lets the panel reach both screen edges.
        // Changed attributes take effect only through setAttributes.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        window.setAttributes(layoutParams);
        window.findViewById(R.id.afasdfsdfsdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.Applysdsasdsadsaffdnow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //申请
                HomePresenter homePresenter = getViewModel();
                // Applying starts a TeacherAuditSubscriber and then closes the panel.
                new TeacherAuditSubscriber(homePresenter).start();
                alertDialog.dismiss();
            }
        });
        window.findViewById(R.id.WhyteachonsdsdsdsdFennodex).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help page depends on the stored language: "zh" or an empty value keeps the
                // first address, and any other code uses the second. This store is opened with a
                // null name, unlike the "user_info" store used elsewhere.
                String serviceLanguage = new PrefsStore(null).get2("language", "").toString();
                String url = "https://www.langapp.example/static/help/idx_why_teach_language_on_app.html";
                if (StringUtils.isNotEmpty(serviceLanguage)) {
                    if (!serviceLanguage.equals("zh")) {
                        url = "https://www.langapp.example/static/help/idx_why_teach_language_on_app.en.html";
                    }
                }
                startActivity(new Intent(NewHomActivity2.this, WebViewActivity.class)
                        .putExtra("url", url));
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Builds the publish menu as a panel at the bottom of the screen. The common entries are wired
     * for every user. defaultType "1" adds one entry that checks phone binding. "2" adds an
     * invitation with tag "2", a teaching video and a course entry. Other values add none of
     * these. The loaded and refreshing flags can show two more entries.
     */
    public void showDialog(View v) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setContentView(R.layout.home_new_dynamic_dialog_layout);
        window.setGravity(Gravity.BOTTOM); //底部对齐
        window.setWindowAnimations(R.style.dialog_style);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 设置高度
        window.setAttributes(layoutParams);
        // The invitation entry and its background row are always made visible. The other common
        // entries rely on the layout's own visibility.
        window.findViewById(R.id.mycontext_manan_view)
                .setVisibility(View.VISIBLE);
        window.findViewById(R.id.essayontextcivity_view_0)
                .setVisibility(View.VISIBLE);
        window.findViewById(R.id.afasdfsdfsdf).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // defaultType must not be null here because equals is called on it.
        if (this.getViewModel().defaultType.equals("1")) {
            window.findViewById(R.id.mycontext_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show2).setVisibility(View.VISIBLE);
            window.findViewById(R.id.mycontext_languae_show2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The menu closes before checkPhoneBinding is called with the reply handler
                    // below.
                    alertDialog.dismiss();
                    // The audit starts only when checkPhoneBinding answers with message 100. Other
                    // replies are ignored.
                    checkPhoneBinding(new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            switch (msg.what) {
                                case 100:
                                    HomePresenter homePresenter = getViewModel();
                                    new TeacherAuditSubscriber(homePresenter).start();
                                    break;
                            }
                        }
                    });
                }
            });
        } else {
            // Only "2" reaches these three entries. Any other value that is not "1" leaves them at
            // the layout's default.
            if (this.getViewModel().defaultType.equals("2")) {
                //邀请
                window.findViewById(R.id.mycontext_languae_show1).setVisibility(View.VISIBLE);
                window.findViewById(R.id.essayont_languae_show1).setVisibility(View.VISIBLE);
                window.findViewById(R.id.mycontext_languae_show1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(NewHomActivity2.this, SendInvitaionActivity.class)
                                .putExtra("tag", "2"));
                        alertDialog.dismiss();
                    }
                });
                //视频
                window.findViewById(R.id.mycontext_languae_show11).setVisibility(View.VISIBLE);
                window.findViewById(R.id.essayont_languae_show12).setVisibility(View.VISIBLE);
                window.findViewById(R.id.mycontext_languae_show11).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(NewHomActivity2.this, SendTeachingVideoActivity.class));
                        alertDialog.dismiss();
                    }
                });
                //课程
                window.findViewById(R.id.mycontext_languae_show00).setVisibility(View.VISIBLE);
                window.findViewById(R.id.essayont_languae_show00).setVisibility(View.VISIBLE);
                window.findViewById(R.id.mycontext_languae_show00).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // CourseCheckTask gets this activity and runs its checks before anything
                        // opens. The menu closes right after it starts.
                        new CourseCheckTask(NewHomActivity2.this).start();
                        alertDialog.dismiss();
                    }
                });
            }
        }
        //邀请约会
        window.findViewById(R.id.mycontext_manan_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, SendInvitaionActivity.class));
                alertDialog.dismiss();
            }
        });
        //动态
        window.findViewById(R.id.mycontext_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, SendDynamicActivity.class));
                alertDialog.dismiss();
            }
        });

        //问答
        window.findViewById(R.id.mycontext_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, SendQuestionActivity.class));
                alertDialog.dismiss();
            }
        });
        //翻译
        window.findViewById(R.id.more_essay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, SendTandlation_Activity.class));
                alertDialog.dismiss();
            }
        });
        //文章
        window.findViewById(R.id.more_essay_three).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, Send_Essay_Activity.class));
                alertDialog.dismiss();
            }
        });
        //朗读
        window.findViewById(R.id.more_essay_four).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, SendReadActivity.class));
                alertDialog.dismiss();
            }
        });

        // These two entries are made visible only when their flag is true; otherwise they keep the
        // layout's default. Their listeners are attached in every case, and a row that is not
        // shown receives no taps.
        if (getViewModel().loaded) {
            window.findViewById(R.id.mycontext_reading_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_reading_show).setVisibility(View.VISIBLE);
        }
        if (getViewModel().refreshing) {
            window.findViewById(R.id.mycontext_languae_show).setVisibility(View.VISIBLE);
            window.findViewById(R.id.essayont_languae_show).setVisibility(View.VISIBLE);
        }
        // Opens the match screen.
        window.findViewById(R.id.mycontext_reading_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, MatchFramentActivity.class));
                alertDialog.dismiss();
            }
        });
        // Opens the lSRunningActivity screen and closes the menu.
        window.findViewById(R.id.mycontext_languae_show).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(NewHomActivity2.this, lSRunningActivity.class));
                alertDialog.dismiss();
            }
        });
    }


}
