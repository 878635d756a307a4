/*
 * Shared stateless dismiss callback that reads AppDialogFragment.dialogId when a dialog closes and
 * takes no further action.
 */
package app.dialog.di;

import android.content.DialogInterface;

public final class DismissHandler implements DialogInterface.OnDismissListener {

  public static final DismissHandler instance = new DismissHandler();

  @Override
  public final void onDismiss(final DialogInterface dialogInterface) {
    final int dialogId = AppDialogFragment.dialogId;
  }
}
