/*
 * A chat with customer service. oncSend turns the typed text into a JSON message with context,
 * type "0" and sendtype "send", and adds it to the local list. It then sets the adapter on the
 * list again so the message appears. Finally it runs SendMessageTask to
 * NewdynamicActivity.customerServiceId.
 */
package com.garvira.fennodex.presentation.view.activity.Chat;

import android.databinding.DataBindingUtil;

import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.newdynamic.NewdynamicActivity;

import app.databinding.ChatBaseBinding;
import app.chat.presenter.CustomerChatPresenter;
import app.chat.presenter.SendMessageTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.feed.ui.ChatMessageAdapter;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerChatActivity extends BaseActivity<CustomerChatPresenter, ChatBaseBinding>{

    public ChatMessageAdapter messageAdapter;
    public List<JSONObject> messages = new ArrayList<JSONObject>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new CustomerChatPresenter(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_chat);
        getBinding().setViewModel(getViewModel());

        // The adapter is built over messages but is attached only on the first send.
        messageAdapter = new ChatMessageAdapter(this, messages);
    }

    public void oncSend(View view) {
        String padString = getBinding().messageEdit.getText().toString();

        if (StringUtils.isNotEmpty(padString)) {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("context", padString);
                jsonObject.put("type", "0");
                jsonObject.put("sendtype", "send");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            messages.add(jsonObject);

            // Setting the adapter again on each send makes the list redraw with the new entry.
            getBinding().listView.setAdapter(messageAdapter);

            new SendMessageTask(getViewModel(), NewdynamicActivity.customerServiceId, padString, "0").execute();
        }

        // The toast sits outside the empty check, so it fires for empty input too.
        AppUtils2.showLongToastText(padString);
    }
}
