/*
 * Shows one public invitation, whose id arrives in the "id" intent extra, and lets the viewer act
 * on it according to its status, its type and whether the viewer published it. Creation starts a
 * detail loader and an exchange-rate loader, and every resume reloads language ids and lesson
 * info; each task is handed this activity. The click handlers read public fields such as
 * invitationData, publisherId, languageIds, courseId and remainingCount, none of which this class
 * assigns, so they rely on those tasks having run first. Server replies to a republish are mapped
 * by error code onto one shared result dialog whose buttons change with the code.
 */
package com.garvira.fennodex.presentation.view.activity.publicinvitation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentUserActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.BookingOrderActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeTableActivity;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.main.ui.UserOpenLoader;
import app.invitation.task.AddLearningLanguagesTask;
import app.invitation.task.CheckTeacherAuditTask;
import app.invitation.task.CheckTeachingStateTask;
import app.invitation.task.InvitationDetailDismissClickListener;
import app.invitation.task.ExchangeRateLoader;
import app.invitation.task.InvitationDetailLoader;
import app.invitation.task.ConfirmPauseInvitationListener;
import app.invitation.task.LoadLanguageIdsTask;
import app.invitation.task.LoadLessonInfoTask;
import app.invitation.task.LoadScheduleTask;
import app.fennodex.core.AppUtils2;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * Screen and click target in one: the title-bar icon and the main action button both route into
 * onClick, and each dialog builder here lays its own listeners on a shared alert layout.
 */
public class InvitaionDetailActivity extends BaseActivity implements OnClickListener {
	/**
	 * invitationId comes from the intent; publisherId is compared with the session member id to
	 * tell whether the viewer owns this invitation.
	 */
	public String invitationId = "", publisherId = "", extraText = "",extraInfo = "", extraNote = "";
	/**
	 * Source of every invitation field read here ("status", "type", "languageId", "language",
	 * "begin", "end", "nickname", "memberId", "fee"); handlers dereference it without a null
	 * check, so it must be loaded before the user taps.
	 */
	public JSONObject invitationData;
	/**
	 * invitationType is filled from the "type" key on each main-button tap and later decides which
	 * branch showNotice takes.
	 */
	public String courseId = "", invitationType = "";
	/**
	 * Decides the PRACTICE_TOGETHER path: 2 opens the booking screen directly, while 0 shows the
	 * recording dialog instead.
	 */
	public int remainingCount;
	/**
	 * Language ids checked against the invitation's languageId for I_TUTOR taps, and copied into
	 * the list sent when adding a language.
	 */
	public List<String> languageIds = new ArrayList<>();

	/**
	 * Static entry point that reruns the same language-id load onResume does, for a given instance
	 * of this screen.
	 */
	public static void reloadLanguageIds(InvitaionDetailActivity activity) {
		new LoadLanguageIdsTask(activity).start2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invitaion_detail);
		// getStringExtra returns null when the extra is missing, and that null is then handed to
		// the loader as is.
		invitationId = getIntent().getStringExtra("id");
		// Started before the views are wired; the loader receives this activity so it can deliver
		// the invitation back to it.
		new InvitationDetailLoader(this, invitationId).start2();

		((ImageView) findViewById(R.id.title_layout_image_view)).setImageResource(R.drawable.my_more);
		// The title icon, swapped to the "more" image above, opens the popup menu.
		findViewById(R.id.title_layout_image_view).setOnClickListener(this);
		findViewById(R.id.Itexttutor).setOnClickListener(this);
		new ExchangeRateLoader(this).start2();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart in onResume so the analytics
		// library can pair the two calls.
		MobclickAgent.onPageEnd("InvitaionDetailActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only at creation, so languageIds and lesson info
		// are refreshed each time the screen comes back.
		new LoadLanguageIdsTask(this).start2();
		MobclickAgent.onPageStart("InvitaionDetailActivity");
		// 统计时长
		MobclickAgent.onResume(this);
		// Started after the analytics calls; it also receives this activity.
		new LoadLessonInfoTask(this).start2();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Itexttutor:
			// The tap is gated through checkPhoneBinding, which answers through this Handler; a
			// Handler built without a Looper binds to the calling thread's looper, here the main
			// thread, so the body below can touch views and start activities.
			checkPhoneBinding(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					// Only message code 100 from checkPhoneBinding continues; any other code ends the
					// tap with nothing done.
					if (msg.what == 100) {
						try {
							// Only two statuses lead anywhere: PAUSE acts only for the publisher,
							// PUBLISH only for someone else; any other status, or the wrong
							// viewer, leaves the tap with no effect.
							String status = invitationData.getString("status");
							if (status.equals("PAUSE")) {
								if (publisherId.equals(Application.session.getMemberId())) {
									// The "1" marks the dialog as a republish prompt, which both
									// relabels its button and makes it start the schedule check.
									showRepublishDialog(getString(R.string.SuretorepublishthePublicInvitation), "1");
								}
							} else if (status.equals("PUBLISH")) {
								if (!publisherId.equals(Application.session.getMemberId())) {
									invitationType = invitationData.getString("type");
									// Three invitation types are handled; a type outside these
									// three does nothing.
									if (invitationType.equals("SEEK_A_TUTOR")) {
										new CheckTeachingStateTask(InvitaionDetailActivity.this).start2();
									} else if (invitationType.equals("I_TUTOR")) {
										String languageId = invitationData.getString("languageId");
										boolean languageExist = false;
										// Linear scan without an early exit; duplicates are
										// harmless. Example: languageIds ["3","7"] and languageId
										// "7" set languageExist, so showNotice runs for the
										// publisher.
										for (int i = 0; i < languageIds.size(); i++) {
											if (languageIds.get(i).equals(languageId)) {
												languageExist = true;
											}
										}
										if (languageExist) {
											showNotice(publisherId);
										} else {
											// The invitation's own language name is placed between
											// the two message strings, and its id is passed so the
											// Add button can append it.
											showAddLanguageDialog(getString(R.string.YouhavenaddedChineseyet) + " " + invitationData.getString("language")
											+ " " + getString(R.string.isnoyoulearninglanguageyetWanttoadditasyourlearninglanguage), languageId);
										}
									} else if (invitationType.equals("PRACTICE_TOGETHER")) {
										// Example: remainingCount 1 opens BookingOrderActivity; 0
										// or a negative value falls to the recording dialog with
										// courseId.
										if (remainingCount > 0) {
											openBookingOrder();
										} else {
											showRecordingDialog(getString(R.string.Recdsdfdfdfssadsadsdasdord), courseId, remainingCount);
										}
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			});
			break;
		case R.id.title_layout_image_view:
			showMenuPopup(view);
			break;
		}
	}

	/**
	 * Builds a fresh popup on each tap; everyone sees the create and list entries, and only the
	 * publisher of a PUBLISH invitation also sees the suspend entry.
	 */
	public void showMenuPopup(View view) {
		View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.home_dynamic_dialog_bg_layout, null);
		PopupWindow popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so the focusable popup can be closed by touching outside it
		// or by the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		if (publisherId.equals(Application.session.getMemberId())) {
			try {
				// For the owner of a paused invitation the suspend entry keeps the layout's
				// default visibility, so suspension is offered only while the invitation is
				// published.
				if (invitationData.getString("status").equals("PUBLISH")) {
					contentView.findViewById(R.id.mycontext_feedbackjb).setVisibility(View.VISIBLE);
					((TextView) contentView.findViewById(R.id.mycontext_feedbackjb)).setText(R.string.SuspendthisPublicInvitation);
					contentView.findViewById(R.id.home_shieldingjb).setVisibility(View.GONE);
					contentView.findViewById(R.id.home_dynamic_shieldingjb).setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// This entry is hidden for every viewer regardless of ownership.
		contentView.findViewById(R.id.home_dynamic_shielding).setVisibility(View.GONE);
		((TextView) contentView.findViewById(R.id.mycontext_feedback_shacr)).setText(R.string.Wannapracticeortutorlanguage);
		((TextView) contentView.findViewById(R.id.mycontext_serr)).setText(R.string.AllPublicInvitationIpublished);
		contentView.findViewById(R.id.mycontext_feedback_shacr).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvitaionDetailActivity.this, SendInvitaionActivity.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		contentView.findViewById(R.id.mycontext_serr).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvitaionDetailActivity.this, MainActivity.class);
				// CLEAR_TOP drops any activities stacked above an existing MainActivity, and the
				// "starttype" extra tells MainActivity which screen sent the user.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "InvitaionDetailActivity");
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		// Attached for all viewers, but the entry is reachable only when the owner branch above
		// made it visible.
		contentView.findViewById(R.id.mycontext_feedbackjb).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showSuspendDialog(getString(R.string.SuretosuspendthisPublicInvitation));
				popupWindow.dismiss();
			}
		});
		// Tapping the popup's background, outside the entries, simply closes it.
		contentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setFocusable(true);
		// Shown 26 pixels below the anchor view, the title-bar icon.
		popupWindow.showAsDropDown(view, 0, 26);
	}

	/**
	 * Confirmation for suspending; the actual pause is left to ConfirmPauseInvitationListener,
	 * which is given the dialog so it can close it.
	 */
	private void showSuspendDialog(String data) {
		AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before its window content is replaced; AlertDialog installs its own
		// layout when first shown, so setting content earlier would be overwritten. Every dialog
		// builder here follows the same order.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.quxiaos).setOnClickListener(new InvitationDetailDismissClickListener(this, alertDialog));
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Suspend);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new ConfirmPauseInvitationListener(this, alertDialog));
	}

	/**
	 * Starts the booking screen with the invitation's times, publisher and language, a fixed "0"
	 * amount and an empty reason.
	 */
	public void openBookingOrder() {
		Intent intent = new Intent(this, BookingOrderActivity.class);
		// If any key is missing, the exception skips the remaining extras but the activity below
		// still starts with whatever was already put.
		try {
			intent.putExtra("begin", invitationData.getString("begin"));
			intent.putExtra("names", this.invitationData.getString("nickname"));
			intent.putExtra("end", this.invitationData.getString("end"));
			intent.putExtra("user_id", this.invitationData.getString("memberId"));
			intent.putExtra("iflearning", false);
			intent.putExtra("strmoney", "0");
			intent.putExtra("str_reason", "");
			intent.putExtra("str_lan", this.invitationData.getString("language"));
			intent.putExtra("str_lan_id", this.invitationData.getString("languageId"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		startActivity(intent);
	}

	/**
	 * Asks the server to republish the invitation with the given id; success reloads the details
	 * for that same id, failure is mapped by error code.
	 */
	public void republishInvitation(final String id) {
		new BackgroundTask() {
			@Override
			public void runInBackground(Subscriber subscriber) throws Throwable {
				// Runs off the main thread; the HttpResult emitted here is what onResult receives
				// back on the result side.
				subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).republishPublicAppointment(id));
			}

			@Override
			public void onResult(Object resultObject) {
				HttpResult result = (HttpResult) resultObject;
				if (result.success) {
					new InvitationDetailLoader(InvitaionDetailActivity.this, id).start2();
				} else {
					// The error code decides which follow-up action the dialog offers
					String code = result.message.toString();
					// Example: code "0006013" opens the dialog offering both View, for the
					// suspended duplicate named by traceId, and Republish.
					if (code.equals("0006012")) {
						// result.traceId is passed as the id of the matching invitation, which the
						// dialog's View action reopens in a new copy of this screen.
						showResultDialog(getString(R.string.YoualreadypublishedanidenticalPublicInvitationAnditisstilllisted),
								"0006012", result.traceId.toString());
					} else if (code.equals("0006013")) {
						showResultDialog(getString(R.string.YoualreadypublishedanidenticalPublicInvitationButtwasalreadysuspended)
								+ "\n\n" + getString(R.string.Wanttorepublishit), "0006013", result.traceId.toString());
					} else if (code.equals("0006014")) {
						// Here the message text comes from result.data, and the dialog's confirm
						// button finishes this screen with result 987.
						showResultDialog(result.data.toString(), code, "");
					} else if (result.message.equals("0006010")) {
						showResultDialog(getString(R.string.Thistimeunitalreadyexpired), "0006010", "");
					} else if (code.equals("0006006")) {
						showResultDialog(getString(R.string.Forthisimeunityouwillunavailableasyouset), "0006006", "");
					} else {
						// Any code not listed falls back to a long toast showing the server's data
						// text.
						AppUtils2.showLongToastText(result.data.toString());
					}
				}
			}
		}.start2();
	}

	/**
	 * The cancel button is hidden, so confirm is the only way to close the dialog; only load "1"
	 * relabels it and starts the schedule check, any other value just dismisses.
	 */
	public void showRepublishDialog(String data, final String load) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);

		((TextView) window.findViewById(R.id.quxiaos)).setVisibility(View.GONE);
		if (load.equals("1")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Republish);
		}
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (load.equals("1")) {
					try {
						// LoadScheduleTask gets the invitation's begin and end times; a missing
						// key prints the trace and the dialog still closes.
						new LoadScheduleTask(InvitaionDetailActivity.this, invitationData.getString("begin"), invitationData.getString("end")).start2();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * The parameter languageIds shadows the field of the same name, so the field is reached as
	 * InvitaionDetailActivity.this.languageIds and the parameter is the single new id.
	 */
	public void showAddLanguageDialog(String data, final String languageIds) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.quxiaos).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});

		((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// A new list is built rather than appending to the field. Example: field ["3"] and
				// new id "7" send ["3","7"] to AddLearningLanguagesTask.
				ArrayList<String> mESPLanSelect = new ArrayList<>();
				for (int i = 0; i < InvitaionDetailActivity.this.languageIds.size(); i++) {
					mESPLanSelect.add(InvitaionDetailActivity.this.languageIds.get(i));
				}
				mESPLanSelect.add(languageIds);
				new AddLearningLanguagesTask(InvitaionDetailActivity.this, mESPLanSelect).start2();
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * One dialog serves several server outcomes: load selects the confirm label and action, and
	 * invitation is an id used only by the "0006012" and "0006013" cases.
	 */
	public void showResultDialog(String data, final String load, final String invitation) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		// Cancel is hidden by default and shown again only for "0006013".
		window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
		// An unmatched code keeps the layout's default button label.
		if (load.equals("0006014")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Changetime);
		} else if (load.equals("0006012")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
		} else if (load.equals("0006010")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
		} else if (load.equals("0006006")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.View);
		} else if (load.equals("0006013")) {
			// For "0006013" the cancel slot becomes a View button that opens the suspended
			// duplicate, and a second line asks whether to republish.
			window.findViewById(R.id.quxiaos).setVisibility(View.VISIBLE);
			((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.View);
			((TextView) window.findViewById(R.id.quxiaos)).setTextColor(getResources().getColor(R.color.text_color));
			((TextView) window.findViewById(R.id.quxiaos)).setBackgroundResource(R.drawable.edit_text_bgs);
			((TextView) window.findViewById(R.id.quxiaos)).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens a new copy of this screen for the returned id; the "" prefix turns a
					// null id into the text "null" rather than passing null.
					Intent intent = new Intent(InvitaionDetailActivity.this, InvitaionDetailActivity.class);
					intent.putExtra("id", "" + invitation);
					startActivity(intent);
				}
			});
			((TextView) window.findViewById(R.id.alerdialg_textsss)).setText(getString(R.string.Wanttorepublishit));
			((TextView) window.findViewById(R.id.alerdialg_textsss)).setVisibility(View.VISIBLE);
			window.findViewById(R.id.alerdialog_line).setVisibility(View.GONE);
			((TextView) window.findViewById(R.id.queren)).setBackgroundResource(R.drawable.yellow_btn_bg);
			((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.white));
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Republish);
		} else if (load.equals("0000000")) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
		}
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Each code maps to one action: 987 result and finish, open the matching
				// invitation, open the timetable, or 200 result and finish; every path then
				// dismisses.
				if (load.equals("0006014")) {
					Intent intent = new Intent();
					// The caller that started this screen for a result receives 987, and the
					// confirm label for this case reads "change time".
					setResult(987, intent);
					finish();
				} else if (load.equals("0006012")) {
					Intent intent = new Intent(InvitaionDetailActivity.this, InvitaionDetailActivity.class);
					intent.putExtra("id", "" + invitation);
					startActivity(intent);
				} else if (load.equals("0006006")) {
					startActivity(new Intent(InvitaionDetailActivity.this, MyTimeTableActivity.class));
				} else if (load.equals("0006013")) {

				} else if (load.equals("0000000")) {
					Intent intent = new Intent();
					setResult(200, intent);
					finish();
				}
				// Dismissed on every branch, including after finish(), so the dialog window is
				// removed along with the activity.
				alertDialog.dismiss();
			}
		});

	}

	/**
	 * Single-button prompt; confirming hands the audit check to CheckTeacherAuditTask and closes.
	 */
	public void showBecomeTutorDialog(String data) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		window.findViewById(R.id.quxiaos).setVisibility(View.GONE);
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Iwanttobeatutor);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				new CheckTeacherAuditTask(InvitaionDetailActivity.this).start2();
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * Cancel only dismisses, while Add opens SelectTouringActivity with a fixed tag.
	 */
	public void showSelectTouringDialog(String data) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		window.findViewById(R.id.quxiaos).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		((TextView) window.findViewById(R.id.queren)).setText(R.string.Add);
		((TextView) window.findViewById(R.id.queren)).setTextColor(getResources().getColor(R.color.text_color));
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(InvitaionDetailActivity.this, SelectTouringActivity.class).putExtra("tag", "MyTeacherContextActivity"));
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * The message text itself selects the behaviour: only the "lesson already scheduled" string
	 * gets a button that opens contract details for contractId.
	 */
	public void showAppointmentDialog(String data, final String contractId, final String publisher, String image) {
		// The image path is turned into a URL first; an empty result means no avatar is loaded.
		String images = MediaFiles.toImageUrlSafe(image);
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.user_alertdialog_activity);
		((TextView) window.findViewById(R.id.Itsalreadyappointment)).setText(data);
		// Compared against the localised resource, so the caller must pass exactly that string for
		// the navigation branch to apply.
		if (data.equals(getString(R.string.Forthistimeunityoualreadyhavealessonscheduled))) {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Goandview);
		} else {
			((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
		}

		if (StringUtils.isNotEmpty(images)) {
			Glide.with(this).load(images).into(((ImageView) window.findViewById(R.id.user_alerd_images)));
		}
		// Tapping the avatar opens the publisher's introduction and leaves the dialog open.
		window.findViewById(R.id.user_alerd_images).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(InvitaionDetailActivity.this, IntroductionActivity.class).putExtra("id", publisher));
			}
		});
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
				// The dialog closes first, then navigation happens only in the scheduled-lesson
				// case.
				if (data.equals(getString(R.string.Forthistimeunityoualreadyhavealessonscheduled))) {
					startActivity(new Intent(InvitaionDetailActivity.this, ContractdetailsActivity.class).putExtra("id", contractId));
				}
			}
		});
	}

	/**
	 * Does nothing for a null or empty userId; otherwise fetches that user's last courses and, for
	 * I_TUTOR with at least one course, offers the course choice, else opens the accept screen. A
	 * failed request is ignored.
	 */
	@Override
	public void showNotice(final String userId) {
		if (StringUtils.isNotEmpty(userId)) {
			new BackgroundTask() {
				@Override
				public void runInBackground(Subscriber subscriber) throws Throwable {
					subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getUserLastCourses(
							userId));
				}
				@Override
				public void onResult(Object resultObject) {
					HttpResult result = (HttpResult) resultObject;
					if (result.success) {
						try {
							JSONObject jsonObject = new JSONObject(result.data.toString());
							// invitationType is set only in onClick, so this reads the type
							// captured at the last main-button tap.
							if(InvitaionDetailActivity.this.invitationType.equals("I_TUTOR")){
								// Example: totalSize 2 opens the course-select dialog, while 0
								// goes straight to ConfirmAcceptActivity.
								if(jsonObject.getInt("totalSize") > 0){
									showCourseSelectDialog(userId,"InvitaionDetailActivity");
								}else{
									Intent intent = new Intent(InvitaionDetailActivity.this, ConfirmAcceptActivity.class);
									intent.putExtra("id", InvitaionDetailActivity.this.invitationId);
									intent.putExtra("json", InvitaionDetailActivity.this.invitationData.toString());
									// Request code 4 with the invitation serialised as JSON,
									// including any "tag" key added by the course-select dialog.
									startActivityForResult(intent, 4);
								}
							}else{
								Intent intent = new Intent(InvitaionDetailActivity.this, ConfirmAcceptActivity.class);
								intent.putExtra("id", InvitaionDetailActivity.this.invitationId);
								intent.putExtra("json", InvitaionDetailActivity.this.invitationData.toString());
								startActivityForResult(intent, 4);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}.start2();
		}
	}
	/**
	 * Two choices: the first opens AppointmentUserActivity with the invitation's fields, the
	 * second tags invitationData and passes it to UserOpenLoader.
	 */
	@Override
	public void showCourseSelectDialog(final String userId,final String tag) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.xuanzekecheng_activity);
		window.findViewById(R.id.alerdialg_text).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(InvitaionDetailActivity.this, AppointmentUserActivity.class);
				intent.putExtra("ptype", "1");
				try {
					intent.putExtra("name", InvitaionDetailActivity.this.invitationData.getString("nickname"));
					intent.putExtra("begin", InvitaionDetailActivity.this.invitationData.getString("begin"));
					intent.putExtra("end", InvitaionDetailActivity.this.invitationData.getString("end"));
					// The publisher's memberId is sent as both "user_id" and "id", and the course
					// id is left empty.
					intent.putExtra("kechengid", "");
					intent.putExtra("user_id", InvitaionDetailActivity.this.invitationData.getString("memberId"));
					intent.putExtra("id", InvitaionDetailActivity.this.invitationData.getString("memberId"));
					intent.putExtra("fee", InvitaionDetailActivity.this.invitationData.getString("fee"));
					intent.putExtra("languageId", InvitaionDetailActivity.this.invitationData.getString("languageId"));
					intent.putExtra("language", InvitaionDetailActivity.this.invitationData.getString("language"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// These extras sit outside the try, so they are set even when an invitation key is
				// missing.
				intent.putExtra("tag", tag);
				intent.putExtra("status", "");
				intent.putExtra("sid", Application.session.getMemberId());
				intent.putExtra("yid", "");
				startActivity(intent);
				alertDialog.dismiss();
			}
		});
		window.findViewById(R.id.alerdialg_textsss).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// put changes the shared invitationData itself, so the "tag" key stays on it
					// for later uses such as the JSON sent to ConfirmAcceptActivity.
					InvitaionDetailActivity.this.invitationData.put("tag", tag);
					new UserOpenLoader(InvitaionDetailActivity.this, userId, false, tag, InvitaionDetailActivity.this.invitationData).start2();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				alertDialog.dismiss();
			}
		});
	}
	/**
	 * Informational dialog with left-aligned text; the left button only closes, the right one
	 * opens a chat with customer service.
	 */
	public void showCustomerServiceDialog(String data) {
		final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.newdialgsss).create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.alertdialog_activity);
		((TextView) window.findViewById(R.id.alerdialg_text)).setText(data);
		((TextView) window.findViewById(R.id.alerdialg_text)).setGravity(Gravity.LEFT);
		((TextView) window.findViewById(R.id.quxiaos)).setText(R.string.Knowthe);
		window.findViewById(R.id.quxiaos).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		((TextView) window.findViewById(R.id.queren)).setText("Fennodex Service");
		window.findViewById(R.id.queren).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads a static id held by MycontextActivity; when it is empty no chat opens, yet
				// the dialog still closes.
				if (StringUtils.isNotEmpty(MycontextActivity.customerServiceId)) {
					Intent intent = new Intent(InvitaionDetailActivity.this, CustomerIMActivity.class);
					intent.putExtra("memberId", MycontextActivity.customerServiceId);
					startActivity(intent);
				}
				alertDialog.dismiss();
			}
		});
	}

}
