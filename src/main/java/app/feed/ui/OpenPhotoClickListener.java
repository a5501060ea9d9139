/*
 * Opens the photo viewer at the tapped chat image. It finds the image's position in the shared
 * static M2mMsgActivity.pictureList and passes that position as a string extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.PhotoActivity;

import java.util.HashMap;

public class OpenPhotoClickListener implements View.OnClickListener {
    public final M2mMessageAdapter.ChatMessage holder;
    public final M2mMessageAdapter owner;

    public OpenPhotoClickListener(M2mMessageAdapter owner, M2mMessageAdapter.ChatMessage holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int index = 0;
        boolean flag = false;
        // The flag keeps the first map whose "id" equals the holder's id. With no match, index
        // stays 0 and the viewer opens at the first picture.
        for (int i = 0; i < M2mMsgActivity.pictureList.size(); i++) {
            HashMap<String, Object> tmp = M2mMsgActivity.pictureList.get(i);
            if (!flag && tmp.get("id").equals(holder. id)) {
                index = i;
                flag = true;
            }
        }

        Intent intent = new Intent(Application.instance2, PhotoActivity.class);
        // The index is sent as a String, for example "3", and the tag extra marks the caller as
        // M2mMsgActivity.
        intent.putExtra("index", "" + index);
        intent.putExtra("tag", "M2mMsgActivity");
        owner.activity.startActivity(intent);
    }

}
