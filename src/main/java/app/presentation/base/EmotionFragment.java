/*
 * Builds a seven-column emoji grid whose adapter receives this fragment. As a ResultCallback, it
 * turns an "emotionClick" result that carries a string "index" into a call on the outside
 * listener.
 */
package app.presentation.base;

import app.group.topic.viewmodel.BaseViewModel;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.chat.adapter.EmojiAdapter;
import app.databinding.PagerBinding;
import app.media.files.ResultCallback;

import java.util.Map;

public class EmotionFragment extends BaseTalkActivity<BaseViewModel, PagerBinding> implements ResultCallback {

    /**
     * The host sets this; while it is null, emoji results are dropped.
     */
    public OnEmotionClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Seven columns per row, so 21 emojis fill three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(container.getContext(), 7));
        EmojiAdapter adapter = new EmojiAdapter(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResult(String action, Map params) {
        // Other actions are ignored, and so is any action while no listener is set.
        if ("emotionClick".equals(action) && listener != null) {
            // The cast requires the "index" value to be a String; a value of any other type throws
            // ClassCastException.
            String index = (String) params.get("index");
            // A null or empty index is not forwarded.
            if (!TextUtils.isEmpty(index)) {
                listener.onEmotionSelected(index);
            }
        }
    }

    public interface OnEmotionClickListener {
        void onEmotionSelected(String index);
    }
}
