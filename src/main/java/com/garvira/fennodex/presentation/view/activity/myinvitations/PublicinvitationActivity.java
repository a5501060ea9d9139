/*
 * Sets up the public invitation screen. Ten empty JSONObject entries go into an InvitationAdapter
 * on the list, and five fixed tabs are labelled from DateUtils.getDayLabels with their red point
 * turned on.
 */
package com.garvira.fennodex.presentation.view.activity.myinvitations;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.widget.MyListView;
import com.garvira.fennodex.presentation.view.widget.TextViewWithPoint;

import app.media.files.DateUtils;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.InvitationAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PublicinvitationActivity
	extends
		BaseActivity
{

	public MyListView listView;
	public List<String> titles;
	public TextViewWithPoint[] tabViews;
	public InvitationAdapter adapter;
	/**
	 * The list is shared with the adapter and holds ten empty objects added in onCreate.
	 */
	public List<JSONObject> invitations =
		new ArrayList<JSONObject>();

	@Override
	public void onCreate(
		Bundle savedInstanceState
	) {
		super.onCreate(
			savedInstanceState);
		setContentView(
			R.layout.activity_publicinvitation);

		// The tab loop reads titles 0 to 4, so getDayLabels must return at least five labels.
		titles =
			DateUtils
				.getDayLabels();
		for (int i =
			0; i < 10; i++) {
			invitations
				.add(
					new JSONObject());
		}

		adapter =
			new InvitationAdapter(
				PublicinvitationActivity.this,
				invitations);
		listView =
			(MyListView)
				findViewById(
					R.id.private_invita_list);
		listView
			.setAdapter(
				adapter);

		tabViews =
			new TextViewWithPoint[5];

		tabViews[0] =
			(TextViewWithPoint)
				findViewById(
					R.id.text_1);

		tabViews[1] =
			(TextViewWithPoint)
				findViewById(
					R.id.text_2);

		tabViews[2] =
			(TextViewWithPoint)
				findViewById(
					R.id.text_3);

		tabViews[3] =
			(TextViewWithPoint)
				findViewById(
					R.id.text_4);

		tabViews[4] =
			(TextViewWithPoint)
				findViewById(
					R.id.text_5);

		// Each of the five tabs gets title i and has its red point shown.
		for (int i =
			0; i < 5; i++) {
			tabViews[i]
				.setText(
					titles
						.get(
							i));
			tabViews[i]
				.setRedPoint(
					true);
		}
	}

}
