package app.products.presenter;

import android.view.View;

/**
 * Shared click listener that does nothing; RestInfoActivity sets it on the cart bar while the bar
 * is hidden.
 */
public final class RestInfoClickListener implements View.OnClickListener {

  public static final RestInfoClickListener instance = new RestInfoClickListener();

  @Override
  public final void onClick(final View view) {
  }
}
