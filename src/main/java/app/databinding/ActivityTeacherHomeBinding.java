/*
 * Resolves the 54 views of the layout into fields and routes clicks on seventeen of them to
 * fourteen handler methods of one TeacherHomeActivity, reached through the bound
 * TeacherHomePresenter. The constructor maps every slot, clears the binding tags, sets bit 1 of
 * mDirtyFlags and asks for a pass. setTeacher stores the presenter, sets bit 0 and asks again.
 * executeBindings takes and clears the bits under the lock and reads teacher.activity. It then
 * points each cached listener at that activity and attaches them, or attaches null everywhere when
 * no activity is found. Three listeners serve two views each.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.teacher.TeacherHomeActivity;
import com.garvira.fennodex.presentation.view.widget.TeacherImageViewOnline;
import com.garvira.fennodex.presentation.view.widget.controller.player.IjkVideoView;

import app.teacher.profile2.TeacherHomePresenter;

import org.apmem.tools.layouts.FlowLayout;

public class ActivityTeacherHomeBinding extends TeacherProfileBinding {

  /**
   * Slots 19 to 53 are found by id. Slots 0 to 18 are absent here and come from the views' binding
   * tags: one slot per view whose tag the constructor clears, nineteen in all.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.coordinatorLayout, 19);
    sViewsWithIds.put(R.id.introdu_appbarlayout, 20);
    sViewsWithIds.put(R.id.collapse_toolbar, 21);
    sViewsWithIds.put(R.id.mycontext_cover, 22);
    sViewsWithIds.put(R.id.techaer_teacher, 23);
    sViewsWithIds.put(R.id.ijkvideoview, 24);
    sViewsWithIds.put(R.id.teacher_name, 25);
    sViewsWithIds.put(R.id.new_tehat_sexnannv, 26);
    sViewsWithIds.put(R.id.Mothe_name, 27);
    sViewsWithIds.put(R.id.mothe_lan_name, 28);
    sViewsWithIds.put(R.id.teacherlan_name, 29);
    sViewsWithIds.put(R.id.teachesr_lan_name, 30);
    sViewsWithIds.put(R.id.asdfdfaflow, 31);
    sViewsWithIds.put(R.id.home_user_view, 32);
    sViewsWithIds.put(R.id.text_nickname, 33);
    sViewsWithIds.put(R.id.toolbar, 34);
    sViewsWithIds.put(R.id.tabs, 35);
    sViewsWithIds.put(R.id.Scroolserview, 36);
    sViewsWithIds.put(R.id.Introductiontothe, 37);
    sViewsWithIds.put(R.id.Introductiontotheview, 38);
    sViewsWithIds.put(R.id.Courses, 39);
    sViewsWithIds.put(R.id.IntroductiCourses, 40);
    sViewsWithIds.put(R.id.TeachingVideo, 41);
    sViewsWithIds.put(R.id.TeachingVideoviewss, 42);
    sViewsWithIds.put(R.id.POSTS, 43);
    sViewsWithIds.put(R.id.POSTSviewrs, 44);
    sViewsWithIds.put(R.id.friends, 45);
    sViewsWithIds.put(R.id.friendssdsfsdfsd, 46);
    sViewsWithIds.put(R.id.Photoalbum, 47);
    sViewsWithIds.put(R.id.Photoalbumsdfsdf, 48);
    sViewsWithIds.put(R.id.chatroom, 49);
    sViewsWithIds.put(R.id.chatroomRSwfsdf, 50);
    sViewsWithIds.put(R.id.activity_mycontext_right, 51);
    sViewsWithIds.put(R.id.activity_mycontext_left, 52);
    sViewsWithIds.put(R.id.viewpager, 53);
  }
  // views
  public final RelativeLayout rootLayout;
  /**
   * These eight views are declared in this class rather than passed to TeacherProfileBinding, and
   * each gets exactly one click listener in executeBindings.
   */
  public final LinearLayout firstItemLayout;
  public final LinearLayout secondItemLayout;
  public final LinearLayout thirdItemLayout;
  public final LinearLayout fourthItemLayout;
  public final TextView sendMessageText;
  public final ImageView fishImage;
  public final ImageView moreImage;
  public final LinearLayout scrot0Layout;
  // listeners, created once and reused on every rebind
  public Scrot3ClickListener scrot3ClickListener;
  /**
   * Fourteen caches serve seventeen click targets because the focus, addFends and avactiv
   * listeners are each attached to two views. A cache stays null until a pass finds an activity.
   */
  public Scrot0ClickListener scrot0ClickListener;
  public CoursesClickListener coursesClickListener;
  public Scrot4ClickListener scrot4ClickListener;
  public AvactivClickListener avactivClickListener;
  public TimeTableClickListener timeTableClickListener;
  public MoreDialogClickListener moreDialogClickListener;
  public Scrot1ClickListener scrot1ClickListener;
  public Scrot5ClickListener scrot5ClickListener;
  public FishsfClickListener fishsfClickListener;
  public FocusClickListener focusClickListener;
  public SendMessageClickListener sendMessageClickListener;
  public Scrot2ClickListener scrot2ClickListener;
  public AddFendsClickListener addFendsClickListener;
  // OnClickListener
  public static class Scrot3ClickListener implements View.OnClickListener {
    /**
     * Attached to secondItemLayout. executeBindings writes activity before attaching the instance,
     * so while attached by a pass it has a non-null activity to call onScrot3 on.
     */
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot3(arg0);
    }
  }

  /**
   * Attached to scrot0Layout and forwards to onScrot0. Like every listener here, it keeps its last
   * activity across passes until a pass re-points it.
   */
  public static class Scrot0ClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot0(arg0);
    }
  }

  /**
   * Attached to tagsContainer, whose clicks go to Courses rather than to a scrot handler.
   */
  public static class CoursesClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.Courses(arg0);
    }
  }

  /**
   * Attached to thirdItemLayout. It forwards to onScrot4 on the activity set by the latest pass
   * that found one.
   */
  public static class Scrot4ClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot4(arg0);
    }
  }

  /**
   * One instance is attached to both teacherAvatar and teacherAvatarSmall, so re-pointing its
   * activity redirects both avatars at once.
   */
  public static class AvactivClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onAvactiv(arg0);
    }
  }

  /**
   * Attached to lessonText and forwards to OnTimeTable. A pass with no activity detaches it but
   * does not clear its activity.
   */
  public static class TimeTableClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.OnTimeTable(arg0);
    }
  }

  /**
   * Attached to moreImage; forwards to OnMoreDialog.
   */
  public static class MoreDialogClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.OnMoreDialog(arg0);
    }
  }

  /**
   * Attached to contentLayout, so scrot1 belongs to that view and not to one of the four item
   * layouts.
   */
  public static class Scrot1ClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot1(arg0);
    }
  }

  /**
   * Attached to fourthItemLayout, the last of the four item layouts; forwards to onScrot5.
   */
  public static class Scrot5ClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot5(arg0);
    }
  }

  /**
   * Attached to fishImage; forwards to OnFishsf on the activity from the latest pass that found
   * one.
   */
  public static class FishsfClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.OnFishsf(arg0);
    }
  }

  /**
   * The one instance shared by countryText and languageText. onFocus receives whichever of the two
   * views was clicked as its argument.
   */
  public static class FocusClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onFocus(arg0);
    }
  }

  /**
   * Attached to sendMessageText; forwards to onSendMessage.
   */
  public static class SendMessageClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onSendMessage(arg0);
    }
  }

  /**
   * Attached to firstItemLayout and forwards to onScrot2.
   */
  public static class Scrot2ClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onScrot2(arg0);
    }
  }

  /**
   * Shared by hintText and priceLabel, so re-pointing this one instance redirects both. The
   * clicked view is passed through as the argument.
   */
  public static class AddFendsClickListener implements View.OnClickListener {
    public TeacherHomeActivity activity;
    @Override
    public void onClick(View arg0) {
      this.activity.onAddFends(arg0);
    }
  }


  public ActivityTeacherHomeBinding(DataBindingComponent bindingComponent, View root) {
    // 54 slots, one for each index 0 through 53.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
  }

  private ActivityTeacherHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 45 slots passed to the superclass and the nine assigned below use every index from 0 to
    // 53 exactly once. A view whose type changes in the layout makes its cast here throw
    // ClassCastException.
    super(bindingComponent, root, 0, (TextView) bindings[39], (View) bindings[40], (TextView) bindings[37],
        (View) bindings[38], (TextView) bindings[27], (TextView) bindings[43], (View) bindings[44],
        (TextView) bindings[47], (View) bindings[48], (HorizontalScrollView) bindings[36],
        (LinearLayout) bindings[10], (TextView) bindings[41], (LinearLayout) bindings[11], (View) bindings[42],
        (TextView) bindings[16], (ImageView) bindings[52], (ImageView) bindings[51], (LinearLayout) bindings[18],
        (FlowLayout) bindings[31], (TextView) bindings[49], (View) bindings[50],
        (CollapsingToolbarLayout) bindings[21], (CoordinatorLayout) bindings[19], (TextView) bindings[45],
        (View) bindings[46], (LinearLayout) bindings[32], (IjkVideoView) bindings[24],
        (AppBarLayout) bindings[20], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3],
        (TextView) bindings[6], (TextView) bindings[28], (ImageView) bindings[22],
        (TeacherImageViewOnline) bindings[4], (TextView) bindings[26], (TabLayout) bindings[35],
        (TeacherImageViewOnline) bindings[1], (TextView) bindings[25], (TextView) bindings[29],
        (TextView) bindings[30], (LinearLayout) bindings[23], (TextView) bindings[33], (Toolbar) bindings[34],
        (ViewPager) bindings[53]);
    // The ten tagged views held by the superclass lose their binding tags here. The nine declared
    // in this class are cleared as each is assigned below.
    this.tagsContainer.setTag(null);
    this.contentLayout.setTag(null);
    this.lessonText.setTag(null);
    this.bottomBar.setTag(null);
    this.countryText.setTag(null);
    this.languageText.setTag(null);
    this.hintText.setTag(null);
    this.priceLabel.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstItemLayout = (LinearLayout) bindings[12];
    this.firstItemLayout.setTag(null);
    this.secondItemLayout = (LinearLayout) bindings[13];
    this.secondItemLayout.setTag(null);
    this.thirdItemLayout = (LinearLayout) bindings[14];
    this.thirdItemLayout.setTag(null);
    this.fourthItemLayout = (LinearLayout) bindings[15];
    this.fourthItemLayout.setTag(null);
    this.sendMessageText = (TextView) bindings[17];
    this.sendMessageText.setTag(null);
    this.fishImage = (ImageView) bindings[7];
    this.fishImage.setTag(null);
    this.moreImage = (ImageView) bindings[8];
    this.moreImage.setTag(null);
    this.scrot0Layout = (LinearLayout) bindings[9];
    this.scrot0Layout.setTag(null);
    this.teacherAvatar.setTag(null);
    this.teacherAvatarSmall.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns it.
    root.setTag(com.android.databinding.library.R.id.dataBinding, this);
    synchronized(this) {
        // Bit 1 alone is enough for the first pass to wire or detach all seventeen targets, using
        // whatever teacher is set by the time it runs.
        mDirtyFlags = 0x2L;
    }
    // Only schedules the pass. A setTeacher before it runs adds bit 0 to the same flags, and the
    // first pass takes both.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first pass, and after each setTeacher until the pass
        // that clears bit 0.
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public void setTeacher(TeacherHomePresenter teacher) {
    // The flag, not the field, is what makes the next pass re-read teacher. A null teacher also
    // sets it, and that pass detaches every listener.
    this.teacher = teacher;
    // Bit 0 is set under the lock after the field write, so the pass that takes the bit also sees
    // this teacher.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Copying and zeroing in one locked step keeps a setTeacher made during this pass from
        // being lost: its bit waits for the next pass.
        mDirtyFlags = 0;
    }
    // Stays null unless teacher and its activity are both non-null, and every listener local below
    // depends on it.
    TeacherHomeActivity administratorTeacherHomeActivity = null;
    TeacherHomePresenter teacherActivity = this.teacher;
    Scrot3ClickListener teacherScrot3JavaLangObjectNullTeacherActivityScrot3ClickListener = null;
    Scrot0ClickListener teacherScrot0JavaLangObjectNullTeacherActivityScrot0ClickListener = null;
    CoursesClickListener teacherCoursesJavaLangObjectNullTeacherActivityCoursesClickListener = null;
    Scrot4ClickListener teacherScrot4JavaLangObjectNullTeacherActivityScrot4ClickListener = null;
    AvactivClickListener teacherAvactivJavaLangObjectNullTeacherActivityAvactivClickListener = null;
    TimeTableClickListener teacherTimeTableJavaLangObjectNullTeacherActivityTimeTableClickListener = null;
    MoreDialogClickListener teacherMoreDialogJavaLangObjectNullTeacherActivityMoreDialogClickListener = null;
    Scrot1ClickListener teacherScrot1JavaLangObjectNullTeacherActivityScrot1ClickListener = null;
    Scrot5ClickListener teacherScrot5JavaLangObjectNullTeacherActivityScrot5ClickListener = null;
    FishsfClickListener teacherFishsfJavaLangObjectNullTeacherActivityFishsfClickListener = null;
    FocusClickListener teacherFocusJavaLangObjectNullTeacherActivityFocusClickListener = null;
    SendMessageClickListener teacherSendMessageJavaLangObjectNullTeacherActivitySendMessageClickListener = null;
    Scrot2ClickListener teacherScrot2JavaLangObjectNullTeacherActivityScrot2ClickListener = null;
    AddFendsClickListener teacherAddFendsJavaLangObjectNullTeacherActivityAddFendsClickListener = null;

    // Example: setTeacher(t) with t.activity set to a leaves flags 0x1, and 0x1 & 0x3 is 1, so a
    // is read. A pass with flags 0 skips both blocks, and every target keeps its current listener.
    if ((dirtyFlags & 0x3L) != 0) {

        if (teacherActivity != null) {
            // read teacher.activity
            administratorTeacherHomeActivity = teacherActivity.activity;
        }


        // All fourteen caches are handled in this one block, each created on first use and reused
        // after. After any pass that finds an activity, they all point at that same activity.
        if (administratorTeacherHomeActivity != null) {
            // read (teacher.activity)::scrot3
            teacherScrot3JavaLangObjectNullTeacherActivityScrot3ClickListener = ((scrot3ClickListener == null) ? (scrot3ClickListener = new Scrot3ClickListener()) : scrot3ClickListener);
            // Re-pointing a reused instance already redirects every view holding it, before the
            // setOnClickListener calls below run.
            teacherScrot3JavaLangObjectNullTeacherActivityScrot3ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::scrot0
            teacherScrot0JavaLangObjectNullTeacherActivityScrot0ClickListener = ((scrot0ClickListener == null) ? (scrot0ClickListener = new Scrot0ClickListener()) : scrot0ClickListener);
            teacherScrot0JavaLangObjectNullTeacherActivityScrot0ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::Courses
            teacherCoursesJavaLangObjectNullTeacherActivityCoursesClickListener = ((coursesClickListener == null) ? (coursesClickListener = new CoursesClickListener()) : coursesClickListener);
            teacherCoursesJavaLangObjectNullTeacherActivityCoursesClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::scrot4
            teacherScrot4JavaLangObjectNullTeacherActivityScrot4ClickListener = ((scrot4ClickListener == null) ? (scrot4ClickListener = new Scrot4ClickListener()) : scrot4ClickListener);
            teacherScrot4JavaLangObjectNullTeacherActivityScrot4ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::avactiv
            teacherAvactivJavaLangObjectNullTeacherActivityAvactivClickListener = ((avactivClickListener == null) ? (avactivClickListener = new AvactivClickListener()) : avactivClickListener);
            teacherAvactivJavaLangObjectNullTeacherActivityAvactivClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::TimeTable
            teacherTimeTableJavaLangObjectNullTeacherActivityTimeTableClickListener = ((timeTableClickListener == null) ? (timeTableClickListener = new TimeTableClickListener()) : timeTableClickListener);
            teacherTimeTableJavaLangObjectNullTeacherActivityTimeTableClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::MoreDialog
            teacherMoreDialogJavaLangObjectNullTeacherActivityMoreDialogClickListener = ((moreDialogClickListener == null) ? (moreDialogClickListener = new MoreDialogClickListener()) : moreDialogClickListener);
            teacherMoreDialogJavaLangObjectNullTeacherActivityMoreDialogClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::scrot1
            teacherScrot1JavaLangObjectNullTeacherActivityScrot1ClickListener = ((scrot1ClickListener == null) ? (scrot1ClickListener = new Scrot1ClickListener()) : scrot1ClickListener);
            teacherScrot1JavaLangObjectNullTeacherActivityScrot1ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::scrot5
            teacherScrot5JavaLangObjectNullTeacherActivityScrot5ClickListener = ((scrot5ClickListener == null) ? (scrot5ClickListener = new Scrot5ClickListener()) : scrot5ClickListener);
            teacherScrot5JavaLangObjectNullTeacherActivityScrot5ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::Fishsf
            teacherFishsfJavaLangObjectNullTeacherActivityFishsfClickListener = ((fishsfClickListener == null) ? (fishsfClickListener = new FishsfClickListener()) : fishsfClickListener);
            teacherFishsfJavaLangObjectNullTeacherActivityFishsfClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::focus
            teacherFocusJavaLangObjectNullTeacherActivityFocusClickListener = ((focusClickListener == null) ? (focusClickListener = new FocusClickListener()) : focusClickListener);
            teacherFocusJavaLangObjectNullTeacherActivityFocusClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::sendMessage
            teacherSendMessageJavaLangObjectNullTeacherActivitySendMessageClickListener = ((sendMessageClickListener == null) ? (sendMessageClickListener = new SendMessageClickListener()) : sendMessageClickListener);
            teacherSendMessageJavaLangObjectNullTeacherActivitySendMessageClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::scrot2
            teacherScrot2JavaLangObjectNullTeacherActivityScrot2ClickListener = ((scrot2ClickListener == null) ? (scrot2ClickListener = new Scrot2ClickListener()) : scrot2ClickListener);
            teacherScrot2JavaLangObjectNullTeacherActivityScrot2ClickListener.activity = administratorTeacherHomeActivity;
            // read (teacher.activity)::addFends
            teacherAddFendsJavaLangObjectNullTeacherActivityAddFendsClickListener = ((addFendsClickListener == null) ? (addFendsClickListener = new AddFendsClickListener()) : addFendsClickListener);
            teacherAddFendsJavaLangObjectNullTeacherActivityAddFendsClickListener.activity = administratorTeacherHomeActivity;
        }
    }
    // All seventeen targets are reassigned on each pass that gets here, replacing any listener set
    // on them elsewhere. With no activity, every local is null and every target is detached.
    if ((dirtyFlags & 0x3L) != 0) {

        this.tagsContainer.setOnClickListener(teacherCoursesJavaLangObjectNullTeacherActivityCoursesClickListener);
        this.contentLayout.setOnClickListener(teacherScrot1JavaLangObjectNullTeacherActivityScrot1ClickListener);
        this.lessonText.setOnClickListener(teacherTimeTableJavaLangObjectNullTeacherActivityTimeTableClickListener);
        // countryText and languageText share one listener, and both clicks reach onFocus.
        this.countryText.setOnClickListener(teacherFocusJavaLangObjectNullTeacherActivityFocusClickListener);
        this.languageText.setOnClickListener(teacherFocusJavaLangObjectNullTeacherActivityFocusClickListener);
        // hintText and priceLabel share one listener, and both call onAddFends.
        this.hintText.setOnClickListener(teacherAddFendsJavaLangObjectNullTeacherActivityAddFendsClickListener);
        this.priceLabel.setOnClickListener(teacherAddFendsJavaLangObjectNullTeacherActivityAddFendsClickListener);
        // The four item layouts take scrot2 through scrot5 in order. scrot1 went to contentLayout
        // above, and scrot0 goes to scrot0Layout below.
        this.firstItemLayout.setOnClickListener(teacherScrot2JavaLangObjectNullTeacherActivityScrot2ClickListener);
        this.secondItemLayout.setOnClickListener(teacherScrot3JavaLangObjectNullTeacherActivityScrot3ClickListener);
        this.thirdItemLayout.setOnClickListener(teacherScrot4JavaLangObjectNullTeacherActivityScrot4ClickListener);
        this.fourthItemLayout.setOnClickListener(teacherScrot5JavaLangObjectNullTeacherActivityScrot5ClickListener);
        this.sendMessageText.setOnClickListener(teacherSendMessageJavaLangObjectNullTeacherActivitySendMessageClickListener);
        this.fishImage.setOnClickListener(teacherFishsfJavaLangObjectNullTeacherActivityFishsfClickListener);
        this.moreImage.setOnClickListener(teacherMoreDialogJavaLangObjectNullTeacherActivityMoreDialogClickListener);
        this.scrot0Layout.setOnClickListener(teacherScrot0JavaLangObjectNullTeacherActivityScrot0ClickListener);
        // teacherAvatar and teacherAvatarSmall share one listener, and both call onAvactiv.
        this.teacherAvatar.setOnClickListener(teacherAvactivJavaLangObjectNullTeacherActivityAvactivClickListener);
        this.teacherAvatarSmall.setOnClickListener(teacherAvactivJavaLangObjectNullTeacherActivityAvactivClickListener);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): teacher
        flag 1 (0x2L): null
      flag mapping end*/
}
