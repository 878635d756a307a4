/*
 * Shared stateless dismiss listener; onDismiss reads AppDialogFragment.dialogId into a local and
 * performs no other step.
 */
package app.dialog.di;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public static final DialogDismissListener instance = new DialogDismissListener();

  @Override
  public final void onDismiss(final DialogInterface dialogInterface) {
    final int dialogId = AppDialogFragment.dialogId;
  }
}
