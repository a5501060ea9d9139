/*
 * Turns an Android layout resource id and its inflated root view into the matching binding object
 * for the data binding library's DataBinderMapper lookup. The static layoutIds table turns each of
 * 99 R.layout ids into a local number. getDataBinder uses that number to pick a block and a switch
 * case, checks that the view's tag is the exact string that case expects, then either constructs
 * the binding or throws. Ids missing from the table produce null without the view being read, and
 * the View[] overload runs the same lookup and tag check on the first view but never builds a
 * binding. collectDependencies offers the library one further mapper to consult next to this one.
 */
package com.garvira.fennodex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.helper.AppHelper;
import app.databinding.AuditTeacherBinding;
import app.databinding.CaogaoDetailBinding;
import app.databinding.ChangePasswordBinding;
import app.databinding.ActivityChatBinding;
import app.databinding.ChatHomeLayoutBindingImpl;
import app.databinding.TabPagerBindingImpl;
import app.databinding.ContractdetailsBindingImpl;
import app.databinding.CreateChatsBinding;
import app.databinding.CreateReadMeActivityBinding;
import app.databinding.ChatActivityBinding;
import app.databinding.CustomerIMBinding;
import app.databinding.RecyclerRefreshBinding3;
import app.databinding.DynamicDetailedBinding;
import app.databinding.ActivityEditInformationBinding;
import app.databinding.TouristMatchListBindingImpl;
import app.databinding.SavedListBinding;
import app.databinding.GroupInfoBinding;
import app.databinding.GrpMsgLayoutBindingImpl;
import app.databinding.RecyclerRefreshBindingImpl;
import app.databinding.IntroductionBinding;
import app.databinding.InvitationListBinding;
import app.databinding.JoinMatchActivityBinding;
import app.databinding.KcDetileBinding;
import app.databinding.NewCallBinding;
import app.databinding.ChatItemBinding;
import app.databinding.MatchDetailBinding;
import app.databinding.ActivityEndMatchListBinding;
import app.databinding.MatchListBindingImpl;
import app.databinding.ModifyEmailBinding;
import app.databinding.ModifyPhoneBinding;
import app.databinding.SwipeMenuLayoutBindingImpl;
import app.databinding.RecordingPlayerBindingImpl;
import app.databinding.MyTeacherContextBinding;
import app.databinding.TimetableItemBinding;
import app.databinding.MyVideoActivityBinding;
import app.databinding.MycontextActivityBinding;
import app.databinding.NewCallBinding2;
import app.databinding.NewDynamicBinding2;
import app.databinding.DynamicHomeBinding;
import app.databinding.ActivityMyTimeTableBinding;
import app.databinding.NewUserTimeTabBindingImpl;
import app.databinding.NewDynamicBinding;
import app.databinding.RefreshListBinding2;
import app.databinding.NoticeTeacherVideoDetailBindingImpl;
import app.databinding.PhotoPagerBindingImpl;
import app.databinding.PhotoEditingBinding;
import app.databinding.PublicInvitationTabBinding;
import app.databinding.QueryConditionsBinding;
import app.databinding.RadioListActivityBinding;
import app.databinding.RadioListenedBinding;
import app.databinding.RadioSavedBinding;
import app.databinding.ReadAfterMeBinding;
import app.databinding.ActivityRecordingBinding;
import app.databinding.ScreeningBindingImpl;
import app.databinding.ScreeningTeacherBinding;
import app.databinding.SelectChatBinding;
import app.databinding.TimeTableBindingImpl;
import app.databinding.SendEssayBinding;
import app.databinding.SendDynamicBinding;
import app.databinding.SendRecordingBinding;
import app.databinding.SendKechengBinding;
import app.databinding.SendMatchActivityBinding;
import app.databinding.SendReadBinding;
import app.databinding.SendTranslationBinding;
import app.databinding.SendTeachingVideoBinding;
import app.databinding.SetActivityBinding;
import app.databinding.SetMyTimeBinding;
import app.databinding.ActivitySharingBinding;
import app.databinding.ActivityTeacherHomeBinding;
import app.databinding.TeacherKcDetailBindingImpl;
import app.databinding.TeacherListBinding;
import app.databinding.TeacherVideoDetailBinding;
import app.databinding.TouristMatchListBinding2;
import app.databinding.TouristDynamicDetailedBinding;
import app.databinding.TouristHomeListBinding;
import app.databinding.UserHomeBinding;
import app.databinding.TimezoneListBinding;
import app.databinding.AudioCallBinding;
import app.databinding.WheelPickerBinding;
import app.databinding.EmotionBinding;
import app.databinding.ForgetPwdBinding;
import app.databinding.ActivityForgetPwdValidationBinding;
import app.databinding.IntroduceBindingImpl;
import app.databinding.ChatItemBinding2;
import app.databinding.ChatInputBinding;
import app.databinding.ConversationItemBinding;
import app.databinding.LoginActivityBinding;
import app.databinding.ConversationItemBinding2;
import app.databinding.NoticeDynamicDetailBinding;
import app.databinding.SwipeNoticeItemBinding;
import app.databinding.RegUserInfoBinding;
import app.databinding.RegisteredActivityBinding;
import app.databinding.ResetPwdBinding;
import app.databinding.SetPasswordBinding;
import app.databinding.ActivityVideoCallBinding;
import app.databinding.VoiceRecordBinding;
import app.databinding.WelcomeBinding;
import app.databinding.WheelViewBinding;
import com.garvira.fennodex.databinding.TouriMatchDetailBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a view and an app layout resource id to the generated binding class for that layout. Each
 * layout is given a dense local number from 1 to 99 in the static table, and getDataBinder
 * switches on that number rather than on the resource id. Only the table refers to the R.layout
 * ids.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout resource ids and values are the local numbers that getDataBinder switches
   * on. The initial capacity of 99 equals the number of puts below, so the array does not grow
   * while the class initializes. Local numbers must be unique, start at 1 and match the case
   * labels. 0 cannot be used because SparseIntArray.get returns 0 for a missing key, and that 0 is
   * how an unmapped layout is recognised.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(99);

  static {
    // Each put ties one resource id to one local number, and that number must equal the case label
    // whose tag literal names the same layout. For example, swapping the numbers 1 and 2 here
    // would send an activity_audit_teacher view into case 2. There
    // "layout/activity_audit_teacher_0" does not equal "layout/activity_caogao_detile_0", so
    // getDataBinder would throw IllegalArgumentException instead of building a binding.
    // SparseIntArray.put replaces the value of an existing key, so a repeated resource id keeps
    // only the last number put for it.
    layoutIds.put(R.layout.activity_audit_teacher, 1);
    layoutIds.put(R.layout.activity_caogao_detile, 2);
    layoutIds.put(R.layout.activity_change_password, 3);
    layoutIds.put(R.layout.activity_chat, 4);
    layoutIds.put(R.layout.activity_chat_home, 5);
    layoutIds.put(R.layout.activity_contact_fends, 6);
    layoutIds.put(R.layout.activity_contractdetails, 7);
    layoutIds.put(R.layout.activity_create_chats, 8);
    layoutIds.put(R.layout.activity_create_read_me_commtes, 9);
    layoutIds.put(R.layout.activity_customer_chat, 10);
    layoutIds.put(R.layout.activity_customer_im, 11);
    layoutIds.put(R.layout.activity_dynamic, 12);
    layoutIds.put(R.layout.activity_dynamic_detailed, 13);
    layoutIds.put(R.layout.activity_edit_information, 14);
    // Numbers follow the order of the puts, from 1 upward with no gaps, so the Nth put lands in
    // block (N - 1) / 50. Entry 15 here is in block 0 because 14 / 50 = 0. A number that skipped
    // ahead would still be looked up, but if its block's switch has no case for it, the default
    // path yields null.
    layoutIds.put(R.layout.activity_end_touri_match_list, 15);
    layoutIds.put(R.layout.activity_favorites, 16);
    layoutIds.put(R.layout.activity_group_data, 17);
    layoutIds.put(R.layout.activity_grp_msg, 18);
    layoutIds.put(R.layout.activity_hiddenbyyou, 19);
    layoutIds.put(R.layout.activity_introduction, 20);
    layoutIds.put(R.layout.activity_invitaion_list, 21);
    layoutIds.put(R.layout.activity_join_match, 22);
    layoutIds.put(R.layout.activity_kcdetile, 23);
    layoutIds.put(R.layout.activity_kecheng_new_call, 24);
    layoutIds.put(R.layout.activity_m2m_msg, 25);
    layoutIds.put(R.layout.activity_match_detail, 26);
    layoutIds.put(R.layout.activity_match_end_list, 27);
    layoutIds.put(R.layout.activity_match_list, 28);
    layoutIds.put(R.layout.activity_modify_email, 29);
    layoutIds.put(R.layout.activity_modify_phone, 30);
    layoutIds.put(R.layout.activity_msg_category, 31);
    layoutIds.put(R.layout.activity_my_recording, 32);
    layoutIds.put(R.layout.activity_my_teacher_context, 33);
    layoutIds.put(R.layout.activity_my_time_table, 34);
    layoutIds.put(R.layout.activity_my_video, 35);
    layoutIds.put(R.layout.activity_mycontext, 36);
    layoutIds.put(R.layout.activity_new_call, 37);
    layoutIds.put(R.layout.activity_new_hom2, 38);
    layoutIds.put(R.layout.activity_new_home, 39);
    layoutIds.put(R.layout.activity_new_my_time_table, 40);
    layoutIds.put(R.layout.activity_new_user_time_tab, 41);
    layoutIds.put(R.layout.activity_newdynamic, 42);
    layoutIds.put(R.layout.activity_notice, 43);
    layoutIds.put(R.layout.activity_notie_teacher_video_detail, 44);
    layoutIds.put(R.layout.activity_photo, 45);
    layoutIds.put(R.layout.activity_photo_editing, 46);
    layoutIds.put(R.layout.activity_publicinvitation_tab, 47);
    layoutIds.put(R.layout.activity_query_conditions, 48);
    layoutIds.put(R.layout.activity_radio_list, 49);
    layoutIds.put(R.layout.activity_radio_listened_list, 50);
    // Entry 51 is the first whose number reaches block 1, since 50 / 50 = 1. Its case therefore
    // sits in the second switch of getDataBinder, not the first, while entries 1 to 50 all belong
    // to the first switch.
    layoutIds.put(R.layout.activity_radio_saved, 51);
    layoutIds.put(R.layout.activity_read_after_me, 52);
    layoutIds.put(R.layout.activity_recording_vidio, 53);
    layoutIds.put(R.layout.activity_screening, 54);
    layoutIds.put(R.layout.activity_screening_teacher, 55);
    layoutIds.put(R.layout.activity_select_chat, 56);
    layoutIds.put(R.layout.activity_select_time_tab, 57);
    layoutIds.put(R.layout.activity_send__essay_, 58);
    layoutIds.put(R.layout.activity_send_dynamic, 59);
    layoutIds.put(R.layout.activity_send_dynaminc_recording, 60);
    layoutIds.put(R.layout.activity_send_kecheng, 61);
    layoutIds.put(R.layout.activity_send_match, 62);
    layoutIds.put(R.layout.activity_send_read, 63);
    layoutIds.put(R.layout.activity_send_tandlation_, 64);
    layoutIds.put(R.layout.activity_send_teaching_video, 65);
    layoutIds.put(R.layout.activity_set, 66);
    layoutIds.put(R.layout.activity_set_my_time, 67);
    layoutIds.put(R.layout.activity_sharing_channels, 68);
    layoutIds.put(R.layout.activity_teacher_home, 69);
    layoutIds.put(R.layout.activity_teacher_kcdetile, 70);
    layoutIds.put(R.layout.activity_teacher_list, 71);
    layoutIds.put(R.layout.activity_teacher_video_detail, 72);
    layoutIds.put(R.layout.activity_touri_match_list, 73);
    layoutIds.put(R.layout.activity_tourist_dynamic_detailed, 74);
    layoutIds.put(R.layout.activity_tourist_home_list, 75);
    layoutIds.put(R.layout.activity_user_home, 76);
    layoutIds.put(R.layout.activity_user_table, 77);
    layoutIds.put(R.layout.audio, 78);
    layoutIds.put(R.layout.data_wheel_view, 79);
    layoutIds.put(R.layout.emotion, 80);
    layoutIds.put(R.layout.forget_pwd, 81);
    layoutIds.put(R.layout.forget_pwd_validation, 82);
    layoutIds.put(R.layout.introduce, 83);
    layoutIds.put(R.layout.kecheng_msg_category_item, 84);
    layoutIds.put(R.layout.kecheng_my_ategory_item, 85);
    layoutIds.put(R.layout.lishi_msg_category_item, 86);
    layoutIds.put(R.layout.login, 87);
    layoutIds.put(R.layout.msg_category_item, 88);
    layoutIds.put(R.layout.notice_activity_dynamic_detailed, 89);
    layoutIds.put(R.layout.notice_list_item_layout, 90);
    layoutIds.put(R.layout.reg_use_info, 91);
    layoutIds.put(R.layout.registered, 92);
    layoutIds.put(R.layout.reset_pwd, 93);
    layoutIds.put(R.layout.set_paaword, 94);
    layoutIds.put(R.layout.video, 95);
    layoutIds.put(R.layout.voice, 96);
    layoutIds.put(R.layout.welcome, 97);
    layoutIds.put(R.layout.wheel_view, 98);
    // Entry 99 comes last in the puts even though its name breaks the alphabetical run above it.
    // This does not matter for lookup, because SparseIntArray finds a key by value and not by
    // insertion order. Its case builds TouriMatchDetailBinding, which is imported from
    // com.garvira.fennodex.databinding instead of app.databinding. The dispatch only relies on the
    // constructor taking a DataBindingComponent and a View, which is the one each case calls.
    layoutIds.put(R.layout.activity_touri_match_detail, 99);
  }

  /**
   * Supplies further mappers for the data binding library to consult besides this one. The
   * returned list holds exactly one, from the library's
   * com.android.databinding.library.baseAdapters package. Layout ids absent from layoutIds get
   * null from getDataBinder here, so they can be resolved only by some other mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add below, so the list does not grow. A fresh ArrayList is
    // built on each call, so a caller that changes the returned list does not affect what later
    // calls return.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call. Nothing in this class stores or reuses it,
    // so two calls hand back two distinct objects.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view, with four possible outcomes. A mapped id with a matching tag
   * gives a new binding. A mapped id whose view has no tag throws RuntimeException. A tag that
   * differs from the expected string throws IllegalArgumentException. An unmapped id, or a number
   * with no case, gives null. The component argument is never inspected here, only passed on to
   * the binding constructor, so a null component is handed through as given.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked trace: for R.layout.activity_set the table holds 66, so the method goes on to read
    // the tag. Since (66 - 1) / 50 = 1, it reaches case 66 in the second switch. For a resource id
    // that was never put, SparseIntArray.get returns 0 and the method goes straight to the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every stored number is at least 1, so this test is false only for ids missing from the
    // table. The view is read only inside this branch. An unmapped id therefore returns null even
    // when view itself is null, while a mapped id with a null view fails on getTag with
    // NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read once into a final local, so the comparison in the chosen case sees the
      // same value that passed the null check. It is typed Object because View.getTag can hold any
      // object, and only a String equal to the expected literal gets through.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before the block split, so no case needs its own null
      // check. IllegalArgumentException, which the cases throw, is itself a RuntimeException. A
      // caller that catches RuntimeException therefore receives both kinds of failure and must
      // look at the exception type to tell them apart.
      if(tag == null) {
        // This message does not name the layout. The layout name appears only in the
        // IllegalArgumentException messages, which are thrown after a tag has been found.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 ids each
      int block = (localizedLayoutId - 1) / 50;
      // Worked examples of the block split: local number 1 gives (1 - 1) / 50 = 0, 50 gives 49 /
      // 50 = 0, 51 gives 50 / 50 = 1, and 98 gives 97 / 50 = 1. So block 0 holds cases 1 to 50 and
      // block 1 holds cases 51 to 99. A new number 100 would still land in block 1 and needs
      // a case there. A number of 101 or more gives block 2, which has no branch, so the method
      // would return null for it. A case placed in the wrong block's switch can never be reached.
      if(block == 0) {
        // Dispatch is on the local number, not on the resource id, so the case labels stay the
        // same whatever values R.layout holds. Every case has the same shape: compare the tag,
        // return a new binding on a match, throw otherwise. Because each case ends in return or
        // throw, none can fall through into the next.
        switch(localizedLayoutId) {
          // Case 1 is the first of block 0, since (1 - 1) / 50 = 0. Renaming a layout means
          // changing three places that nothing in the code ties together: its put in layoutIds,
          // the tag literal below, and the layout name in the exception message.
          case 1: {
            // The literal is the receiver of equals, so a tag that is not a String, such as an
            // Integer, simply compares unequal and leads to the throw rather than a
            // ClassCastException. The match is exact and case-sensitive, so a tag of
            // "layout/activity_audit_teacher_1", or one with a trailing space, is rejected.
            if ("layout/activity_audit_teacher_0".equals(tag)) {
              // A new binding is built on each successful call. The method keeps no cache, so two
              // calls for the same view yield two distinct binding objects.
              return new AuditTeacherBinding(component, view);
            }
            // The message joins a fixed text naming the expected layout with the tag actually
            // received, through AppHelper.concatStringAndObject, so the report carries both. The
            // throw ends the case, which is why no break follows it.
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_audit_teacher is invalid. Received: ", tag));
          }
          case 2: {
            if ("layout/activity_caogao_detile_0".equals(tag)) {
              return new CaogaoDetailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_caogao_detile is invalid. Received: ", tag));
          }
          case 3: {
            if ("layout/activity_change_password_0".equals(tag)) {
              return new ChangePasswordBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_change_password is invalid. Received: ", tag));
          }
          case 4: {
            if ("layout/activity_chat_0".equals(tag)) {
              return new ActivityChatBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_chat is invalid. Received: ", tag));
          }
          case 5: {
            if ("layout/activity_chat_home_0".equals(tag)) {
              // Some cases construct classes whose names end in Impl and others do not. Both kinds
              // are called the same way here, through a constructor taking the component and the
              // view.
              return new ChatHomeLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_chat_home is invalid. Received: ", tag));
          }
          case 6: {
            if ("layout/activity_contact_fends_0".equals(tag)) {
              return new TabPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_contact_fends is invalid. Received: ", tag));
          }
          case 7: {
            if ("layout/activity_contractdetails_0".equals(tag)) {
              return new ContractdetailsBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_contractdetails is invalid. Received: ", tag));
          }
          case 8: {
            if ("layout/activity_create_chats_0".equals(tag)) {
              return new CreateChatsBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_create_chats is invalid. Received: ", tag));
          }
          case 9: {
            if ("layout/activity_create_read_me_commtes_0".equals(tag)) {
              return new CreateReadMeActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_create_read_me_commtes is invalid. Received: ", tag));
          }
          case 10: {
            if ("layout/activity_customer_chat_0".equals(tag)) {
              return new ChatActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_customer_chat is invalid. Received: ", tag));
          }
          case 11: {
            if ("layout/activity_customer_im_0".equals(tag)) {
              return new CustomerIMBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_customer_im is invalid. Received: ", tag));
          }
          case 12: {
            if ("layout/activity_dynamic_0".equals(tag)) {
              return new RecyclerRefreshBinding3(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_dynamic is invalid. Received: ", tag));
          }
          case 13: {
            if ("layout/activity_dynamic_detailed_0".equals(tag)) {
              return new DynamicDetailedBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_dynamic_detailed is invalid. Received: ", tag));
          }
          case 14: {
            if ("layout/activity_edit_information_0".equals(tag)) {
              return new ActivityEditInformationBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_edit_information is invalid. Received: ", tag));
          }
          case 15: {
            if ("layout/activity_end_touri_match_list_0".equals(tag)) {
              return new TouristMatchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_end_touri_match_list is invalid. Received: ", tag));
          }
          case 16: {
            if ("layout/activity_favorites_0".equals(tag)) {
              return new SavedListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_favorites is invalid. Received: ", tag));
          }
          case 17: {
            if ("layout/activity_group_data_0".equals(tag)) {
              return new GroupInfoBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_group_data is invalid. Received: ", tag));
          }
          case 18: {
            if ("layout/activity_grp_msg_0".equals(tag)) {
              return new GrpMsgLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_grp_msg is invalid. Received: ", tag));
          }
          case 19: {
            if ("layout/activity_hiddenbyyou_0".equals(tag)) {
              return new RecyclerRefreshBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_hiddenbyyou is invalid. Received: ", tag));
          }
          case 20: {
            if ("layout/activity_introduction_0".equals(tag)) {
              return new IntroductionBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_introduction is invalid. Received: ", tag));
          }
          case 21: {
            if ("layout/activity_invitaion_list_0".equals(tag)) {
              return new InvitationListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_invitaion_list is invalid. Received: ", tag));
          }
          case 22: {
            if ("layout/activity_join_match_0".equals(tag)) {
              return new JoinMatchActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_join_match is invalid. Received: ", tag));
          }
          case 23: {
            if ("layout/activity_kcdetile_0".equals(tag)) {
              return new KcDetileBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_kcdetile is invalid. Received: ", tag));
          }
          case 24: {
            if ("layout/activity_kecheng_new_call_0".equals(tag)) {
              return new NewCallBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_kecheng_new_call is invalid. Received: ", tag));
          }
          case 25: {
            if ("layout/activity_m2m_msg_0".equals(tag)) {
              return new ChatInputBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_m2m_msg is invalid. Received: ", tag));
          }
          case 26: {
            if ("layout/activity_match_detail_0".equals(tag)) {
              return new MatchDetailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_match_detail is invalid. Received: ", tag));
          }
          case 27: {
            if ("layout/activity_match_end_list_0".equals(tag)) {
              return new ActivityEndMatchListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_match_end_list is invalid. Received: ", tag));
          }
          case 28: {
            if ("layout/activity_match_list_0".equals(tag)) {
              return new MatchListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_match_list is invalid. Received: ", tag));
          }
          case 29: {
            if ("layout/activity_modify_email_0".equals(tag)) {
              return new ModifyEmailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_modify_email is invalid. Received: ", tag));
          }
          case 30: {
            if ("layout/activity_modify_phone_0".equals(tag)) {
              return new ModifyPhoneBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_modify_phone is invalid. Received: ", tag));
          }
          case 31: {
            if ("layout/activity_msg_category_0".equals(tag)) {
              return new SwipeMenuLayoutBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_msg_category is invalid. Received: ", tag));
          }
          case 32: {
            if ("layout/activity_my_recording_0".equals(tag)) {
              return new RecordingPlayerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_my_recording is invalid. Received: ", tag));
          }
          case 33: {
            if ("layout/activity_my_teacher_context_0".equals(tag)) {
              return new MyTeacherContextBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_my_teacher_context is invalid. Received: ", tag));
          }
          case 34: {
            if ("layout/activity_my_time_table_0".equals(tag)) {
              return new TimetableItemBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_my_time_table is invalid. Received: ", tag));
          }
          case 35: {
            if ("layout/activity_my_video_0".equals(tag)) {
              return new MyVideoActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_my_video is invalid. Received: ", tag));
          }
          case 36: {
            if ("layout/activity_mycontext_0".equals(tag)) {
              return new MycontextActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_mycontext is invalid. Received: ", tag));
          }
          case 37: {
            if ("layout/activity_new_call_0".equals(tag)) {
              return new NewCallBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_new_call is invalid. Received: ", tag));
          }
          case 38: {
            if ("layout/activity_new_hom2_0".equals(tag)) {
              return new NewDynamicBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_new_hom2 is invalid. Received: ", tag));
          }
          case 39: {
            if ("layout/activity_new_home_0".equals(tag)) {
              return new DynamicHomeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_new_home is invalid. Received: ", tag));
          }
          case 40: {
            if ("layout/activity_new_my_time_table_0".equals(tag)) {
              return new ActivityMyTimeTableBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_new_my_time_table is invalid. Received: ", tag));
          }
          case 41: {
            if ("layout/activity_new_user_time_tab_0".equals(tag)) {
              return new NewUserTimeTabBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_new_user_time_tab is invalid. Received: ", tag));
          }
          case 42: {
            if ("layout/activity_newdynamic_0".equals(tag)) {
              return new NewDynamicBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_newdynamic is invalid. Received: ", tag));
          }
          case 43: {
            if ("layout/activity_notice_0".equals(tag)) {
              return new RefreshListBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_notice is invalid. Received: ", tag));
          }
          case 44: {
            if ("layout/activity_notie_teacher_video_detail_0".equals(tag)) {
              return new NoticeTeacherVideoDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_notie_teacher_video_detail is invalid. Received: ", tag));
          }
          case 45: {
            if ("layout/activity_photo_0".equals(tag)) {
              return new PhotoPagerBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_photo is invalid. Received: ", tag));
          }
          case 46: {
            if ("layout/activity_photo_editing_0".equals(tag)) {
              return new PhotoEditingBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_photo_editing is invalid. Received: ", tag));
          }
          case 47: {
            if ("layout/activity_publicinvitation_tab_0".equals(tag)) {
              return new PublicInvitationTabBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_publicinvitation_tab is invalid. Received: ", tag));
          }
          case 48: {
            if ("layout/activity_query_conditions_0".equals(tag)) {
              return new QueryConditionsBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_query_conditions is invalid. Received: ", tag));
          }
          case 49: {
            if ("layout/activity_radio_list_0".equals(tag)) {
              return new RadioListActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_radio_list is invalid. Received: ", tag));
          }
          case 50: {
            if ("layout/activity_radio_listened_list_0".equals(tag)) {
              return new RadioListenedBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_radio_listened_list is invalid. Received: ", tag));
          }
          // With the current table, every number from 1 to 50 has a case above. This default is
          // therefore reached only if a number in that range is put into layoutIds without a
          // matching case being added here.
          default:
            break;
        }
        // Such a number gets null back even though its view had a tag. On this path the tag is
        // checked for null but never compared with anything.
        return null;
      }
      // Holds cases 51 to 99, the local numbers whose block index works out to 1.
      if(block == 1) {
        // The same case shape as block 0 repeats here. Which switch a case belongs in is fixed by
        // its number alone, so changing an entry's number across the 50 boundary means moving its
        // case to the other switch.
        switch(localizedLayoutId) {
          // Worked check: 51 gives (51 - 1) / 50 = 1, so activity_radio_saved, the first layout
          // numbered past 50, is resolved in this switch.
          case 51: {
            if ("layout/activity_radio_saved_0".equals(tag)) {
              return new RadioSavedBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_radio_saved is invalid. Received: ", tag));
          }
          case 52: {
            if ("layout/activity_read_after_me_0".equals(tag)) {
              return new ReadAfterMeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_read_after_me is invalid. Received: ", tag));
          }
          case 53: {
            if ("layout/activity_recording_vidio_0".equals(tag)) {
              return new ActivityRecordingBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_recording_vidio is invalid. Received: ", tag));
          }
          case 54: {
            if ("layout/activity_screening_0".equals(tag)) {
              return new ScreeningBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_screening is invalid. Received: ", tag));
          }
          case 55: {
            if ("layout/activity_screening_teacher_0".equals(tag)) {
              return new ScreeningTeacherBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_screening_teacher is invalid. Received: ", tag));
          }
          case 56: {
            if ("layout/activity_select_chat_0".equals(tag)) {
              return new SelectChatBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_select_chat is invalid. Received: ", tag));
          }
          case 57: {
            if ("layout/activity_select_time_tab_0".equals(tag)) {
              return new TimeTableBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_select_time_tab is invalid. Received: ", tag));
          }
          case 58: {
            // The literal is the resource name with _0 appended exactly as written. The trailing
            // underscore of activity_send__essay_ therefore becomes the double underscore before 0
            // in "layout/activity_send__essay__0". Dropping either underscore would make a view
            // carrying this tag fail the check and reach the throw.
            if ("layout/activity_send__essay__0".equals(tag)) {
              return new SendEssayBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send__essay_ is invalid. Received: ", tag));
          }
          case 59: {
            if ("layout/activity_send_dynamic_0".equals(tag)) {
              return new SendDynamicBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_dynamic is invalid. Received: ", tag));
          }
          case 60: {
            if ("layout/activity_send_dynaminc_recording_0".equals(tag)) {
              return new SendRecordingBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_dynaminc_recording is invalid. Received: ", tag));
          }
          case 61: {
            if ("layout/activity_send_kecheng_0".equals(tag)) {
              return new SendKechengBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_kecheng is invalid. Received: ", tag));
          }
          case 62: {
            if ("layout/activity_send_match_0".equals(tag)) {
              return new SendMatchActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_match is invalid. Received: ", tag));
          }
          case 63: {
            if ("layout/activity_send_read_0".equals(tag)) {
              return new SendReadBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_read is invalid. Received: ", tag));
          }
          case 64: {
            // The same pattern as case 58 applies: activity_send_tandlation_ plus _0 gives the
            // double underscore in this literal. The message text keeps the single trailing
            // underscore of the resource name.
            if ("layout/activity_send_tandlation__0".equals(tag)) {
              return new SendTranslationBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_tandlation_ is invalid. Received: ", tag));
          }
          case 65: {
            if ("layout/activity_send_teaching_video_0".equals(tag)) {
              return new SendTeachingVideoBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_send_teaching_video is invalid. Received: ", tag));
          }
          case 66: {
            if ("layout/activity_set_0".equals(tag)) {
              return new SetActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_set is invalid. Received: ", tag));
          }
          case 67: {
            if ("layout/activity_set_my_time_0".equals(tag)) {
              return new SetMyTimeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_set_my_time is invalid. Received: ", tag));
          }
          case 68: {
            if ("layout/activity_sharing_channels_0".equals(tag)) {
              return new ActivitySharingBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_sharing_channels is invalid. Received: ", tag));
          }
          case 69: {
            if ("layout/activity_teacher_home_0".equals(tag)) {
              return new ActivityTeacherHomeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_teacher_home is invalid. Received: ", tag));
          }
          case 70: {
            if ("layout/activity_teacher_kcdetile_0".equals(tag)) {
              return new TeacherKcDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_teacher_kcdetile is invalid. Received: ", tag));
          }
          case 71: {
            if ("layout/activity_teacher_list_0".equals(tag)) {
              return new TeacherListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_teacher_list is invalid. Received: ", tag));
          }
          case 72: {
            if ("layout/activity_teacher_video_detail_0".equals(tag)) {
              return new TeacherVideoDetailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_teacher_video_detail is invalid. Received: ", tag));
          }
          case 73: {
            if ("layout/activity_touri_match_list_0".equals(tag)) {
              return new TouristMatchListBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_touri_match_list is invalid. Received: ", tag));
          }
          case 74: {
            if ("layout/activity_tourist_dynamic_detailed_0".equals(tag)) {
              return new TouristDynamicDetailedBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_tourist_dynamic_detailed is invalid. Received: ", tag));
          }
          case 75: {
            if ("layout/activity_tourist_home_list_0".equals(tag)) {
              return new TouristHomeListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_tourist_home_list is invalid. Received: ", tag));
          }
          case 76: {
            if ("layout/activity_user_home_0".equals(tag)) {
              return new UserHomeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_user_home is invalid. Received: ", tag));
          }
          case 77: {
            if ("layout/activity_user_table_0".equals(tag)) {
              return new TimezoneListBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_user_table is invalid. Received: ", tag));
          }
          case 78: {
            // From this case on, the resource names have no activity_ prefix. Nothing in the table
            // or the dispatch depends on a prefix, and the tag is still the plain name wrapped in
            // layout/ and _0, here "layout/audio_0".
            if ("layout/audio_0".equals(tag)) {
              return new AudioCallBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for audio is invalid. Received: ", tag));
          }
          case 79: {
            if ("layout/data_wheel_view_0".equals(tag)) {
              return new WheelPickerBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for data_wheel_view is invalid. Received: ", tag));
          }
          case 80: {
            if ("layout/emotion_0".equals(tag)) {
              return new EmotionBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for emotion is invalid. Received: ", tag));
          }
          case 81: {
            if ("layout/forget_pwd_0".equals(tag)) {
              return new ForgetPwdBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for forget_pwd is invalid. Received: ", tag));
          }
          case 82: {
            if ("layout/forget_pwd_validation_0".equals(tag)) {
              return new ActivityForgetPwdValidationBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for forget_pwd_validation is invalid. Received: ", tag));
          }
          case 83: {
            if ("layout/introduce_0".equals(tag)) {
              return new IntroduceBindingImpl(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for introduce is invalid. Received: ", tag));
          }
          case 84: {
            if ("layout/kecheng_msg_category_item_0".equals(tag)) {
              return new ChatItemBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for kecheng_msg_category_item is invalid. Received: ", tag));
          }
          case 85: {
            if ("layout/kecheng_my_ategory_item_0".equals(tag)) {
              return new ChatItemBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for kecheng_my_ategory_item is invalid. Received: ", tag));
          }
          case 86: {
            if ("layout/lishi_msg_category_item_0".equals(tag)) {
              return new ConversationItemBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for lishi_msg_category_item is invalid. Received: ", tag));
          }
          case 87: {
            if ("layout/login_0".equals(tag)) {
              return new LoginActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for login is invalid. Received: ", tag));
          }
          case 88: {
            if ("layout/msg_category_item_0".equals(tag)) {
              return new ConversationItemBinding2(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for msg_category_item is invalid. Received: ", tag));
          }
          case 89: {
            if ("layout/notice_activity_dynamic_detailed_0".equals(tag)) {
              return new NoticeDynamicDetailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for notice_activity_dynamic_detailed is invalid. Received: ", tag));
          }
          case 90: {
            if ("layout/notice_list_item_layout_0".equals(tag)) {
              return new SwipeNoticeItemBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for notice_list_item_layout is invalid. Received: ", tag));
          }
          case 91: {
            if ("layout/reg_use_info_0".equals(tag)) {
              return new RegUserInfoBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for reg_use_info is invalid. Received: ", tag));
          }
          case 92: {
            if ("layout/registered_0".equals(tag)) {
              return new RegisteredActivityBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for registered is invalid. Received: ", tag));
          }
          case 93: {
            if ("layout/reset_pwd_0".equals(tag)) {
              return new ResetPwdBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for reset_pwd is invalid. Received: ", tag));
          }
          case 94: {
            if ("layout/set_paaword_0".equals(tag)) {
              return new SetPasswordBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for set_paaword is invalid. Received: ", tag));
          }
          case 95: {
            if ("layout/video_0".equals(tag)) {
              return new ActivityVideoCallBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for video is invalid. Received: ", tag));
          }
          case 96: {
            if ("layout/voice_0".equals(tag)) {
              return new VoiceRecordBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for voice is invalid. Received: ", tag));
          }
          case 97: {
            if ("layout/welcome_0".equals(tag)) {
              return new WelcomeBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for welcome is invalid. Received: ", tag));
          }
          case 98: {
            if ("layout/wheel_view_0".equals(tag)) {
              return new WheelViewBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for wheel_view is invalid. Received: ", tag));
          }
          case 99: {
            if ("layout/activity_touri_match_detail_0".equals(tag)) {
              // This binding class comes from a different package than the other cases, but it is
              // constructed with the same two arguments and returned in the same way.
              return new TouriMatchDetailBinding(component, view);
            }
            throw new IllegalArgumentException(AppHelper.concatStringAndObject("The tag for activity_touri_match_detail is invalid. Received: ", tag));
          }
          default:
            break;
        }
        // Reached only through the default, because cases 51 to 99 each return a binding or throw.
        return null;
      }
    }
    // Reached when the id is not in layoutIds, or when a mapped number works out to block 2 or
    // above. No entry does that now, since the largest number is 99 and (99 - 1) / 50 = 1. On the
    // unmapped path the view has not been touched at all.
    return null;
  }

  /**
   * Handles a layout given as several root views. It repeats the table lookup and the tag check of
   * the single-view method but has no switch, so no path constructs a binding. The only exception
   * it raises itself is the RuntimeException for a missing tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted. In that case no tag is
    // checked, even for a mapped id.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as the single-view overload: an unmapped id gives 0 and skips the
    // tag check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is read, and the tags of any later elements are never examined. A null first
      // element makes getTag throw NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // The exception type and message are the same as in the single-view method, so a caller
        // sees the same failure from either overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Worked trace: with R.layout.activity_set and one view tagged "layout/activity_set_0", the
    // table gives 66 and the tag is non-null. The if block then ends and null is returned here,
    // just as for an unmapped id.
    return null;
  }
}
