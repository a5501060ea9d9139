/*
 * Backs a chat message list and the long-press menu for each message. getView builds or reuses a
 * row holder, resets shared parts, lets the ChatMessage bind itself, then hides the avatars and
 * attaches long-press handlers. A long press on a non-custom message opens a popup. Its entries
 * copy text, open links or translator pages in WebViewActivity, or post codes to the shared
 * handler for delete and other actions. The handler field must be set before any entry that posts
 * to it, or onLongClick, runs.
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

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.tencent.imsdk.TIMTextElem;

import app.helper.AppHelper;
import app.media.files.StringUtils;
import app.chat.message.ChatMessage;
import app.fennodex.core.AppLog;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MessageAdapter extends ArrayAdapter implements View.OnLongClickListener, View.OnClickListener {


    public Context context;

    public int layoutResId;
    /**
     * Both holder and convertView are overwritten by each getView call, so they always describe
     * the row bound last.
     */
    public MessageViewHolder holder;
    public View convertView;
    /**
     * Row positions in popup actions and handler messages index this list.
     */
    public LinkedList<ChatMessage> messages = new LinkedList<>();
    /**
     * Receives menu actions as Message objects from the popup and from onLongClick; it must be
     * non-null before those run, because obtainMessage is called on it directly.
     */
    public Handler handler;



    /**
     * The objects list goes only to ArrayAdapter; the rows shown come from messages, since
     * getCount and getItem read that list.
     */
    public MessageAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.layoutResId = resource;
    }

    public ChatMessage getMessageAt(int index) {
        return messages.get(index);
    }

   /**
    * Inflates the menu layout and lets containpop pick entries and listeners for this message. It
    * then shows the popup centered in the window of the pressed view. The position is passed
    * through so the delete entry and other entries can tell the handler which row they act on.
    */
   public  void showPopupMenu(final View view,  final ChatMessage ChatAdpter, final int position){
       final View contentView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
               .inflate(R.layout.m2mmsg_pop_layout, null);
       PopupWindow popupWindow = new PopupWindow(contentView,
               LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
       popupWindow.setBackgroundDrawable(new BitmapDrawable());

       containpop(popupWindow, contentView,ChatAdpter, position);

       popupWindow.setFocusable(true);
       popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
   }
    /**
     * Every entry that gets a listener here dismisses the popup when used. Entries that read text
     * cast element 0 to TIMTextElem, so they assume a text message.
     */
    private  void containpop(final PopupWindow popupWindow, View contentView, final ChatMessage ChatAdpter, final int position){


        // The resend entry is hidden for every message.
        contentView.findViewById(R.id.m2mmsg_pop_resend).setVisibility(View.GONE);

        AppLog.logError("___getMessage________",ChatAdpter.message.getElement(0).getType().toString());
       // Compares the string form of the first element's type with "Text"; a text message shows
       // the copy entry and the m2mmsg_pop_translationss_2 entry.
       if (ChatAdpter.message.getElement(0).getType().toString().equals("Text")){
           AppHelper.setTwoChildVisibilities(contentView, R.id.m2mmsg_pop_copy, View.VISIBLE, R.id.m2mmsg_pop_translationss_2, View.VISIBLE);

           // One "jump to" entry per link found in the text
           ArrayList<String> list = AppUtils2.extractUrls(((TIMTextElem) ChatAdpter.message.getElement(0)).getText().toString());

           // Each URL found adds one row labelled with the Jumpto string and the URL. A message
           // with two links gets two rows appended to the poplayoutvaersrser container.
           if (list.size()>0){
               for (int i = 0; i<list.size(); i++ ){
                   // A final local per URL lets each row's listener open its own link.
                   final String url = list.get(i);
                   View inflate = LayoutInflater.from(getContext()).inflate(R.layout.chat_adpter_item_view_layout, null);
                   TextView textView = (TextView)inflate.findViewById(R.id.m2mmsg_pop_copy);
                   textView.setText(getContext().getString(R.string.Jumpto)+" "+url);
                   inflate.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           popupWindow.dismiss();
                           // The link opens inside WebViewActivity under the "url" extra.
                           getContext().startActivity(new Intent(getContext(), WebViewActivity.class)
                                   .putExtra("url",url));

                       }
                   });
                   ((LinearLayout) contentView.findViewById(R.id.poplayoutvaersrser)).addView(inflate);
               }
           }

       } else {
           // Non-text messages lose the copy entry, whose listener reads text.
           contentView.findViewById(R.id.m2mmsg_pop_copy).setVisibility(View.GONE);
       }
       //复制
       contentView.findViewById(R.id.m2mmsg_pop_copy).setOnClickListener(new View.OnClickListener() {
           // Copies the whole text of element 0; this entry can only be reached for text messages,
           // because it is hidden otherwise.
           @Override
           public void onClick(View view) {
               ((ClipboardManager) getContext().getSystemService(Context
                       .CLIPBOARD_SERVICE)).setText(((TIMTextElem) ChatAdpter.message.getElement(0)).getText().toString());
               AppUtils2.showLongToast(R.string.Copysuccess);
               popupWindow.dismiss();
           }
       });

       // Translation is delegated: the text goes to the handler as obj with the what code set
       // below, and the handler's owner does the work.
       contentView.findViewById(R.id.m2mmsg_pop_translationss).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {

               TIMTextElem elem = (TIMTextElem) ChatAdpter.message.getElement(0);
               Message message1 = handler.obtainMessage();
               message1.obj =elem.getText().toString();
               message1.what = 23324;
               handler.sendMessage(message1);

               popupWindow.dismiss();
           }
       });


       // Opens a web translator page for the text inside WebViewActivity.
       contentView.findViewById(R.id.goog_translationss).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               popupWindow.dismiss();
               String tranlationmeage =     ((TIMTextElem) ChatAdpter.message.getElement(0)).getText().toString();
               // A leading "null" is cut off, so "nullhello" becomes "hello"; a trailing "null" is
               // passed to AppHelper.substringFromEnd with 4 and 0.
               if (tranlationmeage.startsWith("null")){
                   tranlationmeage=  tranlationmeage.substring(4,tranlationmeage.length());
               }
               if (tranlationmeage.endsWith("null")){

                   tranlationmeage= AppHelper.substringFromEnd(tranlationmeage, 4, 0);
               }

                  // uri stays null only if encoding throws, and UTF-8 is a charset every Java
                  // platform must support.
                  Uri uri = null;
               try {
                   uri = Uri.parse("https://translate.google.cn/?hl=zh-CN&tab=TT#view=home&op=translate&sl=auto&tl=en&text="+ URLEncoder.encode(tranlationmeage, "UTF-8"));
               } catch (UnsupportedEncodingException e) {
                   e.printStackTrace();
               }
               Log.e("_______content_url________",uri.toString());

               Intent intent = new Intent(getContext(), WebViewActivity.class);
               // The URL is run through AppUtils.stripHtml and parsed again before it is sent
               // under the "url" extra.
               intent.putExtra("url", Uri.parse(AppUtils.stripHtml(uri.toString())).toString());
               intent.putExtra("tag", "ChatAdpter");
               getContext().startActivity(intent);

           }
       });
         // Same trimming and WebViewActivity launch as above for a second translator page; here
         // the intent is built inside the try, so nothing starts if encoding fails.
         contentView.findViewById(R.id.by_translationss).setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 popupWindow.dismiss();

                 String tranlationmeage =     ((TIMTextElem) ChatAdpter.message.getElement(0)).getText().toString();
                 if (tranlationmeage.startsWith("null")){
                     tranlationmeage=  tranlationmeage.substring(4,tranlationmeage.length());
                 }
                 if (tranlationmeage.endsWith("null")){

                     tranlationmeage= AppHelper.substringFromEnd(tranlationmeage, 4, 0);
                 }

                 try {
                     Uri uri =  Uri.parse("https://www.bing.com/translator/?text="+ URLEncoder.encode(tranlationmeage, "UTF-8"));
                     Log.e("_______content_url________", uri.toString());
                     Intent intent = new  Intent(getContext(), WebViewActivity.class);
                     intent.putExtra("url", Uri.parse(AppUtils.stripHtml(uri.toString())).toString());

                     intent.putExtra("tag", "ChatAdpter");
                     getContext().startActivity(intent);
                 } catch (UnsupportedEncodingException e) {
                     e.printStackTrace();
                 }
             }
         });

       // Third translator page, built the same way, with the encoded text appended after the
       // fragment.
       contentView.findViewById(R.id.by_translations_baidu).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               popupWindow.dismiss();
               String tranlationmeage =     ((TIMTextElem) ChatAdpter.message.getElement(0)).getText().toString();
               if (tranlationmeage.startsWith("null")){
                   tranlationmeage=  tranlationmeage.substring(4,tranlationmeage.length());
               }
               if (tranlationmeage.endsWith("null")){

                   tranlationmeage= AppHelper.substringFromEnd(tranlationmeage, 4, 0);
               }

               try {
                   Uri uri =  Uri.parse("https://fanyi.baidu.com/?aldtype=38319&tpltype=sigma#zh/en/"+ URLEncoder.encode(tranlationmeage, "UTF-8").toString());
                   Intent intent = new  Intent(getContext(), WebViewActivity.class);
                   intent.putExtra("url", Uri.parse(AppUtils.stripHtml(uri.toString())).toString());

                   intent.putExtra("tag", "ChatAdpter");
                   getContext().startActivity(intent);
               } catch (UnsupportedEncodingException e) {
                   e.printStackTrace();
               }
           }
       });
       //删除
       contentView.findViewById(R.id.m2mmsg_pop_delete).setOnClickListener(new View.OnClickListener() {
           // The message is deleted first, then its position goes to the handler as arg1, then the
           // list is refreshed. sendMessage only queues, so the handler sees the position after
           // this click returns and after notifyDataSetChanged has already run.
           @Override
           public void onClick(View view) {
               ChatAdpter.deleteMessage();
               Message message2 = handler.obtainMessage();
               message2.arg1 = position;
               message2.what = 23221;
               handler.sendMessage(message2);
               notifyDataSetChanged();
               popupWindow.dismiss();
           }
       });
       // Own messages hide the _4 and _5 entries. Other messages show them only on API 21 and
       // above; below that, they keep the layout's own visibility.
       if(ChatAdpter.isOutgoing()) {
           AppHelper.setTwoChildVisibilities(contentView,R.id.m2mmsg_pop_translationss_5,View.GONE, R.id.m2mmsg_pop_translationss_4,View.GONE);


       } else {
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               AppHelper.setTwoChildVisibilities(contentView,R.id.m2mmsg_pop_translationss_4,View.VISIBLE, R.id.m2mmsg_pop_translationss_5,View.VISIBLE);


           }

       }



       // Posts the row position to the handler as arg1; the handler's owner decides what follows.
       contentView.findViewById(R.id.m2mmsg_pop_translationss_5).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               popupWindow.dismiss();
               Message message2 = handler.obtainMessage();
               message2.arg1 = position;
               message2.what = 994343;
               handler.sendMessage(message2);
           }
       });




    }
    /**
     * Counts messages, so rows appear only when that list changes and notifyDataSetChanged is
     * called.
     */
    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id shifts when rows are inserted or deleted before
        // it.
        return position;
    }

    /**
     * A recycled convertView carries its MessageViewHolder in its tag. Otherwise a new row is
     * inflated, its child views are looked up once, and the holder is stored with setTag so later
     * reuse skips the lookups.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            this.convertView = convertView;
            holder = (MessageViewHolder) this.convertView.getTag();
        } else {
            // Inflated with no parent; the list view attaches the returned view itself.
            this.convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new MessageViewHolder();
            holder.itemView = this.convertView;
            holder.leftMessage = (RelativeLayout) this.convertView.findViewById(R.id.leftMessage);
            holder.messageLayout = (LinearLayout) this.convertView.findViewById(R.id.message_layout);
            holder.messageContentLayout = (LinearLayout) this.convertView.findViewById(R.id.message_lenaer_layout);
            holder.rightMessage = (RelativeLayout) this.convertView.findViewById(R.id.rightMessage);
            holder.leftPanel = (LinearLayout) this.convertView.findViewById(R.id.leftPanel);
            holder.rightPanel = (LinearLayout) this.convertView.findViewById(R.id.rightPanel);
            holder.sendErrorIcon = (ImageView) this.convertView.findViewById(R.id.sendError);
            holder.senderName = (TextView) this.convertView.findViewById(R.id.sender);
            holder.systemMessage = (TextView) this.convertView.findViewById(R.id.systemMessage);
            holder.rightAvatar = (ImageView) this.convertView.findViewById(R.id.rightAvatar);
            holder.leftAvatar = (ImageView) this.convertView.findViewById(R.id.leftAvatar);
            holder.topicCard = this.convertView.findViewById(R.id.chat_topic_item_view_layout);
            holder.shareCard = this.convertView.findViewById(R.id.chat_share_item_view_layout);
            holder.shareLeftCard = this.convertView.findViewById(R.id.chat_share_item_view_left_layout);
            holder.reservationCard = this.convertView.findViewById(R.id.m2m_reservation_card);
            holder.commentsCard = this.convertView.findViewById(R.id.m2m_comments_card);
            // The five cards start hidden only when a row is first created; a recycled row keeps
            // whatever visibility the previous binding left.
            holder.shareCard.setVisibility(View.GONE);
            holder.topicCard.setVisibility(View.GONE);
            holder.shareLeftCard.setVisibility(View.GONE);
            holder.reservationCard.setVisibility(View.GONE);
            holder.commentsCard.setVisibility(View.GONE);
            this.convertView.setTag(holder);

        }
        // Bubble backgrounds and the sender name are reset on every call, so a recycled row does
        // not show a previous message's state.
        holder.rightMessage.setBackgroundResource(R.drawable.bble_blue_hover);
        holder.leftMessage.setBackgroundResource(R.drawable.aaable_gray);

        holder.senderName.setVisibility(View.GONE);


        // Guards against a position past the end of messages; in that case the row is returned
        // without binding.
        if (position < getCount()) {
            final ChatMessage chatMessage = messages.get(position);

            Log.e("_______loadInitData______", "_________8________"+chatMessage.message.getSender());

            // The message fills the holder itself, and the lines after it override the avatar
            // visibility it may have set.
            chatMessage.bindView(holder, context);
            // Every avatar image is hidden after binding, whatever bindView chose.
            holder.shareLeftCard.findViewById(R.id.iv_avatar).setVisibility(View.GONE);
            holder.shareLeftCard.findViewById(R.id.iv_avatar).setVisibility(View.GONE);
            holder.shareCard.findViewById(R.id.iv_avatar).setVisibility(View.GONE);
            holder.shareLeftCard.findViewById(R.id.iv_avatar).setVisibility(View.GONE);
            holder.leftAvatar.setVisibility(View.GONE);
            holder.rightAvatar.setVisibility(View.GONE);
            // Returning true consumes the long press even for custom messages, which get no menu.
            // The type is read again from messages at press time, while the menu receives the
            // message captured at bind time.
            holder.leftMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!messages.get(position).message.getElement(0).getType().name().toString().equals("Custom")){
                        showPopupMenu(v,chatMessage ,position);
                    }
                    return true;

                }
            });
            holder.rightMessage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (!messages.get(position).message.getElement(0).getType().name().toString().equals("Custom")){
                        showPopupMenu(v,chatMessage ,position);
                    }
                    return true;

                }
            });


        }

        return this.convertView;
    }

    /**
     * Opens the profile screen for the id stored under the R.string.Radioname tag.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than an Activity. Only views carrying that tag should use this listener,
     * since the tag is read without a null check.
     */
    @Override
    public void onClick(View v) {
        // 跳转个人主页

        String tag = v.getTag(R.string.Radioname).toString();
        if (StringUtils.isNotBlank(tag)) {
            Intent intent = new Intent(Application.instance2, IntroductionActivity.class);
            intent.putExtra("id", tag);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Application.instance2.startActivity(intent);
        }
    }

    /**
     * Posts the text stored under the R.string.about tag to the handler as obj with its own what
     * code, then consumes the press.
     */
    @Override
    public boolean onLongClick(View v) {

        String tag = v.getTag(R.string.about).toString();
        Message message3 =  handler.obtainMessage();
        message3.what = 4324;
        message3.obj = tag;
        handler.sendMessage(message3);


        return true;
    }

    /**
     * Caches a row's child views so getView looks them up once per inflated row.
     */
    public class MessageViewHolder {
        public LinearLayout messageLayout;
        public LinearLayout messageContentLayout;
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public LinearLayout rightPanel;
        public LinearLayout leftPanel;
        public ImageView sendErrorIcon;
        public TextView senderName;
        public TextView systemMessage;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public View topicCard;
        public View shareCard;
        public View shareLeftCard;
        public View reservationCard;
        public View commentsCard;
        public View itemView;
    }

}
