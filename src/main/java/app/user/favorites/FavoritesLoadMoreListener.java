package app.user.favorites;

import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;
import com.garvira.fennodex.presentation.view.widget.LoadMoreRecyclerView;

import app.share.task.list.FavoritesPageTask;

/**
 * Loads the next page of favorites.
 */
public class FavoritesLoadMoreListener implements LoadMoreRecyclerView.LoadMoreListener {
    private final FavoritesActivity activity;

    public FavoritesLoadMoreListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        new FavoritesPageTask(activity.getViewModel()).start2();
    }
}
