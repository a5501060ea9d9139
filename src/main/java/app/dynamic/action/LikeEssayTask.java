/*
 * Background task that likes or unlikes the essay identified by activity.essayId. It then reloads
 * the essay so the screen shows the server's new state.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextDialogCommmdActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class LikeEssayTask extends BackgroundTask {
        public final EssayContextDialogCommmdActivity activity;
        public final boolean liked;

        public LikeEssayTask(EssayContextDialogCommmdActivity activity,boolean liked) {
            this.activity = activity;
            this.liked = liked;
        }

        @Override
        public void runInBackground(Subscriber sub) throws Throwable {
            // liked is the desired new state: true calls likeArticle and false calls
            // unlikeArticle. The return value of either call is discarded.
            if (liked){
                InstanceRegistry.getInstance(RemoteApi.class).likeArticle(activity.essayId);
            }else{
                InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(activity.essayId);
            }
            sub.onNext("1");
        }

        @Override
        public void onResult(Object result) {
            String s = (String) result;
            // The emitted "1" only marks completion. loadEssay refetches the essay, so the like
            // flag and count come from the server rather than being changed locally.
            activity.loadEssay();
        }
    }
