/*
 * Player listener for the dynamic video detail that reacts only to the prepared event; every other
 * callback is empty.
 */
package app.home.dynamic;

import com.garvira.fennodex.presentation.view.widget.controller.player.PlayerListener;

public class DynamicDetailCallback implements PlayerListener {
    public final CommentAnswerTask.DynamicVideoHolder holder;
    
    public DynamicDetailCallback(CommentAnswerTask.DynamicVideoHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void onStart() {
        
    }
    
    @Override
    public void onProgress(int progress, int max) {
        
    }
    
    @Override
    public void onPause() {
        
    }
    
    @Override
    public void onStop() {
    
    }
    
    @Override
    public void onPrepared() {
        // Once the player is ready, the presenter takes the activity's bound videoView as its
        // current view. Presenter code that later reads videoView gets this instance.
        holder.presenter.videoView = this.holder.presenter.activity.getBinding().videoView;
    }
    
    @Override
    public void onComplete() {
        
    }
}
