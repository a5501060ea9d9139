/*
 * Shows the user's spoken languages from speckList. Users can add a language up to a limit of
 * eight, and can delete any entry except the first. onCreate wires the title-bar add button, which
 * opens SelectSpeckActivity or, at the limit, shows a notice dialog. onResume starts MySpeckLoader
 * each time the screen comes back to the front, so the list reloads after a language is added on
 * another screen. SpeckAdapter renders speckList: position 0 is the mother tongue, and each other
 * row shows a level and a delete control that asks for confirmation before starting
 * RemoveSpeakLangSubscriber.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.account.action.MySpeckLoader;
import app.account.action.RemoveSpeakLangSubscriber;
import app.account.action.SpeckDialogDismissListener;
import app.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MySpeckActivity extends BaseActivity {
	/**
	 * Backs SpeckAdapter row for row, and its size is what the eight-language limit checks.
	 */
	public List<JSONObject> speckList = new ArrayList<>();

	@SuppressLint("SetTextI18n") @Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_speck);
		setTitle(R.string.languageIspeak);
		findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.title_layout_save)).setText(R.string.add);
		languageList = findViewById(R.id.asdfasdfsd);
		findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// With 7 entries the selection screen opens; at 8 or more only the notice dialog
				// appears.
				if (speckList.size() < 8) {
					startActivity(new Intent(MySpeckActivity.this, SelectSpeckActivity.class));
				} else {
					String message = getString(R.string.Upto8languages);
					AlertDialog dialog = new AlertDialog.Builder(MySpeckActivity.this).create();
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
					// The custom layout is set on the window after show(), once the dialog has
					// built its own content, so the custom layout replaces the default one.
					Window window = dialog.getWindow();
					window.setContentView(R.layout.alertdialog_activity);
					AppHelper.setTextAndWindowChild((TextView) window.findViewById(R.id.alerdialg_text), message, window, R.id.quxiaos, View.GONE);
					((TextView) window.findViewById(R.id.queren)).setText(R.string.Knowthe);
					window.findViewById(R.id.queren).setOnClickListener(new SpeckDialogDismissListener(MySpeckActivity.this, dialog));
				}
			}
		});

	}

	@Override public void onResume() {
		super.onResume();
		new MySpeckLoader(MySpeckActivity.this).start();
	}

	public ListView languageList;

	/**
	 * Reads speckList on every call, so a change to the list appears once the adapter is told its
	 * data changed.
	 */
	public class SpeckAdapter extends BaseAdapter {

		@Override public int getCount() {
			return speckList.size();
		}

		@Override public Object getItem(int position) {
			return speckList.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SetTextI18n") @Override public View getView(int position, View convertView, ViewGroup parent) {
			View rootview = convertView;
			if (rootview == null) {
				// Row views are recycled, so each branch below must set every view it touches;
				// otherwise a recycled row keeps values from its previous position.
				rootview = LayoutInflater.from(MySpeckActivity.this).inflate(R.layout.wojiang_layout, null);
			}
			final JSONObject item = speckList.get(position);
			try {
				((TextView) rootview.findViewById(R.id.yuyanfsf)).setText(item.getString("langName"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The first entry is treated as the mother tongue: it gets a fixed icon and label and
			// no delete control.
			if (position == 0) {
				((ImageView) rootview.findViewById(R.id.dengsjies)).setImageResource(R.drawable.muyudengji3);
				((TextView) rootview.findViewById(R.id.asdfasmu)).setText(AppHelper.newBuilderFrom("( ").append(getString(R.string.Mothertongues)).append(" )").toString());
				rootview.findViewById(R.id.safasfsafsdfsd).setVisibility(View.GONE);
			} else {
				rootview.findViewById(R.id.safasfsafsdfsd).setVisibility(View.VISIBLE);
				try {
					// Levels "1", "2" and "3" map to the primary, intermediate and advanced icon
					// and label; any other value leaves the icon and label as the recycled row had
					// them.
					String level = item.getString("level");
					if (level.equals("1")) {
						((ImageView) rootview.findViewById(R.id.dengsjies)).setImageResource(R.drawable.dengji1);
						((TextView) rootview.findViewById(R.id.asdfasmu)).setText("( " + getString(R.string.primarydsdsd) + " )");
					} else if (level.equals("2")) {
						((ImageView) rootview.findViewById(R.id.dengsjies)).setImageResource(R.drawable.dengji2);
						((TextView) rootview.findViewById(R.id.asdfasmu)).setText("( " + getString(R.string.intedsdrmediate) + " )");
					} else if (level.equals("3")) {
						((ImageView) rootview.findViewById(R.id.dengsjies)).setImageResource(R.drawable.dengji3);
						((TextView) rootview.findViewById(R.id.asdfasmu)).setText("( " + getString(R.string.advancdsdsdsdsed) + " )");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rootview.findViewById(R.id.safasfsafsdfsd).setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// The handler's closure captures item, so a confirmation removes the row
						// that was tapped even if the view is later reused for another position.
						showConfirmDialog(getString(R.string.aboudeletet), new Handler() {
							@Override public void handleMessage(Message msg) {
								// 99999 signals the confirm button
								if (msg.what == 99999) {
									try {
										String id = item.getString("id");
										// An id of "-1" is skipped, so no removal request is sent
										// for it.
										if (!id.equals("-1")) {
											new RemoveSpeakLangSubscriber(MySpeckActivity.this, id).start();
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}
						});
					}
				});
			}
			return rootview;
		}

	}
}
