package app.products.presenter;

import android.view.View;

import kotlin.reflect.KProperty;
import ru.cynetro.foodle.ui.restinfo.RestInfoActivity;

/**
 * Shared click listener that only reads RestInfoActivity.viewDelegates.
 */
public final class RestInfoClickListener implements View.OnClickListener {

  public static final RestInfoClickListener instance = new RestInfoClickListener();

  @Override
  public final void onClick(final View view) {
    final KProperty[] delegates = RestInfoActivity.viewDelegates;
  }
}
