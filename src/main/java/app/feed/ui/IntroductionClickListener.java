/*
 * Click handler that opens IntroductionActivity for the chat message at a fixed adapter position.
 * The message's extra is passed as "id" and its avatar as "avatar".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

public class IntroductionClickListener implements View.OnClickListener {
    public final M2mMessageAdapter adapter;
    public final int position;

    public IntroductionClickListener(M2mMessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A negative position or a null entry in messages makes the click do nothing; the position
        // is read at click time against the current list.
        if (position >= 0) {
            M2mMessageAdapter.ChatMessage message = adapter.messages.get(position);
            if (message != null) {
                Intent intent = new Intent(adapter.activity, IntroductionActivity.class);
                intent.putExtra("id", message.extra);
                intent.putExtra("avatar", message.avatar);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
