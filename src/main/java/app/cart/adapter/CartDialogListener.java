/*
 * Shared stateless dialog button listener that dismisses the dialog whichever button was pressed;
 * which is not read.
 */
package app.cart.adapter;

import android.content.DialogInterface;

public final class CartDialogListener implements DialogInterface.OnClickListener {
  public static final CartDialogListener INSTANCE = new CartDialogListener();

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
