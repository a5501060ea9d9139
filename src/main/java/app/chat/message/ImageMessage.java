package app.chat.message;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMImageType;
import com.tencent.imsdk.TIMMessage;

/**
 * An image message; the bubble shows the thumbnail.
 */
public class ImageMessage extends ChatMessage {

    public ImageMessage(TIMMessage message) {
        this.message = message;
    }

    public ImageMessage(String path) {
        message = new TIMMessage();
        TIMImageElem elem = new TIMImageElem();
        elem.setPath(path);
        message.addElement(elem);
    }

    @Override
    public SpannableStringBuilder getSummary(float textSize) {
        return new SpannableStringBuilder(getDisplayText());
    }

    @Override
    public String getDisplayText() {
        return "[" + Application.instance2.getString(R.string.picture) + "]";
    }

    @Override
    public View getContentView(Context context) {
        TIMImageElem elem = (TIMImageElem) message.getElement(0);
        String url = elem.getPath();
        for (TIMImage image : elem.getImageList()) {
            if (image.getType() == TIMImageType.Thumb) {
                url = image.getUrl();
            }
        }
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 3);
        image.setMaxHeight(context.getResources().getDisplayMetrics().widthPixels / 3);
        Glide.with(context).load(url).into(image);
        return image;
    }
}
