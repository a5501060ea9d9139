/*
 * Posts the payload's "begin" value to the activity's message handler every 10 ms, with what set
 * to 4545, for as long as the activity's active flag stays true. An interrupt ends the loop.
 */
package app.timetab.tasks;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class BeginTimeNotifierThread extends Thread {
    public final JSONObject payload;
    public final NewBookingLoader host;

    public BeginTimeNotifierThread(NewBookingLoader host, JSONObject payload) {
        this.host = host;
        this.payload = payload;
    }

    @Override
    public void run() {
        super.run();
        try {
            while (host.activity.active) {
                Thread.sleep(10L);
                // A new Message is built on each pass because Android will not enqueue a Message
                // object that is already in use.
                Message msg = new Message();
                msg.what = 4545;
                try {
                    // If "begin" is missing, obj stays null but the message is still sent.
                    msg.obj = payload.getString("begin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                host.activity.messageHandler.sendMessage(msg);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
