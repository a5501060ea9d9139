/*
 * Shows a pick list of either languages or areas, as set by the "type" intent extra ("lan" or
 * "area"), and hands the choice back to SelectRadioActivity. A BackgroundTask posts to the
 * matching radio endpoint, and the result travels as a JSON string into onSuccess. There it is
 * parsed into the shared items list behind a leading "no limit" entry, and the adapter is attached
 * again. A tap reads the row at the same index, writes its id and name into static fields of
 * SelectRadioActivity and closes the screen.
 */
package com.garvira.fennodex.presentation.view.activity.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import app.api.service.AccountApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.media.files.StringUtils;
import com.garvira.fennodex.R;
import app.fennodex.main.ui.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class SelectLanguageActivity extends BaseActivity {

	LanguageAdapter adapter;
	ListView listView;
	/**
	 * Compared against "lan" and "area" to choose the title, the endpoint and which
	 * SelectRadioActivity fields a tap writes.
	 */
	String type="";
	/**
	 * Backing rows for both the adapter and the click listener, so a list position is a direct
	 * index here.
	 */
	List<JSONObject> items=new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_language);

		type=getIntent().getStringExtra("type");
		if (type.equals("lan")) {
			setTitle(R.string.Selectthelanguage);
		}else if (type.equals("area")) {
			setTitle(R.string.Chooseanarea);
		}

		new BackgroundTask(){
			@Override
			public void onSuccess(Object json){
				String resultJson=(String)json;

				// A failed request arrives as null and is skipped, which leaves the list as it
				// was.
				if (StringUtils.isNotEmpty(resultJson)) {
					try {
						JSONArray langsJson=new JSONArray(resultJson);

						items.clear();

						// Index 0 is a synthetic entry with id "-1"; getView shows it without a
						// count because it has no radioCount key.
						JSONObject allLangItem=new JSONObject();
						allLangItem.put("name",getString(R.string.nolimit));
						allLangItem.put("id","-1");
						items.add(allLangItem);

						for (int i=0;i < langsJson.length();i++) {
							JSONObject langJson=langsJson.getJSONObject(i);
							items.add(langJson);
						}

						// Setting the adapter again makes the ListView redraw from the refilled
						// items.
						listView.setAdapter(adapter);
					}catch (JSONException e){
						e.printStackTrace();
					}
				}
			}

			@Override
			public void runInBackground(Subscriber subscriber) throws Throwable{
				HttpResult result=null;
				if (type.equals("lan")) {
					result=AppHelper.postEmptyRequest(ApiManager.getInstance().create(AccountApi.class),"/radio/lang.json");
				}else if (type.equals("area")) {
					result=AppHelper.postEmptyRequest(ApiManager.getInstance().create(AccountApi.class),"/radio/area.json");
				}

				// On success the payload is passed on as a string for onSuccess to parse; on
				// failure null is passed on.
				if (result.success) {
					subscriber.onNext(result.data.toString());
				}else {
					subscriber.onNext(null);
				}
			}
		}.execute();

		//初始化listview
		adapter=new LanguageAdapter();
		listView=(ListView)findViewById(R.id.listvoews);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3){
				// The adapter maps position to index one to one, so arg2 selects the tapped entry,
				// and 0 is the "no limit" row.
				JSONObject item=items.get(arg2);
				if (type.equals("lan")) {
					try {
						SelectRadioActivity.languageId = item.getString("id");
						SelectRadioActivity.languageName = item.getString("name");
					}catch (JSONException e){
						e.printStackTrace();
					}
				}else if (type.equals("area")) {
					try {
						SelectRadioActivity.areaId = item.getString("id");
						SelectRadioActivity.areaName = item.getString("name");
					}catch (JSONException e){
						e.printStackTrace();
					}
				}

				// The selection goes back through static fields rather than a result intent, so
				// the caller must read them when it regains focus.
				finish();

			}

		});

	}

	final class LanguageAdapter extends BaseAdapter{
		@Override
		public int getCount(){
			return items.size();
		}

		@Override
		public Object getItem(int arg0){
			return items.get(arg0);
		}

		@Override
		public long getItemId(int arg0){
			// The row id is simply its position.
			return arg0;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent){
			// A new row is inflated only when the ListView offers no recycled view.
			if (convertView == null) {
				convertView=LayoutInflater.from(SelectLanguageActivity.this).inflate(R.layout.recyclerview_list_view_item,null);
			}

			JSONObject item=items.get(position);
			View checkBox=convertView.findViewById(R.id.item_cb);
			checkBox.setVisibility(View.GONE);
			final TextView textView=(TextView)convertView.findViewById(R.id.item_tv);
			// Row 0 shows just its name, and the rest show name and count, e.g. "English (12)".
			if (position == 0) {
				try {
					textView.setText(item.getString("name"));
				}catch (JSONException e){
					e.printStackTrace();
				}
			}else {
				try {
					textView.setText(item.getString("name") + " (" + item.getString("radioCount") + ")");
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			return convertView;
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// Paired with onPageEnd in onPause so analytics times this page.
		MobclickAgent.onPageStart("SelectLanguageActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("SelectLanguageActivity");
		MobclickAgent.onPause(this);
	}

}
