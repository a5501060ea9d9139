/*
 * Builds and shows the one-to-one chat's overflow popup below the tapped view. It inflates the
 * popup layout and shows the peer avatar or a default icon. It hides three row pairs and wires
 * each action row to a listener that gets the presenter and the popup. The block row's icon and
 * text follow presenter.blockRelation. A new PopupWindow and new listeners are made on every tap.
 */
package app.chat.menu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.ChatActivity;

import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.StringUtils;

 public class MoreMenuClickListener implements View.OnClickListener {
     public final ChatInfoLoader owner;

     public MoreMenuClickListener(ChatInfoLoader owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(View view) {
        ChatPresenter instance = owner.presenter;
         LayoutInflater layoutInflater = (LayoutInflater) instance.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         View view1 = layoutInflater.inflate(R.layout.m2m_pupwindou_dialog_layout, null);
         // WRAP_CONTENT in both directions sizes the popup to the inflated layout.
         final PopupWindow popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         // A non-null background lets the popup dismiss on outside touches on older platform
         // versions.
         popupWindow.setBackgroundDrawable(new BitmapDrawable());
         // peerAvatar is the static value ChatInfoLoader sets; null or empty falls back to the
         // bundled chan_icons drawable.
         if (StringUtils.isNotEmpty(ChatActivity.peerAvatar)) {
             Glide.with(instance.activity).load(ChatActivity.peerAvatar).into((ImageView) view1.findViewById(R.id.image_iconss));
         } else {
             Glide.with(instance.activity).load(R.drawable.chan_icons).into((ImageView) view1.findViewById(R.id.image_iconss));
         }
         // Each call passes two view ids, each with View.GONE, so the three calls hide six views.
         AppHelper.setTwoChildVisibilities(view1,R.id.essayontextcivity_view_one, View.GONE, R.id.asdfefesfsfdsf, View.GONE);
         AppHelper.setTwoChildVisibilities(view1,R.id.essayontextcivity_view_two, View.GONE, R.id.fasdfgfdgsdgfd, View.GONE);
         AppHelper.setTwoChildVisibilities(view1,R.id.essayontextcivity_view_three, View.GONE, R.id.fasdfsadfdgfdgfd, View.GONE);

         view1.findViewById(R.id.Profilepage).setOnClickListener(new ProfileClickListener(instance, popupWindow));
         view1.findViewById(R.id.Tutoringlanguages).setOnClickListener(new UserTableClickListener(instance, popupWindow));
         view1.findViewById(R.id.Learninglanguages).setOnClickListener(new UserLearningClickListener(instance, popupWindow));
         // Listeners get the popup so each can dismiss it after its action.
         view1.findViewById(R.id.Timetable).setOnClickListener(new ClearChatClickListener(instance, popupWindow));
         view1.findViewById(R.id.Timetablefive).setOnClickListener(new InviteMemberClickListener(instance, popupWindow));
             // Any value other than 1 shows the shielding icon and text instead.
             if (instance.blockRelation==1){//解除屏蔽显示
                 ((ImageView) view1.findViewById(R.id.m2m_pupwindow_dialog_img)).setImageResource(R.drawable.shielding_false);
                 ((TextView) view1.findViewById(R.id.Timetablefive1)).setText(R.string.unblock);
             }else {
                 ((ImageView) view1.findViewById(R.id.m2m_pupwindow_dialog_img)).setImageResource(R.drawable.shielding_trues);
                 ((TextView) view1.findViewById(R.id.Timetablefive1)).setText(R.string.shielding);
             }
         // The same ShieldClickListener is attached whichever label was chosen above.
         view1.findViewById(R.id.Timetablefive1).setOnClickListener(new ShieldClickListener(instance, popupWindow));


         // The reload row and its container are made visible and wired only on API 21 and above;
         // below that they keep the layout's visibility and get no listener.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             AppHelper.setTwoChildVisibilities(view1,R.id.essayontextcivity_view_five1_shielding, View.VISIBLE, R.id.m2m_pupw_view, View.VISIBLE);
             view1.findViewById(R.id.m2m_pupw_view).setOnClickListener(new ReloadClickListener(instance, popupWindow));
         }
         // Set before showing, so the popup takes focus as it appears.
         popupWindow.setFocusable(true);
         popupWindow.showAsDropDown(view, 0, 0);
     }
 }
