package app.cart.adapter;

import android.view.View;

/**
 * Singleton View.OnClickListener with an empty body; attaching it makes a view swallow clicks.
 */
public final class CartViewClickListener implements View.OnClickListener {
  public static final CartViewClickListener INSTANCE = new CartViewClickListener();

  @Override
  public final void onClick(View view) {
    // Clicks are ignored.
  }
}
