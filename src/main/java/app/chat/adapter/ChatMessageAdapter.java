/*
 * Backs a chat message list: getView reuses or inflates a row, lets each ChatMessage draw itself
 * into the cached ViewHolder, then loads avatars from saved user prefs for own messages, from
 * avatarUrl in one-to-one chats, and from a member cache or the IM sender profile in group chats.
 * A long press on a bubble opens showPopupMenu, whose actions act directly or post a Message to
 * handler. Avatar taps open the sender's introduction page; avatar long presses post the sender
 * name to handler. currentView and holder always point at the row getView last prepared, and
 * bindMessage writes into that row.
 */
package app.chat.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvira.framework.data.Repositories;
import com.garvira.framework.data.member.model.PMember;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.garvira.fennodex.presentation.view.widget.CircleImageView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMTextElem;

import app.cache.model.Attachment;
import app.chat.message.ChatMessage;
import app.helper.AppHelper;
import app.media.files.DateUtils;
import app.media.files.MediaFiles;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import com.bumptech.glide.Glide;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Serves as its own click and long-click listener for avatars, reading back the sender id and
 * sender name from view tags that bindMessage sets.
 */
public class ChatMessageAdapter extends ArrayAdapter implements View.OnLongClickListener, View.OnClickListener {
      /**
       * 当前消息界面
       */
      public View currentView;

      /**
       * 当前消息界面的控件
       */
      public ViewHolder holder;

      /**
       * 容纳消息列表的数据结构
       */
      public LinkedList<ChatMessage> messages = new LinkedList<ChatMessage>();

      /**
       * 会话类型:用于区分本地消息和群消息
       */
      public String conversationType= "";


      /**
       * 对方用户资料:用于设置用户头像
       */
      public String avatarUrl;
      /**
       * 内容提供
       */
      public Context hostContext;

      /**
       * Layout resource inflated for each new row; getView inflates it itself rather than relying
       * on ArrayAdapter's own inflation.
       */
      public int itemLayout;

      /**
       * The list handed to ArrayAdapter is not what the rows show: getCount, getItem and getView
       * all read messages, so rows appear only once they are in that list, for example through
       * prependMessages.
       */
      public ChatMessageAdapter(Context context, int resource, List objects) {
            super(context, resource, objects);
            itemLayout = resource;
      }

      /**
       * Binds a group member's profile into the row held in holder, the one getView last prepared,
       * so a call made after other rows were built writes into whichever row is current then. The
       * Attachment serves only as a carrier: md5 holds the avatar, fileName the nickname.
       */
      public void bindMessage(Attachment attachment, ChatMessage message) {
            String md5 = attachment.md5;
            if (!md5.startsWith("http:"))
                  md5 = MediaFiles.toImageUrl(attachment.md5);
            AppLog.logError("___aVoidaVoid____________",attachment.md5 + "____" + attachment.fileName);
            // TIMConversationType.Group+"" is the enum constant's name as a string, so this
            // matches only when conversationType was set from the group constant; only then is the
            // nickname shown above the bubble.
            if (conversationType.equals(TIMConversationType.Group+""))
            {
                  holder.senderName.setText(attachment.fileName);
                  holder.senderName.setVisibility(View.VISIBLE);
            }
                        // The same avatar goes to the left avatar and to the iv_avatar inside the
                        // topic, share and left share cards, so whichever card the message shows
                        // carries it.
                        Glide.with(getContext()).load(md5).into(holder.leftAvatar);
            Glide.with(getContext()).load(md5).into((CircleImageView) holder.topicView.findViewById(R.id.iv_avatar));
            Glide.with(getContext()).load(md5).into((CircleImageView) holder.shareView.findViewById(R.id.iv_avatar));
            Glide.with(getContext()).load(md5).into((CircleImageView) holder.shareLeftView.findViewById(R.id.iv_avatar));

                  holder.leftAvatar.setOnLongClickListener(this);
            ChatMessageAdapter.ViewHolder viewHolder = holder;
            // The about tag copies the text senderName holds at this moment, which in group chats
            // is the nickname just set; onLongClick reads it back.
            viewHolder.leftAvatar.setTag(R.string.about,viewHolder.senderName.getText().toString());

            holder.shareLeftView.findViewById(R.id.iv_avatar).setOnLongClickListener(this);
            holder.shareLeftView.findViewById(R.id.iv_avatar).setTag(R.string.about, holder.senderName.getText().toString());


                  holder.leftAvatar.setOnClickListener(this);
            // The Radioname tag stores the sender id; onClick reads it to open that member's
            // introduction page.
            holder.leftAvatar.setTag(R.string.Radioname, message.message.getSender());
                  holder.shareLeftView.findViewById(R.id.iv_avatar).setOnClickListener(this);
            holder.shareLeftView.findViewById(R.id.iv_avatar).setTag(R.string.Radioname, message.message.getSender());
      }

      /**
       * 根据下标得到消息实体对象
       *
       * @param index
       * @return
       */
      public ChatMessage getMessage(int index) {
            // Throws IndexOutOfBoundsException for an index outside messages.
            return messages.get(index);
      }

      /**
       * Receives menu and avatar actions as Message objects; it must be assigned before any of
       * those actions run, because each calls handler.obtainMessage directly.
       */
      public Handler handler;

      /**
       * 首部添加消息
       *
       * @param data
       */
      public void prependMessages(List<ChatMessage> data) {
            // Drops stored messages whose msgId matches an incoming one, then inserts all incoming
            // messages at the front in their given order, so a reloaded message moves up instead
            // of being listed twice. Example: stored [A, B] with data [B, C] leaves [A] after
            // removal and [B, C, A] after the insert.
            if (data != null) {
                  for (int i = 0; i < data.size(); i++) {
                        ChatMessage msg = data.get(i);
                        for (int m = 0; m < messages.size(); m++) {
                              ChatMessage message2 = messages.get(m);
                              if (msg.message.getMsgId().equals(message2.message.getMsgId())) {
                                    messages.remove(m);
                              }
                        }
                  }

                  messages.addAll(0, data);
            }
            // Runs even when data is null, so the list redraws in every case.
            notifyDataSetChanged();
      }



      /**
       * 弹出消息操作菜单
       */
public  void showPopupMenu(
                          View v,
                          ChatMessage chatMessage,
                          int position
                          ) {
            // The menu is built fresh on every long press; entries are shown or hidden by message
            // kind and sender, and every action closes the window.
            PopupWindow popupWindow;
            LayoutInflater inflater = (LayoutInflater) getContext()
             .getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.m2mmsg_pop_layout, null);
            popupWindow = new PopupWindow(popView,
             ViewGroup.LayoutParams.WRAP_CONTENT,
             ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so the popup can be closed by touching outside it on
            // platform versions that need one for that.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Resend is hidden for every message.
            popView.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);
            AppLog.logError("___getMessage________",chatMessage.message.getElement(0).getType().toString());
                        // Only the first element of the message is checked; its type name decides
                        // whether the copy and link entries appear.
                        if (chatMessage.message.getElement(0).getType().toString().equals("Text")) {
                              AppHelper.setTwoChildVisibilities(popView, R.id.m2mmsg_pop_copy, View.VISIBLE, R.id.m2mmsg_pop_translationss_2,View.VISIBLE);
                              // Each URL found in the text gets its own menu row, labelled with
                              // the Jumpto string and the URL, which closes the menu and opens
                              // that URL in WebViewActivity. Text with two links adds two rows.
                              ArrayList<String> list = AppUtils2.extractUrls(((TIMTextElem) chatMessage.message.getElement(0)).getText().toString());
                              if (list.size() > 0)
                              for (int m = 0; m < list.size(); m++) {
                                    String url = list.get(m);
                                    View topic_view = LayoutInflater.from(getContext()).inflate(R.layout.chat_adpter_item_view_layout, null);
                                    TextView viewAllBtn = topic_view.findViewById(R.id.m2mmsg_pop_copy);
                                    viewAllBtn.setText(getContext().getString(R.string.Jumpto) + " " +url);

                                    topic_view.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                                popupWindow.dismiss();
                                                getContext().startActivity(new Intent(getContext(), WebViewActivity.class).putExtra("url", url));
                                          }
                                    });

                                    ((LinearLayout) popView.findViewById(R.id.poplayoutvaersrser)).addView(topic_view);

                              }
                        }else
                              popView.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.GONE);

                        // Copy is wired for all messages but visible only for text ones, which is
                        // what lets the TIMTextElem cast inside it hold when tapped.
                        popView.findViewById(R.id.m2mmsg_pop_copy).setOnClickListener(
                              new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                          ClipboardManager cmb = (ClipboardManager) getContext()
                                           .getSystemService(
                                            Context.CLIPBOARD_SERVICE);
                                          cmb.setText(
                                           ((TIMTextElem) chatMessage.message.getElement(0)).getText().toString());

                                          AppUtils2.showLongToast(R.string.Copysuccess);

                                          popupWindow.dismiss();
                                    }
                              });
                  // Posts the raw message text to handler under code 23324 rather than translating
                  // here.
                  popView.findViewById(R.id.m2mmsg_pop_translationss).setOnClickListener(
                   new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                               TIMTextElem simpleMsgElement = (TIMTextElem) chatMessage.message.getElement(0);
                               String trim = simpleMsgElement.getText().toString();
                               Message handlerMessage = handler.obtainMessage();
                               handlerMessage.obj = trim;
                               handlerMessage.what = 23324;
                               handler.sendMessage(handlerMessage);
                               popupWindow.dismiss();
                         }
                   });
                        // Opens a Google translation page for the text inside WebViewActivity,
                        // tagged ChatAdpter; the menu is closed first.
                        popView.findViewById(R.id.goog_translationss).setOnClickListener(
                         new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                     popupWindow.dismiss();
                                     TIMTextElem simpleMsgElement = (TIMTextElem) chatMessage.message.getElement(0);
                                     String trim = simpleMsgElement.getText().toString();
                                     // A literal null at either end of the text is removed before
                                     // encoding: nullhello becomes hello, and for a trailing null
                                     // the helper is given 4, the length of that suffix.
                                     if (trim.startsWith("null"))
                                     {
                                           trim =   trim.substring(4, trim.length());
                                     }
                                     if (trim.endsWith("null"))
                                     {
                                           trim =  AppHelper.substringFromEnd(trim , 4, 0);
                                     }
                                     Uri   content_url = null;
                                     try {
                                           // The text is URL-encoded as UTF-8 and appended to the
                                           // page address, then the address goes through
                                           // AppUtils.stripHtml before it is put in the intent.
                                           content_url = Uri.parse( "https://translate.google.cn/?hl=zh-CN&tab=TT#view=home&op=translate&sl=auto&tl=en&text=" + URLEncoder
                                                  .encode( trim,
                                                           "UTF-8"));
                                     } catch (UnsupportedEncodingException e) {
                                           e.printStackTrace();
                                     }
                                     Log.e("_______content_url________", content_url.toString());
                                     Intent  mIntent = new Intent(getContext(), WebViewActivity.class);
                                     mIntent.putExtra("url",Uri.parse(AppUtils.stripHtml(content_url.toString())).toString());
                                     mIntent.putExtra("tag", "ChatAdpter");
                                     getContext().startActivity(mIntent);
                               }
                         });
                  // Same flow with Bing's translator page; here the intent is built inside the
                  // try, so an encoding failure skips opening the page.
                  popView.findViewById(R.id.by_translationss).setOnClickListener(
                         new View.OnClickListener() {
                               @Override
                               public void onClick(View v) {
                                     popupWindow.dismiss();
                                     TIMTextElem simpleMsgElement = (TIMTextElem) chatMessage.message.getElement(0);
                                     String trim = simpleMsgElement.getText().toString();
                                     if (trim.startsWith("null"))
                                     {
                                           trim =   trim.substring(4, trim.length());
                                     }
                                     if (trim.endsWith("null"))
                                     {
                                           trim =  AppHelper.substringFromEnd(trim , 4, 0);
                                     }
                                     try {
                                           Uri content_url = Uri.parse("https://www.bing.com/translator/?text=" + URLEncoder.encode(trim, "UTF-8"));
                                           Log.e("_______content_url________", content_url.toString());
                                           Intent mIntent = new Intent(getContext(), WebViewActivity.class);
                                           mIntent.putExtra("url", Uri.parse(AppUtils.stripHtml(content_url.toString())).toString());
                                           mIntent.putExtra("tag", "ChatAdpter");
                                           getContext().startActivity(mIntent);
                                     } catch (UnsupportedEncodingException e) {
                                           e.printStackTrace();
                                     }
                               }
                         });
                  // Same flow again with Baidu's translation page.
                  popView.findViewById(R.id.by_translations_baidu).setOnClickListener(
                   new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                               popupWindow.dismiss();
                               TIMTextElem simpleMsgElement = (TIMTextElem) chatMessage.message.getElement(0);
                               String trim = simpleMsgElement.getText().toString();
                               if (trim.startsWith("null"))
                               {
                                     trim =   trim.substring(4, trim.length());
                               }
                               if (trim.endsWith("null"))
                               {
                                     trim =  AppHelper.substringFromEnd(trim , 4, 0);
                               }
                               try {
                                     Uri content_url = Uri.parse("https://fanyi.baidu.com/?aldtype=38319&tpltype=sigma#zh/en/" + URLEncoder.encode(trim, "UTF-8").toString());
                                     Intent mIntent = new Intent(getContext(), WebViewActivity.class);
                                     mIntent.putExtra("url", Uri.parse(AppUtils.stripHtml(content_url.toString())).toString());
                                     mIntent.putExtra("tag", "ChatAdpter");
                                     getContext().startActivity(mIntent);
                               } catch (UnsupportedEncodingException e) {
                                     e.printStackTrace();
                               }
                         }
                   });


                  // Delete calls chatMessage.remove() and posts the position under code 23221; the
                  // adapter's messages list is not changed here, so the row stays on screen as
                  // long as that list still holds the message.
                  popView.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(
                   new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                               chatMessage.remove();
                               Message handlerMessage = handler.obtainMessage();
                               handlerMessage.arg1 = position;
                               handlerMessage.what = 23221;
                               handler.sendMessage(handlerMessage);
                               ChatMessageAdapter.this.notifyDataSetChanged();
                               popupWindow.dismiss();
                         }
                   });
                  // Own messages hide the translationss_4 and translationss_5 entries; other
                  // senders' messages show them, but only on Lollipop (API 21) or later, and below
                  // that they keep the layout's visibility.
                  boolean isSelf = chatMessage.isSelf();
                  if (isSelf) {
                        AppHelper.setTwoChildVisibilities(popView, R.id.m2mmsg_pop_translationss_5, View.GONE, R.id.m2mmsg_pop_translationss_4,View.GONE);
                  } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                              AppHelper.setTwoChildVisibilities(popView, R.id.m2mmsg_pop_translationss_4, View.VISIBLE, R.id.m2mmsg_pop_translationss_5,View.VISIBLE);

                        }
                  }

                  // Posts the message position to handler under code 994343.
                  popView.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(
                   new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                               popupWindow.dismiss();
                               Message handlerMessage = handler.obtainMessage();
                               handlerMessage.arg1 = position;
                               handlerMessage.what = 994343;
                               handler.sendMessage(handlerMessage);
                         }
                   });
            // 使其聚集 ，要想监听菜单里控件的事件就必须要调用此方法
            popupWindow.setFocusable(true);
            // Shown centred in the window of the pressed view, not anchored to the bubble.
            popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

}

      /**
       * 统计数据源的行数
       *
       * @return 数源的行数
       */
      public int getCount() {
            // Counts messages, not the list passed to the constructor.
            return messages.size();
      }

      /**
       * 获取指定行对应的数据
       *
       * @param position 数据行
       * @return 数据行
       */
      public Object getItem(int position) {
            return messages.get(position);
      }

      /**
       * 获取指定行对应的ID
       *
       * @param position 数据行
       * @return ID
       */
      public long getItemId(int position) {
            // The id is simply the position, so ids shift whenever prependMessages inserts at the
            // front.
            return position;
      }

      /**
       * Reuses convertView's cached holder, or inflates itemLayout and caches its child views in a
       * new ViewHolder. Both paths leave currentView and holder on this row, which bindMessage and
       * the avatar code below depend on.
       */
      public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView != null) {
                  currentView = convertView;
                  holder = (ViewHolder) currentView.getTag();
            } else {
                  currentView = LayoutInflater.from(getContext())
                   .inflate(itemLayout, null);
                  holder = new ViewHolder();
                  holder.rootView = currentView;
                  holder.leftMessage = (RelativeLayout) currentView
                   .findViewById(R.id.leftMessage);
                  holder.messageLayout = (LinearLayout) currentView.findViewById(R.id.message_layout);
                  holder.messageContentLayout = (LinearLayout) currentView.findViewById(R.id.message_lenaer_layout);
                  holder.rightMessage = (RelativeLayout) currentView
                   .findViewById(R.id.rightMessage);

                  holder.leftPanel = (LinearLayout) currentView
                   .findViewById(R.id.leftPanel);
                  holder.rightPanel = (LinearLayout) currentView
                   .findViewById(R.id.rightPanel);
                  holder.sendErrorIcon = (ImageView) currentView
                   .findViewById(R.id.sendError);
                  holder.senderName = (TextView) currentView
                   .findViewById(R.id.sender);
                  holder.systemMessage = (TextView) currentView.findViewById(R.id.systemMessage);
                  holder.rightAvatar = (ImageView) currentView
                   .findViewById(R.id.rightAvatar);

                  holder.leftAvatar = (ImageView) currentView
                   .findViewById(R.id.leftAvatar);

                  holder.topicView = currentView
                    .findViewById(R.id.chat_topic_item_view_layout);

                  holder.shareView = currentView
                    .findViewById(R.id.chat_share_item_view_layout);

                  holder.shareLeftView = currentView
                    .findViewById(R.id.chat_share_item_view_left_layout);

                  holder.reservationCard = currentView
                    .findViewById(R.id.m2m_reservation_card);

                  holder.commentsCard = currentView
                    .findViewById(R.id.m2m_comments_card);


                  // The cards are hidden only when a row is first created; a recycled row keeps
                  // whatever visibility showMessage last gave it.
                  holder.shareView.setVisibility(View.GONE);
                  holder.topicView.setVisibility(View.GONE);
                  holder.shareLeftView.setVisibility(View.GONE);
                  holder.reservationCard.setVisibility(View.GONE);
                  holder.commentsCard.setVisibility(View.GONE);
                  currentView.setTag(holder);
            }
            // The sender name is hidden on every bind so a recycled row drops an old name;
            // bindMessage shows it again for group chats.
            holder.senderName.setVisibility(View.GONE);
            // 获取消息实体
            if (position < getCount()) {
                  // The message draws its own content into holder through showMessage before any
                  // avatar is set.
                  final ChatMessage message = messages.get(position);
                  Log.e("_______loadInitData______", AppHelper.newBuilderFrom("_________8________").append(message.message.getSender()).toString());
                  message.showMessage(holder, hostContext);


                  if (message.isSelf()) {

                        // The user's own avatar comes from the user_info prefs key avatar, empty
                        // by default, is turned into an image URL, and is loaded into the right
                        // avatar and both share cards.
                        String avatar = MediaFiles.toImageUrlSafe(new PrefsStore("user_info").get2("avatar", "").toString());
                        Glide.with(getContext())
                         .load(avatar).into(holder.rightAvatar);
                        Glide.with(getContext()).load(avatar).into((CircleImageView) holder.shareView.findViewById(R.id.iv_avatar));
                        Glide.with(getContext()).load(avatar).into((CircleImageView) holder.shareLeftView.findViewById(R.id.iv_avatar));
                  } else {
                        // In group chats each message may come from a different member, so the
                        // sender is looked up in the local member table by memberId.
                        if (conversationType.equals(TIMConversationType.Group+"")){
                              try {
                                    //查询对应消息的 用户信息
                                    List list = Repositories.memberRepository(Application.instance2.getAppName()).dao(PMember.class)
                                     .queryForEq("memberId", message.message.getSender());
                                    Log.e("_______loadInitData______", "_________9________" + list.size());

                                    // No cached member, or one whose opertime has expired,
                                    // triggers a fresh profile request through PeerProfileCallback
                                    // plus a MemberSaveTask; otherwise the cached id, memberId,
                                    // avatar and nickname are packed into an Attachment and bound
                                    // at once.
                                    if (list.size() > 0) {
                                          //判断是否过期
                                          PMember member = (PMember) list.get(0);
                                          if (DateUtils.isExpired(member.getOpertime() )) {
                                                message.message.getSenderProfile(new PeerProfileCallback(ChatMessageAdapter.this, message));

                                                new MemberSaveTask(ChatMessageAdapter.this, message).start();
                                          } else
                                          {
                                                Attachment info = new Attachment();
                                                info.kind = member.getId();
                                                info.url =  member.getMemberId();
                                                info.md5 =  member.getAvatar();
                                                info.fileName  =  member.getNickname();


                                                bindMessage(info, message);
                                          }
                                    }else
                                    {
                                          //获取当前消息的头像数据
                                          message.message.getSenderProfile(new PeerProfileCallback(ChatMessageAdapter.this, message));

                                          new MemberSaveTask(ChatMessageAdapter.this, message).start();
                                    }

                              } catch (Exception e) {
                                    // A failure in the lookup is printed and ignored, leaving the
                                    // row's avatar views as they were.
                                    e.printStackTrace();
                              }
                        }else {
                              // One-to-one chats use the single avatarUrl for every peer message;
                              // nothing is loaded when it is empty.
                              if (StringUtils.isNotEmpty(avatarUrl)) {

                                    // Values starting with http are loaded directly; others go
                                    // through MediaFiles.toImageUrlSafe first.
                                    if (avatarUrl.startsWith("http")) {
                                          Glide.with(getContext())
                                           .load(avatarUrl).into(holder.leftAvatar);
                                          Glide.with(getContext()).load(avatarUrl).into((CircleImageView) holder.shareView.findViewById(R.id.iv_avatar));
                                          Glide.with(getContext()).load(avatarUrl).into((CircleImageView) holder.shareLeftView.findViewById(R.id.iv_avatar));
                                    } else {
                                          String avatar = MediaFiles.toImageUrlSafe(avatarUrl);
                                          Glide.with(getContext()).load(avatar).into(holder.leftAvatar);
                                          Glide.with(getContext()).load(avatar).into((CircleImageView) holder.shareView.findViewById(R.id.iv_avatar));
                                          Glide.with(getContext()).load(avatar).into((CircleImageView) holder.shareLeftView.findViewById(R.id.iv_avatar));
                                    }
                              }
                        }
                  }

                  // A long press on either bubble opens the menu unless the first element is of
                  // Custom type; true is returned either way, so the press is consumed.
                  holder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                              // The type is read from messages at press time, while the menu
                              // receives the message captured when the row was bound.
                              if (!messages.get(position).message.getElement(0).getType().name().toString().equals("Custom")) {
                                    showPopupMenu(v, message, position);
                              }
                              return true;
                        }
                  });
                  holder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                              if (!messages.get(position).message.getElement(0).getType().name().toString().equals("Custom"))
                              showPopupMenu(v, message, position);
                              return true;
                        }
                  });

            }
            // 返回一行
            return currentView;
      }

      /**
       * Reads the sender id from the Radioname tag and opens IntroductionActivity for it;
       * FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application context
       * rather than an activity.
       */
      @Override
      public void onClick(View view) {
            String Radioname = view.getTag(R.string.Radioname).toString();
            if (StringUtils.isNotEmpty(Radioname)) {
                  Intent intent = new Intent(Application.instance2, IntroductionActivity.class);
                  intent.putExtra("id", Radioname);
                  intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  Application.instance2.startActivity(intent);
            }
      }

      @Override
      public boolean onLongClick(View view) {
            // Reads the sender name from the about tag and posts it to handler under code 4324;
            // returning true means no click follows the long press.
            String Radioname = view.getTag(R.string.about).toString();
            Message msg = handler.obtainMessage();
            msg.what = 4324;
            msg.obj =Radioname;
            handler.sendMessage(msg);
            return true;
      }

      /**
       * 消息列表项
       */
      public class ViewHolder {

            /**
             * 左边整行面板
             */
            public LinearLayout leftPanel;
            /**
             * 右边整行面板
             */
            public LinearLayout rightPanel;
            /**
             * 左边消息
             */
            public RelativeLayout leftMessage;
            /**
             * 右边消息
             */
            public RelativeLayout rightMessage;
            /**
             * 消息容纳器
             */
            public LinearLayout messageLayout;
            /**
             * Looked up from the message_lenaer_layout id inside the row.
             */
            public LinearLayout messageContentLayout;
            /**
             * 发送错误图标
             */
            public ImageView sendErrorIcon;
            /**
             * 发送者姓名
             */
            public TextView senderName;

            /**
             * Looked up from the systemMessage id; filled by showMessage rather than by this
             * adapter.
             */
            public TextView systemMessage;
            /**
             * 左边头像
             */
            public ImageView leftAvatar;
            /**
             * 右边头像
             */
            public ImageView rightAvatar;

            /**
             * Topic card; like shareView and shareLeftView it contains an iv_avatar
             * CircleImageView that receives the sender's avatar.
             */
            public View topicView;
            /**
             * Reservation and comments cards, both hidden when the row is created.
             */
            public View reservationCard;
            public View commentsCard;

            public View shareView;

            public View shareLeftView;
            /**
             * The inflated row itself, the same view that carries this holder as its tag.
             */
            public View rootView;
      }

}
