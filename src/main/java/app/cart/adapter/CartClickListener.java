/*
 * Stateless singleton View.OnClickListener; a view given it consumes its clicks and runs no
 * action.
 */
package app.cart.adapter;

import android.view.View;

public final class CartClickListener implements View.OnClickListener {
  public static final CartClickListener INSTANCE = new CartClickListener();

  @Override
  public final void onClick(View view) {
    // Clicks are ignored.
  }
}
