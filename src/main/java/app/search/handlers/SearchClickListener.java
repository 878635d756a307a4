package app.search.handlers;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.search.SearchFragment;

/**
 * Closes the dialog for any button; the constant read has no effect.
 */
public final class SearchClickListener implements DialogInterface.OnClickListener {
    public static final SearchClickListener INSTANCE = new SearchClickListener();

    public SearchClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Reads the static constant and discards it.
        int requestCode = SearchFragment.DEFAULT_MODE;
        dialog.dismiss();
    }
}
