/*
 * Shows private invitations under a row of day tabs, with an "All" tab, as either a list of
 * invitations or a grid of days. onCreate builds one tab per day for dayCount days and uses
 * dateList entries as range boundaries, so day i spans entries i and i+1. loadAmounts fetches
 * per-day counts and red-point flags in the background, stores them in amountArray and calls
 * refreshDayCounts, which relabels the tabs and, in grid mode, fills the grid with the days that
 * have invitations. loadInvitations fetches the invitations for beginDate..endDate into
 * invitationList, which the list adapter shares. The handler takes what == 5 messages from that
 * adapter to confirm an invitation.
 */
package com.garvira.fennodex.presentation.view.activity.myinvitations;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.publicinvitation.ProposalDetailActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.widget.MyGridView;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.helper.AppHelper;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.net.http.ApiManager;
import app.net.http.HttpApi;
import app.api.service.AppointmentApi;
import app.media.files.BackgroundTask;
import app.media.files.DateUtils;
import app.media.files.StringUtils;
import app.timetable.appointment.TimeTablePresenter;
import app.fennodex.main.ui.view.activity.BaseActivity;
import invitation.ConfirmPrivateInvitation;
import invitation.InvitationItemClickListener;
import invitation.SelectTabListener;
import invitation.TabRedPointSubscriber;
import app.feed.ui.PrivateInvitationAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class PrivateinvitatActivity
	extends
		BaseActivity
{
	public PrivateInvitationAdapter adapter;
	public MyListView listView;
	/**
	 * For what == 5, it parses the string form of msg.obj as an invitation and starts
	 * ConfirmPrivateInvitation with its "_id" and member_info.id. Other codes are ignored, and a
	 * missing key is only logged.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (5 == msg.what) {
				try
				{
					JSONObject jsonObject = new JSONObject(
						msg.obj.toString());
					PrivateinvitatActivity activity = PrivateinvitatActivity.this;
					String id =
						jsonObject.getString(
							"_id");
					String partnerId =
						jsonObject
							.getJSONObject(
								"member_info")
							.getString(
								"id");
					new ConfirmPrivateInvitation(
						activity,
						id,
						partnerId)
						.start2();
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		};
	};
	public TextViewWithPoint allTextView;
	/**
	 * These two arrays hold five fixed views each from the activity layout; at startup the first
	 * invite label is coloured blue.
	 */
	public TextView[] inviteTabViews;
	public TextView[] noticeTextViews;
	public List<JSONObject> invitationList =
		new ArrayList<JSONObject>();
	

	/**
	 * When true, the screen is in "All" mode and shows the grid; tapping a single day sets it to
	 * false, which shows the list. refreshDayCounts and loadInvitations read it to choose which
	 * view is visible.
	 */
	public boolean showGrid =
		true;
	public LinearLayout dayContainer;
	public TextView[] dayTextViews;
	/**
	 * Day i uses dateList entries i and i+1, so for the last day dateList must hold dayCount + 1
	 * entries or get throws.
	 */
	public int dayCount;
	public List<String> dateList;
	public String endDate = "";
	/**
	 * Holds one object per day, in tab order, with "amount" and "redpoint"; refreshDayCounts reads
	 * indexes 0 to dayCount - 1.
	 */
	public JSONArray amountArray;
	public TextView[] dayNoticeViews;
	public Activity activity;
	public HorizontalScrollView scrollView;
	public MyGridView gridView;
	/**
	 * Holds the day labels in tab order without counts; refreshDayCounts appends "(n)" to build
	 * each tab text.
	 */
	public List<String> dayLabels =
		new ArrayList<String>();
	public String beginDate = "";
	public int selectedDay;
	

	@Override
	@SuppressLint(
		"ResourceAsColor")
	public void onCreate(
		Bundle savedInstanceState
	) {
		super.onCreate(
			savedInstanceState);
		setContentView(
			R.layout.activity_privateinvitat);

		DateUtils.getDayLabels();
		activity = this;
		dayContainer =
			(LinearLayout)
				findViewById(
					R.id.fasdfagsdfgdsgdf);
		gridView =
			(MyGridView)
				findViewById(
					R.id.asdfsdfdsf);
		scrollView =
			(HorizontalScrollView)
				findViewById(
					R.id.adfafdfadf);
		// daysToShow is a string, so a non-numeric value throws NumberFormatException here and
		// onCreate fails.
		dayCount =
			Integer
				.parseInt(TimeTablePresenter.daysToShow);
		dateList =
			DateUtils
				.getDayStartTimestamps(
					dayCount);
		SimpleDateFormat dateFmt =
			new SimpleDateFormat(
				"yyyy-MM-dd");
		// Today's date in yyyy-MM-dd form is the base for every label. The label code splits each
		// day string on "-" and takes parts 1 and 2 as month and day, so the format must stay in
		// that order.
		String today =
			dateFmt.format(
				new Date());
		dayTextViews =
			new TextView[dayCount];
		dayNoticeViews =
			new TextView[dayCount];

		for (int i =
			0; i < dayCount; i++) {

			View dayItem =
				LayoutInflater
					.from(
						this)
					.inflate(
						R.layout.user_time_tab_view_item,
						null);

			String currentDay =
				StringUtils
					.addDays(
						today,
						i);
			try
			{
				dateFmt.parse(
					currentDay);
			} catch (ParseException e1)
			{
				e1.printStackTrace();
			}
			String dayLabel = "";

			// Index 0 gets "Today" and index 1 gets "Tomorrow". From index 2 on, for example i =
			// 3, the day string is split and its month and day parts go to formatMonthDay.
			if (i ==
				0)
			{
				dayLabel =
					getString(
						R.string.Today);

			} else if (i ==
				1)
			{
				dayLabel =
					getString(
						R.string.Tomorrow);
			} else
			{
				dayLabel =
					StringUtils
						.formatMonthDay(
							currentDay
								.split(
									"-")[1],
							currentDay
								.split(
									"-")[2]);
			}

			// Commas are stripped because the label later becomes the text part of
			// "label(amount)".
			if (dayLabel
				.indexOf(
					",") !=
				-1)
			{
				dayLabel =
					dayLabel
						.replace(
							",",
							"");
			}
			((TextView) dayItem
				.findViewById(
					R.id.text_1))
						.setText(
							dayLabel);

			dayLabels
				.add(
					dayLabel);
			TextView dayName =
				(TextView)
					dayItem
						.findViewById(
							R.id.text_1);
			dayName
				.setText(
					dayLabel);
			
			dayTextViews[i] =
				dayName;
			
			TextView noticeName =
				(TextView)
					dayItem
						.findViewById(
							R.id.tv_notice1);
			dayNoticeViews[i] =
				noticeName;

			// Copies i into a final local so the click listener below can capture it.
			final int index =
				i;
			// This listener switches to list mode, narrows the range to the tapped day and
			// highlights it. It then reloads the counts for the whole span. refreshDayCounts later
			// replaces it with a SelectTabListener, so it applies only until the first count load.
			dayName
				.setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(
							View v
						) {
							showGrid =
								false;
							beginDate =
								dateList
									.get(
										index);
							endDate =
								dateList
									.get(
										index +
											1);
							loadInvitations(
								beginDate,
								endDate);
							highlightSelectedDay(
								dayTextViews,
								
								dayName);
							// The counts are always fetched for the full span, from the first
							// dateList entry to the last, whatever day is chosen.
							String begin =
								dateList
									.get(
										0);
							String end =
								dateList
									.get(
										dateList
											.size() -
											1);
							loadAmounts(
								begin,
								end,
								false);
							selectedDay =
								index;
						}
					});

			dayContainer
				.addView(
					dayItem);

		}

		// The default range is the first day, dateList entries 0 and 1.
		beginDate =
			dateList
				.get(
					0);
		endDate =
			dateList
				.get(
					1);

		allTextView =
			(TextViewWithPoint)
				findViewById(
					R.id.text_1);
		allTextView
			.setText(
				getString(
					R.string.Allssfff));

		// "All" switches to grid mode and reloads the current range, so the list holds the last
		// chosen day, then refreshes counts and resets every day label's colour.
		allTextView
			.setOnClickListener(
				new View.OnClickListener() {
					@SuppressLint(
						"ResourceAsColor")
					@Override
					public void onClick(
						View v
					) {
						showGrid =
							true;
						loadInvitations(
							beginDate,
							endDate);
						String begin =
							dateList
								.get(
									0);
						String end =
							dateList
								.get(
									dateList
										.size() -
										1);
						loadAmounts(
							begin,
							end,
							false);
						for (int i =
							0; i < dayTextViews.length; i++) {
							dayTextViews[i]
								.setTextColor(
									getResources()
										.getColor(
											R.color.text_color));
						}
						allTextView
							.setTextColor(
								R.color.yellow);
					}
				});

		allTextView
			.setTextColor(
				R.color.yellow);

		// The adapter gets the same invitationList that loadInvitations clears and refills, plus
		// the handler for confirm messages.
		adapter =
			new PrivateInvitationAdapter(
				PrivateinvitatActivity.this,
				invitationList);
		adapter.handler =
			handler;
		listView =
			(MyListView)
				findViewById(
					R.id.private_invita_list);

		listView
			.setAdapter(
				adapter);
		inviteTabViews =
			new TextView[5];
		inviteTabViews[0] =
			(TextView)
				findViewById(
					R.id.pricate_invate_text1);
		inviteTabViews[1] =
			(TextView)
				findViewById(
					R.id.pricate_invate_text2);
		inviteTabViews[2] =
			(TextView)
				findViewById(
					R.id.pricate_invate_text3);
		inviteTabViews[3] =
			(TextView)
				findViewById(
					R.id.pricate_invate_text4);
		inviteTabViews[4] =
			(TextView)
				findViewById(
					R.id.pricate_invate_text5);

		noticeTextViews =
			new TextView[5];
		noticeTextViews[0] =
			(TextView)
				findViewById(
					R.id.tv_notice1);
		noticeTextViews[1] =
			(TextView)
				findViewById(
					R.id.tv_notice2);
		noticeTextViews[2] =
			(TextView)
				findViewById(
					R.id.tv_notice3);
		noticeTextViews[3] =
			(TextView)
				findViewById(
					R.id.tv_notice4);
		noticeTextViews[4] =
			(TextView)
				findViewById(
					R.id.tv_notice5);

		inviteTabViews[0]
			.setTextColor(
				getResources()
					.getColor(
						R.color.startblue_bg));

		// position indexes invitationList directly. A "dataType" of "proposal" opens
		// ProposalDetailActivity, and any other value opens ContractdetailsActivity; both pass
		// "_id" as "id". A missing key is logged and nothing opens.
		listView
			.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(
						AdapterView<?> parent,
						View view,
						int position,
						long id
					) {
						JSONObject invitationObject =
							invitationList
								.get(
									position);
						try
						{
							if (invitationObject
								.getString(
									"dataType")
								.equals(
									"proposal"))
							{
								Intent intent =
									new Intent(
										PrivateinvitatActivity.this,
										ProposalDetailActivity.class);
								intent
									.putExtra(
										"id",
										invitationObject
											.getString(
												"_id"));
								startActivity(
									intent);

							} else
							{
								Intent intent =
									new Intent(
										PrivateinvitatActivity.this,
										ContractdetailsActivity.class);
								intent
									.putExtra(
										"id",
										invitationObject
											.getString(
												"_id"));
								startActivity(
									intent);
							}
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				});
	};

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs after onCreate, so these are the first loads. Passing false keeps the
		// current day selection.
		String begin =
			this.dateList
				.get(
					0);
		String end =
			this.dateList
				.get(
					this.dateList
						.size() -
						1);
		loadAmounts(
			begin,
			end,
			false);
		loadInvitations(
			beginDate,
			endDate);
	}

	/**
	 * Loads the invitation count and red point state of each day between begin and end.
	 */
	public void loadAmounts(
		final String begin,
		final String end,
		final boolean autoSelectFirstDay
	) {
		// A TabRedPointSubscriber is started on every call, beside the count request below.
		new TabRedPointSubscriber(
			PrivateinvitatActivity.this,
			begin,
			end)
			.start();

		new
			BackgroundTask() {
				@Override
				public void runInBackground(
					Subscriber subscriber
				) throws Throwable {
					InstanceRegistry
						.getInstance(
							RemoteApi.class);
					// Sends "begin" and "end" to amountWithRedpoint.json and emits the data as a
					// string on success, or null on failure.
					HttpApi api =
							ApiManager
								.getInstance()
								.create(
									AppointmentApi.class);
					HttpResult result =
						api
							.request(
								"/appointment/amountWithRedpoint.json",
								AppHelper
									.createTwoEntryMap(
										"begin",
										begin,
										"end",
										end));
					subscriber
						.onNext(
							result.success
								? result.data
									.toString()
								: null);
				}

				@Override
				public
					void onResult(
						Object result
					) {
					// A null or invalid string leaves the previous amountArray in place; a JSON
					// error is only logged.
					String json =
						(String)
							result;
					if (
						StringUtils
							.isValid(
								json)
					)
					{
						try
						{
							amountArray =
								new JSONArray(
									json);

							refreshDayCounts(
								PrivateinvitatActivity.this,
								autoSelectFirstDay);

						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
				.execute();
	}

	/**
	 * Resets "All" and every day label to the normal colour, then colours only selectedDayName
	 * blue.
	 */
	@SuppressLint(
		"ResourceAsColor")
	public void highlightSelectedDay(
		TextView[] dayNameViews,
		TextView selectedDayName
	) {
		allTextView
			.setTextColor(
				R.color.text_color);
		for (int i =
			0; i < dayNameViews.length; i++) {
			dayNameViews[i]
				.setTextColor(
					getResources()
						.getColor(
							R.color.text_color));
		}
		selectedDayName
			.setTextColor(
				getResources()
					.getColor(
						R.color.startblue_bg));
	}

	/**
	 * Shows the invitation count of each day on its tab and fills the grid with the days that have invitations.
	 */
	public static void refreshDayCounts(
		final PrivateinvitatActivity activity,
		boolean autoSelectFirstDay
	) {
		// This method is static and takes the activity explicitly. Example: label "Today" with
		// amount "3" becomes "Today(3)" and adds a grid item with that title and its redpoint
		// flag. An amount of "0" adds no item and hides the notice. A JSON error skips the rest of
		// that day, including its listener swap, and the loop moves to the next day.
		List<JSONObject> items =
			new ArrayList<JSONObject>();
		for (int i =
			0; i < activity.dayCount; i++) {
			try
			{
				String amount =
					activity.amountArray
						.getJSONObject(
							i)
						.getString(
							"amount");
				String label =
					activity.dayLabels
						.get(
							i) +
						"(" +
						amount +
						")";

				activity.dayTextViews[i]
					.setText(
						label);
				if (!amount
					.equals(
						"0"))
				{

					JSONObject itemContent =
						new JSONObject();
					itemContent
						.put(
							"title",
							label);
					itemContent
						.put(
							"redpoint",
							activity.amountArray
								.getJSONObject(
									i)
								.getBoolean(
									"redpoint"));

					items
						.add(
							itemContent);

					if (activity.amountArray
						.getJSONObject(
							i)
						.getBoolean(
							"redpoint"))
					{
						activity.dayNoticeViews[i]
							.setVisibility(
								View.VISIBLE);
					} else
					{
						activity.dayNoticeViews[i]
							.setVisibility(
								View.GONE);
					}
				} else
				{
					activity.dayNoticeViews[i]
						.setVisibility(
							View.GONE);
				}
				// Replaces the day click listener set in onCreate with a SelectTabListener for
				// index i.
				activity.dayTextViews[i]
					.setOnClickListener(
						new
							SelectTabListener(
								activity,
								i));
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

		// When set, this resets the selection to the first day and reloads its invitations. The
		// calls in this class pass false.
		if (autoSelectFirstDay) {
			if (activity.dayTextViews !=
				null)
			{
				activity
					.highlightSelectedDay(
						activity.dayTextViews,
						activity.dayTextViews[0]);
			}
			activity.beginDate =
				activity.dateList
					.get(
						0);
			activity.endDate =
				activity.dateList
					.get(
						1);
			activity
				.loadInvitations(
					activity.beginDate,
					activity.endDate);
		}

		// In grid mode, a new adapter and click listener over this call's items replace the old
		// ones. In list mode only the visibility changes, and the grid is not rebuilt.
		if (activity.showGrid)
		{
			activity.listView
				.setVisibility(
					View.GONE);
			activity.gridView
				.setVisibility(
					View.VISIBLE);
			activity.gridView
				.setAdapter(
					activity
						.new
							InvitationListAdapter(
							items));
			activity.gridView
				.setOnItemClickListener(
					new
						InvitationItemClickListener(
							activity,
							items));
		} else
		{
			activity.listView
				.setVisibility(
					View.VISIBLE);
			activity.gridView
				.setVisibility(
					View.GONE);
		}

	}

	/**
	 * Backs the day grid with one cell per day that has a nonzero count; the item id is the
	 * position.
	 */
	public class InvitationListAdapter
		extends
			BaseAdapter
	{
		public List<JSONObject> items;

		public InvitationListAdapter(
			List<JSONObject> items
		) {
			this.items =
				items;
		}

		@Override
		public int getCount() {
			return items
				.size();
		}

		@Override
		public Object getItem(
			int position
		) {
			return items
				.get(
					position);
		}

		@Override
		public long getItemId(
			int position
		) {
			return position;
		}

		@Override
		public View getView(
			int position,
			View convertView,
			ViewGroup parent
		) {
			// Reuses convertView when given. Each cell hides tests1111 and shows the title, with
			// the red dot following the item's "redpoint".
			View view =
				convertView;
			if (
				convertView ==
					null
			)
			{
				view =
					LayoutInflater
						.from(
							PrivateinvitatActivity.this)
						.inflate(
							R.layout.riqi_grad_view_layout,
							null);

			}
			((TextView) view
				.findViewById(
					R.id.tests1111))
						.setVisibility(
							View.GONE);
			TextView textView =
				(TextView)
					view
						.findViewById(
							R.id.adfadfadf);

			textView
				.setVisibility(
					View.VISIBLE);
			JSONObject item =
				items
					.get(
						position);
			try
			{
				textView
					.setText(
						item
							.getString(
								"title"));
				if (item
					.getBoolean(
						"redpoint"))
				{

					view
						.findViewById(
							R.id.dreadf_icons)
						.setVisibility(
							View.VISIBLE);
				} else
				{
					view
						.findViewById(
							R.id.dreadf_icons)
						.setVisibility(
							View.GONE);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return view;
		}
	}

	/**
	 * Loads the invitations between begin and end into the list.
	 */
	public void loadInvitations(
		final String begin,
		final String end
	) {
		// The range is stored before the request so the stale-response check compares against the
		// newest requested range.
		this.beginDate =
			begin;
		this.endDate =
			end;
		new
			BackgroundTask() {
				@Override
				public void runInBackground(
					Subscriber subscriber
				) throws Throwable {
					InstanceRegistry
						.getInstance(
							RemoteApi.class);
					HttpApi api =
							ApiManager
								.getInstance()
								.create(
									AppointmentApi.class);
					// Sends "begin" and "end" to table.json; on success it emits the data as a
					// string, otherwise null.
					HttpResult result =
						api
							.request(
								"/appointment/table.json",
								AppHelper
									.createTwoEntryMap(
										"begin",
										begin,
										"end",
										end));
					subscriber
						.onNext(
							result.success
								? result.data
									.toString()
								: null);
				}

				@Override
				public
					void onResult(
						Object result
					) {
					String json =
						(String)
							result;
					if (
						StringUtils
							.isValid(
								json)
					)
					{
						try
						{
							JSONArray array =
								new JSONArray(
									json);
							// A response for a range other than the current one is ignored.
							if (!begin.equals(beginDate) || !end.equals(endDate))
							{
								return;
							}
							// Each response entry carries a "datas" array, and these are flattened
							// in order. For example, entries with 2 and 3 datas give 5 rows. A
							// JSON error midway leaves the list partly filled.
							invitationList
								.clear();
							for (int i =
								0; i < array.length(); i++) {
								JSONArray datas =
									array
										.getJSONObject(
											i)
										.getJSONArray(
											"datas");
								for (int j =
									0; j < datas.length(); j++) {
									invitationList
										.add(
											datas
												.getJSONObject(
													j));
								}
							}

							if (!showGrid)
							{
								gridView
									.setVisibility(
										View.GONE);
								listView
									.setVisibility(
										View.VISIBLE);
							} else
							{
								gridView
									.setVisibility(
										View.VISIBLE);
								listView
									.setVisibility(
										View.GONE);
							}
							// Setting the adapter again redraws the list from the refilled
							// invitationList.
							listView
								.setAdapter(
									adapter);
						} catch (JSONException e)
						{
							e.printStackTrace();
						}
					}
				}
			}
				.execute();
	}

}
