/*
 * Shows the callable language rows for one user, each with a per-minute price or a free label, and
 * starts a paid or free audio or video call from the row the caller taps. onCreate registers the
 * activity in the data store's listener map and starts subscribers and loaders that are handed the
 * activity itself. The list adapter and canStartCall read the activity's public fields
 * (priceItems, balance, appointment times and ids) as they find them. A tap on a priced row first
 * passes canStartCall, which can divert to a booking dialog; startCall then records the row and
 * asks for the peer's presence. When onChannelStatus reports the peer online, it sends the
 * invitation and a call message, opens the calling screen and closes this one.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.im.activity.NewCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.VoIPCallActivity;
import com.garvira.fennodex.presentation.view.activity.Chat.server.FloatWindowService;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.umeng.analytics.MobclickAgent;

import android.support.v4.content.ContextCompat;
import app.util.CommonUtils;
import app.picker.LocaleHelper;
import app.media.files.PrefsStore;
import app.media.files.StringUtils;
import app.fennodex.main.call.CallExtras;
import app.main.ui.TranslateActivity;
import app.pay.flow.SendCallMessageSubscriber;
import app.pay.flow.TimetableSubscriber;
import app.pay.flow.UserRateSubscriber;
import app.pay.flow.DismissDialogClickListener;
import app.pay.flow.PriceListTopupClickListener;
import app.pay.flow.LearningLanguageLoader;
import app.pay.flow.UserPriceLoader;
import app.fennodex.core.AppUtils;
import app.fennodex.core.AppLog;
import app.rtc.events.EventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPriceListActivity extends TranslateActivity implements View.OnClickListener, EventListener {


    /**
     * Callee id from the user_id extra; onCreate also copies it into hostId, and priced rows pass
     * it to startCall as oppId, so presence queries and invitations all target this user.
     */
    public String userId = "";
    public String userName = "";
    public String hostId = "";
    public MyListView priceListView;
    /**
     * "1" selects video everywhere in this class and any other value is treated as audio;
     * onChannelStatus parses it as an int, so it must be numeric by then.
     */
    public String callType = "";
    /**
     * Caller's balance as text; getView strips commas and parses it as a double for every
     * professor row, so it must hold a number before such a row is drawn, or parseDouble throws.
     */
    public String balance = "";
    /**
     * One map per adapter row. Every row needs "type" and "langName"; rows whose type is
     * "professor" also need "price", "status" and "langId", since getView calls toString on each
     * of them.
     */
    public List<HashMap<String, Object>> priceItems = new ArrayList<>();
    public String langId = "";
    public String oppId = "";
    public String content = "";
    /**
     * Both appointment times are epoch milliseconds as text; canStartCall treats a value of length
     * 2 or less as no booking.
     */
    public String userAppointmentTime = "";
    public String myAppointmentTime = "";
    public String userAppointmentId;
    public String contractId;
    public String myAppointmentId;
    /**
     * Static, so it is shared by all instances; canStartCall overwrites it with whole minutes
     * until the checked booking.
     */
    public static long minutesLeft;
    /**
     * Row price forwarded to the call screen; free rows set it to "-1".
     */
    public String price;
    /**
     * "1" loads prices through UserPriceLoader and "2" through LearningLanguageLoader; onCreate
     * overwrites this default with the ptype extra and restores "2" if that is empty.
     */
    public String payType = "2";
    /**
     * Row, besides row 0, whose header text stays visible; with the default 0 only the first row
     * shows it.
     */
    public int highlightPosition = 0;
    /**
     * Wraps the base context in the locale saved under "language", falling back to "zh" when none
     * is saved, so resources resolve in that language before onCreate inflates anything.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        String lan = new PrefsStore(null).get2("language", "").toString();
        if (StringUtils.isNotEmpty(lan)) {
            Locale locale = new Locale(lan);
        } else {
            lan = "zh";
            Locale locale = new Locale(lan);
        }
        super.attachBaseContext(LocaleHelper.wrapContext(newBase, lan));
    }


    /**
     * Presence result for the peer queried by startCall or a free row. Only an online peer gets a
     * call; an offline one leaves the screen unchanged.
     */
    @Override
    public void onChannelStatus(String peerId, boolean isOnline) {
        Log.e("___________chatrtm____________", "______onPeerOnlineStatusQueried_______" + peerId + "____________" + isOnline);
        if (isOnline) {
            long date = new Date().getTime();
             // Content is memberId-hostId-callType-seconds: a date of 12345678 ms gives a trailing
             // "-12345".
             content = Application.instance2.getMemberId() + "-" + hostId + "-" + callType+ "-" + date/1000;
            // The same content string goes out with the invitation and, below, to NewCallActivity,
            // so both carry one identical value.
            getAppComponent().sendInvitation(hostId,Application.instance2.getMemberId() + "-" + hostId, content);
            JSONObject jsonObject = new JSONObject();
            try {
               // A non-numeric callType throws NumberFormatException here, which the JSONException
               // catch does not handle.
               if( Integer.parseInt(callType)==1){
                   jsonObject.put("type", "sendvideo");
               }else {
                   jsonObject.put("type", "sendaudio");
               }
                // The timestamp goes into the message in milliseconds as a string, unlike the
                // seconds in content.
                jsonObject.put("date", date+ "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SendCallMessageSubscriber longSeq = new SendCallMessageSubscriber(this, jsonObject);
            longSeq.start();
            Intent intent = new Intent(UserPriceListActivity.this, NewCallActivity.class);
            intent.putExtra(CallExtras.FLAG, true);
            intent.putExtra("mHostId", hostId);
            intent.putExtra("callType", callType);
            intent.putExtra("price", price);
            intent.putExtra("langId", langId);
            intent.putExtra("oppId", oppId);
            intent.putExtra("taggg","UserPriceListActivity");
            intent.putExtra("content",content);
            startActivity(intent);
            // finish follows startActivity so the price list does not stay under the call screen.
            finish();

        }
    }

    /**
     * Like every EventListener callback in this class except onChannelStatus, this only logs; none
     * of them changes state or the screen.
     */
    @Override
    public void onChannelNotice(String content) {
        Log.e("___________chatrtm____________", "____onLoginSuccess_____" + content + "____________");
    }

    /**
     * Stores the chosen row's values for onChannelStatus to read and records credit (whole minutes
     * the balance covers) in VoIPCallActivity.lastCallState, then asks for the peer's presence;
     * the call itself starts only in onChannelStatus.
     */
    public void startCall(String langId, String oppId, int credit, String price) {
  this.langId =langId;
  this.oppId = oppId;
  this.price = price;
        VoIPCallActivity.lastCallState = credit;
        getAppComponent().queryPeerOnlineStatus(hostId);

    }

    @Override
    public void onRemoteInvitationEnded(RemoteInvitation arg0) {
        Log.e("___________chatrtm____________", "___________onInvitationRefused_____________" + arg0.getContent());
    }

    @Override
    public void onEngineEvent(int type, Object... data) {
        Log.e("___________chatrtm____________", "_____________onExtraCallback__________________" + type);
    }

    @Override
    public void onRemoteVideoDecoded(int i, int i1, int i2, int i3) {
        Log.e("___________chatrtm____________", i + "___________onFirstRemoteVideoDecoded_______________" + i3);
    }

    @Override
    public void onUserOffline(int i, int i1) {
        Log.e("___________chatrtm____________", i + "____________onUserOffline_________________" + i1);
    }

    @Override
    public void onJoinChannel(String s, int i, int i1) {
        Log.e("___________chatrtm____________", i + "____________oonJoinChannelSuccess_________________" + s);
    }

    @Override
    public void onInvitationDelivered(LocalInvitation localInvitation) {
        Log.e("___________chatrtm____________", "______onInvitationReceivedByPeer________" + localInvitation.getContent() + "____________");
    }

    /**
     * Close and cancel just finish; top-up finishes and opens TopupActivity, which still launches
     * because finish only schedules the close.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cross29:
                finish();
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.topup:
                finish();
                startActivity(new Intent(this, TopupActivity.class));
                break;
        }
    }

    /**
     * Reads priceItems live, so whatever changes that list has to call notifyDataSetChanged on
     * this adapter before the new rows appear.
     */
    public BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return priceItems.size();
        }

        @Override
        public Object getItem(int position) {
            return priceItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so each branch sets the header, price and hint views' visibility
            // explicitly; a branch that skipped one would show the previous row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(UserPriceListActivity.this).inflate(R.layout.user_price_list_item_layout, null);
            }
            TextView language = convertView.findViewById(R.id.language);
            ImageView img = convertView.findViewById(R.id.drawable_video);
            final HashMap<String, Object> item = priceItems.get(position);
            // Rows of type "professor" are priced; any other type is drawn as a free practice row.
            if (item.get("type").toString().equals("professor")) {
                TextView ted = convertView.findViewById(R.id.professor);
                ted.setText(getString(R.string.please) + " " + userName + " " + getString(R.string.Toteachyouyou));
                language.setText(item.get("langName").toString());
                convertView.findViewById(R.id.nceisenoughtimetopractice).setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.linear_layout).setVisibility(View.VISIBLE);
                String pri= item.get("price").toString();
                pri = StringUtils.stripCommas(pri);
                // Price per minute
                double dmtwo = Double.parseDouble(pri) / 30;
                DecimalFormat df = new DecimalFormat("######0.00");
                ((TextView) convertView.findViewById(R.id.price)).setText(df.format(dmtwo)+"");
                convertView.findViewById(R.id.text_price_list).setVisibility(View.VISIBLE);
                ((TextView)convertView.findViewById(R.id.text_price_list)).setText(AppUtils.formatUsdWithApprox(df.format(dmtwo)+""));



                String status = item.get("status").toString();

                String discount = balance;
                discount = StringUtils.stripCommas(discount);
                // Balance "200" against 50.00 per minute gives 4 whole minutes, which the
                // listeners below pass to startCall as credit.
                final double balanceAmount = Double.parseDouble(discount);
                // Status "1" turns the button on, but the balance check and the zero-price check
                // further down run after this and may replace its image and listener, so the last
                // matching block decides the final state.
                if (status.equals("1")) {

                    if (callType.equals("1")) {
                        img.setImageResource(R.drawable.video_on);
                        img.setEnabled(true);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (canStartCall(UserPriceListActivity.this)) {
                                    startCall(item.get("langId").toString()+"", userId, (int) (balanceAmount / dmtwo), item.get("price").toString());

                                }
                            }
                        });
                    } else {
                        img.setImageResource(R.drawable.audio_onss);
                        img.setEnabled(true);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (canStartCall(UserPriceListActivity.this)) {
                                    startCall(item.get("langId").toString()+"", userId, (int) (balanceAmount / dmtwo), item.get("price").toString());

                                }
                            }
                        });
                    }
                } else {

                    // A row whose status is not "1" shows the off icon, and a tap sends what 5454
                    // to the handler, which shows the top-up dialog.
                    if (callType.equals("1")) {
                        img.setImageResource(R.drawable.video_off);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.sendEmptyMessage(5454);
                            }
                        });
                    } else {
                        img.setImageResource(R.drawable.audio_off);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.sendEmptyMessage(5454);
                            }
                        });
                    }
                }

                // A count needs more than one minute of credit. With 200 at 50.00 per minute,
                // timedif is 4 and the button keeps its state from the status check; 120 gives
                // 2.4, which is 3 or less, so the button switches off and asks for a top-up.
                if (balanceAmount > dmtwo) {

                    double timedif = balanceAmount / dmtwo;
                    if (timedif > 3) {
                        ((TextView) convertView.findViewById(R.id.nceisenoughtimetopractice)).setText(getString(R.string.Yourbalanceisenoughtimetopractice) + " " + (int) timedif + " " + getString(R.string.minutes));
                    } else {
                        ((TextView) convertView.findViewById(R.id.nceisenoughtimetopractice))
                                .setText(getString(R.string.Yourbalanceisenoughtimetopractice) +" "+getString(R.string.Lessthanthreminutespleasetopup));
                        if (callType.equals("1")) {
                            img.setImageResource(R.drawable.video_off);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handler.sendEmptyMessage(5454);
                                }
                            });
                        } else {
                            img.setImageResource(R.drawable.audio_off);
                            img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    handler.sendEmptyMessage(5454);
                                }
                            });
                        }

                    }
                } else {
                    ((TextView) convertView.findViewById(R.id.nceisenoughtimetopractice)).setText(getString(R.string.Yourbalanceisenoughtimetopractice) +" "+getString(R.string.Lessthanthreminutespleasetopup));
                    // A balance no larger than one minute's price turns the button off whatever
                    // the status; only the zero-price block below can turn it back on.
                    if (callType.equals("1")) {
                        img.setImageResource(R.drawable.video_off);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.sendEmptyMessage(5454);
                            }
                        });
                    } else {
                        img.setImageResource(R.drawable.audio_off);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                handler.sendEmptyMessage(5454);
                            }
                        });
                    }
                }

                AppLog.logError("_____________mpl______________", dmtwo + "_________________________________mpl________");
                // A zero or negative per-minute price hides the balance hint.
                if (dmtwo <= 0.0) {
                    convertView.findViewById(R.id.nceisenoughtimetopractice).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.nceisenoughtimetopractice).setVisibility(View.VISIBLE);
                }

                // A zero or negative price re-enables the call regardless of status or balance.
                // With a zero price, balance / dmtwo divides by zero: a positive balance gives
                // infinity, which the int cast turns into Integer.MAX_VALUE, and a zero balance
                // gives NaN, which becomes 0.
                if (dmtwo <= 0.0) {
                    if (callType.equals("1")) {
                        img.setEnabled(true);
                        img.setImageResource(R.drawable.video_on);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (canStartCall(UserPriceListActivity.this)) {
                                    startCall(item.get("langId").toString()+"", userId, (int) (balanceAmount / dmtwo), item.get("price").toString());

                                }
                            }
                        });
                    } else {
                        img.setEnabled(true);
                        img.setImageResource(R.drawable.audio_on);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (canStartCall(UserPriceListActivity.this)) {
                                    startCall(item.get("langId").toString()+"", userId, (int) (balanceAmount / dmtwo), item.get("price").toString());

                                }
                            }
                        });
                    }

                }


            } else {
                TextView ted = convertView.findViewById(R.id.professor);
                ImageView button_video_small_size = convertView.findViewById(R.id.drawable_video);
                ted.setText(getString(R.string.practicewith) + " " + userName + " " + getString(R.string.Practicetogether));

                // Free rows hide the price and balance views and skip canStartCall, so a booking
                // close at hand does not block them.
                language.setText(item.get("langName").toString() + "  " + getString(R.string.FreeofCharge));
                convertView.findViewById(R.id.linear_layout).setVisibility(View.GONE);
                convertView.findViewById(R.id.text_price_list).setVisibility(View.GONE);
                convertView.findViewById(R.id.nceisenoughtimetopractice).setVisibility(View.GONE);
                if (callType.equals("1")) {
                    button_video_small_size.setEnabled(true);
                    button_video_small_size.setImageResource(R.drawable.video_on);
                    button_video_small_size.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // "-1" is the price a free row forwards to NewCallActivity through
                            // onChannelStatus; langId and oppId keep whatever values the last
                            // startCall left.
                            price = "-1";
                            price = "-1";
                            getAppComponent().queryPeerOnlineStatus(hostId);
                        }
                    });
                } else {
                    button_video_small_size.setEnabled(true);
                    button_video_small_size.setImageResource(R.drawable.audio_onss);
                    button_video_small_size.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            price = "-1";
                            getAppComponent().queryPeerOnlineStatus(hostId);
                        }
                    });
                }
            }
            // The header line shows on row 0 and on highlightPosition and is hidden on every other
            // row.
            if (position == 0) {
                convertView.findViewById(R.id.professor).setVisibility(View.VISIBLE);
            } else {
                if (position == highlightPosition) {
                    convertView.findViewById(R.id.professor).setVisibility(View.VISIBLE);
                } else {
                    convertView.findViewById(R.id.professor).setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    };

    // Refuses the call when a booked practice begins in less than four minutes.
    public static boolean canStartCall(UserPriceListActivity mActivity) {
        // minutesLeft is (booking - now) / 60000, truncated toward zero, and anything under 4
        // refuses the call and opens the booking dialog. A booking 3 min 59 s away gives 3 and
        // refuses; one 4 min away gives 4 and passes; a booking already past gives zero or a
        // negative count and also refuses.
        boolean canStart = true;
        if (mActivity.userAppointmentTime.length() > 2) {
            if (mActivity.myAppointmentTime.length() > 2) {
                // With both bookings present and equal times, the else branch below keeps
                // userAppointmentTime and myAppointmentId.
                Long l1 = Long.parseLong(mActivity.myAppointmentTime);
                Long l2 = Long.parseLong(mActivity.userAppointmentTime);
                long appointmentTimeDiff = l1 - l2;
                // The earlier booking is checked. TimetableSubscriber pairs userAppointmentTime
                // with myAppointmentId and myAppointmentTime with userAppointmentId.
                if (appointmentTimeDiff < 0) {
                    mActivity.contractId = mActivity.userAppointmentId;
                } else {
                    mActivity.contractId = mActivity.myAppointmentId;
                    // l1 now holds the earlier time, so the check below measures from it.
                    l1 = l2;
                }
                long now = System.currentTimeMillis();
                long diff = l1 - now;
                minutesLeft = diff / 60000;
                if (minutesLeft < 4) {
                    // contractId is set above, before the dialog, because the dialog's confirm
                    // button opens the booking with that id.
                    mActivity.showAppointmentDialog(mActivity.getString(R.string.Youhavealanguagepracticeomakeanappointmentwillbeginn));
                    canStart = false;
                }

                AppLog.logError("____NewCallViewModel___", minutesLeft + "___2_____time_difference_用户最近的一次预约时间___");

            } else {
                // Only the first time is set, so it alone is checked.
                Long l2 = Long.parseLong(mActivity.userAppointmentTime);
                mActivity.contractId = mActivity.myAppointmentId;
                long now = System.currentTimeMillis();
                long diff = l2 - now;
                minutesLeft = diff / 60000;

                if (minutesLeft < 4) {
                    mActivity.showAppointmentDialog(mActivity.getString(R.string.Youhavealanguagepracticeomakeanappointmentwillbeginn));
                    canStart = false;
                }
                AppLog.logError("____NewCallViewModel___", minutesLeft + "________time_difference_用户最近的一次预约时间___");
            }
        } else {
            // Only myAppointmentTime is set here; when neither time is set, the call is allowed
            // and contractId and minutesLeft stay unchanged.
            if (mActivity.myAppointmentTime.length() > 2) {
                Long l2 = Long.parseLong(mActivity.myAppointmentTime);
                mActivity.contractId = mActivity.userAppointmentId;
                long now = System.currentTimeMillis();
                long diff = l2 - now;
                minutesLeft = diff / 60000;

                if (minutesLeft < 4) {
                    mActivity.showAppointmentDialog(mActivity.getString(R.string.Youhavealanguagepracticeomakeanappointmentwillbeginn));
                    canStart = false;
                }
                AppLog.logError("____NewCallViewModel___", minutesLeft + "________time_difference_我最近的一次预约时间___");
            }
        }
        return canStart;
    }

    /**
     * The no-arg Handler binds to the looper of the thread that creates the activity, so messages
     * sent from row listeners are handled there. Code 5454 shows the top-up dialog and 9999 closes
     * the screen.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5454:
                    showTopupDialog(getString(R.string.Youhavefreemoneytopracticeforlessthanminutes));
                    break;

                case 9999:
                    finish();
                    break;
            }
        }
    };

    /**
     * The dialog ignores outside taps; cancel gets DismissDialogClickListener and the confirm
     * button, relabelled to add money, gets PriceListTopupClickListener. setContentView follows
     * show because an AlertDialog installs its own layout when first shown, which would replace an
     * earlier one.
     */
    public void  showTopupDialog(String str) {
       UserPriceListActivity activity =this;
        final String c = str;
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(c);
        ((TextView) window.findViewById(R.id.quxiaos)).setBackgroundResource(R.drawable.edit_text_bgs);
        DismissDialogClickListener noSubmitClickListener = new DismissDialogClickListener(activity, dialog);
        window.findViewById(R.id.quxiaos).setOnClickListener(noSubmitClickListener);
        window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(activity.getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.AddMoney);
        window.findViewById(R.id.queren).setOnClickListener(new PriceListTopupClickListener(activity, dialog));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_price_list);
        // Registered with value 0 here; onDestroy removes this entry so the map does not keep the
        // destroyed activity.
        getDataStore().listeners.put(this,0);
        userId = getIntent().getStringExtra("user_id");
        userName = getIntent().getStringExtra("user_name");
        callType = getIntent().getStringExtra("callType");
        hostId = getIntent().getStringExtra("mHostId");
        // hostId is replaced by userId, so the mHostId extra has no effect and presence queries
        // and invitations go to user_id.
        hostId = userId;
        payType = getIntent().getStringExtra("ptype");

        // Two timetable requests, one with an empty id and one for userId. A tap handled while the
        // appointment fields are still empty passes canStartCall, since empty times count as no
        // booking.
        new TimetableSubscriber(this,"").start();
        new TimetableSubscriber(this,userId).start();
        findViewById(R.id.cross29).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.topup).setOnClickListener(this);

          // A missing or empty ptype falls back to "2"; a value other than "1" or "2" starts
          // neither loader.
          if(!StringUtils.isNotEmpty(payType)){
              payType = "2";
          }
        if (payType.equals("1")) {
            new UserPriceLoader(this).start();
        } else if (payType.equals("2")) {
            new LearningLanguageLoader(this,userId).start();
        }
        // Video only sets the title; the audio branch also swaps the header label and icon. Pay
        // type "1" picks a different tip text in both branches.
        if (callType.equals("1")) {
            ((TextView) findViewById(R.id.call_type)).setText(getString(R.string.VideosChat));
            if (payType.equals("1")) {
                showPrepaidTip( R.string.EstimatImpromptuedprize,R.drawable.video_on_min);
            } else {
                showPrepaidTip( R.string.EstiEstimatedmatedprize,R.drawable.video_on_min);
            }
        } else {
            ((TextView) findViewById(R.id.language)).setText(getString(R.string.voicecallschat));
            ((ImageView) findViewById(R.id.drawable_video)).setImageResource(R.drawable.audio_on);
            ((TextView) findViewById(R.id.call_type)).setText(getString(R.string.VidessosChat));
            if (payType.equals("1")) {
                showPrepaidTip( R.string.EstimatImpromptuedprize,R.drawable.audio_onss_min);
            } else {
                showPrepaidTip( R.string.EstiEstimatedmatedprize, R.drawable.audio_onss_min);
            }
        }
        priceListView =  findViewById(R.id.user_price_list);
        priceListView.setAdapter(adapter);

        // Removes the preview popup and stops FloatWindowService before the rate request starts.
        CommonUtils.sendPopupMessage();
        CommonUtils.removePreviewPopup(getApplicationContext());
        stopService(new Intent(this, FloatWindowService.class));
        new UserRateSubscriber(this).start();

    }

    @Override
    public void onDestroy() {
        // Must mirror the registration in onCreate; without it the listener map keeps an entry for
        // this destroyed activity.
        super.onDestroy();
        getDataStore().listeners.remove(this);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation arg0, String arg1) {
        Log.e("___________chatrtm____________", "______onLocalInvitationAccepted_________" + arg0.getContent() + "____________" + arg1);
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation arg0) {
        Log.e("___________chatrtm____________", "_________onLocalInvitationCanceled______________" + arg0.getContent());
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation arg0, String arg1) {
        Log.e("___________chatrtm____________", "_________onLocalInvitationRefused_____________" + arg0.getContent() + "____________" + arg1);
    }

    /**
     * Umeng tracking: onPageEnd here pairs with onPageStart in onResume under the same page name,
     * and the two must stay matched.
     */
    @Override
    public void onPause() {
        super.onPause();

        //友盟

        MobclickAgent.onPageEnd("UserPriceListActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        //友盟

        MobclickAgent.onPageStart("UserPriceListActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Builds " " + Byclicking + "   " + tip + " " and draws images over two single spaces: the
     * imgName icon over the middle of the three spaces and the translation icon over the trailing
     * space. If Byclicking has 10 characters, it spans indexes 1 to 10 and the spaces 11 to 13, so
     * the first icon covers index 12. small_font is the string id of the tip part.
     */
    public void showPrepaidTip( int small_font,int imgName) {
        String big_font = getString(R.string.Byclicking) + "   " + getString(small_font);




        String smallSpacingString = " ";
        String spacingString = " ";
        SpannableString spannableString = new SpannableString(spacingString + big_font +  smallSpacingString);

        // Length of the whole padded string, so length - 1 is the trailing space that the second
        // icon replaces.
        int small_font_length = spannableString.length();

        int big_font_length = getString(R.string.Byclicking).length();

        Drawable drawable = ContextCompat.getDrawable(this, imgName);



        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());


        spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), big_font_length + 2, big_font_length + 2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        Drawable drawabletwo = ContextCompat.getDrawable(this, R.drawable.translationtnew);

        // A top of 3 instead of 0 makes the drawn icon 3 pixels shorter than its intrinsic height.
        drawabletwo.setBounds(0, 3, drawabletwo.getIntrinsicWidth(), drawabletwo.getIntrinsicHeight());
        spannableString.setSpan(new ImageSpan(drawabletwo, DynamicDrawableSpan.ALIGN_BASELINE), small_font_length - 1, small_font_length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) findViewById(R.id.user_price_tipes)).setText(spannableString);

        findViewById(R.id.user_price_tipes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap passes big_font, the text without padding spaces or icons, to
                // showCopyTranslationDialog.
                showCopyTranslationDialog(false,big_font);
            }
        });

    }


    /**
     * Only the confirm button is shown. It opens ContractdetailsActivity with contractId, so
     * canStartCall must set that field first, then closes both this screen and the dialog.
     */
    public void showAppointmentDialog(String str) {

      final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(R.layout.alertdialog_activity);
        ((TextView) window.findViewById(R.id.alerdialg_text)).setText(str);
        window.findViewById(R.id.quxiaos).setVisibility(View.GONE);

        window.findViewById(R.id.queren).setBackgroundResource(R.drawable.yellow_btn_bg);
        ((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
        ((TextView) window.findViewById(R.id.queren)).setText(R.string.Checkthereservation);
        window.findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserPriceListActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
                finish();
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onClientError(String s, ErrorInfo errorInfo) {
        Log.e("___________chatrtm____________", "____onLoginFailed_____" + s + "____________" + errorInfo.getErrorDescription());

    }

    @Override
    public void onLastmileProbe(IRtcEngineEventHandler.LastmileProbeResult lastmileProbeResult) {
        Log.e("___________chatrtm____________", "_____________onLastmileProbeResult__________________" + lastmileProbeResult.toString());
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        Log.e("___________chatrtm____________", "__________onInvitationReceived______________" + remoteInvitation.getContent());
    }

    @Override
    public void onLastmileQuality(int i) {
        Log.e("___________chatrtm____________", "_____________onLastmileQuality__________________" + i);
    }
}
