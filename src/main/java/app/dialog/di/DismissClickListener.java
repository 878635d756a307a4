/*
 * Shared stateless dialog button listener; onClick reads AppDialogFragment.dialogId, then
 * dismisses the dialog for any value of which.
 */
package app.dialog.di;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  public static final DismissClickListener instance = new DismissClickListener();

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    final int dialogId = AppDialogFragment.dialogId;
    dialogInterface.dismiss();
  }
}
