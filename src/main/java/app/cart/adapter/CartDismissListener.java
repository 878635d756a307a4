/*
 * Singleton dialog button listener that dismisses the dialog on any button press, ignoring the
 * which argument.
 */
package app.cart.adapter;

import android.content.DialogInterface;

public final class CartDismissListener implements DialogInterface.OnClickListener {
  public static final CartDismissListener INSTANCE = new CartDismissListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
