/*
 * When tapped, sends the chat item's thumbnail path as a one-image batch through the owner's
 * messageHelper, requests messages for the item's id, and then hides the tapped image view.
 */
package app.feed.ui;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

public class ImageChoiceClickListener implements View.OnClickListener{

    public final M2mMessageAdapter owner;
    public final M2mMessageAdapter.ChatMessage item;
    public final ImageView imageView;

    public ImageChoiceClickListener(M2mMessageAdapter owner, M2mMessageAdapter.ChatMessage item, ImageView imageView) {
        this.owner = owner;
        this.item = item;
        this.imageView = imageView;
    }



    @Override
    public void onClick(View v) {
        ArrayList<String> ids = new ArrayList<>();
        String path = item.getThumbUrl();
        // If "file:" appears anywhere in the path, the first five characters are dropped, which
        // removes the scheme when it is the prefix. For example, "file:/x/a.jpg" becomes
        // "/x/a.jpg".
        if (path.indexOf("file:") != -1) {
            path = path.substring(5, path.length());
            ids.add(path);
        } else {
            ids.add(path);
        }
        owner.messageHelper.sendImages(ids);
        owner.messageHelper.requestMessages(item.id);
        imageView.setVisibility(View.GONE);

    }

}
