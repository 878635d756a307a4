/*
 * Shared stateless dialog button listener that dismisses the dialog for any button, without
 * reading which.
 */
package app.cart.adapter;

import android.content.DialogInterface;

public final class CartCancelListener implements DialogInterface.OnClickListener {
  public static final CartCancelListener INSTANCE = new CartCancelListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
