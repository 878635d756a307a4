package app.cart.ui;

import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity;

/**
 * Stateless runnable shared through INSTANCE; running it has no effect beyond touching
 * SearchContentActivity.Companion.
 */
public final class SearchContentPrewarmer implements Runnable {
    public static final SearchContentPrewarmer INSTANCE = new SearchContentPrewarmer();

    @Override
    public final void run() {
        // Only reads the activity's companion; nothing else happens here.
        SearchContentActivity.Companion companion = SearchContentActivity.Companion;
    }
}
