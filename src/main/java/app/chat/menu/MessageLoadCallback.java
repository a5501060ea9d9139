/*
 * Receives a batch of IM messages for the open conversation, marks each read, filters them and
 * hands the rest to the activity. Each raw message is wrapped by ChatMessage.of. Null wraps are
 * skipped, and messages from one fixed sender id are removed. Custom messages whose JSON marks a
 * convention command with status 7, 14 or 16 are removed once expired. Every other message is
 * inserted at the front of the list. The list goes to the activity under "showMessages", and an
 * empty result starts a HistoryLoader.
 */
package app.chat.menu;

import android.util.Log;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chat.message.ChatMessage;
import app.media.files.StringUtils;

public class MessageLoadCallback implements TIMValueCallBack {
    public final ChatPresenter presenter;

    public MessageLoadCallback(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(int i, String s) {
        // hasMenu is reset on both error and success, so it reads false after any finished load.
        presenter.hasMenu = false;
        Log.e("_______loadInitData______", i + "_________onError_______getMessage__" + s);
    }

    @Override
    public void onSuccess(Object o) {
        List<TIMMessage> timMessages = (List<TIMMessage>) o;
        Log.e("_______loadInitData______", "__________4__onSuccess_____getMessage__" + timMessages.size());
        presenter.hasMenu = false;
        HashMap<String, Object> resultsMap = new HashMap<>();
        List<ChatMessage> messages = new LinkedList<>();
        String nowJson = "";
        for (TIMMessage tim : timMessages) {
            // Every returned message, including those dropped below, goes through setReadMessage
            // before filtering.
            NoOpCallBack readCallback = new NoOpCallBack(this);
            presenter.conversation.setReadMessage(tim, readCallback);

            ChatMessage message2 = ChatMessage.of(tim);
            if (message2 != null) {
                if (message2.getSenderId().toString().equals("21403656")) {
                    // Messages from this sender are never added to the list.
                    message2.remove();
                } else {
                    // Only element 0 is inspected; its type name decides whether the custom-data
                    // check runs.
                    nowJson = message2.message.getElement(0).getType().name().toString();
                    Log.e("____kCustom_____", nowJson + "______" + message2.message.getMsgId() + "_____" + message2.isExpired() + "___________" + message2.getSenderId() + "___" + message2.message.getConversation().getType().name());
                    if (nowJson.equals("Custom")) {
                        TIMCustomElem custom = (TIMCustomElem) message2.message.getElement(0);
                        // Bytes are decoded with the platform default charset; null data or an
                        // empty string skip parsing and the message is kept.
                        String data = custom.getData() != null ? new String(custom.getData()) : null;
                        Log.e("____kCustom_____", nowJson + "___ABC___" + message2.message.getMsgId() + "_____" + message2.isExpired() + "___________" + data);
                        if (data != null){
                            if (StringUtils.isNotEmpty(data)) {
                                try {
                                    boolean isThisMsg = false;
                                    JSONObject info = new JSONObject(data);
                                    // isThisMsg is true only when NewTypeMessageType is
                                    // "convention" and status is "7", "14" or "16". A missing
                                    // status key throws JSONException, and the message is then
                                    // kept.
                                    if (info.has("NewTypeMessageType")) {
                                        if (info.getString("NewTypeMessageType").equals("convention")) {
                                            String cmdStatus = info.getString("status");
                                            if (cmdStatus.equals("7")) {
                                                isThisMsg = true;
                                            }
                                            if (cmdStatus.equals("14")) {
                                                isThisMsg = true;
                                            }
                                            if (cmdStatus.equals("16")) {
                                                isThisMsg = true;
                                            }
                                        }
                                    }
                                    if (isThisMsg) {
                                        // Matching commands are dropped only once expired;
                                        // unexpired ones are still shown.
                                        if (message2.isExpired()) {
                                            message2.remove();
                                        } else {
                                            // Inserting at index 0 reverses the batch: input A, B,
                                            // C yields C, B, A.
                                            messages.add(0, message2);
                                        }
                                    } else {
                                        messages.add(0, message2);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    messages.add(0, message2);
                                }
                            } else {
                                messages.add(0, message2);
                            }
                        }else {
                            messages.add(0, message2);
                        }

                    } else {
                        messages.add(0, message2);
                    }
                }
            }
        }
        resultsMap.put("messages", messages);
        Log.e("_______loadInitData______", "_________5_____messages____" + messages.size());
        presenter.activity.onResult("showMessages", resultsMap);
        if (messages.size() == 0) {
            // Uses presenter.currentPeer to look up earlier server history when nothing is left to
            // show.
            new HistoryLoader(presenter, presenter.currentPeer).start2();
        }
    }
}
