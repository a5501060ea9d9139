package app.user.favorites;

import android.support.v4.widget.SwipeRefreshLayout;

import com.garvira.fennodex.presentation.view.activity.My.favorites.FavoritesActivity;

/**
 * Pull to refresh: reloads the favorites from the first page.
 */
public class FavoritesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final FavoritesActivity activity;

    public FavoritesRefreshListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        activity.favorites.clear();
        activity.getViewModel().loadFavorites();
    }
}
